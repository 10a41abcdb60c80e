/*
 * Shows one insurance order's details in a header above a pull-to-refresh list, and drives its
 * cancel and payment actions. initData registers with EventBus and calls
 * registerCloseDialogReceiver. That method finds the header views, wires the clicks, reads
 * trade_no from the intent, starts the detail load through InsureOrderService and builds the
 * cancel dialog. The presenter answers through onInsureOrderDetail, which passes the response to
 * bindDetail to fill the header and set the bottom buttons by order status. A refresh or a
 * PAYREFRESH event reloads the same trade number, and onInsureResult closes the screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent3;
import com.meltadex.ucar.presenter.club2.InsureOrderListener;
import com.meltadex.ucar.presenter.club2.InsureOrderService;
import com.meltadex.ucar.http.protocal.InsureOrderDetailResp;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.BackAccount;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsureOrderDetailActivity extends BaseActivity implements View.OnClickListener, InsureOrderListener,
        SuperRecyclerView.LoadingListener {
    /**
     * Order number taken from the intent's trade_no extra; every detail load, the cancel request
     * and the payment screen use it.
     */
    private String tradeNo;
    /**
     * Non-empty only when the caller passed fromTag, which makes the screen show the payment tip
     * dialog at start.
     */
    private String fromTag;
    private InsureOrderService presenter;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.tv_btn_left)
    TextView mBtnLeft;

    @BindView(R.id.tv_btn_right)
    TextView mBtnRight;

    /**
     * Header inflated once in registerCloseDialogReceiver; the view fields below point into it and
     * bindDetail fills them.
     */
    private View headerView;
    private TextView companyNameText;
    private ImageView giftIcon;
    private TextView priceText;
    private TextView contactNameText;
    private TextView contactPhoneText;
    private TextView addressText;
    private LinearLayout insTypeContainer;
    private TextView ownerNameText;
    private TextView ownerIdText;
    private TextView ownerPhoneText;
    private TextView plateText;
    private TextView brandCodeText;
    private TextView idCodeText;
    private TextView engineCodeText;
    private TextView regDateText;

    private LinearLayout backAccountLayout;
    private TextView saveMoneyText;
    private TextView allPriceText;
    private TextView realNameText;
    private TextView aliAccountText;
    private TextView backMoneyText;

    private ChooseDialog cancelDialog;

    /**
     * Price data from the last loaded detail, passed to the payment and quote screens; it is null
     * until the first response with insurance info arrives.
     */
    private MyInsPriceModel myInsPrice;
    private String clubId;

    /**
     * Rebuilt by showGiftTip on every bind that has insurance info, so it carries the latest gift
     * text; the gift icon opens it.
     */
    private TipDialog tipDialog6;

    /**
     * Only builds the dialog; onClick shows it later, when the gift icon is tapped.
     */
    private void showGiftTip(String giftTip) {
        tipDialog6 = new TipDialog(InsureOrderDetailActivity.this,
                R.style.MyDialogStyle, "保险赠品", giftTip, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        tipDialog6.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Fills the header from one detail response in three parts: order and price data, the contact
     * address, then car information and the insurance-type rows. Each part checks its own source
     * for null, so a partial response fills what it can and leaves the other views as they were.
     */
    private void bindDetail(InsureOrderDetailResp data) {
        if(data != null) {
            if(data.order != null && data.order.insinfo != null) {
                // Kept for later navigation: the tip dialog, the pay button and the quote screen
                // all read these.
                this.myInsPrice = data.order.insinfo;
                this.clubId = data.order.clubid;
                updateActionButtons(data.order.insinfo.status);

                // A positive saving shows the refund section. For price 900 and saveprice 100, the
                // total reads ￥1000.00 and the saving reads ￥100.00.
                if(data.order.insinfo.saveprice > 0) {
                    backAccountLayout.setVisibility(View.VISIBLE);
                    saveMoneyText.setText(String.format("￥%.2f", data.order.insinfo.saveprice));
                    allPriceText.setText(String.format("￥%.2f", data.order.insinfo.saveprice + data.order.insinfo.price));
                    if(data.order.payaccount != null) {
                        // payaccount is a JSON string, decoded into a fresh BackAccount that
                        // supplies the name and account shown.
                        BackAccount backAccount = new Gson().fromJson(data.order.payaccount, BackAccount.class);
                        realNameText.setText(backAccount.name);
                        aliAccountText.setText(backAccount.account);
                        backMoneyText.setText(String.format("￥%.2f", data.order.insinfo.saveprice));
                    }
                } else {
                    backAccountLayout.setVisibility(View.GONE);
                }

                companyNameText.setText(data.order.insinfo.dealername);
                if(data.order.insinfo.price > 1) {
                    priceText.setText(String.format("￥%.2f", data.order.insinfo.price));
                } else {
                    priceText.setText(String.format("￥%.2f", data.order.insinfo.price));
                }

                // showGiftTip runs even when the gift is empty, but in that case the icon that
                // opens the dialog is hidden.
                showGiftTip(data.order.insinfo.gift);
                // 显示保险赠品图标
                if(data.order.insinfo.gift != null && data.order.insinfo.gift.length() > 0) {
                    giftIcon.setVisibility(View.VISIBLE);
                } else {
                    giftIcon.setVisibility(View.GONE);
                }
            }

            if(data.order != null && data.order.addr != null) {
                contactNameText.setText("" + data.order.addr.name);
                contactPhoneText.setText("" + data.order.addr.phone);
                ownerPhoneText.setText(data.order.addr.mobile == null ? "" : data.order.addr.mobile);
                String province = "";
                String city = "";
                String address = "";
                if(data.order.addr.province != null) {
                    province = data.order.addr.province;
                }
                if(data.order.addr.city != null) {
                    city = data.order.addr.city;
                }
                if(data.order.addr.address != null) {
                    address = data.order.addr.address;
                    // When the stored address already contains both the province and the city, it
                    // is shown alone. Otherwise the parts are joined: province P, city C and
                    // address Street 1 give PCStreet 1.
                    if(address.contains(province) && address.contains(city)) {
                        addressText.setText(address);// Address 包含省份和城市
                    } else {
                        addressText.setText(String.format("%s%s%s", province, city, address));
                    }
                } else {
                    // Without an address, the address part stays empty and only province and city
                    // are shown.
                    addressText.setText(province + city + address);
                }
            }


            // Gson returns null for a null JSON string, so a missing order or addinfo skips the
            // car section.
            CarInfor carInfor = new Gson().fromJson(data.order == null ? null : data.order.addinfo, CarInfor.class);
            if(carInfor != null) {
                ownerNameText.setText(carInfor.ownername == null ? "" : carInfor.ownername);
                ownerIdText.setText(carInfor.owneridno == null ? "" : carInfor.owneridno);
                plateText.setText(carInfor.plate == null ? "" : carInfor.plate);
                brandCodeText.setText(carInfor.lns_brand_code == null ? "" : carInfor.lns_brand_code);
                idCodeText.setText(carInfor.lns_id_code == null ? "" : carInfor.lns_id_code);
                engineCodeText.setText(carInfor.lns_engine_code == null ? "" : carInfor.lns_engine_code);
                if(carInfor.lns_reg_date != null && carInfor.lns_reg_date.length() > 0) {
                    // The registration date is a numeric string, parsed to a long and formatted as
                    // year-month-day. A null or empty value leaves the previous date text.
                    String regDate = DateUtils.formatTime(Long.parseLong(carInfor.lns_reg_date), "yyyy-MM-dd");
                    regDateText.setText(regDate);
                }
            }
            // Clearing first stops a refresh from appending a second copy of every insurance row.
            insTypeContainer.removeAllViews();
            for(Insurance insType : data.sumpinfo) {
                // Each row is inflated without a parent and added below; its divider is hidden,
                // and its status marker shows only when flag is 1.
                View insTypeView = LayoutInflater.from(this).inflate(R.layout.item_ins_type, null);
                TextView priceText = (TextView) insTypeView.findViewById(R.id.tv_ins_type);
                priceText.setTextColor(Color.parseColor("#2E313C"));
                TextView statusText = (TextView) insTypeView.findViewById(R.id.tv_status);
                ImageView dividerImage = (ImageView) insTypeView.findViewById(R.id.iv_divider);
                dividerImage.setVisibility(View.GONE);
                priceText.setText(insType.name);
                if(insType.flag == 1) {
                    statusText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setVisibility(View.GONE);
                }
                insTypeContainer.addView(insTypeView);
            }
        }
    }

    /**
     * 根据服务器返回的状态按当前状态更新底部按钮
     */
    private void updateActionButtons(int status) {
        // Statuses 0 and 1 leave the cancel button clickable. Statuses 2 and 20 and any other
        // value disable it, so cancelling is offered only while the QR code is pending or payment
        // is awaited.
        if(status == 0) { //待生成二维码
            mBtnLeft.setText("取消保险订单");
            mBtnLeft.setClickable(true);
            mBtnRight.setText("付款二维码生成中...");
            mBtnRight.setBackgroundColor(Color.parseColor("#FFB230"));
        } else if(status == 1) { //待付款
            mBtnLeft.setText("取消保险订单");
            mBtnLeft.setClickable(true);
            mBtnRight.setText("去支付");
            mBtnRight.setBackgroundColor(Color.parseColor("#FE4070"));
        }else if(status == 2){ //保险处理中
            mBtnLeft.setText("保险核单中...");
            mBtnLeft.setClickable(false);
            mBtnRight.setText("查看支付详情");
            mBtnRight.setBackgroundColor(Color.parseColor("#FE4070"));
        }else if(status == 20){ //保险处理完成
            mBtnLeft.setText("保单已完成");
            mBtnLeft.setClickable(false);
            mBtnRight.setText("查看支付详情");
            mBtnRight.setBackgroundColor(Color.parseColor("#FE4070"));
        } else { //保险处理中
            mBtnLeft.setText("保单处理中...");
            mBtnLeft.setClickable(false);
            mBtnRight.setText("查看支付详情");
            mBtnRight.setBackgroundColor(Color.parseColor("#FE4070"));
        }
    }

    /**
     * Sets up the screen once: title, header view lookups, recycler setup, click wiring, intent
     * extras, the first detail load, and finally the cancel dialog.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("保单详情");

        // The recycler's parent is used only for layout parameters; the header is not attached
        // here, but added to the adapter below.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_ins_order_detail, (ViewGroup)mRecyclerView.getParent(), false);
        companyNameText = (TextView) headerView.findViewById(R.id.tv_ins_company_name);
        giftIcon = (ImageView) headerView.findViewById(R.id.iv_gift);
        priceText = (TextView) headerView.findViewById(R.id.tv_ins_price);
        contactNameText = (TextView) headerView.findViewById(R.id.tv_contact_name);
        contactPhoneText = (TextView) headerView.findViewById(R.id.tv_contact_phone);
        addressText = (TextView) headerView.findViewById(R.id.tv_address);
        insTypeContainer = (LinearLayout) headerView.findViewById(R.id.ll_ins_type);

        ownerNameText = (TextView) headerView.findViewById(R.id.tv_ins_user_name);
        ownerIdText = (TextView) headerView.findViewById(R.id.tv_ins_user_id_code);
        ownerPhoneText = (TextView) headerView.findViewById(R.id.tv_ins_user_phone);
        plateText = (TextView) headerView.findViewById(R.id.tv_plate);
        brandCodeText = (TextView) headerView.findViewById(R.id.tv_brand_code);
        idCodeText = (TextView) headerView.findViewById(R.id.tv_id_code);
        engineCodeText = (TextView) headerView.findViewById(R.id.tv_engine_code);
        regDateText = (TextView) headerView.findViewById(R.id.tv_reg_date);

        backAccountLayout = (LinearLayout) headerView.findViewById(R.id.ll_back_account);
        saveMoneyText = (TextView) headerView.findViewById(R.id.tv_save_money);
        allPriceText = (TextView) headerView.findViewById(R.id.tv_all_price);
        realNameText = (TextView) headerView.findViewById(R.id.tv_real_name);
        aliAccountText = (TextView) headerView.findViewById(R.id.tv_ali_account);
        backMoneyText = (TextView) headerView.findViewById(R.id.tv_back_money);

        // Pull-to-refresh reloads the detail through onRefresh; load-more is off because the list
        // has no pages.
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        // The adapter is created with no rows, so the list shows just the header.
        InsureOrderAdapter adapter = new InsureOrderAdapter(this);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        mFlBack.setOnClickListener(this);
        giftIcon.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("明细");
        tradeNo = getIntent().getStringExtra("trade_no");
        fromTag = getIntent().getStringExtra("fromTag");
        presenter = new InsureOrderService(this, this);
        // The load starts before cancelDialog is built at the end of this method; the dialog is
        // needed only once the user taps the left button.
        presenter.loadInsureOrderDetail(tradeNo);
        if (!TextUtils.isEmpty(fromTag)){
            initImStatusListener();
        }

        unregisterCloseDialogReceiver();
    }

    /**
     * Builds, but does not show, the cancel confirmation; onClick shows it from the left button.
     */
    private void unregisterCloseDialogReceiver() {
        cancelDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        cancelDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        cancelDialog.dismiss();
                        // 调用接口取消保险订单
                        ExitOrderResp exitOrderResp = new ExitOrderResp();
                        // The cancel request is built with only the trade number set.
                        exitOrderResp.tradeno = tradeNo;
                        presenter.cancelOrder(exitOrderResp);
                        break;
                }
            }
        }, "确定要取消订单吗", "取消订单后，当前报价也将失效");
    }


    /**
     * Confirming the tip opens the payment screen only once myInsPrice has been loaded; before
     * that, confirming does nothing here.
     */
    private void initImStatusListener() {
        DialogUtils.showTipDialog(new TipDialog(InsureOrderDetailActivity.this,
                R.style.MyDialogStyle, "提示", "根据保监会规定，2018年4月14日起实施实名制缴费，车险必须投保人本人银行卡或微信实名账户支付。小秘书生成支付二维码后，将短信通知您。请使用（车辆所有人）微信进行扫码支付", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View view) {
                if (myInsPrice != null) {
                    isMainProcess();
                }
            }
        }));
    }


    /**
     * Opens the QR-code payment screen, passing the trade number and myInsPrice as the data extra.
     */
    private void isMainProcess(){
        Intent intent = new Intent(this,ErCodePayActivity.class);
        intent.putExtra("trade_no", tradeNo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", myInsPrice);
        intent.putExtras(bundle);
        startActivity(intent);
    }



    @Override
    public void initData(Bundle bundle) {
        // Pairs with the unregister in onDestroy; without this registration, onEvent would never
        // receive PAYREFRESH.
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        registerCloseDialogReceiver();
    }



    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        presenter.loadInsureOrderDetail(tradeNo);
    }


    @Override
    public void onInsureOrderDetail(InsureOrderDetailResp result) {
        mRecyclerView.completeLoadMore();
        // A null result leaves the header as it was.
        if(result != null) {
            bindDetail(result);
        }
    }

    @Override
    public void onInsureResult(Object result) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insure_order_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // The quote screen gets the price data and club id from the last load, both null
                // before the first response, plus a fixed fromTag of orderlist.
                Intent intent = new Intent(InsureOrderDetailActivity.this, QuotesPriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", myInsPrice);
                intent.putExtra("clubId", clubId);
                intent.putExtra("fromTag", "orderlist");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_btn_left:
                // 弹出取消保险订单的对话框
                DialogUtils.showChooseDialog(cancelDialog);
                break;
            case R.id.tv_btn_right:
                // Unlike the tip dialog's confirm, this opens the payment screen even while
                // myInsPrice is still null.
                isMainProcess();
                break;
            case R.id.iv_gift:
                // tipDialog6 exists only after the first bind with insurance info, so a tap before
                // then does nothing.
                if(tipDialog6 != null) {
                    DialogUtils.showTipDialog(tipDialog6);
                }
                break;
        }
    }

    /**
     * Holds no rows of its own and only carries the order header in the recycler, so its item
     * hooks stay empty.
     */
    class InsureOrderAdapter extends SuperBaseAdapter<String> {

        public InsureOrderAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemViewLayoutId(int viewType, String s) {
            return 0;
        }

        @Override
        protected void convert(BaseViewHolder vh, String s, int position) {

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent3 event) {
        // Only payment-refresh events reload the order; other event types are ignored.
        if (event.type == RefreshEvent3.EventType.PAYREFRESH){
            presenter.loadInsureOrderDetail(tradeNo);
        }
    }
}
