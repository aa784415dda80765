/*
 * Carries the request code given to requestPermissionsWithCode and hands it back to the activity's
 * onRequestPermissionSuccess or onPermissionDenied, so several pending requests can be told apart.
 */
package com.quarotec.easyloan.mvp.base.activity;

import java.util.List;

import com.quarotec.easyloan.utils.permission.PermissionCallback;

/**
 * 权限请求回调
 */
class PermissionResultCallback implements PermissionCallback {

    final BaseActivity activity;

    final int requestCode;

    PermissionResultCallback(BaseActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }


    @Override
    public void onGranted() {
        activity.onRequestPermissionSuccess(requestCode);
    }


    @Override
    public void onDenied(List<String> list) {
        activity.onPermissionDenied(requestCode);
    }
}
