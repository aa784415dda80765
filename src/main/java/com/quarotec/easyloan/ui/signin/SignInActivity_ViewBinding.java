/*
 * ButterKnife binding for SignInActivity. The constructor finds each view named by the activity's
 * @BindView fields in the given root view and assigns it, and unbind clears those fields again.
 * Every lookup is required, so a layout missing one of these ids, or holding another view type
 * there, fails at bind time with an error naming the field. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.quarotec.easyloan.ui.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already released.
   */
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it. The quoted field name appears in
    // the error when the view is absent or has the wrong type.
    target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.signInEtMobile = Utils.findRequiredViewAsType(source, R.id.sign_in_et_mobile, "field 'signInEtMobile'", HintEditText.class);
    target.phoneClear = Utils.findRequiredViewAsType(source, R.id.ll_phone_clear, "field 'phoneClear'", LinearLayout.class);
    target.signInEtPwd = Utils.findRequiredViewAsType(source, R.id.sign_in_et_pwd, "field 'signInEtPwd'", HintEditText.class);
    target.pwdSee = Utils.findRequiredViewAsType(source, R.id.pwd_see, "field 'pwdSee'", ImageView.class);
    target.llPwdSee = Utils.findRequiredViewAsType(source, R.id.ll_pwd_see, "field 'llPwdSee'", LinearLayout.class);
    target.forgetPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'forgetPwd'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", Button.class);
    target.loginTrems = Utils.findRequiredViewAsType(source, R.id.login_trems, "field 'loginTrems'", TextView.class);
    target.smsLogin = Utils.findRequiredViewAsType(source, R.id.sms_login, "field 'smsLogin'", LinearLayout.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", LinearLayout.class);
    target.otherLogin = Utils.findRequiredViewAsType(source, R.id.other_login, "field 'otherLogin'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
    target.llPwdClear = Utils.findRequiredViewAsType(source, R.id.ll_pwd_clear, "field 'llPwdClear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeat call fail at the check above.
    this.target = null;

    // Clearing each field drops the activity's references to the views, so the click listeners set
    // in initData must not run after this.
    target.countryCode = null;
    target.titleBar = null;
    target.signInEtMobile = null;
    target.phoneClear = null;
    target.signInEtPwd = null;
    target.pwdSee = null;
    target.llPwdSee = null;
    target.forgetPwd = null;
    target.login = null;
    target.loginTrems = null;
    target.smsLogin = null;
    target.register = null;
    target.otherLogin = null;
    target.checkBox = null;
    target.llPwdClear = null;
  }
}
