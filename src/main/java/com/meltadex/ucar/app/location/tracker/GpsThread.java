/*
 * Runs a looper thread that registers for GPS and/or network updates according to mode and feeds
 * each fix into Kalman filters for latitude, longitude and altitude. On a repeating timer it emits
 * a synthesized "kalman" Location built from the filter estimates. Filter state, lastLocation and
 * the timer handler are used only on this looper thread, and every callbackListener call is posted
 * through uiHandler to the thread that constructed the object. The timer starts with the first fix
 * and re-arms itself on each tick; shutdown unregisters the listener and quits the looper, which
 * ends run.
 */
package com.meltadex.ucar.app.location.tracker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;

/**
 * Receives location updates on its own looper and smooths them with {@link KalmanFilter}.
 */
class GpsThread extends Thread {
    private Looper looper;
    private final Context context;
    private final Handler uiHandler;
    private Handler handler;
    private final LocationManager locationManager;
    private Location lastLocation;
    // Filters for longitude, latitude and altitude, created on the first fix.
    private KalmanFilter lngFilter, latFilter, altFilter;
    private final LocationTracker.ProviderMode mode;
    private final boolean forwardUpdates;
    private final LocationListener callbackListener;

    /**
     * Starts the thread; callbacks are delivered on the thread that created this object.
     * @param filterIntervalMs interval between filtered location outputs
     */
    GpsThread(Context context, LocationTracker.ProviderMode mode,
              long filterIntervalMs,
              long gpsMinTimeMs,
              long netMinTimeMs,
              LocationListener callbackListener,
              boolean forwardUpdates) {
        this.context = context;
        // new Handler() binds to the constructing thread's Looper, so that thread must have one;
        // every callback below is delivered there.
        this.uiHandler = new Handler();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.mode = mode;
        this.filterIntervalMs = filterIntervalMs;
        this.gpsMinTimeMs = gpsMinTimeMs;
        this.netMinTimeMs = netMinTimeMs;
        this.callbackListener = callbackListener;
        this.forwardUpdates = forwardUpdates;
        // The thread is started last so that run sees every field assigned above.
        this.start();
    }

    private final long filterIntervalMs, gpsMinTimeMs, netMinTimeMs;

    /**
     * This listener is registered in run with this thread's looper, so all of its callbacks
     * execute on the GpsThread, not on the caller's thread.
     */
    private LocationListener providerListener = new LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {

            // kalman filter
            // accuracy in m => degrees
            double accuracy = location.getAccuracy();
            double latitude = location.getLatitude();
            final double oneDegreeInMeter = 111225.0;
            // Accuracy is converted at 111225 m per degree, so 20 m becomes about 0.00018 degrees,
            // which is used as the measurement standard deviation.
            double degree = accuracy * (1.0 / oneDegreeInMeter);
            // This runs on the first fix only: the time step is 1 s and the process noise is 4 m
            // per second expressed in degrees. The filter is seeded at this latitude with zero
            // velocity and then updated with the same fix.
            if (latFilter == null) {
                final int samplesPerSecond = 1;
                final double timeStep = 1.0D / samplesPerSecond;
                // assumed latitude change per second: 4 m
                final double latitudeMove = 4.0 / oneDegreeInMeter;
                final double processStdDev = latitudeMove * timeStep;
                latFilter = new KalmanFilter(timeStep, processStdDev);
                latFilter.reset(latitude, 0, degree);
            }
            latFilter.update(latitude, degree);
            // same as lat
            double longitude = location.getLongitude();
            // The longitude deviation is scaled by the cosine of the latitude; at 60 degrees, 20 m
            // gives about 0.00009 degrees.
            degree = Math.cos(Math.toRadians(location.getLatitude())) * accuracy
                    * (1.0 / oneDegreeInMeter);
            if (lngFilter == null) {
                final int samplesPerSecond = 1;
                final double timeStep = 1.0D / samplesPerSecond;
                // assumed longitude change per second: 4 m
                final double longitudeMove = 4.0 / oneDegreeInMeter;
                final double processStdDev = longitudeMove * timeStep;
                lngFilter = new KalmanFilter(timeStep, processStdDev);
                lngFilter.reset(longitude, 0, degree);
            }
            lngFilter.update(longitude, degree);
            // The altitude filter exists only after a fix with altitude has arrived. It works in
            // metres and takes the accuracy directly as its deviation.
            if (location.hasAltitude()) {
                final double altitude = location.getAltitude();
                if (altFilter == null) {
                    final int samplesPerSecond = 1;
                    final double timeStep = 1.0D / samplesPerSecond;
                    final double altMove = 10; // assumed altitude change per second: 10 m
                    final double processStdDev = altMove * timeStep;
                    altFilter = new KalmanFilter(timeStep, processStdDev);
                    altFilter.reset(altitude, 0, accuracy);
                }
                altFilter.update(altitude, accuracy);
            }

            // forward raw updates from all providers
            if (GpsThread.this.forwardUpdates) {
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        callbackListener.onLocationChanged(location);
                    }
                });
            }

            // handler and timer start
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)
                    || (GpsThread.this.lastLocation == null)
                    || (GpsThread.this.lastLocation.getProvider().equals(LocationManager.NETWORK_PROVIDER))) {
                // A GPS fix always replaces the stored copy. A network fix replaces it only when
                // none is stored or the stored copy is also from the network, so once a GPS fix is
                // held, network fixes no longer change it. The copy supplies altitude presence,
                // speed and bearing to the timer.
                GpsThread.this.lastLocation = new Location(
                        location);
            }
            // The timer starts here, after the filters and lastLocation are set, so filterCallback
            // never runs without them.
            if (handler == null) {
                handler = new Handler(looper, filterCallback);
                handler.sendEmptyMessageDelayed(0, filterIntervalMs);
            }
        }

        // Provider state changes are forwarded whatever forwardUpdates says.
        @Override
        public void onProviderDisabled(final String provider) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    callbackListener.onProviderDisabled(provider);
                }

            });
        }

        @Override
        public void onProviderEnabled(final String provider) {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    callbackListener.onProviderEnabled(provider);
                }

            });
        }

        @Override
        public void onStatusChanged(final String provider, final int status,
                                    final Bundle extras) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onStatusChanged(provider, status, extras);
                }
            });
        }

    };

    private Handler.Callback filterCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            // Each tick advances the filters one time step with zero acceleration even if no fix
            // arrived since the last tick. The estimates then drift along the current velocity and
            // their variance grows until the next update.
            final Location location = new Location("kalman");
            latFilter.predict(0);
            location.setLatitude(latFilter.getEstimate());
            lngFilter.predict(0);
            location.setLongitude(lngFilter.getEstimate());
            // If lastLocation has altitude, that fix went through onLocationChanged with altitude,
            // so altFilter already exists.
            if (lastLocation.hasAltitude()) {
                altFilter.predict(0);
                location.setAltitude(altFilter.getEstimate());
            }
            // Speed and bearing are copied from the stored raw fix without filtering.
            if (lastLocation.hasSpeed()) {
                location.setSpeed(lastLocation.getSpeed());
            }
            if (lastLocation.hasBearing()) {
                location.setBearing(lastLocation.getBearing());
            }
            final double oneDegreeInMeter = 111225.0;
            // getUncertainty is in degrees per second and comes from the velocity variance;
            // multiplying by 111225 turns it into metres.
            location.setAccuracy((float) (oneDegreeInMeter * latFilter
                    .getUncertainty()));
            // currently, time is always set.
            location.setTime(System.currentTimeMillis());
            // setElapsedRealtimeNanos exists from API level 17, hence the guard.
            if (Build.VERSION.SDK_INT >= 17) {
                location.setElapsedRealtimeNanos(SystemClock
                        .elapsedRealtimeNanos());
            }
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    callbackListener.onLocationChanged(location);
                }

            });
            // stop previous filter timer
            handler.removeMessages(0);
            // Clearing any pending tick before scheduling keeps at most one timer message queued,
            // so output comes once per filterIntervalMs.
            handler.sendEmptyMessageDelayed(0, filterIntervalMs);
            return true;
        }
    };

    /**
     * Both steps run only while a location permission is held; without one, the listener is not
     * removed and the looper is not quit. Quitting lets Looper.loop return so that run finishes.
     */
    public void shutdown() {
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locationManager.removeUpdates(providerListener);
            if (looper != null){
                looper.quit();
            }
        }
    }

    @Override
    public void run() {
        // Without either location permission, run returns at once: no looper is created and no
        // updates are requested.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)||PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            setPriority(Thread.NORM_PRIORITY);
            // The looper must exist before requestLocationUpdates, which delivers to it.
            Looper.prepare();
            looper = Looper.myLooper();
            boolean isGpsEnabled;
            try {
                // A failure to query the provider is treated as disabled.
                isGpsEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (final Exception ex) {
                ex.printStackTrace();
                isGpsEnabled = false;
            }
            // network provider enabled state
            boolean isNetEnabled;
            try {
                isNetEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (final Exception ex) {
                ex.printStackTrace();
                isNetEnabled = false;
            }
            // GPS is used in GPS and GPS_AND_NET modes, and network in NET and GPS_AND_NET. A
            // minimum distance of 0 leaves only the time limits. If neither provider applies, the
            // loop still runs idle until shutdown.
            if (isGpsEnabled
                    && (mode == LocationTracker.ProviderMode.GPS || mode == LocationTracker.ProviderMode.GPS_AND_NET)) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        gpsMinTimeMs,
                        0, providerListener,
                        looper);
            }
            if (isNetEnabled
                    && (mode == LocationTracker.ProviderMode.NET || mode == LocationTracker.ProviderMode.GPS_AND_NET)) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        netMinTimeMs,
                        0, providerListener,
                        looper);
            }
            // Blocks for the thread's lifetime, dispatching provider callbacks and timer ticks
            // until looper.quit is called.
            Looper.loop();
        }
    }

}
