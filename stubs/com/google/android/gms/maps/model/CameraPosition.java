/* Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model): a is the target the
   camera looks at, b the zoom level. */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng a;
    public final float b;

    public CameraPosition(LatLng target, float zoom) {
        this.a = target;
        this.b = zoom;
    }
}
