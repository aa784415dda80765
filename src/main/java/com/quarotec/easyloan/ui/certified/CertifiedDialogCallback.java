/*
 * Listener for the limit dialog: the positive button finishes the given CertifiedActivity, and the
 * negative button does nothing.
 */
package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class CertifiedDialogCallback implements DialogListener {

    private final CertifiedActivity activity;

    CertifiedDialogCallback(CertifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder callback) {
        activity.finish();
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder callback) {
    }
}
