package com.meltadex.ucar.app.location.tracker;

import android.content.Context;
import android.location.LocationListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Location updates from the platform LocationManager, smoothed by a Kalman filter: each listener
 * gets its own {@link GpsThread}, which delivers filtered fixes (and, if asked, the raw provider
 * fixes) on the thread that called requestUpdates.
 */
public class LocationTracker {

    /** Which providers to listen to. */
    public enum ProviderMode {
        GPS, NET, GPS_AND_NET
    }

    private final Context context;
    private final Map<LocationListener, GpsThread> threads = new HashMap<>();

    public LocationTracker(Context context) {
        this.context = context;
    }

    /**
     * @param filterIntervalMs interval between filtered fixes
     * @param gpsMinTimeMs     minimum time between GPS provider fixes
     * @param netMinTimeMs     minimum time between network provider fixes
     * @param forwardUpdates   also hand on the raw provider fixes
     */
    public void requestUpdates(ProviderMode mode, long filterIntervalMs, long gpsMinTimeMs,
                               long netMinTimeMs, LocationListener listener, boolean forwardUpdates) {
        removeUpdates(listener);
        threads.put(listener, new GpsThread(context, mode, filterIntervalMs, gpsMinTimeMs,
                netMinTimeMs, listener, forwardUpdates));
    }

    public void removeUpdates(LocationListener listener) {
        GpsThread thread = threads.remove(listener);
        if (thread != null) {
            thread.shutdown();
        }
    }
}
