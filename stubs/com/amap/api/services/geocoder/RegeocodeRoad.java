// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A road near a reverse-geocoded point. */
public class RegeocodeRoad {
    private final String name;
    private final LatLonPoint latLngPoint;
    private final float distance;

    public RegeocodeRoad(String name, LatLonPoint latLngPoint, float distance) {
        this.name = name;
        this.latLngPoint = latLngPoint;
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLngPoint() {
        return latLngPoint;
    }

    /** Metres from the queried point. */
    public float getDistance() {
        return distance;
    }
}
