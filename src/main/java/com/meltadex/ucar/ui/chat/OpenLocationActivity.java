/*
 * Shows one location on an AMap map: a pin and a small translucent circle centred on coordinates
 * from the intent, with the camera moved there. initData sets the title, reads the "lat" and "lon"
 * extras with fixed fallbacks, calls mapView.onCreate, then builds the overlay and registers the
 * camera listener. The lifecycle overrides forward onResume, onPause, onSaveInstanceState and
 * onDestroy to the MapView, which AMap's MapView expects from its host.
 */
package com.meltadex.ucar.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;

public class OpenLocationActivity extends BaseActivity implements AMap.OnCameraChangeListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.amap_view)
    MapView mapView;
    private double latitude;
    private double longitude;
    private AMap aMap;

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_location;
    }

    /**
     * 初始化地图并标出位置
     */
    private void clearSemiTransparentStatusBar() {
        // The null check makes the setup run once. It needs latitude and longitude already read
        // and mapView.onCreate already called.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            LatLng latLng = new LatLng(latitude, longitude);
            // Anchor 0.5, 0.5 puts the centre of the pin icon on the point rather than its bottom
            // edge.
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)));
            //显示定位的圆范围
            aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(10)
                    .fillColor(getResources().getColor(R.color.blue_alpha))
                    .strokeColor(Color.TRANSPARENT)
                    .strokeWidth(1));
            //移动到某个位置
            moveCameraTo(latLng);
        }
    }

    private void moveCameraTo(LatLng latLng) {
        // The camera targets the point at zoom 15, tilt 30 degrees and bearing 0, and jumps there
        // without animation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15f, 30f, 0)));
    }

    /**
     * 设置标题
     */
    private void readScreenSize() {
        mTvTitle.setText("位置");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        readScreenSize();
        // The extras are read before map setup because the marker and circle positions are built
        // from them; a missing extra falls back to the fixed default shown.
        latitude = getIntent().getDoubleExtra("lat", 31.266550);
        longitude = getIntent().getDoubleExtra("lon", 120.726070);

        // The MapView must receive onCreate before getMap is used in the setup below.
        mapView.onCreate(savedInstanceState);
        clearSemiTransparentStatusBar();

        // This must follow map setup, since aMap is only assigned there.
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
