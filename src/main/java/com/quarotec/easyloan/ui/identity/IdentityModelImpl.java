/*
 * Maps each IdentityModel call directly onto the gateway API with the same request body and adds
 * no processing of its own. Retry and lifecycle handling are therefore applied in the presenter's
 * compose step.
 */
package com.quarotec.easyloan.ui.identity;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class IdentityModelImpl extends HttpModelImpl implements IdentityContract.IdentityModel {

    @Override
    public Observable<String> queryOptions(RequestBody requestBody) {
        // Every endpoint is reached through ApiClient.getGatewayApi() on each call, so
        // all four share whatever that factory sets up.
        return ApiClient.getGatewayApi().queryOptions(requestBody);
    }

    @Override
    public Observable<String> queryOcrInfo(RequestBody requestBody) {
        return ApiClient.getGatewayApi().queryOcrInfo(requestBody);
    }

    @Override
    public Observable<String> uploadImages(RequestBody requestBody) {
        return ApiClient.getGatewayApi().uploadImages(requestBody);
    }

    @Override
    public Observable<String> commitIdentity(RequestBody requestBody) {
        // Used by both the flow commit and the supplement commit in the presenter; the two differ
        // only in the method name and fields inside the body.
        return ApiClient.getGatewayApi().commitIdentity(requestBody);
    }
}
