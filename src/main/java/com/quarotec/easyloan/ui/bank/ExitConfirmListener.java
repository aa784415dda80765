/*
 * Confirming the exit dialog finishes the bank screen; cancelling does nothing, so the user stays
 * on it.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class ExitConfirmListener implements DialogListener {
    final BankAccountActivity activity;

    ExitConfirmListener(BankAccountActivity act) {
        activity = act;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        activity.finish();
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {
    }
}
