/*
 * Reacts to spinner selections in VersionActivity by looking up the environment name at the chosen
 * position and asking for confirmation before switching.
 */
package com.quarotec.easyloan.ui.version;

import android.view.View;
import android.widget.AdapterView;

import com.quarotec.easyloan.ui.dialog.circle.CircleDialogHelper;

class EnvSelectListener implements AdapterView.OnItemSelectedListener {
    final VersionActivity activity;

    EnvSelectListener(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        String envPrefix = activity.envNames.get(position);
        String msg = "\n确定要切换到" + envPrefix + "环境?\n";
        // Position 3 is the blank entry the spinner starts on, so choosing it opens no dialog.
        // Positions 0 to 2 map to DEV, PRD and TEST.
        if (position != 3) {
            CircleDialogHelper.showTitledDialog(activity.getSupportFragmentManager(), msg,
                    "确定", "取消", new EnvConfirmListener(this, envPrefix));
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
