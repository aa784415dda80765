/*
 * Receives the login reply sent after a password set and hands a non-empty body to the view's
 * handleLogin. Every outcome hides the loading indicator that was left running since the set
 * request.
 */
package com.quarotec.easyloan.ui.setpwd;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * Handles the login reply that follows a password set. An empty body signs nobody in.
 */
class SignInObserver extends FlagResponseObserver<String> {
    final SetSignPwdPresenter presenter;

    SignInObserver(SetSignPwdPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String result) {
        // Loading is hidden before the empty check, so an empty reply leaves the user on this
        // screen without an indicator or message.
        presenter.getView().hideLoading();
        if (!TextUtils.isEmpty(result)) {
            presenter.getView().handleLogin(result);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        // This matches SetPwdObserver's failure path, so both steps report errors the same way.
        presenter.getView().hideLoading();
        Logger.logObject("error" + msg);
        presenter.getView().showError(msg);
    }
}
