/*
 * Shared runnable that advances the toast queue by one step each time it runs.
 */
package com.quarotec.easyloan.weight.toast;

final class ShowNextRunnable implements Runnable {
  @Override
  public void run() {
    CustomToast.advanceQueue();
  }
}
