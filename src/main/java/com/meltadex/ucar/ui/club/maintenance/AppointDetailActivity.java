/*
 * Shows the details of one appointment order and offers the actions its state allows. initData
 * reads the trade number from the launching Intent, builds the map-choice and cancel dialogs, sets
 * the title and click listeners, and then requests the order detail. The response is rendered by
 * bindOrder, which also stores it in order; most click handlers, the map dialog and the status
 * update read order, so they depend on that request having succeeded first. Cancelling the
 * appointment and advancing the order status both post to the api and, on success, request the
 * detail again so the screen redraws from the server's new state. The logistics button groups
 * suborders by express number for another screen, and the upload screen returns resource ids
 * through onActivityResult.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsureOrderDetailResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.InsStatus;
import com.meltadex.ucar.model.ServicePhotoUploadReq;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.model.club.ServerLogistics;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.service.ServerLogisticsActivity;
import com.meltadex.ucar.ui.club.service.UploadServiceResouceActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Acts as the single click listener for the seven views registered in
 * clearSemiTransparentStatusBar; onClick dispatches on the view id.
 */
public class AppointDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Package-visible so the generated binder can assign these fields; each id must be found in
     * the inflated layout, since the binder uses required lookups.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.ll_shop_info)
    LinearLayout mLlShopInfo;
    @BindView(R.id.tv_shop_info)
    TextView mTvShopInfo;
    @BindView(R.id.tv_shop_type)
    TextView mTvShopType;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.iv_call)
    ImageView mIvCall;
    @BindView(R.id.tv_time_type)
    TextView mTvTimeType;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_address_type)
    TextView mTvAddressType;
    @BindView(R.id.tv_shop_address)
    TextView mTvShopAddress;
    @BindView(R.id.iv_location)
    ImageView mIvLocation;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_server_title)
    TextView mTvServerTitle;
    @BindView(R.id.tv_server_subtitle)
    TextView mTvServerSubTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_car)
    ImageView mIvCar;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_upload_image)
    TextView mTvUpload;
    @BindView(R.id.tv_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_action)
    TextView mTvAction;

    /**
     * Built on each showCallDialog call, which replaces the previous instance.
     */
    private ChooseDialog callDialog;
    /**
     * Built once in initData and shown from tv_action when the order is cancelable.
     */
    private ChooseDialog cancelDialog;
    /**
     * Built once in initData; its navigation options read order.aptInfo when chosen.
     */
    private AppMapDialog mapDialog;
    /**
     * Assigned only by bindOrder from a successful detail response, so it stays null until the
     * first response arrives.
     */
    private GoodsOrderListBean order;
    private final String tag = "AppointDetailActivity";
    /**
     * The key for every api call here: fetching the detail, cancelling and updating the status all
     * send it.
     */
    private String tradeNo;

    /**
     * Taken from the last suborder's product detail in bindOrder; the value 11 selects the on-site
     * label set for the shop section.
     */
    private int supId = 0;
    /**
     * Tags the upload screen request so that onActivityResult can recognise its reply.
     */
    private final int requestCode = 100;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The extra key read is trad_no; if it is absent, getStringExtra returns null and every
        // request sends a null trade number.
        tradeNo = this.getIntent().getStringExtra("trad_no");
        // Builds the map chooser; it is not shown yet.
        readScreenSize();
        // Builds the cancel confirmation used by tv_action.
        registerCloseDialogReceiver();
        // Sets the title and the right icon and registers all click listeners; it relies on the
        // view fields already being bound.
        clearSemiTransparentStatusBar();

        // Starts the detail request last. Its callback fills the views and sets order, so until it
        // returns, any click that reads order finds it null.
        unregisterCloseDialogReceiver();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == this.requestCode) {
                String resids = data.getStringExtra("resids");
                order.resids = resids;
            }
        }
    }

    /**
     * Renders a detail response into every section. A null response or a missing order leaves both
     * the screen and order unchanged. Later sections can override earlier ones: the supplier
     * branch sets mIvLocation's visibility, and the aptInfo block then overwrites it based on
     * coordinates.
     */
    private void bindOrder(InsureOrderDetailResp insureOrderDetailResp) {
        if (insureOrderDetailResp == null || insureOrderDetailResp.order == null) return;
        order = insureOrderDetailResp.order;

        mTvAction.setVisibility(View.VISIBLE);
        // Confirm receipt takes precedence over cancel when both flags are positive, and with
        // neither flag the button is hidden. onClick applies the same precedence, so the label and
        // the action stay in step.
        if (order.canconfirm > 0) {
            mTvAction.setText("确认收货");
        } else {
            if (order.cancelable > 0) {
                mTvAction.setText("取消预约");
            } else {
                mTvAction.setVisibility(View.GONE);
            }
        }

        // Hidden by default and shown when the order, or any suborder, has a non-empty express
        // number. For example, an empty order number with suborders ["", "E1"] becomes visible on
        // the second suborder.
        mTvLogistics.setVisibility(View.GONE);
        if (order.express_no != null && order.express_no.length() > 0) {
            mTvLogistics.setVisibility(View.VISIBLE);
        } else {
            if (order.suborders != null && order.suborders.size() > 0) {
                for (GoodsSubOrderBean subOrderBean : order.suborders) {
                    if (subOrderBean.express_no != null && subOrderBean.express_no.length() > 0) {
                        mTvLogistics.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }


        mTvStatus.setText(order.statstr);
        mTvOrderCode.setText(String.format("%s%s", "订单编号：", order.trade_no));
        String time = DateUtils.formatTime(order.createtime, "yyyy/MM/dd HH:mm");
        mTvOrderTime.setText(String.format("%s%s", "下单时间：", time));

        String resid = "";
        String title = "";

        if (order.suborders != null && order.suborders.size() > 0) {

            GoodsSubOrderBean subOrders = order.suborders.get(order.suborders.size() - 1);
            // Only the last suborder's type is checked. Type 12 hides the shop section and skips
            // the title, price, image and label setup below.
            if (subOrders.type == 12) {
                mLlShopInfo.setVisibility(View.GONE);
                mTvShopInfo.setVisibility(View.GONE);
            } else {
                // Builds the subtitle from suborders whose supplier id lies outside 10..19, and
                // only index 0 can supply the cover image. For example, supids 5 "Oil", 12 "Visit"
                // and 25 "Filter" give the title "Oil,Filter" with the cover from "Oil". If index
                // 0 is filtered out, resid stays empty.
                for (int i = 0; i < order.suborders.size(); i++) {
                    GoodsSubOrderBean subOrderBean = order.suborders.get(i);
                    if (subOrderBean.productdetail != null && subOrderBean.productdetail.length() > 0) {
                        // productdetail holds JSON parsed into GoodsDetailBean. Malformed text
                        // makes Gson throw JsonSyntaxException, which nothing here catches.
                        GoodsDetailBean detail = new Gson().fromJson(subOrderBean.productdetail, GoodsDetailBean.class);

                        if (detail != null) {
                            if (detail.supid < 10 || detail.supid >= 20) {
                                if (i == 0) {
                                    resid = detail.coverresid;
                                }
                                if (title.length() > 0) {
                                    title = title + "," + detail.title;
                                } else {
                                    title = detail.title;
                                }
                            }
                        }

                    }


                    // These calls sit inside the loop and run once per suborder, so the views end
                    // up showing the title built after the last pass. The image request repeats
                    // with the resid fixed at pass 0.
                    mTvServerTitle.setText(order.prodname);
                    mTvServerSubTitle.setText(title);
                    mTvMoney.setText("￥" + order.amount);
                    // The image URL is requested at size 160, center-cropped and then made
                    // circular; the avatar placeholder shows while it loads.
                    Glide.with(this)
                            .load(DialogUtils.getImageUrl(resid, 160))
                            .transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this), new CircleTransform(this)})
                            .placeholder(R.mipmap.user_default_avatar)
                            .into(mIvGoods);
                }

                // Uses the last suborder again; its supplier id goes into supId and picks the
                // labels. If productdetail is empty, none of these labels are set and the layout's
                // defaults remain.
                GoodsSubOrderBean subOrderBean = order.suborders.get(order.suborders.size() - 1);
                if (subOrderBean.productdetail != null && subOrderBean.productdetail.length() > 0) {
                    GoodsDetailBean detail = new Gson().fromJson(subOrderBean.productdetail, GoodsDetailBean.class);
                    if (detail != null) {
                        supId = detail.supid;
                        // Supplier 11 uses the on-site labels, shows order.addr.address2 or "--",
                        // and hides the map pin. Every other value, and JSON that parses to null,
                        // uses the shop labels with aptInfo.manaddr.
                        if (supId == 11) {
                            mTvShopInfo.setText("上门信息");
                            mTvShopType.setText("上门店铺:");
                            mTvTimeType.setText("上门时间:");
                            mTvAddressType.setText("上门地址");
                            mTvShopAddress.setText(order.addr.address2 == null ? "--" : order.addr.address2);
                            mIvLocation.setVisibility(View.GONE);
                        } else {
                            mTvShopInfo.setText("店铺信息");
                            mTvShopType.setText("到店店铺:");
                            mTvTimeType.setText("到店时间:");
                            mTvAddressType.setText("店铺地址");
                            mIvLocation.setVisibility(View.VISIBLE);
                            mTvShopAddress.setText(order.aptInfo.manaddr == null ? "--" : order.aptInfo.manaddr);
                        }
                    } else {
                        mTvShopAddress.setText(order.aptInfo.manaddr == null ? "--" : order.aptInfo.manaddr);
                        mTvShopInfo.setText("店铺信息");
                        mTvShopType.setText("到店店铺:");
                        mTvTimeType.setText("到店时间:");
                        mTvAddressType.setText("店铺地址");
                        mIvLocation.setVisibility(View.VISIBLE);
                    }

                }
            }


        }


        // The remark row is shown for any non-null note, including an empty one.
        if ((order.note) != null) {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(order.note);
        } else {
            mLlRemark.setVisibility(View.GONE);
        }


        // Runs after the suborder section, so its pin decision replaces the one made there. The
        // pin shows only when both lat and lon are non-zero, and the call icon shows only when
        // manphone is non-null.
        if (order.aptInfo != null) {
            mTvShopName.setText(order.aptInfo.manname == null ? "--" : order.aptInfo.manname);
            if (order.aptInfo.lon != 0f && order.aptInfo.lat != 0f) {
                mIvLocation.setVisibility(View.VISIBLE);
            } else {
                mIvLocation.setVisibility(View.GONE);
            }
            mIvCall.setVisibility(View.GONE);
            if (order.aptInfo.manphone != null) {
                mIvCall.setVisibility(View.VISIBLE);
            }
            mTvPlate.setText((order.aptInfo.plate) == null ? "--" : order.aptInfo.plate);
        }


        // A non-positive ordertime shows "--" instead of a formatted date.
        if (order.ordertime > 0) {
            String strArrivetime = DateUtils.formatTime(order.ordertime, "yyyy/MM/dd HH:mm");
            mTvTime.setText(strArrivetime);
        } else {
            mTvTime.setText("--");
        }
        // The brand goes into the series view and the name into the name view. The car image uses
        // the same size-160 URL, with a colour placeholder.
        if (order.carinfo != null) {
            mTvCarName.setText(order.carinfo.name);
            mTvCarSeries.setText(order.carinfo.brand);
            Glide.with(this).load(DialogUtils.getImageUrl(order.carinfo.resid, 160)).placeholder(R.color.random_1).into(mIvCar);
        }
        if (order.addr != null) {

            String province = "";
            String city = "";
            if (order.addr.province != null) {
                province = order.addr.province;
            }
            if (order.addr.city != null) {
                city = order.addr.city;
            }
            String detailAddr = "";
            if (order.addr.address != null) {
                detailAddr = order.addr.address;//详细地址
                // A null province or city counts as "", and every string contains "". For example,
                // province null, city "C" and address "C Road 1" shows "C Road 1" unchanged, while
                // province "P", city "C" and address "Road 1" shows "PCRoad 1".
                if (detailAddr.contains(province) && detailAddr.contains(city)) {//已包含省份和城市
                    mTvUserAddress.setText(detailAddr);
                } else {
                    mTvUserAddress.setText(String.format("%s%s%s", province, city, detailAddr));
                }
            } else {
                mTvUserAddress.setText(String.format("%s%s%s", province, city, detailAddr));
            }
            // Visibility depends only on the street part: with a null or empty address the row is
            // hidden even when the province and city are set.
            if (detailAddr.length() > 0) {
                mTvUserAddress.setVisibility(View.VISIBLE);
            } else {
                mTvUserAddress.setVisibility(View.GONE);
            }
            mTvUserName.setText(order.addr.name);
            mTvUserPhone.setText(order.addr.phone);
        }
    }

    /**
     * Posts the cancel request using a bean that carries only trade_no. On success it reloads the
     * detail so the status and the action button redraw; on failure ErrorToaster reports the error
     * with a null fallback.
     */
    private void cancelAppoint(GoodsSubOrderBean goodsOrderListBean) {
        api.cancelAppoint(session.getToken(), goodsOrderListBean)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        unregisterCloseDialogReceiver();
                    }
                }));
    }


    /**
     * 拨打店铺电话
     */
    private void showCallDialog(String phone) {
        // The listener dismisses this dialog instance. Confirming dismisses first and then starts
        // the permission-gated call for the phone this dialog was built with.
        callDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        callDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        callDialog.dismiss();
                        callPhone(phone);
                        break;
                }
            }
        }, "拨打商家电话吗?", phone);

        DialogUtils.showDialog(callDialog);

    }


    private void callPhone(final String phone) {
        // CALL_PHONE is a runtime permission. dialPhone runs only when the permission is granted;
        // otherwise a toast asks the user to change it in settings.
        RxPermissions.getInstance(this).request(new String[]{"android.permission.CALL_PHONE"})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            dialPhone(phone);
                        } else {
                            showToast("请去设置页面修改权限");
                        }
                    }
                });
    }

    /**
     * Sets the fixed title and the right icon and registers this activity for the seven clickable
     * views; a view left out here never reaches onClick.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("预约详情");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvCall.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mTvUpload.setOnClickListener(this);
        mTvLogistics.setOnClickListener(this);
        mTvAction.setOnClickListener(this);
    }

    private void readScreenSize() {
        // Each navigation option builds an intent to order.aptInfo's coordinates and dismisses the
        // chooser afterwards, so order must be loaded before an option is chosen.
        mapDialog = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View v) {
                switch (v.getId()) {
                    case R.id.tv_baidu:
                        Intent intent = new Intent();
                        // The arguments are the origin, taken from the session location as lat
                        // then lon, followed by the destination lat, lon and shop name.
                        intent.setData(Uri.parse(DialogUtils.getBaiduNaviUri(session.getLocation().lat, session.getLocation().lon, order.aptInfo.lat, order.aptInfo.lon, order.aptInfo.manname)));
                        startActivity(intent); //启动调用
                        mapDialog.dismiss();
                        break;
                    case R.id.tv_gaode:
                        Intent intent2 = new Intent();
                        intent2.setData(Uri.parse(DialogUtils.getGaodeNaviUri(session.getLocation().lat, session.getLocation().lon, order.aptInfo.lat, order.aptInfo.lon, order.aptInfo.manname)));
                        startActivity(intent2); //启动调用
                        mapDialog.dismiss();
                        break;

                    case R.id.tv_google:
                        // 路径规划
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + order.aptInfo.lat + "," + order.aptInfo.lon);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        mapDialog.dismiss();
                        break;


                    case R.id.tv_cancel:
                        mapDialog.dismiss();
                        break;
                }

            }
        });
    }

    private void registerCloseDialogReceiver() {
        // Confirming sends a fresh GoodsSubOrderBean holding only tradeNo to cancelAppoint; the
        // message warns that coupons used on the order are not returned.
        cancelDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        cancelDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        cancelDialog.dismiss();
                        GoodsSubOrderBean goodsOrderListBean = new GoodsSubOrderBean();
                        goodsOrderListBean.trade_no = tradeNo;
                        cancelAppoint(goodsOrderListBean);
                        break;
                }
            }
        }, "取消预约", "取消订单不会返还订单优惠券");

    }

    private void unregisterCloseDialogReceiver() {
        // Fetches the detail for tradeNo and passes it to bindOrder. It runs at start and after
        // each successful cancel or status update, and it is the only path by which order gets
        // assigned.
        api.getInsureOrderDetail(tradeNo, session.getToken())
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<InsureOrderDetailResp>(new ResultCallback<InsureOrderDetailResp>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(InsureOrderDetailResp insureOrderDetailResp) {
                        bindOrder(insureOrderDetailResp);
                    }
                }));
    }

    private void initImStatusListener() {
        ServicePhotoUploadReq servicePhotoUploadReq = new ServicePhotoUploadReq();
        servicePhotoUploadReq.trade_no = tradeNo;
        // An order whose status is below eOrderStatTypeSent is set to eOrderStatTypeSent; any
        // other status is set to eOrderStatTypePackSent. This is reached from tv_action when
        // canconfirm > 0, and success reloads the detail.
        servicePhotoUploadReq.status = (order.status < InsStatus.eOrderStatTypeSent) ? InsStatus.eOrderStatTypeSent : InsStatus.eOrderStatTypePackSent;
        api.updateOrder(session.getToken(), servicePhotoUploadReq)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        unregisterCloseDialogReceiver();
                    }
                }));
    }

    /**
     * 同一个物流编号，同一个处理过程
     */
    private void isMainProcess() {

        // Groups suborders by express number in first-seen order and hands one representative per
        // group to ServerLogisticsActivity. For example, s1 "E1", s2 "E2", s3 "E1" and s4 with no
        // number give s1.suborders [s1,s3] and s2.suborders [s2], and logistics carries [s1,s2].
        // Only suborder numbers are read; if none has one, nothing starts.
        if (order.suborders != null && order.suborders.size() > 0) {
            // Only the list is copied; the beans are shared, so the nested-list changes below
            // alter order's own suborders.
            List<GoodsSubOrderBean> suborders = new ArrayList<>();
            suborders.addAll(order.suborders);
            // LinkedHashMap keeps first-seen order, so the logistics list follows the suborder
            // order.
            Map<String, List<GoodsSubOrderBean>> map = new LinkedHashMap<>();

            for (GoodsSubOrderBean child : suborders) {
                if (child.express_no != null && child.express_no.length() > 0) {
                    if (map.containsKey(child.express_no)) {
                        List<GoodsSubOrderBean> orderBeanList = map.get(child.express_no);
                        orderBeanList.add(child);
                    } else {
                        List<GoodsSubOrderBean> orderBeanList = new ArrayList<>();
                        orderBeanList.add(child);
                        map.put(child.express_no, orderBeanList);
                    }
                }
            }


            ServerLogistics logistics = new ServerLogistics();
            for (Map.Entry<String, List<GoodsSubOrderBean>> entry : map.entrySet()) {
                GoodsSubOrderBean subOrderBean = map.get(entry.getKey()).get(0);
                // The representative's nested list is cleared and refilled with its whole group,
                // itself included, so repeated clicks do not pile up entries.
                subOrderBean.suborders.clear();
                subOrderBean.suborders.addAll(map.get(entry.getKey()));
                logistics.suborders.add(subOrderBean);
            }


            if (logistics.suborders.size() > 0) {
                Intent intent1 = new Intent(this, ServerLogisticsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",logistics);
                // The trade_no extra comes from the first group's representative.
                intent1.putExtra("trade_no",logistics.suborders.get(0).trade_no);
                intent1.putExtras(bundle);
                startActivity(intent1);
            }


        }
    }

    private void openUploadResource(){
        // Passes the whole order as serializable "data", together with trade_no and fromTag
        // "update"; starting it for a result routes the returned resids to onActivityResult.
        Intent intent = new Intent(this, UploadServiceResouceActivity.class);
        Bundle bundle=new Bundle();
        intent.putExtra("fromTag","update");
        bundle.putSerializable("data",order);
        intent.putExtra("trade_no",order.trade_no);
        intent.putExtras(bundle);
        this.startActivityForResult(intent,requestCode);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Logged-in users open a one-to-one chat whose peer id is "ucar" followed by the
                // session's help id; everyone else goes to login with this screen's tag as
                // fromTag.
                if (session.isLoggedIn()) {
                    ChatActivity.start(this, "ucar" + session.getHelpId(), TIMConversationType.C2C, null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", this.tag));
                }
                break;
            case R.id.iv_call:
                // Applies the same aptInfo and phone checks that bindOrder uses to show the call
                // icon.
                if (order.aptInfo != null && order.aptInfo.manphone != null) {
                    showCallDialog(order.aptInfo.manphone);
                }
                break;
            case R.id.iv_location:
                // The chooser opens if any one of three map app packages is installed; otherwise a
                // toast says no map app is installed.
                if (DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap") || DialogUtils.isAppInstalled(this, "com.google.android.apps.maps")
                        || DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
                    DialogUtils.showBottomDialog(mapDialog);
                } else {
                    showToast("您手机上还没安装任何地图工具");
                }
                break;
            case R.id.tv_upload_image:
                openUploadResource();
                break;
            case R.id.tv_logistics://物流
                isMainProcess();
                break;
            case R.id.tv_action:// 确认收货
                // Same precedence as the label in bindOrder: canconfirm wins, so a confirmable
                // order is never cancelled from here, and with neither flag the click does
                // nothing.
                if (order.canconfirm > 0) {
                    initImStatusListener();
                } else {
                    if (order.cancelable > 0) {
                        DialogUtils.showDialog(cancelDialog);//取消预约
                    }
                }
                break;
        }
    }
}
