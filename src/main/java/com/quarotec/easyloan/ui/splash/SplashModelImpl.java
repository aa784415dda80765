package com.quarotec.easyloan.ui.splash;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class SplashModelImpl extends HttpModelImpl implements SplashContract.SplashModel {

    @Override
    public Observable<String> requestVersion(RequestBody requestBody) {
        // Every request from this model goes through the client returned by
        // ApiClient.getGatewayApi().
        return ApiClient.getGatewayApi().postRequest(requestBody);
    }


}
