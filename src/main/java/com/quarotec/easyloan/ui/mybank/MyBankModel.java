/*
 * Sends the bank-card query body to the shared gateway API and returns the raw reply as an
 * Observable string.
 */
package com.quarotec.easyloan.ui.mybank;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class MyBankModel extends HttpModelImpl implements MyBankContract.Model {

    @Override
    public Observable<String> fetchBankList(RequestBody body) {
        return ApiClient.getGatewayApi().postRequest(body);
    }

}
