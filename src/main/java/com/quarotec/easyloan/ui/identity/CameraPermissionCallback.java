/*
 * Receives the result of the camera and storage permission request: a grant calls
 * permissionSuccess on the identity view, and a denial only sends tracking event Z7Z2 through the
 * presenter.
 */
package com.quarotec.easyloan.ui.identity;

import com.quarotec.easyloan.utils.permission.PermissionCallback;

import java.util.List;

class CameraPermissionCallback implements PermissionCallback {

    final IdentityPresenter presenter;

    CameraPermissionCallback(IdentityPresenter mp) {
        presenter=mp;
    }

    @Override
    public void onGranted() {
        ((IdentityContract.IdentityView) presenter.getView()).permissionSuccess();
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        presenter.trackOperation("Z7Z2", "点击拍照", "拒绝", 0, "", "", "");
    }

}
