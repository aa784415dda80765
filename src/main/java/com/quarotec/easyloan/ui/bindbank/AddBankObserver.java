/*
 * Reacts to the add-bank-card response: on success it casts the presenter's view to
 * BindAccountView and calls addBankCardSuccess, so that view must implement it; on failure it
 * shows the error text through showError, whether or not the failure is network related.
 */
package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 添加银行卡
 */
class AddBankObserver extends FlagResponseObserver<String> {
    private final BindAccountPresenter presenter;

    AddBankObserver(BindAccountPresenter presenter, LoadingView loadingView) {
        super(loadingView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        Logger.logObject("添加银行卡信息成功");
        ((BindAccountContract.BindAccountView) presenter.getView()).addBankCardSuccess();
    }

    @Override
    public void onFailure(String errorStr, boolean isNet) {
        Logger.logObject("error" + errorStr);
        presenter.getView().showError(errorStr);
    }

}
