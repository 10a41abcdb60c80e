/*
 * Runs a service-appointment screen. It reads ids and an optional coupon from the launching
 * intent, loads product, car and earlier appointment data, and then lets the user enter a plate
 * prefix, a time and contact details before submitting an order. When the server creates the
 * order, goods of subtype 1 go straight to a success screen. Other goods trigger a balance fetch
 * and a pay dialog offering balance with a six-digit password, Alipay or WeChat. tradeNo and
 * totalCost, both set when the order is created, feed every payment path.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.ProductDetailResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointInfor;
import com.meltadex.ucar.model.club.AppointServerReq;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.coupon.CouponBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.popup.AppointPopupWindow;
import com.meltadex.ucar.widget.popup.ProvincePopupWindow;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles clicks on its own views in onClick, and restores dimming and the arrow icon when the
 * goods popup is dismissed.
 */
public class ServerAppointActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener{


    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_server_name)
    TextView mTvServerName;
    @BindView(R.id.tv_server_address)
    TextView mTvServerAddress;
    @BindView(R.id.ll_car_info)
    LinearLayout mLlCarInfo;
    @BindView(R.id.iv_car_icon)
    ImageView mIvCar;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.iv_province)
    ImageView mIvProvince;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.tv_car_num)
    TextView mTvPlate;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.ll_ming_xi)
    LinearLayout mLlMingXi;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.ll_appointment)
    LinearLayout mLlAppoint;
    @BindView(R.id.tv_leave_msg)
    TextView mTvLeaveMsg;
    @BindView(R.id.et_leave_msg)
    EditText mEtLeaveMsg;

    /**
     * The chosen appointment time in epoch milliseconds. Only the time picker sets it, together
     * with mTvTime's text, and it is sent as aptdate.
     */
    private long appointTime;
    private List<GiftBean> giftList;
    private ProvincePopupWindow provincePopup;
    private TimeDialog timeDialog;
    private String manId;
    private String prodId;
    /**
     * Set from the product detail response. Price display, the order's suborders, the payment
     * subject and the subtype check all read it.
     */
    private GoodsDetailBean goods;
    private CarInfor carInfo;
    private AppointPopupWindow goodsPopup;
    private LoadingDialog loadingDialog;
    private PayMoneyDialog payMoneyDialog;
    /**
     * The server's trade number for the created order. It is the bisid for balance, Alipay and
     * WeChat payments alike.
     */
    private String tradeNo;
    /**
     * The order's total from the server, coupon discount included; set with tradeNo.
     */
    private double totalCost;
    private IWXAPI wxApi;
    private int payType = 1;// 1 阿里支付，2 微信支付
    /**
     * True while the pay dialog shows the password panel in place of the Alipay and WeChat rows.
     * It is toggled by the balance row.
     */
    private boolean passwordMode = false;
    private String clubId;
    private String detailId;
    /**
     * Starts as the intent's cid, or 0 if absent. A coupon's id replaces it in
     * initImStatusListener. It is sent with the order and passed to the success screen.
     */
    private int cid;
    /**
     * Null unless the launching intent carried one. Its presence switches the screen into
     * fixed-plate mode and adds a discount line to the goods popup.
     */
    private CouponBean coupon;
    private RedPayFaildDialog redPayFailDialog;


    /**
     * Opens a full date-time picker starting at now. A chosen time is kept only if it lies after
     * the current minute.
     */
    private void showTimePicker(){
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "选择预约时间", DateUtils.getCurrentYear(), new Date(), PickerOptions.PickerType.ALL, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String currentTime = DateUtils.formatDate(date,"yyyy-MM-dd HH:mm");
                // Both times are compared as minute-precision strings, so any pick inside the
                // current minute is rejected too. On rejection a toast appears and the previous
                // time stays.
                boolean isNotBefore = DateUtils.isNotBefore(DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY_H_M),currentTime,"yyyy-MM-dd HH:mm");
                if(isNotBefore){
                    ToastUtils.showToast(ServerAppointActivity.this,"预约时间不能低于当前时间");
                }else {
                    String time = DateUtils.formatDate(date,"yyyy-MM-dd HH:mm");
                    mTvTime.setText(time);
                    // Text and millis are updated together, which lets the submit check rely on
                    // mTvTime's text alone.
                    appointTime = date.getTime();
                }
            }
        });

        DialogUtils.showTimeDialog(timeDialog);
    }

    /**
     * Sets the alpha of the whole activity window. ll_ming_xi dims it to 0.35 when the goods popup
     * opens, and onDismiss restores it to 1.0.
     */
    private void setWindowAlpha(float _alpha){
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.alpha = _alpha;
        this.getWindow().setAttributes(params);
    }


    /**
     * Sends the appointment order for the current user and club. Only the failure path closes the
     * loading dialog; on success it stays up for handleOrderCreated, which continues the payment
     * flow.
     */
    private void submitOrder(AppointServerReq param){

        // loadingDialog is created in initImStatusListener, so this relies on initData having run.
        loadingDialog.show();
        loadingDialog.setMessage("预约中...");

        api.createServerOrder(session.getUserId(),clubId, param)
                .map(new ApiClient.ResultExtractor<CreateOrderResp>())
                .compose(new ApiClient.SchedulerTransformer<CreateOrderResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(CreateOrderResp response) {
                        // Hands over to handleOrderCreated, which stores tradeNo and totalCost
                        // before any payment starts.
                        handleOrderCreated(response);
                    }

                }));



    }

    /**
     * Gets a WeChat pay signature for the same sign bean used by Alipay. On success it hands the
     * pay request to the WeChat API. The outcome of the payment itself comes back later through
     * onEvent.
     */
    private void payByWeChat(String money) {
        final AliSignBean bean = buildAliSignBean(money);
        session.fetchWxSign(bean, new ResultCallback<WxSignResp>() {
            @Override
            public void onFailure(Throwable e) {
                payMoneyDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }

            @Override
            public void onSuccess(WxSignResp response) {
                payMoneyDialog.dismiss();
                // sendReq reports only whether the request was handed to WeChat, not whether
                // payment succeeded. The opening indicator shows in either case, followed by a
                // toast on false.
                boolean hasOpenedWeChat = wxApi.sendReq(AppHelper.buildPayRequest(response));
                showOpeningWeChat();
                if (!hasOpenedWeChat) {
                    showToast("支付失败！");
                }
            }
        });

    }

    /**
     * Builds and shows the payment dialog. canCheckBalance decides whether tapping the balance row
     * opens the password panel or only shows an insufficient-balance toast. A finished six-digit
     * password pays by balance.
     */
    private void showPayDialog(final String totalFee, String balance, String Body, final boolean canPayByBalance, final boolean canCheckBalance) {

        // Resets the recorded method to Alipay each time the dialog is rebuilt. The Alipay and
        // WeChat rows then set it on tap.
        payType = 1;
        payMoneyDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, Body, totalFee, balance, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View v) {
                switch (v.getId()){
                    case R.id.fl_close:
                        payMoneyDialog.dismiss();
                        break;
                    case R.id.ll_balance:
                        if(canCheckBalance){
                            if(passwordMode){
                                // Leaving password mode hides the keyboard and clears any typed
                                // digits, so a half-entered password cannot be submitted later.
                                passwordMode = false;
                                hiddenKeyBords(v);
                                payMoneyDialog.mGPassView.clearPassword();
                                payMoneyDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLine.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlPass.setVisibility(View.GONE);
                            }else {
                                passwordMode = true;
                                payMoneyDialog.mLlAliPay.setVisibility(View.GONE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.GONE);
                                payMoneyDialog.mLine.setVisibility(View.GONE);
                                payMoneyDialog.mLlPass.setVisibility(View.VISIBLE);
                            }
                        }else {
                            showToast("余额不足");
                        }
                        break;
                    case R.id.ll_ali_pay_type:
                        payType = 1;
                        payByAli(totalFee);
                        break;

                    case R.id.ll_wx_pay:
                        payType = 2;
                        payByWeChat(totalFee);
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {

                // Only a full six-digit entry triggers payment, so shorter input finished by the
                // widget does nothing.
                if(psw.length() == 6){
                    payByBalance(psw);
                }
            }
        });
        DialogUtils.showPayMoneyDialog(payMoneyDialog);
    }
    /**
     * Pays the created order (bisid = tradeNo, type 2) from the wallet with the entered password.
     * On success it broadcasts the success event and opens the appointment-success screen with
     * cid.
     */
    private void payByBalance(String pass){
        CreateRedPackResp param = new CreateRedPackResp();
        param.type = 2;
        param.bisid = tradeNo;
        param.pwd = pass;
        api.sendRedPackByBalance(session.getUserId(),param)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {

                        Log.e("tag","商品购买失败");
                        // On failure the password grid is cleared so the user can retype, and the
                        // pay dialog stays open.
                        payMoneyDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(ServerAppointActivity.this, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {

                        Log.e("tag","商品购买成功");
                        payMoneyDialog.dismiss();
                        postPaySuccess();
                        Intent intent = new Intent(ServerAppointActivity.this,AppointSuccessActivity.class);
                        intent.putExtra("cid",cid);
                        startActivity(intent);
                        finish();
                    }
                }));

    }

    /**
     * Fetches an Alipay order string for the order, then runs the Alipay SDK off the main thread.
     * The raw result is posted to payHandler.
     */
    private void payByAli(String amount) {
        AliSignBean bean = buildAliSignBean(amount);
        api.getAliSign(session.getUserId(),bean)
                .map(new ApiClient.ResultExtractor<AliSignResp>())
                .compose(new ApiClient.SchedulerTransformer<AliSignResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AliSignResp>() {


                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(final AliSignResp aliSignResp) {

                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread. The result must be sent back through the handler to touch the
                        // UI.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(ServerAppointActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(aliSignResp.sign,true);

                                Message msg = new Message();
                                msg.obj = result;
                                // payHandler matches on 16; this code is the only link between the
                                // pay thread and the result handling.
                                msg.what = 16;
                                payHandler.sendMessage(msg);
                            }
                        };
                        // 在子线程中发起支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }
                }));
    }

    /**
     * Created when the activity is constructed on the main thread, so it binds to the main looper,
     * and Alipay results are handled on the UI thread.
     */
    Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // Parses the status from the raw Alipay result. Only 9000 continues to the
                    // server callback; 4000 shows a toast, and any other status ends silently with
                    // the pay dialog still open.
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {

                        //回调
                        api.getAliCallBack(session.getUserId(),payResult)
                                .map(new ApiClient.ResultExtractor<Object>())
                                .compose(new ApiClient.SchedulerTransformer<Object>())
                                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                                    @Override
                                    public void onFailure(Throwable e) {
                                        // The server's confirmation failed after Alipay reported
                                        // success, so the payment-failed dialog appears instead of
                                        // the success screen.
                                        payMoneyDialog.dismiss();
                                        showRedPayFailed();
                                        Log.e("tag","支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        payMoneyDialog.dismiss();
                                        // Notifies other EventBus subscribers before this screen
                                        // finishes and opens the payment-success page.
                                        postPaySuccess();
                                        Intent intent1 = new Intent();
                                        intent1.setClass(ServerAppointActivity.this,PaySuccessActivity.class);
                                        startActivity(intent1);
                                        finish();
                                        Log.e("tag","支付成功");

                                    }
                                }));

                    } else {
                        if (TextUtils.equals(resultInfo, "4000")) {
                            ToastUtils.showToast(ServerAppointActivity.this,"请确认安装了支付宝客户端再来支付");
                        }
                    }
                    break;


            }
        }
    };


    /**
     * Builds the sign request shared by Alipay and WeChat: type 2, the current tradeNo and the
     * formatted amount, with the goods title as subject. It needs goods and tradeNo to be set
     * already.
     */
    private AliSignBean buildAliSignBean(String amount) {
        AliSignBean bean = new AliSignBean();
        bean.type = 2;
        bean.bisid = tradeNo;
        bean.amount = amount;
        bean.subject = goods.title;
        return bean;
    }


    /**
     * Loads the product detail for this club, provider and detail id. On success,
     * handleProductDetail fills the form and stores goods and car data.
     */
    private void clearSemiTransparentStatusBar() {


        api.getProdDetail(session.getUserId(),clubId,manId,detailId)
                .map(new ApiClient.ResultExtractor<ProductDetailResp>())
                .compose(new ApiClient.SchedulerTransformer<ProductDetailResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ProductDetailResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(ProductDetailResp response) {
                        handleProductDetail(response);

                    }
                }));



    }
    /**
     * Prefills the form from an earlier appointment if the server returned one, otherwise only the
     * phone number from the session profile. It then stores goods and car data and renders them.
     */
    private void handleProductDetail(ProductDetailResp response) {

        if (response.aptinfo != null) {
            mEtPhone.setText(response.aptinfo.phone);
            mEtRealName.setText(response.aptinfo.name);
            // Splits the stored plate: the first character goes to the province selector and the
            // rest to the number field. For example, "A12345" becomes "A" and "12345". The plate
            // must have at least one character.
            mTvProvince.setText(response.aptinfo.plate.substring(0,1));
            mEtCarNum.setText(response.aptinfo.plate.substring(1));
        }else {
            mEtPhone.setText(session.getSecret().profile.phone);
        }

        goods = response.prod;
        carInfo = response.carinfo;

        // Runs after goods and carInfo are assigned, since it renders from those fields.
        readScreenSize();

        // Provider name and address overwrite the layout's text only when present in the response.
        if (response.manname != null) {
            mTvServerName.setText(response.manname);
        }
        if (response.manaddr != null) {
            mTvServerAddress.setText(response.manaddr);
        }
    }
    /**
     * Renders the price line, the leave-message hint and the car card from goods and carInfo. Each
     * part is skipped while its source is null.
     */
    private void readScreenSize(){

        if(goods != null){
            if(goods.type == 1){
                mTvMoneyType.setText("预约后去店内付费");
            }else if(goods.type == 2){
                // Type 2 shows price times count with two decimals. For example, price 99.5 and
                // count 2 give "￥199.00". A count of 0 shows "￥0.00" here, even though submission
                // later raises it to 1. Types other than 1 and 2 leave the text unchanged.
                double realCost = (goods.price * goods.count);
                mTvMoneyType.setText("￥" + String.format("%.2f", realCost));
            }

            if (goods.addinfo == null) {
                mTvLeaveMsg.setText("若有额外需求，可以给4S店商家留言");
            } else {
                mTvLeaveMsg.setText(goods.addinfo);
            }
        }

        if(carInfo != null){
            mTvCarName.setText(carInfo.brand + carInfo.series);
            mTvCarSeries.setText(carInfo.name);
            // Prefers the car's own image id and falls back to carresid when resid is null or
            // empty. Either one is requested at size 480.
            if(carInfo.resid != null && carInfo.resid.length() != 0){
                Glide.with(this).load(DialogUtils.getImageUrl(carInfo.resid, 480)).fitCenter().placeholder(R.mipmap.icon_random_four).into(mIvCar);
            }else{
                Glide.with(this).load(DialogUtils.getImageUrl(carInfo.carresid, 480)).fitCenter().placeholder(R.mipmap.icon_random_four).into(mIvCar);
            }
        }

    }
    /**
     * Builds one unchecked entry per province name and preselects the entry at index 13, so
     * provinceNames needs at least 14 entries. It then creates the province popup from that list.
     */
    private void registerCloseDialogReceiver(){
        giftList = new ArrayList<>();
        for (int i = 0; i < provinceNames.length; i++) {
            GiftBean entity = new GiftBean();
            entity.checked = 0;
            entity.name = provinceNames[i];
            giftList.add(entity);
        }
        giftList.get(13).checked = 1;


        // Must run after the list is filled, because the popup is built from giftList.
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {

        // The popup spans screenWidth. Picking a row writes that entry's name into mTvProvince,
        // which becomes the plate prefix on submit.
        provincePopup = new ProvincePopupWindow(this,screenWidth , giftList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvProvince.setText("" + giftList.get(position).name);
            }
        });
    }
    /**
     * Creates the loading dialog, sets the title and wires clicks. It then switches the car
     * section by coupon: with a coupon the plate comes from the coupon, otherwise the user types
     * it.
     */
    private void initImStatusListener(){
        loadingDialog = new LoadingDialog(this);
        mTvTitle.setText("预约");
        mFlBack.setOnClickListener(this);
        mIvProvince.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        mLlAppoint.setOnClickListener(this);
        mLlMingXi.setOnClickListener(this);
        if(coupon != null){
            // The coupon's id replaces any cid passed in the intent.
            cid = coupon.id;
            mLlCarInfo.setVisibility(View.GONE);
            mEtCarNum.setVisibility(View.GONE);
            mTvPlate.setVisibility(View.VISIBLE);
            // Shows the coupon plate without its first character, mirroring the province and
            // number split. The submitted plate is still built from mTvProvince and mEtCarNum, not
            // from mTvPlate.
            mTvPlate.setText(coupon.plate.substring(1));
        }else {
            mLlCarInfo.setVisibility(View.VISIBLE);
            mEtCarNum.setVisibility(View.VISIBLE);
            mTvPlate.setVisibility(View.GONE);
            mEtCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        // Moves the cursor to the end on focus, so typing appends to any prefilled
                        // plate number.
                        mEtCarNum.setSelection(mEtCarNum.getText().toString().length());
                    }
                }
            });
        }
    }

    /**
     * Shows the order breakdown popup above the bottom bar. It lists the goods, plus a discount
     * line when a coupon is present.
     */
    private void isMainProcess(){
        // The popup is built only once and reused on later taps, so its list reflects goods and
        // coupon as they were at the first tap.
        if( goodsPopup == null){
            List<GoodsDetailBean> orders = new ArrayList<>();
            orders.add(goods);
            if(coupon != null){
                GoodsDetailBean bean = new GoodsDetailBean();
                bean.title = coupon.name;
                bean.discount = coupon.discount;
                orders.add(bean);
            }
            goodsPopup = new AppointPopupWindow(this, orders);
            goodsPopup.setOnDismissListener(this);
        }

        // Anchored to the bottom of the window and raised 50dp, which keeps it above the bottom
        // bar.
        goodsPopup.showAtLocation((View) findViewById(R.id.ll_bottom_layout), Gravity.BOTTOM, 0, DialogUtils.dp2px(50, this));
    }

    /**
     * Fetches the wallet balance once an order exists and chooses the payment path. It closes the
     * loading dialog left open since submission in both outcomes; a failure shows no message.
     */
    private void checkBalance() {
        session.fetchBalance(session.getUserId(),new ResultCallback<BalanceResp>() {
            @Override
            public void onFailure(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BalanceResp resp) {
                loadingDialog.dismiss();
                double cost = totalCost;
                // The balance covers totalCost when the difference is not negative. For example,
                // balance 100.00 and cost 99.50 give true, while balance 99.00 gives false.
                boolean canCheckBalance = resp.balance - cost >= 0;
                if(canCheckBalance){
                    if(resp.haspaypass){
                        showPayDialog(String.format("%.2f",cost), String.format("%.2f ",resp.balance), goods.title, true, canCheckBalance);
                    }else {
                        Intent intent = new Intent(ServerAppointActivity.this, SetPayPassOrAliActivity.class);
                        intent.putExtra("tag","pass");
                        // The pay password is not set yet, so the user sets it first. A 1024
                        // result returns through onActivityResult, which calls this method again.
                        startActivityForResult(intent, 1024);
                    }
                }else {
                    // The dialog still opens with Alipay and WeChat, but the balance row only
                    // shows the insufficient-balance toast.
                    showPayDialog(String.format("%.2f",cost), String.format("%.2f ",resp.balance), goods.title, false, canCheckBalance);
                }

            }
        });
    }

    /**
     * Shows a "opening WeChat" indicator for 2000 ms. It is skipped when the activity is already
     * destroyed, since a dialog cannot attach to a dead window.
     */
    private void showOpeningWeChat() {
        if (isDestroyed()) return;
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("正在打开微信...");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Posts a success CarEvent on the default EventBus. Every successful path calls it before
     * leaving this screen.
     */
    private void postPaySuccess() {
        CarEvent event = new CarEvent();
        event.type = CarEvent.EventType.SUCCESS;
        EventBus.getDefault().post(event);
    }


    /**
     * Shows the payment-failed dialog. Its confirm button only dismisses it.
     */
    private void showRedPayFailed() {
        redPayFailDialog = new RedPayFaildDialog(this, R.style.MyDialogStyle, new RedPayFaildDialog.ClickListener() {
            @Override
            public void onSureClick(View v) {
                switch (v.getId()){
                    case R.id.btn_sure:
                        redPayFailDialog.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showRedPayFailDialog(redPayFailDialog);
    }



    /**
     * Steps run in dependency order: the intent extras are read before initImStatusListener uses
     * coupon, and the product load comes last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registration is needed for onEvent to receive WeChat results, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        wxApi = session.getWxApi();
        manId = getIntent().getStringExtra("manId");
        prodId = getIntent().getStringExtra("prodId");
        clubId = getIntent().getStringExtra("clubId");
        detailId = getIntent().getStringExtra("detailId");
        cid = getIntent().getIntExtra("cid",0);
        coupon = (CouponBean) getIntent().getSerializableExtra("coupon");
        // Must follow the coupon extra, because it picks the plate mode and may replace cid.
        initImStatusListener();
        registerCloseDialogReceiver();
        // Starts the product detail request, which fills goods. Until it succeeds, submitting
        // returns silently at the goods check.
        clearSemiTransparentStatusBar();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_server_appoint;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_date:
                showTimePicker();
                break;
            case R.id.iv_province:
                // Uses the popup built at startup in unregisterCloseDialogReceiver.
                provincePopup.showAtLocation((View) findViewById(R.id.appoint_layout), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_ming_xi:

                // Opens the breakdown popup, then dims the window and flips the arrow; onDismiss
                // reverses both.
                isMainProcess();
                setWindowAlpha(0.35f);
                mIvArrow.setImageResource(R.mipmap.up_arrow);
                break;
            case R.id.ll_appointment:
                // Only the plate number is trimmed, so a name or phone made of spaces passes the
                // empty checks. Checks run in order and stop at the first toast.
                String carNum = mEtCarNum.getText().toString().trim();
                String realName = mEtRealName.getText().toString();
                String phone = mEtPhone.getText().toString();
                String time = mTvTime.getText().toString();

                if(TextUtils.isEmpty(carNum)){
                    ToastUtils.showToast(ServerAppointActivity.this,"请输入车牌号");
                    return;
                }
                if(TextUtils.isEmpty(realName)){
                    ToastUtils.showToast(ServerAppointActivity.this,"请输入真实姓名");
                    return;
                }
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.showToast(ServerAppointActivity.this,"请输入手机号码");
                    return;
                }if(!DialogUtils.isPhoneNumber(phone)){
                    ToastUtils.showToast(ServerAppointActivity.this,"手机号码格式不正确");
                    return;
                }if(TextUtils.isEmpty(time)){
                    ToastUtils.showToast(ServerAppointActivity.this,"请选择预约时间");
                    return;
                }

                AppointServerReq param = new AppointServerReq();
                param.note = mEtLeaveMsg.getText().toString();

                AddressBean bean = new AddressBean();
                bean.name = realName;
                bean.phone = phone;
                // The full plate is province text plus the typed number. For example, "A" and
                // "12345" give "A12345". It is sent both in the address and in the appointment
                // info.
                bean.plate = mTvProvince.getText().toString() + carNum;
                param.addr = bean;
                param.cid = cid;

                AppointInfor infor = new AppointInfor();
                infor.plate = mTvProvince.getText().toString() + carNum;
                infor.aptdate = appointTime;

                param.aptInfo = infor;
                List<GoodsDetailBean> list = new ArrayList<>();
                // A count of 0 is stored as 1 on goods itself, so the order is placed for count 1.
                if(goods == null){
                    // Returns without a toast when product details have not loaded yet.
                    return;
                }
                if(goods.count == 0){
                    goods.count = 1;

                }
                list.add(goods);
                param.suborders = list;

                // Sends the order. Payment continues in handleOrderCreated.
                submitOrder(param);

                break;

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pay password is now set, so the order already created is paid, not placed again.
        if (requestCode == 1024 && resultCode == 1024) {
            // Both the request and result codes must be 1024. Any other result leaves the created
            // order unpaid with no dialog shown.
            checkBalance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming and arrow change made when the goods popup opened.
        setWindowAlpha(1.0f);
        mIvArrow.setImageResource(R.mipmap.down_arrow);
    }

    @Subscribe
    public void onEvent(BaseResp response) {
        // Receives WeChat pay responses posted on EventBus. Code 0 counts as paid and leads to the
        // success page, -2 ends silently, and any other code shows a failure toast.
        if (response.errCode == 0) {
            postPaySuccess();
            Intent intent = new Intent(this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        } else if (response.errCode != -2) {
            showToast("支付失败");
        }
    }
    /**
     * Stores the order's trade number and total, then routes: subtype 1 needs no payment, a
     * positive total with a trade number goes to payment, and anything else is a failed order.
     */
    private void handleOrderCreated(CreateOrderResp response) {

        tradeNo = response.trade_no;
        totalCost = response.totalcost;
        // goods is non-null here, because onClick returns before submitting when it is null.
        if(goods.subtype == 1){
            loadingDialog.dismiss();
            postPaySuccess();
            //跳转预约成功页面
            Intent successIntent = new Intent(ServerAppointActivity.this, AppointSuccessActivity.class);
            successIntent.putExtra("trade_no",response.trade_no);
            successIntent.putExtra("cid",cid);
            startActivity(successIntent);
            finish();
        }
        else if (response.totalcost > 0 && response.trade_no != null && response.trade_no.length() > 0) {
            // The loading dialog stays up through the balance fetch, which dismisses it.
            checkBalance();
        } else {
            // Covers a zero or negative total, or a missing or empty trade number. The order is
            // not paid and the user stays on the form.
            loadingDialog.dismiss();
            showToast("下单失败！");
        }
    }

}
