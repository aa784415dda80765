/*
 * Shows the clear icon on the domicile address row while its text has any non-space character, and
 * hides it otherwise. Emptying the field through that icon, which is wired in
 * PersonalActivity.initData, fires this watcher again and hides the icon.
 */
package com.quarotec.easyloan.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class DomicileAddressWatcher implements TextWatcher {

    private final PersonalActivity activity;

    DomicileAddressWatcher(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() > 0) {
            activity.mDomicileAddress.getRightIcon().setVisibility(View.VISIBLE);
        } else {
            activity.mDomicileAddress.getRightIcon().setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
