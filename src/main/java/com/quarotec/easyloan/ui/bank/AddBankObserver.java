/*
 * Handles the reply to the card certification request that follows an add-bank submission. Success
 * logs and tells the view the card was added.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class AddBankObserver extends FlagResponseObserver<String> {
    final BankAccountPresenter presenter;

    AddBankObserver(BankAccountPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logObject("添加银行卡信息成功");
        ((BankAccountContract.View) presenter.getView()).handleAddBankCardSuccess();
    }

    @Override
    public void onFailure(String msg, boolean isNet) {
        Logger.logObject("error" + msg);
    }
}
