package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.c_2;

/**
 * Confirmation for leaving the application flow. Positive closes the activity; negative keeps the
 * user on the page.
 */
class ExitConfirmListener implements DialogListener {
    final BankAccountActivity activity;

    ExitConfirmListener(BankAccountActivity act) {
        activity = act;
    }

    @Override
    public void onPositiveClick(c_2.a params) {
        activity.finish();
    }

    @Override
    public void onNegativeClick(c_2.a params) {
    }
}
