/*
 * Click handler that closes the activity's common dialog, then runs its verify step and opens the
 * password dialog, in that order.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.view.View;

class PayDayConfirmListener implements View.OnClickListener {

    final PayDayActivity activity;

    PayDayConfirmListener(PayDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commonDialog.dismiss();
        activity.verify();
        activity.showPasswordDialog();
    }
}
