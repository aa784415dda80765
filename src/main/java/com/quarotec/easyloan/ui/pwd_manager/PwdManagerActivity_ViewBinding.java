/*
 * Fills the three view fields of PwdManagerActivity from a root view and clears them again.
 * findRequiredViewAsType throws, naming the field, when an id is missing or the view has another
 * type.
 */
package com.quarotec.easyloan.ui.pwd_manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;

public class PwdManagerActivity_ViewBinding implements Unbinder {
    private PwdManagerActivity target;

    @UiThread
    public PwdManagerActivity_ViewBinding(PwdManagerActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.resetSignPwd = Utils.findRequiredViewAsType(source, R.id.reset_sign_pwd, "field 'resetSignPwd'", RelativeLayout.class);
        target.resetTranPwd = Utils.findRequiredViewAsType(source, R.id.reset_tran_pwd, "field 'resetTranPwd'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of running twice;
        // after this the activity's view fields read null.
        PwdManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.resetSignPwd = null;
        target.resetTranPwd = null;
    }
}
