/*
 * Declares one call that posts a caller-built body to the log-collection path and emits the reply
 * as a String.
 */
package com.quarotec.easyloan.api.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnalysisApi {

    @POST("api/analysis/log/collection.do")
    Observable<String> postAnalysisLog(@Body RequestBody body);
}
