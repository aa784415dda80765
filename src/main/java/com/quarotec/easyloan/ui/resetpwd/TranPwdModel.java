/*
 * Implements the transaction-password reset model by forwarding each request body to the matching
 * gateway API call. It adds no logic of its own, so the request content is built entirely by
 * TranPwdPresenter.
 */
package com.quarotec.easyloan.ui.resetpwd;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class TranPwdModel extends HttpModelImpl implements ResetPwdContract.ResetPwdModel{
    @Override
    public Observable<String> requestCardSubmit(RequestBody requestBody) {
        return ApiClient.getGatewayApi().requestCardSubmit(requestBody);
    }

    @Override
    public Observable<String> requestAuthVerify(RequestBody requestBody) {
        return ApiClient.getGatewayApi().requestAuthVerify(requestBody);
    }
}
