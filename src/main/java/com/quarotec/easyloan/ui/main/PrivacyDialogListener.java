/*
 * Acts on the privacy dialog's buttons: declining dismisses the dialog if shown and exits the app,
 * while accepting stores an acceptance flag in preferences.
 */
package com.quarotec.easyloan.ui.main;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class PrivacyDialogListener implements DialogListener {
    final MainActivity activity;

    PrivacyDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {
        // The dialog is dismissed only when it exists and is added, but the app exits either way.
        if (activity.privacyDialog != null && activity.privacyDialog.isAdded()) {
            activity.privacyDialog.dismiss();
        }

        AppUtils.exitApp();
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        if (activity.privacyDialog != null && activity.privacyDialog.isAdded()) {
            activity.privacyDialog.dismiss();
            // The flag is written only when the dialog was added, so accepting an unattached
            // dialog records nothing.
            SPUtils.getInstance().put("sp_key_user_privice", true);
        }
    }
}
