/*
 * Shows a service shop's detail screen: a header with logo, name, hours, address, distance and
 * phone above a list of product groups loaded from the server. initData calls applyStatusBarColor,
 * then builds the header and adapter in clearSemiTransparentStatusBar, then starts the request in
 * registerCloseDialogReceiver. On success the shop bean is stored, the header filled, the list
 * refreshed, and the call and map dialogs created, which onClick later shows. Tapping a product
 * opens MaintDetailActivity with the club id, the shop and the chosen detail.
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
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OffLineServerDetailResp;
import com.meltadex.ucar.model.club.OffLineProduct;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.OffLineProductAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Description: 4s店详情
 */

public class Detail4SActivity extends BaseActivity implements View.OnClickListener {

  /**
   * The binder requires each of these ids to be present in the bound layout.
   */
  @BindView(R.id.fl_back) FrameLayout mFlBack;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.fl_right) FrameLayout mFlShare;
  @BindView(R.id.iv_right) ImageView mIvShare;
  @BindView(R.id.recycle_view) SuperRecyclerView mRecyclerView;

  // 头部view
  private View headerView;
  /**
   * These header views are found inside headerView rather than the activity layout, and
   * bindServerInfo fills them.
   */
  private ImageView logoImage;
  private TextView nameText;
  private TextView subTitleText;
  private TextView timeText;
  private TextView addressText;
  private TextView distanceText;
  private LinearLayout phoneLayout;
  private TextView phoneText;

  /**
   * Shared with productAdapter as its data list; the load clears and refills this same instance,
   * so it must not be replaced after the adapter is built.
   */
  private List<OffLineProduct> productList;
  private OffLineProductAdapter productAdapter;
  private String clubId;
  private String manId;
  /**
   * Null until a response carries maninfo; openProductDetail and the dialog listeners read it.
   */
  private OffServerBean serverBean;
  private ConfirmDialog callDialog;
  private AppMapDialog mapDialog6;
  /**
   * Caches only a positive installed-map check, so a negative result is checked again on each tap.
   */
  private boolean mapAvailable = false;

  // 打开服务产品详情
  private void openProductDetail(int groupIndex, int detailIndex) {
    // Taps before the details load are ignored; groupIndex picks a group in productList and
    // detailIndex an entry in that group's details.
    if (serverBean != null) {
      Intent intent = new Intent(this, MaintDetailActivity.class);
      intent.putExtra("clubId", clubId);
      Bundle bundle = new Bundle();
      bundle.putSerializable("data", serverBean);
      bundle.putSerializable("model", productList.get(groupIndex).details.get(detailIndex));
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  private void bindServerInfo(OffServerBean bean) {
    // The logo loads asynchronously, with a colour placeholder shown until it arrives.
    Glide.with(this)
        .load(DialogUtils.buildImageUrl(bean.logoresid, 320))
        .placeholder(R.color.random_1)
        .into(logoImage);
    nameText.setText(bean.name);
    // Subtitle and hours come from an optional addinfo block; without it those two fields keep
    // their earlier text.
    if (bean.addinfo != null) {
      subTitleText.setText(bean.addinfo.subtitle);
      timeText.setText("营业时间：" + bean.addinfo.bustime);
    }
    addressText.setText(bean.address);
    // Distance runs from the session's stored position to the shop's lat and lon, formatted by
    // GeoUtils.
    String distances = GeoUtils.formatDistance(session.getLatLng(),
        new LatLng(bean.lat, bean.lon));
    distanceText.setText(distances);
    phoneText.setText(bean.phone);
  }

  private void showCallConfirm(String title, String msg) {
    // Only the confirm button acts; any other id falls to default and does nothing here.
    callDialog = new ConfirmDialog(this, R.style.MyDialogStyle, title, msg,
        "取消", "拨打", new DialogClickListener() {
      @Override public void onClick(View v) {
        switch (v.getId()) {
          case R.id.tv_sure:
            // Dialing waits for the CALL_PHONE permission result; a denial shows a toast instead
            // of dialing.
            RxPermissions.getInstance(instance)
                .request(new String[]{Manifest.permission.CALL_PHONE})
                .subscribe(new Action1<Boolean>() {
                  @Override public void call(Boolean granted) {
                    if (granted) {
                      dialPhone(serverBean.phone);
                    } else {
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

  /**
   * Sets up the title, click listeners, intent extras, header view and list adapter; it must run
   * before registerCloseDialogReceiver, which reads clubId, manId, productList and productAdapter.
   */
  private void clearSemiTransparentStatusBar() {
    mTvTitle.setText("店铺详情");
    mFlBack.setOnClickListener(this);
    mFlShare.setOnClickListener(this);
    // 初始化服务产品列表
    productList = new ArrayList<>();
    clubId = this.getIntent().getStringExtra("clubId");
    manId = this.getIntent().getStringExtra("manId");
    // 初始化头view
    headerView = getLayoutInflater().inflate(R.layout.header_4s_detail,
        (ViewGroup) mRecyclerView.getParent(), false);
    logoImage = (ImageView) headerView.findViewById(R.id.iv_4s_logo);
    nameText = (TextView) headerView.findViewById(R.id.tv_4s_name);
    subTitleText = (TextView) headerView.findViewById(R.id.tv_sub_title);
    timeText = (TextView) headerView.findViewById(R.id.tv_time);
    addressText = (TextView) headerView.findViewById(R.id.tv_address);
    distanceText = (TextView) headerView.findViewById(R.id.tv_distance);
    phoneLayout = (LinearLayout) headerView.findViewById(R.id.ll_phone_layout);
    phoneText = (TextView) headerView.findViewById(R.id.tv_phone);
    // 拨打电话点击监听
    phoneLayout.setOnClickListener(this);
    // 地图点击监听
    distanceText.setOnClickListener(this);

    // Refresh and load-more are off because the whole list arrives in one request.
    mRecyclerView.setRefreshEnabled(false);
    mRecyclerView.setLoadMoreEnabled(false);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    productAdapter = new OffLineProductAdapter(this, productList, new ItemClickListener() {
      @Override public void onItemClick(View v, int groupIndex, int detailIndex) {
        openProductDetail(groupIndex, detailIndex);
      }
    });
    productAdapter.addHeaderView(headerView);
    mRecyclerView.setAdapter(productAdapter);
  }

  /**
   * Builds the map chooser dialog; the first two options navigate from the session location to
   * serverBean, so this is only called once serverBean is set.
   */
  private void unregisterCloseDialogReceiver() {
    mapDialog6 = new AppMapDialog(this, R.style.MyDialogStyleBottom,
        new AppMapDialog.OnMapSelectListener() {
          @Override public void onMapSelected(View v) {
            switch (v.getId()) {
              case R.id.tv_baidu:
                Intent baiduIntent = new Intent();
                baiduIntent.setData(
                    Uri.parse(DialogUtils.baiduNaviUri(session.getLocation().lat, session.getLocation().lon,
                        serverBean.lat, serverBean.lon, serverBean.name)));
                startActivity(baiduIntent);
                mapDialog6.dismiss();
                break;
              case R.id.tv_gaode:
                Intent gaodeIntent = new Intent();
                gaodeIntent.setData(
                    Uri.parse(DialogUtils.gaodeNaviUri(session.getLocation().lat, session.getLocation().lon,
                        serverBean.lat, serverBean.lon, serverBean.name)));
                startActivity(gaodeIntent);
                mapDialog6.dismiss();
                break;
              case R.id.tv_google:
                // This option passes only the destination, leaving the start to the map app, and
                // targets that app by package name.
                Uri mapUri =
                    Uri.parse("google.navigation:q=" + serverBean.lat + "," + serverBean.lon);
                Intent intent = new Intent(Intent.ACTION_VIEW, mapUri);
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
                mapDialog6.dismiss();
                break;
              case R.id.tv_cancel:
                mapDialog6.dismiss();
                break;
              default:
                break;
            }
          }
        });
  }

  private void registerCloseDialogReceiver() {
    // Requests the shop by clubId and manId; ResultExtractor unwraps the response and
    // SchedulerTransformer is applied before CallbackSubscriber routes to onSuccess or onFailure.
    api.getOffLineDetail(clubId, manId)
        .map(new ApiClient.ResultExtractor())
        .compose(new ApiClient.SchedulerTransformer())
        .subscribe(new CallbackSubscriber<>(new ResultCallback<OffLineServerDetailResp>() {
          @Override public void onSuccess(OffLineServerDetailResp resp) {
            if (resp.maninfo != null) {
              serverBean = resp.maninfo;
              bindServerInfo(resp.maninfo);
            }
            // The list is replaced even when maninfo is null, so products can show while the
            // header stays unfilled.
            productList.clear();
            productList.addAll(resp.prodlist);
            productAdapter.refreshData();
            // The dialogs are created here rather than during setup because their text and actions
            // need serverBean.
            if (serverBean != null) {
              showCallConfirm("拨打电话", "确定拨打" + serverBean.phone + "吗？");
              unregisterCloseDialogReceiver();
            }
          }

          @Override public void onFailure(Throwable th) {

          }
        }));
  }

  private void showMapChooser() {
    // True only after an earlier tap found at least one map app installed.
    if (mapAvailable) {
      DialogUtils.showMapDialog(mapDialog6);
    } else {
      // 判断一下手机上有没有地图应用....
      if (!DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap")
          && !DialogUtils.isAppInstalled(this, "com.google.android.apps.maps")
          && !DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
        showToast("您手机上还没安装任何地图工具");
      } else {
        mapAvailable = true;
        DialogUtils.showMapDialog(mapDialog6);
      }
    }
  }

  @Override public void initData(Bundle savedInstanceState) {
    applyStatusBarColor();
    clearSemiTransparentStatusBar();
    // 加载数据
    registerCloseDialogReceiver();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_super_recycle;
  }

  /**
   * Phone and distance views live in the header, so their clicks reach here through the listeners
   * set in clearSemiTransparentStatusBar.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_back:
        finish();
        break;
      case R.id.ll_phone_layout:
        DialogUtils.showDialog(callDialog);
        break;
      case R.id.tv_distance:
        showMapChooser();
        break;
      default:
        break;
    }
  }
}
