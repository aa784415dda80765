/*
 * Posts the given body to the shared gateway API and returns the raw reply; both the message query
 * and the update request go through it.
 */
package com.quarotec.easyloan.ui.notify;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class NotifyModel extends HttpModelImpl implements NotifyContract.Model {

    @Override
    public Observable<String> fetchNotifyList(RequestBody body) {
        return ApiClient.getGatewayApi().postRequest(body);
    }

}
