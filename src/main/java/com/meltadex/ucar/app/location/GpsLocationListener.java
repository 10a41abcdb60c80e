/*
 * Restores the last good fix from the storage object on construction. Once startUpdates is called,
 * it takes fixes from a LocationTracker and keeps the first fix whose reported accuracy is under
 * 210 m. That fix is written back to storage under the key the constructor reads, updates stop,
 * and the raw Location is posted on the default EventBus. Updates also stop when a provider
 * reports being out of service or temporarily unavailable, and nothing in this class restarts
 * them.
 */
package com.meltadex.ucar.app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.app.location.tracker.LocationTracker;
import com.meltadex.ucar.http.manager.HttpManager;
import com.meltadex.ucar.model.CTBaseLocation;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for one accurate location fix, caches it and posts it on the event bus.
 */
public class GpsLocationListener implements LocationListener {

    private Context context;
    private HttpManager storage;
    private LocationTracker tracker;
    private LatLng lastGoodLatLng;
    private CTBaseLocation lastLocation;

    public GpsLocationListener(Context context, HttpManager storage) {
        this.context = context;
        this.storage = storage;
        tracker = new LocationTracker(context);
        loadCachedLocation();
    }

    @SuppressWarnings("unchecked")
    private void loadCachedLocation() {
        // The stored map must hold Double values under "lat" and "lon", as onLocationChanged
        // writes them; a map missing either value fails when it is unboxed into the LatLng.
        HashMap<String, Object> map = (HashMap<String, Object>) storage.getObject("kLastestGoodGPSData");
        if (map != null) {
            Double lat = (Double) map.get("lat");
            Double lon = (Double) map.get("lon");
            lastGoodLatLng = new LatLng(lat, lon);
        }
        String json = storage.getString("kLastestCityAndDate");
        if (json != null) {
            Gson g = new Gson();
            lastLocation = g.fromJson(json, CTBaseLocation.class);
        }
    }

    public void startUpdates() {
        // This object is the listener, so fixes and provider status arrive in the callbacks below.
        tracker.requestUpdates(LocationTracker.ProviderMode.GPS_AND_NET, 200, 1000, 5000,
                this, true);
    }

    public void stopUpdates() {
        tracker.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // 定位精度
        float accuracy = location.getAccuracy();
        final float maxAccuracy = 210.0f;
        // The test is strictly below 210 m. A fix with no accuracy reports 0 from getAccuracy and
        // so passes.
        if (accuracy < maxAccuracy) {
            LatLng cur = new LatLng(location.getLatitude(),
                    location.getLongitude());
            lastGoodLatLng = cur;
            HashMap<String, Object> map = new HashMap<>();
            map.put("lat", lastGoodLatLng.latitude);
            map.put("lon", lastGoodLatLng.longitude);
            storage.putObject("kLastestGoodGPSData", map);
            // Stopping before posting ends the run after the first accepted fix.
            stopUpdates();
            EventBus.getDefault().post(location);
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                stopUpdates();
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                stopUpdates();
                break;
            default:
                break;
        }
    }

}
