package com.quarotec.easyloan.ui.password;

import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Both requests go through the client returned by ApiClient.getGatewayApi(). Responses
 * come back as unparsed strings.
 */
public class PasswordModel extends HttpModelImpl implements PasswordContract.Model {
    @Override
    public Observable<String> submitPassword(RequestBody body) {

        return com.quarotec.easyloan.api.ApiClient.getGatewayApi().submitPassword(body);
    }

    @Override
    public Observable<String> commitData(RequestBody body) {
        return com.quarotec.easyloan.api.ApiClient.getGatewayApi().commitData(body);
    }
}
