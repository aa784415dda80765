/*
 * Reports card number edits on the bank screen. The start of input stores a timestamp on the
 * activity; each end of input outside ADD_BANK mode increments the activity's edit count and
 * reports the elapsed whole seconds with that count.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.weight.edit.TextWatcherEditText;

class CardNumberWatcher implements TextWatcherEditText.TextChangeListener {
    final BankAccountActivity activity;

    CardNumberWatcher(BankAccountActivity act) {
        activity = act;
    }

    @Override
    public void onInputStart() {
        activity.cardInputStartTime = System.currentTimeMillis();
    }

    @Override
    public void onInputEnd(String text) {
        if (activity.pageType.equals(BankAccountActivity.ADD_BANK)) {
            return;
        }
        activity.cardInputCount++;
        long opEnd = System.currentTimeMillis();
        ((BankAccountPresenter) activity.presenter).reportCardEvent("ZBZ3", "卡号",
                String.valueOf((opEnd - activity.cardInputStartTime) / 1000),
                String.valueOf(activity.cardInputCount));
    }
}
