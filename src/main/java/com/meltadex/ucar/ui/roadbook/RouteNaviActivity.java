/*
 * Runs turn-by-turn driving navigation over a route passed in through the Intent, using the AMap
 * navigation engine and view, and triggers voice clips near chosen route points. initData builds
 * the start, way and end point lists and registers the activity as engine and view listener.
 * onInitNaviSuccess asks the engine for a drive route, and onCalculateRouteSuccess starts
 * navigation and posts mode 5. Location updates compare the position with voice points and pass
 * clip URLs to a player through EventBus ModeEvents, while the voice_url entry in lifecycleHelper
 * holds a clip waiting behind one already playing. When the engine's own reroute after leaving the
 * route fails, a new route is built from the remaining route points.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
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
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RouteNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    private String tag = RouteNaviActivity.class.getName();
    AMapNaviView naviView;
    AMapNavi naviEngine;
    private GpsRouteResp routeResp; // 起点、途经点、终点及语音点信息
    private boolean voiceEnabled; // 是否开启语音功能，ture开启，false关闭
    private int naviMode = 1; // 2 为模拟导航，其他为GPS导航
    private int routeType; // 路线类型
    private List<GetGpsRouteModel> voiceList = new ArrayList<>(); // 引导语音信息封装的list集合
    private List<GetGpsRouteModel> routeModels = new ArrayList<>(); // 路径导航信息封装的list集合
    /**
     * Point lists handed to calculateDriveRoute; they are filled in initData and cleared and
     * rebuilt when a reroute falls back to the remaining route points.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> wayPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();
    private int strategy = 0; //策略代号，用于表示不同导航策略
    /**
     * True from the moment a clip is posted with mode 2 until a mode 0 event finds no stored URL;
     * while true, new clips are stored instead of posted.
     */
    private boolean voicePlaying = false;
    /**
     * Full URL of the clip last posted; onLocationChange strips the shared prefix from it to
     * compare resource ids, and onEvent compares stored URLs against it.
     */
    private String voiceUrl = "";
    private String voiceResId;
    /**
     * Created on the thread that builds the activity, so the delayed reroute runs on that thread;
     * its callbacks are removed in onDestroy.
     */
    private final Handler rerouteHandler = new Handler();

    /**
     * Every ModeEvent sent from this activity carries the current voiceUrl, whatever its mode; the
     * modes posted here are 2, 4, 5 and 7.
     */
    private void postVoiceEvent(int type) {
        ModeEvent event = new ModeEvent();
        event.mode = type;
        event.url = voiceUrl;
        EventBus.getDefault().post(event);
    }

    // 按模式开始导航
    private void clearSemiTransparentStatusBar() {
        // Only the value 2 selects emulated driving at the speed set in initData; any other mode
        // value, including the default 0 read from the Intent, uses live GPS.
        if (naviMode == 2) {
            naviEngine.startNavi(AMapNavi.EmulatorNaviMode);
        } else {
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
        }
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    // 手机位置变化
    @Override
    public void onLocationChange(AMapNaviLocation loction) {
        // Each position fix is checked against every voice point, but at most one point is acted
        // on per fix, because every matching branch ends in break.
        LatLng currtenLatLng = new LatLng(loction.getCoord().getLatitude(), loction.getCoord().getLongitude());
        if (voiceEnabled) {
            for (GetGpsRouteModel getGpsRouteModel : voiceList) {
                LatLng latLng2 = new LatLng(getGpsRouteModel.lat, getGpsRouteModel.lon);
                float num = AMapUtils.calculateLineDistance(currtenLatLng, latLng2);
                // Heading difference is folded into 0–180 degrees so that a wrap past north counts
                // as close: bearing 350 and heading 10 give 340, which becomes 360 − 340 = 20 and
                // passes the 35-degree test.
                double d1 = Math.abs(loction.getBearing() - getGpsRouteModel.heading);
                if (d1 > 180) {
                    d1 = 360 - d1;
                }

                // A point matches when it is within 40 metres in a straight line and the travel
                // direction is within 35 degrees of the point's heading, so a point passed in the
                // opposite direction stays silent.
                if (Math.abs(num) <= 40 && Math.abs(d1) <= 35) {
                    String url1 = voiceUrl;
                    Log.v("Player===", "url1====" + url1);
                    voiceResId = getGpsRouteModel.resid;
                    if (voicePlaying) {
                        // If the clip already posted is this same resource, nothing is stored, so
                        // staying near one point does not queue it again.
                        if (voiceResId.equals(url1.replace("http://voice.example/", "")))
                            break;

                        Logger.log("voice open cache2=" + String.format("%s%s", "http://voice.example/", voiceResId));
                        // A different clip found while one plays is stored under voice_url rather
                        // than posted; a later store overwrites an earlier one, so only the latest
                        // clip waits, and onEvent picks it up on a mode 0 event.
                        lifecycleHelper.put("voice_url", String.format("%s%s", "http://voice.example/", voiceResId));
                        break;
                    }

                    // Nothing playing: mark playing and post mode 2 with the new URL.
                    voicePlaying = true;
                    voiceUrl = String.format("%s%s", "http://voice.example/", voiceResId);
                    Logger.log("voice open nav=" + voiceUrl);
                    postVoiceEvent(2);
                    break;
                }
            }
        }
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {
        Logger.log(s + "\\n");
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {

        // 计算路线的策略
        try {
            // If strategy conversion throws, the previous strategy value is kept, which starts at
            // 0.
            strategy = naviEngine.strategyConvert(false, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses whatever the three point lists hold at the time, so the reroute path can rebuild
        // them and call this method again to route from the current position.
        naviEngine.calculateDriveRoute(startPoints, endPoints, wayPoints, strategy);
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
        Log.v(tag, naviinfo.toString());
    }


    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts only once a route has been calculated, both after the first
        // calculation and after a reroute.
        clearSemiTransparentStatusBar();
        postVoiceEvent(5);
    }

    @Override
    public void onCalculateRouteFailure(int calulateCode) {

    }

    @Override
    public void onReCalculateRouteForYaw() {
        // 偏航重计算失败的时候，用剩余的路线点重新算路
        if (!naviEngine.reCalculateRoute(strategy)) {
            // Position comes from session rather than the engine, so the fallback route starts
            // from the last location stored there.
            double latitude = session.getLocation().lat;
            double longitude = session.getLocation().lon;
            List<GetGpsRouteModel> list = new ArrayList<>(); // 保存需要新建算路的点集合
            list.addAll(routeModels);
            GetGpsRouteModel getGpsRouteModel = routeModels.get(0); // 与当前位置最近的路线点
            float distance = AMapUtils.calculateLineDistance
                    (new LatLng(latitude, longitude),
                            new LatLng(getGpsRouteModel.lat, getGpsRouteModel.lon));

            for (GetGpsRouteModel getGpsRoute : routeModels) { // 与当前点的距离计算 取得最近的一点
                // 比较距离大小
                LatLng latLng = new LatLng(getGpsRoute.lat, getGpsRoute.lon);
                float distance2 = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), latLng);
                // Using >= makes a tie go to the later point in route order, so of two equally
                // near points the one further along the route is chosen.
                if (distance >= distance2) {
                    distance = distance2;
                    getGpsRouteModel = getGpsRoute;
                }
            }

            // 去掉被点位之前的数据
            for (GetGpsRouteModel getGpsRoute : routeModels) {
                // Removal stops at the nearest point by reference, so that point and everything
                // after it stay in list; in start, way, end order this drops the points already
                // passed.
                if (getGpsRoute == getGpsRouteModel)
                    break;
                list.remove(getGpsRoute);
            }

            // 以当前位置为起点，剩余点的最后一个为终点，中间的为途经点，重新算路并开始导航
            if (list.size() > 0) {
                startPoints.clear();
                startPoints.add(new NaviLatLng(latitude, longitude));

                endPoints.clear();
                endPoints.add(new NaviLatLng(list.get(list.size() - 1).lat, list.get(list.size() - 1).lon));

                wayPoints.clear();
                // Only inner entries become waypoints: with remaining points B, C, D, E the route
                // runs from the current position through C and D to E, and B, at index 0, is left
                // out because the current position replaces it as start.
                for (int i = 0; i < list.size(); i++) {
                    GetGpsRouteModel getGpsRoute = list.get(i);
                    if (i != 0 && i != (list.size() - 1)) {
                        wayPoints.add(new NaviLatLng(getGpsRoute.lat, getGpsRoute.lon));
                    }
                }
                // After 1.5 s: stop, request a new route through onInitNaviSuccess, then start
                // navigation. onCalculateRouteSuccess starts it again and posts mode 5 once the
                // route is found.
                rerouteHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        naviEngine.stopNavi();
                        onInitNaviSuccess();
                        clearSemiTransparentStatusBar();
                    }
                }, 1500);

            }

        }
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onNaviCancel() {
        Log.e("", "");
    }

    @Override
    public boolean onNaviBackClick() {
        // Returning true consumes the back press; the activity only closes when the confirm button
        // of the dialog is pressed.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("是否退出导航").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        RouteNaviActivity.this.finish();
                    }
                });
        dialog.create().show();
        return true;
    }


    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {
        // Values 0, 1 and 2 are logged as transition between main and side road, main road and
        // side road; any other value is ignored.
        if (i == 0) {
            Log.d("navi", "当前在主辅路过渡");
            return;
        }
        if (i == 1) {
            Log.d("navi", "当前在主路");
            return;
        }

        if (i == 2) {
            Log.d("navi", "当前在辅路");
        }
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this); // 订阅

        routeResp = (GpsRouteResp) getIntent().getSerializableExtra("resp");
        // Voice triggering in onLocationChange depends on this stored flag, read once here, so
        // changing it has no effect until the activity is opened again.
        voiceEnabled = lifecycleHelper.getBoolean("open_voice", false);
        naviMode = getIntent().getIntExtra("mode", 0);
        routeType = getIntent().getIntExtra("routeType", 0);
        // Clears any stored clip so a URL left from an earlier session is not played on the first
        // mode 0 event.
        lifecycleHelper.put("voice_url", null);

        // routeModels keeps start, way and end points in that order; the reroute fallback relies
        // on this order to treat points before the nearest one as already passed.
        routeModels.clear();
        routeModels.addAll(routeResp.startlist);
        routeModels.addAll(routeResp.waylist);
        routeModels.addAll(routeResp.endlist);
        voiceList.addAll(routeResp.voicelist);

        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        // Registers this activity for engine callbacks before any route work, so onInitNaviSuccess
        // and the route results reach the methods above.
        naviEngine.setBroadcastMode(1);
        naviEngine.addAMapNaviListener(this);
        naviEngine.setEmulatorNaviSpeed(60); // 设置模拟导航的行车速度
        naviEngine.setUseInnerVoice(true);

        // 处理起点
        for (GetGpsRouteModel getGpsRouteModel : routeResp.startlist) {
            startPoints.add(new NaviLatLng(getGpsRouteModel.lat, getGpsRouteModel.lon));
        }

        // With routeType 0 every end-list entry becomes an end point and no waypoints are set; any
        // other type uses only the first end entry and routes through every way-list point.
        if (routeType == 0) {
            for (GetGpsRouteModel getGpsRouteModel : routeResp.endlist) {
                endPoints.add(new NaviLatLng(getGpsRouteModel.lat, getGpsRouteModel.lon));
            }
        } else {
            endPoints.add(new NaviLatLng(routeResp.endlist.get(0).lat, routeResp.endlist.get(0).lon));
            for (GetGpsRouteModel getGpsRouteModel : routeResp.waylist) {
                wayPoints.add(new NaviLatLng(getGpsRouteModel.lat, getGpsRouteModel.lon));
            }
        }

        // A newly created 1×1 bitmap has no visible pixels, so waypoints are drawn without a
        // visible marker while start and end keep their icons.
        naviView.getViewOptions().setWayPointBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); // 设置途经点图标
        naviView.getViewOptions().setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_navi_route_startpoint)); // 设置起点图标
        naviView.getViewOptions().setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.default_navi_route_endpoint)); // 设置终点图标
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_navi;
    }

    @Override
    protected void onDestroy() {
        // Navigation is stopped before mode 7 is posted, and the listener is removed before the
        // engine is destroyed.
        super.onDestroy();
        // Dropping the pending reroute runnable keeps it from calling stopNavi or calculating a
        // route after the engine below is destroyed.
        rerouteHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this); // 解除订阅
        naviView.onDestroy();
        naviEngine.stopNavi(); // 停止导航
        // Mode 7 is posted after navigation stops; the unregister above only stops this activity
        // from receiving events and does not stop it from posting.
        postVoiceEvent(7);
        naviEngine.removeAMapNaviListener(this);
        naviEngine.destroy();
    }

    @Override
    public void onEndEmulatorNavi() {
        Log.v(tag, "结束模拟导航");
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Subscribe
    public void onEvent(ModeEvent event) {
        // On a mode 0 event, a stored URL that differs from voiceUrl is played with mode 2, an
        // equal one posts mode 4, and an empty one clears voicePlaying. A stored URL is removed
        // once it is taken for playing.
        if (event.mode == 0) {
            String url = lifecycleHelper.get("voice_url", "");
            if (url.length() > 0) {
                if (!url.equals(voiceUrl)) {
                    voiceUrl = url;
                    // The stored entry is cleared so the next mode 0 event does not play the same
                    // clip again.
                    lifecycleHelper.put("voice_url", null);
                    postVoiceEvent(2);
                } else {
                    // Mode 4 is posted when the stored URL equals the clip already posted; the
                    // entry is kept and voicePlaying stays true.
                    postVoiceEvent(4);
                }
            } else {
                // With nothing stored, clearing the flag lets the next matching location post its
                // clip directly with mode 2.
                voicePlaying = false;
            }
        }
    }
}
