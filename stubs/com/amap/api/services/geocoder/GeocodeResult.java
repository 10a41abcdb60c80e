// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** Answer to a forward geocode: the points found for the address. */
public class GeocodeResult {
    private final List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(List<GeocodeAddress> list) {
        this.geocodeAddressList = list == null ? new ArrayList<GeocodeAddress>() : list;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
