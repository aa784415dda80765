/*
 * Supplies the two network calls the bank presenter uses, each returning the gateway reply as an
 * Observable string; requestCard carries both card submission and certification.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Both calls go through the client returned by ApiClient.getGatewayApi(); only the
 * endpoint differs.
 */
public class BankAccountModel extends HttpModelImpl implements BankAccountContract.Model {

    @Override
    public Observable<String> submitRequest(RequestBody requestBody) {
        return ApiClient.getGatewayApi().requestCard(requestBody);
    }

    @Override
    public Observable<String> fetchOptions(RequestBody requestBody) {
        return ApiClient.getGatewayApi().requestOption(requestBody);
    }
}
