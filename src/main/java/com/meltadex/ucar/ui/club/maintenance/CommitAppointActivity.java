/*
 * Confirms a self-service appointment, creates the order on the server and takes payment for it.
 * initData reads the intent extras and builds the screen, showing only the form sections whose
 * keys appear in the comma-separated "gconfig" extra, and then prefills those sections from the
 * first saved address. The buy button validates the visible fields, builds an AppointReq and
 * submits it. The server's trade number and total then drive checkBalanceAndPay and the
 * PayMoneyDialog, which pays by wallet balance with a six-digit password, by Alipay on a worker
 * thread that reports back through messageHandler, or by WeChat, whose result comes back as a
 * BaseResp over EventBus. Every success path posts a CarEvent, opens a success screen and finishes
 * the activity.
 */
package com.meltadex.ucar.ui.club.maintenance;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.AppointReq;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.ServerAddressHistoryResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointInfor;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.SubOrder;
import com.meltadex.ucar.model.club.SubOrderModel;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.goods.AppointSuccessActivity;
import com.meltadex.ucar.ui.club.goods.GoodsAddressActivity;
import com.meltadex.ucar.ui.club.goods.PaySuccessActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.AddressConstants;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.popup.AppointPopupWindow;
import com.meltadex.ucar.widget.popup.ProvincePopupWindow;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommitAppointActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Read from the "carInfo" extra and used only to fill the car card; it may be null, in which
     * case the card text is left untouched.
     */
    private CarInfor carInfo;
    private AddressBean address;
    /**
     * Set from the order-creation response and sent as bisid by all three payment paths, so no
     * payment request can be built before submitAppoint succeeds.
     */
    private String tradeNo;
    private LoadingDialog loadingDialog;
    private IWXAPI wxApi;
    /**
     * First holds the "allMoney" extra for the total label, then is overwritten by the server's
     * totalcost. checkBalanceAndPay compares the balance against this server value.
     */
    private double totalMoney;
    /**
     * Epoch milliseconds sent as aptdate. It is set by the time picker or reparsed from the date
     * text on submit, and otherwise keeps its default of 0.
     */
    private long appointTime;
    private PayMoneyDialog payMoneyDialog;
    private ProvincePopupWindow provincePicker;
    private List<GiftBean> provinceList;
    /**
     * Only key presence matters (every value is 1). Each key ("plate", "name", "phone", "date",
     * "address", "address2") both shows a form section and makes that field mandatory on submit.
     */
    private HashMap<String, Integer> visibleFields;
    /**
     * Read from the "data" extra. Its suborders list is dereferenced during setup and when the
     * detail popup is built, so the extra must be present.
     */
    private SubOrder subOrder;
    private TimeDialog timeDialog;
    private AppointPopupWindow detailPopup;
    private RedPayFaildDialog redPayFailDialog;
    private String configString;
    private String clubId;
    private String addInfo;
    private ServiceModel serviceModel;
    /**
     * Sent as the theme id. Values above 10 select the other of the two product names shown in the
     * pay dialog.
     */
    private int themeId;
    /**
     * A separate list filled with the entries of subOrder.suborders; this list is what goes into
     * the request.
     */
    private List<SubOrderModel> subOrders;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_man)
    LinearLayout mLlMan;
    @BindView(R.id.iv_server)
    ImageView mIvServer;
    @BindView(R.id.tv_server_name)
    TextView mTvServerName;
    @BindView(R.id.tv_server_address)
    TextView mTvServerAddress;
    @BindView(R.id.iv_car_icon)
    ImageView mIvCarIcon;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_car_series)
    TextView mTvCarServies;
    @BindView(R.id.ll_plate_layout)
    LinearLayout mLlPlateLayout;
    @BindView(R.id.rl_name_layout)
    RelativeLayout mRlNameLayout;
    @BindView(R.id.rl_phone_layout)
    RelativeLayout mRlPhoneLayout;
    @BindView(R.id.ll_date)
    LinearLayout mLlDateLayout;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddressLayout;
    @BindView(R.id.ll_address_2)
    LinearLayout mLlAddressLayout2;
    @BindView(R.id.ll_plate)
    LinearLayout mLlPlate;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.et_car_num)
    EditText mEtPlate;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_time)
    TextView mTvDate;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_address2)
    TextView mTvAddress2;
    @BindView(R.id.tv_leave_msg)
    TextView mTvLeaveMsg;
    @BindView(R.id.et_leave_msg)
    EditText mEtRemark;
    @BindView(R.id.tv_money_type)
    TextView mTvAllMoney;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.ll_ming_xi)
    LinearLayout mLlMingXi;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    private final String logTag = CommitAppointActivity.class.getSimpleName();

    /**
     * Shown when the server-side confirmation of an Alipay payment fails. Only the btn_sure id
     * dismisses the dialog; other ids fall through and do nothing.
     */
    private void showPayFailDialog() {
        redPayFailDialog = new RedPayFaildDialog(this, R.style.MyDialogStyle, new RedPayFaildDialog.ClickListener() {
            @Override
            public void onSureClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_sure:
                        redPayFailDialog.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showRedPayFailDialog(redPayFailDialog);
    }

    /**
     * The picker opens at the current time. A selection is kept only if it passes the isNotBefore
     * check against now, with both sides formatted to minute precision, so seconds play no part in
     * the comparison.
     */
    private void showTimePicker() {
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom,
                "选择预约时间", DateUtils.getCurrentYear(), new Date(), PickerOptions.PickerType.ALL,
                new PickerOptions.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        if (DateUtils.isNotBefore(DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY_H_M),
                                DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")) {
                            // On rejection, both the label and appointTime keep their previous
                            // values.
                            showToast("预约时间不能低于当前时间");
                        } else {
                            mTvDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
                            // The full Date millis, seconds included, are stored here. When the
                            // date section is visible, submit replaces this value with the parsed
                            // label text, which has minute precision.
                            appointTime = date.getTime();
                        }
                    }
                });
        DialogUtils.showTimeDialog(timeDialog);
    }

    /**
     * Dims or restores the whole activity window. It is set to 0.35 when the detail popup opens
     * and back to 1 in onDismiss.
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.alpha = f;
        getWindow().setAttributes(attrs);
    }

    /**
     * The loading dialog stays up across order creation and the balance fetch that follows. It is
     * dismissed on failure, in the rejected-order branch here, or by checkBalanceAndPay's
     * callbacks.
     */
    private void submitAppoint(AppointReq appointReq) {
        loadingDialog.show();
        loadingDialog.setMessage("预约中...");
        api.customAppoint(session.getToken(), clubId, appointReq)
                .map(new ApiClient.ResultExtractor<CreateOrderResp>())
                .compose(new ApiClient.SchedulerTransformer<CreateOrderResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(CreateOrderResp response) {
                        tradeNo = response.trade_no;
                        totalMoney = response.totalcost;
                        // The order is treated as payable only with a positive total and a
                        // non-empty trade number. For example, a response with totalcost 0 goes to
                        // the failure toast even though tradeNo was already stored above.
                        if (totalMoney > 0 && response.trade_no != null && response.trade_no.length() > 0) {
                            checkBalanceAndPay();
                        } else {
                            loadingDialog.dismiss();
                            showToast("下单失败！");
                        }
                    }
                }));
    }

    /**
     * The argument is the two-decimal amount string from showPayDialog. buildAliSignBean stores it
     * as amount, and the server answers with the fields needed for the WeChat pay request.
     */
    private void payByWechat(final String sign) {
        AliSignBean bean = buildAliSignBean(sign);

        session.fetchWxSign(bean, new ResultCallback<WxSignResp>() {
            @Override
            public void onFailure(Throwable throwable) {
                payMoneyDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }

            @Override
            public void onSuccess(WxSignResp response) {
                payMoneyDialog.dismiss();
                // sendReq only reports whether the request was handed to WeChat. The payment
                // outcome arrives later through onEvent, and the short "opening WeChat" dialog is
                // shown either way.
                boolean sent = wxApi.sendReq(AppHelper.buildPayRequest(response));
                openWechatDelayed();
                if (!sent) {
                    showToast("支付失败！");
                }
            }
        });
    }

    /**
     * money and balance arrive already formatted. isEnough decides whether tapping the balance row
     * opens the password grid or only shows a toast, and the wallet password is checked by the
     * server, not here.
     */
    private void showPayDialog(final String money, String balance, String name, final boolean isPassword, final boolean isEnough) {
        payType = 1;
        payMoneyDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, name, money, balance, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_balance:
                        // Each tap on the balance row toggles between the list of payment methods
                        // and the password grid. Closing the grid hides the keyboard and wipes any
                        // typed digits, so reopening it starts empty.
                        if (isEnough) {
                            if (!passwordShown) {
                                passwordShown = true;
                                payMoneyDialog.mLlAliPay.setVisibility(View.GONE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.GONE);
                                payMoneyDialog.mLine.setVisibility(View.GONE);
                                payMoneyDialog.mLlPass.setVisibility(View.VISIBLE);
                            } else {
                                passwordShown = false;
                                hiddenKeyBords(view);
                                payMoneyDialog.mGPassView.clearPassword();
                                payMoneyDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLine.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlPass.setVisibility(View.GONE);
                            }
                        } else {
                            showToast("余额不足");
                        }
                        break;
                    case R.id.ll_wx_pay:
                        payType = 2;
                        payByWechat(money);
                        break;
                    case R.id.ll_ali_pay_type:
                        payType = 1;
                        payByAlipay(money);
                        break;
                    case R.id.fl_close:
                        payMoneyDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Only a complete six-digit entry triggers a balance payment; shorter input does
                // nothing.
                if (psw.length() == 6) {
                    payByBalance(psw);
                }
            }
        });
        DialogUtils.showPayMoneyDialog(payMoneyDialog);
    }

    /**
     * Opens the address editor with the current address as "data". An argument of 1 uses request
     * code 16 and the first address tag; any other value uses 17 and the second tag. These codes
     * select the matching branch in onActivityResult.
     */
    private void gotoAddressPage(int i) {
        Intent intent = new Intent(this, GoodsAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", address);
        intent.putExtras(bundle);
        if (i == 1) {
            intent.putExtra("tag", AddressConstants.CUSTOM_ADDRESS_1);
            intent.putExtra("resultcode", 16);
            startActivityForResult(intent, 16);
        } else {
            intent.putExtra("tag", AddressConstants.CUSTOM_ADDRESS_2);
            intent.putExtra("resultcode", 17);
            startActivityForResult(intent, 17);
        }
    }

    /**
     * The server signs the order, then PayTask.pay runs on a new thread because the Alipay SDK
     * call blocks until the user finishes. Its result string is handed to messageHandler with what
     * 16 so that UI work happens on the main thread.
     */
    private void payByAlipay(final String sign) {
        AliSignBean bean = buildAliSignBean(sign);

        api.getAliSign(session.getToken(), bean)
                .map(new ApiClient.ResultExtractor<AliSignResp>())
                .compose(new ApiClient.SchedulerTransformer<AliSignResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(final AliSignResp response) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask payTask = new PayTask(instance);
                                String result = payTask.pay(response.sign, true);
                                Message message = new Message();
                                message.obj = result;
                                message.what = 16;
                                messageHandler.sendMessage(message);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }));
    }

    /**
     * Shared by the Alipay and WeChat paths. Type 2 together with tradeNo identifies the order
     * being paid, amount carries the formatted total, and the subject is a fixed label.
     */
    private AliSignBean buildAliSignBean(final String sign) {
        AliSignBean bean = new AliSignBean();
        bean.type = 2;
        bean.bisid = tradeNo;
        bean.amount = sign;
        bean.subject = "自助保养";
        return bean;
    }

    /**
     * Uses the same type and bisid pairing as the other payment paths, plus the six-digit
     * password. Success leads to AppointSuccessActivity rather than PaySuccessActivity.
     */
    private void payByBalance(String psw) {
        CreateRedPackResp bean = new CreateRedPackResp();
        bean.type = 2;
        bean.bisid = tradeNo;
        bean.pwd = psw;

        api.sendRedPackByBalance(session.getToken(), bean)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e("tag", "商品购买失败");
                        // Clearing the grid lets the user retype the password without closing the
                        // dialog.
                        payMoneyDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        Log.e("tag", "商品购买成功");
                        payMoneyDialog.dismiss();
                        postGoodsDetailEvent();
                        startActivity(new Intent(instance, AppointSuccessActivity.class));
                        finish();
                    }
                }));
    }

    /**
     * Does all the one-time screen setup from the intent: title and click listeners, service and
     * car cards, the gconfig field set, section visibility and the province list. It must finish
     * before the address history callback, which reads visibleFields and provinceList.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("确认预约信息");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mLlPlate.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvAddress2.setOnClickListener(this);
        mTvBuyNow.setOnClickListener(this);
        mLlMingXi.setOnClickListener(this);
        visibleFields = new LinkedHashMap<>();
        loadingDialog = new LoadingDialog(this);
        subOrders = new ArrayList<>();
        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carInfo");
        configString = getIntent().getStringExtra("gconfig");
        subOrder = (SubOrder) getIntent().getSerializableExtra("data");
        themeId = getIntent().getIntExtra("themeId", 0);
        addInfo = getIntent().getStringExtra("addinfo");
        serviceModel = (ServiceModel) getIntent().getSerializableExtra("manmodel");
        // A null "data" extra fails here, before any network call is made.
        subOrders.addAll(subOrder.suborders);
        totalMoney = getIntent().getDoubleExtra("allMoney", 0.0);
        // Shows the intent total with two decimals, so 128.5 becomes "128.50". The server total
        // later stored by submitAppoint does not update this label.
        mTvAllMoney.setText(String.format("合计：￥%.2f", totalMoney));
        // A missing or empty "addinfo" extra falls back to the default prompt text.
        if (addInfo == null || addInfo.length() == 0) {
            mTvLeaveMsg.setText("如有额外需求，请给商家留言");
        } else {
            mTvLeaveMsg.setText(addInfo);
        }
        if (serviceModel != null) {
            mLlMan.setVisibility(View.VISIBLE);
            // Without a logo id, the default drawable is loaded through the same center-crop and
            // 5-unit rounded-corner transforms, so both cases look alike.
            if (serviceModel.logoresid != null && serviceModel.logoresid.length() > 0) {
                Glide.with(this).load(DialogUtils.buildImageUrl(serviceModel.logoresid, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(this), new RoundedCornersTransform(this, 5)}).placeholder(R.mipmap.club_icon_default).into(mIvServer);
            } else {
                Glide.with(this).load(Integer.valueOf(R.mipmap.club_icon_default)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(this), new RoundedCornersTransform(this, 5)}).into(mIvServer);
            }
            mTvServerName.setText(serviceModel.name);
            mTvServerAddress.setText(serviceModel.address);
        } else {
            mLlMan.setVisibility(View.GONE);
        }
        if (carInfo != null) {
            mTvCarName.setText(carInfo.brand + carInfo.series);
            mTvCarServies.setText(carInfo.name);
            // Prefers carInfo.resid and falls back to carresid only when resid is null or empty.
            if (carInfo.resid == null || carInfo.resid.length() == 0) {
                Glide.with(this).load(DialogUtils.buildImageUrl(carInfo.carresid, 320)).fitCenter().placeholder(R.color.random_3).into(mIvCarIcon);
            } else {
                Glide.with(this).load(DialogUtils.buildImageUrl(carInfo.resid, 320)).fitCenter().placeholder(R.color.random_3).into(mIvCarIcon);
            }
        }
        // Entries are not trimmed. For example, "plate,name" yields the keys "plate" and "name",
        // while "plate, name" yields " name", which matches no check. Repeated entries collapse
        // into one key.
        if (configString != null) {
            for (String configString1 : configString.split(",")) {
                visibleFields.put(configString1, 1);
            }
        }
        // Applies the visibility of the six sections from visibleFields, which must already be
        // filled above.
        registerCloseDialogReceiver();
        provinceList = new ArrayList<>();
        // One unchecked entry per name in provinceNames. Prefill later marks the matching entry as
        // checked.
        for (int i = 0; i < provinceNames.length; ++i) {
            GiftBean bean = new GiftBean();
            bean.checked = 0;
            bean.name = provinceNames[i];
            provinceList.add(bean);
        }
        initProvincePicker();
    }

    /**
     * The popup is built once from subOrder.suborders and reused, so later changes to the order
     * list do not show in it. The arrow turns to 270 while the popup is open, and onDismiss turns
     * it back.
     */
    private void readScreenSize() {
        if (detailPopup == null) {
            List<GoodsDetailBean> list = new ArrayList();
            for (SubOrderModel model : subOrder.suborders) {
                GoodsDetailBean bean = new GoodsDetailBean();
                bean.title = model.title;
                bean.price = model.price;
                bean.detailid = model.detailid;
                list.add(bean);
            }
            detailPopup = new AppointPopupWindow(this, list);
            detailPopup.setOnDismissListener(this);
        }
        mIvArrow.setRotation(270f);
        // Anchored to the bottom bar and lifted 50 dp, so the bar with the total and buy button
        // stays uncovered.
        detailPopup.showAtLocation((View) findViewById(R.id.ll_bottom_layout), Gravity.BOTTOM, 0, DialogUtils.dp2px(50, this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        wxApi = session.getWxApi();
        clearSemiTransparentStatusBar();
        unregisterCloseDialogReceiver();
    }

    /**
     * Each of the six sections is visible exactly when its key is in visibleFields; every other
     * section is set to GONE.
     */
    private void registerCloseDialogReceiver() {
        if (visibleFields.containsKey("plate")) {
            mLlPlateLayout.setVisibility(View.VISIBLE);
        } else {
            mLlPlateLayout.setVisibility(View.GONE);
        }
        if (visibleFields.containsKey("name")) {
            mRlNameLayout.setVisibility(View.VISIBLE);
        } else {
            mRlNameLayout.setVisibility(View.GONE);
        }
        if (visibleFields.containsKey("phone")) {
            mRlPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            mRlPhoneLayout.setVisibility(View.GONE);
        }
        if (visibleFields.containsKey("date")) {
            mLlDateLayout.setVisibility(View.VISIBLE);
        } else {
            mLlDateLayout.setVisibility(View.GONE);
        }
        if (visibleFields.containsKey("address")) {
            mLlAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mLlAddressLayout.setVisibility(View.GONE);
        }
        if (visibleFields.containsKey("address2")) {
            mLlAddressLayout2.setVisibility(View.VISIBLE);
        } else {
            mLlAddressLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the saved address history and keeps only the first entry, or an empty AddressBean when
     * there is none. address stays null until this callback runs, yet submit and the address
     * results dereference it. The failure path creates an empty bean but skips prefill.
     */
    private void unregisterCloseDialogReceiver() {
        session.fetchAddressHistory(this, 10, new ResultCallback<ServerAddressHistoryResp>() {
            @Override
            public void onFailure(Throwable t) {
                ErrorToaster.handleErrorWithFallback(instance, t, null);
                address = new AddressBean();
            }

            @Override
            public void onSuccess(final ServerAddressHistoryResp serverAddressResp) {

                if (serverAddressResp == null || serverAddressResp.address == null || serverAddressResp.address.isEmpty()) {
                    address = new AddressBean();
                } else {
                    address = serverAddressResp.address.get(0);
                }
                initImStatusListener();
            }
        });
    }

    /**
     * Prefills only the sections present in visibleFields, leaving hidden inputs empty.
     */
    private void initImStatusListener() {
        if (address != null) {
            if (visibleFields.containsKey("plate")) {
                if (address.plate != null && address.plate.length() > 0) {
                    // The first character of the saved plate goes to the province label and the
                    // rest to the number field. For example, "P12345" becomes "P" and "12345", and
                    // every list entry whose name equals "P" is marked checked.
                    String province = address.plate.substring(0, 1);
                    mTvProvince.setText(province);
                    for (GiftBean bean : provinceList) {
                        if (bean.name.equals(province)) {
                            bean.checked = 1;
                        }
                    }
                    String plateNum = address.plate.substring(1);
                    mEtPlate.setText(plateNum);
                } else {
                    // With no saved plate, the entry at index 13 is marked checked, so the list
                    // must hold at least 14 names.
                    provinceList.get(13).checked = 1;
                }
            }
            if (visibleFields.containsKey("name")) {
                mEtRealName.setText(address.name == null ? "" : address.name);
            }
            if (visibleFields.containsKey("phone")) {
                mEtPhone.setText(address.phone == null ? "" : address.phone);
            }
            if (visibleFields.containsKey("address")) {
                isMainProcess();
            }
            if (visibleFields.containsKey("address2")) {
                mTvAddress2.setText(address.address2 == null ? "" : address.address2);
            }
        }
    }

    /**
     * Builds the first address label from province, city and street, with null parts treated as
     * empty strings.
     */
    private void isMainProcess() {
        String province = "";
        String city = "";
        String address1 = "";

        if (address.province != null) {
            province = address.province;
        }
        if (address.city != null) {
            city = address.city;
        }
        if (address.address != null) {
            address1 = address.address;
            // A street that already contains both the province and the city is shown as it is, to
            // avoid repeating them. Otherwise the label is the plain concatenation; for example,
            // "P" + "C" + "Road 1" gives "PCRoad 1".
            if (address1.contains(province) && address1.contains(city)) {
                mTvAddress.setText(address1);
                return;
            }
        }
        mTvAddress.setText(String.format("%s%s%s", province, city, address1));
    }

    /**
     * Choosing an item only changes the province label; the checked flags in provinceList stay as
     * prefill left them.
     */
    private void initProvincePicker() {
        provincePicker = new ProvincePopupWindow(this, screenWidth, provinceList,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTvProvince.setText("" + provinceList.get(position).name);
                    }
                });
    }

    /**
     * Fetches the wallet balance for the order just created. A fetch failure only closes the
     * loading dialog, with no message shown.
     */
    private void checkBalanceAndPay() {
        session.fetchBalance(session.getToken(), new ResultCallback<BalanceResp>() {
            @Override
            public void onFailure(Throwable t) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BalanceResp s) {
                loadingDialog.dismiss();
                String name;
                if (themeId > 10) {
                    name = "自助喷漆";
                } else {
                    name = "自助保养";
                }
                // The balance covers the total when the difference is zero or more. For example, a
                // balance of 100 against a total of 120 opens the dialog with the balance option
                // disabled.
                if (s.balance - totalMoney >= 0) {
                    // With enough balance but no pay password, the user is sent to set one with
                    // request code 1024, and payment resumes in onActivityResult.
                    if (s.haspaypass) {
                        showPayDialog(String.format("%.2f", totalMoney), String.format("%.2f ", s.balance), name, true, true);
                    } else {
                        Intent setPay = new Intent(CommitAppointActivity.this, SetPayPassOrAliActivity.class);
                        setPay.putExtra("tag", "pass");
                        startActivityForResult(setPay, 1024);
                    }
                } else {
                    showPayDialog(String.format("%.2f", totalMoney), String.format("%.2f ", s.balance), name, false, false);
                }
            }
        });
    }

    /**
     * Shows a separate loading dialog for 2000 ms while WeChat comes to the foreground. Nothing is
     * shown if the activity is already destroyed.
     */
    private void openWechatDelayed() {
        if (isDestroyed()) {
            return;
        }
        final LoadingDialog dialog = new LoadingDialog(this);

        dialog.show();
        dialog.setMessage("正在打开微信...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_appoint;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, for example when the user backs out, leaves every field unchanged.
        if (data == null) return;
        if (requestCode == 16) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("data");
            // Only province, city, city code and street are copied into the shared address, then
            // the label is rebuilt from them.
            address.province = bean.province;
            address.city = bean.city;
            address.citycode = bean.citycode;
            address.address = bean.address;
            isMainProcess();
        } else if (requestCode == 17) {
            AddressBean bean = (AddressBean) data.getSerializableExtra("data");
            // This branch also overwrites province, city and city code, which the first address
            // shares.
            address.province = bean.province;
            address.city = bean.city;
            address.citycode = bean.citycode;
            // The second address keeps a single string with spaces between its parts; for example,
            // "P", "C" and "Road 1" become "P C Road 1".
            address.address2 = String.format("%s%s%s", bean.province + " ", bean.city + " ", bean.address);
            mTvAddress2.setText(address.address2);
        } else if (requestCode == 1024 && resultCode == 1024) {
            // The pay password is now set, so the order already created is paid, not placed again.
            checkBalanceAndPay();
        }
    }

    @Override
    public void onClick(View v) {
        // All screen clicks are routed through this single handler.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                if (session.isLoggedIn()) {
                    ChatActivity.start(this, "ucar" + session.getHelpId(), TIMConversationType.C2C, null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "CommitAppointActivity"));
                }
                break;
            case R.id.ll_plate:
                provincePicker.showAtLocation((View) findViewById(R.id.ll_commit_appoint), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_address:
                gotoAddressPage(1);
                break;
            case R.id.tv_address2:
                gotoAddressPage(2);
                break;
            case R.id.tv_buy_now:
                //检查所填信息
                String plate = mEtPlate.getText().toString().trim();
                // Checks run in a fixed order: plate, name, phone, date, address, then address2.
                // The first empty visible field shows its toast and stops the submit before any
                // request is built.
                if (visibleFields.containsKey("plate")) {
                    if (TextUtils.isEmpty(plate)) {
                        showToast("请填写车牌号码");
                        return;
                    }
                    // The plate is stored with the province label in front, matching how prefill
                    // split it.
                    address.plate = mTvProvince.getText().toString() + plate;
                }
                if (visibleFields.containsKey("name")) {
                    String realName = mEtRealName.getText().toString().trim();
                    if (TextUtils.isEmpty(realName)) {
                        showToast("请填写真实姓名");
                        return;
                    }
                    address.name = realName;
                }
                if (visibleFields.containsKey("phone")) {
                    String phone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请填写手机号码");
                        return;
                    }
                    address.phone = phone;
                }
                if (visibleFields.containsKey("date")) {
                    String date = mTvDate.getText().toString().trim();
                    if (TextUtils.isEmpty(date)) {
                        showToast("请选择预约时间");
                        return;
                    }
                    try {
                        // If parsing fails, appointTime keeps its previous value and the submit
                        // continues.
                        appointTime = DateUtils.parseTimeMillis(date, "yyyy-MM-dd HH:mm");
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                }
                if (visibleFields.containsKey("address")) {
                    String address1 = mTvAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(address1)) {
                        showToast("请填写收货地址");
                        return;
                    }
                    // Removes the province and city text from the label so that only the street is
                    // stored. This reverses the concatenation done in isMainProcess; for example,
                    // "PCRoad 1" becomes "Road 1".
                    if (address.province != null && address.city != null && address1.contains(address.province) && address.address.contains(address.city)) {
                        address1 = address1.replace(address.province, "").replace(address.city, "");
                    }
                    address.address = address1;
                }
                if (visibleFields.containsKey("address2")) {
                    String address2 = mTvAddress2.getText().toString().trim();
                    if (TextUtils.isEmpty(address2)) {
                        showToast("请填写上门地址");
                        return;
                    }
                    address.address2 = address2;
                }
                // The request body is read straight from the input views, whether or not their
                // sections are visible, so a hidden field is sent as whatever text it holds,
                // usually empty.
                AppointReq req = new AppointReq();
                if (subOrder.resids != null) {
                    req.setResids(subOrder.resids);
                }
                req.setNote(mEtRemark.getText().toString().trim());
                AddressBean bean = new AddressBean();
                bean.name = mEtRealName.getText().toString();
                bean.phone = mEtPhone.getText().toString();
                bean.province = address.province;
                bean.citycode = address.citycode;
                bean.city = address.city;
                String address11 = mTvAddress.getText().toString().trim();
                if (address.province != null) {
                    if (address11.contains(address.province) && address.address.contains(address.city)) {
                        address11 = address11.replace(address.province, "").replace(address.city, "");
                    }
                }
                bean.address = address11;
                bean.address2 = mTvAddress2.getText().toString();
                AppointInfor info = new AppointInfor();
                // The plate is included only when the number field has text, and the same value
                // goes into both the address and the appointment info.
                if (!TextUtils.isEmpty(plate)) {
                    bean.plate = mTvProvince.getText().toString() + mEtPlate.getText().toString().trim();
                    info.plate = mTvProvince.getText().toString() + mEtPlate.getText().toString().trim();
                }
                info.aptdate = appointTime;
                req.setAddr(bean);
                req.setAptInfo(info);
                req.setSuborders(subOrders);
                req.setThemeid(themeId);
                // The service-provider id is sent only when a "manmodel" extra was supplied.
                if (serviceModel != null) {
                    req.setManid(serviceModel.manid);
                }
                submitAppoint(req);
                break;
            // Dims the window first, then opens the breakdown popup; onDismiss undoes both.
            case R.id.ll_ming_xi:
                setWindowAlpha(0.35f);
                readScreenSize();
                break;
        }
    }

    /**
     * Pairs with the EventBus registration in initData, so WeChat results stop reaching a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Called when the breakdown popup closes. It restores full window opacity and returns the
     * arrow to 90, from the 270 set when the popup opened.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1f);
        mIvArrow.setRotation(90f);
    }

    /**
     * Receives the WeChat payment response posted over EventBus. errCode 0 is handled as success,
     * -2 is ignored without a message, and any other code shows a failure toast.
     */
    @Subscribe
    public void onEvent(BaseResp baseResp) {
        if (baseResp.errCode == 0) {
            postGoodsDetailEvent();
            startActivity(new Intent(this, PaySuccessActivity.class));
            finish();
        } else if (baseResp.errCode != -2) {
            showToast("支付失败");
        }
    }

    /**
     * Tells other EventBus subscribers that a goods purchase finished. Every success path posts it
     * before finishing.
     */
    private void postGoodsDetailEvent() {
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.GOODS_DETAIL;
        org.greenrobot.eventbus.EventBus.getDefault().post(carEvent);
    }

    private int payType = 1;
    private boolean passwordShown = false;
    /**
     * Created with the no-argument Handler constructor when the activity is constructed, so it is
     * bound to the main thread and handleMessage runs there. It is the return point for the Alipay
     * worker thread.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // result string of the Alipay PayTask
                case 16:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" goes on to server-side confirmation, whose outcome
                    // decides between the success screen and the failure dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        api.getAliCallBack(session.getToken(), payResult)
                                .map(new ApiClient.ResultExtractor<Object>())
                                .compose(new ApiClient.SchedulerTransformer<Object>())
                                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        payMoneyDialog.dismiss();
                                        showPayFailDialog();
                                        Log.e("tag", "支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        payMoneyDialog.dismiss();
                                        postGoodsDetailEvent();
                                        Intent intent = new Intent();
                                        intent.setClass(instance, PaySuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Log.e("tag", "支付成功");
                                    }
                                }));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // Status "4000" produces a toast; any other status is ignored with no
                        // feedback.
                        showToast("请确认安装了支付宝客户端再来支付");
                    }
                    break;
            }
        }
    };
}
