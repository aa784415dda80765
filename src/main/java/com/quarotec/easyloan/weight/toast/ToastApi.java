/*
 * Common toast operations; the setters return a ToastApi so calls can be chained.
 */
package com.quarotec.easyloan.weight.toast;

public interface ToastApi {

  ToastApi setGravity(int gravity, int xOffset, int yOffset);

  ToastApi setDuration(long duration);

  void show();
}
