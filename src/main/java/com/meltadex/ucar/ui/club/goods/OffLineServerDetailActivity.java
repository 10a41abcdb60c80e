/*
 * Shows the details of one offline service provider passed in the launching intent: a map with a
 * driving route from the user to the provider, tabs for its product menus, a horizontal list of
 * product details with prices, and a button that leads to booking or ordering. initData drives
 * setup in a fixed order. It reads the intent and wires the views and the map, starts the map
 * view, and queries the club's IM group so it can find the user's matching car. It then works out
 * the user's role in the club and fetches the provider detail from the API. That response replaces
 * serverBean, plans the route again and fills the tabs and prices, and the asynchronous route
 * result places the provider marker. Tab and item selection share goodsList, product and
 * goodsDetail, which the booking button reads.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OffLineServerDetailResp;
import com.meltadex.ucar.http.protocal.SearchClubResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OffLineProduct;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.model.club.Product;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.OffServerAdapter2;
import com.meltadex.ucar.ui.karting.OrderTicketActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.popup.BuyGoodsPopupWindow;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OffLineServerDetailActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, AMap.InfoWindowAdapter,
        AMap.OnCameraChangeListener, AMap.OnInfoWindowClickListener, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.amap_view)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tl_common)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubTitle;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_sell_price)
    TextView mTvSellPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_discount)
    AutofitTextView mTvDiscount;
    @BindView(R.id.ll_appointment)
    LinearLayout mLlAppoint;
    @BindView(R.id.bg_alpha)
    View mViewBg;
    /**
     * Taken from mapView once in initMap; every marker, camera and listener call goes through it.
     */
    private AMap aMap;
    /**
     * Created during setup and afterwards only cleared and refilled in place, never reassigned; it
     * holds the details of the selected tab and is read by the adapter, the buy popup and the
     * click handlers.
     */
    private List<GoodsDetailBean> goodsList;
    private OffLineServerDetailResp detailResp;
    private OffServerAdapter2 goodsAdapter;
    /**
     * Product of the selected tab; it stays null until the detail response is shown, so the
     * booking button does nothing before then.
     */
    private Product product;
    /**
     * Index of the last tab whose details were non-null; the tab listener moves the bar back to it
     * when a tab without details is picked.
     */
    private int selectedTab = 0;
    /**
     * First read from the intent extra "data", then replaced by maninfo of the detail response;
     * its coordinates and coortype decide the route end and the marker position.
     */
    private OffServerBean serverBean;
    private BuyGoodsPopupWindow buyGoodsPopup;
    /**
     * The checked item of goodsList, updated on every tab or item selection and read when booking.
     */
    private GoodsDetailBean goodsDetail;
    /**
     * Appended to on each showDetail call and never cleared.
     */
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    private AppMapDialog mapDialog5;
    private RouteSearch routeSearch;
    /**
     * Set by planRoute; endPoint keeps its previous value when coortype is neither null nor
     * "mars".
     */
    private LatLonPoint startPoint, endPoint;
    /**
     * Only this mode value makes planRoute send a query, and that query is a drive query.
     */
    private final int routeMode = 2;
    private String clubId;
    private CarInfor carInfor;
    /**
     * Created and shown by initImStatusListener on the first route request and dismissed by the
     * drive route callback; the field is never reset, so the dialog is created at most once.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read from the club's group custom data and matched against the user's cars.
     */
    private String bid, sid;
    /**
     * Set from the session's club list during setup; NotMember blocks the booking button.
     */
    private TIMGroupMemberRoleType memberRole;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Must run first: it sets serverBean, clubId, aMap, routeSearch and goodsList, which every
        // later step reads.
        unregisterCloseDialogReceiver();
        // The map is already fetched and configured by the step above when onCreate is forwarded
        // here.
        mapView.onCreate(savedInstanceState);
        List<String> groupIds = new ArrayList<>();
        // Group ids are clubId with the "ucar" prefix; the success callback matches them back by
        // normalizing each returned group id and comparing it with clubId.
        groupIds.add("ucar" + clubId);
        loadGroupInfo(groupIds);
        // Resolves memberRole synchronously from the session before the detail request is sent.
        clearSemiTransparentStatusBar();
        // Starts the provider detail request, whose callback replaces serverBean and fills the
        // tabs and prices.
        registerCloseDialogReceiver();
    }

    private boolean isCustomSubtype() {
        // Going through a string and parseInt accepts subtype whether it is stored as a number or
        // as numeric text, and non-numeric text throws NumberFormatException; any value other than
        // 1 returns true.
        return Integer.parseInt(goodsDetail.subtype + "") != 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_off_line_server;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_appointment:
                // Users who are not in the club get a toast and nothing else; memberRole is always
                // set during setup, before any click.
                if (memberRole == TIMGroupMemberRoleType.NotMember) {
                    showToast("您还没有加入车友会");
                    return;
                }
                // product is still null before the detail response has been shown, so earlier taps
                // do nothing.
                if (product != null) {
                    // Three outcomes: subtype other than 1 with product type 100 opens the ticket
                    // order screen; any other subtype-not-1 product dims the background and opens
                    // the buy popup; subtype 1 goes straight to the appointment screen.
                    if (isCustomSubtype()) {
                        if (product.type == 100) {
                            startOrder();
                        } else {
                            // The dim overlay is hidden again by onDismiss when the popup closes.
                            mViewBg.setVisibility(View.VISIBLE);
                            showBuyDialog();
                        }
                    } else {
                        startAppoint();
                    }
                }
                break;
        }
    }

    private void startAppoint() {
        // Passes prodId and detailId as strings built from the selected product and the checked
        // item, plus the provider id from the last detail response and the club id; detailResp is
        // always set whenever product is non-null, because showDetail assigns both.
        Intent intent = new Intent(this, ServerAppointActivity.class);
        intent.putExtra("prodId", product.prodid + "");
        intent.putExtra("detailId", goodsDetail.detailid + "");
        intent.putExtra("manId", detailResp.maninfo.manid);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void initMapDialog() {
        // Built once during setup; each option reads the session location and serverBean only when
        // tapped, so it uses the serverBean that came from the detail response.
        mapDialog5 = new AppMapDialog(OffLineServerDetailActivity.this,
                R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        mapDialog5.dismiss();
                        break;
                    case R.id.tv_baidu:
                        Intent intent0 = new Intent();
                        // Both of these options get a URI built from the user's session location,
                        // the provider's coordinates and the provider's name.
                        intent0.setData(Uri.parse(DialogUtils.getBaiduMapUri(session.getLocation().lat,
                                session.getLocation().lon, serverBean.lat, serverBean.lon,
                                serverBean.name)));
                        startActivity(intent0);
                        mapDialog5.dismiss();
                        break;
                    case R.id.tv_gaode:
                        Intent intent1 = new Intent();
                        intent1.setData(Uri.parse(DialogUtils.getGaodeMapUri(session.getLocation().lat,
                                session.getLocation().lon, serverBean.lat, serverBean.lon,
                                serverBean.name)));
                        startActivity(intent1);
                        mapDialog5.dismiss();
                        break;
                    case R.id.tv_google:
                        // This option passes only the provider coordinates and restricts the
                        // intent to one package, so it needs that app to be installed.
                        Uri mapUri = Uri.parse("google.navigation:q="
                                + serverBean.lat + "," + serverBean.lon);
                        Intent navigation = new Intent(Intent.ACTION_VIEW, mapUri);
                        navigation.setPackage("com.google.android.apps.maps");
                        startActivity(navigation);
                        mapDialog5.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void planRoute(int model, int strategy) {
        // 获取起始位置.
        // 得到 当前位置的高德经纬度
        LatLng latlan = new LatLng(session.getLocation().lat, session.getLocation().lon);
        // The start point always goes through GeoUtils.toGcj02.
        latlan = GeoUtils.toGcj02(latlan);
        startPoint = new LatLonPoint(latlan.latitude, latlan.longitude);
        // 终点
        if (serverBean.coortype == null) {
            LatLng latlan2 = new LatLng(serverBean.lat,
                    serverBean.lon);
            latlan2 = GeoUtils.toGcj02(latlan2);
            endPoint = new LatLonPoint(latlan2.latitude, latlan2.longitude);
        } else if (serverBean.coortype.equals("mars")) {
            endPoint = new LatLonPoint(serverBean.lat,
                    serverBean.lon);
        }

        // Shows the loading dialog before the asynchronous query; onDriveRouteSearched dismisses
        // it.
        initImStatusListener();

        // 构造起始点.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint,
                endPoint);

        // Both callers pass mode 2 and strategy 0, so this always sends a drive query, and its
        // result arrives in onDriveRouteSearched.
        if (model == routeMode) {
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, strategy,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    private void showDetail(final OffLineServerDetailResp o) {
        // A null response changes nothing; otherwise prodlist must have an entry and its first
        // entry a detail, since index 0 of both is read.
        if (o != null) {
            detailResp = o;
            for (OffLineProduct offLineProduct : o.prodlist) {
                // One tab per product, labelled with its dealmenu.
                tabEntities.add(new TabEntity(offLineProduct.prod.dealmenu, 0, 0));
            }
            goodsList.addAll(o.prodlist.get(0).details);
            product = o.prodlist.get(0).prod;
            // The first item starts checked and becomes goodsDetail, so prices and booking have a
            // selection from the start.
            goodsList.get(0).checked = 1;
            goodsDetail = goodsList.get(0);
            showPrice(goodsDetail);
            isMainProcess();
            // Tab bar width depends on the tab count; with screenWidth 1080, three or more tabs
            // get 1080, two get 1080*2/3 = 720 and one gets 1080, while zero tabs leave the width
            // unchanged.
            ViewGroup.LayoutParams para = mTabLayout.getLayoutParams();
            if (tabEntities.size() > 2) {
                para.width = screenWidth;
            } else if (tabEntities.size() == 2) {
                para.width = screenWidth * 2 / 3;
            } else if (tabEntities.size() == 1) {
                para.width = screenWidth / 1;
            }
            mTabLayout.setLayoutParams(para);
            mTabLayout.setTabData(tabEntities);
            mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // A tab whose product has null details cannot be selected: the bar returns to
                    // selectedTab and the list stays as it was.
                    if (o.prodlist.get(position).details != null) {
                        selectedTab = position;
                        goodsList.clear();
                        goodsList.addAll(o.prodlist.get(position).details);
                        product = o.prodlist.get(position).prod;
                        // Resets every checked flag on the new items before marking the first, so
                        // only the first ends up checked.
                        clearChecked();
                        goodsList.get(0).checked = 1;
                        goodsDetail = goodsList.get(0);
                        showPrice(goodsDetail);
                        isMainProcess();
                    } else {
                        mTabLayout.setCurrentTab(selectedTab);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }

    }

    private void showPrice(GoodsDetailBean goodsDetailBean) {
        // A price of exactly 0.0 hides the price row and shows only the discount text; any other
        // price shows the sell price, the market price after a "￥" sign and the discount.
        if (goodsDetailBean.price == 0.0) {
            mLlPrice.setVisibility(View.GONE);
            mTvDiscount.setVisibility(View.VISIBLE);
            mTvDiscount.setText(goodsDetailBean.discount);
        } else {
            mLlPrice.setVisibility(View.VISIBLE);
            mTvDiscount.setVisibility(View.GONE);
            mTvSellPrice.setText(goodsDetailBean.price + "");
            mTvTotalPrice.setText("￥" + goodsDetailBean.mprice);
            mTvDiscountPrice.setText(goodsDetailBean.discount + "");
        }
        // The subtitle row is shown only for a non-null, non-empty subtitle.
        if (goodsDetailBean.subtitle != null && goodsDetailBean.subtitle.length() > 0) {
            mTvSubTitle.setVisibility(View.VISIBLE);
            mTvSubTitle.setText(goodsDetailBean.subtitle);
        } else {
            mTvSubTitle.setVisibility(View.GONE);
        }
    }

    private void loadClubInfo(TIMGroupDetailInfo timGroupDetailInfo) {
        // A group with no custom data leaves bid, sid and carInfor untouched.
        if (!timGroupDetailInfo.getCustom().isEmpty()) {
            byte[] value = timGroupDetailInfo.getCustom().get("GroupInfo1");
            String json = null;
            try {
                // The bytes under the "GroupInfo1" key are decoded as UTF-8, and Gson then parses
                // them into SearchClubResp to get bid and sid.
                json = new String(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Gson gson = new Gson();
            SearchClubResp searchClubResp = gson.fromJson(json, SearchClubResp.class);
            bid = searchClubResp.bid;
            sid = searchClubResp.sid;
            // Runs only after bid and sid are set, since the car lookup compares against them.
            readScreenSize();
        }
    }

    private void addServerMarker(String s) {
        // The route text s becomes the snippet and the address the title, both shown by
        // getInfoWindow.
        LatLng latlan = new LatLng(serverBean.lat, serverBean.lon);
        // Coordinates with coortype "mars" are used as given; any other value, including null,
        // goes through GeoUtils.toGcj02.
        if (!"mars".equals(serverBean.coortype)) {
            latlan = GeoUtils.toGcj02(latlan);
        }
        final MarkerOptions options = new MarkerOptions();
        options.position(latlan);
        options.title(serverBean.address);
        options.snippet(s);
        options.anchor(0.5f, 0.5f);
        options.draggable(true);
        options.setInfoWindowOffset(0, -10);

        // With no mapicon the default icon is used and the marker is added at once; otherwise the
        // marker is added only once the image has loaded, and the failed and cancelled callbacks
        // add nothing.
        if (serverBean.mapicon == null || serverBean.mapicon.length() == 0) {
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.map_icon_shop_default));
            aMap.addMarker(options).showInfoWindow();
        } else {

            View markerView = View.inflate(this, R.layout.server_map_icon, null);
            ImageView imageView = (ImageView) markerView.findViewById(R.id.iv_server_map);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // The image view is sized to 76 by 106 dp before the image is requested.
            layoutParams.width = DialogUtils.dp2px(76, this);
            layoutParams.height = DialogUtils.dp2px(106, this);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(
                    DialogUtils.getImageUrl(serverBean.mapicon, 0),
                    imageView, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            options.icon(BitmapDescriptorFactory
                                    .fromBitmap(loadedImage));
                            aMap.addMarker(options).showInfoWindow();
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }

        // The camera moves to zoom 14 straight away, whether or not the marker has been added yet.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latlan,
                        14, 0, 0));
        aMap.animateCamera(cameraUpdate);
    }

    private void loadGroupInfo(List<String> groups) {
        // Uses its own local dialog, separate from the route loadingDialog field, and dismisses it
        // in both callbacks.
        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        loading.setMessage("载入中...");
        TIMGroupManagerExt.getInstance().getGroupPublicInfo(groups, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("搜索失败", i + "==" + s);
                loading.dismiss();
                // Error code 6013 is logged without a toast; every other code also shows one.
                if (i != 6013) {
                    showToast("车友会数据载入异常");
                }
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                Log.e("搜索成功", timGroupDetailInfos.size() + "");
                loading.dismiss();
                if (timGroupDetailInfos.size() > 0) {
                    for (TIMGroupDetailInfo groupDetailInfo : timGroupDetailInfos) {
                        // Only the first group whose normalized id equals clubId is used; an empty
                        // result or no match shows the error toast instead.
                        if (clubId.equals(DialogUtils.normalizeClubId(groupDetailInfo.getGroupId()))) {
                            loadClubInfo(groupDetailInfo);
                            return;
                        }
                    }
                    showToast("车友会数据载入异常");
                } else {
                    showToast("车友会数据载入异常");
                }
            }
        });
    }

    private void clearSemiTransparentStatusBar() {
        // Gives memberRole from the first session club whose normalized id matches clubId, through
        // AppHelper.toImRole; an empty list or no match gives NotMember.
        if (session.getClubs().size() > 0) {
            for (ClubBean clubBean : session.getClubs()) {
                if (DialogUtils.normalizeClubId(clubBean.clubid).equals(clubId)) {
                    memberRole = AppHelper.toImRole(clubBean);
                    return;
                }
            }
            memberRole = TIMGroupMemberRoleType.NotMember;
        } else {
            memberRole = TIMGroupMemberRoleType.NotMember;
        }
    }

    private void readScreenSize() {
        // Keeps the first session car whose bid and sid both equal the club's values; with no
        // match, carInfor keeps its earlier value.
        if (session.getUserCarList().size() > 0) {
            for (CarInfor carInfor : session.getUserCarList()) {
                if (carInfor.bid.equals(bid) && carInfor.sid.equals(sid)) {
                    this.carInfor = carInfor;
                    return;
                }
            }
        }
    }

    private void registerCloseDialogReceiver() {
        // Requests the detail for the current user and the intent bean's manid, passing it through
        // ApiClient's result extractor and scheduler transformer before the callback runs.
        api.getOffLineDetail(session.getUserId(), serverBean.manid + "")
                .map(new ApiClient.ResultExtractor<OffLineServerDetailResp>())
                .compose(new ApiClient.SchedulerTransformer<OffLineServerDetailResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<OffLineServerDetailResp>() {
                    @Override
                    public void onSuccess(OffLineServerDetailResp o) {
                        // The response's name replaces the title only when the intent's bean had
                        // no name.
                        if (o != null && o.maninfo != null && serverBean.name == null) {
                            mTvTitle.setText(o.maninfo.name);
                        }
                        // serverBean is replaced before planRoute so that the second route request
                        // uses the response's coordinates and coortype.
                        serverBean = o.maninfo;
                        planRoute(routeMode, 0);
                        showDetail(o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are reported through ErrorToaster, and the screen keeps its
                        // intent data and any earlier route.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void unregisterCloseDialogReceiver() {
        // The bean and club id come from the intent extras "data" and "clubId"; the bean must be
        // present, because its name is read at once.
        serverBean = (OffServerBean) getIntent().getSerializableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        mTvTitle.setText(serverBean.name);
        // The route search and its listener must exist before initMap, which may already request a
        // route.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        initMap();
        aMap.setOnCameraChangeListener(this);
        mFlBack.setOnClickListener(this);
        mLlAppoint.setOnClickListener(this);
        // Created here, before the detail request can add to it.
        goodsList = new ArrayList<>();
        initMapDialog();
    }

    private void initImStatusListener() {
        // The null check makes only the first route request create and show the dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
            this.loadingDialog.setMessage("加载中...");
        }
    }

    private void isMainProcess() {

        // The first call creates the adapter and a single-row horizontal staggered layout; later
        // calls only refresh it, as goodsList keeps the same list object.
        if (goodsAdapter == null) {
            goodsAdapter = new OffServerAdapter2(this, goodsList, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping an item makes it the only checked item and the new goodsDetail, then
                    // updates the prices and the list.
                    clearChecked();
                    goodsList.get(position).checked = 1;
                    goodsDetail = goodsList.get(position);
                    showPrice(goodsDetail);
                    goodsAdapter.notifyDataSetChanged();
                }
            });
            mRecycleView.setAdapter(goodsAdapter);
            mRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        } else {
            goodsAdapter.notifyDataSetChanged();
        }

    }

    private void clearChecked() {
        for (GoodsDetailBean detailBean : goodsList) {
            detailBean.checked = 0;
        }
    }

    private void initMap() {
        // Runs its setup once; a route is requested here only when both intent coordinates are
        // positive, so lat 0 skips it and leaves the route to the detail response.
        if (aMap == null) {
            this.aMap = this.mapView.getMap();
            aMap.setInfoWindowAdapter(this);
            aMap.setOnInfoWindowClickListener(this);
            if (serverBean.lat > 0 && serverBean.lon > 0) {
                planRoute(2, 0);
            }
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    private void showBuyDialog() {
        // Popup height is the screen height minus screenWidth*64/75 and 200 dp; with height 1920,
        // width 1080 and 200 dp as 600 px, that is 1920 - 921 - 600 = 399, since integer division
        // turns 921.6 into 921.
        int h = screenHeight - screenWidth * 64 / 75 - DialogUtils.dp2px(200, this);
        buyGoodsPopup = new BuyGoodsPopupWindow(this, null, h, goodsList, new BuyGoodsPopupWindow.OnBuyClickListener() {
            @Override
            public void onBuyClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.tv_buy_now:
                        buyGoodsPopup.dismiss();
                        // Buy now stores the popup's count on the checked item before opening the
                        // appointment screen; non-numeric count text throws NumberFormatException.
                        goodsDetail.count = Integer.parseInt(buyGoodsPopup.countView.getText().toString());
                        startAppoint();
                        break;
                }
            }
        }, new BuyGoodsPopupWindow.OnSkuSelectedListener() {
            @Override
            public void onSkuSelected(int skuId) {

            }
        }, "servers");
        // The dismiss listener hides the dim overlay that onClick showed.
        buyGoodsPopup.setOnDismissListener(this);
        buyGoodsPopup.showAtLocation((View) findViewById(R.id.view_off_line_detail), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The server's manid is passed under the key "placeid", as the int OrderTicketActivity reads.
     */
    private void startOrder() {
        Intent intent = new Intent(this, OrderTicketActivity.class);
        // parseInt needs manid to be numeric text and throws NumberFormatException otherwise.
        intent.putExtra("placeid", Integer.parseInt(detailResp.maninfo.manid));
        startActivity(intent);
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds a full custom window for each marker from its title and snippet; concatenating
        // with "" shows a null title or snippet as the text "null".
        View infoWindow = getLayoutInflater().inflate(
                R.layout.custom_info_window, null);
        AutofitTextView titleUi = ((AutofitTextView) infoWindow
                .findViewById(R.id.tv_address));
        String title = marker.getTitle();
        titleUi.setText("" + title);

        TextView snippetUi = ((TextView) infoWindow
                .findViewById(R.id.tv_content));
        String snippet = marker.getSnippet();
        snippetUi.setText("" + snippet);

        return infoWindow;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onCameraChange(CameraPosition position) {

    }


    @Override
    public void onCameraChangeFinish(CameraPosition position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets the map view's own teardown run only when it is bound.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDismiss() {
        mViewBg.setVisibility(View.GONE);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int error) {
        // Dismisses the dialog that planRoute showed, then clears every overlay so a repeated
        // route request leaves no old marker behind.
        loadingDialog.dismiss();
        aMap.clear();// 清理地图上的所有覆盖物
        // Only error code 1000 with a non-null, non-empty path list adds a marker; any other
        // result leaves the map empty.
        if (error == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    // The first path's distance and duration are cast to int, formatted by
                    // GeoUtils and joined with " / ", and the text becomes the marker snippet
                    // after a prefix.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = GeoUtils.formatDistanceCoarse(dis)
                            + " / " + GeoUtils.formatDuration(dur);
                    addServerMarker("距离" + des);
                }
            }
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // The chooser opens only when at least one of the three listed map apps is installed;
        // otherwise the tap does nothing.
        if (DialogUtils.isAppInstalled(this,
                "com.baidu.BaiduMap")
                || DialogUtils.isAppInstalled(this,
                "com.google.android.apps.maps")
                || DialogUtils.isAppInstalled(this,
                "com.autonavi.minimap")) {

            DialogUtils.showDialog(mapDialog5);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView needs each lifecycle call forwarded to it, as here and in onResume and
        // onDestroy.
        mapView.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards the state so the MapView can save its own state along with the activity.
        mapView.onSaveInstanceState(outState);
    }
}
