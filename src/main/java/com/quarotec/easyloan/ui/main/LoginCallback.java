/*
 * Network observer for a login request: a non-empty response goes to the main view's handleLogin,
 * and a failure is only logged.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LoginCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    LoginCallback(MainPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // The cast requires presenter.getView() to be a MainContract.View; any other view type
        // throws ClassCastException here.
        if (!TextUtils.isEmpty(response))
            ((MainContract.View) presenter.getView()).handleLogin(response);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // Logs only, so the view gets no failure callback from this observer.
        Logger.logObject("error" + message);
    }
}
