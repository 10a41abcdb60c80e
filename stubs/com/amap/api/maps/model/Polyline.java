// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline on an AMap, as added by addPolyline. */
public final class Polyline {
    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final List<Polyline> owner;

    public Polyline(String id, PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public String getId() {
        return id;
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

    /** Takes the line off the map it was added to. */
    public void remove() {
        owner.remove(this);
    }
}
