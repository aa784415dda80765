/*
 * Receives the result of the set-password request. It keeps the bizContent string given at
 * construction so that, on success, the presenter can send it in the follow-up item commit. A
 * failure logs the error and hides the loading indicator, and the flow stops there.
 */
package com.quarotec.easyloan.ui.password;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/** 提交密码结果反馈 */
class PasswordCommitObserver extends FlagResponseObserver<String> {
    final PasswordPresenter presenter;

    final String bizContent;

    PasswordCommitObserver(PasswordPresenter presenter, LoadingView view, String bizContent) {
        super(view);
        this.presenter = presenter;
        this.bizContent = bizContent;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logObject("密码提交成功");
        presenter.commitAppItem(s,bizContent);
    }


    @Override
    public void onFailure(String errorMessage, boolean isNet) {
        Logger.logObject("error" + errorMessage);
        presenter.getView().hideLoading();
    }
}
