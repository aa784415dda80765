/* Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps.e). */
package com.google.android.gms.maps;

public interface e {
    void onMapReady(c googleMap);
}
