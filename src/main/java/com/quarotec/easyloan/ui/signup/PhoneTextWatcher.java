/*
 * Keeps the phone input state up to date as the user types: the clear button shows only while the
 * trimmed text is non-empty.
 */
package com.quarotec.easyloan.ui.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 监听输入框
 */
class PhoneTextWatcher implements TextWatcher {
    final SignUpActivity activity;

    PhoneTextWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.toString().trim().length() > 0) {
            activity.llPhoneClear.setVisibility(View.VISIBLE);
        } else {
            activity.llPhoneClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The trimmed text goes into the activity's mobile field, which the register click
        // validates and queries.
        activity.mobile = editable.toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
