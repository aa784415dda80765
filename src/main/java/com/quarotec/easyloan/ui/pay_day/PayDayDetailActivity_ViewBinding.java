/*
 * Binds the twelve view fields of PayDayDetailActivity to views under a root view and clears them
 * in unbind. Each lookup throws if an id is missing or the view is not of the requested class, and
 * the error names the field. Layout edits must therefore keep these ids and types. unbind treats
 * target as a one-shot flag: the first call nulls it and every field, and a second call throws
 * IllegalStateException.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PayDayDetailActivity_ViewBinding implements Unbinder {
  private PayDayDetailActivity target;

  /**
   * Main thread only. source must contain both payment panels, because every view here is
   * required, including the ATM code panel.
   */
  @UiThread
  public PayDayDetailActivity_ViewBinding(PayDayDetailActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_paymentcode = Utils.findRequiredViewAsType(source, R.id.tv_paymentcode, "field 'tv_paymentcode'", TextView.class);
    target.rl_ATM = Utils.findRequiredViewAsType(source, R.id.rl_ATM, "field 'rl_ATM'", RelativeLayout.class);
    target.rl_atm_payment_code = Utils.findRequiredViewAsType(source, R.id.rl_atm_payment_code, "field 'rl_atm_payment_code'", RelativeLayout.class);
    target.tv_payment_atm_code = Utils.findRequiredViewAsType(source, R.id.tv_payment_atm_code, "field 'tv_payment_atm_code'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.need_help_kode = Utils.findRequiredViewAsType(source, R.id.need_help_kode, "field 'need_help_kode'", TextView.class);
    target.need_help_atm = Utils.findRequiredViewAsType(source, R.id.need_help_atm, "field 'need_help_atm'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.tv_copy_ATM = Utils.findRequiredViewAsType(source, R.id.tv_copy_ATM, "field 'tv_copy_ATM'", TextView.class);
    target.tv_atm_date = Utils.findRequiredViewAsType(source, R.id.tv_atm_date, "field 'tv_atm_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the clears below after the field is nulled.
    PayDayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's twelve assignments; a new binding needs a matching null here.
    target.mTitleBar = null;
    target.tv_amount = null;
    target.tv_paymentcode = null;
    target.rl_ATM = null;
    target.rl_atm_payment_code = null;
    target.tv_payment_atm_code = null;
    target.tv_date = null;
    target.need_help_kode = null;
    target.need_help_atm = null;
    target.tv_copy = null;
    target.tv_copy_ATM = null;
    target.tv_atm_date = null;
  }
}
