package com.quarotec.easyloan.ui.mine;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.quarotec.easyloan.utils.location.LocationSettings;
import com.mylhyl.circledialog.c_2;

class GpsDialogListener implements DialogListener {
    final MineActivity activity;

    GpsDialogListener(MineActivity activity) {
        this.activity = activity;
    }

    /**
     * Only opens location settings; nothing here restarts locating.
     */
    @Override
    public void onPositiveClick(c_2.a params) {
        LocationSettings.openLocationSettings();
    }

    @Override
    public void onNegativeClick(c_2.a params) {

    }
}
