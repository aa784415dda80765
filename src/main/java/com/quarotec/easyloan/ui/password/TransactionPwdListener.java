/*
 * Runs the two-entry password confirmation for SetTranPwdActivity by writing straight into its
 * package-visible fields. The first completed entry is stored and the field is cleared for a
 * second entry. A matching second entry makes the continue button clickable and hides the
 * keyboard, while a mismatch starts over from the first entry. Changes made while typing are
 * ignored.
 */
package com.quarotec.easyloan.ui.password;

import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.weight.edit.PasswordEditText;

import org.json.JSONArray;

class TransactionPwdListener implements PasswordEditText.OnPasswordChangeListener {
    final SetTranPwdActivity activity;
    TransactionPwdListener(SetTranPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordChanged(String curData) {
    }

    @Override
    public void onPasswordComplete(String lastData) {
        // In step 0 the entry is kept, step advances to 1, and the button stays unclickable until
        // the confirmation matches; set mode also tracks event Z8Z2.
        if (activity.step == 0) {
            activity.step++;
            activity.firstPassword = lastData;
            activity.mEditPassword.setText("");
            activity.mSetPasswordTips.setText(R.string.set_password_text_again);
            activity.mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
            activity.mBtnContinue.setClickable(false);

            if(activity.type.equals(SetTranPwdActivity.SET_PWD)){
                JSONArray customerAttributes = new JSONArray();
                customerAttributes.put(activity.presenter.buildLogEntry("mobile",
                        "用户手机号", UserSession.getInstance().getMobileNo()));
                activity.presenter.trackEvent("Z8Z2", "确认交易密码页面加载", customerAttributes);
            }

        } else if (activity.step == 1) {
            activity.password = lastData;
            // For example, 123456 followed by 123456 makes the button clickable, while 123456
            // followed by 123465 resets step to 0, so the next completed entry becomes a new first
            // entry. After a match step stays at 1, so any further completed entry is compared
            // again with the same first entry.
            if (activity.firstPassword.equals(activity.password)) {
                Logger.logObject("密码比对成功");
                activity.mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
                activity.mBtnContinue.setClickable(true);
                activity.hideKeyboard();
            } else {
                Logger.logObject("密码比对失败");
                activity.step = 0;
                DialogUtils.showToast(activity, activity.getString(R.string.password_wrong));
                activity.mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
                activity.mBtnContinue.setClickable(false);
                activity.mEditPassword.setText("");
                activity.mSetPasswordTips.setText(R.string.set_password_text);
            }
        }
        Logger.logObject("当前密码输入完成");
    }
}
