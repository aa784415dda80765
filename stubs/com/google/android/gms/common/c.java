/* Stand-in for Google Play services' availability check (com.google.android.gms.common.c,
   GoogleApiAvailability): a() the instance, a(context) the status code, 0 meaning available. The
   location and maps stand-ins beside it stand on Android's own services, so they are there
   wherever a LocationManager is. */
package com.google.android.gms.common;

import android.content.Context;

public class c {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public int a(Context context) {
        return context.getSystemService(Context.LOCATION_SERVICE) != null ? SUCCESS : SERVICE_MISSING;
    }
}
