/* Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model.a): the image a
   marker is drawn with, here a drawable resource. */
package com.google.android.gms.maps.model;

public final class a {
    final int resourceId;

    a(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
