// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation engine. Without the vendor's road data a drive route is the straight path from
 * the start through the way points to the end, with its real great-circle length. Navigation
 * follows that path: in emulator mode a simulated vehicle drives it at the emulator speed, one
 * position a second; in GPS mode the positions come from Android's LocationManager (or from
 * setExtraGPSData when extra GPS data is on), are matched to the path, and a position more than
 * 50 m off the path recalculates the route from there ("yaw"). Listeners hear positions,
 * remaining distances, way points, arrival and guidance texts, on the main thread after the
 * call that caused them returns.
 */
public class AMapNavi {
    /** startNavi type: follow the device's GPS. */
    public static final int GPSNaviMode = 1;
    /** startNavi type: drive the route with a simulated vehicle. */
    public static final int EmulatorNaviMode = 2;

    private static final double EARTH_RADIUS = 6378137.0;
    /** Within this many metres of a way point or the end counts as arrived. */
    private static final double ARRIVE_DISTANCE = 30;
    /** Further than this many metres from the path counts as off route. */
    private static final double YAW_DISTANCE = 50;
    /** A manoeuvre point is announced once, this many metres ahead. */
    private static final double ANNOUNCE_DISTANCE = 500;
    /** The SDK's IconType values for the next manoeuvre point. */
    private static final int ICON_ARRIVED_WAYPOINT = 10;
    private static final int ICON_ARRIVED_DESTINATION = 15;
    /** The SDK's route calculation error codes. */
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static final int TEXT_TYPE_NAVI = 1;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();

    private int emulatorSpeed = 60;
    private boolean useExtraGpsData;
    private int nextRouteId = 12;

    private List<NaviLatLng> points;
    private double[] cumulative;
    private AMapNaviPath path;
    private int routeVersion;

    private int naviType;
    private double progress;
    private int nextPoint;
    private int announcedPoint;
    private AMapNaviLocation lastLocation;

    private final Runnable emulatorTick = new Runnable() {
        @Override
        public void run() {
            if (naviType != EmulatorNaviMode) {
                return;
            }
            progress = Math.min(total(), progress + emulatorSpeed / 3.6);
            int seg = segmentAt(progress);
            NaviLatLng at = pointAt(progress, seg);
            float bearing = bearing(points.get(seg), points.get(seg + 1));
            lastLocation = new AMapNaviLocation(at, bearing, emulatorSpeed, 0f, System.currentTimeMillis());
            for (AMapNaviListener l : listeners) {
                l.onLocationChange(lastLocation);
            }
            afterProgress();
            if (naviType == EmulatorNaviMode) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onGpsFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            for (AMapNaviListener l : listeners) {
                l.onGpsOpenStatus(true);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            for (AMapNaviListener l : listeners) {
                l.onGpsOpenStatus(false);
            }
        }
    };

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    /** Adds a listener; it hears onInitNaviSuccess once the engine is ready for it. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setBroadcastMode(int mode) {
    }

    /** Speed of the simulated vehicle in km/h. */
    public void setEmulatorNaviSpeed(int speed) {
        this.emulatorSpeed = speed;
    }

    /** Whether the SDK speaks its guidance itself; the texts reach onGetNavigationText either way. */
    public void setUseInnerVoice(boolean use) {
    }

    /** With extra GPS data on, GPS navigation takes its positions from setExtraGPSData only. */
    public void setIsUseExtraGPSData(boolean use) {
        this.useExtraGpsData = use;
    }

    /** A position from an outside GPS source (type 1 WGS-84, 2 map coordinates); any thread. */
    public void setExtraGPSData(int type, final Location location) {
        if (!useExtraGpsData || location == null) {
            return;
        }
        final Location copy = new Location(location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onGpsFix(copy);
            }
        });
    }

    /**
     * The route strategy for the given preferences, as the SDK numbers them: 0 default (fastest),
     * 1 avoid tolls, 3 avoid express ways, 4 avoid congestion, 20 prefer highways; with several
     * preferences the first in that order (congestion, highways, tolls, prefer highways) wins.
     */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        if (congestion) return 4;
        if (avoidHighway) return 3;
        if (avoidCost) return 1;
        if (prioritiseHighway) return 20;
        return 0;
    }

    /**
     * Plans the straight drive route from the first start point (or the last known position when
     * none is given) through the way points to the first end point. The answer
     * (onCalculateRouteSuccess or onCalculateRouteFailure) follows on the main thread.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0)
                : lastLocation != null ? lastLocation.getCoord() : null;
        if (start == null || to == null || to.isEmpty()) {
            final int code = start == null ? ERROR_START_POINT : ERROR_END_POINT;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : listeners) {
                        l.onCalculateRouteFailure(code);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> route = new ArrayList<>();
        route.add(start);
        if (wayPoints != null) {
            route.addAll(wayPoints);
        }
        route.add(to.get(0));
        setRoute(route);
        return true;
    }

    /** Plans the route again from the current position through what is left of it. */
    public boolean reCalculateRoute(int strategy) {
        if (points == null || lastLocation == null) {
            return false;
        }
        List<NaviLatLng> route = new ArrayList<>();
        route.add(lastLocation.getCoord());
        route.addAll(points.subList(Math.max(1, nextPoint), points.size()));
        setRoute(route);
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    /** Starts navigating the calculated route; false when there is none. */
    public boolean startNavi(final int type) {
        if (path == null || (type != GPSNaviMode && type != EmulatorNaviMode)) {
            return false;
        }
        stopNavi();
        naviType = type;
        progress = 0;
        nextPoint = 1;
        announcedPoint = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    l.onStartNavi(type);
                }
                speak("开始导航，全程" + formatDistance(total()));
            }
        });
        if (type == EmulatorNaviMode) {
            handler.postDelayed(emulatorTick, 1000);
        } else if (!useExtraGpsData) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            final boolean enabled;
            boolean on;
            try {
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, gpsListener, Looper.getMainLooper());
                on = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                on = false;
            }
            enabled = on;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : listeners) {
                        l.onGpsOpenStatus(enabled);
                    }
                }
            });
        }
        return true;
    }

    public void stopNavi() {
        naviType = 0;
        handler.removeCallbacks(emulatorTick);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            lm.removeUpdates(gpsListener);
        } catch (SecurityException e) {
            // nothing was registered
        }
    }

    /** Stops everything and forgets the listeners; getInstance makes a new engine afterwards. */
    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    // ---- route and progress

    private void setRoute(List<NaviLatLng> route) {
        points = new ArrayList<>(route);
        cumulative = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            cumulative[i] = cumulative[i - 1] + distance(points.get(i - 1), points.get(i));
        }
        path = new AMapNaviPath((int) Math.round(total()));
        routeVersion++;
        progress = 0;
        nextPoint = 1;
        announcedPoint = 0;
        final int[] ids = {nextRouteId++};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteSuccess(ids);
                }
            }
        });
    }

    private double total() {
        return cumulative[cumulative.length - 1];
    }

    private void onGpsFix(Location location) {
        if (naviType != GPSNaviMode || points == null) {
            return;
        }
        NaviLatLng at = new NaviLatLng(location.getLatitude(), location.getLongitude());
        lastLocation = new AMapNaviLocation(at, location.getBearing(), location.getSpeed() * 3.6f,
                location.getAccuracy(), location.getTime());
        // Match the position to the path from the current leg on.
        double bestOff = Double.MAX_VALUE;
        double bestProgress = progress;
        for (int i = Math.max(0, nextPoint - 1); i + 1 < points.size(); i++) {
            double[] m = match(at, points.get(i), points.get(i + 1));
            if (m[0] < bestOff) {
                bestOff = m[0];
                bestProgress = cumulative[i] + m[1] * (cumulative[i + 1] - cumulative[i]);
            }
        }
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(lastLocation);
        }
        if (bestOff > YAW_DISTANCE) {
            int before = routeVersion;
            for (AMapNaviListener l : listeners) {
                l.onReCalculateRouteForYaw();
            }
            // Recalculate unless a listener already did, or stopped navigating.
            if (naviType == GPSNaviMode && routeVersion == before) {
                reCalculateRoute(0);
            }
            return;
        }
        progress = Math.max(progress, bestProgress);
        afterProgress();
    }

    /** Way points passed, announcements, guidance info and arrival at the current progress. */
    private void afterProgress() {
        int last = points.size() - 1;
        while (nextPoint < last && progress >= cumulative[nextPoint] - ARRIVE_DISTANCE) {
            int wayId = nextPoint - 1;
            nextPoint++;
            for (AMapNaviListener l : listeners) {
                l.onArrivedWayPoint(wayId);
            }
            speak("到达途经点");
        }
        double toNext = Math.max(0, cumulative[nextPoint] - progress);
        double remaining = Math.max(0, total() - progress);
        if (announcedPoint < nextPoint && toNext <= ANNOUNCE_DISTANCE && remaining > ARRIVE_DISTANCE) {
            announcedPoint = nextPoint;
            speak("前方" + formatDistance(toNext) + (nextPoint == last ? "到达目的地" : "到达途经点"));
        }
        NaviInfo info = new NaviInfo((int) Math.round(remaining), (int) Math.round(toNext),
                nextPoint == last ? ICON_ARRIVED_DESTINATION : ICON_ARRIVED_WAYPOINT, "");
        for (AMapNaviListener l : listeners) {
            l.onNaviInfoUpdate(info);
        }
        if (remaining <= ARRIVE_DISTANCE) {
            int type = naviType;
            stopNavi();
            speak("到达目的地，本次导航结束");
            for (AMapNaviListener l : listeners) {
                l.onArriveDestination();
            }
            if (type == EmulatorNaviMode) {
                for (AMapNaviListener l : listeners) {
                    l.onEndEmulatorNavi();
                }
            }
        }
    }

    private void speak(String text) {
        for (AMapNaviListener l : listeners) {
            l.onGetNavigationText(TEXT_TYPE_NAVI, text);
            l.onGetNavigationText(text);
        }
    }

    private int segmentAt(double meters) {
        for (int i = 0; i + 1 < points.size(); i++) {
            if (meters <= cumulative[i + 1]) {
                return i;
            }
        }
        return points.size() - 2;
    }

    private NaviLatLng pointAt(double meters, int seg) {
        double len = cumulative[seg + 1] - cumulative[seg];
        double t = len <= 0 ? 1 : (meters - cumulative[seg]) / len;
        NaviLatLng a = points.get(seg);
        NaviLatLng b = points.get(seg + 1);
        return new NaviLatLng(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
                a.getLongitude() + t * (b.getLongitude() - a.getLongitude()));
    }

    private static String formatDistance(double meters) {
        if (meters >= 1000) {
            return String.format(java.util.Locale.US, "%.1f公里", meters / 1000);
        }
        return Math.round(meters) + "米";
    }

    /** {metres from p to segment ab, fraction along ab of the nearest point}, on a local flat plane. */
    private static double[] match(NaviLatLng p, NaviLatLng a, NaviLatLng b) {
        double cos = Math.cos(Math.toRadians(a.getLatitude()));
        double bx = Math.toRadians(b.getLongitude() - a.getLongitude()) * cos * EARTH_RADIUS;
        double by = Math.toRadians(b.getLatitude() - a.getLatitude()) * EARTH_RADIUS;
        double px = Math.toRadians(p.getLongitude() - a.getLongitude()) * cos * EARTH_RADIUS;
        double py = Math.toRadians(p.getLatitude() - a.getLatitude()) * EARTH_RADIUS;
        double len2 = bx * bx + by * by;
        double t = len2 <= 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / len2));
        double dx = px - t * bx;
        double dy = py - t * by;
        return new double[]{Math.sqrt(dx * dx + dy * dy), t};
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(h), Math.sqrt(Math.max(0, 1 - h)));
    }

    /** Initial bearing from a to b in degrees, 0 north, clockwise. */
    private static float bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double deg = Math.toDegrees(Math.atan2(y, x));
        return (float) ((deg + 360) % 360);
    }
}
