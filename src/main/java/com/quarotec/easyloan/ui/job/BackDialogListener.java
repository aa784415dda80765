/*
 * Handles the back-confirmation dialog on the job screen: confirming finishes the activity, and
 * cancelling leaves it open.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class BackDialogListener implements DialogListener {
    final JobInfoActivity activity;

    BackDialogListener(JobInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        // Only the activity is finished here; where the app goes next depends on the back stack.
        activity.finish();
    }
}
