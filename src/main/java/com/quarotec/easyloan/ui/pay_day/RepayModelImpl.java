package com.quarotec.easyloan.ui.pay_day;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each step forwards its body to an ApiClient request and fetches the client again on every call.
 */
public class RepayModelImpl extends HttpModelImpl implements RepayContract.RepayModel {

    @Override
    public Observable<String> requestStepOne(RequestBody loginJsonStr) {
        return ApiClient.getGatewayApi().requestStepOne(loginJsonStr);
    }

    @Override
    public Observable<String> requestStepTwo(RequestBody loginJsonStr) {
        return ApiClient.getGatewayApi().requestStepTwo(loginJsonStr);
    }

    @Override
    public Observable<String> requestStepThree(RequestBody loginJsonStr) {
        return ApiClient.getGatewayApi().requestStepThree(loginJsonStr);
    }

    @Override
    public Observable<String> requestStepFour(RequestBody loginJsonStr) {
        return ApiClient.getGatewayApi().requestStepFour(loginJsonStr);
    }

    @Override
    public Observable<String> requestStepFive(RequestBody loginRequestBody) {
        return ApiClient.getGatewayApi().requestPaymentCode(loginRequestBody);
    }

    @Override
    public Observable<String> requestStepSix(RequestBody loginRequestBody) {
        return ApiClient.getGatewayApi().requestStepSix(loginRequestBody);
    }
}
