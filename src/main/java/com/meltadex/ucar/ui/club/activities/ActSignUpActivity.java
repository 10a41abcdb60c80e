/*
 * Shows a sign-up form for a club activity, requires only the fields named in the activity's
 * requirement info, submits it, and collects payment when the returned order has a cost. initData
 * reads the activity, club id and optional package JSON from the intent. The setup chain then
 * wires listeners, hides unrequested rows and builds the province popup. Picks made in other
 * screens flow into the shared welfareBody through onActivityResult and an EventBus CarEvent.
 * signUp either finishes at zero cost or hands bisid and totalCost to checkBalance and then to the
 * balance, WeChat or Alipay path.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStepReqInfo;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.GoodsDetail;
import com.meltadex.ucar.model.club.WelfareAppointBody;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.ChooseCarActivity;
import com.meltadex.ucar.ui.club.goods.GoodsAddressActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.AddressConstants;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.popup.ProvincePopupWindow;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActSignUpActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_act_fee)
    TextView mTvActFee;
    @BindView(R.id.ll_sel_shop)
    LinearLayout mLlSelShop;
    @BindView(R.id.ll_plate)
    LinearLayout mLlPlate;
    @BindView(R.id.ll_real_name)
    LinearLayout mLlRealName;
    @BindView(R.id.ll_phone_layout)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_id_code)
    LinearLayout mLlIdCode;
    @BindView(R.id.ll_car_info)
    LinearLayout mLlCarInfo;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_act_location)
    TextView mTvActLocation;
    @BindView(R.id.iv_province)
    ImageView mIvProvince;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_id_code)
    EditText mEtIdCode;
    @BindView(R.id.tv_act_brand)
    TextView mTvActBrand;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_act_address)
    TextView mTvAddress;
    @BindView(R.id.tv_appoint)
    TextView mTvAppoint;
    /**
     * Rebuilt on every tap of the date row, so each opening starts from the current date.
     */
    private TimeDialog timeDialog;
    private ProvincePopupWindow giftPopup;
    /**
     * One GiftBean per entry of provinceNames. The province popup displays this list.
     */
    private List<GiftBean> gifts;
    /**
     * Request code for ActLocationActivity, matched in onActivityResult.
     */
    private final int locationRequestCode = 100;
    /**
     * Request code for GoodsAddressActivity. It is also sent to that screen as the "resultcode"
     * extra.
     */
    private final int addressRequestCode = 512;
    private ActivityModel activity;
    /**
     * Epoch millis of the chosen appointment. 0 means none was picked, which is what the apttime
     * check on submit tests.
     */
    private long appointTime;
    /**
     * Last address returned by the address screen. It is passed back to that screen as its
     * starting data, and is null before the first pick.
     */
    private AddressBean address;
    /**
     * Request body built up across the screen. markid, address and carid are set by callbacks,
     * while the other fields are read from the inputs at submit time.
     */
    private WelfareAppointBody welfareBody;
    private LoadingDialog loadingDialog;
    private String clubId;
    private IWXAPI wxApi;
    /**
     * Parsed from activity.reqinfo. A flag of 0 hides its row, and a flag of 1 makes the field
     * required on submit. When this is null, nothing is hidden and nothing is required.
     */
    private ActivityStepReqInfo stepReqInfo;
    /**
     * When non-empty, the shown fee is the package price and this raw JSON is sent as
     * welfareBody.packages.
     */
    private String packagesJson;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registration here pairs with the unregister in onDestroy. Without it, neither onEvent
        // method would receive WeChat results or car picks.
        EventBus.getDefault().register(this);
        // May be null if the extra is absent. Setup then skips the fee, the requirement rows and
        // actid.
        activity = (ActivityModel) getIntent().getSerializableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        packagesJson = getIntent().getStringExtra("packages");
        loadingDialog = new LoadingDialog(this);
        wxApi = session.getWxApi();
        // Must run after the extras are read, because the setup uses activity and packagesJson.
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_sign_up;
    }


    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("报名详情");
        mFlBack.setOnClickListener(this);
        mTvActLocation.setOnClickListener(this);
        mIvProvince.setOnClickListener(this);
        mTvActBrand.setOnClickListener(this);
        mLlDate.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvAppoint.setOnClickListener(this);
        // Created before the null check on activity, so callbacks and submit can write to it even
        // when no activity was passed.
        welfareBody = new WelfareAppointBody();
        if(this.activity != null){
            welfareBody.actid = activity.actid;
            if (TextUtils.isEmpty(packagesJson)) {
                // Uses feestr when it is non-empty. Otherwise it shows "免费" for an adultfee of 0,
                // or "￥" plus adultfee. For example, an empty feestr and an adultfee of 30 give
                // "￥30".
                mTvActFee.setText(!TextUtils.isEmpty(activity.feestr) ? activity.feestr : activity.adultfee == 0 ? "免费" : "￥" + activity.adultfee);
            }else{
                // A package overrides the activity fee, and only GoodsDetail.price is shown.
                GoodsDetail detail = (new Gson()).fromJson(packagesJson, GoodsDetail.class);
                mTvActFee.setText("￥" + detail.price);
            }
            // Gson returns null for a null or empty reqinfo. In that case readScreenSize is
            // skipped and every row stays visible.
            stepReqInfo = new Gson().fromJson(activity.reqinfo, ActivityStepReqInfo.class);
            if(stepReqInfo != null){
                readScreenSize();
            }
        }
        // Runs whether or not activity is null, so the province popup exists for the iv_province
        // click.
        registerCloseDialogReceiver();
    }

    private void readScreenSize() {
        // Each row is hidden only when its flag is exactly 0. Any other value leaves the row
        // visible.
        if(stepReqInfo.selshop == 0){
            mLlSelShop.setVisibility(View.GONE);
        }
        if(stepReqInfo.plate == 0){
            mLlPlate.setVisibility(View.GONE);
        }
        if(stepReqInfo.realname == 0){
            mLlRealName.setVisibility(View.GONE);
        }
        if(stepReqInfo.phone == 0){
            mLlPhone.setVisibility(View.GONE);
        }else{
            // When the phone row is shown, it is prefilled from the session profile. The user can
            // still edit it before submit.
            mEtPhone.setText(session.getSecret().profile.phone);
        }
        if(stepReqInfo.carinfo == 0){
            mLlCarInfo.setVisibility(View.GONE);
        }
        if(stepReqInfo.addr == 0){
            mLlAddress.setVisibility(View.GONE);
        }
        if(stepReqInfo.idno == 0){
            mLlIdCode.setVisibility(View.GONE);
        }
        if(stepReqInfo.apttime == 0){
            mLlDate.setVisibility(View.GONE);
        }
    }


    private void registerCloseDialogReceiver() {

        gifts = new ArrayList<>();
        // One unchecked entry per province name, kept in provinceNames order so that popup
        // positions map straight back to this list.
        for(int i = 0;i < provinceNames.length;i++){
            GiftBean bean = new GiftBean();
            bean.checked = 0;
            bean.name = provinceNames[i];
            gifts.add(bean);
        }
        // 默认选中下标为 13 的省份简称
        gifts.get(13).checked = 1;
        // Called only after gifts is filled, because the popup is built from that list.
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        giftPopup = new ProvincePopupWindow(this, screenWidth, gifts ,new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped name is copied to mTvProvince, and the checked flags in gifts
                // are not changed here. That text later becomes the plate prefix on submit.
                mTvProvince.setText(""+gifts.get(position).name);
            }
        });
    }
    /**
     * 选择预约时间
     */
    private void initImStatusListener() {
        // Each tap builds a fresh picker that covers date and time and opens at the current
        // moment.
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom,"选择预约时间",DateUtils.getCurrentYear(),new Date(),PickerOptions.PickerType.ALL,new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted to minute precision before comparison. When result
                // is true, a toast is shown and both mTvTime and appointTime keep their previous
                // values.
                boolean result = DateUtils.isNotBefore(DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY_H_M),DateUtils.formatDate(date,"yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm");
                if(result){
                    showToast("预约时间不能低于当前时间");
                }else{
                    mTvTime.setText(DateUtils.formatDate(date,"yyyy-MM-dd HH:mm"));
                    // The stored millis keep the full Date value, while the label shows minutes
                    // only.
                    appointTime = date.getTime();
                }
            }
        });
        DialogUtils.showTimeDialog(timeDialog);
    }


    /**
     * 选择品牌车型
     */
    private void isMainProcess() {

        // Started without a request code. carid is filled only when onEvent(CarEvent) receives an
        // ADD_INS_COMPARE event.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // An empty CarInfor is passed as the "data" extra.
        CarInfor data = new CarInfor();
        intent.setClass(this,ChooseCarActivity.class);
        intent.putExtra("fromTag","ActSignUpActivity");
        intent.putExtra("clubId",clubId);
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void chooseAddress() {
        Intent intent = new Intent(this,GoodsAddressActivity.class);
        intent.putExtra("tag", AddressConstants.CUSTOM_ADDRESS_1);
        intent.putExtra("resultcode",addressRequestCode);
        Bundle bundle = new Bundle();
        // The current address is null until one has been picked.
        bundle.putSerializable("data",address);
        intent.putExtras(bundle);
        startActivityForResult(intent, addressRequestCode);
    }

    private void chooseLocation() {
        Intent intent = new Intent(this,ActLocationActivity.class);
        intent.putExtra("fromTag","ActSignUpActivity");
        // Sends the markid chosen earlier, which is null before the first pick.
        intent.putExtra("markid",welfareBody.markid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",activity);
        intent.putExtras(bundle);
        startActivityForResult(intent, locationRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode. A return without data changes
        // nothing.
        if (data != null){
            if(requestCode == locationRequestCode){
                String title = data.getStringExtra("title");
                // Stored for the selshop check on submit, which fails while this is empty.
                welfareBody.markid = data.getStringExtra("markid");
                mTvActLocation.setText(title);
            }else if(requestCode == addressRequestCode){
                address = (AddressBean) data.getSerializableExtra("data");
                // Concatenated with no separators. Province "A", city "B" and address "C" give
                // "ABC", and the addr check tests this string.
                welfareBody.address = address.province + address.city + address.address;
                mTvAddress.setText(welfareBody.address);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_act_location://地址
                chooseLocation();
                break;
            case R.id.tv_act_brand: //品牌车型
                isMainProcess();
                break;
            case R.id.tv_act_address:
                chooseAddress();
                break;
            case R.id.ll_date://预约时间
                initImStatusListener();
                break;
            case R.id.iv_province:
                giftPopup.showAtLocation((View) findViewById(R.id.appoint_layout), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_appoint:
                // Required fields are checked in this order. The first one missing shows its toast
                // and returns without calling signUp. Fields read from inputs are written into
                // welfareBody before their own check, so an early return leaves those earlier
                // values set.
                if(stepReqInfo != null && stepReqInfo.selshop == 1 && TextUtils.isEmpty(welfareBody.markid)){
                    showToast("请选择店铺");
                    return;
                }
                // Province text "P" plus number "12345" gives "P12345". The plate check fails only
                // when both parts are empty.
                welfareBody.plate = mTvProvince.getText().toString().trim()+mEtCarNum.getText().toString().trim();
                if(stepReqInfo != null && stepReqInfo.plate == 1 && TextUtils.isEmpty(welfareBody.plate)){
                    showToast("请填写车牌");
                    return;
                }
                welfareBody.realname = mEtRealName.getText().toString().trim();
                if(stepReqInfo != null && stepReqInfo.realname == 1 && TextUtils.isEmpty(welfareBody.realname)){
                    showToast("请填写姓名");
                    return;
                }
                welfareBody.phone = mEtPhone.getText().toString().trim();
                if(stepReqInfo != null && stepReqInfo.phone == 1 && TextUtils.isEmpty(welfareBody.phone)){
                    showToast("请填写联系电话");
                    return;
                }
                // carid and address are set only by callbacks, so here they are checked rather
                // than read.
                if(stepReqInfo != null && stepReqInfo.carinfo == 1 && TextUtils.isEmpty(welfareBody.carid)){
                    showToast("请选择品牌车型");
                    return;
                }
                if(stepReqInfo != null && stepReqInfo.addr == 1 && TextUtils.isEmpty(welfareBody.address)){
                    showToast("请选择地址");
                    return;
                }
                welfareBody.idno = mEtIdCode.getText().toString().trim();
                if(stepReqInfo != null && stepReqInfo.idno == 1 && TextUtils.isEmpty(welfareBody.idno)){
                    showToast("请填写身份证号码");
                    return;
                }
                // Stays 0 when no time was picked, which is what trips the apttime check.
                welfareBody.apttime = appointTime;
                if(stepReqInfo != null && stepReqInfo.apttime == 1 && welfareBody.apttime == 0){
                    showToast("请选择预约时间");
                    return;
                }
                // The adult count is fixed at 1.
                welfareBody.adultcnt = 1;
                if (!TextUtils.isEmpty(packagesJson)) {
                    // Without package JSON, packages keeps whatever WelfareAppointBody starts
                    // with.
                    welfareBody.packages = packagesJson;
                }
                signUp();
                break;
            case R.id.fl_back:
                // Hides the keyboard before closing, using the back view as the anchor.
                hiddenKeyBords(v);
                finish();
                break;
        }
    }

    /**
     * 报名
     */
    private void signUp() {
        // With no clubs in the session, only a toast is shown, and no request or dialog follows.
        if(session.getClubs().size() == 0){
            showToast("该活动仅限车友会成员参加");
        }else{
            // Dismissed on failure, on zero-cost success, or in either checkBalance callback. For
            // a paid order it stays up until the balance returns.
            loadingDialog.show();
            loadingDialog.setMessage("报名中...");
            api.welfareSignUpAct(session.getUserId(),activity.actid,clubId,welfareBody)
                    .map(new ApiClient.ResultExtractor<CreateOrderResp>())
                    .compose(new ApiClient.SchedulerTransformer<CreateOrderResp>())
                    .subscribe(new ProgressSubscriber<CreateOrderResp>(new ResultCallback<CreateOrderResp>() {
                @Override
                public void onFailure(Throwable throwable) {
                    loadingDialog.dismiss();
                    ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                }

                @Override
                public void onSuccess(CreateOrderResp obj) {
                    // A totalcost of 0 completes sign-up right away. Otherwise bisid and totalCost
                    // are kept for the balance check, the pay dialog and every payment request.
                    if (obj.totalcost == 0) {
                        loadingDialog.dismiss();
                        postUpdateEvent();
                        finish();
                    } else {
                        bisid = obj.bisid;
                        totalCost = obj.totalcost;
                        checkBalance();
                    }
                }
            },this,"正在报名..."));
        }
    }

    /**
     * Posted after every completed sign-up or payment, just before finish.
     */
    private void postUpdateEvent() {
        ActivityEvent ev = new ActivityEvent();
        ev.type = ActivityEvent.ActionType.UPDATE_ACT;
        EventBus.getDefault().post(ev);
    }

    private void checkBalance() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {

            @Override
            public void onFailure(Throwable throwable) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BalanceResp obj) {
                loadingDialog.dismiss();
                // The amount compared and charged is the order's totalcost returned by the sign-up.
                // It is shown to two decimals, e.g. 50 → "50.00".
                double totalFree = totalCost;
                // For example, balance 80 and cost 50 leave 30, so paying from balance is
                // possible. Balance 20 falls to the else branch.
                if (obj.balance - totalFree >= 0) {
                    // Without a pay password, no pay dialog appears. The password setup screen
                    // opens under request code 1024 instead.
                    if (obj.haspaypass) {
                        showPayDialog(String.format("%.2f", totalFree), String.format("%.2f ", obj.balance), "活动报名", true, true);
                    } else {
                        // 无支付密码
                        Intent intent = new Intent(ActSignUpActivity.this, SetPayPassOrAliActivity.class);
                        intent.putExtra("tag", "pass");
                        startActivityForResult(intent, 1024);
                    }
                } else {
                    //余额不足
                    showPayDialog(String.format("%.2f", totalFree), String.format("%.2f ", obj.balance), "活动报名", false, false);
                }
            }
        });
    }


    /**
     * Order id returned by sign-up. It is sent with the balance payment and both sign requests.
     */
    private String bisid;

    /**
     * Amount from the sign-up response. It is compared against the balance and formatted as the
     * amount shown and charged.
     */
    private double totalCost;


    private PayMoneyDialog payDialog;
    /**
     * Toggles the balance row between password entry and the other methods. showPayDialog does not
     * reset it, so the value carries over to a new dialog.
     */
    private boolean isPassInputShown = false;

    private void showPayDialog(final String money, final String balance, final String title, final boolean balancePayEnable, final boolean enoughPay) {

        payDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, title, money, balance, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wx_pay:
                        // money is the two-decimal string built in checkBalance, and it is sent as
                        // the sign amount.
                        payWithWx(money);
                        break;
                    case R.id.ll_ali_pay_type:
                        payWithAli(money);
                        break;
                    case R.id.fl_close:
                        payDialog.dismiss();
                        break;
                    case R.id.ll_balance:
                        // enoughPay alone gates the balance row. Each tap flips between the
                        // password panel and the WeChat and Alipay rows.
                        if (enoughPay) {
                            if (isPassInputShown) {
                                isPassInputShown = false;
                                hiddenKeyBords(v);
                                // The typed digits are cleared when leaving the panel, so
                                // reopening it starts empty.
                                payDialog.mGPassView.clearPassword();
                                payDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                payDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                payDialog.mLine.setVisibility(View.VISIBLE);
                                payDialog.mLlPass.setVisibility(View.GONE);
                            } else {
                                isPassInputShown = true;
                                payDialog.mLlAliPay.setVisibility(View.GONE);
                                payDialog.mLlWXPay.setVisibility(View.GONE);
                                payDialog.mLine.setVisibility(View.GONE);
                                payDialog.mLlPass.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 余额不足
                            showToast("余额不足");
                        }
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onInputFinish(String pwd) {
                // Only a 6-character password triggers payment. Shorter input does nothing.
                if (pwd.length() == 6) {
                    payWithBalance(pwd);
                }
            }
        });
        DialogUtils.showPaymentDialog(payDialog);
    }


    private void payWithBalance(String pwd) {
        CreateRedPackResp req = new CreateRedPackResp();
        // Uses the same type 10 and point 0 as buildAliSignBean, with bisid from the sign-up
        // response.
        req.type = 10;
        req.bisid = bisid;
        req.pwd = pwd;
        req.point = 0;
        api.sendRedPackByBalance(session.getUserId(), req)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e("tag", "商品购买失败");
                        // On failure the dialog stays open with an empty password so the user can
                        // retry.
                        payDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        Log.e("tag", "商品购买成功");
                        payDialog.dismiss();
                        postUpdateEvent();
                        finish();
                    }
                }));
    }

    private void payWithWx(final String money) {

        // WeChat reuses the same sign bean as Alipay. The final result arrives later in
        // onEvent(BaseResp).
        session.fetchWxSign(buildAliSignBean(money), new ResultCallback<WxSignResp>() {
            @Override
            public void onFailure(Throwable throwable) {
                payDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }

            @Override
            public void onSuccess(WxSignResp obj) {
                payDialog.dismiss();
                // A false return means the request was not handed to WeChat, so a toast follows.
                // The loading hint is shown either way.
                boolean result = wxApi.sendReq(AppHelper.buildPayRequest(obj));
                showWxLoading();
                if (!result) {
                    showToast("支付失败！");
                }
            }
        });
    }

    private void showWxLoading() {
        // Skipped once the activity is destroyed. This local dialog is separate from the
        // loadingDialog field and closes itself after 2000 ms.
        if (!isDestroyed()){
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            loadingDialog.setMessage("正在打开微信...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            }, 2000);
        }
    }
    @Subscribe
    public void onEvent(BaseResp resp) {
        // Success finishes the screen, a user cancel stays silent, and any other code shows a
        // toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            postUpdateEvent();
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付失败");
        }
    }

    /**
     * Receives the Alipay result string from the pay thread on the thread that created this
     * Handler, tagged with what 0x10.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x10:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // Even after a 9000 status, the screen finishes only once the server
                        // callback succeeds. A failure shows RedPayFaildDialog instead.
                        api.getAliCallBack(session.getUserId(), payResult)
                                .map(new ApiClient.ResultExtractor<Object>())
                                .compose(new ApiClient.SchedulerTransformer<Object>())
                                .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        payDialog.dismiss();
                                        showRedPayFailed();
                                    }

                                    @Override
                                    public void onSuccess(Object obj) {
                                        payDialog.dismiss();
                                        postUpdateEvent();
                                        finish();
                                    }
                                }));

                    } else {

                        // 4000 gets its own toast, and any other status shows nothing.
                        if (TextUtils.equals(resultInfo, "4000")) {
                            ToastUtils.showToast(instance, "请确认安装了支付宝客户端再来支付");
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param money
     */
    private void payWithAli(final String money) {

        // The sign comes from the server. PayTask.pay blocks until the user finishes, so it runs
        // on a new thread and returns its result through payHandler.
        api.getAliSign(session.getUserId(), buildAliSignBean(money))
                .map(new ApiClient.ResultExtractor<AliSignResp>())
                .compose(new ApiClient.SchedulerTransformer<AliSignResp>())
                .subscribe(new CallbackSubscriber<AliSignResp>(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(final AliSignResp obj) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(ActSignUpActivity.this);
                                // 调用支付接口
                                String result = alipay.pay(obj.sign, true);

                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = 0x10;
                                // Sending a Message moves the result back to payHandler's thread,
                                // where the dialog and network calls happen.
                                payHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }));

    }

    /**
     * 支付宝或微信支付的签名请求参数
     *
     * @param money
     * @return
     */

    private AliSignBean buildAliSignBean(String money) {
        AliSignBean req = new AliSignBean();
        // type 10 and point 0 match the balance payment request. amount is the formatted string,
        // for example "50.00".
        req.type = 10;
        req.bisid = bisid;
        req.amount = money;
        req.subject = "活动报名";
        req.point = 0;
        return req;
    }

    private RedPayFaildDialog redPayFailDialog;

    private void showRedPayFailed() {
        // Only btn_sure dismisses the dialog.
        redPayFailDialog = new RedPayFaildDialog(this, R.style.MyDialogStyle, new RedPayFaildDialog.ClickListener() {
            @Override
            public void onSureClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_sure:
                        redPayFailDialog.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showFailDialog(redPayFailDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initData. Without it, EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Only ADD_INS_COMPARE events are applied. Series "S" and name "N" are shown as "SN", and
        // carid satisfies the carinfo check.
        if(event.type == CarEvent.EventType.ADD_INS_COMPARE){
            welfareBody.carid = event.car.carid;
            mTvActBrand.setText(event.car.series + event.car.name);

        }
    }
}
