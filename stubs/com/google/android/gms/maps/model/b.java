/* Stand-in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps.model.b): a(resId)
   a marker image from a drawable resource. */
package com.google.android.gms.maps.model;

public final class b {
    private b() {
    }

    public static a a(int resourceId) {
        return new a(resourceId);
    }
}
