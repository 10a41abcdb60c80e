/*
 * Static helpers that shift WGS-84 points into GCJ-02 inside a fixed latitude/longitude box, read
 * a signed position from EXIF GPS tags, and turn metre and second counts into short display
 * strings. toGcj02 is the only caller here of isOutsideChina, transformLat and transformLng, and
 * parseExifLatLng calls dmsToDegrees once for each axis. The formatting methods share no state:
 * formatMeters and formatDistance switch to kilometres above 1000 m, while formatDistanceCoarse
 * rounds more coarsely and uses Chinese unit suffixes.
 */
package com.meltadex.ucar.app.location;

import android.media.ExifInterface;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;

/**
 * Coordinate conversion and distance/duration formatting helpers.
 */
public class GeoUtils {
    private static double eccentricitySq = 0.00669342162296594323;
    private static double earthRadiusKm = 6378.137; // km
    private static double earthSemiMajorAxis = 6378245.0; // 半长轴

    /**
     * The box edges are exclusive, so a point lying exactly on an edge counts as inside and is
     * shifted.
     */
    public static boolean isOutsideChina(double lat, double lon) {
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * Shifts a WGS-84 point to GCJ-02; points outside China are returned unchanged.
     */
    public static LatLng toGcj02(LatLng in) {
        double lat = in.latitude;
        double lon = in.longitude;
        if (isOutsideChina(lat, lon)) {
            return new LatLng(lat, lon);
        }
        double dLon = transformLng(lon - 105.0, lat - 35.0);
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic holds W² = 1 − e²·sin²(lat), which both radii of curvature below reuse.
        magic = 1 - eccentricitySq * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The raw offsets are in metres and are divided by metres per degree to get degrees: the
        // meridian radius a(1−e²)/W³ for latitude, and the prime-vertical radius a/W scaled by
        // cos(lat) for longitude.
        dLat = (dLat * 180.0) / ((earthSemiMajorAxis * (1 - eccentricitySq)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (earthSemiMajorAxis / sqrtMagic * Math.cos(radLat) * Math.PI);
        double mgLat = lat + dLat;
        double mgLon = lon + dLon;
        return new LatLng(mgLat, mgLon);
    }

    /**
     * @param exif Loaded from {@link ExifInterface} obj
     * @return LatLng or null if not found.
     */
    public static LatLng parseExifLatLng(ExifInterface exif) {
        String lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
        String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
        String lng = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
        String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        // All four tags must be present; if any one is missing, the method returns null rather
        // than a partial point.
        if ((lat != null) && (latRef != null) && (lng != null) && (lngRef != null)) {
            // Any reference other than N or E makes the value negative. Each value passes through
            // float before it is widened back to double.
            double latitude = latRef.equals("N") ? (double) dmsToDegrees(lat).floatValue() : 0.0F - dmsToDegrees(lat).floatValue();
            double longitude = lngRef.equals("E") ? (double) dmsToDegrees(lng).floatValue() : 0.0F - dmsToDegrees(lng).floatValue();
            return new LatLng(latitude, longitude);
        }
        return null;
    }

    /**
     * Converts an EXIF "d/1,m/1,s/100" rational triple to decimal degrees.
     */
    private static Float dmsToDegrees(String dms) {
        // For example, "30/1,15/1,3000/100" gives 30 + 15/60 + 30/3600 = 30.2583 degrees. Fewer
        // than three comma parts, or a part without '/', throws ArrayIndexOutOfBoundsException,
        // and a non-numeric part throws NumberFormatException.
        String[] DMS = dms.split(",", 3);

        String[] stringD = DMS[0].split("/", 2);
        Double D0 = new Double(stringD[0]);
        Double D1 = new Double(stringD[1]);
        Double FloatD = D0 / D1;

        String[] stringM = DMS[1].split("/", 2);
        Double M0 = new Double(stringM[0]);
        Double M1 = new Double(stringM[1]);
        Double FloatM = M0 / M1;

        String[] stringS = DMS[2].split("/", 2);
        Double S0 = new Double(stringS[0]);
        Double S1 = new Double(stringS[1]);
        Double FloatS = S0 / S1;

        return new Float(FloatD + (FloatM / 60) + (FloatS / 3600));
    }

    // Latitude offset term of the GCJ-02 shift; called with (longitude - 105, latitude - 35).
    public static double transformLat(double lat, double lon) {
        double ret = -100.0 + 2.0 * lat + 3.0 * lon + 0.2 * lon * lon + 0.1 * lat * lon + 0.2 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * Math.PI) + 20.0 * Math.sin(2.0 * lat * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lon * Math.PI) + 40.0 * Math.sin(lon / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lon / 12.0 * Math.PI) + 320 * Math.sin(lon * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    // Longitude offset term of the GCJ-02 shift; called with (longitude - 105, latitude - 35).
    public static double transformLng(double lat, double lon) {
        double ret = 300.0 + lat + 2.0 * lon + 0.1 * lat * lat + 0.1 * lat * lon + 0.1 * Math.sqrt(Math.abs(lat));
        ret += (20.0 * Math.sin(6.0 * lat * Math.PI) + 20.0 * Math.sin(2.0 * lat * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lat / 12.0 * Math.PI) + 300.0 * Math.sin(lat / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    public static String formatMeters(float meters) {
        String ret;
        // The test is strictly greater than 1000, so 1000 gives "1000m" and 1500 is shown as 1.5
        // with the km suffix. Smaller values are truncated, so 999.9 gives "999m".
        if (meters > 1000) {
            ret = String.format("%.1f", meters / 1000.0f) + "km";
        } else {
            int val = (int) meters;
            ret = val + "m";
        }
        return ret;
    }

    public static String formatDuration(int sec) {
        String ret;
        // This branch needs more than 3600 s: 3725 gives 1 hour 2 minutes, while exactly 3600
        // falls through to 60 minutes. Leftover seconds are dropped above one minute.
        if (sec > 3600) {
            ret = sec / 3600 + "小时" + sec % 3600 / 60 + "分钟";
        } else if (sec >= 60) {
            ret = sec / 60 + "分钟";
        } else {
            ret = sec + "秒";
        }
        return ret;
    }

    public static String formatDistance(LatLng ll1, LatLng ll2) {
        // The straight-line distance comes from the AMap SDK and is formatted with the same
        // thresholds as formatMeters.
        double meters = AMapUtils.calculateLineDistance(ll1, ll2);
        String ret;
        int kilo = 1000;
        if (meters > kilo) {
            ret = String.format("%.1f", meters / (float) kilo) + "km";
        } else {
            int val = (int) meters;
            ret = val + "m";
        }
        return ret;
    }

    public static String formatDistanceCoarse(int meters) {
        final int factor1 = 10, factor2 = 50;
        final int kilo = 1000, d1 = 10000, weNeed = 100;
        String ret;
        // Above 10000 m the kilometres are truncated to a whole number (12345 gives 12). From 1001
        // to 10000 m one decimal is shown (2340 gives 2.3).
        if (meters > d1) {
            ret = meters / kilo + "公里";
        } else if (meters > kilo) {
            DecimalFormat df = new DecimalFormat("##0.0");
            ret = df.format((float) meters / (float) kilo) + "公里";
        } else if (meters > weNeed) {
            // From 101 to 1000 m the value rounds down to a multiple of 50: 149 gives 100, and
            // 1000 stays 1000.
            ret = (meters / factor2) * factor2 + "米";
        } else {
            // Up to 100 m the value rounds down to a multiple of 10 (95 gives 90). A result of 0,
            // which covers 0 to 9 m, is shown as 10, so a nearby point never reads as zero.
            int place = (meters / factor1) * factor1;
            if (place == 0) {
                place = factor1;
            }
            ret = place + "米";
        }
        return ret;
    }
}
