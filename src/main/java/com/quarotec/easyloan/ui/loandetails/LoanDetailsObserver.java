/*
 * Receives the loan-detail response and passes the raw string to the view's handleDetailJson,
 * where the parsing happens. On failure it logs the message and shows it through the view's
 * showError.
 */
package com.quarotec.easyloan.ui.loandetails;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 提现详情请求数据
 */

class LoanDetailsObserver extends FlagResponseObserver<String> {
    final LoanDetailsPresenter presenter;

    LoanDetailsObserver(LoanDetailsPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String jsonstr) {
        Logger.logObject("详情页查询成功");
        ((LoanDetailsContract.View) presenter.getView()).handleDetailJson(jsonstr);
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
        presenter.getView().showError(errorMsg);
    }
}
