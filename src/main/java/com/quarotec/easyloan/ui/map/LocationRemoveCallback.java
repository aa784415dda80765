/*
 * Location-services callback passed to removeLocationUpdates by the map screen; it keeps the
 * activity reference and forwards each result to the superclass.
 */
package com.quarotec.easyloan.ui.map;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationRemoveCallback extends LocationCallback {

    final MapsActivity activity;

    LocationRemoveCallback(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // Defers entirely to the library's default handling of the result.
        super.onLocationResult(locationResult);
    }
}
