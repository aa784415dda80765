/* Stand-in for Google Play services' LocationResult (com.google.android.gms.location): the fixes
   handed to a LocationCallback, oldest first. */
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

/**
 * There is no getLastLocation, unlike the real class.
 */
public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
