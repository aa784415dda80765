/*
 * Sends each request body to the gateway's card-bind call; the presenter's result queries and
 * certification requests both go through it.
 */
package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BindAccountModelImpl extends HttpModelImpl
    implements BindAccountContract.BindAccountModel {
  @Override public Observable<String> requestBindAccount(RequestBody body) {
    return ApiClient.getGatewayApi().requestCardBind(body);
  }
}
