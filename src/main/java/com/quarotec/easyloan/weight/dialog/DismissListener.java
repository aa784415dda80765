/*
 * Default button handler for MessageDialog that cancels the dialog when a button has no listener
 * of its own.
 */
package com.quarotec.easyloan.weight.dialog;

import android.view.View;

class DismissListener implements View.OnClickListener {

  final MessageDialog dialog;

  DismissListener(MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }

}
