/* Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): a marker placed on the
   map from MarkerOptions. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final boolean draggable;
    private final BitmapDescriptor icon;

    /**
     * Google Maps has no MarkerOptions constructor; real markers come from GoogleMap.addMarker.
     */
    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.draggable = options.draggable;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
