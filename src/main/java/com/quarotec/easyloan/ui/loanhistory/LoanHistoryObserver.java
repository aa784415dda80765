/*
 * Receives the loan-list response. Success hands the raw text to the presenter for parsing;
 * failure shows the message on the view. The LoadingView is passed up to the FlagResponseObserver
 * parent.
 */
package com.quarotec.easyloan.ui.loanhistory;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LoanHistoryObserver extends FlagResponseObserver<String> {

    final LoanHistoryPresenter presenter;

    LoanHistoryObserver(LoanHistoryPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        Logger.logObject("银行卡信息查询成功");
        presenter.parseLoanHistory(result);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
        // Network and non-network failures both take this same path to showError.
        presenter.getView().showError(message);

    }
}
