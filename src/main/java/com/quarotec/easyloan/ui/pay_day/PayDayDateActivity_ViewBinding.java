/*
 * Binds PayDayDateActivity's six view fields from a root view and clears them again in unbind. The
 * constructor throws if any id is missing or names a view of the wrong class. unbind nulls target
 * first, so a second call throws instead of repeating the clears.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PayDayDateActivity_ViewBinding implements Unbinder {
  private PayDayDateActivity target;

  @UiThread
  public PayDayDateActivity_ViewBinding(PayDayDateActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled before the views are cleared.
    PayDayDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same six fields the constructor assigns; keep both lists in step.
    target.mTitleBar = null;
    target.btn_confirm = null;
    target.tv_time = null;
    target.textView3 = null;
    target.textView5 = null;
    target.tv_title = null;
  }
}
