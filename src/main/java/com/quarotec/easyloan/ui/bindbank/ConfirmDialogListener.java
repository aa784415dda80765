/*
 * Handles the give-up dialog shown by BindAccountActivity: confirm closes the activity with
 * RESULT_OK, while cancel does nothing and leaves the waiting screen running.
 */
package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

class ConfirmDialogListener implements DialogListener {
  final BindAccountActivity activity;
  ConfirmDialogListener(BindAccountActivity activity) {
    this.activity = activity;
  }
  @Override public void onNegativeClick(CircleDialog.Builder params) {
    // 继续绑定
  }
  @Override public void onPositiveClick(CircleDialog.Builder params) {
    activity.setResult(BindAccountActivity.RESULT_OK);
    activity.finish();
  }
}
