// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse geocode request: a point, a search radius in metres and its coordinate type. */
public class RegeocodeQuery {
    private LatLonPoint point;
    private float radius;
    private String latLonType;

    /** latLonType is GeocodeSearch.AMAP ("autonavi") or GeocodeSearch.GPS ("gps"). */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }
}
