/*
 * Handles the positive button of the dialog built in TestSplashActivity. It shows a long "try
 * again" toast and then dismisses the activity's dialog field, just as the cancel listener does.
 */
package com.quarotec.easyloan.ui.splash;

import android.view.View;
import android.widget.Toast;

class TryAgainClickListener implements View.OnClickListener {
    final TestSplashActivity activity;

    TryAgainClickListener(TestSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "try again", Toast.LENGTH_LONG).show();
        activity.dialog.dismiss();
    }
}
