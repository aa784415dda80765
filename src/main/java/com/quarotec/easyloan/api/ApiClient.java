/*
 * Hands out one shared Retrofit proxy for each service interface, built from the inherited
 * getRetrofit() the first time it is asked for and reused afterwards.
 */
package com.quarotec.easyloan.api;

import com.quarotec.easyloan.api.service.AnalysisApi;
import com.quarotec.easyloan.api.service.GatewayApi;
import com.quarotec.easyloan.net.RetrofitClient;

public class ApiClient extends RetrofitClient {

    private static GatewayApi gatewayApi;
    private static AnalysisApi analysisApi;

    public static GatewayApi getGatewayApi() {
        // Because of this null check, getRetrofit() is used only once per service, so a Retrofit
        // instance created later never reaches a proxy that is already cached.
        if (gatewayApi == null) {
            gatewayApi = getRetrofit().create(GatewayApi.class);
        }
        return gatewayApi;
    }

    public static AnalysisApi getAnalysisApi() {
        if (analysisApi == null) {
            analysisApi = getRetrofit().create(AnalysisApi.class);
        }
        return analysisApi;
    }
}
