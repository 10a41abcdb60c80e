/*
 * Lets the user pick a place on an AMap map and returns it to the caller. The map is centred on
 * the session location, and each time the camera settles after a user pan, the map centre is
 * reverse-geocoded into nearby POIs. The first POI of that result becomes the header row and the
 * rest fill the list. A keyword search instead replaces the list with POI search results and hides
 * the header. Tapping a row or the header marks it checked, stores it as selectedLocation and
 * animates the camera there. Finish returns selectedLocation and addressText with result code 500.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ChooseLocationAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CustomSearchView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for list clicks, camera changes, both geocode callbacks, the POI search
 * and the search view's button.
 */
public class SendLocationActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener,
        PoiSearch.OnPoiSearchListener,
        CustomSearchView.OnSearchClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvFinish;
    @BindView(R.id.fl_right)
    FrameLayout mFlFinish;
    @BindView(R.id.search_view)
    CustomSearchView mSearchView;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.amap_view)
    MapView mapView;
    @BindView(R.id.iv_find_me)
    ImageView mIvFindMe;
    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Stays null until registerCloseDialogReceiver fetches it; readScreenSize and the marker code
     * both rely on it being set first.
     */
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    private Marker locationMarker;
    /**
     * Starts at -1 and becomes R.drawable.pin in clearSemiTransparentStatusBar, before any marker
     * is built from it.
     */
    private int markerIcon = -1;
    private int pixelOffset = 0;
    private LatLng initialLatLng;
    private String addressText = "";
    private String sourceTag;
    /**
     * False means the next camera-settle must not reverse-geocode, because the camera move was
     * made by code (the initial move, a row tap or a search) and not by a user pan.
     */
    private boolean cameraMoved = false;
    /**
     * poiLocations holds the SendLocation objects; showLocations copies their references into
     * displayLocations, which backs the adapter, so check flags set here show after
     * notifyDataSetChanged.
     */
    private List<SendLocation> poiLocations = new ArrayList<>();
    private List<SendLocation> displayLocations = new ArrayList<>();
    private ChooseLocationAdapter locationAdapter;

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private LoadingDialog loadingDialog;
    /**
     * headerLocation is the first reverse-geocode POI, shown apart from the list; selectedLocation
     * is whichever entry is sent back on finish.
     */
    private SendLocation headerLocation, selectedLocation;

    /**
     * The order matters: clearSemiTransparentStatusBar creates geocodeSearch before requestAddress
     * uses it, and mapView.onCreate must run before registerCloseDialogReceiver calls getMap.
     * readScreenSize comes last because it registers a listener on aMap.
     */
    @Override
    public void initData(Bundle arguments) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // At a density of 2 this gives 400 px, which places the marker at y = 400 / 2 + 10 = 210.
        pixelOffset = DialogUtils.dip2px(200, this);
        /* 把我的初始经纬度转换成高德定位 */
        initialLatLng = GeoUtils.toGcj02(new LatLng(session.getLocation().lat, session.getLocation().lon));
        /* 根据经纬度初始化地址 */
        requestAddress(initialLatLng.latitude, initialLatLng.longitude);
        /* 高德地图初始化 */
        mapView.onCreate(arguments);
        /* 获取地图并移动到初始经纬度 */
        registerCloseDialogReceiver();
        /* Map相机监听, ListView及搜索框注册点击事件 */
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amap;
    }

    private void requestAddress(double lat, double lng) {
        // The query searches within a radius of 300 around the point, using coordinate type
        // "autonavi". The reply arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 300, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.e("target", cameraPosition.toString());
        // The first settle after start-up comes from the initial moveCamera and is skipped;
        // setting the flag afterwards lets later pans trigger a lookup.
        if (cameraMoved) {
            /* 从 CameraPosition 的字符串中截取经纬度 */
            String p = cameraPosition.toString();
            // Keeps characters 17 to 53 of the string, splits them at the comma, and strips the
            // parentheses to get latitude then longitude.
            p = p.substring(17, 53);
            String[] s = p.split(",");
            requestAddress(Double.parseDouble(s[0].replace("(", "")), Double.parseDouble(s[1].replace(")", "")));
        }
        cameraMoved = true;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 with a non-null address is processed; anything else leaves the list and
        // header as they are.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        poiLocations.clear();
        String province = result.getRegeocodeAddress().getProvince();
        String city = result.getRegeocodeAddress().getCity();
        String district = result.getRegeocodeAddress().getDistrict();

        if (result.getRegeocodeAddress().getPois().size() > 0) {
            for (PoiItem s : result.getRegeocodeAddress().getPois()) {
                SendLocation location = new SendLocation();
                location.title = s.getTitle();
                location.lat = s.getLatLonPoint().getLatitude();
                location.lon = s.getLatLonPoint().getLongitude();
                location.province = s.getProvinceName();
                location.city = s.getCityName();
                // Joined with no separator, e.g. "A" + "B" + "C" + "D" gives "ABCD".
                location.content = province + city + district + s.getSnippet();
                location.check = 0;
                poiLocations.add(location);
            }
        }
        if (!poiLocations.isEmpty()) {
            mRlHeader.setVisibility(View.VISIBLE);
            mTvHeader.setText(poiLocations.get(0).content);
            poiLocations.get(0).check = 1;
            headerLocation = poiLocations.get(0);
            selectedLocation = headerLocation;
            // Removing the header entry keeps list positions aligned with poiLocations indices in
            // onItemClick.
            poiLocations.remove(0);
        }
        addressText = province + " " + city + " " + district;
        // Adds a new marker at a fixed screen position on every successful reverse geocode.
        unregisterCloseDialogReceiver();
        showLocations(poiLocations);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        Log.e("location", "" + rCode);
    }

    @SuppressWarnings("ResourceType")
    private void clearSemiTransparentStatusBar() {
        // The "tag" extra picks the title and button text; any value other than the two named ones
        // gets the third pair.
        sourceTag = getIntent().getStringExtra("tag");
        if (sourceTag.equals("sendlocation")) {
            mTvTitle.setText("位置");
            mTvFinish.setText("完成");
        } else if (sourceTag.equals("chooselocation")) {
            mTvTitle.setText("活动地点");
            mTvFinish.setText("确定");
        } else {
            mTvTitle.setText("出发地址");
            mTvFinish.setText("确定");
        }
        mTvFinish.setVisibility(View.VISIBLE);
        markerIcon = R.drawable.pin;

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press starts the check; the event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (clearFocusOutside(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void readScreenSize() {
        aMap.setOnCameraChangeListener(this);
        mListView.setOnItemClickListener(this);
        mSearchView.setOnSearchClickListener(this);
    }

    private void registerCloseDialogReceiver() {
        // The null check makes map setup run once, with one initial camera move.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uis = aMap.getUiSettings();
            uis.setLogoPosition(2);
            uis.setZoomControlsEnabled(false);
            moveCamera(initialLatLng);
        }
    }

    private void moveCamera(LatLng latLng) {
        // Zoom 17, with tilt and bearing 0.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17, 0, 0)));
    }

    private void unregisterCloseDialogReceiver() {
        locationMarker = aMap.addMarker(new MarkerOptions());
        // The position is set in screen pixels, so the marker stays at the horizontal centre while
        // the map moves beneath it.
        locationMarker.setPositionByPixels(screenWidth / 2, pixelOffset / 2 + 10);
        locationMarker.setIcon(BitmapDescriptorFactory.fromResource(markerIcon));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs these lifecycle calls forwarded to manage its rendering and state.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If headerLocation is still null, the exception is caught and printed, and the remaining
        // steps are skipped.
        try {
            initImStatusListener();
            headerLocation.check = 0;
            mIvCheck.setVisibility(View.INVISIBLE);
            // Cleared so the camera animation to the chosen row does not trigger a reverse geocode
            // that would rebuild the list.
            cameraMoved = false;
            // position indexes poiLocations, which matches the list because displayLocations was
            // copied from it in the same order.
            poiLocations.get(position).check = 1;
            selectedLocation = poiLocations.get(position);
            locationAdapter.notifyDataSetChanged();
            moveCamera(new LatLng(selectedLocation.lat, selectedLocation.lon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 位置选中状态处理
     */
    private void initImStatusListener() {
        // Clears every list entry; headerLocation is handled separately by its callers.
        for (SendLocation s : poiLocations) {
            s.check = 0;
        }
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.fl_right)
    public void sendLocation() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // selectedLocation may be null if nothing was ever geocoded or found.
        bundle.putSerializable("location", selectedLocation);
        intent.putExtra("pcq", addressText);
        intent.putExtras(bundle);
        // The caller sees result code 500, with "pcq" holding the space-separated province, city
        // and district.
        setResult(500, intent);
        finish();
    }

    @OnClick(R.id.rl_header)
    public void checkHeader() {
        try {
            initImStatusListener();
            mIvCheck.setVisibility(View.VISIBLE);
            cameraMoved = false;
            headerLocation.check = 1;
            selectedLocation = headerLocation;
            locationAdapter.notifyDataSetChanged();
            moveCamera(new LatLng(selectedLocation.lat, selectedLocation.lon));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_find_me)
    public void findMe() {
        // Same conversion as initData, so the camera returns to the current session location, not
        // the initial one.
        moveCamera(GeoUtils.toGcj02(new LatLng(session.getLocation().lat, session.getLocation().lon)));
    }

    @Override
    public void onSearchClick(View v) {
        String key = mSearchView.getText().toString().trim();
        // Blank or whitespace-only text starts no search.
        if (!TextUtils.isEmpty(key)) {
            searchPoi(key);
        }
    }

    /**
     * 使用搜索条件获取POI
     */
    private void searchPoi(String key) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage("正在搜索...");
        // Empty category and city; only the first page of at most 15 results is requested.
        poiQuery = new PoiSearch.Query(key, "", "");
        poiQuery.setPageNum(0);
        poiQuery.setPageSize(15);
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 搜索结果返回
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is dismissed whatever the result code.
        loadingDialog.dismiss();
        if (rCode == 1000) {
            mRlHeader.setVisibility(View.GONE);
            cameraMoved = false;
            poiLocations.clear();
            if (result != null && result.getQuery() != null) {
                // Replies to an earlier query are ignored, because poiQuery is replaced on every
                // search.
                if (result.getQuery().equals(poiQuery)) {
                    List<PoiItem> pois = result.getPois();
                    if (pois != null && pois.size() > 0) {
                        // addressText is taken from the first POI only, and its province, city and
                        // area name prefix every row's content.
                        String province = result.getPois().get(0).getProvinceName();
                        String city = result.getPois().get(0).getCityName();
                        String ad = result.getPois().get(0).getAdName();
                        addressText = province + " " + city + " " + ad;
                        for (PoiItem s : pois) {
                            SendLocation location = new SendLocation();
                            location.title = s.getTitle();
                            location.lat = s.getLatLonPoint().getLatitude();
                            location.lon = s.getLatLonPoint().getLongitude();
                            location.city = s.getCityName();
                            location.province = s.getProvinceName();
                            location.content = province + city + ad + s.getSnippet();
                            location.check = 0;
                            poiLocations.add(location);
                        }
                        // The camera moves to the first result, and that result is preselected so
                        // finish works without a tap.
                        moveCamera(new LatLng(poiLocations.get(0).lat, poiLocations.get(0).lon));
                        poiLocations.get(0).check = 1;
                        selectedLocation = poiLocations.get(0);
                    } else {
                        showToast("对不起，没有搜索到相关数据！");
                    }
                    showLocations(poiLocations);
                }
            } else {
                showToast("对不起，没有搜索到相关数据！");
            }
        } else {
            DialogUtils.showSearchError(this, rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * The adapter is created on the first call only; later calls refill the same list and notify
     * it.
     */
    private void showLocations(List<SendLocation> locations) {
        displayLocations.clear();
        displayLocations.addAll(locations);
        if (locationAdapter == null) {
            locationAdapter = new ChooseLocationAdapter(this, displayLocations);
            mListView.setAdapter(locationAdapter);
        } else {
            locationAdapter.notifyDataSetChanged();
        }
    }
}
