/*
 * Final callback of the card check started by TranPwdPresenter. A successful auth verification
 * passes the raw response to the view's verifySuccess; a failure is logged and its message shown.
 */
package com.quarotec.easyloan.ui.resetpwd;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class AuthVerifyObserver extends FlagResponseObserver<String> {
    final TranPwdPresenter presenter;

    AuthVerifyObserver(TranPwdPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        // No hideLoading call is made in either branch of this observer.
        Logger.logObject("鉴权成功");
        presenter.getView().verifySuccess(data);
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        Logger.logObject("error"+msg);
        presenter.getView().showError(msg);
    }
}
