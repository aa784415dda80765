/*
 * Handles the login response. Loading is hidden on both outcomes, and a non-empty result string
 * goes to the view's handleLogin. Failures are only logged, so the user sees no message from this
 * class.
 */
package com.quarotec.easyloan.ui.signin;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LoginSubscriber extends FlagResponseObserver<String> {
    final SignInPresenter presenter;

    LoginSubscriber(SignInPresenter presenter, LoadingView loadingView, boolean cancelable) {
        super(loadingView, cancelable);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        presenter.getView().hideLoading();
        // A null or empty body skips handleLogin, so no session update or navigation happens.
        if (!TextUtils.isEmpty(result)) {
            ((SignInContract.SignInView) presenter.getView()).handleLogin(result);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        presenter.getView().hideLoading();
        Logger.logObject("error" + msg);
    }
}
