/*
 * Handles the commit response for LoanApplyPresenter. It extends ServerResponseObserver, whose
 * onFailure also passes the error's data and code, unlike the FlagResponseObserver used by the
 * other loan observers. That extra data is what separates a wrong-password reply from other
 * failures.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.text.TextUtils;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.ServerResponseObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款提交：成功交给 commitLoan；交易密码错误（data 带 errorTime、highest）交给 showPwdError，
 * 其余错误交给 showResult
 */
class LoanCommitObserver extends ServerResponseObserver<String> {
    final LoanApplyPresenter presenter;

    LoanCommitObserver(LoanApplyPresenter presenter, LoadingView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        try {
            presenter.getView().commitLoan(new JSONObject(json));
        } catch (JSONException e) {
            // A success body that cannot be parsed still counts as committed. The view navigates
            // with an empty object, so contractNo falls back to the page's own value and loanReqNo
            // is sent empty.
            presenter.getView().commitLoan(new JSONObject());
        }
    }

    @Override
    public void onFailure(String msg, boolean isNet, String data, String code) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                // For example, data {"errorTime":"2","highest":"5"} goes to showPwdError("2","5").
                // Data without errorTime, empty data and data that is not JSON all fall through to
                // showResult(msg). A missing highest arrives as an empty string.
                if (object.has("errorTime")) {
                    presenter.getView().showPwdError(object.optString("errorTime"), object.optString("highest"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        presenter.getView().showResult(msg);
    }
}
