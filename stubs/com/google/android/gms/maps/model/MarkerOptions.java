/* Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model): a marker's position,
   draggable flag, title and icon. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    boolean draggable;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        // A null position is kept here, while Google Maps throws IllegalArgumentException.
        this.position = position;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
