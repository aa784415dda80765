/*
 * Sets CropActivity's hint view from the inflated layout by id and type, and unbind clears it
 * again. A missing view, or one that is not a TextView, makes the constructor fail, and a second
 * unbind throws because target is already null.
 */
package com.quarotec.easyloan.ui.face.camer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.mHint = Utils.findRequiredViewAsType(source, R.id.crop_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
  }
}
