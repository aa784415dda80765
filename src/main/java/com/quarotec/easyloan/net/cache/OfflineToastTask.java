/*
 * Shows a short Toast through the host interceptor's context, saying there is no network and
 * cached data will load.
 */
package com.quarotec.easyloan.net.cache;

import android.widget.Toast;

/**
 * 离线时显示Toast
 */
class OfflineToastTask implements Runnable {
	final CacheInterceptor host;

	OfflineToastTask(CacheInterceptor host) {
		this.host = host;
	}

	@Override
	public void run() {
		Toast.makeText(host.context, "当前无网络! 为你智能加载缓存", Toast.LENGTH_SHORT).show();
	}
}
