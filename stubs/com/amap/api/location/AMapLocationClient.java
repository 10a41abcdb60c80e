// Stand-in for the AMap (Gaode) location SDK (not served; needs native code and the vendor's
// location cloud): hands on to Android's LocationManager, called members only.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Continuous location through Android's LocationManager: GPS and/or network providers as the
 * option's mode says. Every new fix is reported at once, and the latest fix is reported again
 * each interval while no newer one arrives (the SDK reports on every interval). Reports arrive
 * on the main thread. Without a location permission, each interval reports error code 12.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private Location latest;
    private long lastReport;
    private boolean reported;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            latest = location;
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (latest != null && now - lastReport >= option.getInterval() - 10) {
                report(latest);
            }
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
        if (started) {
            stopLocation();
            startLocation();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        boolean requested = false;
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0f,
                        deviceListener, Looper.getMainLooper());
                requested = true;
                if (option.isLocationCacheEnable()) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (latest == null || last.getTime() > latest.getTime())) {
                        latest = last;
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission, or no such provider on this device.
            }
        }
        if (!requested) {
            started = false;
            final AMapLocation failure = new AMapLocation("lbs");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLocationChanged(failure);
                    }
                }
            });
            return;
        }
        if (latest != null) {
            final Location cached = latest;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (started && !reported) {
                        report(cached);
                    }
                }
            });
        }
        handler.postDelayed(tick, option.getInterval());
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        try {
            locationManager.removeUpdates(deviceListener);
        } catch (SecurityException e) {
            // nothing was registered
        }
    }

    public void onDestroy() {
        stopLocation();
        handler.removeCallbacksAndMessages(null);
        listener = null;
        latest = null;
    }

    private List<String> providers() {
        List<String> list = new ArrayList<>();
        switch (option.getLocationMode()) {
            case Battery_Saving:
                list.add(LocationManager.NETWORK_PROVIDER);
                break;
            case Device_Sensors:
                list.add(LocationManager.GPS_PROVIDER);
                break;
            default:
                list.add(LocationManager.GPS_PROVIDER);
                list.add(LocationManager.NETWORK_PROVIDER);
                break;
        }
        return list;
    }

    private void report(Location location) {
        lastReport = SystemClock.elapsedRealtime();
        reported = true;
        AMapLocation fix = new AMapLocation(location);
        fillAddress(fix);
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }

    /** The city comes from the device's Geocoder, when it has one and knows the point. */
    private void fillAddress(AMapLocation fix) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            fix.setCity(a.getLocality());
        } catch (IOException | IllegalArgumentException e) {
            // No address for this point.
        }
    }
}
