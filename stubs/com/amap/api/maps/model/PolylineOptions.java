// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Builder-style description of a polyline, handed to AMap.addPolyline. */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        if (points != null) {
            for (LatLng p : points) {
                this.points.add(p);
            }
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
