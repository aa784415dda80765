/*
 * Supplies the reset-password model: its one request method posts the given body through the
 * shared gateway API and returns the response as an observable of strings.
 */
package com.quarotec.easyloan.ui.repwd;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ResetPwdModel extends HttpModelImpl implements ResetSignPwdContract.Model{
    @Override
    public Observable<String> requestVerCode(RequestBody requestBody) {
         return ApiClient.getGatewayApi().postRequest(requestBody);
    }
}
