/*
 * Builds and sends the payment-code request. requestPaymentCode packs the pay type, a fixed bank
 * type, the loan number and the mobile number into bizContent. It then adds the method name, page
 * name, and the user number, customer number and token of the current session user, plus common
 * params, and posts it all as a JSON body. PaymentCodeCallback handles the reply and reports to
 * this presenter's view.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.quarotec.easyloan.app.user.UserSession;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.net.transformer.RxTransformers;
import com.quarotec.easyloan.utils.common.DialogUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentCodePresenter extends BasePresenter<PaymentCodeContract.PaymentCodeModel, PaymentCodeContract.PaymentCodeView> {

    protected PaymentCodeContract.PaymentCodeModel createModel() {
        return new PaymentCodeModelImpl();
    }

    public void requestPaymentCode(String loanNo, final String payType, String mobile) {
        JSONObject params = new JSONObject();
        JSONObject bizContent = new JSONObject();

        try {
            bizContent.put("payType", payType);
            bizContent.put("bankType", "BNI");
            bizContent.put("loanNo", loanNo);
            bizContent.put("mobile", mobile);
            params.put("method", "qihoo.sdk.appl.repayment.paymentcode");
            // bizContent is stored as a serialized string rather than as a nested object, so the
            // outer JSON carries it as one escaped string value.
            params.put("bizContent", bizContent.toString());
            params.put("pageName", "index.html");
            params.put("userNo", UserSession.getInstance().getUser().getUserNo());
            params.put("custNo", UserSession.getInstance().getUser().getCustNo());
            params.put("token", UserSession.getInstance().getUser().getToken());


            DialogUtils.addCommonParams(params);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        // The retry and lifecycle transformer is applied before subscribing. The callback receives
        // payType so the view can show the code with the type that was requested.
        getModel().requestPaymentCode(body)
                .compose(RxTransformers.applyRetryLifecycle(getLifecycleProvider()))
                .subscribe(new PaymentCodeCallback(this,getView(),payType));
    }
}
