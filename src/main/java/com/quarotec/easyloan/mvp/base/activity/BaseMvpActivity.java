/*
 * Adds a presenter to BaseActivity: onCreate creates it, attaches this activity as its view and
 * then calls initPresenterAndViews, and onDestroy detaches it. As a LoadingView, it maps
 * showLoading and hideLoading onto the inherited loading dialog, so response observers given this
 * activity drive that dialog.
 */
package com.quarotec.easyloan.mvp.base.activity;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quarotec.easyloan.app.analytics.AnalyticsLogger;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.device.DeviceInfo;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 基类Activity
 * 继承本类并且将对应的P传入就可
 *
 * @param <P> Presenter的传递
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements LoadingView {

    public P presenter;
    protected long startTime;
    protected String traceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate already runs initViews and initData, so the presenter is still null
        // inside them; code that needs it belongs in initPresenterAndViews.
        super.onCreate(savedInstanceState);
        // Taken after the layout, binding and initial data setup have already run.
        startTime = System.currentTimeMillis();
        traceId = DeviceInfo.getDeviceId();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initPresenterAndViews(savedInstanceState);
    }

    /**
     * 初始化presenter和view
     *
     * @param savedInstanceState 重建时参数
     */
    protected abstract void initPresenterAndViews(Bundle savedInstanceState);

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract P createPresenter();

    /**
     * 显示请求加载
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }


    @Override
    protected void onDestroy() {
        // Detaches after the base class has unbound views and unregistered from EventBus.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        if (logEventOnDestroy()) {
            // Logged only when logEventOnDestroy returns true, which it does not by default. A
            // fresh device id is read alongside the stored traceId.
            AnalyticsLogger.logEventWithTimeRange(this, getAppName(), traceId, DeviceInfo.getDeviceId());
        }
    }

    protected String getAppName(){
        // Overridable name passed to the analytics call; by default the app_name string.
        return getString(R.string.app_name);
    }

    public LifecycleProvider<Lifecycle.Event> getProvider() {
        return null;
    }


    /**
     * 销毁时是否记录统计事件
     */
    protected boolean logEventOnDestroy() {
        return false;
    }
}
