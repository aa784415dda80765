/*
 * Gives every activity one shared lifecycle. onCreate sets the layout, passes the launch intent to
 * handleIntent, binds ButterKnife views, registers with EventBus if the subclass asks, then calls
 * initViews and initData; onDestroy undoes the binding and the registration. The class also holds
 * one lazily built loading dialog and helpers that start an activity by class, with optional
 * extras and request code. Permission requests report back through PermissionResultCallback or
 * PermissionDeniedCallback to overridable hooks. attachBaseContext wraps the base context through
 * ContextWrapperHelper before any of this runs.
 */
package com.quarotec.easyloan.mvp.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.LoadingDialog;
import com.quarotec.easyloan.utils.permission.PermissionManager;
import com.quarotec.easyloan.utils.permission.PermissionRequest;
import com.quarotec.easyloan.utils.prefs.ContextWrapperHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

/**
 * App所有基类Activity, 建议继承BaseMvpActivity使用
 * <p>
 * onCreate完成setContentView，findViewById()等操作
 * onDestroy完成解绑等操作
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set in onCreate after the content view exists, and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Becomes true at the end of onDestroy, after super.onDestroy, unbinding and EventBus
     * unregistration.
     */
    protected boolean destroyed = false;
    /**
     * Becomes true when onResume runs; read through isResume.
     */
    protected boolean resumed = false;

    /**
     * Built on the first showLoadingDialog and kept, so show and dismiss always act on the same
     * instance.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind below looks up views in this content, so the layout has to be set
        // before binding.
        setContentView(getLayoutId());
        Intent intent = getIntent();
        if (intent != null) {
            // Runs before views are bound and before initViews, so it can store launch extras for
            // initViews and initData to read; bound fields are still unset here.
            handleIntent(intent);
        }
        unbinder = ButterKnife.bind(this);
        // onDestroy asks useEventBus again, so it must return the same value both times or
        // registration and unregistration fall out of step.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initViews and initData run last, after binding and registration; BaseMvpActivity creates
        // its presenter only after this method returns.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        destroyed = true;
    }


    /**
     * 启动指定activity
     *
     * @param targetActivity 目标activity
     */
    public void startActivity(Class<?> targetActivity) {
        // Delegates with a null bundle, which adds no extras to the intent.
        startActivity(targetActivity, null);
    }


    /**
     * 启动指定activity, 带请求码
     *
     * @param targetActivity 目标activity
     * @param requestCode    请求码
     */
    public void startActivityForResult(Class<?> targetActivity, int requestCode) {
        startActivityForResult(targetActivity, null, requestCode);
    }


    /**
     * 启动指定activity,带bundle和请求码
     *
     * @param targetActivity 目标activity
     * @param bundle         bundle
     * @param requestCode    请求码
     */
    public void startActivityForResult(Class<?> targetActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The request code comes back to this activity's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动指定activity, 带Bundle
     *
     * @param targetActivity 目标activity
     * @param bundle         参数列表
     */
    public void startActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 布局id
     *
     * @return 布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();


    /**
     * 处理启动参数
     *
     * @param intent intent
     */
    protected abstract void handleIntent(Intent intent);


    /**
     * 初始化View
     */
    protected abstract void initViews();


    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 是否使用eventbus
     *
     * @return true 为使用，默认为false
     */
    protected boolean useEventBus() {
        return false;
    }


    /**
     * 显示加载对话框
     */
    protected void showLoadingDialog() {
        // Builds the dialog on first use; the isShowing check keeps a repeated call from showing
        // it twice.
        createLoadingDialog();
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * 创建加载对话框
     */
    private void createLoadingDialog() {
        if (loadingDialog == null) {
            // The message comes from the loading_dialog_text resource; this builder runs once per
            // activity.
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(this)
                    .setMessage(getString(R.string.loading_dialog_text))
                    .setCancelable(false)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build();
        }
    }


    /**
     * 创建带提示内容的加载对话框
     *
     * @param message 提示内容
     */
    protected LoadingDialog createMessageDialog(String message) {
        // Returns a new dialog on every call and does not store it, so dismissLoadingDialog never
        // closes it; the caller shows and dismisses it.
        return new LoadingDialog.LoadingDialogBuilder(this)
                .setMessage(message)
                .setCancelable(false)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build();
    }


    /**
     * 隐藏加载对话框
     */
    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is already hidden, so repeated calls, such
        // as observers hiding loading on both onNext and onComplete, have no further effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public boolean isResume() {
        return resumed;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only defers to the superclass; the permission helpers below report through their
        // callback objects.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 调用权限检查
     *
     * @param permission  权限
     * @param requestCode 请求码
     */
    public void requestPermissionsWithCode(final String[] permission, final int requestCode) {
        // Sets show-rationale and reports through onRequestPermissionSuccess or onPermissionDenied
        // with the same requestCode, so one activity can tell several requests apart.
        PermissionManager.with(this).request(new PermissionRequest.Builder().setPermissions(permission).setShowRationale(true).build(), new PermissionResultCallback(this, requestCode));
    }

    /**
     * 检查权限
     *
     * @param permission 权限
     */
    protected void requestPermissionsSimple(String[] permission) {
        // Leaves show-rationale unset and reports through onAllPermissionsGranted or
        // onSomePermissionsDenied, without a request code.
        PermissionManager.with(this).request(new PermissionRequest.Builder().setPermissions(permission).build(), new PermissionDeniedCallback(this));
    }

    /**
     * 申请权限成功回调
     */
    protected void onAllPermissionsGranted() {

    }

    /**
     * 申请权限失败回调
     */
    protected void onSomePermissionsDenied() {

    }

    /**
     * 获取权限成功
     */
    protected void onRequestPermissionSuccess(int requestCode) {

    }

    /**
     * 请求权限失败
     */
    protected void onPermissionDenied(int requestCode) {

    }

    /**
     * Runs before onCreate, so the dialog text and every other resource lookup in this activity go
     * through the wrapped context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //切换语言
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase));
    }
}
