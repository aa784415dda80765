/*
 * Builds a PasswordDialog for the given context and marks it cancelable before returning it, not
 * yet shown.
 */
package com.quarotec.easyloan.ui.dialog;

import android.content.Context;

import com.quarotec.easyloan.weight.dialog.PasswordDialog;

public class CancelableDialogFactory {
    public static PasswordDialog createCancelable(Context context) {
        PasswordDialog cancelableDialog = new PasswordDialog(context);
        cancelableDialog.setCancelable(true);
        return cancelableDialog;
    }
}
