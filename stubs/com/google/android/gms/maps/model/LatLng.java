/* Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model): a is the latitude, b the
   longitude, in degrees. */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        this.a = Math.max(-90.0, Math.min(90.0, latitude));
        double lng = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        this.b = lng == -180.0 && longitude > 0 ? 180.0 : lng;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + a + "," + b + ")";
    }
}
