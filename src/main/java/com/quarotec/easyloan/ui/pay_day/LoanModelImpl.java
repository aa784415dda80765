package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each step forwards its body to an ApiClient request and fetches the client again on every call.
 */
public class LoanModelImpl extends HttpModelImpl implements LoanContract.LoanModel {

    @Override
    public Observable<String> requestProduct(RequestBody loginJsonStr) {
        return ApiClient.createSslSocketFactory().requestStepOne(loginJsonStr);
    }

    @Override
    public Observable<String> requestTrial(RequestBody loginJsonStr) {
        return ApiClient.createSslSocketFactory().requestStepTwo(loginJsonStr);
    }

    @Override
    public Observable<String> requestVerify(RequestBody loginJsonStr) {
        return ApiClient.createSslSocketFactory().requestStepThree(loginJsonStr);
    }

    @Override
    public Observable<String> requestCommit(RequestBody loginJsonStr) {
        return ApiClient.createSslSocketFactory().requestStepFour(loginJsonStr);
    }

    @Override
    public Observable<String> requestPaymentCode(RequestBody loginRequestBody) {
        return ApiClient.createSslSocketFactory().requestPaymentCode(loginRequestBody);
    }

    @Override
    public Observable<String> requestLoanState(RequestBody loginRequestBody) {
        return ApiClient.createSslSocketFactory().requestStepSix(loginRequestBody);
    }
}
