/* Stand-in for Google Maps' LatLng (com.google.android.gms.maps.model): latitude and longitude in
   degrees. */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        double lng = ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        // Positive inputs that wrap to -180 become 180 here, while Google Maps keeps -180.
        this.longitude = lng == -180.0 && longitude > 0 ? 180.0 : lng;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
