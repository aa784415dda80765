package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.LoadingView;

/**
 * View of PayDayProcessActivity.
 */
public interface PayDayProcessView extends LoadingView {

    /**
     * Receives the loan state reply: loanState, loanAmt, bankName, dateDue, dbAcctName, dbAcct.
     */
    void showCommitData(String result);
}
