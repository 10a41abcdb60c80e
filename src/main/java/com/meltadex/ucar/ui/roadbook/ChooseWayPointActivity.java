/*
 * Map screen where the user picks one point on a driving route and returns it to the caller.
 * initData first sets up the map through isMainProcess, then clearSemiTransparentStatusBar reads
 * the route points, the preselected "nearest" point and a DrivePath from the intent.
 * readScreenSize sorts the points by type, numbers the stations and checks one list row, and
 * drawDriveRoute draws the path, the start and end markers and fits the camera. nearestModel is
 * shared by the list, the flag marker and commitRoute: a row tap moves it and the flag, and
 * commitRoute sends it back with result code 16.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.PointChooseAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.overlay.DriveRouteOverlay;
import com.meltadex.ucar.util.overlay.MarkerIcons;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseWayPointActivity extends BaseActivity
        implements SuperBaseAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.amap_view)
    MapView mapView;
    @BindView(R.id.iv_find_me)
    ImageView mIvFindMe;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Taken from the "drivePath" extra and handed unchanged to DriveRouteOverlay.
     */
    private DrivePath drivePath;
    private List<GetGpsRouteModel> routeModels;//所有点
    /**
     * Adapter backing list, holding the type 1 and type 2 points; their checked flags drive which
     * row is selected.
     */
    private List<GetGpsRouteModel> displayModels;//展示的点--适配器
    /**
     * Type 1 points in route order; the first supplies startLatLng and the last endLatLng, so at
     * least one is needed before those lines run.
     */
    private List<GetGpsRouteModel> stationModels; //起始点
    /**
     * Type 9 points; the first and last are the overlay ends and all of them feed zoomToBounds, so
     * drawDriveRoute needs at least one.
     */
    private List<GetGpsRouteModel> viaPointModels;//经过点
    /**
     * Type 10 points, linked to list rows through their parentid in onItemClick and
     * readScreenSize.
     */
    private List<GetGpsRouteModel> parentModels;
    private AMap map;
    /**
     * Point that commitRoute returns; it starts as the "nearest" extra and is replaced by a type
     * 10 point when a row is tapped.
     */
    private GetGpsRouteModel nearestModel;
    /**
     * Created once by initImStatusListener and then only moved.
     */
    private Marker flagMarker;
    private LatLonPoint nearestPoint;
    private LatLng boundsSouthWest, boundsNorthEast, startLatLng, endLatLng;
    private PointChooseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_location;
    }

    /**
     * CameraPosition takes target, zoom, tilt and bearing, so this animates to zoom 12, tilt 20
     * and bearing 0.
     */
    private void moveCamera(LatLng cacheLatLng) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition
                (cacheLatLng, 12, 20f, 0)));
    }

    /**
     * Each point becomes a numbered badge: a TextView with the waypoint background and text
     * padTwoDigits(i + 1) is turned into a bitmap by captureView and used as the marker icon, with
     * the same text as the title. The 1-based index matches readScreenSize's numbering. For
     * example, station 1 (the first intermediate one) is entry 0 here and both get
     * padTwoDigits(1).
     */
    private void addWayPointMarkers(final List<LatLonPoint> endPoints) {
        for (int i = 0; i < endPoints.size(); i++) {
            LatLonPoint latLonPoint = endPoints.get(i);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.mipmap
                    .default_navi_route_waypoint));
            textView.setGravity(Gravity.CENTER);
            textView.setText(padTwoDigits(i + 1));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(DialogUtils.toPx(this, 5));
            Bitmap bitmap = captureView(textView);
            map.addMarker(new MarkerOptions()
                    .position(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()))
                    .title((textView.getText().toString()))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap)));
        }
    }

    /**
     * Setup order matters here. The lists are created before readScreenSize fills them. The
     * adapter is attached afterwards so it sees the filled displayModels. startLatLng and
     * endLatLng are read only once stationModels is populated, and drawDriveRoute runs last
     * because its start and end markers need those two values. map must already exist from
     * isMainProcess.
     */
    private void clearSemiTransparentStatusBar() {
        mTvCommit.setVisibility(View.GONE);
        mTvTitle.setText("选择经过点");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
        mTvRight.setText("确定");
        routeModels = new ArrayList<>();
        parentModels = new ArrayList<>();
        viaPointModels = new ArrayList<>();
        displayModels = new ArrayList<>();
        stationModels=new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The caller must put "data" with a pointlist and "nearest" in the intent; the pointlist
        // is copied into routeModels.
        GpsRouteResp gpsRouteResp = (GpsRouteResp) getIntent().getSerializableExtra("data");
        nearestModel = (GetGpsRouteModel) getIntent().getSerializableExtra("nearest");
        routeModels.addAll(gpsRouteResp.pointlist);
        drivePath = getIntent().getParcelableExtra("drivePath");
        readScreenSize();
        unregisterCloseDialogReceiver();
        // With a single station, start and end are the same point.
        startLatLng = new LatLng(stationModels.get(0).lat, stationModels.get(0).lon);
        endLatLng = new LatLng(stationModels.get(stationModels.size() - 1).lat,
                stationModels.get(stationModels.size() - 1).lon);
        drawDriveRoute();
    }

    /**
     * For every route point, stores its straight-line distance in metres from session.getLatLng()
     * and files it by type. Type 9 goes to viaPointModels and type 10 to parentModels. Type 1 goes
     * to both stationModels and displayModels, and type 2 only to displayModels.
     */
    private void readScreenSize() {
        for (GetGpsRouteModel model : routeModels) {
            model.distance = AMapUtils.calculateLineDistance(new LatLng(model.lat, model.lon),
                    session.getLatLng());
            if (model.type == 9) {  //经过点
                viaPointModels.add(model);
            } else if (model.type == 10) { //经过点对应的平行点
                parentModels.add(model);
            }
            if (model.type == 1 || model.type == 2) {
                if (model.type == 1) stationModels.add(model);  //1是起始点
                displayModels.add(model);  //2是途径点
            }
        }
        // Numbering example with four stations: index 0 gets "起", 1 gets padTwoDigits(1), 2 gets
        // padTwoDigits(2) and 3 gets "终". Only the two middle ones get badge markers. With one
        // station the first branch wins, so it gets "起" only.
        List<LatLonPoint> endPoints = new ArrayList<>();
        for (int i = 0; i < stationModels.size(); i++) {
            GetGpsRouteModel station = stationModels.get(i);
            if (i == 0) {  //第一个是起点
                station.bigIndex = "起";
            } else if (i == stationModels.size() - 1) {   //最后一个点是终点
                station.bigIndex = "终";
            } else {
                station.bigIndex = padTwoDigits(i);
                endPoints.add(new LatLonPoint(station.lat, station.lon));
            }
        }
        addWayPointMarkers(endPoints);
        //给经过点加标识
        for (GetGpsRouteModel displayModel : displayModels) {
            for (GetGpsRouteModel stationModel : stationModels) {
                if (displayModel.id == stationModel.id) {
                    displayModel.bigIndex = stationModel.bigIndex;
                    break;
                }
            }
        }
        // Requires map, since initImStatusListener adds the flag marker to it.
        nearestPoint = new LatLonPoint(nearestModel.lat, nearestModel.lon);
        initImStatusListener();
        // Exactly the matching row is checked. If nearest is type 10, that is the row whose id
        // equals its parentid; for example, parentid 42 checks row id 42. Otherwise it is the row
        // with nearest's own id. If nothing matches, no row is checked.
        for (GetGpsRouteModel displayModel : displayModels) {
            if (nearestModel.type == 10) {
                if (displayModel.id == nearestModel.parentid) {
                    displayModel.checked = 1;
                } else {
                    displayModel.checked = 0;
                }
            } else {
                if (displayModel.id == nearestModel.id) {
                    displayModel.checked = 1;
                } else {
                    displayModel.checked = 0;
                }
            }
        }
    }

    /**
     * Adds the start and end markers; startLatLng and endLatLng must already be set.
     */
    private void registerCloseDialogReceiver() {
        //起点和终点
        map.addMarker(new MarkerOptions().position(startLatLng).icon(MarkerIcons.startIcon())
                .title("起点"));
        //终点
        map.addMarker(new MarkerOptions().position(endLatLng).icon(MarkerIcons.endIcon())
                .title("终点"));
    }

    /**
     * Creates and attaches the adapter on the first call. Later calls go through adapter.notifyDataSetChanged()
     * instead.
     */
    private void unregisterCloseDialogReceiver() {
        if (adapter == null) {
            adapter = new PointChooseAdapter(this, displayModels);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses one flag marker across row taps; setToTop keeps it drawn above the route and badge
     * markers.
     */
    private void initImStatusListener() {
        if (flagMarker == null)
            flagMarker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(nearestModel.lat, nearestModel.lon))
                    .title(nearestModel.id + "")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.roadbook_flag)));
        else flagMarker.setPosition(new LatLng(nearestModel.lat, nearestModel.lon));
        flagMarker.setToTop();
    }

    /**
     * MapView needs the activity's lifecycle calls forwarded; this method and the three overrides
     * below do that.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Runs its setup only while map is null, so repeat calls do nothing. mapView.onCreate must
     * already have run.
     */
    private void isMainProcess() {
        if (map == null) {
            map = mapView.getMap();
            applyMapStyle(map);
            map.setMapCustomEnable(true);
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            map.setMyLocationEnabled(true);
            // Returning true consumes the click, so only the toast of the marker title is shown.
            map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showToast(marker.getTitle() + "");
                    return true;
                }
            });
            // Initial camera on the session location; drawDriveRoute later animates it to the
            // route.
            moveCamera(new LatLng(session.getLocation().lat, session.getLocation().lon));
            setLocationStyle(map, 0);
        }
    }

    /**
     * The overlay is drawn from the first to the last via point with node and through-point icons
     * hidden. removeFromMap before addToMap clears anything this overlay drew earlier.
     */
    private void drawDriveRoute() {
        List<LatLonPoint> endPoints = new ArrayList<>();
        for (int i = 0; i < viaPointModels.size(); i++) {
            GetGpsRouteModel routeModel = viaPointModels.get(i);
            if (i > 0 && i < viaPointModels.size() - 1)
                endPoints.add(new LatLonPoint(routeModel.lat, routeModel.lon));
        }
        LatLonPoint startPoint = new LatLonPoint(viaPointModels.get(0).lat,
                viaPointModels.get(0).lon);
        LatLonPoint endPoint = new LatLonPoint(viaPointModels.get(viaPointModels.size() - 1).lat,
                viaPointModels.get(viaPointModels.size() - 1).lon);
        DriveRouteOverlay routeOverlay = new DriveRouteOverlay(this, map,
                drivePath, startPoint, endPoint, AppHelper.primaryColor, null);
        routeOverlay.setNodeIconVisibility(false);
        routeOverlay.setThroughPointIconVisibility(false);
        routeOverlay.removeFromMap();
        routeOverlay.addToMap();
        // zoomToBounds runs afterwards and starts its own camera animation, so the final framing
        // comes from the via points.
        routeOverlay.zoomToSpan();
        registerCloseDialogReceiver();
        zoomToBounds();
    }


    /**
     * Bounding box of the via points, seeded with the first point; one point gives a zero-size
     * box. For example, (30.1, 120.2) and (30.3, 120.0) give southwest (30.1, 120.0) and northeast
     * (30.3, 120.2). The camera fits this box with 130 pixels of padding.
     */
    private void zoomToBounds() {
        double northeastLat = viaPointModels.get(0).lat;
        double northeastLon = viaPointModels.get(0).lon;
        double southwestLat = viaPointModels.get(0).lat;
        double southwestLon = viaPointModels.get(0).lon;
        for (GetGpsRouteModel model : viaPointModels) {
            if (model.lat > northeastLat) northeastLat = model.lat;
            if (model.lon > northeastLon) northeastLon = model.lon;
            if (model.lat < southwestLat) southwestLat = model.lat;
            if (model.lon < southwestLon) southwestLon = model.lon;
        }
        boundsSouthWest = new LatLng(southwestLat, southwestLon);
        boundsNorthEast = new LatLng(northeastLat, northeastLon);
        //构造CameraUpdate对象
        LatLngBounds bounds = new LatLngBounds(boundsSouthWest, boundsNorthEast);
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 130), null);
    }

    /**
     * Unchecks every row so onItemClick can leave exactly one checked.
     */
    private void clearChecked() {
        for (GetGpsRouteModel displayModel : displayModels) {
            displayModel.checked = 0;
        }
    }

    /**
     * mapView.onCreate must come before isMainProcess calls getMap, and the map must exist before
     * clearSemiTransparentStatusBar adds markers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        isMainProcess();
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    /**
     * Single selection: the tapped row is checked and nearestModel becomes the first type 10 point
     * whose parentid equals that row's id. If there is none, nearestModel and the flag stay where
     * they were while the check still moves.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        clearChecked();
        displayModels.get(position).checked = 1;
        for (GetGpsRouteModel model : parentModels) {
            if (displayModels.get(position).id == model.parentid) {
                nearestModel = model;
                break;
            }
        }
        initImStatusListener();
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void back() {
        finish();
    }

    @OnClick
    public void commitRoute() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", nearestModel);
        intent.putExtras(bundle);
        setResult(16, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
