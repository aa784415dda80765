/*
 * Forwards a permission result that has no request code to the activity's onAllPermissionsGranted
 * or onSomePermissionsDenied hooks; requestPermissionsSimple creates it.
 */
package com.quarotec.easyloan.mvp.base.activity;

import java.util.List;

import com.quarotec.easyloan.utils.permission.PermissionCallback;

/**
 * 不带请求码的权限请求回调
 */
class PermissionDeniedCallback implements PermissionCallback {

    final BaseActivity activity;

    PermissionDeniedCallback(BaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onGranted() {
        activity.onAllPermissionsGranted();
    }


    @Override
    public void onDenied(List<String> list) {
        // The list of denied permissions is not passed on.
        activity.onSomePermissionsDenied();
    }
}
