/*
 * Posted to the toast handler to attach the given toast's view to the window.
 */
package com.quarotec.easyloan.weight.toast;

class AddViewRunnable implements Runnable {

  final CustomToast toast;

  AddViewRunnable(CustomToast toast) {
    this.toast = toast;
  }


  @Override
  public void run() {
    toast.addView();
  }
}
