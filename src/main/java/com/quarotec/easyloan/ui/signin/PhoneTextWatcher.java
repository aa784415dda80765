/*
 * Mirrors the phone input into the activity. The clear control is shown only while the trimmed
 * text is non-empty. After each edit the trimmed text is stored in activity.mobile, which password
 * login, SMS login and forgot-password all read.
 */
package com.quarotec.easyloan.ui.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
    final SignInActivity activity;

    PhoneTextWatcher(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() > 0) {
            activity.phoneClear.setVisibility(View.VISIBLE);
        } else {
            activity.phoneClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing " 0812 " stores "0812".
        activity.mobile = s.toString().trim();
    }
}
