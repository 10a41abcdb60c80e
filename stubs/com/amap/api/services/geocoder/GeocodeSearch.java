// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding. The vendor's address database is not here: the answer is the queried point
 * itself, as one POI and one road at that point, with the names the device's Geocoder gives for
 * it (all empty when it has none). The listener hears it on the main thread after the call
 * returns, with the SDK's success code 1000.
 */
public class GeocodeSearch {

    /** Hears geocode and reverse geocode answers. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int SUCCESS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(addressOf(query.getPoint()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    private RegeocodeAddress addressOf(LatLonPoint point) {
        RegeocodeAddress address = new RegeocodeAddress();
        String poiName = "";
        String road = "";
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(point.getLatitude(), point.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    address.setProvince(a.getAdminArea());
                    address.setCity(a.getLocality());
                    address.setDistrict(a.getSubLocality());
                    address.setFormatAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "");
                    poiName = a.getFeatureName() == null ? "" : a.getFeatureName();
                    road = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                }
            } catch (IOException | IllegalArgumentException e) {
                // No address for this point.
            }
        }
        LatLonPoint at = new LatLonPoint(point.getLatitude(), point.getLongitude());
        PoiItem poi = new PoiItem(at, poiName, address.getFormatAddress());
        poi.setProvinceName(address.getProvince());
        poi.setCityName(address.getCity());
        poi.setAdName(address.getDistrict());
        List<PoiItem> pois = new ArrayList<>();
        pois.add(poi);
        address.setPois(pois);
        List<RegeocodeRoad> roads = new ArrayList<>();
        roads.add(new RegeocodeRoad(road));
        address.setRoads(roads);
        return address;
    }
}
