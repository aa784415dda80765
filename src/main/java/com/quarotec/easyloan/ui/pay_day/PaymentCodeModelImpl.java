/*
 * Payment-code model that forwards the request body unchanged to the gateway API's payment-code
 * call and returns that call's observable.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class PaymentCodeModelImpl extends HttpModelImpl implements PaymentCodeContract.PaymentCodeModel {


    @Override
    public Observable<String> requestPaymentCode(RequestBody paymentCodeJsonStr) {
        return ApiClient.getGatewayApi().requestPaymentCode(paymentCodeJsonStr);
    }
}
