/*
 * Defers loadLazyData until the fragment is both visible to the user and its host activity is
 * created, and then runs it only once.
 */
package com.quarotec.easyloan.mvp.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

/**
 * 懒加载Fragment
 * <p>
 * 利用{@link #setUserVisibleHint(boolean)}判断用户是否可视, 再用{@link #loaded}来保证只调用一次
 * {@link #loadLazyData}方法
 */
public abstract class BaseLazyFragment extends BaseFragment {

    // 是否已经加载过
    private boolean loaded;
    // Activity是否创建完成
    private boolean viewCreated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the visible hint arrived before the activity was created.
        viewCreated = true;
        tryLoadLazyData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onActivityCreated; viewCreated keeps the load from
        // running that early.
        tryLoadLazyData();
    }

    /**
     * 懒加载数据
     */
    @UiThread
    public abstract void loadLazyData();


    /**
     * 尝试进行延迟加载数据
     */
    private void tryLoadLazyData() {
        if (getUserVisibleHint() && viewCreated && !loaded) {
            loadLazyData();
            // Once set, later visibility changes no longer trigger a load.
            loaded = true;
        }
    }
}
