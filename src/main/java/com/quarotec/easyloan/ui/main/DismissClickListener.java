/*
 * Click handler that closes the MainActivity's dialog field, which must be non-null when the click
 * arrives.
 */
package com.quarotec.easyloan.ui.main;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
