// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

import java.util.List;

/** A polyline on an AMap, as added by addPolyline. */
public final class Polyline {
    private final List<Polyline> owner;

    public Polyline(List<Polyline> owner) {
        this.owner = owner;
    }

    /** Takes the line off the map it was added to. */
    public void remove() {
        owner.remove(this);
    }
}
