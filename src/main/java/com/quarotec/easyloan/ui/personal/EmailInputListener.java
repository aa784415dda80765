/*
 * Times each email editing session: onInputStart stamps emailEditStartTime on PersonalActivity,
 * and onInputEnd adds one to emailEditCount and reports the whole seconds since that stamp
 * together with the running count.
 */
package com.quarotec.easyloan.ui.personal;

import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

class EmailInputListener implements TextWatcherEditText.TextChangeListener {

    private final PersonalActivity activity;

    EmailInputListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStart() {
        activity.emailEditStartTime = System.currentTimeMillis();
    }

    @Override
    public void onInputEnd(String s) {
        activity.emailEditCount++;
        long currentTime = System.currentTimeMillis();
        // Division truncates, so 4,900 ms reports 4.
        long used = (currentTime - activity.emailEditStartTime) / 1000;
        ((PersonalInfoPresenter) activity.presenter).reportPersonalOperation("Z9Z9", "邮箱", String.valueOf(used), String.valueOf(activity.emailEditCount));
    }
}
