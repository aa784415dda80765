/*
 * Confirms logout. It fires the server logout request and, without waiting for its reply, clears
 * the local login state and user. It then ends the Account Kit session and posts a
 * LogoutSuccessEvent so subscribers refresh, and finally closes the screen.
 */
package com.quarotec.easyloan.ui.mine;

import com.facebook.accountkit.AccountKit;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.event.LogoutSuccessEvent;
import com.quarotec.easyloan.ui.dialog.DialogListener;
import com.mylhyl.circledialog.CircleDialog;

import org.simple.eventbus.EventBus;

class LogoutDialogListener implements DialogListener {
    final MineActivity activity;

    LogoutDialogListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(CircleDialog.Builder params) {
        ((MinePresenter) activity.presenter).logout();
        UserSession.getInstance().setLoginStatus(false);
        UserSession.getInstance().clearUser();
        AccountKit.logOut();
        //发送注销成功的消息
        EventBus.getDefault().post(new LogoutSuccessEvent());
        activity.finish();
    }

    @Override
    public void onNegativeClick(CircleDialog.Builder params) {

    }
}
