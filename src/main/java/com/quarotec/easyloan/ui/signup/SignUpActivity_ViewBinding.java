/*
 * Links SignUpActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each field's id under the given source view, and Utils fails when a view is
 * missing or has the wrong type. unbind sets every field back to null so the activity no longer
 * holds its views.
 */
package com.quarotec.easyloan.ui.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.edit.HintEditText;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        // The target is kept so that unbind can clear the same activity's fields later.
        this.target = target;

        // The quoted field name appears in the error raised when this view is missing or has
        // another type.
        target.signUnEtMobile = Utils.findRequiredViewAsType(source, R.id.sign_un_et_mobile, "field 'signUnEtMobile'", HintEditText.class);
        target.llPhoneClear = Utils.findRequiredViewAsType(source, R.id.ll_phone_clear, "field 'llPhoneClear'", LinearLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", RelativeLayout.class);
        target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", ImageView.class);
        target.registerTrems = Utils.findRequiredViewAsType(source, R.id.register_trems, "field 'registerTrems'", TextView.class);
        target.backLogin = Utils.findRequiredViewAsType(source, R.id.back_login, "field 'backLogin'", TextView.class);
        target.countryCode = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpActivity target = this.target;
        // The first unbind clears target, so a second call fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signUnEtMobile = null;
        target.llPhoneClear = null;
        target.llPhone = null;
        target.register = null;
        target.checkBox = null;
        target.registerTrems = null;
        target.backLogin = null;
        target.countryCode = null;
    }
}
