/* Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps.b): a(LatLng, zoom)
   moves the camera to a target at a zoom level. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    private b() {
    }

    public static a a(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}
