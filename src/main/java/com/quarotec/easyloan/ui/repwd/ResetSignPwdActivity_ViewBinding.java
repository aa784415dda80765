/*
 * Fills the fourteen @BindView fields of ResetSignPwdActivity from a root view and clears them on
 * unbind. Each lookup uses findRequiredViewAsType, which throws, naming the field, when the id is
 * absent or the view has another type, so the layout must contain every id listed. The activity
 * fields are package-private, which lets this class assign them directly.
 */
package com.quarotec.easyloan.ui.repwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.quarotec.easyloan.weight.edit.HintEditText;

public class ResetSignPwdActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it as the already-cleared marker.
     */
    private ResetSignPwdActivity target;

    @UiThread
    public ResetSignPwdActivity_ViewBinding(ResetSignPwdActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.normalPhoneNumber = Utils.findRequiredViewAsType(source, R.id.nromal_phone_number, "field 'normalPhoneNumber'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", RelativeLayout.class);
        target.inputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'inputPwd'", HintEditText.class);
        target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
        // pwdSee and pwdReSee are bound in this same pass, so they are set before the watchers'
        // icon calls use them.
        target.pwdSee = Utils.findRequiredViewAsType(source, R.id.pwd_see, "field 'pwdSee'", ImageView.class);
        target.inputRePwd = Utils.findRequiredViewAsType(source, R.id.input_re_pwd, "field 'inputRePwd'", HintEditText.class);
        target.imageReClear = Utils.findRequiredViewAsType(source, R.id.image_re_clear, "field 'imageReClear'", ImageView.class);
        target.pwdReSee = Utils.findRequiredViewAsType(source, R.id.pwd_re_see, "field 'pwdReSee'", ImageView.class);
        target.llRePwd = Utils.findRequiredViewAsType(source, R.id.ll_re_pwd, "field 'llRePwd'", RelativeLayout.class);
        target.inputVerCode = Utils.findRequiredViewAsType(source, R.id.input_ver_code, "field 'inputVerCode'", HintEditText.class);
        target.getVerCode = Utils.findRequiredViewAsType(source, R.id.get_ver_code, "field 'getVerCode'", TextView.class);
        target.llVerCode = Utils.findRequiredViewAsType(source, R.id.ll_ver_code, "field 'llVerCode'", RelativeLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // IllegalStateException rather than repeat the work.
        ResetSignPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field reads null, so no code that touches these views may run
        // later.
        target.mTitleBar = null;
        target.normalPhoneNumber = null;
        target.llPhone = null;
        target.inputPwd = null;
        target.imageClear = null;
        target.pwdSee = null;
        target.inputRePwd = null;
        target.imageReClear = null;
        target.pwdReSee = null;
        target.llRePwd = null;
        target.inputVerCode = null;
        target.getVerCode = null;
        target.llVerCode = null;
        target.submit = null;
    }
}
