/*
 * Receives the response to the item-commit request made in PasswordPresenter.commitAppItem. A
 * non-empty response body goes to the view's showCommitData, and an empty one is dropped without
 * notice. Success and failure both end by hiding the loading indicator that submitSetPassword
 * showed.
 */
package com.quarotec.easyloan.ui.password;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class CommitDataObserver extends FlagResponseObserver<String> {
    final PasswordPresenter presenter;

    CommitDataObserver(PasswordPresenter presenter, LoadingView view, boolean sendLog) {
        super(view, sendLog);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        if (!TextUtils.isEmpty(s)) {
            presenter.getView().showCommitData(s);
        }
        presenter.getView().hideLoading();
    }

    @Override
    public void onFailure(String errorMessage, boolean isNet) {
        Logger.logObject("error" + errorMessage);
        presenter.getView().hideLoading();
    }
}
