package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.c_2;

/**
 * Handles the exhausted-attempts dialog.
 */
class CertifiedDialogCallback implements DialogListener {

    private final CertifiedActivity activity;

    CertifiedDialogCallback(CertifiedActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirm closes the verification page; cancel does nothing.
     */
    @Override
    public void onPositiveClick(c_2.a callback) {
        activity.finish();
    }

    @Override
    public void onNegativeClick(c_2.a callback) {
    }
}
