/*
 * Receives the phone pre-query response. It passes the response, with the request code, mobile and
 * token captured at construction, to the presenter, which routes by registerFlag. Failures are
 * only logged.
 */
package com.quarotec.easyloan.ui.signin;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class PreQuerySubscriber extends FlagResponseObserver<String> {
    final SignInPresenter presenter;
    final int requestCode;
    final String mobile;
    final String accessToken;

    PreQuerySubscriber(SignInPresenter presenter, LoadingView loadingView, int requestCode, String mobile, String accessToken) {
        // Uses the base observer's one-argument constructor, so cancel behavior is the
        // FlagResponseObserver default.
        super(loadingView);
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.mobile = mobile;
        this.accessToken = accessToken;
    }


    @Override
    public void onSuccess(String s) {
        Logger.logObject(s);
        presenter.onPreQueryResult(requestCode, s, mobile, accessToken);
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        Logger.logObject("error" + msg);
    }
}
