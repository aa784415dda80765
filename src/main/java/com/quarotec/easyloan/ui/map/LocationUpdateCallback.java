/*
 * Location-services callback given to requestLocationUpdates by the map screen; each result only
 * goes to the superclass, so no marker or address text changes because of it.
 */
package com.quarotec.easyloan.ui.map;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationUpdateCallback extends LocationCallback {

    final MapsActivity activity;

    LocationUpdateCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Passes the result to the superclass unchanged.
        super.onLocationResult(locationResult);
    }
}
