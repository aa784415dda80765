/*
 * Sends every post request to the analysis API's log endpoint from ApiClient, whatever the body
 * holds.
 */
package com.quarotec.easyloan.mvp.base;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.HttpModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class HttpModelImpl implements HttpModel {

    @Override
    public Observable<String> postRequest(RequestBody body) {
        return ApiClient.getAnalysisApi().postAnalysisLog(body);
    }
}
