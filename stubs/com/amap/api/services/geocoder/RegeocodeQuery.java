// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A reverse geocode request: a point, a search radius in metres and its coordinate type. */
public class RegeocodeQuery {
    private LatLonPoint point;

    /** latLonType is "autonavi" or "gps"; radius and type are not used (the answer is the point itself). */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
