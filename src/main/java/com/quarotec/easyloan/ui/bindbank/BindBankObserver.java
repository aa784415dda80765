/*
 * Handles the bind-bank response and chooses what follows from the action string given at
 * construction. A success with "commit_card" hands the returned data to the view's
 * bindBankCardSuccess, while "add_bank" passes it on to presenter.requestCertification; failures
 * show a fixed message only for two known codes.
 */
package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.CodeResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import io.reactivex.disposables.Disposable;

/**
 * 绑定银行卡
 */
class BindBankObserver extends CodeResponseObserver<String> {

    private final BindAccountPresenter presenter;
    private final String action;

    /**
     * action must be non-null, since onSuccess calls action.equals on it.
     */
    BindBankObserver(BindAccountPresenter presenter, LoadingView loadingView, boolean isShowLoading, String action) {
        super(loadingView, isShowLoading);
        this.presenter = presenter;
        this.action = action;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Adding the subscription to the presenter's CompositeDisposable lets it be disposed along
        // with the presenter's other requests.
        presenter.compositeDisposable.add(d);
    }

    @Override
    public void onSuccess(String data) {
        Logger.logObject("提交银行信息成功");
        if (action.equals("commit_card")) {
            //绑定银行卡成功
            ((BindAccountContract.BindAccountView) presenter.getView()).bindBankCardSuccess(data);
        } else if (action.equals("add_bank")) {
            //添加银行卡
            presenter.requestCertification(data);
        }
    }

    @Override
    public void onFailure(String code, String errorMsg, boolean isNet) {
        Logger.logObject("errormsg");
        // Any other code leaves the view untouched, and the isNet flag is not consulted.
        if ("BLPS2205".equals(code)) {
            ((BindAccountContract.BindAccountView) presenter.getView()).bindBankCardFail("Gagal untuk menautkan akun, silahkan kembali untuk mengisi data ulang");
        } else if ("BLPS2215".equals(code)) {
            //nameFail
            ((BindAccountContract.BindAccountView) presenter.getView()).bindBankCardFail("Gagal untuk menautkan akun, Nama dan Akun tidak sesuai");
        }
    }
}
