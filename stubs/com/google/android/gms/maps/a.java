/* Stand-in for Google Maps' CameraUpdate (com.google.android.gms.maps.a): where to move the camera
   (target and zoom). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class a {
    final LatLng target;
    final float zoom;

    a(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
