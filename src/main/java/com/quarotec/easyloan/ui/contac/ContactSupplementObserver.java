/*
 * Handles the supplement commit's response. On success it passes the response text to the
 * presenter's view. On failure it only logs the message, so the view gets no callback.
 */
package com.quarotec.easyloan.ui.contac;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 补充资料提交结果
 */
class ContactSupplementObserver extends FlagResponseObserver<String> {
    final ContactInfoPresenter presenter;

    ContactSupplementObserver(ContactInfoPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        presenter.getView().showCommitSupplementData(json);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
    }
}
