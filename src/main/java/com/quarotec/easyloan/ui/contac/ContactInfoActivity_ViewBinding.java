/*
 * Fills the contact activity's title bar, contacts container and continue button from the inflated
 * view when the binding is built, and unbind clears them again. The constructor needs the layout
 * already inflated, and unbind works only once per binding.
 */
package com.quarotec.easyloan.ui.contac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

/**
 * Binds the contact page's views by id; a missing view or one of another type makes the lookup
 * fail.
 */
public class ContactInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private ContactInfoActivity target;

    @UiThread
    public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mContactsLayout = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'mContactsLayout'", LinearLayout.class);
        target.mBtnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'mBtnContinue'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared at most
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mContactsLayout = null;
        target.mBtnContinue = null;
    }
}
