/*
 * Keeps ResetSignPwdActivity's first password field in sync. Each edit updates the trimmed pwd
 * that the presenter calls read, and toggles the clear icon.
 */
package com.quarotec.easyloan.ui.repwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PwdTextWatcher implements TextWatcher {

    private final ResetSignPwdActivity activity;

    PwdTextWatcher(ResetSignPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon shows only for non-blank text while the field has focus; the eye icon is
        // set visible in both branches.
        if (s.toString().trim().length() > 0 && activity.pwdFocused) {
            activity.imageClear.setVisibility(View.VISIBLE);
            activity.pwdSee.setVisibility(View.VISIBLE);
        } else {
            activity.imageClear.setVisibility(View.GONE);
            activity.pwdSee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.pwd = s.toString().trim();
    }
}
