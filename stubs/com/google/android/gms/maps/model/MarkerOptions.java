/* Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps.model): a(LatLng) position,
   a(boolean) draggable, a(String) title, a(BitmapDescriptor) icon. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    boolean draggable;
    String title;
    a icon;

    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions a(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions a(a icon) {
        this.icon = icon;
        return this;
    }
}
