/*
 * Observes the logout request sent by MinePresenter.logout. Success is passed to the view's
 * handleLogout, which is empty in MineActivity, and failures are logged and shown as an error.
 */
package com.quarotec.easyloan.ui.mine;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

class LogoutCallback extends FlagResponseObserver<String> {
    final MinePresenter presenter;

    LogoutCallback(MinePresenter presenter, LoadingView view, boolean request) {
        super(view, request);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        ((MineContract.MineView) presenter.getView()).handleLogout(s);
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
        presenter.getView().showError(message);
    }
}
