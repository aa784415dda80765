/* Stand-in for Google Play services' LocationServices (com.google.android.gms.location): API to
   build a GoogleApiClient with, FusedLocationApi the fused location provider (on Android's
   LocationManager). */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
