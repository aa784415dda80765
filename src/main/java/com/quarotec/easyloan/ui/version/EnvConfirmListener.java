package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

/**
 * Confirm passes the captured prefix to changeBaseUrl. Cancel does nothing, and the spinner keeps
 * showing the chosen entry.
 */
class EnvConfirmListener implements DialogListener {
    final EnvSelectListener outer;
    final String envPrefix;

    EnvConfirmListener(EnvSelectListener outer, String envPrefix) {
        this.outer = outer;
        this.envPrefix = envPrefix;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        outer.activity.changeBaseUrl(envPrefix);
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {
    }


}
