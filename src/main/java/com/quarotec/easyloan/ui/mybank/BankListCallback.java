/*
 * Receives the reply to the bank-card query: a successful body goes to the presenter for parsing,
 * and a failure message is shown through the presenter's view.
 */
package com.quarotec.easyloan.ui.mybank;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class BankListCallback extends FlagResponseObserver<String> {

    final MyBankPresenter presenter;

    BankListCallback(MyBankPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(String result) {
        Logger.logObject("银行卡信息查询成功");
        // The presenter parses the text and passes the built list on to the view.
        presenter.parseBankList(result);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error"+message);
        presenter.getView().showError(message);
    }
}
