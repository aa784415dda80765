package com.quarotec.easyloan.ui.dialog;

import com.mylhyl.circledialog.c_2;

/**
 * Button callbacks of the dialogs built by CircleDialogHelper. Each receives the builder the dialog
 * was made from, not the dialog itself.
 */
public interface DialogListener {

    void onPositiveClick(c_2.a params);

    void onNegativeClick(c_2.a params);
}
