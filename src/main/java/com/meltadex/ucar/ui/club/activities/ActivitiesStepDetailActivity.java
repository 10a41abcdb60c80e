/*
 * Shows an activity's route steps on an AMap map and in a paging list, keeping the two in step.
 * initData forwards the saved state to the MapView and reads the model and the starting page. It
 * then copies model.marks into steps and sets up the map and pager. Once the map has loaded it
 * fits the camera to the steps, adds one marker per step tagged with its index, and draws a
 * polyline through them in list order. Tapping a marker turns to its page, turning a page animates
 * its marker, and a step's map button opens an external navigation chooser.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.ui.adapter.ActivitiesStepAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.AppMapDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>活动步骤详情</p>
 */
public class ActivitiesStepDetailActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, AMap.OnInfoWindowClickListener {
    @BindView(R.id.map_view) MapView mapView;
    @BindView(R.id.recycle_view) ViewPager viewPager;

    /**
     * Created once in setupMap; the null check there keeps listeners from being registered twice.
     */
    private AMap aMap;
    private List<ActivityStep> steps;
    /**
     * Filled in step order, so markers.get(i) belongs to steps.get(i) and to page i; empty until
     * the map has loaded.
     */
    private List<Marker> markers;
    private ActivitiesStepAdapter stepAdapter;
    private AppMapDialog mapDialog3;
    private ActivityModel model;
    /**
     * Page to open first, from the position extra and defaulting to 0; it also picks the marker
     * animated after loading.
     */
    private int position;

    private void startMarkerAnimation(Marker marker, long time) {
        // Scales both axes from 0 to 1, so the marker grows from nothing to full size over time
        // milliseconds.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        anim.setDuration(time);
        marker.setAnimation(anim);
        marker.startAnimation();
    }

    private void showMapChooser(final ActivityStep step) {
        // A new dialog is built on every call and stored in mapDialog3 so the listener can dismiss
        // it after launching navigation.
        mapDialog3 = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View v) {
                switch (v.getId()){
                    case R.id.tv_baidu:
                        Intent intent1 = new Intent();
                        // The route runs from the session's current location to the step, labelled
                        // with the step's place.
                        intent1.setData(Uri.parse(DialogUtils.buildBaiduMapUri(
                                session.getLocation().lat,
                                session.getLocation().lon,
                                step.lat,
                                step.lon,
                                step.place)));
                        startActivity(intent1);
                        mapDialog3.dismiss();
                        break;
                    case R.id.tv_gaode:
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(DialogUtils.buildGaodeMapUri(
                                session.getLocation().lat,
                                session.getLocation().lon,
                                step.lat,
                                step.lon,
                                step.place)));
                        startActivity(intent);
                        mapDialog3.dismiss();
                        break;
                    case R.id.tv_google:
                        Uri mapUri = Uri.parse("google.navigation:q="+step.lat+","+step.lon);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
                        // setPackage limits the intent to the Google Maps app; the URI carries
                        // only the destination.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        mapDialog3.dismiss();
                        break;
                    case R.id.tv_cancel:
                        mapDialog3.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showDialog(mapDialog3);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // MapView must receive onCreate before getMap is called in setupMap.
        mapView.onCreate(savedInstanceState);
        model = (ActivityModel) getIntent().getSerializableExtra("model");
        position = getIntent().getIntExtra("position", 0);
        setupSteps();
    }

    private void setupSteps() {
        steps = new ArrayList<>();
        markers = new ArrayList<>();
        // model.marks is copied into a new list, and the adapter and markers work from this copy.
        steps.addAll(model.marks);
        viewPager.setOnPageChangeListener(this);
        setupMap();
        setupViewPager();
    }

    private void setupViewPager() {
        stepAdapter = new ActivitiesStepAdapter(this, steps, screenWidth, new ActivitiesStepAdapter.OnStepMapClickListener() {
            @Override
            public void onMapClick(View v, int position) {
                showMapChooser(steps.get(position));
            }
        });
        viewPager.setAdapter(stepAdapter);
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(2);
        // Selecting a non-zero page here fires onPageSelected before any marker exists, which is
        // why that method checks the list size.
        viewPager.setCurrentItem(position);
    }

    private void setupMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnInfoWindowClickListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            // The camera fit, markers and polyline wait for the map to finish loading; markers
            // stays empty until then.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    zoomToSteps();
                    addStepMarkers();
                    aMap.addPolyline(new PolylineOptions().
                            addAll(getStepLatLngs()).width(10).color(Color.parseColor("#F7BE1B")));
                }
            });
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // The marker's object is the step index set in addStepMarkers; returning true
                    // marks the click as handled.
                    int position = (Integer) marker.getObject();
                    viewPager.setCurrentItem(position);
                    startMarkerAnimation(marker, 500l);
                    return true;
                }
            });
        }
    }

    private void zoomToSteps() {
        // Expects at least one step, because the minimums start from steps.get(0).
        double minLat = steps.get(0).lat;
        double minLng = steps.get(0).lon;
        double maxLat = 0;
        double maxLng = 0;

        for (ActivityStep step : steps){
            if (step.lat < minLat)
                minLat = step.lat;
            if (step.lat >= maxLat)
                maxLat = step.lat;
            if (step.lon < minLng)
                minLng = step.lon;
            if (step.lon >= maxLng)
                maxLng = step.lon;
        }

        // pad the bounds by 10% of their span on each side
        double dLat = (maxLat - minLat) * 0.1;
        double dLng = (maxLng - minLng) * 0.1;

        // For latitudes 30.0 to 30.5 the span is 0.5 and dLat is 0.05, so the box runs from 29.95
        // to 30.55. The camera then fits it with zero pixel padding.
        LatLng southwest = new LatLng(minLat - dLat, minLng - dLng);
        LatLng northeast = new LatLng(maxLat + dLat, maxLng + dLng);
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    private void addStepMarkers() {
        markers.clear();
        for (int i = 0; i < steps.size(); i++){
            ActivityStep step = steps.get(i);
            MarkerOptions options = new MarkerOptions();
            LatLng latLng = new LatLng(step.lat, step.lon);
            options.position(latLng);
            options.draggable(true);
            // Icons cycle through three images by index: steps 0, 3 and 6 get the first, and step
            // 4 (4 % 3 = 1) gets the second.
            if (i % 3 == 0)
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_actmark_01));
            else if (i % 3 == 1)
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_actmark_02));
            else if (i % 3 == 2)
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_actmark_03));
            Marker marker = aMap.addMarker(options);
            marker.setObject(i);
            markers.add(marker);
        }
        // Only the marker for the initial page is animated after loading; later ones animate on
        // page changes or taps.
        startMarkerAnimation(markers.get(position), 500l);
    }

    private List<LatLng> getStepLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        for (ActivityStep step : steps){
            latLngs.add(new LatLng(step.lat, step.lon));
        }
        return latLngs;
    }

    @OnClick({R.id.iv_back})
    public void back(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_step_detail;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The size check covers pages selected before the map has loaded and the markers have been
        // added.
        if (markers.size() > position)
            startMarkerAnimation(markers.get(position), 500l);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onInfoWindowClick(Marker marker) {}

    /**
     * MapView needs onCreate, onResume, onPause, onSaveInstanceState and onDestroy forwarded from
     * the activity, which this method and the three below do.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
