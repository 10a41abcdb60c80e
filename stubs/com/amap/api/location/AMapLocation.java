// Stand-in for the AMap (Gaode) location SDK (not served; needs native code and the vendor's
// location cloud): hands on to Android's LocationManager, called members only.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix as the SDK reports it: an android.location.Location plus an error code (0 on success)
 * and the city. The city is what the device's Geocoder knows for the point, empty when it knows
 * nothing.
 */
public class AMapLocation extends Location {
    /** Success. */
    public static final int LOCATION_SUCCESS = 0;
    /** The SDK's code for a missing location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode = LOCATION_SUCCESS;
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }
}
