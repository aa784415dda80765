package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.c_2;

/**
 * Confirm passes the captured prefix to changeBaseUrl. Cancel does nothing, and the spinner keeps
 * showing the chosen entry.
 */
class EnvConfirmListener implements DialogListener {
    final EnvSelectListener selectListener;
    final String envPrefix;

    EnvConfirmListener(EnvSelectListener selectListener, String envPrefix) {
        this.selectListener = selectListener;
        this.envPrefix = envPrefix;
    }

    @Override
    public void onPositiveClick(c_2.a params) {
        selectListener.activity.changeBaseUrl(envPrefix);
    }

    @Override
    public void onNegativeClick(c_2.a params) {
    }


}
