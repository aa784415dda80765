/* Part of the Google Maps stand-in (com.google.android.gms.maps): the plain view that shows the map
   of a GoogleMap. No tiles are drawn; it shows the camera target as a cross at its centre and
   the markers around it on a Web Mercator projection, and dragging it moves the camera. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

class MapSurface extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;
    private float lastX;
    private float lastY;

    MapSurface(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xe8, 0xee, 0xe0));
    }

    void setMap(GoogleMap map) {
        this.map = map;
    }

    private double worldSize(float zoom) {
        return 256.0 * Math.pow(2.0, zoom) * getResources().getDisplayMetrics().density;
    }

    private double[] project(LatLng latLng, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latLng.latitude))));
        double x = (latLng.longitude + 180.0) / 360.0 * world;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }

    private LatLng unproject(double x, double y, double world) {
        double lng = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        double world = worldSize(camera.zoom);
        double[] centre = project(camera.target, world);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f);
        canvas.drawLine(cx - 20, cy, cx + 20, cy, paint);
        canvas.drawLine(cx, cy - 20, cx, cy + 20, paint);
        paint.setColor(Color.RED);
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            double[] p = project(marker.getPosition(), world);
            // Every marker gets the same red dot, whatever options it was made with.
            canvas.drawCircle((float) (cx + p[0] - centre[0]), (float) (cy + p[1] - centre[1]), 12f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return false;
        }
        // Dragging only pans: pinch and double-tap zoom and rotation are not handled, so zoom
        // changes only through moveCamera.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                CameraPosition camera = map.getCameraPosition();
                double world = worldSize(camera.zoom);
                double[] centre = project(camera.target, world);
                map.moveTo(unproject(centre[0] - (event.getX() - lastX), centre[1] - (event.getY() - lastY), world),
                        camera.zoom);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                map.cameraMoveEnded();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
