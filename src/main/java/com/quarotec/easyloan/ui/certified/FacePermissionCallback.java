/*
 * Carries the camera permission result back into FaceRecognitionPresenter.
 */
package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.utils.permission.PermissionCallback;

import java.util.List;

/**
 * Camera permission for the liveness check. Granted: one attempt is counted and the view starts
 * the check; denied: nothing happens.
 */
class FacePermissionCallback implements PermissionCallback {

    final FaceRecognitionPresenter presenter;

    FacePermissionCallback(FaceRecognitionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted() {
        // The attempt is recorded before the view starts the check, so it counts even if the check
        // is then abandoned.
        presenter.countAttempt();
        presenter.getView().permissionSuccess();
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }
}
