package com.meltadex.ucar.app.location;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.util.MapUtils;

/**
 * Distance text between two map points.
 */
public class LocationUtils {
    private static final double EARTH_RADIUS_M = 6371009.0;

    /** Great-circle distance in metres. */
    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "150米", "2.3公里"... as MapUtils.formatDistance; "" when either point is unknown. */
    public static String formatDistance(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return "";
        }
        return MapUtils.formatDistance((int) distanceMeters(from, to));
    }
}
