/* Stand-in for Google Play services' LocationCallback (com.google.android.gms.location.c): a(result)
   receives the location updates requested with it; by default it does nothing. */
package com.google.android.gms.location;

public abstract class c {
    public void a(LocationResult locationResult) {
    }
}
