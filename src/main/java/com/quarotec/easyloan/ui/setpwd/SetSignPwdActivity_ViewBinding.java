/*
 * Connects SetSignPwdActivity's five view fields to the views in the inflated layout and clears
 * them again. The constructor must run before any field is read, and unbind may run only once.
 */
package com.quarotec.easyloan.ui.setpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

public class SetSignPwdActivity_ViewBinding implements Unbinder {
  private SetSignPwdActivity target;

  /**
   * Each lookup needs a view with that id and type in source. The quoted field name labels the
   * error when a view is missing or has the wrong type.
   */
  @UiThread
  public SetSignPwdActivity_ViewBinding(SetSignPwdActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", HintEditText.class);
    target.inputRePwd = Utils.findRequiredViewAsType(source, R.id.input_re_pwd, "field 'inputRePwd'", HintEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  /**
   * Unbinding twice throws IllegalStateException because target is cleared on the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetSignPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first and then nulls each field, so the activity holds
    // no views afterwards.
    this.target = null;

    target.mTitleBar = null;
    target.mPhoneNumber = null;
    target.inputPwd = null;
    target.inputRePwd = null;
    target.submit = null;
  }
}
