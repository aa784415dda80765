/*
 * Fills SetTranPwdActivity's five bound view fields with the views found by id in the given source
 * view. findRequiredViewAsType fails when a view is missing or has another type. unbind nulls
 * those fields and its own reference, so a second call throws IllegalStateException.
 */
package com.quarotec.easyloan.ui.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.PasswordEditText;
import com.quarotec.easyloan.weight.keboard.KeyboardView;

public class SetTranPwdActivity_ViewBinding implements Unbinder {
  private SetTranPwdActivity target;

  @UiThread
  public SetTranPwdActivity_ViewBinding(SetTranPwdActivity target, View source) {
    // The target is kept so that unbind can reach the same activity later.
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mSetPasswordTips = Utils.findRequiredViewAsType(source, R.id.set_password_tips, "field 'mSetPasswordTips'", AppCompatTextView.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", PasswordEditText.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mPasswordKeyboard = Utils.findRequiredViewAsType(source, R.id.password_keyboard, "field 'mPasswordKeyboard'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTranPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind fail instead of
    // clearing the fields twice.
    this.target = null;

    target.mTitleBar = null;
    target.mSetPasswordTips = null;
    target.mEditPassword = null;
    target.mBtnContinue = null;
    target.mPasswordKeyboard = null;
  }
}
