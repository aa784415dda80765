/*
 * Sets LivenessActivity's face mask from the inflated layout by id and type, and unbind clears it
 * again. A missing view, or one that is not a FaceMask, makes the constructor fail. A second
 * unbind throws because target is already null.
 */
package com.quarotec.easyloan.ui.face.megvii;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.face.view.FaceMask;

public class LivenessActivity_ViewBinding implements Unbinder {
  private LivenessActivity target;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target, View source) {
    this.target = target;

    target.mFaceMask = Utils.findRequiredViewAsType(source, R.id.liveness_face_mask, "field 'mFaceMask'", FaceMask.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFaceMask = null;
  }
}
