/*
 * Supplies the password screen's two requests by posting a prepared body through the gateway API
 * and returning its observable.
 */
package com.quarotec.easyloan.ui.setpwd;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Both requests are posted the same way; the method field in the body selects the operation.
 */
public class SetSignPwdModel extends HttpModelImpl implements SetSignPwdContract.Model {

    @Override
    public Observable<String> requestSetPwd(RequestBody body) {
        // Identical to requestLogin; only the body built by the presenter tells the two apart.
        return ApiClient.getGatewayApi().postRequest(body);
    }

    @Override
    public Observable<String> requestLogin(RequestBody body) {
        return ApiClient.getGatewayApi().postRequest(body);
    }
}
