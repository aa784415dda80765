/*
 * Same role as PwdTextWatcher for the confirm field: each edit stores the trimmed text in rePwd
 * and updates imageReClear and pwdReSee.
 */
package com.quarotec.easyloan.ui.repwd;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RePwdTextWatcher implements TextWatcher {
    private final ResetSignPwdActivity activity;

    RePwdTextWatcher(ResetSignPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text counts as empty here, so "   " hides the clear icon. The focus flag
        // is read as last set by the activity's focus listener.
        if (s.toString().trim().length() > 0 && activity.rePwdFocused) {
            activity.imageReClear.setVisibility(View.VISIBLE);
            activity.pwdReSee.setVisibility(View.VISIBLE);
        } else {
            activity.imageReClear.setVisibility(View.GONE);
            activity.pwdReSee.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.rePwd = s.toString().trim();
    }
}
