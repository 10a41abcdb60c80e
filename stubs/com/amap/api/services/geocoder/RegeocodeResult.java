// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

/** Answer to a reverse geocode: the address found. */
public class RegeocodeResult {
    private final RegeocodeAddress regeocodeAddress;

    public RegeocodeResult(RegeocodeAddress address) {
        this.regeocodeAddress = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return regeocodeAddress;
    }
}
