/*
 * Handles the negative button of the dialog in TestSplashActivity by showing a long "cancel" toast
 * and dismissing that activity's shared dialog field.
 */
package com.quarotec.easyloan.ui.splash;

import android.view.View;
import android.widget.Toast;

class CancelClickListener implements View.OnClickListener {
    final TestSplashActivity activity;

    CancelClickListener(TestSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "cancel", Toast.LENGTH_LONG).show();
        activity.dialog.dismiss();
    }
}
