/*
 * Lets a club member build a maintenance order from one mandatory item, picked among red tags,
 * plus optional items shown in a list with a running total, and then submit it. initData reads the
 * location, wires the views and footer, and requests products. The reply is split into mandatory
 * items (groupforcebuy 1) and optional items grouped by prodid, which fill productList and then
 * visibleList with either the first three rows or all of them. Tag and row clicks change the
 * checked and choose flags, and updateTotalMoney reads those flags to rebuild totalMoney from
 * basePrice. Buying first queries service staff, then opens ReserveServiceActivity or
 * CommitAppointActivity with a SubOrder built from the same flags.
 */
package com.meltadex.ucar.ui.club.maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewProductResp;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.SubOrder;
import com.meltadex.ucar.model.club.SubOrderModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.GoodsChooseAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.service.ReserveServiceActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 自助保养：选择保养项目并预约服务
 */

public class CustomMaintenanceActivity extends BaseActivity implements View.OnClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * These view fields are written and cleared by CustomMaintenanceActivity$$ViewBinder, so they
     * cannot be private.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_money)
    TextView mTvAllMoney;//服务所有的钱
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;//立即购买


    private String clubId;

    /**
     * Holds the items with groupforcebuy 1, shown as tags; after any tag click exactly one of them
     * is checked.
     */
    private List<GoodsDetailBean> forceBuyList;//必买列表
    /**
     * Holds the rows the list shows, either productList's first three or all of it depending on
     * isShowMore; totals and the order read only these rows.
     */
    private List<GoodsDetailBean> visibleList;
    /**
     * Holds one head bean per prodid, in the order each id first appears in the reply; a head
     * whose group has variants keeps them all in its list field.
     */
    private List<GoodsDetailBean> productList;

    /**
     * Read from the intent with 0 as default; a value of 0 blocks buying.
     */
    private int userRole;

    private GoodsChooseAdapter goodsAdapter;
    private TagAdapter tagAdapter;
    private final String TAG = "CustomMaintenanceActivity";
    private CarInfor carInfo;
    private TagFlowLayout tagLayout;
    /**
     * Equals basePrice plus the chosen visible rows; a value of 0 also blocks buying.
     */
    private double totalMoney;//所有项
    private String gconfig;
    private int themeId;
    private View footerView;
    private LinearLayout lookMoreLayout;
    private TextView lookMoreText;
    /**
     * Flipped by the look-more control to switch between three rows and all rows.
     */
    private boolean isShowMore = false;
    private TextView subTitleText;
    private TextView timeMoneyText;

    /**
     * Holds the mandatory item currently selected; its supid, addinfo and gconfig feed the staff
     * query and the next screen.
     */
    private GoodsDetailBean curBean;//必买项
    /**
     * Holds curBean's price, which is the starting value of every total.
     */
    private double basePrice = 0;

    private ImageView downArrowView;

    /**
     * Filled from the session in initData, with fixed fallbacks when a coordinate is zero.
     */
    private double longitude;
    private double latitude;
    /**
     * Page index sent with the staff query; nothing here changes it from 0.
     */
    private int pageNo = 0;

    /**
     * Turns an item into one order line with count 1, copying its detail id, title and price.
     */
    private SubOrderModel castFromGoodsDetailBean(GoodsDetailBean bean) {
        SubOrderModel model = new SubOrderModel();
        model.count = 1;
        model.detailid = bean.detailid;
        model.title = bean.title;
        model.price = bean.price;
        return model;
    }

    public CustomMaintenanceActivity() {
    }

    /**
     * Splits the product reply into the two lists and builds the UI. Example: prods A(p1), B(p1),
     * C(p2) and a forced D give forceBuyList [D] and groups p1→[A,B], p2→[C]. A's list becomes
     * [A,B] with A checked, C's list becomes [C], and productList is [A,C], where A and C both
     * start chosen.
     */
    private void receivedProFromApi(NewProductResp data) {
        themeId = data.theme.id;
        // LinkedHashMap keeps the prodid groups in first-seen order, which fixes productList's
        // order and so decides which rows are visible and preselected.
        HashMap<String, List<GoodsDetailBean>> mapProList = new LinkedHashMap<>();
        if (data != null && data.prods != null) {
            for (GoodsDetailBean bean : data.prods) {
                if (bean.groupforcebuy == 1) {
                    forceBuyList.add(bean);
                } else {
                    if (mapProList.containsKey(bean.prodid)) {
                        mapProList.get(bean.prodid).add(bean);
                    } else {
                        List<GoodsDetailBean> beans = new ArrayList<>();
                        beans.add(bean);
                        mapProList.put(bean.prodid, beans);
                    }
                }
            }
            // The first mandatory item is preselected so that basePrice and the footer labels are
            // set before any total is computed.
            if (!forceBuyList.isEmpty()) {
                curBean = forceBuyList.get(0);
                isMainProcess();
            }
            for (Map.Entry<String, List<GoodsDetailBean>> entry : mapProList.entrySet()) {
                // The first bean of each group stands for the whole group: its list receives every
                // bean of the group, itself included, so list.size() > 1 marks a row with
                // variants, whose first variant starts checked.
                GoodsDetailBean gBean = mapProList.get(entry.getKey()).get(0);
                gBean.list.addAll(mapProList.get(entry.getKey()));
                if (gBean.list.size() > 1) {
                    gBean.list.get(0).checked = 1;
                    gBean.choose = 1;
                }
                productList.add(gBean);
            }
            // The first row starts checked and chosen, and every later single row starts unchecked.
            for (int i = 0; i < productList.size(); i++) {
                if (i == 0) {
                    productList.get(0).checked = 1;
                    productList.get(0).choose = 1;
                } else if (productList.get(i).list.size() <= 1) {
                    productList.get(i).checked = 0;
                }
            }
            // The second row also starts chosen, so by default the first two rows count toward the
            // total.
            if (productList.size() > 1) {
                productList.get(1).choose = 1;
            }

            // With more than three rows only the first three are shown and the look-more control
            // appears; otherwise that control is hidden.
            if (productList.size() > 3) {
                lookMoreLayout.setVisibility(View.VISIBLE);
                visibleList.addAll(productList.subList(0, 3));
            } else {
                visibleList.addAll(productList);
                lookMoreLayout.setVisibility(View.GONE);
            }
            // The adapter and tags are built only after the lists are filled, and updateTotalMoney
            // then sets the first total.
            registerCloseDialogReceiver();
            unregisterCloseDialogReceiver();
            updateTotalMoney();
        }
    }

    /**
     * Builds the order by the same rules as updateTotalMoney: a chosen row with variants adds its
     * first checked child, a chosen single row adds itself, and every checked mandatory item is
     * added after them.
     */
    private void goServiceAgreement(ServiceListResp data) {
        SubOrder suborder = new SubOrder();
        for (GoodsDetailBean bean : visibleList) {
            if (bean.list.size() > 1) {
                if (bean.choose == 1) {
                    for (GoodsDetailBean childBean : bean.list) {
                        if (childBean.checked == 1) {
                            suborder.suborders.add(castFromGoodsDetailBean(childBean));
                            break;
                        }
                    }
                }
            } else {
                if (bean.choose == 1) {
                    suborder.suborders.add(castFromGoodsDetailBean(bean));
                }
            }
        }

        for (GoodsDetailBean bean : forceBuyList) {
            if (bean.checked == 1) {
                suborder.suborders.add(castFromGoodsDetailBean(bean));
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // If the reply lists at least one staff entry, the user picks staff next, so the reply and
        // supplier id go along; with an empty list the flow goes straight to confirming the
        // appointment.
        if (data.manlist.size() > 0) {
            intent.setClass(this, ReserveServiceActivity.class);
            bundle.putSerializable("resp", data);
            intent.putExtra("supid", curBean.supid);
        } else {//不选
            intent.setClass(this, CommitAppointActivity.class);
        }
        // These extras are sent to either screen; allMoney is the current total, which already
        // includes basePrice.
        bundle.putSerializable("data", suborder);
        bundle.putSerializable("carInfo", carInfo);
        intent.putExtra("gconfig", gconfig);
        intent.putExtra("themeId", themeId);
        intent.putExtra("allMoney", totalMoney);
        intent.putExtra("clubId", clubId);
        intent.putExtra("addinfo", curBean.addinfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sets the title and customer-service icon, wires clicks, reads the intent extras, creates the
     * three lists and inflates the footer holding the tags and the look-more control. It must run
     * before the product request, because receivedProFromApi adds to these lists and uses the
     * footer views.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("自助保养");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvBuyNow.setOnClickListener(this);

        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carInfo");
        userRole = getIntent().getIntExtra("userRole", 0);

        forceBuyList = new ArrayList<>();
        visibleList = new ArrayList<>();
        productList = new ArrayList<>();

        // The footer is inflated against the list's parent for layout params but left unattached;
        // it is added once the adapter exists.
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_custom_maintenance, (ViewGroup) mRecyclerView.getParent(), false);
        lookMoreLayout = (LinearLayout) footerView.findViewById(R.id.ll_look_more);
        tagLayout = (TagFlowLayout) footerView.findViewById(R.id.tf_layout);
        lookMoreText = (TextView) footerView.findViewById(R.id.tv_look_more);
        subTitleText = (TextView) footerView.findViewById(R.id.tv_sub_title);
        timeMoneyText = (TextView) footerView.findViewById(R.id.tv_time_money);
        downArrowView = (ImageView) footerView.findViewById(R.id.iv_down_arrow);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagLayout.setOnTagClickListener(this);
        lookMoreLayout.setOnClickListener(this);
    }


    /**
     * 获得项目
     */
    private void readScreenSize() {
        // Requests products for clubId with the token, passing 10 as given. ResultExtractor
        // unwraps the result and SchedulerTransformer sets the threads, and on success the data
        // goes to receivedProFromApi.
        api.getNewProductInfo(clubId, session.getToken(), 10)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<NewProductResp>() {
                    public void onProductsLoaded(NewProductResp data) {
                        receivedProFromApi(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure ErrorToaster reports the error with no fallback text, and the
                        // lists stay empty.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(NewProductResp data) {
                        onProductsLoaded(data);
                    }
                }));
    }

    // 项目列表
    private void registerCloseDialogReceiver() {
        // The adapter is created once and receives the footer, and later calls only refresh it.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsChooseAdapter(this, visibleList, new GoodsChooseAdapter.ItemSelectListener() {
                @Override
                public void onItemSelected(View view, int position, int result) {
                    switch (view.getId()) {
                        // An item_bg event only recomputes the total from the current flags.
                        case R.id.item_bg:
                            updateTotalMoney();
                            break;
                        case R.id.rl_bg:
                            // Tapping a non-mandatory row toggles choose, and canclick always
                            // takes the opposite value: choose 0→1 sets canclick 1→0, and the
                            // reverse.
                            if (visibleList.get(position).groupforcebuy == 0) {
                                if (visibleList.get(position).choose == 0) {
                                    visibleList.get(position).choose = 1;
                                    visibleList.get(position).canclick = 0;
                                } else {
                                    visibleList.get(position).choose = 0;
                                    visibleList.get(position).canclick = 1;
                                }
                                updateTotalMoney();
                                goodsAdapter.refresh();
                            }
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(goodsAdapter);
            goodsAdapter.addFooterView(footerView);
        } else {
            goodsAdapter.refresh();
        }
    }

    // 必买项标签
    private void unregisterCloseDialogReceiver() {
        // Builds a new TagAdapter over forceBuyList on each call; a tag shows as selected exactly
        // when its bean is checked.
        tagAdapter = new TagAdapter<GoodsDetailBean>(forceBuyList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailBean goodsDetailBean) {
                TextView tv = (TextView) LayoutInflater.from(CustomMaintenanceActivity.this).inflate(R.layout.red_tag_view,
                        tagLayout, false);
                tv.setText(forceBuyList.get(position).title);
                return tv;
            }

            @Override
            public boolean isSelected(int position, GoodsDetailBean goodsDetailBean) {
                if (goodsDetailBean.checked == 1) {
                    return true;
                }
                return false;
            }
        };
        tagLayout.setAdapter(tagAdapter);
    }


    private void initImStatusListener() {
        // Asks for staff for the theme and curBean's supplier near the stored location; only a
        // reply with a non-null manlist goes on to goServiceAgreement, and otherwise nothing
        // happens.
        api.getReserveServices(themeId, curBean.supid, latitude, longitude, pageNo)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ServiceListResp>() {
                    public void onServicesLoaded(ServiceListResp data) {
                        if (data.manlist != null) {
                            goServiceAgreement(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure ErrorToaster reports the error and no screen is opened.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(ServiceListResp data) {
                        onServicesLoaded(data);
                    }
                }));
    }

    /**
     * Makes curBean the base item: it marks it checked, takes its price as basePrice, keeps its
     * gconfig, and shows its price and subtitle in the footer. Callers that switch items clear the
     * other checks first.
     */
    private void isMainProcess() {
        curBean.checked = 1;
        basePrice = curBean.price;
        gconfig = curBean.gconfig;
        timeMoneyText.setText(String.format("￥%.2f", basePrice));
        subTitleText.setText(curBean.subtitle);
    }

    /**
     * Rebuilds the total from basePrice and the visible rows only. Example: basePrice 100, a
     * chosen row with variants whose checked child costs 30, a chosen single row at 20 and an
     * unchosen row at 50 give 合计：￥150.00. Only the first checked child of a row counts.
     */
    private void updateTotalMoney() {
        totalMoney = basePrice;
        for (GoodsDetailBean bean : visibleList) {
            if (bean.list.size() > 1) {
                if (bean.choose == 1) {
                    for (GoodsDetailBean childBean : bean.list) {
                        if (childBean.checked == 1) {
                            totalMoney += childBean.price;
                            break;
                        }
                    }
                }
            } else {
                if (bean.choose == 1) {
                    totalMoney += bean.price;
                }
            }
        }
        mTvAllMoney.setText(String.format("合计：￥%.2f", totalMoney));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getCurrentClubId();
        latitude = session.getLocation().lat;
        longitude = session.getLocation().lon;
        // A zero coordinate is treated as no location and replaced by a fixed fallback, each axis
        // on its own.
        if (latitude == 0)
            latitude = 31.26655;
        if (longitude == 0)
            longitude = 120.72607;
        // View setup runs before the request so that the lists and footer exist when the reply
        // arrives.
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Clears every mandatory check so only the tapped item ends up checked; it then becomes
        // curBean, the total is rebuilt with its price, and the tags redraw.
        for (GoodsDetailBean bean : forceBuyList) {
            bean.checked = 0;
        }
        curBean = forceBuyList.get(position);
        isMainProcess();
        updateTotalMoney();
        tagAdapter.notifyDataChanged();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_maintenance;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
            case R.id.fl_right:
                // A logged-in user opens a one-to-one chat whose id is the user id prefixed with
                // "ucar"; anyone else is sent to login with this class's TAG.
                if (session.isLoggedIn()) {
                    ChatActivity.start(this, "ucar" + session.getUserId(), TIMConversationType.C2C, null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", TAG));
                }

                break;
            case R.id.tv_buy_now:
                // Buying is for members only, so role 0, which is also the default when the extra
                // is missing, is refused.
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                    break;
                }

                // A zero total means nothing is selected, so no order starts; the purchase itself
                // waits for the staff query.
                if (totalMoney == 0) {
                    showToast("服务项目不能为空");
                    break;
                }
                initImStatusListener();
                break;
            case R.id.ll_look_more:
                // Switches between the first three rows and all rows, clearing and refilling
                // visibleList in place; with three or fewer rows the control is hidden and the
                // click does nothing.
                if (productList.size() > 3) {
                    visibleList.clear();
                    List<GoodsDetailBean> list = new ArrayList<>();
                    if (!isShowMore) {
                        isShowMore = true;
                        list.addAll(productList);
                        lookMoreText.setText("收起");
                    } else {
                        isShowMore = false;
                        list.addAll(productList.subList(0, 3));
                        lookMoreText.setText("查看更多");
                    }
                    visibleList.addAll(list);
                    goodsAdapter.refresh();
                }
                break;
        }
    }
}
