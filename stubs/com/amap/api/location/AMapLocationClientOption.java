// Stand-in for the AMap (Gaode) location SDK (not served; needs native code and the vendor's
// location cloud): hands on to Android's LocationManager, called members only.
package com.amap.api.location;

/** Settings of an AMapLocationClient. */
public class AMapLocationClientOption {
    /** Which sources a client uses. */
    public enum AMapLocationMode {
        /** Network only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS and network. */
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;
    private boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    /** Time between reports in milliseconds; the SDK's minimum is 1000. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    /** Whether the last known device location may be reported before a fresh fix. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }
}
