/*
 * Does for the NIK field what NameTextWatcher does for the name field. Each text change shows
 * mNikClear if the trimmed text is non-empty, so text made only of spaces hides it; the other two
 * callbacks are empty.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NikTextWatcher implements TextWatcher {

        final IdentityActivity activity;

        NikTextWatcher(IdentityActivity ia) {
            activity=ia;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Check if the input text is empty
            if (s.toString().trim().length() > 0) {
                activity.mNikClear.setVisibility(View.VISIBLE);
            } else {
                // GONE takes the icon out of the layout rather than just hiding it.
                activity.mNikClear.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
}
