package com.quarotec.easyloan.ui.personal;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each method calls ApiClient.getGatewayApi() anew and forwards the body unchanged to the
 * matching call. Nothing is cached here.
 */
public class PersonalRepository extends HttpModelImpl implements PersonalContract.PersonalModel {
    @Override
    public Observable<String> queryOptions(RequestBody params) {
        return ApiClient.getGatewayApi().queryOptions(params);
    }

    @Override
    public Observable<String> submitInfo(RequestBody params) {
        return ApiClient.getGatewayApi().submitInfo(params);
    }

    @Override
    public Observable<String> saveInfo(RequestBody params) {
        return ApiClient.getGatewayApi().saveInfo(params);
    }
}
