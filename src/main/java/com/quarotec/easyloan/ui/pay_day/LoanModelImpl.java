/*
 * Implements LoanModel by handing each step's body to the same-named method of
 * ApiClient.getGatewayApi(). Neither the body nor the emitted String is changed. Composing and
 * subscribing are left to the presenters, which add the shared retry and lifecycle transformer.
 */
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
    public Observable<String> requestProduct(RequestBody body) {
        // The Observable is returned as is; LoanApplyPresenter or PayDayProcessPresenter composes
        // and subscribes to it.
        return ApiClient.getGatewayApi().requestProduct(body);
    }

    @Override
    public Observable<String> requestTrial(RequestBody body) {
        return ApiClient.getGatewayApi().requestTrial(body);
    }

    @Override
    public Observable<String> requestVerify(RequestBody body) {
        return ApiClient.getGatewayApi().requestVerify(body);
    }

    @Override
    public Observable<String> requestCommit(RequestBody body) {
        return ApiClient.getGatewayApi().requestCommit(body);
    }

    @Override
    public Observable<String> requestPaymentCode(RequestBody body) {
        return ApiClient.getGatewayApi().requestPaymentCode(body);
    }

    @Override
    public Observable<String> requestLoanState(RequestBody body) {
        return ApiClient.getGatewayApi().requestLoanState(body);
    }
}
