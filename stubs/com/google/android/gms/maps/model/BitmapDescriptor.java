/* Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model): the image a
   marker is drawn with, here a drawable resource. */
package com.google.android.gms.maps.model;

/**
 * The real class offers no getResourceId.
 */
public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
