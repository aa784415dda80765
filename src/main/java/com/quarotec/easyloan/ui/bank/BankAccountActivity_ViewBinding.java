/*
 * Binds and unbinds the six view fields of BankAccountActivity. The constructor looks up each id
 * in the given root view and assigns the typed view to the matching package-private field, and
 * unbind sets every field back to null. Each description string names its field in the
 * IllegalStateException Butter Knife raises when a required view is missing or of the wrong type.
 */
package com.quarotec.easyloan.ui.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.SingleLineView;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.ContentWithSpaceEditText;
import com.warkiz.widget.IndicatorSeekBar;

public class BankAccountActivity_ViewBinding implements Unbinder {
  private BankAccountActivity target;

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", SingleLineView.class);
    target.mEditAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'mEditAccount'", SingleLineView.class);
    target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    target.mEtAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'mEtAccountNum'", ContentWithSpaceEditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", IndicatorSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountActivity target = this.target;
    // unbind may run only once; a second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so any later call fails fast instead of
    // clearing again.
    this.target = null;

    target.mTitleBar = null;
    target.mBankName = null;
    target.mEditAccount = null;
    target.mBtnContinue = null;
    target.mEtAccountNum = null;
    target.mSeekBar = null;
  }
}
