package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.c_2;

class BackDialogListener implements DialogListener {
    final JobInfoActivity activity;

    BackDialogListener(JobInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel keeps the user on the screen; only confirm finishes JobInfoActivity.
     */
    @Override
    public void onNegativeClick(c_2.a params) {
    }

    @Override
    public void onPositiveClick(c_2.a params) {
        activity.finish();
    }
}
