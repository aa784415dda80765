/*
 * Forgot-password link handler for the PIN dialog; it forwards to the callback's onForgetPassword
 * and leaves the dialog open.
 */
package com.quarotec.easyloan.weight.dialog;

import android.view.View;

class ForgetPasswordListener implements View.OnClickListener {

  final PasswordDialog dialog;

  ForgetPasswordListener(PasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    if (dialog.callback != null) {
      dialog.callback.onForgetPassword();
    }
  }
}
