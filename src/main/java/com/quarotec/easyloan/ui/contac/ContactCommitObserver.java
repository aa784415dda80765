/*
 * Passes the reply of a contact commit to the view as raw text.
 */
package com.quarotec.easyloan.ui.contac;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * 提交联系人环节，返回下一环节
 */
class ContactCommitObserver extends FlagResponseObserver<String> {
    final ContactInfoPresenter presenter;

    ContactCommitObserver(ContactInfoPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        // An empty or null reply is dropped, so the view gets no call and the screen stays where
        // it is.
        if (!TextUtils.isEmpty(json)) {
            presenter.getView().showCommitData(json);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        // Failures are only logged here.
        Logger.logObject("error" + message);
    }
}
