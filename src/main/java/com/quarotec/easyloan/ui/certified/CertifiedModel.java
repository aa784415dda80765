package com.quarotec.easyloan.ui.certified;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each call obtains a client from ApiClient.getGatewayApi and returns its Observable
 * directly; the caller subscribes.
 */
public class CertifiedModel extends HttpModelImpl implements CertifiedContract.Model {

    @Override
    public Observable<String> commitFaceData(RequestBody body) {
        return ApiClient.getGatewayApi().commitFaceData(body);
    }

    @Override
    public Observable<String> commitSupplementData(RequestBody body) {
        return ApiClient.getGatewayApi().commitSupplementData(body);
    }
}
