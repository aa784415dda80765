/*
 * Wires MyBankActivity's title bar and bank list fields to views from the inflated layout and
 * clears them again on unbind.
 */
package com.quarotec.easyloan.ui.mybank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class MyBankActivity_ViewBinding implements Unbinder {

    private MyBankActivity target;

    @UiThread
    public MyBankActivity_ViewBinding(MyBankActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name goes into that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source,R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mBankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'mBankList'", ListView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MyBankActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTitleBar = null;
            target.mBankList =null;
        }
    }
}
