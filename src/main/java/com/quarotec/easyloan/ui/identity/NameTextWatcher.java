/*
 * Shows the name field's clear icon while the text has any non-whitespace character and hides it
 * otherwise, updating on every change; the before and after callbacks do nothing.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher {

    final IdentityActivity activity;

    NameTextWatcher(IdentityActivity ia) {
        activity=ia;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Check if the input text is empty
        if (s.toString().trim().length() > 0) {
            activity.mNameClear.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon also gives up its layout space.
            activity.mNameClear.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
