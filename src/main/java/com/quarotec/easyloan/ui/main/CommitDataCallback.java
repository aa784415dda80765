/*
 * Network observer for a commit request: a non-empty string response is passed to the main view's
 * showCommitData, while a failure is only logged and changes nothing on screen.
 */
package com.quarotec.easyloan.ui.main;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class CommitDataCallback extends FlagResponseObserver<String> {

    final MainPresenter presenter;

    CommitDataCallback(MainPresenter presenter, LoadingView view) {
        super(view );
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // TextUtils.isEmpty is true for both null and "", so showCommitData never receives either.
        if (!TextUtils.isEmpty(response))
            ((MainContract.View) presenter.getView()).showCommitData(response);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // Logs only; isNet is ignored, so network and server failures are treated the same way.
        Logger.logObject("error" + message);
    }
}
