/*
 * Receives the set or reset reply that SetSignPwdPresenter.setPassword sends. It carries the
 * number and the password ciphertext that were sent, so a success can call presenter.login with
 * them. A failure ends the flow with a message.
 */
package com.quarotec.easyloan.ui.setpwd;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

/**
 * Handles the set/reset password reply: on success the user is signed in with the new password.
 */
class SetPwdObserver extends FlagResponseObserver<String> {
    final SetSignPwdPresenter presenter;
    final String mobileNo;
    final String encryptedPwd;

    SetPwdObserver(SetSignPwdPresenter presenter, LoadingView view, String mobileNo, String encryptedPwd) {
        super(view);
        this.presenter = presenter;
        this.mobileNo = mobileNo;
        this.encryptedPwd = encryptedPwd;
    }

    /**
     * Loading is not hidden here because the login that follows keeps the same indicator.
     * SignInObserver hides it once the login reply arrives.
     */
    @Override
    public void onSuccess(String data) {
        presenter.login(mobileNo, encryptedPwd);
    }

    /**
     * Loading is hidden before the message so the error toast is not left under an indicator.
     */
    @Override
    public void onFailure(String msg, boolean isNetError) {
        presenter.getView().hideLoading();
        Logger.logObject("error" + msg);
        presenter.getView().showError(msg);
    }
}
