// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi.model;

/** The vehicle's position during navigation. Speed is in km/h, bearing in degrees, time in ms. */
public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float bearing;
    private final float speed;
    private final float accuracy;
    private final long time;

    public AMapNaviLocation(NaviLatLng coord, float bearing, float speed, float accuracy, long time) {
        this.coord = coord;
        this.bearing = bearing;
        this.speed = speed;
        this.accuracy = accuracy;
        this.time = time;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
