// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point found for an address text. */
public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
