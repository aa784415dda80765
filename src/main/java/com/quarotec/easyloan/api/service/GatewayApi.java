/*
 * Declares the gateway calls. Every POST method sends a caller-built RequestBody to one relative
 * path, which Retrofit resolves against its base URL, and emits the raw response text. The
 * operation the server performs therefore depends only on what the body contains, not on which
 * method is called. With an RxJava call adapter, each returned Observable sends its request when
 * it is subscribed to, and sends it again for each new subscription. geocode is the one GET call,
 * and it takes its full address from its argument.
 */
package com.quarotec.easyloan.api.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every gateway method posts to the same path, so they differ only by name.
 */
public interface GatewayApi {

    /**
     * The other POST methods have the same signature, so any one of them can carry any body; a new
     * operation needs only a new name here.
     */
    @POST("api/gateway.do")
    Observable<String> postRequest(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> queryOptions(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> submitInfo(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestCard(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> queryLoanHistory(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestPaymentCode(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestProduct(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestTrial(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestVerify(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestCommit(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestLoanState(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestOption(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestCardSubmit(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestCardList(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestCardBind(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> requestAuthVerify(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> queryOcrInfo(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> queryLoan(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postJobInfo(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> fetchOptions(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> commitSupplementData(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> commitSegment(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> commitIdentity(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> commitFaceData(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> commitData(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> uploadImages(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> submitPassword(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> saveInfo(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postData(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postSubmit(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postQuery(@Body RequestBody body);

    /**
     * The most generic entry point; the body alone carries the request.
     */
    @POST("api/gateway.do")
    Observable<String> request(@Body RequestBody body);

    @GET
    Observable<String> geocode(@Url String url, @Query("latlng") String latLng,
            @Query("key") String key);
}
