/*
 * Network observer whose non-empty string response is handed to presenter.parseNodeInfo for
 * parsing; a failure is only logged and leaves the presenter untouched.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class ProcessCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    ProcessCallback(MainPresenter presenter, LoadingView view) {
        super(view );
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // The check keeps parseNodeInfo from being called with null or an empty string.
        if (!TextUtils.isEmpty(response))
            presenter.parseNodeInfo(response);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // Logs the message only; isNet is not read.
        Logger.logObject("error" + message);
    }
}
