/* Stand-in for Google Play services' availability check (com.google.android.gms.common.GoogleApiAvailability):
   isGooglePlayServicesAvailable answers ConnectionResult.SUCCESS or SERVICE_MISSING. The location
   and maps stand-ins beside it stand on Android's own services, so they are there wherever a
   LocationManager is. */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Only these two codes come back; the real check can also report codes such as
        // SERVICE_DISABLED.
        return context.getSystemService(Context.LOCATION_SERVICE) != null
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
