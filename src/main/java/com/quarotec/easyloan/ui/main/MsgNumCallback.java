/*
 * Network observer for a message-count request: a non-empty response goes to the main view's
 * handleMsgNum, while a failure is only logged.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class MsgNumCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    MsgNumCallback(MainPresenter presenter, LoadingView view,  boolean close) {

        // close is handed to the superclass constructor unchanged; its effect is defined there.
        super(view, close);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // Null and empty responses are skipped, so handleMsgNum always receives some text.
        if (!TextUtils.isEmpty(response))
            ((MainContract.View) presenter.getView()).handleMsgNum(response);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
