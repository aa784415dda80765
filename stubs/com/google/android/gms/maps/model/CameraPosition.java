/* Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model): the target the camera
   looks at and the zoom level. */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * Google Maps' constructor also takes tilt and bearing, and rejects a null target.
     */
    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
