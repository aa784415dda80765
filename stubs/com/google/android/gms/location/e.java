/* Stand-in for Google Play services' LocationServices (com.google.android.gms.location.e): a is the
   API to build a GoogleApiClient with, b the fused location provider (on Android's LocationManager). */
package com.google.android.gms.location;

public final class e {
    public static final com.google.android.gms.common.api.a a =
            new com.google.android.gms.common.api.a("LocationServices.API");
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();

    private e() {
    }
}
