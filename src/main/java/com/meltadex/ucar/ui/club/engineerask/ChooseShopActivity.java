/*
 * Lets the user set a starting address and shows a shop on a map, with actions to call the shop or
 * open a navigation app. initData forwards onCreate to the map view, asks AddressPresenter for the
 * address list and asks ManDetailPresenter for shop details when a positive "manid" extra is
 * present. Both presenter callbacks lead to initImStatusListener, which shows either the shop card
 * or a status panel. Tapping the address row opens a location picker with request code 100, and
 * its result is saved through addAddress; showResult then reloads the list. The activity's
 * lifecycle callbacks are passed on to the MapView, which the map needs to draw and save its
 * state.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.AddressResp;
import com.meltadex.ucar.http.protocal.ManDetailResp;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.account.AddressPresenter;
import com.meltadex.ucar.account.AddressView;
import com.meltadex.ucar.member.ManDetailPresenter;
import com.meltadex.ucar.member.ManDetailView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.chat.SendLocationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MapUtils;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ChooseShopActivity extends BaseActivity implements View.OnClickListener,
        AMap.OnMapLoadedListener, AddressView, ManDetailView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.ll_shop_info)
    LinearLayout mLlShopInfo;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_address)
    TextView mTvAddress;
    @BindView(R.id.tv_shop_distance)
    TextView mTvDistance;
    @BindView(R.id.ll_go)
    LinearLayout mLlGo;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.ll_status)
    LinearLayout mLlStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    /**
     * Created on first use in readScreenSize and kept from then on.
     */
    private AMap aMap;
    /**
     * Built once and reused by showCallDialog.
     */
    private ConfirmDialog callDialog;
    /**
     * Set only by showManDetail; while it is null the status panel shows instead of the shop card.
     */
    private OffServerBean shopInfo;
    /**
     * Built once by registerCloseDialogReceiver and reused.
     */
    private AppMapDialog mapDialog4;
    private ManDetailPresenter manDetailPresenter;
    private AddressPresenter addressPresenter;
    /**
     * Read from the "manid" extra, which defaults to 0; a value of 0 or less means no shop detail
     * is requested.
     */
    private int manId;
    /**
     * Stays 0 until initImStatusListener takes the id of the first address in the status-panel
     * branch; onActivityResult sends it with the saved address.
     */
    private int addressId;
    /**
     * Replaced in place by showAddress, and only its first entry is ever read.
     */
    private List<AddressBean> addresses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_shop;
    }

    /**
     * 调整地图中心点
     */
    private void moveCamera(LatLng position) {
        // Animates to a camera at zoom 12, tilt 20 and bearing 0 around the given point.
        aMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(new CameraPosition(position, 12, 20, 0)));
    }

    /**
     * 显示电话对话框
     */
    private void showCallDialog(final String phone) {
        // The dialog, and the phone number its listener captures, are built only on the first
        // call; later calls show the same instance.
        if (callDialog == null) {
            callDialog = new ConfirmDialog(this, R.style.MyDialogStyle, "拨打电话",
                    "确定拨打" + phone + "吗？", "取消", "拨打", new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_sure:
                            // CALL_PHONE is requested only when the confirm button is tapped;
                            // dialPhone runs only if permission is granted, and otherwise a toast
                            // asks the user to change it in settings.
                            RxPermissions.getInstance(instance).request(new String[]{Manifest
                                    .permission.CALL_PHONE}).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean result) {
                                    if (result) {
                                        dialPhone(phone);
                                    } else {
                                        showToast("暂无权限，请去设置页面修改权限");
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        }
        DialogUtils.showConfirmDialog(callDialog);
    }

    private void clearSemiTransparentStatusBar() {
        // Makes this activity the click handler for the back, address, contact and go views; these
        // ids must match the cases in onClick.
        mFlBack.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mLlContact.setOnClickListener(this);
        mLlGo.setOnClickListener(this);
    }

    private void readScreenSize() {
        // The null check makes this a one-time setup, so listeners and map style are not applied
        // twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            applyMapStyle(aMap);
            aMap.setMapCustomEnable(true);
            aMap.setOnMapLoadedListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            // The blue location dot stays on while the built-in locate button is hidden.
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    // Returning true marks the tap as handled, so the map's default marker
                    // response does not run; appending "" turns a null title into the text "null".
                    showToast(marker.getTitle() + "");
                    return true;
                }
            });
            // Centers the map first on the location stored in the session, before any address is
            // picked.
            moveCamera(new LatLng(session.getLocation().lat, session
                    .getLocation().lon));
            setLocationStyle(aMap, 0);
        }
    }

    private void registerCloseDialogReceiver() {
        // The listener reads shopInfo when an option is tapped, not when the dialog is built, so
        // it uses the shop loaded most recently.
        if (mapDialog4 == null) {
            mapDialog4 = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog
                    .OnMapSelectListener() {
                @Override
                public void onMapSelected(View view) {
                    switch (view.getId()) {
                        case R.id.tv_baidu:
                            Intent intent = new Intent();
                            // Uses the session's secret coordinates as the start and the shop's
                            // coordinates and name as the destination for the Baidu URI.
                            intent.setData(Uri.parse(DialogUtils.buildBaiduUri(
                                    session.getSecret().lat, session.getSecret().lon,
                                    shopInfo.lat, shopInfo.lon, shopInfo.name)
                            ));

                            startActivity(intent);
                            mapDialog4.dismiss();
                            break;
                        case R.id.tv_gaode:
                            Intent gaodeInent = new Intent();
                            // Same start and destination as the Baidu case, built in Amap's URI
                            // format.
                            gaodeInent.setData(Uri.parse(DialogUtils.buildAmapUri(
                                    session.getSecret().lat, session.getSecret().lon,
                                    shopInfo.lat, shopInfo.lon, shopInfo.name)
                            ));

                            startActivity(gaodeInent);
                            mapDialog4.dismiss();
                            break;
                        case R.id.tv_google:
                            // Create a Uri from an intent string. Use the result to create an Intent.
                            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + shopInfo.lat +
                                    "," + shopInfo.lon);

                            // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // Make the Intent explicit by setting the Google Maps package
                            mapIntent.setPackage("com.google.android.apps.maps");

                            // Attempt to start an activity that can handle the Intent
                            startActivity(mapIntent);
                            mapDialog4.dismiss();
                            break;
                        case R.id.tv_cancel:
                            mapDialog4.dismiss();
                            break;
                    }
                }
            });
        }
        DialogUtils.showMapDialog(mapDialog4);
    }

    private void unregisterCloseDialogReceiver() {
        // Shows the map chooser only if at least one of the three map packages is installed;
        // otherwise a toast says no map app is found.
        if (DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap") ||
                DialogUtils.isAppInstalled(this, "com.google.android.apps.maps") ||
                DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            registerCloseDialogReceiver();
        } else {
            showToast("您手机上还没安装任何地图工具");
        }
    }

    private void initImStatusListener() {
        // Both presenter callbacks call this, so the screen reflects whichever data has arrived:
        // once shopInfo is set the shop card wins, whatever the address list holds.
        if (shopInfo != null) {
            mLlStatus.setVisibility(View.GONE);
            mLlShopInfo.setVisibility(View.VISIBLE);
            isMainProcess();
        } else {
            mLlStatus.setVisibility(View.VISIBLE);
            mLlShopInfo.setVisibility(View.GONE);
            // With saved addresses, the first entry fills the start field and gives addressId;
            // with none, the panel asks the user to choose a start point.
            if (addresses.size() > 0) {
                mTvStatus.setText(" 安行正在筛选已经成功解决过此类问题的店铺，商家会与您联系！");
                mTvFrom.setText(addresses.get(0).address + "");
                addressId = addresses.get(0).id;
            } else {
                mTvStatus.setText("请选择您的出发位置，安行将为您推荐距离合适的店铺");
            }
        }

    }

    private void isMainProcess() {
        // Loads the shop logo into mIvShop and shows a color placeholder until it is ready.
        Glide.with(this).load(DialogUtils.getImageUrl(shopInfo.logoresid, 320)).placeholder(R.color
                .random_1).into(mIvShop);
        mLlShopInfo.setVisibility(View.VISIBLE);

        mTvShopName.setText(shopInfo.name);
        mTvAddress.setText(shopInfo.address);

        // Straight-line distance in meters from the shop to the session position; the int cast
        // drops the fraction, so 1234.9 is formatted as 1234.
        float distance = AMapUtils.calculateLineDistance(new LatLng(shopInfo.lat, shopInfo.lon),
                session.getLatLng());
        mTvDistance.setText("距你" + MapUtils.formatDistance((int) distance));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView must get onCreate before readScreenSize calls getMap on it.
        mapView.onCreate(savedInstanceState);
        manId = getIntent().getIntExtra("manid", 0);
        addressPresenter = new AddressPresenter(this, this);
        addressPresenter.loadAddressList(1);
        manDetailPresenter = new ManDetailPresenter(this, this);
        // With the default manId of 0 no detail request is made, so shopInfo stays null and the
        // status panel is shown.
        if (manId > 0) {
            manDetailPresenter.loadManDetail(manId, "0");
        }
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    @Override
    public void showAddress(AddressResp data) {
        // A null response keeps the previous list but still refreshes the panels.
        if (data != null) {
            addresses.clear();
            addresses.addAll(data.addrlist);
        }
        initImStatusListener();
    }

    @Override
    public void showManDetail(ManDetailResp data) {
        if (data != null) {
            // A response without maninfo hides the shop card but leaves the status panel as it is.
            if (data.maninfo != null) {
                this.shopInfo = data.maninfo;
                initImStatusListener();
            } else {
                mLlShopInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showResult(Object data) {
        // Called after addAddress succeeds; reloading the list runs showAddress again so the panel
        // and start field show the saved address.
        addressPresenter.loadAddressList(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker opened from the address row in onClick; a cancelled
        // pick returns null data and is ignored.
        if (requestCode == 100 && data != null) {
            SendLocation location = (SendLocation) data.getSerializableExtra("location");
            if (location != null) {
                moveCamera(new LatLng(location.lat, location.lon));
                mTvFrom.setText(location.title);
                // The new address takes its name and phone from the session profile and its place
                // from the picked location, and it carries the current addressId.
                AddressBean addressBean = new AddressBean();
                addressBean.name = session.getSecret().profile.name;
                addressBean.phone = session.getSecret().profile.phone;
                addressBean.city = location.city;
                addressBean.province = location.province;
                addressBean.address = location.title;
                addressBean.lat = location.lat;
                addressBean.lon = location.lon;
                addressBean.type = 1;
                addressBean.id = addressId;
                addressPresenter.addAddress(addressBean, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_contact:
                // Does nothing until a shop with a non-empty phone has loaded.
                if (shopInfo != null && !TextUtils.isEmpty(shopInfo.phone)) {
                    showCallDialog(shopInfo.phone);
                }
                break;
            case R.id.ll_address:
                Intent intent = new Intent(this, SendLocationActivity.class);
                intent.putExtra("tag", "shopLocation");
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_go:
                // Goes through the installed-app check before the map chooser is shown.
                unregisterCloseDialogReceiver();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first and then the map view is destroyed, ending the map's
        // lifecycle along with the activity.
        mapView.onDestroy();
    }

    @Override
    public void onMapLoaded() {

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
        // Lets the map save its own state into the same bundle that initData passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
