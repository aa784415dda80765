/*
 * Connects FaceErrorActivity's title bar and retry button fields to the views with matching ids
 * inside the source view, and clears them again on unbind. Butter Knife's findRequiredViewAsType
 * throws when a view is missing or has another type.
 */
package com.quarotec.easyloan.ui.face_error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class FaceErrorActivity_ViewBinding implements Unbinder {
  private FaceErrorActivity target;

  @UiThread
  public FaceErrorActivity_ViewBinding(FaceErrorActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBtnRecertification = Utils.findRequiredViewAsType(source, R.id.btn_recertification, "field 'mBtnRecertification'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceErrorActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnRecertification = null;
  }
}
