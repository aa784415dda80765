/*
 * Handles the SMS code request response for ResetPwdPresenter. It hides loading on every outcome;
 * a non-empty result marks the code as sent on the presenter and goes to the view, and a failure
 * shows and logs the message.
 */
package com.quarotec.easyloan.ui.repwd;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class SendCodeObserver extends FlagResponseObserver<String> {
    final ResetPwdPresenter presenter;

    SendCodeObserver(ResetPwdPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.getView().hideLoading();
        // An empty success body neither sets isCodeSent nor notifies the view, so the reset step
        // will still refuse.
        if(!TextUtils.isEmpty(data)) {
            presenter.isCodeSent = true;
            presenter.getView().handleVerCodeSuccess(data);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        presenter.getView().hideLoading();
        presenter.getView().showError(msg);
        Logger.logObject("error"+msg);
    }
}
