/*
 * Implements the job model by passing each request body unchanged to the gateway API.
 * submitCommitFlow maps to the gateway's commitSegment call. No response handling happens here, so
 * callers get the raw string observable.
 */
package com.quarotec.easyloan.ui.job;

import com.quarotec.easyloan.api.ApiClient;
import com.quarotec.easyloan.mvp.base.HttpModelImpl;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 工作信息界面的网络请求具体实现类
 */

public class JobModel extends HttpModelImpl implements JobContract.Model {

    @Override
    public Observable<String> fetchOptions(RequestBody body) {
        return ApiClient.getGatewayApi().fetchOptions(body);
    }

    @Override
    public Observable<String> postJobInfo(RequestBody body) {
        return ApiClient.getGatewayApi().postJobInfo(body);
    }

    @Override
    public Observable<String> submitCommitFlow(RequestBody body) {
        return ApiClient.getGatewayApi().commitSegment(body);
    }
}
