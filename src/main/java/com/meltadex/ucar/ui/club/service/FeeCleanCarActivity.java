/*
 * Shows a map of nearby service points with a sideways-paging card list of the same points, and
 * keeps the two in step. initData creates the shared lists, sets up the map through
 * registerCloseDialogReceiver, and then wires views and listeners through
 * clearSemiTransparentStatusBar. When the map finishes loading, the visible bounds are read and
 * unregisterCloseDialogReceiver fetches the points for the stored location. Each point gets a
 * marker whose title holds its squareflag and manid, joined by a comma, and that manid is what
 * links markers, cards and offServers entries. Paging the cards recentres the map on the matching
 * marker, and tapping a marker scrolls the cards.
 */
package com.meltadex.ucar.ui.club.service;

import android.Manifest;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import rx.functions.Action1;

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
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OffServerResp;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ServerAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RecyclerViewPager;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费洗车点， 驾车服务点
 */
public class FeeCleanCarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The generated binder assigns these fields directly, so they must not be private.
     */
    @BindView(R.id.map) MapView mapView;
    @BindView(R.id.iv_find_me) ImageView mIvFindMe;
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.rl_view) RelativeLayout mRlView;
    @BindView(R.id.recycle_view) RecyclerViewPager mViewPager;
    /**
     * One params object is kept and reused, because isMainProcess rewrites its margins each time
     * the card size toggles.
     */
    private RelativeLayout.LayoutParams viewPagerParams;

    private ChooseDialog callDialog;
    /**
     * Both lists are refilled together in the fetch callback, one marker per server in list order,
     * so index i of each list refers to the same server.
     */
    private List<OffServerBean> offServers;
    private OffServerBean selectedServer;
    private double currentLon;
    private double currentLat;
    private ServerAdapter serverAdapter;
    /**
     * bigMode and smallMode keep their false values in this class and are only passed to
     * ServerAdapter.
     */
    private boolean bigMode = false;
    /**
     * Both are null until readScreenSize runs. After it runs, southWest holds the larger latitude
     * and longitude of the visible area and northEast the smaller.
     */
    private LatLng southWest, northEast;
    private AMap aMap;
    //用于添加提供服务网点的marker
    private List<Marker> serverMarkers;
    private boolean smallMode = false;

    /**
     * 初始化用户位置显示样式
     * @param place
     */
    private void initLocationStyle(LatLng place) {
        // The accuracy circle gets a transparent stroke and fill, so only the gps_point icon shows
        // at the user's position.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(5f);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 地图动画移动至某一位置
     * @param target
     * @param zoom
     */
    private void moveCamera(LatLng target, float zoom, float bearing) {
        // The camera change is animated rather than applied at once, and the fourth CameraPosition
        // argument is fixed at 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition( new CameraPosition(target, zoom, bearing, 0)));
    }

    private void animateMarker(Marker marker, long time) {
        // The marker scales from 0 to full size on both axes, so it appears to grow in over the
        // given number of milliseconds.
        ScaleAnimation animation = new ScaleAnimation(0, 1f, 0, 1f);
        String title = marker.getTitle();
        if (title != null) {
            // The title has the form "squareflag,manid". Flag 100 picks the car-wash icon, and the
            // _2 icons are the highlighted variants. A marker with no title falls back to the shop
            // icon.
            String[] split = title.split(",");

            if (split[0].equals("100")) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_clear_car_default_2));
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
            }
        } else {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
        }
        animation.setDuration(time);
        marker.setAnimation(animation);
        marker.startAnimation();
        // Raising the marker keeps the highlighted one drawn above overlapping neighbours.
        marker.setToTop();
    }

    /**
     * 添加提供服务的marker
     * @param server
     */
    private void addServerMarker(OffServerBean server) {
        // The server's stored coordinates go through GeoUtils.toGcj02 before placement, the same
        // conversion applied to the user's location.
        LatLng target = GeoUtils.toGcj02(new LatLng(server.lat, server.lon));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(target);
        // This comma-joined title is the only link from a marker back to its server. The
        // page-change and marker-click listeners parse it again with split(",").
        markerOptions.title(server.squareflag + "," + server.manid);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.draggable(true);
        markerOptions.setInfoWindowOffset(75, -5);
        if (server.squareflag == 100) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_clear_car_default));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default));
        }
        Marker marker = aMap.addMarker(markerOptions);
        serverMarkers.add(marker);
        // The "server" tag lets the marker click listener ignore any marker not added here.
        marker.setObject("server");
        marker.setToTop();
    }

    /**
     * 显示打电话对话框
     * @param phone
     */
    private void showCallDialog(final String phone) {

        // The listener dismisses the dialog through the callDialog field. That works because the
        // field is assigned before DialogUtils.showDialog makes the dialog tappable.
        callDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        callDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        callDialog.dismiss();
                        //拨打电话
                        RxPermissions.getInstance(instance)
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            dialPhone(phone);
                                        } else {
                                            showToast("请去设置页面修改权限");
                                        }
                                    }
                                });

                        break;
                }
            }
        }, "拨打商家电话吗?", phone);
        DialogUtils.showDialog(callDialog);
    }

    /**
     * 初始化控件和地图监听
     */
    private void clearSemiTransparentStatusBar() {

        mFlBack.setOnClickListener(this);
        mIvFindMe.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A horizontal linear layout makes the pager move through cards sideways.
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mViewPager.setLayoutManager(layoutManager);

        //给两边放一个空位
        viewPagerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These are the collapsed margins, 10dp left and 65dp right. isMainProcess restores the
        // same values when it collapses the cards, so change both places together.
        viewPagerParams.setMargins(DialogUtils.dp2px(10, this), 0, DialogUtils.dp2px(65, this), 0);
        mViewPager.setLayoutParams(viewPagerParams);
        mRlView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the surrounding layout are forwarded to the pager, so a swipe that
                // starts in its margins still pages the cards.
                return mViewPager.dispatchTouchEvent(event);
            }
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The bounds are re-read after every camera move, so the offset used when paging
                // follows the current zoom.
                readScreenSize();
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The bounds must be read before fetching, because the fetch callback uses
                // southWest and northEast to offset the camera. The fetch itself waits until the
                // map has loaded.
                readScreenSize();
                unregisterCloseDialogReceiver();
            }
        });

        mViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangeListener() {
            @Override
            public void onPageChanged(int currentPosition, int newPosition) {
                //ViewPager选择变化，地图Marker强调动画
                if (serverMarkers.size() > newPosition) {
                    OffServerBean server = offServers.get(newPosition);
                    for (Marker marker : serverMarkers) {
                        String title = marker.getTitle();
                        if (title != null) {
                            String[] split = title.split(",");
                            // The marker whose manid matches the selected card is centred and
                            // highlighted. Every other marker is reset to its default icon by
                            // flag.
                            if (server.manid.equals(split[1])) {
                                // The offset is one fifth of the visible latitude span. For
                                // example, with a visible span from 30.00 to 30.05 the span is
                                // 0.05 and v is 0.01, so the camera aims 0.01 degrees south of the
                                // marker and the marker sits above the screen centre.
                                double v = (southWest.latitude - northEast.latitude) * 0.2;
                                LatLng latLng = new LatLng(marker.getPosition().latitude - v, marker.getPosition().longitude);
                                // The current zoom is kept, so paging moves the map without
                                // zooming it.
                                moveCamera(latLng, aMap.getCameraPosition().zoom, 20);
                                animateMarker(marker, 500);
                            } else {
                                if (split[0].equals("100")) {
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_clear_car_default));
                                } else {
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default));
                                }
                            }
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default));
                        }
                    }

                }
            }
        });
    }

    /**
     * 该返回的是地图左下角和右上角客户端的坐标，转换为经纬度
     */
    private void readScreenSize() {
        int bottom = mapView.getBottom();
        int top = mapView.getTop();
        int left = mapView.getLeft();
        int right = mapView.getRight();
        // The view's left-bottom and right-top edges are projected to coordinates. Which corner
        // comes out larger depends on how the map is turned, so min and max below sort them out.
        northEast = aMap.getProjection().fromScreenLocation(new Point(left, bottom));
        southWest = aMap.getProjection().fromScreenLocation(new Point(right, top));
        double minLat = Math.min(northEast.latitude, southWest.latitude);
        double maxLat = Math.max(northEast.latitude, southWest.latitude);
        double minLon = Math.min(northEast.longitude, southWest.longitude);
        double maxLon = Math.max(northEast.longitude, southWest.longitude);
        // After this step southWest.latitude minus northEast.latitude is never negative. For
        // example, corners at latitudes 30.05 and 30.00 give northEast 30.00 and southWest 30.05.
        northEast = new LatLng(minLat, minLon);
        southWest = new LatLng(maxLat, maxLon);
    }

    /**
     * 初始化地图
     */
    private void registerCloseDialogReceiver() {
        // The guard makes map setup run only once. aMap must be set before
        // clearSemiTransparentStatusBar registers its camera and load listeners on it.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            aMap.setMyLocationEnabled(true);
            // The map starts centred on the session location at zoom 14, converted the same way as
            // the server markers.
            LatLng current = GeoUtils.toGcj02(new LatLng(session.getLocation().lat, session.getLocation().lon));
            moveCamera(current, 14, 20);
            initLocationStyle(current);

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Only markers tagged "server" are handled. The loop finds the first server
                    // whose manid equals the title's second field and scrolls the pager to it; if
                    // none matches, nothing scrolls.
                    if ("server".equals(marker.getObject())) {
                        for (int i=0 ; i<offServers.size(); i++) {

                            String title = marker.getTitle();
                            if (title != null) {
                                String[] split = title.split(",");
                                OffServerBean server = offServers.get(i);

                                if (server.manid.equals(split[1])) {
                                    mViewPager.smoothScrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    }
                    // Returning true consumes every marker click, tagged or not.
                    return true;
                }
            });
        }
    }

    private void unregisterCloseDialogReceiver() {
        // The request uses the coordinates stored in initData, not a fresh location.
        api.getMapServer(session.getUserId(), currentLat, currentLon)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<OffServerResp>() {
                    @Override
                    public void onSuccess(OffServerResp offServerResp) {
                        // Both lists are emptied before refilling, so marker and server indexes
                        // start aligned.
                        offServers.clear();
                        serverMarkers.clear();
                        offServers.addAll(offServerResp.shoplist);
                        // An empty result leaves both lists empty, and the adapter is neither
                        // created nor notified.
                        if (offServers.size() > 0) {
                            for (OffServerBean server : offServers) {
                                addServerMarker(server);
                            }
                            //加好后地图初始化显示第一个服务点， marker放大显示
                            Marker marker = serverMarkers.get(0);
                            String markerTitle = marker.getTitle();
                            if (markerTitle != null) {
                                String[] split = markerTitle.split(",");

                                if (split[0].equals("100")) {
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_clear_car_default_2));
                                } else {
                                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
                                }
                            } else {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
                            }

                            // This uses the same one-fifth-span offset as paging, but resets the
                            // zoom to 14.
                            double v = (southWest.latitude - northEast.latitude) * 0.2;
                            LatLng latLng = new LatLng(serverMarkers.get(0).getPosition().latitude - v, serverMarkers.get(0).getPosition().longitude);
                            moveCamera(latLng, 14, 20);
                           // The card list is built or refreshed only once there is at least one
                           // server.
                           initImStatusListener();

                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the error goes to ErrorToaster with a null fallback, and the
                        // lists stay as the earlier clear left them.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                }));

    }

    /**
     * 初始化服务点列表适配器
     */
    private void initImStatusListener() {

        // The adapter is created and attached only on the first call. Later calls just notify the
        // existing adapter that its data changed.
        if (serverAdapter == null) {
            serverAdapter = new ServerAdapter(
                    this, offServers,
                    new LatLng(currentLat, currentLon), screenWidth, bigMode, new ServerAdapter.OnServerClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.iv_location:
                            // The tapped server is recorded, and navigation receives its raw
                            // stored coordinates and name.
                            selectedServer = offServers.get(position);
                            navigateToLocation(selectedServer.lat, selectedServer.lon, selectedServer.name);
                            break;
                        case R.id.iv_phone:
                            String phone = offServers.get(position).phone;
                            showCallDialog(phone);
                            break;
                        case R.id.iv_server:
                            // Both server buttons, small and big, toggle the same expanded state.
                            isMainProcess();
                            break;
                        case R.id.iv_server_big:
                            isMainProcess();
                            break;

                        default:
                            break;

                    }
                }
            });
            serverAdapter.setShowDistance(smallMode);
            mViewPager.setAdapter(serverAdapter);
            mViewPager.setNestedScrollingEnabled(false);
        } else {
            serverAdapter.notifyDataSetChanged();
        }
    }

    private void isMainProcess() {

        // Expanded cards collapse back to the 10dp and 65dp margins. Collapsed cards expand with
        // 30dp on each side.
        if (serverAdapter.isExpanded()) {
            viewPagerParams.setMargins(DialogUtils.dp2px(10, this), 0, DialogUtils.dp2px(65, this), 0);
            mViewPager.setLayoutParams(viewPagerParams);
            serverAdapter.setExpanded(false);
        } else {
            viewPagerParams.setMargins(DialogUtils.dp2px(30, this), 0, DialogUtils.dp2px(30, this), 0);
            mViewPager.setLayoutParams(viewPagerParams);
            serverAdapter.setExpanded(true);
        }
        // The notify makes visible cards rebind with the new expanded flag.
        serverAdapter.notifyDataSetChanged();

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView gets its lifecycle onCreate before registerCloseDialogReceiver calls getMap.
        mapView.onCreate(savedInstanceState);
        // The lists are created before map setup because the marker, page and fetch listeners all
        // read them.
        offServers = new ArrayList<>();
        serverMarkers = new ArrayList<>();
        currentLat = session.getLocation().lat;
        currentLon = session.getLocation().lon;
        // Map setup must come first, since the next call registers listeners on aMap.
        registerCloseDialogReceiver();
        clearSemiTransparentStatusBar();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_car;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_me:
                // The map recentres on the location stored at start, at zoom 14.
                moveCamera(GeoUtils.toGcj02(new LatLng(currentLat, currentLon)), 14, 20);
                break;
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，及时释放资源。
        if (mapView != null) {
            // Each lifecycle override forwards the event to the MapView after calling super.
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause()，及时暂停地图。
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        // Unlike the other overrides, this one calls mapView without a null check.
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理。
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态。
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // The map's state is saved into the same bundle that initData later hands to
            // mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }

    }
}
