/*
 * Wires each view field of PayDayActivity to its view inside a layout and later clears those
 * references. The constructor looks up every id under the given root view, casts it to the field's
 * declared type and stores it straight into the activity's fields. unbind sets the same fields
 * back to null. The instance keeps the activity in target, which also serves as the
 * bound-or-unbound flag, so unbind can succeed only once after construction.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.text.MarqueeTextView;

/**
 * Holds one activity's bindings. After unbind the instance cannot be used again, because target is
 * null and a second unbind throws.
 */
public class PayDayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null is how unbind detects a repeated call.
   */
  private PayDayActivity target;

  /**
   * Marked for the main thread. source must be a root whose subtree contains all 25 ids below.
   * Each findRequiredViewAsType call throws if its id is absent or the view is not of the
   * requested class, and it puts the quoted field name into that error. The layout and these
   * fields must therefore change together.
   */
  @UiThread
  public PayDayActivity_ViewBinding(PayDayActivity target, View source) {
    this.target = target;

    target.mIvRow = Utils.findRequiredViewAsType(source, R.id.iv_row, "field 'mIvRow'", ImageView.class);
    target.mIvRowTotalCost = Utils.findRequiredViewAsType(source, R.id.iv_row_total_cost, "field 'mIvRowTotalCost'", ImageView.class);
    // The title bar and the marquee text use this app's own widget classes, so the layout must
    // declare exactly those types or the cast check fails.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.rl_bank_card = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rl_bank_card'", RelativeLayout.class);
    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
    target.ll_total_cost = Utils.findRequiredViewAsType(source, R.id.ll_total_cost, "field 'll_total_cost'", LinearLayout.class);
    target.rl_total_cost = Utils.findRequiredViewAsType(source, R.id.rl_total_cost, "field 'rl_total_cost'", RelativeLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // The radio group and both of its buttons are bound separately, so the activity can reach the
    // group and each choice directly.
    target.rg_day = Utils.findRequiredViewAsType(source, R.id.rg_day, "field 'rg_day'", RadioGroup.class);
    target.rb_day1 = Utils.findRequiredViewAsType(source, R.id.rb_day1, "field 'rb_day1'", RadioButton.class);
    target.rb_day2 = Utils.findRequiredViewAsType(source, R.id.rb_day2, "field 'rb_day2'", RadioButton.class);
    target.tv_totalCost = Utils.findRequiredViewAsType(source, R.id.tv_totalCost, "field 'tv_totalCost'", TextView.class);
    target.tv_AdminFee = Utils.findRequiredViewAsType(source, R.id.tv_AdminFee, "field 'tv_AdminFee'", TextView.class);
    target.tv_processFees = Utils.findRequiredViewAsType(source, R.id.tv_processFees, "field 'tv_processFees'", TextView.class);
    target.tv_serviceFees = Utils.findRequiredViewAsType(source, R.id.tv_serviceFees, "field 'tv_serviceFees'", TextView.class);
    target.tv_Total_should_be_paid = Utils.findRequiredViewAsType(source, R.id.tv_Total_should_be_paid, "field 'tv_Total_should_be_paid'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.ll_payday = Utils.findRequiredViewAsType(source, R.id.ll_payday, "field 'll_payday'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.marquee_text = Utils.findRequiredViewAsType(source, R.id.marquee_text, "field 'marquee_text'", MarqueeTextView.class);
    target.ll_marquee_text = Utils.findRequiredViewAsType(source, R.id.ll_marquee_text, "field 'll_marquee_text'", LinearLayout.class);
    target.rl_pay_use = Utils.findRequiredViewAsType(source, R.id.rl_pay_use, "field 'rl_pay_use'", RelativeLayout.class);
    target.tv_pay_use = Utils.findRequiredViewAsType(source, R.id.tv_pay_use, "field 'tv_pay_use'", TextView.class);
  }

  /**
   * Reads target into a local before nulling the field. The clears below still have the activity,
   * while a repeated call finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayDayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity object from holding the old view tree. This
    // list mirrors the constructor, so a field added there must also be nulled here.
    target.mIvRow = null;
    target.mIvRowTotalCost = null;
    target.mTitleBar = null;
    target.rl_bank_card = null;
    target.tv_bank_card = null;
    target.ll_total_cost = null;
    target.rl_total_cost = null;
    target.btn_confirm = null;
    target.et_amount = null;
    target.rg_day = null;
    target.rb_day1 = null;
    target.rb_day2 = null;
    target.tv_totalCost = null;
    target.tv_AdminFee = null;
    target.tv_processFees = null;
    target.tv_serviceFees = null;
    target.tv_Total_should_be_paid = null;
    target.tv_date = null;
    target.tv_pro = null;
    target.ll_payday = null;
    target.cb_check = null;
    target.marquee_text = null;
    target.ll_marquee_text = null;
    target.rl_pay_use = null;
    target.tv_pay_use = null;
  }
}
