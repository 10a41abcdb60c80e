// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

/** How the map draws the device's own location (nothing is drawn here, so nothing is kept). */
public final class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
