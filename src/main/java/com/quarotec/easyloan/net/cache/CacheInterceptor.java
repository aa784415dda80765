/*
 * Passes requests through untouched while the device is online. When NetworkUtils reports no
 * network, it rewrites them to be served from OkHttp's cache alone and posts a notice through the
 * shared handler.
 */
package com.quarotec.easyloan.net.cache;

import android.content.Context;

import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.utils.common.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 无网络时只读缓存，并提示用户
 */
public class CacheInterceptor implements Interceptor {

    final Context context;

    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Offline: answer from the cache only, and tell the user on the main thread.
            ConfigFacade.getHandler().post(new OfflineToastTask(this));
            // With FORCE_CACHE, OkHttp answers with a 504 response when nothing usable is cached,
            // instead of going to the network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
