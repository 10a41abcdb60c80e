// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** Makes camera moves. */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                return position;
            }
        };
    }

    /**
     * Centres the bounds and picks the largest zoom at which they fit in the view, less the
     * padding (in pixels) on every side. Tilt and bearing go back to 0, as in the SDK.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight) {
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                double lonSpan = east - west;
                if (lonSpan < 0) {
                    lonSpan += 360;
                }
                double ySouth = Projection.mercatorY(bounds.southwest.latitude);
                double yNorth = Projection.mercatorY(bounds.northeast.latitude);
                double yCenter = (ySouth + yNorth) / 2;
                LatLng center = new LatLng(Projection.latitudeOf(yCenter), west + lonSpan / 2);
                double width = Math.max(1, viewWidth - 2 * padding);
                double height = Math.max(1, viewHeight - 2 * padding);
                double zoomX = lonSpan <= 0 ? 20 : log2(width * 360.0 / (lonSpan * Projection.TILE_SIZE));
                double ySpan = Math.abs(ySouth - yNorth);
                double zoomY = ySpan <= 0 ? 20 : log2(height / (ySpan * Projection.TILE_SIZE));
                float zoom = (float) Math.min(zoomX, zoomY);
                return new CameraPosition(center, zoom, 0, 0);
            }
        };
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
