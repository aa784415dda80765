/*
 * Keeps the sign-in activity's clear and show-password controls in step with the password input.
 * Both controls are visible only while the trimmed text is non-empty. After each edit the trimmed
 * text is copied into activity.password, which the login button validates.
 */
package com.quarotec.easyloan.ui.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final SignInActivity activity;

    PasswordTextWatcher(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input counts as empty, so "   " hides both controls.
        if (s.toString().trim().length() > 0) {
            activity.llPwdClear.setVisibility(View.VISIBLE);
            activity.llPwdSee.setVisibility(View.VISIBLE);
        } else {
            activity.llPwdClear.setVisibility(View.GONE);
            activity.llPwdSee.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Surrounding spaces are removed, so they never reach validation or encryption.
        activity.password = s.toString().trim();
    }
}
