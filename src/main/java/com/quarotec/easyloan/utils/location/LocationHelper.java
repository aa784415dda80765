/*
 * Gets one location fix and reports it once through LocationCallback. startLocating first uses the
 * newest last-known location across enabled providers. If there is none, it asks every enabled
 * non-passive provider for updates on the main looper and arms a timeout. Whichever comes first, a
 * fix through deliver or a failure through fail, checks and clears the locating flag and calls
 * stopLocating, which removes both the listener and the timeout, so the run calls back only once.
 * The fix becomes an Address by reverse geocoding, and it always keeps its latitude and longitude.
 */
package com.quarotec.easyloan.utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * 定位: 先取最近一次已知位置, 没有则向可用的定位源请求一次更新, 超时即失败.
 * 得到位置后用 Geocoder 逆地理编码成 Address.
 */
public class LocationHelper {

    /**
     * 15 * 1000 ms gives 15 seconds between the update request and failure when no fix arrives.
     */
    private static final long TIMEOUT_MILLIS = 15 * 1000;

    private final Context context;
    private final LocationManager locationManager;
    /**
     * A main-looper handler, so the timeout runs on the same thread that receives the location
     * updates.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationCallback callback;
    /**
     * True only between startLocating and the first deliver, fail or stopLocating; deliver and
     * fail return early while it is false.
     */
    private boolean locating;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            fail();
        }
    };

    public LocationHelper(Context context) {
        // Keeps the application context when there is one, so a long-lived helper does not hold on
        // to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位, 结果通过 callback 返回一次
     */
    public void startLocating(LocationCallback callback) {
        // Cancels any earlier run first, so its pending updates and timeout cannot reach the new
        // callback.
        stopLocating();
        this.callback = callback;
        this.locating = true;
        // onLocationStart always comes before the result, even when the result is an immediate
        // failure.
        callback.onLocationStart();
        if (locationManager == null || !hasPermission()) {
            fail();
            return;
        }
        try {
            // true limits the list to enabled providers; an empty list leaves requested false
            // below, which leads to fail.
            List<String> providers = locationManager.getProviders(true);
            Location last = null;
            for (String provider : providers) {
                Location l = locationManager.getLastKnownLocation(provider);
                // Picks the most recent fix by timestamp; for example, gps at time 1000 and
                // network at 2000 gives the network fix. The fix's age is not checked.
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                deliver(last);
                return;
            }
            boolean requested = false;
            for (String provider : providers) {
                // The passive provider only relays fixes requested by others, so it does not count
                // as a real request.
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                // With zero minimum time and distance, the first update ends the run through
                // deliver.
                locationManager.requestLocationUpdates(provider, 0, 0, locationListener, Looper.getMainLooper());
                requested = true;
            }
            if (!requested) {
                fail();
                return;
            }
            handler.postDelayed(timeout, TIMEOUT_MILLIS);
        } catch (SecurityException e) {
            fail();
        }
    }

    /**
     * 停止定位, 之后不再回调
     */
    public void stopLocating() {
        locating = false;
        handler.removeCallbacks(timeout);
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException ignored) {
            }
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        if (!locating) {
            return;
        }
        // Clearing state before calling out lets the callback start a new run without this one
        // interfering.
        LocationCallback cb = callback;
        stopLocating();
        cb.onLocationFound(toAddress(location));
    }

    private void fail() {
        if (!locating) {
            return;
        }
        LocationCallback cb = callback;
        stopLocating();
        cb.onLocationFailed();
    }

    private Address toAddress(Location location) {
        Address address = null;
        if (Geocoder.isPresent()) {
            try {
                // Asks for at most one result. The geocoder call is synchronous and runs on
                // whatever thread delivered the fix.
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    address = list.get(0);
                }
            } catch (Exception ignored) {
                // 逆地理编码失败时只保留经纬度
            }
        }
        if (address == null) {
            address = new Address(Locale.getDefault());
        }
        // Coordinates are set even on a geocoded address, so callers always find the exact fix.
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        return address;
    }
}
