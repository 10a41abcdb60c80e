/*
 * Shows a road book route on an AMap map and hands it to editing or navigation screens. Setup
 * creates the map and route search, reads the route id, path and intro sound from the intent, and
 * asks the presenter for the route's points. showRoutePoints sorts those points by type, draws the
 * planned path with numbered markers and picks the voice point nearest the current location. It
 * then starts an asynchronous driving search through the points still ahead, and
 * onDriveRouteSearched draws that result and fills in distance and time. Returning from
 * ChooseWayPointActivity with a new nearest point repeats the search, and naviBegin passes the
 * point lists to RoadBookNaviActivity.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.mvp.roadbook.RoutePointsPresenter;
import com.meltadex.ucar.mvp.roadbook.RoutePointsView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MapUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.util.overlay.DriveRouteOverlay;
import com.meltadex.ucar.util.overlay.MarkerIcons;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own map-loaded, route-search and presenter-view listener, so callbacks from all
 * three land on this instance and share its fields.
 */
public class UseRoadBookActivity extends BaseActivity implements AMap.OnMapLoadedListener, RouteSearch
        .OnRouteSearchListener, RoutePointsView {

    @BindView(R.id.toolbar)
    LinearLayout mLlHead;

    @BindView(R.id.tv_near_way)
    TextView mTvNearPoint;
    @BindView(R.id.tv_end)
    TextView mTvEndPoint;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_mile)
    TextView mTvMile;
    @BindView(R.id.tv_hour)
    TextView mTvHour;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_point_cnt)
    TextView mTvPointCnt;

    @BindView(R.id.cb_emulator)
    CheckBox mCbEmulator;

    private AMap aMap;
    private DriveRouteOverlay routeDrawer;
    private RoutePointsPresenter roadBookPresenter;
    /**
     * wid is the route id from the intent, sent to the presenter and the navigation screen;
     * pointcnt is the number of type 1 and type 2 points from the last load.
     */
    private int wid, pointcnt;
    /**
     * 路线全部点列表
     */
    private List<GetGpsRouteModel> allPoints;
    /**
     * Type 9 points in load order; the planned line's ends, the camera bounds and the search's end
     * point all come from here, so it must be non-empty once points load.
     */
    private List<GetGpsRouteModel> roadPoints;
    /**
     * Type 1 points; the first and last become the start and end markers, and the last also
     * supplies the end title.
     */
    private List<GetGpsRouteModel> keyPoints;
    /**
     * Rebuilt by updateRouteSearch as the nearest point followed by the road points still ahead;
     * used as search waypoints and as the navigation waypoint list.
     */
    private List<GetGpsRouteModel> pointCntList;
    /**
     * Type 10 and 11 points; when empty, both the edit and navigation clicks are ignored and no
     * nearest point is chosen.
     */
    private List<GetGpsRouteModel> voicePoints;
    private Marker nearBeginMarker;

    /**
     * The voice point closest to the current location, or the point returned from
     * ChooseWayPointActivity; updateRouteSearch measures progress from it.
     */
    private GetGpsRouteModel nearPoint;
    private DrivePath mDrivePath;
    private LatLng mEndLatLng;
    private LatLng mStartLatLng;
    private RouteSearch routeSearch;
    private String introSound;

    /**
     * 是否开启模拟导航
     */
    private boolean isEmulator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_road_book;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView gets onCreate before getMap is called, and readScreenSize must create aMap
        // and routeSearch before the next call asks the presenter for points, since that callback
        // draws on the map and starts a search.
        mapView.onCreate(savedInstanceState);
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    /**
     * CameraPosition takes target, zoom 12, tilt 20 degrees and bearing 0, so the view starts
     * slightly tilted over the point.
     */
    private void animateCameraTo(LatLng latLng) {
        // 设置当前地图显示为当前位置
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition(latLng, 12.0F,
                        20.0F, 0.0F)));
    }

    /**
     * 绘制路线
     */
    private void drawRoute(DrivePath mDrivePath, LatLonPoint mStartPoint, LatLonPoint mEndPoint, int tag, int lineColor) {
        // tag 0 draws the planned path with start, end and waypoint markers; any other tag draws a
        // searched route and updates the distance and time text.
        boolean isPlanRoad = tag == 0;
        if (isPlanRoad) {
            DriveRouteOverlay overlay = new DriveRouteOverlay(this, aMap, mDrivePath, mStartPoint, mEndPoint, lineColor, null);
            overlay.setNodeIconVisible(false);
            overlay.setTrafficVisible(false);
            overlay.addToMap();
            //将路线全部点展示出
            overlay.zoomToSpan();
            overlay.refreshLine();

            //只需要路点，需要除去起始点
            List<LatLonPoint> mThrougPoints = new ArrayList<>();
            // Labels are written into the shared models: index 0 gets 起, the last index 终, and
            // each middle point its padded index plus a place in the waypoint list. A single key
            // point is labelled 起 and yields no waypoints.
            for (int i = 0; i < keyPoints.size(); i++) {
                GetGpsRouteModel model = keyPoints.get(i);
                if (i == 0) {
                    model.bigIndex = "起";
                } else if (i == keyPoints.size() - 1) {
                    model.bigIndex = "终";
                } else {
                    model.bigIndex = padTwoDigits(i);
                    mThrougPoints.add(new LatLonPoint(model.lat, model.lon));
                }
            }
            // Requires at least one key point, otherwise get(0) throws;
            // unregisterCloseDialogReceiver reads these two positions just below.
            mStartLatLng = new LatLng(keyPoints.get(0).lat, keyPoints.get(0).lon);
            mEndLatLng = new LatLng(keyPoints.get(keyPoints.size() - 1).lat, keyPoints.get(keyPoints.size() - 1).lon);

            unregisterCloseDialogReceiver();
            addWayPointMarkers(mThrougPoints);
        } else {
            // Only the searched route's overlay is kept, in routeDrawer, so onActivityResult can
            // reach it; the planned overlay is not stored.
            routeDrawer = new DriveRouteOverlay(this, aMap, mDrivePath, mStartPoint, mEndPoint, lineColor, null);
            routeDrawer.setNodeIconVisible(false);
            routeDrawer.setTrafficVisible(false);
            routeDrawer.addToMap();
            routeDrawer.zoomToSpan();
            routeDrawer.refreshLine();

            // AMap reports distance in meters and duration in seconds; both are truncated to int.
            int dis = (int) mDrivePath.getDistance();
            int dur = (int) mDrivePath.getDuration();
            mTvMile.setText(MapUtils.formatDistance(dis));

            int hour = 0;
            int min = 0;
            // For example, dur 5400 gives hour 1 and min 30, while dur 1500 takes the else branch
            // with hour 0 and min 25.
            if (dur > 3600) {
                hour = dur / 3600;
                min = (dur % 3600) / 60;
            } else {
                min = dur / 60;
            }
            mTvHour.setText(hour + "");
            mTvMinute.setText(min + "");
        }
        // Runs after either branch, so the final camera move fits all road points even after the
        // overlay's own zoomToSpan.
        registerCloseDialogReceiver();
    }

    /**
     * The flag marker is created once and only moved afterwards, so repeated calls never stack
     * flags; setToTop keeps it above the route and waypoint markers.
     */
    private void showNearestMarker(GetGpsRouteModel mModel) {
        if (nearBeginMarker == null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory
                    .fromResource(R.mipmap.roadbook_flag);
            nearBeginMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(mModel.lat, mModel.lon)).title
                    (mModel.id + "").icon(descriptor));
        } else {
            nearBeginMarker.setPosition(new LatLng(mModel.lat, mModel.lon));
        }
        nearBeginMarker.setToTop();
    }

    /**
     * 地图上添加规划点集合
     *
     * @param mThrougPoints
     */
    private void addWayPointMarkers(List<LatLonPoint> mThrougPoints) {

        // List index i is labelled i + 1, matching the bigIndex given in drawRoute: key point 1 is
        // list entry 0 and gets padTwoDigits(1).
        for (int i = 0; i < mThrougPoints.size(); i++) {
            LatLonPoint point = mThrougPoints.get(i);
            TextView waypairView = new TextView(this);
            waypairView.setBackground(getResources().getDrawable(R.mipmap.default_navi_route_waypoint));
            waypairView.setGravity(Gravity.CENTER);
            waypairView.setText(padTwoDigits(i + 1));
            waypairView.setTextColor(getResources().getColor(R.color.white));
            waypairView.setTextSize(DialogUtils.dpToPx(this, 5));
            // The styled TextView is turned into a bitmap for the marker icon, and its text also
            // becomes the marker title shown by the click toast.
            Bitmap pairBitmap = captureView(waypairView);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(pairBitmap);

            aMap.addMarker(
                    new MarkerOptions()
                            .position(new LatLng(point.getLatitude(), point.getLongitude()))
                            .title(waypairView.getText().toString())
                            .icon(bitmap));
        }
    }

    /**
     * 界面顶部padding
     */
    private void clearSemiTransparentStatusBar() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight((Context) this);
        // The header is padded by the status bar height so its content sits below the status bar.
        mLlHead.setPadding(0, statusBarHeight, 0, 0);

        Intent intent = getIntent();
        // wid is 0 when the extra is absent.
        wid = intent.getIntExtra("wid", 0);
        mDrivePath = intent.getParcelableExtra("drivePath");
        introSound = getIntent().getStringExtra("introSound");

        // The lists are created before loadRoutePoints below because showRoutePoints fills them.
        allPoints = new ArrayList<>();
        roadPoints = new ArrayList<>();
        pointCntList = new ArrayList<>();
        voicePoints = new ArrayList<>();
        keyPoints = new ArrayList<>();

        // The emulator checkbox is shown only when the Debug flag is set; its state becomes the
        // isEmulator extra in naviBegin.
        if (lifecycleHelper.getBoolean("Debug", false)) {
            mCbEmulator.setVisibility(View.VISIBLE);
        } else {
            mCbEmulator.setVisibility(View.GONE);
        }
        mCbEmulator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEmulator = isChecked;
                if (isChecked) {
                    showToast("模拟导航已开启");
                } else {
                    showToast("模拟导航已关闭");
                }
            }
        });

        roadBookPresenter = new RoutePointsPresenter(this, this);
        roadBookPresenter.loadRoutePoints(wid, 0);
    }

    private void readScreenSize() {
        // The null check limits setup to the first call, so the search and marker click listeners
        // are registered once.
        if (aMap == null) {
            aMap = mapView.getMap();
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
            applyMapStyle(aMap);

            aMap.setMapCustomEnable(true);
            aMap.setOnMapLoadedListener(this);

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，否则隐藏定位蓝点并不进行定位，默认是false。
            // Tapping a marker toasts its title, such as a padded number, 起点, 终点 or a point id;
            // returning true marks the click as consumed.
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showToast(marker.getTitle() + "");
                    return true;
                }
            });

            // The camera starts on the session location until the route bounds animation replaces
            // it.
            animateCameraTo(new LatLng(session.getLocation().lat, session.getLocation().lon));

            setLocationStyle(aMap, 0);
        }
    }

    /**
     * 将路线全部点展
     */
    private void registerCloseDialogReceiver() {
        // Finds the bounding box of all road points and animates the camera to it with a 130 pixel
        // margin; an empty roadPoints makes get(0) throw. For points (30.1, 120.2) and (30.3,
        // 120.0) the box runs from (30.1, 120.0) to (30.3, 120.2).
        double maxLat = roadPoints.get(0).lat;
        double maxLon = roadPoints.get(0).lon;
        double minLat = roadPoints.get(0).lat;
        double minLon = roadPoints.get(0).lon;
        for (GetGpsRouteModel model : roadPoints) {
            if (model.lat > maxLat) {
                maxLat = model.lat;
            }
            if (model.lon > maxLon) {
                maxLon = model.lon;
            }
            if (model.lat < minLat) {
                minLat = model.lat;
            }
            if (model.lon < minLon) {
                minLon = model.lon;
            }
        }

        LatLng southwest = new LatLng(minLat, minLon);
        LatLng northeast = new LatLng(maxLat, maxLon);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 130), null);
    }

    private void unregisterCloseDialogReceiver() {
        // Relies on mStartLatLng and mEndLatLng, which drawRoute sets from the key points just
        // before calling this.
        aMap.addMarker(new MarkerOptions()
                .position(mStartLatLng).icon(MarkerIcons.startIcon()).title("起点"));
        aMap.addMarker(new MarkerOptions()
                .position(mEndLatLng).icon(MarkerIcons.endIcon()).title("终点"));
    }

    private void initImStatusListener() {
        // Called only in debug mode; every voice point gets a marker titled with its id.
        for (GetGpsRouteModel model : voicePoints) {
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_message_selected))
                    .position(new LatLng(model.lat, model.lon))
                    .title(model.id + ""));
        }
    }

    private void isMainProcess() {
        List<LatLonPoint> throughPoints = new ArrayList<>();
        for (int i = 0; i < roadPoints.size(); i++) {
            GetGpsRouteModel model = roadPoints.get(i);
            if (i > 0 && i < roadPoints.size() - 1) {
                throughPoints.add(new LatLonPoint(model.lat, model.lon));
            }
        }
        // The first and last road points become the planned line's ends, and the path from the
        // intent is drawn with tag 0.
        LatLonPoint start = new LatLonPoint(roadPoints.get(0).lat, roadPoints.get(0).lon);
        LatLonPoint end = new LatLonPoint(roadPoints.get(roadPoints.size() - 1).lat, roadPoints.get(roadPoints.size() - 1).lon);

        drawRoute(mDrivePath, start, end, 0, AppHelper.primaryColor);
    }

    @Override
    public void showRoutePoints(List<GetGpsRouteModel> pointlist) {
        // A null or empty list leaves the screen as it was.
        if (pointlist != null && pointlist.size() > 0) {
            roadPoints.clear();
            List<GetGpsRouteModel> originKeyPoints = new ArrayList<>();//关键点
            for (GetGpsRouteModel model : pointlist) {
                LatLng startPoint = new LatLng(model.lat, model.lon);
                LatLng endPoint = session.getLatLng();
                // Each point's straight-line distance in meters to the session location is stored
                // on the model and used below to choose the nearest voice point.
                model.distance = AMapUtils.calculateLineDistance(startPoint, endPoint);
                // Type 9 goes to roadPoints, 10 and 11 to voicePoints, and 1 to keyPoints; types 1
                // and 2 both count toward pointcnt, and other types stay only in allPoints.
                if (model.type == 9) {
                    roadPoints.add(model);
                } else if (model.type == 10 || model.type == 11) {
                    voicePoints.add(model);
                } else if (model.type == 1) {
                    keyPoints.add(model);
                    originKeyPoints.add(model);
                } else if (model.type == 2) {
                    originKeyPoints.add(model);
                }
            }
            if (lifecycleHelper.getBoolean("Debug", false)) {
                initImStatusListener();
            }

            pointcnt = originKeyPoints.size();
            allPoints.addAll(pointlist);

            if (voicePoints.size() > 0) {
                nearPoint = voicePoints.get(0);
                float nearDis = nearPoint.distance;
                for (GetGpsRouteModel model : voicePoints) {
                    // The strict comparison keeps the earliest voice point when two are equally
                    // close.
                    if (nearDis > model.distance) {
                        nearDis = model.distance;
                        nearPoint = model;
                    }
                }
                showNearestMarker(nearPoint);
            }

            // Needs at least one type 1 point; the planned drawing runs before the search, which
            // depends on the nearPoint chosen above.
            mTvEndPoint.setText(keyPoints.get(keyPoints.size() - 1).title + "");
            isMainProcess();
            updateRouteSearch();
        }
    }

    @OnClick
    public void back() {
        finish();
    }

    @OnClick
    public void editRoadLine() {
        // The click is ignored when no voice points were loaded.
        if (voicePoints.size() == 0) {
            return;
        }

        Intent intent = new Intent(this, ChooseWayPointActivity.class);
        GpsRouteResp resp = new GpsRouteResp();
        resp.pointlist = allPoints;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", resp);
        bundle.putSerializable("nearest", nearPoint);
        bundle.putParcelable("drivePath", mDrivePath);
        intent.putExtras(bundle);
        // The chosen point comes back through onActivityResult.
        startActivityForResult(intent, 16);
    }

    @OnClick
    public void naviBegin() {
        if (voicePoints.size() == 0) {
            return;
        }
        Intent intent = new Intent(this, RoadBookNaviActivity.class);

        GpsRouteResp resp = new GpsRouteResp();
        List<GetGpsRouteModel> startlist = new ArrayList<>();
        List<GetGpsRouteModel> endlist = new ArrayList<>();
        GetGpsRouteModel startModel = new GetGpsRouteModel();
        // The start list holds one synthetic point at the current location and heading, typed 10
        // and carrying the intro sound as its resid.
        startModel.lat = session.getLocation().lat;
        startModel.lon = session.getLocation().lon;
        startModel.heading = session.getLocation().bearing;
        startModel.type = 10;
        startModel.resid = introSound;
        startlist.add(startModel);

        endlist.add(keyPoints.get(keyPoints.size() - 1));
        resp.pointlist = allPoints;
        resp.startlist = startlist;
        resp.endlist = endlist;
        // waylist is pointCntList as last rebuilt by updateRouteSearch, so it follows the latest
        // nearest point.
        resp.waylist = pointCntList;
        resp.voicelist = voicePoints;

        Bundle bundle = new Bundle();
        bundle.putSerializable("resp", resp);
        bundle.putSerializable("nearest", nearPoint);
        intent.putExtras(bundle);
        intent.putExtra("wid", wid);
        intent.putExtra("isEmulator", isEmulator);
        // The remaining-count text is sent without its 个 suffix, so "3个" becomes "3".
        intent.putExtra("pointcnt", mTvPointCnt.getText().toString().replace("个", ""));
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data is handled, whatever the request and result codes; the returned
        // point replaces nearPoint before the search is repeated.
        if (data != null) {
            nearPoint = (GetGpsRouteModel) data.getSerializableExtra("data");
            if (nearPoint != null) {
                if (routeDrawer != null) {
                    routeDrawer.addToMap();
                }
                showNearestMarker(nearPoint);
                updateRouteSearch();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only errorCode 1000, AMap's success code, with at least one path is drawn, and only the
        // first path; any other result leaves the map unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final DrivePath drivePath = result.getPaths().get(0);
                    LatLonPoint mStartPoint = result.getStartPos();
                    LatLonPoint mEndPoint = result.getTargetPos();
                    drawRoute(drivePath, mStartPoint, mEndPoint, 1, AppHelper.accentColor);
                }
            }
        }
    }

    /**
     * 更新全路线
     */
    private void updateRouteSearch() {
        String nearWayName = "";
        int roadPointId = -1;
        // For a type 10 nearest point, the rate and title come from its parent in allPoints,
        // matched by id; otherwise they come from the point itself. With no match, roadPointId
        // stays -1.
        if (nearPoint != null) {
            if (nearPoint.type == 10) {
                for (GetGpsRouteModel model : allPoints) {
                    if (model.id == nearPoint.parentid) {
                        roadPointId = model.rate;
                        nearWayName = model.title;
                        break;
                    }
                }
            } else {
                roadPointId = nearPoint.rate;
                nearWayName = nearPoint.title;
            }
        }

        //倒计时实现
        int findIndex = -1;
        // findIndex is the first road point whose rate is strictly greater than roadPointId. For
        // rates 3, 7 and 12 with roadPointId 7 it is 2, and with pointcnt 5 the text shows 3个.
        for (int i = 0; i < roadPoints.size(); i++) {
            GetGpsRouteModel model = roadPoints.get(i);
            if (model.rate > roadPointId) {
                findIndex = i;
                break;
            }
        }
        mTvPointCnt.setText(pointcnt - findIndex + "个");

        pointCntList.clear();
        if (nearPoint != null) {
            pointCntList.add(nearPoint);
        }

        // The nearest point is followed by the road points from findIndex to the end, giving the
        // waypoints still ahead.
        if (findIndex >= 0 && findIndex <= roadPoints.size() - 1) {
            for (int i = findIndex; i < roadPoints.size(); i++) {
                pointCntList.add(roadPoints.get(i));
            }
        }

        //最近关键点
        mTvNearPoint.setText(nearWayName + "");

        List<LatLonPoint> throughPoints = new ArrayList<>();
        for (int i = 0; i < pointCntList.size(); i++) {
            GetGpsRouteModel model = pointCntList.get(i);
            if (i < pointCntList.size()) {
                throughPoints.add(new LatLonPoint(model.lat, model.lon));
                com.k.a.a_2.b(model.lon + "," + model.lat);
            }
        }

        // The search starts at the current location and ends at the last road point; it runs
        // asynchronously and reports to onDriveRouteSearched.
        LatLonPoint start = new LatLonPoint(session.getLocation().lat, session.getLocation().lon);
        LatLonPoint end = new LatLonPoint(roadPoints.get(roadPoints.size() - 1).lat, roadPoints.get(roadPoints.size() - 1).lon);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, throughPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs each lifecycle event forwarded; save, resume, pause and destroy are all
        // passed on after the activity's own handling.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
