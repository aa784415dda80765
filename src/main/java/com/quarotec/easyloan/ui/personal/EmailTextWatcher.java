/*
 * Recomputes email validity on every text change and sets the continue button from it, together
 * with the fieldsValid flag kept by PersonalActivity's FormValidator subscription, so the button
 * is enabled only when both are true.
 */
package com.quarotec.easyloan.ui.personal;

import android.text.Editable;
import android.text.TextWatcher;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.PhoneValidator;

class EmailTextWatcher implements TextWatcher {

    private final PersonalActivity activity;

    EmailTextWatcher(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String string = s.toString().trim();
        // Stored on the activity because the FormValidator subscriber repeats the same two-flag
        // check; whichever of the two fires last decides the button state.
        activity.emailValid = PhoneValidator.isValidEmail(string);
        if (activity.emailValid && activity.fieldsValid) {
            activity.mBtnContinue.setEnabled(true);
            activity.mBtnContinue.setBackgroundResource(R.mipmap.main_button_bg);
        } else {
            activity.mBtnContinue.setEnabled(false);
            activity.mBtnContinue.setBackgroundResource(R.drawable.button_unfocused);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
