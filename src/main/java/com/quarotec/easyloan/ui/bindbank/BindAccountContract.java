/*
 * Defines the bind-account view's four outcome callbacks (failure with a message, add success,
 * bind success with the raw reply, and timeout) and a model that posts a request body.
 */
package com.quarotec.easyloan.ui.bindbank;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface BindAccountContract {
  interface BindAccountView extends LoadingView {
    void bindBankCardFail(String errorMsg);

    void addBankCardSuccess();

    void bindBankCardSuccess(String response);

    void bindBankCardTimeOut();
  }

  interface BindAccountModel extends HttpModel {
    Observable<String> requestBindAccount(RequestBody body);
  }
}
