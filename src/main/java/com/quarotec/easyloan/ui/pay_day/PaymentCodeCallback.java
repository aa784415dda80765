/*
 * Handles the payment-code response. On success it parses the JSON body for paymentCode and expire
 * and passes both to the presenter's view, together with the pay type saved at construction. On
 * failure it logs the message and shows it as an error on that view.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.net.FlagResponseObserver;
import com.quarotec.easyloan.utils.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentCodeCallback extends FlagResponseObserver<String> {
    final PaymentCodePresenter presenter;
    final String payType;

    PaymentCodeCallback(PaymentCodePresenter presenter, LoadingView view, String payType) {
        super(view);
        this.presenter = presenter;
        this.payType = payType;
    }

    @Override
    public void onSuccess(String response) {
        // A null or empty body ends here, and nothing reaches the view.
        if (TextUtils.isEmpty(response)) return;
        try {
            JSONObject object = new JSONObject(response);
            String paymentCode = object.getString("paymentCode");
            String expire = object.getString("expire");
            presenter.getView().showCommitData(paymentCode, payType, expire);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onFailure(String msg, boolean isNetwork) {
        Logger.logObject("error" + msg);
        presenter.getView().showError(msg);
    }
}
