package com.quarotec.easyloan.api.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every postGateway variant posts to the same path, so they differ only by name.
 */
public interface GatewayApi {

    @POST("api/gateway.do")
    Observable<String> postGateway(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayB(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayC(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayD(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayE(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayF(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayG(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayH(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayI(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayJ(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayK(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayL(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayM(@Body RequestBody body);

    @POST("api/gateway.do")
    Observable<String> postGatewayN(@Body RequestBody body);

    @GET
    Observable<String> geocode(@Url String url, @Query("latlng") String latLng,
            @Query("key") String key);
}
