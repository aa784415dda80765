/*
 * Routes the reply to a bank card submission by the mode it was sent in. A COMMIT_CARD success
 * moves the view to the password step with the reply, an ADD_BANK success starts certification
 * through the presenter, and any other mode is only logged. Failures either open the waiting
 * screen or show the message.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.ServerResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class CommitBankObserver extends ServerResponseObserver<String> {
    final BankAccountPresenter presenter;
    final String requestType;
    /**
     * Kept unchanged so it can be handed to bankCardWithWaiting.
     */
    final JSONObject requestBody;

    CommitBankObserver(BankAccountPresenter presenter, LoadingView view, String requestType, JSONObject body) {
        super(view);
        this.presenter = presenter;
        this.requestType = requestType;
        this.requestBody = body;
    }

    @Override
    public void onSuccess(String response) {
        Logger.logObject("提交银行信息成功");
        if (requestType.equals(BankAccountActivity.COMMIT_CARD)) {
            ((BankAccountContract.View) presenter.getView())
                    .goToSetPassWord(response);
        } else if (requestType.equals(BankAccountActivity.ADD_BANK)) {
            presenter.requestCardCert(response);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNet, String json, final String code) {
        // Only code BLPS2214 with a requestNo opens the waiting page, and the original request
        // body is reused there. Other error codes show the server's message.
        if ("BLPS2214".equals(code)) {
            try {
                // A BLPS2214 reply without requestNo, or with json that fails to parse, ends here
                // and shows the user nothing.
                JSONObject resObj = new JSONObject(json);
                if (resObj.has("requestNo")) {
                    ((BankAccountContract.View) presenter.getView())
                            .bankCardWithWaiting(requestBody, requestType, resObj.optString("requestNo"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            presenter.getView().showError(msg);
        }
    }
}
