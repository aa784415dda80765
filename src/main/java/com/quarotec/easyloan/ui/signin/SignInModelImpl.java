/*
 * Sends every sign-in request, login and pre-query alike, through the gateway API's single
 * postRequest endpoint. The method field in the JSON body is what tells them apart.
 */
package com.quarotec.easyloan.ui.signin;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SignInModelImpl extends HttpModelImpl implements SignInContract.SignInModel {

    @Override
    public Observable<String> requestLogin(final RequestBody body) {
        return ApiClient
                .getGatewayApi()
                .postRequest(body);
    }

}
