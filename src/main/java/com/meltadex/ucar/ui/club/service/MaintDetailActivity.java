/*
 * Shows one service item offered at a shop and lets the user call the shop, navigate to it, or go
 * on to book it. initData builds a list whose header is inflated here and filled from two
 * Serializable intent extras, the shop in "data" and the goods detail in "model". It then asks the
 * server for the service items of the goods' configuration and appends them below the header. The
 * call dialog and the map dialog are built once during setup and only shown later from onClick.
 */
package com.meltadex.ucar.ui.club.service;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ConfigResp;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MaintDetailAdapter;
import com.meltadex.ucar.ui.club.goods.ServerAppointActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MaintDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.fl_share)
    FrameLayout mFlShare;

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Views inside the separately inflated header, looked up from headerView rather than bound by
     * ButterKnife, since the header is not part of the activity layout.
     */
    private View headerView;
    private ImageView coverImage;
    private TextView oilNameText;
    private LinearLayout priceLayout;
    private TextView sellPriceText;
    private TextView originalPriceText;
    private TextView welfareText;
    private TextView titleText;
    private TextView addressText;
    private TextView distanceText;
    private TextView contentText;
    private LinearLayout addressLayout;
    private FrameLayout callLayout;

    /**
     * Backs the adapter; loadServiceConfig appends to this same list instance, so it must not be
     * replaced once the adapter holds it.
     */
    private MaintDetailAdapter adapter;
    private List<ServiceModel> serviceList;
    private String prodId, clubId;
    private OffServerBean offServer;
    private GoodsDetailBean goodsDetail;
    private ConfirmDialog confirmDialog;
    /**
     * Set once a map app has been found so later taps skip the installed-app check; nothing resets
     * it while the activity lives.
     */
    private boolean mapAppChecked = false;

    /**
     * Bottom dialog offering map apps for navigating to the shop; created in initMapDialog, shown
     * from showMapDialog.
     */
    private AppMapDialog mapDialog7;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initHeaderView creates serviceList, adapter and goodsDetail, all of which
        // loadServiceConfig and its response handler use.
        initHeaderView();
        loadServiceConfig();
    }

    /**
     * Builds but does not show the confirm dialog; onClick shows it for the call area. Only the
     * confirm button (tv_sure) acts: it requests CALL_PHONE and, if granted, passes
     * offServer.phone to dialPhone, otherwise shows a toast pointing to the settings page.
     */
    private void showCallDialog(String title, String content) {
        confirmDialog = new ConfirmDialog(this, R.style.MyDialogStyle, title, content, "取消", "拨打", new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure:
                        RxPermissions.getInstance(instance)
                                .request(new String[]{Manifest.permission.CALL_PHONE})
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {//授权
                                            dialPhone(offServer.phone);
                                        } else { //未授权
                                            showToast("暂无权限，请去设置页面修改权限");
                                        }
                                    }
                                });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initHeaderView() {
        serviceList = new ArrayList<>();

        // Both Serializable extras are required: goodsDetail is dereferenced on the next lines and
        // offServer in showDetailInfo, with no null checks.
        clubId = getIntent().getStringExtra("clubId");
        offServer = (OffServerBean) getIntent().getSerializableExtra("data");
        goodsDetail = (GoodsDetailBean) getIntent().getSerializableExtra("model");
        prodId = goodsDetail.prodid;
        // Inflated against the recycler's parent with attachToRoot false so its layout params
        // resolve without adding it there; the adapter takes it as its header instead.
        headerView = getLayoutInflater().inflate(R.layout.header_maint_detail, (ViewGroup) mRecyclerView.getParent(), false);

        coverImage = headerView.findViewById(R.id.iv_cover);
        oilNameText = headerView.findViewById(R.id.tv_oil_name);
        priceLayout = headerView.findViewById(R.id.ll_price);
        sellPriceText = headerView.findViewById(R.id.tv_sell_price);
        originalPriceText = headerView.findViewById(R.id.tv_original_price);
        welfareText = headerView.findViewById(R.id.tv_oil_welfare);
        titleText = headerView.findViewById(R.id.tv_title);
        addressLayout = headerView.findViewById(R.id.ll_address);
        addressText = headerView.findViewById(R.id.tv_address);
        distanceText = headerView.findViewById(R.id.tv_distance);
        contentText = headerView.findViewById(R.id.tv_content);
        callLayout = headerView.findViewById(R.id.fl_call);

        // All five views share onClick, which dispatches on the clicked view's id.
        mFlBack.setOnClickListener(this);
        mFlShare.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        mLlBottom.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // Refresh and load-more are off because the items come from one config request, not from
        // pages.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MaintDetailAdapter(this, serviceList);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);

        // The map dialog is built first; showDetailInfo then builds the call dialog with the
        // shop's phone number in its message.
        initMapDialog();
        showDetailInfo();
    }

    private void showDetailInfo() {
        //设置电话弹框的文字内容
        showCallDialog("拨打电话", "确定拨打" + offServer.phone + "吗？");
        addressText.setText(offServer.address);
        contentText.setText(goodsDetail.subtitle);
        oilNameText.setText(goodsDetail.title);
        // The price row shows only for a positive selling price; e.g. price 0 hides the whole row,
        // original mprice included. Both amounts get a currency-sign prefix.
        if (goodsDetail.price > 0) {
            priceLayout.setVisibility(View.VISIBLE);
            originalPriceText.setText(new StringBuilder().append("￥").append(goodsDetail.mprice).toString());
            sellPriceText.setText(new StringBuilder().append("￥").append(goodsDetail.price).toString());
        } else priceLayout.setVisibility(View.GONE);
        welfareText.setText(goodsDetail.discount);
        titleText.setText(offServer.name);
        // Distance runs from the session's current position to the shop's lat/lon and is formatted
        // by GeoUtils.
        String distance = GeoUtils.formatDistance(session.getLatLng(), new LatLng(offServer.lat, offServer.lon));
        distanceText.setText(distance);
        // The logo URL comes from DialogUtils.getImageUrl with the argument 320; a color
        // placeholder shows until the image loads.
        Glide.with(this).load(DialogUtils.getImageUrl(offServer.logoresid, 320)).placeholder(R.color.random_1).into(coverImage);
    }

    /**
     * Each map option builds a navigation URI to the shop, starts it and then dismisses the
     * dialog. Two options also pass the session location as the start point; the third passes only
     * the destination and pins the intent to one package. Cancel just dismisses.
     */
    private void initMapDialog() {
        mapDialog7 = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View v) {
                switch (v.getId()) {
                    case R.id.tv_baidu:
                        // No action is set, so the intent is resolved from its URI data alone.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(DialogUtils.getBaiduNaviUrl(session.getLocation().lat, session.getLocation().lon, offServer.lat, offServer.lon, offServer.name)));
                        startActivity(intent);
                        mapDialog7.dismiss();
                        break;
                    case R.id.tv_gaode:
                        Intent gaoDeIntent = new Intent();
                        gaoDeIntent.setData(Uri.parse(DialogUtils.getGaodeNaviUrl(session.getLocation().lat, session.getLocation().lon, offServer.lat, offServer.lon, offServer.name)));
                        startActivity(gaoDeIntent);
                        mapDialog7.dismiss();
                        break;
                    case R.id.tv_google:
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + offServer.lat + "," + offServer.lon);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        mapDialog7.dismiss();
                        break;
                    case R.id.tv_cancel:
                        mapDialog7.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 根据 gconfigid(配置类型id) 去获取服务项
     */
    private void loadServiceConfig() {
        // Without a gconfigid no request is sent and the list keeps only the header.
        if (goodsDetail.gconfigid != null) {
            api.getServiceConfig(goodsDetail.gconfigid, 10)
                    .map(new ApiClient.ResultExtractor())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultCallback<ConfigResp>() {
                        @Override
                        public void onSuccess(ConfigResp configResp) {
                            // config is parsed as a JSON array with a TypeToken so Gson can build
                            // the generic list. The items are appended to the list the adapter
                            // already holds and the adapter is told to redraw; a null config
                            // leaves the list unchanged.
                            if (configResp.config != null) {
                                Gson gson = new Gson();
                                List<ServiceModel> temp = gson.fromJson(configResp.config, new TypeToken<ArrayList<ServiceModel>>() {
                                }.getType());
                                serviceList.addAll(temp);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Errors go to ErrorToaster with no fallback message, and the list
                            // keeps what it had.
                            ErrorToaster.handleErrorWithFallback(instance, error, null);
                        }
                    }));
        }
    }

    /**
     * 首次检查到已安装地图工具后，之后直接显示地图选择弹框
     */
    private void showMapDialog() {
        // If no map app is installed, only the toast shows and mapAppChecked stays false, so the
        // next tap checks again.
        if (mapAppChecked) {
            DialogUtils.showBottomDialog(mapDialog7);
        } else {
            if (!DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap") && !DialogUtils.isAppInstalled(this, "com.google.android.apps.maps")
                    && !DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
                showToast("您手机上还没安装任何地图工具");
            } else {
                mapAppChecked = true;
                DialogUtils.showBottomDialog(mapDialog7);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maint_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_call:
                DialogUtils.showDialog(confirmDialog);
                break;
            case R.id.ll_address:
                showMapDialog();
                break;
            case R.id.fl_back:
                finish();
                break;
            // The booking screen gets prodid, manid and detailid as strings. Prefixing with ""
            // turns each into text whatever its field type, e.g. 12 becomes "12" and null becomes
            // "null".
            case R.id.ll_bottom_layout:
                Intent intent = new Intent(this, ServerAppointActivity.class);
                intent.putExtra("prodId", "" + goodsDetail.prodid);
                intent.putExtra("manId", "" + goodsDetail.manid);
                intent.putExtra("detailId", "" + goodsDetail.detailid);
                intent.putExtra("clubId", clubId);
                startActivity(intent);
                break;
        }
    }
}
