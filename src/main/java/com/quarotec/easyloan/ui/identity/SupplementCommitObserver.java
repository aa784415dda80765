/*
 * Handles the supplement commit reply and records tracking event Z7Z9 in both outcomes. A
 * non-empty success passes the data to showCommitSupplementData and logs result 成功 with an empty
 * reason. A failure shows the error and logs result 失败 with the error message as the reason. Each
 * event carries the mobile number and a formatted time.
 */
package com.quarotec.easyloan.ui.identity;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONArray;

// 内部回调监听器
class SupplementCommitObserver extends FlagResponseObserver<String> {

    final IdentityPresenter presenter;

    SupplementCommitObserver(IdentityPresenter mp, LoadingView loadingView) {
        // Uses the one-argument super, unlike the upload and OCR observers, which pass showLoading
        // explicitly.
        super(loadingView);
        presenter=mp;
    }

    @Override
    public void onSuccess(String data) {
        // A null or empty success body does nothing: no view callback and no tracking event.
        if (!TextUtils.isEmpty(data)) {
            ((IdentityContract.IdentityView) presenter.getView()).showCommitSupplementData(data);
            JSONArray customAttributes = new JSONArray();
            customAttributes.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
            customAttributes.put(presenter.buildLogEntry("result", "成功/失败", "成功"));
            customAttributes.put(presenter.buildLogEntry("failReason", "失败原因", ""));
            // The time is taken when the reply arrives and formatted by TimeUtils.millis2String
            // with its default pattern.
            customAttributes.put(presenter.buildLogEntry("createTime", "点击时间", TimeUtils.millis2String(System.currentTimeMillis())));
            presenter.sendTrackEvent("Z7Z9", "确认无误", customAttributes);
        }
    }

    @Override
    public void onFailure(String errorMsg, boolean isNet) {
        Logger.logObject("error" + errorMsg);
        // The message goes through the base view's showError; isNet is not consulted.
        presenter.getView().showError(errorMsg);
        JSONArray customAttributes = new JSONArray();
        customAttributes.put(presenter.buildLogEntry("mobile", "用户手机号", UserSession.getInstance().getMobileNo()));
        customAttributes.put(presenter.buildLogEntry("result", "成功/失败", "失败"));
        customAttributes.put(presenter.buildLogEntry("failReason", "失败原因", errorMsg));
        customAttributes.put(presenter.buildLogEntry("createTime", "点击时间", TimeUtils.millis2String(System.currentTimeMillis())));
        presenter.sendTrackEvent("Z7Z9", "确认无误", customAttributes);
    }
}
