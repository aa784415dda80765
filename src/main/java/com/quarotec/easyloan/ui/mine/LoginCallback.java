/*
 * Observes the login request sent by MinePresenter.login and shows a failure's message. Loading
 * handling comes from the FlagResponseObserver base, which is built with the view.
 */
package com.quarotec.easyloan.ui.mine;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LoginCallback extends FlagResponseObserver<String> {
    final MinePresenter presenter;

    LoginCallback(MinePresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        // Only a non-empty response reaches handleLogin, so an empty reply leaves the session as
        // it was and no login is recorded.
        if (!TextUtils.isEmpty(s)) {
            ((MineContract.MineView) presenter.getView()).handleLogin(s);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
        presenter.getView().showError(message);
    }
}
