/*
 * Answers the environment-switch confirmation dialog. The positive button calls
 * VersionActivity.changeBaseUrl with the chosen prefix, reaching the activity through the spinner
 * listener. The negative button does nothing, so the stored URLs stay unchanged.
 */
package com.quarotec.easyloan.ui.version;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class EnvConfirmListener implements DialogListener {
    final EnvSelectListener selectListener;
    final String envPrefix;

    EnvConfirmListener(EnvSelectListener selectListener, String envPrefix) {
        this.selectListener = selectListener;
        this.envPrefix = envPrefix;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        selectListener.activity.changeBaseUrl(envPrefix);
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {
    }


}
