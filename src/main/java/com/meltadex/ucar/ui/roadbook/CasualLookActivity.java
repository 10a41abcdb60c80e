/*
 * Shows a map around the user with markers for nearby route points, and plays a point's voice when
 * the user passes it while the start/stop button is on. initData forwards onCreate to the map,
 * registers on EventBus, sets up the map once and asks GpsRouteLoader for points. onResPoints then
 * stores the nearby points, centres on the session location and adds a marker for each. Location
 * updates arrive through EventBus in onEvent, which matches them against those points and posts a
 * ModeEvent carrying voiceUrl. Back and switching off post action 9 instead.
 */
package com.meltadex.ucar.ui.roadbook;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.presenter.navigation.GpsRouteLoader;
import com.meltadex.ucar.presenter.navigation.RoutePointsListener;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CasualLookActivity extends BaseActivity implements AMap.OnMapLoadedListener, RoutePointsListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_action)
    TextView mTvAction;

    @BindView(R.id.map_view)
    MapView mapView;

    private AMap aMap;
    /**
     * Starts false, so onEvent ignores locations until the button turns it on.
     */
    private boolean voiceOn;
    private List<GetGpsRouteModel> routeList = new ArrayList<>();
    private List<GetGpsRouteModel> nearbyRoutes = new ArrayList<>();
    private GpsRouteLoader presenter;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private String voiceUrl = "";
    private String routeResId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_casual_look;
    }

    /**
     * Each ModeEvent carries the last matched voiceUrl with the given action: 2 when a point
     * matches, 9 on stop or back.
     */
    private void postVoiceEvent(int remove) {
        ModeEvent event = new ModeEvent();
        event.action = remove;
        event.url = voiceUrl;
        EventBus.getDefault().post(event);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEvent receives location updates only while
        // registered.
        EventBus.getDefault().register(this);
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @OnClick
    public void back() {
        postVoiceEvent(9);
        finish();
    }

    @OnClick
    public void openAndCloseVoice() {

        // Turning off posts action 9 at once; turning on posts nothing, so playback starts with
        // the next location update that matches a point.
        if (voiceOn) {
            postVoiceEvent(9);
            voiceOn = false;
            mTvAction.setText("开始");
            mTvAction.setBackground(getResources().getDrawable(R.mipmap.roadbook_start_icon));
        } else {
            voiceOn = true;
            mTvAction.setText("结束");
            mTvAction.setBackground(getResources().getDrawable(R.mipmap.roadbook_end_icon));
        }
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("随便逛逛");
        mTvAction.setText("开始");
        readScreenSize();
        presenter = new GpsRouteLoader(this, this);
        presenter.onStateChanged(0);
    }

    private void readScreenSize() {
        // The null check makes the map setup run only once, even if this method is called again.
        if (null == aMap) {
            aMap = mapView.getMap();
            applyMapStyle(aMap);
            aMap.setMapCustomEnable(true);
            aMap.setOnMapLoadedListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            // Returning true consumes marker taps, so the map's default marker handling does not
            // run.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
            setLocationStyle(aMap, 6);
        }
    }

    @Override
    public void onRoutePoints(List<GetGpsRouteModel> list) {
        routeList.clear();
        routeList.addAll(list);
    }

    @Override
    public void onResPoints(List<GetGpsRouteModel> list) {
        nearbyRoutes.clear();
        nearbyRoutes.addAll(list);
        // The camera goes to the session location, not to any route point, at zoom 15 with a 20
        // degree tilt.
        moveCameraTo(new LatLng(session.getLocation().lat, session.getLocation().lon));
        // Markers are added without removing earlier ones, so each call adds a full set for the
        // list it receives.
        for (GetGpsRouteModel route : nearbyRoutes) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(route.lat, route.lon));
            markerOption.title(route.comment + "");
            markerOption.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.roadbook_music_icon));
            aMap.addMarker(markerOption);
        }
    }

    @Override
    public void onMapLoaded() {
        aMap.showMapText(false);
    }

    private void moveCameraTo(LatLng start) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(start, 15, 20, 0)));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // MapView needs the activity's lifecycle forwarded to it, here and in onPause,
        // onSaveInstanceState and onDestroy.
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /** Plays the voice of the first point within 40 m whose heading differs by at most 35 degrees */
    @Subscribe
    public void onEvent(AMapLocation aMapLocation) {
        if (!voiceOn) {
            return;
        }
        double currentLat = aMapLocation.getLatitude();
        double currentLng = aMapLocation.getLongitude();
        // Points are checked in list order and the loop stops at the first match, so a later point
        // that is closer is not played.
        for (GetGpsRouteModel model : nearbyRoutes) {
            LatLng point = new LatLng(model.lat, model.lon);
            LatLng current = new LatLng(currentLat, currentLng);
            float distance = AMapUtils.calculateLineDistance(current, point);
            // The heading difference is folded into 0..180: bearing 350 and heading 10 give 340,
            // folded to 20, which passes the 35 degree limit; calculateLineDistance returns
            // metres.
            double bearing = Math.abs(aMapLocation.getBearing() - model.heading);
            if (bearing > 180)
                bearing = 360 - bearing;
            if (Math.abs(distance) <= 40 && Math.abs(bearing) <= 35) {
                routeResId = model.resid;
                // voiceUrl is a fixed base followed by the matched point's resid.
                voiceUrl = String.format("%s%s", "http://files.example/", routeResId);
                Logger.debug("voice open=" + voiceUrl);
                postVoiceEvent(2);
                break;
            }
        }
    }
}
