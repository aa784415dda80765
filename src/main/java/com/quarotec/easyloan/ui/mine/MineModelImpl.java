/*
 * Posts any given request body to the shared gateway API; the shown callers differ only in the
 * body's method field.
 */
package com.quarotec.easyloan.ui.mine;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MineModelImpl extends HttpModelImpl
        implements MineContract.MineModel {


    @Override
    public Observable<String> requestLogin(RequestBody body) {
        return ApiClient.getGatewayApi().request(body);
    }
}
