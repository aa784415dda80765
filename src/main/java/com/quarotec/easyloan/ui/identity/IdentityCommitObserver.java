/*
 * Handles the server reply to the identity-information commit. A non-empty reply goes to the
 * identity view's showCommitData and is logged as a successful tracking event. A failure shows the
 * message through showError and logs the same event marked as failed, with the message as the
 * reason. Both paths build the same four-entry parameter array through the presenter's
 * buildLogEntry and send it with sendTrackEvent, so the two records differ only in the result and
 * failReason values.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONArray;

/**
 * 认证信息提交 观察者
 */
class IdentityCommitObserver extends FlagResponseObserver<String> {
    /**
     * The presenter supplies the view and the tracking helpers used by both callbacks.
     */
    final IdentityPresenter presenter;

    IdentityCommitObserver(IdentityPresenter presenter, LoadingView loadingView) {
        super(loadingView);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        // An empty reply does nothing: there is no view update, no tracking event and no error.
        if (!TextUtils.isEmpty(response)) {
            ((IdentityContract.IdentityView) presenter.getView()).showCommitData(response);
            // 埋点
            long clickTime = System.currentTimeMillis();
            // The createTime entry is the moment the reply arrives, formatted by
            // TimeUtils.millis2String.
            JSONArray paramJsonArray = new JSONArray();
            paramJsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
            paramJsonArray.put(presenter.buildLogEntry("result", "成功/失败", "成功"));
            // failReason is sent as an empty string on success, so the record keeps the same keys
            // as the failure record.
            paramJsonArray.put(presenter.buildLogEntry("failReason", "失败原因", ""));
            paramJsonArray.put(presenter.buildLogEntry("createTime", "点击时间", TimeUtils.millis2String(clickTime)));
            presenter.sendTrackEvent("Z7Z9", "确认无误", paramJsonArray);
        }
    }

    @Override
    public void onFailure(String message, boolean isNet) {
        Logger.logObject("error" + message);
        presenter.getView().showError(message);
        // 埋点
        long clickTime = System.currentTimeMillis();
        // Tracking runs for every failure, network or not, because isNet is not consulted.
        JSONArray paramJsonArray = new JSONArray();
        paramJsonArray.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        paramJsonArray.put(presenter.buildLogEntry("result", "成功/失败", "失败"));
        paramJsonArray.put(presenter.buildLogEntry("failReason", "失败原因", message));
        paramJsonArray.put(presenter.buildLogEntry("createTime", "点击时间", TimeUtils.millis2String(clickTime)));
        presenter.sendTrackEvent("Z7Z9", "确认无误", paramJsonArray);
    }
}
