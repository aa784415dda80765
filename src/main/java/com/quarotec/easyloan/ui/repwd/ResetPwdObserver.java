/*
 * Handles the response to the login-password reset request. On success it hides loading, shows a
 * confirmation toast, and after a short delay signs the user out and returns to the main screen.
 * On failure it hides loading, logs the message and shows it in the view. It reaches the view only
 * through the presenter it was built with.
 */
package com.quarotec.easyloan.ui.repwd;

import com.quarotec.easyloan.app.configure.ConfigFacade;
import com.quarotec.easyloan.app.user.ActivityTracker;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.LogoutSuccessEvent;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.common.Logger;

import org.simple.eventbus.EventBus;

class ResetPwdObserver extends FlagResponseObserver<String> {
    final ResetPwdPresenter presenter;

    /**
     * isHttpCode is passed straight to the base observer; ResetPwdPresenter passes true for the
     * reset call.
     */
    ResetPwdObserver(ResetPwdPresenter presenter, LoadingView view, boolean isHttpCode) {
        super(view, isHttpCode);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.getView().hideLoading();
        DialogUtils.showToast(presenter.getView().getContext(),
                presenter.getView().getActivity().getString(R.string.new_password_success));
        // The 500 ms delay lets the toast show first. Login status, stored user and logout event
        // are all handled before every tracked activity is finished and the main screen opened, so
        // that screen starts signed out.
        ConfigFacade.getHandler().postDelayed(() -> {
            UserSession.getInstance().setLoginStatus(false);
            UserSession.getInstance().clearUser();
            EventBus.getDefault().post(new LogoutSuccessEvent());
            ActivityTracker.getInstance().finishAll();
            Navigator.getInstance()
                    .navigateTo(presenter.getView().getActivity(), MainActivity.class);
        }, 500);
    }

    @Override
    public void onFailure(String msg, boolean isNetError) {
        presenter.getView().hideLoading();
        Logger.logObject("error"+msg);
        presenter.getView().showError(msg);
    }
}
