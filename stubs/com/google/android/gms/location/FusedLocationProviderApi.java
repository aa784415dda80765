/* Stand-in for Google Play services' fused location provider (LocationServices.FusedLocationApi).
   It hands on to Android's LocationManager: getLastLocation gives the newest last known fix of all
   providers, requestLocationUpdates sends updates from the enabled providers (only the passive one
   for PRIORITY_NO_POWER) to the callback on the main thread, removeLocationUpdates removes them.
   Without location permission LocationManager throws SecurityException, as the real API does. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationCallback callback) {
        // There is no check that the client is connected; the real API throws
        // IllegalStateException when it is not.
        final LocationManager manager = manager(client);
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        removeLocationUpdates(client, callback);
        List<String> providers = new ArrayList<>();
        for (String provider : manager.getProviders(true)) {
            // The passive provider only for PRIORITY_NO_POWER, every other enabled provider else.
            if ((request.priority == LocationRequest.PRIORITY_NO_POWER)
                    == LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        for (String provider : providers) {
            // fastestInterval is never read, and every priority but PRIORITY_NO_POWER uses the
            // same providers, where the fused provider throttles to the fastest interval and picks
            // sources by priority.
            manager.requestLocationUpdates(provider, request.interval, 0f, listener, Looper.getMainLooper());
        }
        client.addRegistration(callback, () -> manager.removeUpdates(listener));
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationCallback callback) {
        Runnable unregister = client.removeRegistration(callback);
        if (unregister != null) {
            unregister.run();
        }
    }
}
