/* Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps.c): the state of the plain map
   view (MapSurface) - camera target and zoom, markers, my-location layer. a(boolean) my location
   (SecurityException without location permission), a(c.a) camera-idle listener, b() clear markers,
   a(CameraUpdate) move the camera, a(MarkerOptions) add a marker, a() the camera position. The idle
   listener hears of every camera move, by code or by dragging the view, once it has ended. */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c {

    /** OnCameraIdleListener */
    public interface a {
        void onCameraIdle();
    }

    private final Context context;
    private final MapSurface surface;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<com.google.android.gms.maps.model.c> markers = new ArrayList<>();
    private LatLng target = new LatLng(0.0, 0.0);
    private float zoom = 2.0f;
    private boolean myLocationEnabled;
    private a cameraIdleListener;

    c(Context context, MapSurface surface) {
        this.context = context;
        this.surface = surface;
    }

    /** setMyLocationEnabled */
    public void a(boolean enabled) {
        if (enabled && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** setOnCameraIdleListener */
    public void a(a listener) {
        cameraIdleListener = listener;
    }

    /** clear: removes every marker. */
    public void b() {
        markers.clear();
        surface.invalidate();
    }

    /** moveCamera */
    public void a(com.google.android.gms.maps.a update) {
        moveTo(update.target, update.zoom);
        cameraMoveEnded();
    }

    /** addMarker */
    public com.google.android.gms.maps.model.c a(MarkerOptions options) {
        com.google.android.gms.maps.model.c marker = new com.google.android.gms.maps.model.c(options);
        markers.add(marker);
        surface.invalidate();
        return marker;
    }

    /** getCameraPosition */
    public CameraPosition a() {
        return new CameraPosition(target, zoom);
    }

    public List<com.google.android.gms.maps.model.c> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    void moveTo(LatLng newTarget, float newZoom) {
        target = newTarget;
        zoom = Math.max(2.0f, Math.min(21.0f, newZoom));
        surface.invalidate();
    }

    void cameraMoveEnded() {
        handler.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }
}
