/*
 * Adds an Accept header to every outgoing request and otherwise passes the request down the chain
 * unchanged.
 */
package com.quarotec.easyloan.api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for JSON on every request; the gateway answers JSON only. The body's own media type sets
 * Content-Type.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept value the caller already set rather than adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
