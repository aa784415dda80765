/*
 * Binds and releases the process screen's views. The constructor looks up seven required views
 * inside the source view and stores them on the target activity's fields, and unbind sets those
 * fields back to null. The binding keeps the target until unbind clears it, so each binding can be
 * unbound only once.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PayDayProcessActivity_ViewBinding implements Unbinder {
    private PayDayProcessActivity target;

    @UiThread
    public PayDayProcessActivity_ViewBinding(PayDayProcessActivity target, View source) {
        this.target = target;

        // Each required lookup throws, with the quoted field name in its message, when the id is
        // not found in the source view or the view is not of the requested class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_custName = Utils.findRequiredViewAsType(source, R.id.tv_custName, "field 'tv_custName'", TextView.class);
        target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
        target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDayProcessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared before the fields, so a second unbind reaches the null
        // check above and throws instead of clearing again.
        this.target = null;

        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.tv_custName = null;
        target.tv_card = null;
        target.btn_confirm = null;
        target.ll_main = null;
        target.terms = null;
    }
}
