/*
 * Model for the card list: forwards the prepared request body unchanged to the gateway API's
 * card-list call and returns that Observable as is.
 */
package com.quarotec.easyloan.ui.banklist;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BankListModelImpl extends HttpModelImpl implements BankListContract.BankListModel {

  @Override public Observable<String> requestBankList(RequestBody body) {
    return ApiClient.getGatewayApi().requestCardList(body);
  }
}
