/*
 * Shows an activity's marked stops as AMap markers alongside a list of them, keeps the marker
 * highlight and the list selection in step, and returns the chosen stop to the caller. initData
 * reads the intent extras, and then initStepList computes distances, sorts the stops and picks the
 * first selection before initMap adds one marker per stop. That order matters because initMap
 * reads steps and selectedStep. Tapping either a marker or a list row clears the choose flags (and
 * the checked flags when fromTag is ActSignUpActivity), flags the new stop, refreshes the adapter
 * and animates the camera. commit returns the selected stop's id and title with result code 100.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.UserActModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ActivityStepAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ActLocationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_find_me)
    ImageView mIvFindMe;
    @BindView(R.id.listView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.amap_view)
    MapView mapView;

    /**
     * Sorted stops; adapter positions, selectedIndex and the marker order all index into this
     * list.
     */
    private List<ActivityStep> steps;
    private ActivityStepAdapter adapter;
    private LatLng myLocation;
    private AMap aMap;
    /**
     * One marker per step, added in steps order; each marker's title is the step id and its
     * snippet is the step serialized as JSON.
     */
    private List<Marker> markers = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private String markId;
    /**
     * Set when the target row lay below the visible range; ScrollListener finishes pinning it to
     * the top once scrolling stops.
     */
    private boolean pendingScroll = false;
    private int selectedIndex;

    private AppMapDialog mapDialog2;
    /**
     * Becomes true after the first successful check for an installed map app, so later taps skip
     * the package checks.
     */
    private boolean navigationChosen = false;

    private ActivityModel activity;
    private ActivityStep selectedStep;
    private UserActModel userAct;
    private String fromTag;

    /**
     * Animates to the point at zoom 12 with no tilt and no bearing.
     */
    private void moveCamera(LatLng point) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 12f, 0, 0)));
    }

    /**
     * Decodes the step back from the marker's JSON snippet and matches it by id against the live
     * list, because the adapter renders the steps entries and not the decoded copy. It stops at
     * the first match, scrolls that row to the top, and then centres the map on the stop.
     */
    private void selectMarker(Marker marker) {
        ActivityStep s = new Gson().fromJson(marker.getSnippet(), ActivityStep.class);
        animateMarker(marker);
        clearStepSelection();
        for (int i = 0; i < steps.size(); i++) {
            ActivityStep step = steps.get(i);
            if (s.id.equals(step.id)) {
                if (fromTag.equals("ActSignUpActivity")){
                    step.checked = 1;
                }
                step.choose = 1;
                selectedStep = step;
                selectedIndex = i;
                mRecyclerView.stopScroll();
                scrollToPosition(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
        if (s != null) {
            moveCamera(GeoUtils.toGcj02(new LatLng(s.lat, s.lon)));
        }
    }

    /**
     * Finds markers by title, which holds the step id. The match gets the highlighted icon,
     * animates and is drawn above the others, and every other marker is reset to the default icon.
     */
    private void highlightMarker(String id) {
        for (Marker marker : markers) {
            if (marker.getTitle().equals(id)) {
                marker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_icon_shop_default_2));
                animateMarker(marker);
                marker.setToTop();
            } else {
                marker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_icon_shop_default));
            }
        }
    }

    private void animateMarker(Marker marker) {
        // Scales the marker from nothing to full size over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(500);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
    }

    /**
     * Pins a row to the top of the list. For example, with rows 3 to 7 visible: position 2 is
     * scrolled to directly; position 5 is child 5 - 3 = 2, and scrolling by that child's top
     * offset lifts it to the top; position 9 is scrolled into view, which only brings it to the
     * bottom edge, so pendingScroll asks ScrollListener to scroll again once the list is idle.
     */
    private void scrollToPosition(int position) {
        // 判断当前在屏幕可视范围内的第一个item
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // 判断当前在屏幕可视范围内的最后item
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // 判断当前item是否在可视范围内  
        if (position <= firstPosition) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPosition) {
            // 当要置顶的项已经在屏幕上显示时  
            int top = mRecyclerView.getChildAt(position - firstPosition).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            // 当要置顶的项在当前显示的列表的后面，滚动停止后再置顶
            mRecyclerView.smoothScrollToPosition(position);
            pendingScroll = true;
        }
    }

    private void initStepList() {
        mTvTitle.setText("活动地址");
        steps = new ArrayList<>();
        // Converted once here; findMe later reuses this value and never refreshes it.
        myLocation = GeoUtils.toGcj02(new LatLng(session.getLocation().lat, session.getLocation().lon));
        //计算距离
        for (ActivityStep step : activity.marks) {
            // The distance in metres from the user's location is stored on each stop before the
            // stops are sorted.
            step.distance = AMapUtils.calculateLineDistance(new LatLng(step.lat, step.lon), myLocation);
        }
        steps.addAll(ListSorter.sortActivitySteps(activity.marks));
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new ScrollListener());

        // When opened from WelfareDetailActivity the screen is view-only: the commit button is
        // hidden and the preselection comes from userAct.markid. Otherwise it comes from the
        // "markid" extra.
        if (fromTag.equals("WelfareDetailActivity")) {
            mTvCommit.setVisibility(View.GONE);
            if (userAct != null && userAct.markid != null) {
                markId = userAct.markid;
            }
        } else {
            markId = getIntent().getStringExtra("markid");
            mTvCommit.setVisibility(View.VISIBLE);
        }

        //默认排序第一位站点是选中站点
        if (markId != null) {
            // A markid that matches no stop leaves selectedStep null and nothing flagged. With no
            // markid, the first sorted stop is chosen, but its checked flag is not set.
            for (int i = 0; i < steps.size(); i++) {
                ActivityStep s = steps.get(i);
                if (markId.equals(s.id)) {
                    selectedStep = s;
                    steps.get(i).checked = 1;
                    steps.get(i).choose = 1;
                    break;
                }
            }
        } else {
            selectedStep = steps.get(0);
            steps.get(0).choose = 1;
        }

        adapter = new ActivityStepAdapter(this, steps, session.getLatLng(), new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports both row taps and taps on the row's location button, and the
                // clicked view's id tells them apart.
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Unlike a marker tap, a row tap does not scroll the list, and
                        // highlightMarker swaps the icons.
                        clearStepSelection();
                        selectedStep = steps.get(position);
                        highlightMarker(selectedStep.id);
                        if (fromTag.equals("ActSignUpActivity")) {
                            steps.get(position).checked = 1;
                        }
                        steps.get(position).choose = 1;
                        adapter.notifyDataSetChanged();
                        moveCamera(GeoUtils.toGcj02(new LatLng(steps.get(position).lat, steps.get(position).lon)));
                        break;
                    case R.id.fl_location:
                        // The dialog navigates to selectedStep, not necessarily to the step in the
                        // tapped row.
                        showNavigationDialog();
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void initMap() {
        // The null check means the listener and markers are only set up the first time this runs.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings sett = aMap.getUiSettings();
            sett.setLogoPosition(2);
            sett.setZoomControlsEnabled(false);
            sett.setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
            aMap.setMyLocationEnabled(true); // 显示定位层并可触发定位
            // The camera starts at the first sorted stop, whatever stop is selected.
            moveCamera(GeoUtils.toGcj02(new LatLng(steps.get(0).lat, steps.get(0).lon)));
            setLocationStyle(aMap, 0);

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Icons are reset after selectMarker, and then only the tapped marker gets the
                    // highlighted icon. Returning true marks the tap as handled, so AMap skips its
                    // default marker-click behaviour.
                    selectMarker(marker);
                    for (Marker marker2 : markers) {
                        marker2.setIcon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.map_icon_shop_default));
                    }
                    marker.setToTop();
                    marker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_icon_shop_default_2));
                    return true;
                }
            });
            // One MarkerOptions object is reused for every stop. Each loop pass sets every
            // property again, including the icon in all three branches, so nothing carries over
            // from the previous stop.
            MarkerOptions markerOption = new MarkerOptions();
            for (ActivityStep step : steps) {
                markerOption.position(step.getMapLocation());
                markerOption.draggable(true);
                markerOption.title(step.id);
                markerOption.snippet((new Gson()).toJson(step));
                // The highlighted icon goes only to the stop whose id matches selectedStep, and it
                // is used only when that selection has an id.
                if (selectedStep == null || selectedStep.id == null) {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_icon_shop_default));
                } else if (step.id.equals(selectedStep.id)) {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_icon_shop_default_2));
                } else {
                    markerOption.icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.map_icon_shop_default));
                }
                markers.add(aMap.addMarker(markerOption));
            }
        }
    }

    private void initMapDialog() {
        // The Baidu and AMap options build a route from the session location to selectedStep. The
        // Google option passes only the destination and pins the Google Maps package. Each option
        // closes the dialog after starting the other app.
        mapDialog2 = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        mapDialog2.dismiss();
                        break;
                    case R.id.tv_baidu:
                        Intent baiduIntent = new Intent();
                        baiduIntent.setData(Uri.parse(DialogUtils.buildBaiduUri(session.getLocation().lat, session.getLocation().lon, selectedStep.lat, selectedStep.lon, selectedStep.title)));
                        startActivity(baiduIntent);
                        mapDialog2.dismiss();
                        break;
                    case R.id.tv_gaode:
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(DialogUtils.buildGaodeUri(session.getLocation().lat, session.getLocation().lon, selectedStep.lat, selectedStep.lon, selectedStep.title)));
                        startActivity(intent);
                        mapDialog2.dismiss();
                        break;
                    case R.id.tv_google:
                        Uri mapUri = Uri.parse("google.navigation:q=" + selectedStep.lat + "," + selectedStep.lon);
                        Intent googleIntent = new Intent(Intent.ACTION_VIEW, mapUri);
                        googleIntent.setPackage("com.google.android.apps.maps");
                        startActivity(googleIntent);
                        mapDialog2.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * checked is cleared only for the sign-up flow, the only flow that sets it. choose is always
     * cleared.
     */
    private void clearStepSelection() {
        for (ActivityStep s : steps) {
            if (fromTag.equals("ActSignUpActivity")){
                s.checked = 0;
            }
            s.choose = 0;
        }
    }

    private void showNavigationDialog() {
        if (navigationChosen) {
            DialogUtils.showMapDialog(mapDialog2);
        } else {
            // The dialog is shown if any one of the Baidu, Google or AMap apps is installed. If
            // none is installed, a toast says no map app is installed.
            if (DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap")
                    || DialogUtils.isAppInstalled(this, "com.google.android.apps.maps")
                    || DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
                navigationChosen = true;
                DialogUtils.showMapDialog(mapDialog2);
            } else {
                showToast("您手机上还没安装任何地图工具");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_location;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        activity = (ActivityModel) getIntent().getSerializableExtra("data");
        userAct = (UserActModel) getIntent().getSerializableExtra("useract");
        fromTag = getIntent().getStringExtra("fromTag");
        initStepList();
        mapView.onCreate(savedInstanceState);
        initMap();
        initMapDialog();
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

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick
    public void back() {
        finish();
    }

    @OnClick
    public void commit() {
        // Does nothing when no stop is selected, for example when the incoming markid matched
        // none.
        if (selectedStep != null) {
            Intent intent = new Intent();
            intent.putExtra("markid", selectedStep.id);
            intent.putExtra("title", selectedStep.title);
            setResult(100, intent);
            finish();
        }
    }

    @OnClick
    public void findMe() {
        // Goes back to the location captured in initStepList, not to a fresh fix.
        moveCamera(myLocation);
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 滚动停止（状态0）后把选中项置顶
            if (pendingScroll && newState == 0) {
                pendingScroll = false;
                // Turns the adapter position into a child index, for example selectedIndex 9 with
                // first visible row 5 gives child 4. The bounds check skips the scroll if that row
                // is still not laid out.
                int n = selectedIndex - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mRecyclerView.getChildCount()) {
                    int top = mRecyclerView.getChildAt(n).getTop();
                    mRecyclerView.smoothScrollBy(0, top);
                }
            }
        }
    }
}
