/* Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps): newLatLngZoom moves
   the camera to a target at a zoom level. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only newLatLngZoom is offered, unlike the real factory.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
