/*
 * Sends each main-screen request body to the gateway API and returns its Observable<String>
 * response unchanged. requestData, requestSubmit and requestQuery differ only in which gateway
 * post call they use.
 */
package com.quarotec.easyloan.ui.main;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MainModel extends HttpModelImpl implements MainContract.Model {

    @Override
    public Observable<String> requestData(RequestBody params) {
        // A new call is made on every invocation; the request runs only when the caller
        // subscribes.
        return ApiClient.getGatewayApi()
                .postData(params);
    }

    @Override
    public Observable<String> requestSubmit(RequestBody body) {
        return ApiClient.getGatewayApi()
                .postSubmit(body);
    }

    @Override
    public Observable<String> requestQuery(RequestBody body) {
        return ApiClient.getGatewayApi()
                .postQuery(body);
    }

}
