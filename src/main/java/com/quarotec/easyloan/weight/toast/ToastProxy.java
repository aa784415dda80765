/*
 * Wraps a CustomToast and forwards each call to it unchanged. Setters return the delegate rather
 * than the proxy, so a chained call continues on the CustomToast itself.
 */
package com.quarotec.easyloan.weight.toast;

import android.content.Context;

public class ToastProxy implements ToastApi {

  private static int defaultGravity = -1;
  private ToastApi delegate;

  ToastProxy(Context context, String text, int duration) {
    // The int duration widens to long; make sets the text first and then the duration.
    delegate = CustomToast.make(context, text, duration);
  }

  public static ToastApi create(Context context, String text, int duration) {
    return new ToastProxy(context, text, duration);
  }

  @Override
  public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
    return delegate.setGravity(gravity, xOffset, yOffset);
  }

  @Override
  public ToastApi setDuration(long duration) {
    return delegate.setDuration(duration);
  }

  @Override
  public void show() {
    delegate.show();
  }
}
