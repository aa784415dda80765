/*
 * Close-button handler for the PIN dialog: it dismisses the dialog first, then reports onCancel to
 * the callback if one is set.
 */
package com.quarotec.easyloan.weight.dialog;

import android.view.View;

class CancelListener implements View.OnClickListener {

  final PasswordDialog dialog;

  CancelListener(PasswordDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (dialog.callback != null) {
      dialog.callback.onCancel();
    }
  }
}
