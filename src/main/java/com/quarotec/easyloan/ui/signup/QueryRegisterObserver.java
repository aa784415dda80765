/*
 * Handles the reply to the registration pre-query. On success it logs the raw body and passes it,
 * with the phone as typed, to the presenter's handleQueryResult.
 */
package com.quarotec.easyloan.ui.signup;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class QueryRegisterObserver extends FlagResponseObserver<String> {
    final SignUpPresenter presenter;
    final String phone;

    QueryRegisterObserver(SignUpPresenter presenter, LoadingView view, String phone) {
        super(view);
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String data) {
        Logger.logObject(data);
        presenter.handleQueryResult(data,phone);
    }

    @Override
    public void onFailure(String error, boolean isNet) {
        // A failure is only logged here, and this method shows no message.
        Logger.logObject("error" + error);
    }
}
