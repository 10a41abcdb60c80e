// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

/** A road near a reverse-geocoded point. */
public class RegeocodeRoad {
    private final String name;

    public RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
