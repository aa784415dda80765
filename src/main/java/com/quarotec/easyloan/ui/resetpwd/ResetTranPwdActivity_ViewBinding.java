/*
 * Wires the activity's view fields to the inflated layout and clears them again, following the
 * Butter Knife generated-binding pattern. The constructor looks up each field by id and type;
 * unbind sets them all to null.
 */
package com.quarotec.easyloan.ui.resetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;

public class ResetTranPwdActivity_ViewBinding implements Unbinder {
  private ResetTranPwdActivity target;

  @UiThread
  public ResetTranPwdActivity_ViewBinding(ResetTranPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mEnterBankCard = Utils.findRequiredViewAsType(source, R.id.enter_bank_card, "field 'mEnterBankCard'", SingleLineView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", SingleLineView.class);
    target.mKtp = Utils.findRequiredViewAsType(source, R.id.ktp, "field 'mKtp'", SingleLineView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", SingleLineView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetTranPwdActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEnterBankCard = null;
    target.mName = null;
    target.mKtp = null;
    target.mPhone = null;
    target.mBtnNext = null;
  }
}
