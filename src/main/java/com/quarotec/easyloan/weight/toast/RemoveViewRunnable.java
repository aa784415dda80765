/*
 * Posted with the toast's duration as its delay, to detach that toast's view from the window.
 */
package com.quarotec.easyloan.weight.toast;

class RemoveViewRunnable implements Runnable {

  final CustomToast toast;

  RemoveViewRunnable(CustomToast toast) {
    this.toast = toast;
  }

  @Override
  public void run() {
    toast.removeView();
  }
}
