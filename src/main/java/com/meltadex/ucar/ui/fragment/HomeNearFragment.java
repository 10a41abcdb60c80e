/*
 * Shows nearby shops on an AMap map, with a horizontal pager of shop cards below it, and keeps the
 * two in step. onCreateView builds everything once: first the views and pager listener, then the
 * MapView and map settings, then the user's position marker, whose map-loaded callback starts
 * loadShops. loadShops refills shops and markers together, so index i of one matches index i of
 * the other. Paging highlights the matching marker, and clicking a marker scrolls the pager.
 * EventBus location events update the stored position, and one message type reloads the shops.
 */
package com.meltadex.ucar.ui.fragment;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OffServerResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.model.club.Product;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ServerAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RecyclerViewPager;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tools.log.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class HomeNearFragment extends BaseFragment {

  /**
   * Cached across onCreateView calls, so the map and views are built only once per fragment
   * instance.
   */
  private View rootView;
  private MapView mapView;
  private AMap aMap;

  private LinearLayoutManager layoutManager;

  @BindView(R.id.rl_view) RelativeLayout mRlView;
  @BindView(R.id.recycle_view) RecyclerViewPager mViewPager;
  private ServerAdapter adapter;
  private List<OffServerBean> shops;
  private PermissionDialog permissionDialog;
  private List<Marker> markers = new ArrayList<>();
  /**
   * Shared by initViews and the item-click toggle, which change its margins and apply it to the
   * pager again.
   */
  private RelativeLayout.LayoutParams layoutParams;
  private boolean listExpanded = false;
  /**
   * Raw last-known position. Every map use passes it through GeoUtils.toGcj02 first, while the
   * adapter and the shop request get it unconverted.
   */
  private double latitude, longitude;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Order matters: initViews assigns mapView, which mapView.onCreate needs, and initMap must set
    // aMap before initUserLocation adds a marker to it.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_home_near, container, false);
      initViews();
      mapView.onCreate(savedInstanceState);
      initMap();
      initUserLocation();
    }
    // A reused view may still be attached to its previous container; it is removed because a view
    // that has a parent cannot be added to another.
    ViewGroup viewGroup = (ViewGroup) rootView.getParent();
    if (viewGroup != null) {
      viewGroup.removeView(rootView);
    }
    return rootView;
  }

  private void initViews() {
    // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
    // from the first view creation until destruction.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this, rootView);
    shops = new ArrayList<>();
    mapView = (MapView) rootView.findViewById(R.id.map_near);
    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    layoutParams =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    // Collapsed card layout uses 10dp left and 65dp right margins; the item click switches between
    // this and 30dp on both sides.
    layoutParams.setMargins(DialogUtils.dpToPx(10, getActivity()), 0,
        DialogUtils.dpToPx(65, getActivity()), 0);
    mViewPager.setLayoutParams(layoutParams);
    // Touches anywhere on the container are forwarded to the pager, so a swipe beside the narrower
    // pager still turns its pages.
    mRlView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return mViewPager.dispatchTouchEvent(event);
      }
    });

    mViewPager.setLayoutManager(layoutManager);
    mViewPager.addOnPageChangeListener(new RecyclerViewPager.OnPageChangeListener() {
      @Override public void onPageChanged(int oldPosition, int newPosition) {
        // The size check skips page changes that happen before markers exist; the lookup relies on
        // markers having the same order as shops.
        if (markers.size() > newPosition) {
          OffServerBean serverBean = shops.get(newPosition);
          for (Marker m : markers) {
            // Matched by title, so every marker whose title equals the shop name is highlighted
            // and the camera pans to it at the current zoom and tilt 20; every other marker
            // reverts to the default icon.
            if (serverBean.name.equals(m.getTitle())) {
              moveCamera(m.getPosition(), aMap.getCameraPosition().zoom, 20);
              animateMarker(m, 500);
            } else {
              m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default));
            }
          }
        }
      }
    });

    initPermissionDialog();
    requestLocationPermission();
  }

  @OnClick(R.id.iv_find_me) public void findMe() {
    // Recentres on the stored position at zoom 15, tilt 20; before any location event arrives,
    // this is the fallback chosen in initUserLocation.
    moveCamera(GeoUtils.toGcj02(new LatLng(latitude, longitude)), 15, 20);
  }

  private void moveCamera(LatLng latLng, float zoom, float tilt) {
    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(
        new CameraPosition(latLng, zoom, tilt, 0)));
  }

  private void animateMarker(Marker m, long duration) {
    // Scales the marker from 0 to full size on both axes while swapping in the highlighted icon,
    // then raises it above overlapping markers.
    ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
    m.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
    scaleAnimation.setDuration(duration);
    m.setAnimation(scaleAnimation);
    m.startAnimation();
    m.setToTop();
  }

  private void addShopMarker(OffServerBean serverBean) {
    // Shop coordinates go through the same conversion as the user position, so markers and camera
    // targets line up.
    LatLng latLng = GeoUtils.toGcj02(new LatLng(serverBean.lat, serverBean.lon));
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.position(latLng);
    markerOption.title(serverBean.name);
    // event holds JSON for a Product, and its title becomes the info-window snippet; Gson throws
    // on malformed JSON, and the exception propagates out to the caller.
    if (serverBean.event != null && serverBean.event.length() > 0) {
      Product product = new Gson().fromJson(serverBean.event, Product.class);
      if (product != null && product.title != null) {
        markerOption.snippet(product.title);
      }
    }
    markerOption.anchor(0.5f, 0.5f);
    markerOption.draggable(true);
    markerOption.setInfoWindowOffset(75, -5);
    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default));

    Marker marker = aMap.addMarker(markerOption);
    markers.add(marker);
    // The "server" tag is what the marker click listener checks to tell shop markers apart.
    marker.setObject("server");
    marker.setToTop();

    // bring product name to show up
    if (serverBean.event != null && serverBean.event.length() > 0) {
      marker.showInfoWindow();
    }
  }

  /**
   * Runs inside initViews, before the map exists; a denial only shows the settings dialog and
   * leaves the position to the fallbacks in initUserLocation.
   */
  private void requestLocationPermission() {
    RxPermissions.getInstance(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean granted) {
            if (granted) {
              preferences.startUpdates();
            } else {
              DialogUtils.showDialog(permissionDialog);
            }
          }
        });
  }

  private void initPermissionDialog() {
    permissionDialog = new PermissionDialog(getActivity(), R.style.MyDialogStyle, false,
        "在设置－应用－示例应用－权限中开启权限，以正常使用示例应用功能", "去设置", new PermissionDialog.PermissionDialogListener() {
      @Override public void onClick(View v) {
        // tv_sure opens the app settings screen without dismissing the dialog; tv_cancel only
        // dismisses it.
        switch (v.getId()) {
          case R.id.tv_sure:
            DialogUtils.openAppSettings(getActivity());
            break;
          case R.id.tv_cancel:
            permissionDialog.dismiss();
            break;
        }
      }
    });
  }

  private void initUserLocation() {
    // Picks a start position in this order: the fields if either is non-zero, then the saved
    // secret, then the floats cached by onEventRevceived, then fixed coordinates. A pair of
    // exactly 0,0 counts as unknown at every step. With no secret and no cache, 31.26655 and
    // 120.72607 are used and reported.
    if (longitude != 0 || latitude != 0) {
      appManager.report(latitude, longitude, System.currentTimeMillis());
      Analytics.log("缓存经纬度：===", new Object[]{latitude + "========" + longitude});
    } else {
      if (appHelper.getSecret().lat == 0 && appHelper.getSecret().lon == 0) {
        if (loadingHelper.getFloat("lat", 0.0f) == 0 && loadingHelper.getFloat("lon", 0.0f) == 0) {
          latitude = 31.26655;
          longitude = 120.72607;
        } else {
          latitude = loadingHelper.getFloat("lat", 0.0f);
          longitude = loadingHelper.getFloat("lon", 0.0f);
        }
      } else {
        latitude = appHelper.getSecret().lat;
        longitude = appHelper.getSecret().lon;
      }
      appManager.report(latitude, longitude, System.currentTimeMillis());
    }
    // Added to the map only and not to markers, so loadShops never removes this user marker.
    MarkerOptions markerOption = new MarkerOptions();
    markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
    markerOption.position(GeoUtils.toGcj02(new LatLng(latitude, longitude)));
    markerOption.title("usericon");
    aMap.addMarker(markerOption);

    // Shops load only after the map reports it has finished loading, so their markers and camera
    // move are applied to a loaded map.
    aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
      @Override public void onMapLoaded() {
        loadShops();
      }
    });
  }

  private void initMap() {
    // Runs once per fragment; the settings hide the zoom and my-location buttons while keeping the
    // my-location layer on.
    if (aMap == null) {
      aMap = mapView.getMap();
      UiSettings mapSetting = aMap.getUiSettings();
      mapSetting.setLogoPosition(2);
      mapSetting.setZoomControlsEnabled(false);
      mapSetting.setMyLocationButtonEnabled(false);
      aMap.setMyLocationEnabled(true);

      aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
        @Override public boolean onMarkerClick(Marker marker) {
          // markers without a tag (such as the user marker) are ignored
          if ("server".equals(marker.getObject())) {
            // Scrolls the pager to the first shop whose name equals the marker title; returning
            // true marks every marker click as handled.
            for (int i = 0; i < shops.size(); i++) {
              OffServerBean b = shops.get(i);
              if (b.name.equals(marker.getTitle())) {
                mViewPager.scrollToPosition(i);
                break;
              }
            }
          }
          return true;
        }
      });
    }
  }

  private void loadShops() {
    api.getMapServer(appHelper.getUserId(), latitude, longitude)
        .map(new ResultExtractor<OffServerResp>())
        .compose(new SchedulerTransformer<OffServerResp>())
        .subscribe(new CallbackSubscriber<OffServerResp>(new ResultCallback<OffServerResp>() {
          @Override public void onSuccess(OffServerResp response) {
            // Old markers are removed from the map before both lists are refilled, which keeps
            // shops and markers index-aligned.
            shops.clear();
            for (Marker m : markers) {
              m.remove();
            }
            markers.clear();
            shops.addAll(response.shoplist);
            // An empty shoplist leaves no shop markers and skips adapter setup. Otherwise the
            // first marker is highlighted and the camera moves to the first shop at zoom 12, tilt
            // 20.
            if (shops.size() > 0) {
              for (OffServerBean serverBean : shops) {
                addShopMarker(serverBean);
              }

              markers.get(0).setIcon(
                  BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_shop_default_2));
              moveCamera(GeoUtils.toGcj02(new LatLng(shops.get(0).lat, shops.get(0).lon)), 12, 20);
              setupShopAdapter();
            }
          }

          @Override public void onFailure(Throwable error) {
            // On failure, nothing from the previous load is cleared, so the old shops and markers
            // stay visible.
            ErrorToaster.handleErrorWithFallback(getActivity(), error, null);
          }
        }));
  }

  private void setupShopAdapter() {
    // The adapter is created on the first non-empty load and only refreshed on later loads.
    if (adapter == null) {
      adapter = new ServerAdapter(getActivity(), shops, new LatLng(latitude, longitude),
          screenWidth, listExpanded, new ServerAdapter.OnServerClickListener() {
        @Override public void onItemClick(View view, int position) {
          // A tap while expanded collapses the cards to 10dp/65dp margins, and a tap while
          // collapsed expands them to 30dp on each side; refresh then redraws the cards.
          if (adapter.isExpanded()) {
            layoutParams.setMargins(DialogUtils.dpToPx(10, getActivity()), 0,
                DialogUtils.dpToPx(65, getActivity()), 0);
            mViewPager.setLayoutParams(layoutParams);
            adapter.setExpanded(false);
          } else {
            layoutParams.setMargins(DialogUtils.dpToPx(30, getActivity()), 0,
                DialogUtils.dpToPx(30, getActivity()), 0);
            mViewPager.setLayoutParams(layoutParams);
            adapter.setExpanded(true);
          }
          adapter.refresh();
        }
      });
      mViewPager.setAdapter(adapter);
      mViewPager.setNestedScrollingEnabled(false);
    } else {
      adapter.refresh();
    }
  }

  /**
   * Unregisters from EventBus to match initViews and forwards destruction to the MapView, which
   * depends on the host's lifecycle calls.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (mapView != null) {
      mapView.onDestroy();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (mapView != null) {
      mapView.onPause();
    }
  }

  @Override public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }
  }

  @Subscribe public void onEvent(EventMessage message) {
    // Only messages of type 8 trigger a reload; all other types are ignored.
    if (message.type == 8) {
      loadShops();
    }
  }

  @Subscribe public void onEventRevceived(Location loc) {
    // Moves the camera, then stores the fix three ways: in the secret, which is saved; in the
    // fields used by findMe and loadShops; and as floats under lat and lon, which initUserLocation
    // reads as its last fallback before the fixed values.
    moveCamera(GeoUtils.toGcj02(new LatLng(loc.getLatitude(), loc.getLongitude())), 12, 20);
    appHelper.getSecret().lat = loc.getLatitude();
    appHelper.getSecret().lon = loc.getLongitude();
    appHelper.save();
    latitude = loc.getLatitude();
    longitude = loc.getLongitude();
    appManager.report(latitude, longitude, System.currentTimeMillis());
    loadingHelper.putFloat("lat", (float) latitude);
    loadingHelper.putFloat("lon", (float) longitude);
  }
}
