/* Stand-in for Google Play services' LocationCallback (com.google.android.gms.location):
   onLocationResult receives the location updates requested with it; by default it does nothing. */
package com.google.android.gms.location;

/**
 * There is no onLocationAvailability, unlike the real class.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
