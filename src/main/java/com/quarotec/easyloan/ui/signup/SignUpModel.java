/*
 * Sends each sign-up request through the gateway API's single postRequest call and returns the
 * reply body as a string observable.
 */
package com.quarotec.easyloan.ui.signup;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SignUpModel extends HttpModelImpl implements SignUpContract.Model {

    @Override
    public Observable<String> requestRegister(RequestBody body) {
        return ApiClient.getGatewayApi().postRequest(body);
    }
}
