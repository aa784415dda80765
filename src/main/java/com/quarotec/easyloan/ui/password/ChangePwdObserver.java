/*
 * Receives the result of the request sent by PasswordPresenter.submitChangePassword. On success it
 * notifies the presenter's view, and SetTranPwdActivity then closes the screen. A failure is only
 * logged and the view is left unchanged.
 */
package com.quarotec.easyloan.ui.password;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/** 修改密码结果反馈 */
class ChangePwdObserver extends FlagResponseObserver<String> {
    final PasswordPresenter presenter;

    ChangePwdObserver(PasswordPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        Logger.logObject("密码提交成功");
        presenter.getView().handleChangePwdSuccess();
    }


    @Override
    public void onFailure(String errorMessage, boolean isNet) {
        Logger.logObject("error" + errorMessage);
    }
}
