/*
 * Contract for posting a request body and observing the response text.
 */
package com.quarotec.easyloan.mvp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface HttpModel {
    Observable<String> postRequest(RequestBody body);
}
