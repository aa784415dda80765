/*
 * Declares the payment-code screen's model, which turns a request body into an observable string
 * response, and its view, which receives the parsed code, pay type and expiry.
 */
package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface PaymentCodeContract {

    interface PaymentCodeModel extends HttpModel {
        Observable<String> requestPaymentCode(RequestBody requestBody);
    }

    interface PaymentCodeView extends LoadingView {
        void showCommitData(String paymentCode, String payType, String expire);
    }
}
