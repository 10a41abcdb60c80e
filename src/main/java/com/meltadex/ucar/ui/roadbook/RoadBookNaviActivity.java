/*
 * Runs turn-by-turn driving navigation with the AMap navigation engine and view, over a road-book
 * route passed in the launching intent. initData sets up voice output and calls initNavi, which
 * reads the route, fills the start, end and way point lists and registers the activity as the
 * engine listener. When the engine reports init success, a drive route is calculated, and
 * navigation starts in onCalculateRouteSuccess. Each location update is matched against the
 * road-book voice points to post media events over EventBus and to arm rerouting, so a later
 * off-route callback can rebuild the point lists from the road-book points and recalculate.
 * Emulator runs with wid 9 feed recorded GPS points to the engine from a background thread.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AssetUtils;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.model.route.LocationPoint;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.MapUtils;
import com.meltadex.ucar.util.VoiceBroadcaster;
import com.meltadex.ucar.util.log.DebugLog;
import com.meltadex.ucar.util.log.Logger;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.thirdparty.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoadBookNaviActivity extends BaseActivity implements View.OnClickListener,
        AMapNaviListener, INaviInfoCallback {
    private String tag = RouteNaviActivity.class.getName();
    private int strategyCode = 0;
    @BindView(R.id.iv_road)
    ImageView mIvRoad;
    @BindView(R.id.tv_mile_next)
    CustomFontTextView mTvNextMile;
    @BindView(R.id.tv_meter_tag)
    TextView mTvMeterTag;
    @BindView(R.id.tv_next_road_name)
    TextView mTvNextRoadName;
    @BindView(R.id.tv_quit_navi)
    TextView mTvQuite;
    /**
     * Navigation engine obtained in initNavi; onDestroy removes this listener and destroys the
     * engine.
     */
    private AMapNavi naviEngine;
    @BindView(R.id.rl_navi_intro)
    RelativeLayout mRlNaviIntro;
    @BindView(R.id.tv_mile)
    CustomFontTextView mTvMile;
    @BindView(R.id.tv_point_cnt)
    CustomFontTextView mTvPointCnt;
    @BindView(R.id.tv_go_on_navi)
    TextView mTvGoOnNavi;
    private AMapNaviView naviView;
    private GpsRouteResp routeResp;
    @BindView(R.id.tv_meter_tag_2)
    TextView mTvMeterTag2;
    /**
     * Road-book points copied from the response. Only entries of type 10 or 9 are used, as
     * candidates when rerouting after leaving the route.
     */
    private List<GetGpsRouteModel> routePoints = new ArrayList<>();
    /**
     * Checked on every location update; the first one within 40 m and 35 degrees of heading
     * triggers a media event.
     */
    private List<GetGpsRouteModel> voicePoints = new ArrayList<>();
    /**
     * Endpoints passed to calculateDriveRoute. initNavi fills them from the response, and
     * onReCalculateRouteForYaw clears and refills them before recalculating.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> wayPoints = new ArrayList<>();
    private List<GetGpsRouteModel> rerouteModels = new ArrayList<>();
    /**
     * Set when a voice point matches. onReCalculateRouteForYaw does nothing until then, and its
     * delayed restart clears it.
     */
    private boolean rerouting = false;
    private List<NaviLatLng> endPoints = new ArrayList<>();
    private boolean emulator;
    /**
     * Media URL sent with every ModeEvent; it is empty until the first delayed event or a voice
     * point match.
     */
    private String navResId = "";
    private boolean voiceOn = true;
    private VoiceBroadcaster voiceManager;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    private Handler delayHandler;
    /**
     * Lets the 10 s delayed start-point event fire only after the first successful route
     * calculation, not after reroutes.
     */
    private boolean firstCalculation = true;
    private String locationLogPrefix = "location====";
    private int wid;
    /**
     * Recorded locations loaded in the background for wid 9 emulator runs and replayed in order by
     * clearSemiTransparentStatusBar.
     */
    private List<LocationPoint> gpsPoints = new ArrayList<>();
    private int replayIndex = 0;
    /**
     * Set in onDestroy; the replay loop checks it before building each fix and again before
     * handing the fix to the engine.
     */
    private boolean replayStopped = false;
    private Thread replayThread;
    /**
     * Reference point from the intent. Its rate is the reroute threshold when no voice point with
     * rate above 1 has matched. Every voice point match clears it.
     */
    private GetGpsRouteModel nearestModel;
    private AMapNaviLocation lastLocation;
    /**
     * Last matched voice point with rate above 1; when set, its rate replaces nearestModel's as
     * the reroute threshold.
     */
    private GetGpsRouteModel voiceModel;
    private String matchedResId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_navi;
    }

    /**
     * Voice output is set up before initNavi. The EventBus registration here is undone in
     * onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        voiceManager = VoiceBroadcaster.getInstance(
                getApplicationContext());
        voiceManager.init();
        initNavi(savedInstanceState);
    }

    /**
     * Expects a non-null resp extra with non-empty startlist and endlist, otherwise it throws.
     * Only the first start entry and the first end entry are used, while every waylist entry
     * becomes a way point.
     */
    private void initNavi(Bundle savedInstanceState) {
        emulator = getIntent().getBooleanExtra("isEmulator",false);
        wid = getIntent().getIntExtra("wid", 0);
        routeResp = (GpsRouteResp) getIntent().getSerializableExtra("resp");
        nearestModel = (GetGpsRouteModel) getIntent().getSerializableExtra("nearest");
        String pointCnt = getIntent().getStringExtra("pointcnt");
        mTvPointCnt.setText(pointCnt);
        routePoints.clear();
        routePoints.addAll(routeResp.pointlist);
        voicePoints.addAll(routeResp.voicelist);
        DebugLog.logTagged(locationLogPrefix, "location begin");

        mTvQuite.setOnClickListener(this);
        mTvGoOnNavi.setOnClickListener(this);
        mLlVoice.setOnClickListener(this);
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);

        // Hides the SDK's own layout, traffic bar and cross pictures, leaving guidance to the
        // activity's panel. Way points get a fresh 1x1 bitmap, which is fully transparent.
        AMapNaviViewOptions viewOptions = naviView.getViewOptions();
        viewOptions.setLayoutVisible(false);
        viewOptions.setTrafficBarEnabled(false);
        viewOptions.setRealCrossDisplayShow(false);
        viewOptions.setModeCrossDisplayShow(false);
        viewOptions.setWayPointBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_navi_route_startpoint));
        viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_navi_route_endpoint));
        naviView.setViewOptions(viewOptions);
        // Inner voice is off, so spoken guidance comes only through onGetNavigationText and
        // voiceManager.
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.setBroadcastMode(1);
        naviEngine.addAMapNaviListener(this);
        naviEngine.setEmulatorNaviSpeed(60);
        naviEngine.setUseInnerVoice(false);

        startPoints.add(new NaviLatLng(routeResp.startlist.get(0).lat, routeResp.startlist.get(0).lon));
        endPoints.add(new NaviLatLng(routeResp.endlist.get(0).lat, routeResp.endlist.get(0).lon));
        for (GetGpsRouteModel wayPointPos : routeResp.waylist) {
            wayPoints.add(new NaviLatLng(wayPointPos.lat, wayPointPos.lon));
        }

        // Only onDown acts: touching the map hides the intro panel and shows the continue button.
        naviView.getMap().setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onDown(float v, float v1) {
                readScreenSize();
            }

            @Override
            public void onFling(float v, float v1) {

            }

            @Override
            public void onLongPress(float v, float v1) {

            }

            @Override
            public void onMapStable() {

            }

            @Override
            public void onScroll(float v, float v1) {

            }

            @Override
            public void onSingleTap(float v, float v1) {

            }

            @Override
            public void onUp(float v, float v1) {

            }
        });

        // For emulator runs with wid 9, the engine takes external GPS data. The recorded points
        // load on a separate thread with their first entry dropped, and replay starts later from
        // onCalculateRouteSuccess.
        if (emulator && wid == 9) {
            naviEngine.setIsUseExtraGPSData(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<LocationPoint> testData = AssetUtils.loadTestLocations(RoadBookNaviActivity.this, wid);
                    testData.remove(0);
                    gpsPoints.addAll(testData);
                    Log.e(tag, gpsPoints.size() + "");
                }
            }).start();
        }
    }

    /**
     * Posts a ModeEvent with the given mode and the current navResId. Callers pass 5 after route
     * calculation, 2 on media matches and 7 on destroy.
     */
    private void sendNaviEvent(int src) {
        ModeEvent modeEvent = new ModeEvent();
        modeEvent.mode = src;
        modeEvent.url = navResId;
        EventBus.getDefault().post(modeEvent);
    }

    /**
     * Starts at most one replay thread, guarded by replayThread being null. The thread sends
     * recorded points in order and sleeps for the gap between each point's time and the next
     * one's. For example, times 1000 and 2200 give a 1200 ms sleep, and a zero or negative gap
     * sleeps 500 ms. Each step reads the next point, so the loop ends before the last point, which
     * is never sent.
     */
    private void clearSemiTransparentStatusBar() {
        if (replayThread == null) {
            replayThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!replayStopped && replayIndex < gpsPoints.size() - 1) {
                        // Each fix is stamped with the current time; the recorded times only set
                        // the pacing.
                        Location location = new Location("gps仪器型号");//定义数据来源
                        location.setTime(System.currentTimeMillis());//设置时间
                        location.setLatitude(gpsPoints.get(replayIndex).lat);//纬度
                        location.setLongitude(gpsPoints.get(replayIndex).lon);//经度
                        location.setAccuracy(gpsPoints.get(replayIndex).accuracy);//精度
                        location.setBearing(gpsPoints.get(replayIndex).bearing);//方向角
                        location.setSpeed(gpsPoints.get(replayIndex).speed);//速度
                        // Rechecked so that a fix built just as onDestroy runs is not passed to
                        // the engine.
                        if (replayStopped) break;
                        naviEngine.setExtraGPSData(2, location);  //添加自定义数据
                        System.out.println("设置自定义数据");
                        try {
                            if (gpsPoints.get(replayIndex + 1).time - gpsPoints.get(replayIndex).time > 0) {
                                Thread.sleep(gpsPoints.get(replayIndex + 1).time - gpsPoints.get(replayIndex).time);
                            } else {
                                Thread.sleep(500);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        replayIndex++;
                    }
                }
            });
            replayThread.start();
        }
    }


    /**
     * Called on map touch-down. It swaps the intro panel for the continue button, but only while
     * the panel is visible.
     */
    private void readScreenSize() {
        if (mRlNaviIntro.getVisibility() == View.VISIBLE) {
            mRlNaviIntro.setVisibility(View.GONE);
            mTvGoOnNavi.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reverse of readScreenSize: shows the intro panel again and hides the continue button.
     */
    private void registerCloseDialogReceiver() {
        mRlNaviIntro.setVisibility(View.VISIBLE);
        mTvGoOnNavi.setVisibility(View.GONE);
    }


    /**
     * Shows a cancelable confirmation dialog. Only the positive button finishes the activity,
     * which then runs onDestroy's teardown.
     */
    private void unregisterCloseDialogReceiver() {
        new AlertDialog.Builder(RoadBookNaviActivity.this).setCancelable(true).setTitle("是否退出导航").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
    }

    /**
     * Empty overrides required by the listener interfaces; these events change nothing on this
     * screen.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    /**
     * Wid 9 emulator runs navigate in GPS mode, fed by the replay thread that starts 1 s later.
     * Other runs choose emulator or GPS mode from the intent flag. Each reroute recalculation also
     * lands here, so mode 5 is posted and the total length is refreshed every time.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        if (emulator && wid == 9) {
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearSemiTransparentStatusBar();
                }
            }, 1000);
        } else {
            naviEngine.startNavi(emulator ? AMapNavi.EmulatorNaviMode : AMapNavi.GPSNaviMode);
        }
        int total = naviEngine.getNaviPath().getAllLength();
        mTvMile.setText(MapUtils.formatDistanceSimple(total));
        sendNaviEvent(5);
        // Only on the first success: after 10 s, navResId points at the first start point's media
        // and mode 2 is posted.
        if (firstCalculation) {
            firstCalculation = false;
            if (delayHandler == null) {
                delayHandler = new Handler();
            }
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navResId = String.format("%s%s", "http://media.example/", routeResp.startlist.get(0).resid);
                    sendNaviEvent(2);
                }
            }, 10000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quit_navi:
                unregisterCloseDialogReceiver();
                break;
            case R.id.tv_go_on_navi:
                // Re-locks the camera to the car and brings the intro panel back.
                naviView.recoverLockMode();
                registerCloseDialogReceiver();
                break;
            // Toggles spoken guidance. voiceOn holds the state, and the icon swaps between the two
            // images.
            case R.id.ll_voice:
                if (voiceOn) {
                    voiceOn = false;
                    voiceManager.stop();
                    mIvVoice.setImageResource(R.mipmap.roadbook_voice_icona);
                } else {
                    voiceOn = true;
                    voiceManager.resume();
                    mIvVoice.setImageResource(R.mipmap.roadbook_voice_iconb);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Tears down the view, engine, voice and EventBus, posting mode 7 on the way. Setting
     * replayStopped ends the replay loop at its next check; it does not interrupt a sleep already
     * in progress.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.logTagged(locationLogPrefix, "location end");
        EventBus.getDefault().unregister(this);
        naviView.onDestroy();
        naviEngine.stopNavi();
        sendNaviEvent(7);
        voiceManager.release();
        replayStopped = true;
        if (delayHandler != null) {
            delayHandler.removeMessages(0);
        }
        naviEngine.removeAMapNaviListener(this);
        naviEngine.destroy();
    }

    @Override
    public void onEndEmulatorNavi() {
        Log.v(tag, "结束模拟导航");
    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    /**
     * Engine guidance text is spoken only when it contains one of five fixed manoeuvre phrases.
     * All other text is dropped.
     */
    @Override
    public void onGetNavigationText(String s) {
        if (s.contains("左转") || s.contains("右转") || s.contains("掉头") || s.contains("继续行驶") || s.contains("右前方")) {
            voiceManager.speak(s);
        }
    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after engine init, and again from the reroute path with the refilled lists. With all
     * flags false, strategyConvert picks the strategy. If it throws, strategyCode keeps its
     * previous value, which is 0 at first.
     */
    @Override
    public void onInitNaviSuccess() {
        try {
            strategyCode = naviEngine.strategyConvert(false, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Analytics.record(startPoints);
        Analytics.record(endPoints);
        Analytics.record(wayPoints);
        naviEngine.calculateDriveRoute(startPoints, endPoints, wayPoints, strategyCode);
    }

    /**
     * Logs each fix, then compares it against the voice points using straight-line distance and
     * heading.
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        lastLocation = aMapNaviLocation;
        LatLng location = new LatLng(aMapNaviLocation.getCoord().getLatitude(),
                aMapNaviLocation.getCoord().getLongitude());
        String currentPoint = String.format("%.5f", aMapNaviLocation.getCoord().getLongitude())
                + "," + String.format("%.5f", aMapNaviLocation.getCoord().getLatitude())
                + "," + aMapNaviLocation.getSpeed()
                + "," + aMapNaviLocation.getAccuracy()
                + "," + aMapNaviLocation.getBearing()
                + "," + aMapNaviLocation.getTime();
        DebugLog.log(locationLogPrefix + currentPoint);
        for (GetGpsRouteModel roadBookRouteModel : voicePoints) {
            LatLng arrivePoint = new LatLng(roadBookRouteModel.lat, roadBookRouteModel.lon);
            float distance = AMapUtils.calculateLineDistance(location, arrivePoint);
            // Folds the heading difference into 0 to 180. For example, bearing 350 and heading 10
            // give 340, which folds to 20 and passes the 35-degree test.
            double deltadegree = Math.abs(aMapNaviLocation.getBearing() - roadBookRouteModel.heading);
            if (deltadegree > 180) {
                deltadegree = 360 - deltadegree;
            }
            // Only the first voice point in list order that is within range is handled per update.
            // It arms rerouting, clears nearestModel and posts mode 2 with that point's media URL.
            // While the car stays in range, every update matches again and posts again.
            if (Math.abs(distance) <= 40f && Math.abs(deltadegree) <= 35) {
                // voiceModel changes only when the rate is above 1, so a lower-rate match keeps
                // any earlier voiceModel.
                if (roadBookRouteModel.rate > 1) {
                    voiceModel = roadBookRouteModel;
                }
                rerouting = true;
                nearestModel = null;
                matchedResId = roadBookRouteModel.resid;
                navResId = String.format("%s%s", "http://media.example/", matchedResId);
                Logger.debug("voice open nav=" + navResId);
                sendNaviEvent(2);
                break;
            }
        }
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        if (naviInfo != null) {
            Log.v(tag, naviInfo.toString());
            int result = naviInfo.getPathRetainDistance();
            // Above 1000 m the remaining-route label switches to kilometres; exactly 1000 still
            // shows metres. The step distance below uses its own label with the same threshold.
            if (result > 1000) {
                mTvMeterTag2.setText("公里");
            } else {
                mTvMeterTag2.setText("米");
            }
            mTvMile.setText(MapUtils.formatDistanceSimple(result));
            if (naviInfo.getCurStepRetainDistance() > 1000) {
                mTvMeterTag.setText("千米");
            } else {
                mTvMeterTag.setText("米");
            }
            mTvNextMile.setText(MapUtils.formatDistanceSimple(naviInfo.getCurStepRetainDistance()));
            mTvNextRoadName.setText(naviInfo.getNextRoadName());
            // Icon type 10 is shown with the icon for type 0.
            if (naviInfo.getIconType() != 10) {
                mIvRoad.setImageResource(MapUtils.getDrivingActionIcon(naviInfo.getIconType()));
            } else {
                mIvRoad.setImageResource(MapUtils.getDrivingActionIcon(0));
            }
        }
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    /**
     * Forwards pause to naviView, matching the onCreate call in initNavi and the onResume and
     * onDestroy calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    /**
     * Acts only after a voice point match has armed rerouting and at least one location has
     * arrived.
     */
    @Override
    public void onReCalculateRouteForYaw() {
        if (!rerouting || lastLocation == null) {
            return;
        }
        double lat = lastLocation.getCoord().getLatitude();
        double lng = lastLocation.getCoord().getLongitude();
        List<GetGpsRouteModel> _11s = new ArrayList<>();
        List<GetGpsRouteModel> _45s = new ArrayList<>();
        // Candidates are road-book points of type 10 or 9 whose rate exceeds the reference rate:
        // voiceModel's if set, otherwise nearestModel's. With neither set, no candidate is kept
        // and nothing happens.
        for (GetGpsRouteModel model : routePoints) {
            if (model.type == 10) {
                if (voiceModel == null) {
                    if (nearestModel != null && model.rate > nearestModel.rate) {
                        _11s.add(model);
                    }
                } else {
                    if (model.rate > voiceModel.rate) {
                        _11s.add(model);
                    }
                }
            } else if (model.type == 9){
                if (voiceModel == null) {
                    if (nearestModel != null && model.rate > nearestModel.rate) {
                        _45s.add(model);
                    }
                } else {
                    if (model.rate > voiceModel.rate) {
                        _45s.add(model);
                    }
                }
            }
        }
        // The way point is nearestModel when it is set. Otherwise it is the type 10 candidate
        // closest in straight-line distance, and ties go to the later one because of the >= test.
        // For example, candidates at 120 m, 80 m and 80 m pick the third.
        if (_11s.size() > 0) {
            GetGpsRouteModel curModel = _11s.get(0);
            float distance = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(curModel.lat, curModel.lon));
            if (nearestModel == null) {
                for (GetGpsRouteModel roadBookRouteModel : _11s) {
                    LatLng arrivePoint = new LatLng(roadBookRouteModel.lat, roadBookRouteModel.lon);
                    float tmpDis = AMapUtils.calculateLineDistance(new LatLng(lat, lng), arrivePoint);
                    if (distance >= tmpDis) {
                        distance = tmpDis;
                        curModel = roadBookRouteModel;
                    }
                }
            } else {
                curModel = nearestModel;
            }
            // A new route needs at least one type 9 candidate. It runs from the current location,
            // through the chosen type 10 point and every type 9 candidate in list order, to the
            // last type 9 candidate, which is therefore also the final way point.
            if (_45s.size() > 0) {
                startPoints.clear();
                startPoints.add(new NaviLatLng(lat, lng));
                endPoints.clear();
                endPoints.add(new NaviLatLng(_45s.get(_45s.size() - 1).lat, _45s.get(_45s.size() - 1).lon));
                wayPoints.clear();
                wayPoints.add(new NaviLatLng(curModel.lat, curModel.lon));
                for (int i = 0; i < _45s.size(); i++) {
                    GetGpsRouteModel tmp = _45s.get(i);
                    wayPoints.add(new NaviLatLng(tmp.lat, tmp.lon));
                }
                rerouteModels.clear();
                rerouteModels.addAll(_45s);
                // Stops the engine first. After 1.5 s the task clears rerouting, calls
                // onInitNaviSuccess to recalculate with the new lists, and restarts navigation.
                naviEngine.stopNavi();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rerouting = false;
                        onInitNaviSuccess();
                        naviEngine.startNavi(emulator?AMapNavi.EmulatorNaviMode:AMapNavi.GPSNaviMode);
                        naviEngine.setUseInnerVoice(false);
                    }
                }, 1500);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    /**
     * When the engine signals that speaking stopped, voiceManager's output is stopped too.
     */
    @Override
    public void onStopSpeaking() {
        voiceManager.stop();
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }
}
