/*
 * Implementers handle the positive and the negative button separately; both callbacks receive the
 * same builder type.
 */
package com.quarotec.easyloan.ui.dialog;

import com.mylhyl.circledialog.CircleDialog;

/**
 * Button callbacks of the dialogs built by CircleDialogHelper. Each receives the builder the dialog
 * was made from, not the dialog itself.
 */
public interface DialogListener {

    void onPositiveClick(CircleDialog.Builder params);

    void onNegativeClick(CircleDialog.Builder params);
}
