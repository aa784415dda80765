/*
 * Handles the dialog MineActivity shows when locating fails: confirming opens the device location
 * settings, and the negative button does nothing.
 */
package com.quarotec.easyloan.ui.mine;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.quarotec.easyloan.utils.location.LocationSettings;
import com.mylhyl.circledialog.CircleDialog;

class GpsDialogListener implements DialogListener {
    final MineActivity activity;

    GpsDialogListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        LocationSettings.openLocationSettings();
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {

    }
}
