package com.quarotec.easyloan.ui.job;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarotec.easyloan.th3.R;

/**
 * Watches a job-info text field and recomputes whether the continue button may be enabled.
 */
class JobTextWatcher implements TextWatcher {
    final JobInfoActivity activity;

    JobTextWatcher(JobInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Input is trimmed, so whitespace counts as empty. Only 1 to 5 characters pass: "12345"
        // passes and "123456" fails. The button needs both this check and fieldsFilled.
        String content = s.toString().trim();
        // 文本框输入校验规则
        if (content.length() <= 0 || content.length() >= 6) {
            // 提交按钮设置不可点击
            activity.callNumberValid = false;
        } else {
            // 提交按钮设置可点击
            activity.callNumberValid = true;
        }
        // 校验全部成功
        if (activity.callNumberValid && activity.fieldsFilled) {
            // 按钮可点击
            activity.mBtnContinue.setEnabled(true);
            activity.mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
        } else {
            //按钮不可点击
            activity.mBtnContinue.setEnabled(false);
            activity.mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
