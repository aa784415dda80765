/*
 * Declares the two sides of the bank screen. The model returns each server call as an Observable
 * of the raw response string, and the view receives, as callbacks, the outcomes that the
 * presenter's observers route to it.
 */
package com.quarotec.easyloan.ui.bank;

import com.quarotec.easyloan.mvp.HttpModel;
import com.quarotec.easyloan.mvp.LoadingView;
import com.quarotec.easyloan.weight.common.SingleLineView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

public interface BankAccountContract {
    interface Model extends HttpModel {
        Observable<String> submitRequest(RequestBody requestBody);
        Observable<String> fetchOptions(RequestBody requestBody);
    }

    interface View extends LoadingView {
        void goToSetPassWord(String response);
        void handleOptions(String result, String requestType, SingleLineView fieldView);
        void handleAddBankCardSuccess();
        void bankCardWithWaiting(JSONObject object, String type, String requestNo);
    }
}
