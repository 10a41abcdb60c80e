// Stand-in for the AMap (Gaode) location SDK (not served; needs native code and the vendor's
// location cloud): hands on to Android's LocationManager, called members only.
package com.amap.api.location;

/** Receives the fixes (and failures, errorCode != 0) of an AMapLocationClient, on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
