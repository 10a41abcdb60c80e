/*
 * Shows a map where the user picks one of five preset routes and sees its points as markers. For
 * every choice except the first, the route is also drawn as a planned driving line. initData fills
 * the route names, then builds the route dialog, the map, the voice toggle and the route loader,
 * in that order. The loader answers through onRoutePoints, which splits the points into start, way
 * and end lists and may start an asynchronous drive search, and through onResPoints, which keeps
 * the voice points and draws markers. startNavigation packs these lists and routeType into the
 * intent for the navigation screen.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.presenter.navigation.GpsRouteLoader;
import com.meltadex.ucar.presenter.navigation.RoutePointsListener;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.roadbook.RouteNaviActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.overlay.DriveRouteOverlay;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, RouteSearch.OnRouteSearchListener, RoutePointsListener {
    @BindView(R.id.navi_view)
    MapView mapView;
    @BindView(R.id.tv_choose_route)
    TextView mTvChooseRoute;
    @BindView(R.id.tv_navigation_1)
    TextView mTvNavigation1;
    @BindView(R.id.tv_navigation_2)
    TextView mTvNavigation2;
    @BindView(R.id.cb_voice)
    CheckBox mCbVoice;
    @BindView(R.id.iv_find_me)
    ImageView mIvFindMe;

    /**
     * Built once in registerCloseDialogReceiver and shown from the choose-route click.
     */
    private OneOptionsDialog optionsDialog;

    private AMap aMap;
    private GpsRouteLoader routePresenter;
    private RouteSearch routeSearch;
    /**
     * The four lists are cleared and refilled on each loader callback, never replaced: start, way
     * and end in onRoutePoints, voice in onResPoints.
     */
    private List<GetGpsRouteModel> startList = new ArrayList<>();
    private List<GetGpsRouteModel> wayList = new ArrayList<>();
    private List<GetGpsRouteModel> endList = new ArrayList<>();
    private List<GetGpsRouteModel> voiceList = new ArrayList<>();

    private ArrayList<String> routeNames = new ArrayList<>();

    /**
     * Index into routeNames, where 0 is the whole-city case. It is set by the dialog and read by
     * the loader, the marker drawing and the navigation intent.
     */
    private int routeType = 0;

    /**
     * Every marker added in onResPoints is appended here.
     */
    private List<Marker> markers = new ArrayList<>();


    private void moveCamera(LatLng data) {
        // Animates to the point at zoom 15 with a 20-degree tilt and a bearing of 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(data, 15, 20, 0)));
    }

    private void postMode(int mode) {
        ModeEvent modeEvent = new ModeEvent();
        modeEvent.mode = mode;
        EventBus.getDefault().post(modeEvent);
    }

    private void startNavigation(int mode) {
        ModeEvent modeEvent = new ModeEvent();
        // The posted mode is always 5 here, whatever the caller passed; the argument goes only
        // into the intent.
        modeEvent.mode = 5;
        EventBus.getDefault().post(modeEvent);

        Intent intent = new Intent(TestActivity.this, RouteNaviActivity.class);
        Bundle bundle = new Bundle();
        GpsRouteResp routeResp = new GpsRouteResp();
        // The four lists are set by reference into one serializable response under the key "resp".
        routeResp.voicelist = voiceList;
        routeResp.startlist = startList;
        routeResp.endlist = endList;
        routeResp.waylist = wayList;
        bundle.putSerializable("resp", routeResp);
        intent.putExtras(bundle);
        intent.putExtra("mode", mode);
        intent.putExtra("routeType", routeType);
        TestActivity.this.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        EventBus.getDefault().register(this);//订阅

        // Order matters: the position picked in the dialog becomes routeType, so index 0 is the
        // whole-city branch in onRoutePoints and onResPoints.
        routeNames.add("苏州全城");
        routeNames.add("金鸡湖大道从东向西");
        routeNames.add("金鸡湖大道从西向东");
        routeNames.add("现代大道从东向西");
        routeNames.add("现代大道从西向东");

        // Must run after routeNames is filled, because the dialog built inside it takes this list.
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        mTvChooseRoute.setOnClickListener(this);
        mTvNavigation1.setOnClickListener(this);
        mTvNavigation2.setOnClickListener(this);
        mIvFindMe.setOnClickListener(this);

        // The dialog and the map are set up before the loader is created below, because the
        // loader's callbacks use aMap and routeSearch.
        registerCloseDialogReceiver();
        readScreenSize();

        // The voice state is stored under "open_voice" and is off by default. It is restored
        // before the listener is attached, so restoring it posts no event. Turning it on posts
        // mode 8; turning it off posts mode 9.
        mCbVoice.setChecked(lifecycleHelper.getBoolean("open_voice", false));
        mCbVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    lifecycleHelper.putBoolean("open_voice", true);
                    postMode(8);
                } else {
                    lifecycleHelper.putBoolean("open_voice", false);
                    postMode(9);
                }
            }
        });

        routePresenter = new GpsRouteLoader(this, this);
        // Loads the points for the current routeType, which is 0 at start. Results come back
        // through onRoutePoints and onResPoints.
        routePresenter.onStateChanged(routeType);
    }

    private void readScreenSize() {
        // The null check makes map setup run only on the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            routeSearch = new RouteSearch(this);
            // Drive search results from this instance arrive in onDriveRouteSearched.
            routeSearch.setRouteSearchListener(this);
            applyMapStyle(aMap);
            aMap.setMapCustomEnable(true);//高德地图自定义样式
            aMap.setOnMapLoadedListener(this);//地图载入完成之后的回调

            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setLogoPosition(2);//设置logo位置
            mUiSettings.setZoomControlsEnabled(false);//关闭默认的缩放按钮
            mUiSettings.setMyLocationButtonEnabled(false);//隐藏默认的显示位置按钮
            aMap.setMyLocationEnabled(true);//显示我的位置

            //地图上点击marker 的回调
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker maker) {
                    showToast("" + maker.getTitle());
                    // Returning true consumes the click, so the toast with the marker's title is
                    // the only reaction.
                    return true;
                }
            });

            // Applies the custom my-location style now that aMap exists.
            unregisterCloseDialogReceiver();
        }
    }

    private void registerCloseDialogReceiver() {
        optionsDialog = new OneOptionsDialog<>(this, R.style.MyDialogStyleBottom, "选择线路", 0, false, routeNames, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int optionsPosition, int option1, int option2) {
                // Removes the previous route's markers and line. The location style is then
                // applied again before the new route is loaded.
                aMap.clear();
                unregisterCloseDialogReceiver();
                // The picked position becomes routeType and is passed straight to the loader.
                routeType = optionsPosition;
                routePresenter.onStateChanged(routeType);
                showToast(routeNames.get(optionsPosition));
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        // A transparent stroke and fill leave only the gps_point icon to mark the user's position.
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onRoutePoints(List<GetGpsRouteModel> list) {
        // voiceList is left alone here; onResPoints replaces it.
        startList.clear();
        endList.clear();
        wayList.clear();

        double startLat;
        double startLong;
        if (session.getLocation() == null) {
            LatLng gps = new LatLng(session.getLocation().lat, session.getLocation().lon);
            LatLng current = GeoUtils.toGcj02(gps);
            startLat = current.latitude;
            startLong = current.longitude;
            moveCamera(current);
        } else {
            Log.e("====Location==", session.getLocation().lat + "------" + session.getLocation().lon);
            Log.e("====Location==", "list.size === " + list.size());
            // The session coordinates are used as they are, both for the start point and for the
            // camera.
            startLat = session.getLocation().lat;
            startLong = session.getLocation().lon;
            moveCamera(new LatLng(session.getLocation().lat, session.getLocation().lon));
        }

        // Whole-city case: a single start at the current location, every loaded point as a
        // destination, and no drive search, so no line is drawn.
        if (routeType == 0) {//全城
            GetGpsRouteModel startRoute = new GetGpsRouteModel();
            startRoute.lat = startLat;
            startRoute.lon = startLong;
            startList.add(startRoute);
            endList.addAll(list);
        } else {
            // Example with points A, B, C, D, E where only C has subtype 1: A becomes the start, E
            // the end, and B and D become waypoints. C is left out of both wayList and the search.
            List<LatLonPoint> passedByPoints = new ArrayList<>();

            GetGpsRouteModel item;
            // Expects at least two points, so that the start and end lists each receive one.
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                if (i == 0) {
                    startList.add(item);
                } else if (i == list.size() - 1) {
                    endList.add(item);
                } else {
                    if (item.subtype == 0) {
                        wayList.add(item);
                        passedByPoints.add(new LatLonPoint(item.lat, item.lon));
                    }
                }
            }

            LatLonPoint startPoint = new LatLonPoint(startList.get(0).lat, startList.get(0).lon);
            LatLonPoint endPoint = new LatLonPoint(endList.get(0).lat, endList.get(0).lon);
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, passedByPoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The result is delivered to onDriveRouteSearched, which draws the line.
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划自驾模式查询

        }
    }

    @Override
    public void onResPoints(List<GetGpsRouteModel> pointsedList) {
        voiceList.clear();
        // This list is what startNavigation sends as the voice points.
        voiceList.addAll(pointsedList);

        GetGpsRouteModel model;
        for (int i = 0; i < pointsedList.size(); i++) {
            model = pointsedList.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(model.lat, model.lon));
            // The title is what the marker click toast shows.
            markerOptions.title("" + model.comment);

            // Whole-city markers use the direction icon rotated by each point's heading; other
            // routes use the message icon with no rotation.
            if (routeType == 0) {//全城
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_dir_point));
                Marker rotateMarker = aMap.addMarker(markerOptions);
                rotateMarker.setRotateAngle((float) model.heading);
                markers.add(rotateMarker);
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_message_selected));
                Marker rotateMarker = aMap.addMarker(markerOptions);
                markers.add(rotateMarker);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gps_point;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_route:
                // Shows the dialog built once in registerCloseDialogReceiver; picking an option
                // reloads the route.
                DialogUtils.show(optionsDialog);
                break;
            case R.id.tv_navigation_1:
                // The first navigation button passes mode 2, the second passes mode 1.
                startNavigation(2);
                break;
            case R.id.tv_navigation_2:
                startNavigation(1);
                break;
            case R.id.iv_find_me:
                // the current location may not be known yet
                if (session.getLocation() != null) {
                    moveCamera(new LatLng(session.getLocation().lat, session.getLocation().lon));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the subscription made in initData.
        EventBus.getDefault().unregister(this);
        startList.clear();
        wayList.clear();
        endList.clear();
        // MapView needs each activity lifecycle event forwarded to it, here and in onPause,
        // onResume and onSaveInstanceState.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // Only result code 1000 is handled. Any other code, or a result with no paths, draws
        // nothing.
        if (i == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                // Only the first returned path is drawn.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                // The line uses the app's primary color, drawn between the start and target
                // positions of the search.
                DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, aMap, drivePath, driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), AppHelper.primaryColor, null);
                drivingRouteOverlay.setStartEndMarkersVisible(false);//起点终点标识没有
                drivingRouteOverlay.setColorfulLine(false);
                drivingRouteOverlay.addToMap();//添加当前选择路线到地图
                drivingRouteOverlay.zoomToSpan();//放大到全路线
                drivingRouteOverlay.finishDrawing();
            }
        }
    }

    /**
     * Bus, walk and ride searches are never requested here, so these callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    @Override
    public void onMapLoaded() {
        aMap.showMapText(false);//去除底图文字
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
