// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Converts between screen pixels of the map view and points, with the Web-Mercator projection
 * of 256-pixel tiles the SDK uses, around the current camera target at the view's centre (tilt
 * and bearing are not drawn, so they are left out).
 */
public final class Projection {
    static final double TILE_SIZE = 256.0;

    private final CameraPosition camera;
    private final int viewWidth;
    private final int viewHeight;

    Projection(CameraPosition camera, int viewWidth, int viewHeight) {
        this.camera = camera;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public LatLng fromScreenLocation(Point point) {
        double world = TILE_SIZE * Math.pow(2, camera.zoom);
        double cx = (camera.target.longitude + 180.0) / 360.0 * world;
        double cy = mercatorY(camera.target.latitude) * world;
        double x = cx + (point.x - viewWidth / 2.0);
        double y = cy + (point.y - viewHeight / 2.0);
        return new LatLng(latitudeOf(y / world), x / world * 360.0 - 180.0);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = TILE_SIZE * Math.pow(2, camera.zoom);
        double cx = (camera.target.longitude + 180.0) / 360.0 * world;
        double cy = mercatorY(camera.target.latitude) * world;
        double dLon = latLng.longitude - camera.target.longitude;
        if (dLon > 180) dLon -= 360;
        if (dLon < -180) dLon += 360;
        double x = dLon / 360.0 * world + viewWidth / 2.0;
        double y = mercatorY(latLng.latitude) * world - cy + viewHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** Mercator y of a latitude as a fraction of the world height, 0 at the top. */
    static double mercatorY(double latitude) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
