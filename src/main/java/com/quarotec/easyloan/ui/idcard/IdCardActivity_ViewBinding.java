/*
 * Connects IdCardActivity's four view fields to the inflated layout. The constructor finds each id
 * in the source view and casts it to the field's type, and unbind nulls the fields so they stop
 * holding views.
 */
package com.quarotec.easyloan.ui.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.warkiz.widget.IndicatorSeekBar;

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  @UiThread
  public IdCardActivity_ViewBinding(IdCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, and the
    // quoted field name appears in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mIdCardImage = Utils.findRequiredViewAsType(source, R.id.id_card_image, "field 'mIdCardImage'", AppCompatImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdCardActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnContinue = null;
    target.mIdCardImage = null;
    target.mSeekBar = null;
  }
}
