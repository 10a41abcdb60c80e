/*
 * Runs an event sign-up form. It shows the fee for the chosen numbers of adults and children, lets
 * the user offset part of it with contribution coins, submits the entry, and then takes payment by
 * Alipay, WeChat or wallet balance. initData reads the clubId and model extras, wires the views
 * and requests the discount rules, which set point and discountRate. Tapping the sign-up text
 * validates the form and creates the order; its bisId then drives a balance lookup, the pay dialog
 * and whichever payment the user picks. The Alipay and WeChat results come back asynchronously,
 * through payHandler and the EventBus.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.DiscountRulesResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.DiscountRules;
import com.meltadex.ucar.model.GetRulesReq;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.meltadex.ucar.widget.popup.ProvincePopupWindow;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the views wired in clearSemiTransparentStatusBar, and as the
 * check listener for mTgbBtn only; the coin toggle gets its own listener.
 */
public class SignUpActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * These view fields are filled by SignUpActivity$$ViewBinder, which requires every one of
     * these ids in the bound layout. They are null again after unbind.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.switch_btn)
    ToggleButton mTgbBtn;
    @BindView(R.id.ll_car)
    LinearLayout mLlCar;
    @BindView(R.id.iv_province)
    ImageView mIvProv;
    @BindView(R.id.tv_province)
    TextView mTvProv;
    @BindView(R.id.et_car_num)
    EditText mEtCarPlate;
    @BindView(R.id.tv_family)
    TextView mTvFamily;
    @BindView(R.id.tv_adult_money)
    TextView mTvAdultMongy;
    @BindView(R.id.tv_adult_count)
    TextView mTvAdultCount;
    @BindView(R.id.btn_adult_add)
    Button mBtnAdultAdd;
    @BindView(R.id.btn_adult_reduce)
    Button mBtnAdultReduce;
    @BindView(R.id.ll_child_layout)
    LinearLayout mLlChild;
    @BindView(R.id.tv_child_money)
    TextView mTvChildMongy;
    @BindView(R.id.tv_money_tip)
    TextView mTvMoneyTip;
    @BindView(R.id.tv_child_count)
    TextView mTvChildCount;
    @BindView(R.id.btn_child_add)
    Button mBtnChildAdd;
    @BindView(R.id.btn_child_reduce)
    Button mBtnChildReduce;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.tv_all_contribute)
    TextView mTvAllContriCnt;
    @BindView(R.id.tv_contribute_cnt)
    TextView mTvContriCnt;
    @BindView(R.id.switch_btn_contribute)
    ToggleButton mTgbContriBtn;
    @BindView(R.id.tv_sign_action)
    TextView mTvSign;

    private String clubId;
    private ActivityModel activityModel;
    private ProvincePopupWindow giftPopup;
    private List<GiftBean> giftList;
    /**
     * Gross fee before coins. updateTotalMoney recomputes it whenever a count changes.
     */
    private double totalMoney = 0;
    /**
     * Share of totalMoney that coins may cover. It stays 0 until a matching rule arrives, and
     * while it is 0 the coin offset is 0.
     */
    private double discountRate = 0d;
    /**
     * Coins the user holds, taken from the rules response; it caps contributePoints.
     */
    private int point = 0;

    private double contributeMoney = 0d;
    /**
     * Coins to spend, worked out at 10 coins per yuan of contributeMoney. It is sent with the
     * sign-up and with each payment request.
     */
    private int contributePoints = 0;
    /**
     * Order id from the sign-up response. Every payment request carries it, so no payment can
     * start before handleOrderCreated has run.
     */
    private String bisId;
    private int payType = 1;
    /**
     * True while the pay dialog shows the password pane in place of the Alipay and WeChat rows.
     * Tapping the balance row flips it.
     */
    private boolean balancePayMode = false;
    private RedPayFaildDialog redPayFailDialog;
    private PayMoneyDialog payMoneyDialog;
    private LoadingDialog loadingDialog;

    /**
     * Children are charged only when childlimit is positive. For example, adultfee 50, childfee
     * 20, 2 adults and 1 child give a total of 120, shown as "￥120.00".
     */
    private void updateTotalMoney(int adultCntCur, int childCntCur) {
        int adultCnt = adultCntCur;
        int childCnt = childCntCur;
        if (activityModel.childlimit > 0) {
            totalMoney = activityModel.adultfee * adultCnt + activityModel.childfee * childCnt;
        } else {
            totalMoney = activityModel.adultfee * adultCnt;
        }
        // Locale.US keeps a decimal point in this text, which handleBalance relies on when it
        // parses the amount back.
        mTvAllMoney.setText("￥"+String.format(Locale.US, "%.2f", totalMoney));
        // The coin offset depends on totalMoney, so it is recomputed with the toggle's current
        // state.
        updateContributeView(mTgbContriBtn.isChecked());

    }

    /**
     * Takes the coin balance, and takes the discount rate from the first rule whose paytype,
     * subtype and type are all 1; the break ignores later matches. A null response changes
     * nothing, not even the view.
     */
    private void applyDiscountRules(DiscountRulesResp rules) {
        if (rules != null) {
            if (rules.balance != null) {
                this.point = rules.balance.point;
            }
            List<DiscountRules> list = rules.rules;
            if (list != null && list.size() > 0) {
                for (DiscountRules rule : list) {
                    if (rule.paytype == 1 && rule.subtype == 1) {
                        if (rule.type == 1) {
                            this.discountRate = rule.discount;
                            break;
                        }
                    }
                }
            }
            // Refreshes the coin texts so that a toggle already switched on picks up the new rate
            // and balance.
            updateContributeView(mTgbContriBtn.isChecked());
        }
    }

    /**
     * Creates the order with the current contributePoints. The loading dialog shown here is
     * dismissed by handleOrderCreated on success, or here before the error is shown.
     */
    private void submitSignUp(ActivityStep model) {
        loadingDialog.show();
        loadingDialog.setMessage("报名中...");
        api.signUpAct(session.getUserId(), activityModel.actid,clubId,contributePoints,model)
                .map(new ApiClient.ResultExtractor<CreateOrderResp>())
                .compose(new ApiClient.SchedulerTransformer<CreateOrderResp>())
                .subscribe(new CallbackSubscriber<CreateOrderResp>(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onSuccess(CreateOrderResp model) {
                        handleOrderCreated(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));

    }

    private void handleOrderCreated(CreateOrderResp model) {
        loadingDialog.dismiss();
        // Every payment path reads bisId, so it is stored before the balance fetch that leads to
        // the pay dialog.
        bisId = model.bisid;
        initImStatusListener();

    }

    private IWXAPI wxApi;

    /**
     * Asks the server to sign a WeChat order for amount. Only the signing is handled here; the
     * payment outcome arrives later as a BaseResp in onEvent.
     */
    private void payByWechat(String amount) {
        session.fetchWxSign(buildPayRequest(amount), new ResultCallback<WxSignResp>() {
            @Override
            public void onSuccess(WxSignResp wxSign) {
                handleWxSign(wxSign);
            }

            @Override
            public void onFailure(Throwable e) {
                payMoneyDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        });
    }

    private void handleWxSign(WxSignResp wxSignResp) {
        payMoneyDialog.dismiss();
        // A false result from sendReq only adds the toast; the waiting dialog is shown either way.
        boolean result = wxApi.sendReq(AppHelper.buildPayRequest(wxSignResp));
        showWaitingWechatDialog();
        if (!result) {
            showToast("支付失败！");
        }
    }

    private void showWaitingWechatDialog() {
        // Skips the dialog once the activity is destroyed. Otherwise the dialog closes itself
        // after 2000 ms through a Handler post, whether or not WeChat opened.
        if (!isDestroyed()) {
            final LoadingDialog waitingDialog = new LoadingDialog(this);
            waitingDialog.show();
            waitingDialog.setMessage("正在打开微信...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingDialog.dismiss();
                }
            }, 2000L);
        }
    }

    /**
     * Resets payType to 1 and routes each row click: close, WeChat, Alipay, or the balance row.
     * When isBalanceEnough is true, the balance row switches between the pay-method rows and the
     * password pane; otherwise it only shows a toast.
     */
    private void showPayDialog(final String amount, String balance, String desc, final boolean isEnoughMoney, final boolean isBalanceEnough) {
        payType = 1;

        payMoneyDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, desc, amount, balance,
                new PayMoneyDialog.PayClickListener() {
                    @Override
                    public void onPayClick(View view) {
                        switch (view.getId()) {
                            case R.id.fl_close:
                                //关闭
                                payMoneyDialog.dismiss();
                                break;
                            case R.id.ll_wx_pay:
                                //微信支付
                                payType = 2;
                                payByWechat(amount);
                                break;
                            case R.id.ll_ali_pay_type:
                                //支付宝
                                payType = 1;
                                payByAlipay(amount);
                                break;
                            case R.id.ll_balance:
                                if (isBalanceEnough) {
                                    //余额支付
                                    if (balancePayMode) {
                                        balancePayMode = false;
                                        hiddenKeyBords(view);
                                        payMoneyDialog.mGPassView.clearPassword();
                                        payMoneyDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                        payMoneyDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                        payMoneyDialog.mLine.setVisibility(View.VISIBLE);
                                        payMoneyDialog.mLlPass.setVisibility(View.GONE);
                                    } else {
                                        balancePayMode = true;
                                        payMoneyDialog.mLlAliPay.setVisibility(View.GONE);
                                        payMoneyDialog.mLlWXPay.setVisibility(View.GONE);
                                        payMoneyDialog.mLine.setVisibility(View.GONE);
                                        payMoneyDialog.mLlPass.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    showToast("余额不足");
                                }
                                break;
                        }
                    }
                },
                new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String s) {

                    }

                    @Override
                    public void onInputFinish(String psw) {
                        // Only a complete six-digit entry starts the balance payment. On failure,
                        // payByBalance clears the grid so the user can type again.
                        if (psw.length() == 6) {
                            payByBalance(psw);
                        }
                    }
                });
        DialogUtils.showPayDialog(payMoneyDialog);
    }

    /**
     * With the toggle on, the offset is totalMoney times discountRate, converted at 10 coins per
     * yuan and capped by the coins held. For example, a total of 100 and a rate of 0.2 give ￥20
     * and 200 coins; if only 150 coins are held, this becomes 150 coins and ￥15.
     */
    private void updateContributeView(boolean isChecked) {
        if (isChecked) {
            //可以使用贡献币
            contributeMoney = totalMoney * discountRate;
            // The cast truncates: ￥12.35 becomes 123 coins, while contributeMoney keeps ￥12.35.
            contributePoints = (int) (contributeMoney * 10);
            if (contributePoints > point) {
                // The yuan deduction and the coins offered are both capped by the coins held.
                contributePoints = point;
                // 0.1 yuan per coin is the inverse of the factor of 10 used above.
                contributeMoney = point * 0.1;
                mTvAllContriCnt.setText("共" + point + "贡献币，可用" + point + "，抵￥" + (String.format("%.2f", contributeMoney)));
            } else {
                mTvAllContriCnt.setText("共" + point + "贡献币，可用" + contributePoints + "，抵￥" + (String.format("%.2f", contributeMoney)));
            }
            mTvContriCnt.setText("-￥" + (String.format("%.2f", contributeMoney)));
        } else {
            // handleBalance subtracts contributeMoney from the total, so zeroing it here takes the
            // offset out of the amount to pay.
            contributeMoney = 0d;
            mTvAllContriCnt.setText("共" + point + "贡献币，可用0");
            mTvContriCnt.setText("-￥0.00");
        }
    }

    //支付宝支付
    Handler payHandler = new Handler() {
        // Created together with the activity, so it handles messages on the main thread.
        // handleAliSign sends the Alipay result here from its worker thread as what 16, the only
        // what value handled.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    // 支付宝支付结果
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //确认付款
                        api.getAliCallBack(session.getUserId(), payResult).map(new ApiClient.ResultExtractor<>())
                                .compose(new ApiClient.SchedulerTransformer<>())
                                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                                    // If the server cannot confirm the payment, the pay dialog
                                    // closes and showPayFailDialog shows a dialog with a single
                                    // dismiss button.
                                    @Override
                                    public void onFailure(Throwable e) {
                                        payMoneyDialog.dismiss();
                                        showPayFailDialog();
                                    }

                                    @Override
                                    public void onSuccess(Object model) {
                                        // Only a confirmed server callback posts the update event
                                        // and closes the form.
                                        payMoneyDialog.dismiss();
                                        postUpdateActEvent();
                                        finish();
                                    }
                                }));

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        // Any status other than these two is ignored.
                        ToastUtils.showToast(instance, "请确认安装了支付宝客户端再来支付");
                    }
                    break;
            }
        }
    };

    /**
     * Signs the order on the server and passes the signature to handleAliSign. A signing failure
     * shows an error but leaves the pay dialog open.
     */
    private void payByAlipay(String amount) {
        api.getAliSign(session.getUserId(), buildPayRequest(amount)).map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onSuccess(AliSignResp model) {
                        handleAliSign(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * PayTask.pay returns its result string synchronously, so it runs on a new thread. The result
     * reaches the views only through payHandler, because run executes off the main thread.
     */
    private void handleAliSign(final AliSignResp model) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SignUpActivity.this);
                String result = alipay.pay(model.sign, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 16;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shared by the Alipay and WeChat paths, so both carry the same order id, amount and coin
     * count. The amount is the string already formatted by handleBalance, and type 10 is the same
     * type that payByBalance and loadDiscountRules send.
     */
    private AliSignBean buildPayRequest(String amount) {
        AliSignBean signReq = new AliSignBean();
        signReq.type = 10;
        signReq.bisid = bisId;
        signReq.amount = amount;
        signReq.subject = "活动报名";
        signReq.point = contributePoints;
        return signReq;
    }

    /**
     * Pays from the wallet using the six-digit password. On failure the grid is cleared and the
     * dialog stays open for another try; on success the update event is posted and the activity
     * finishes.
     */
    private void payByBalance(String pwd) {
        CreateRedPackResp request = new CreateRedPackResp();
        request.type = 10;
        request.bisid = bisId;
        request.pwd = pwd;
        request.point = contributePoints;
        api.sendRedPackByBalance(session.getUserId(), request).map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("tag", "商品购买失败");
                        payMoneyDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object model) {
                        Log.e("tag", "商品购买成功");
                        payMoneyDialog.dismiss();
                        postUpdateActEvent();
                        finish();
                    }
                }));
    }

    /**
     * Sets the title and wires the click listeners first, then builds the province list and popup,
     * and then fills the form from activityModel. The listeners must come first because
     * setOnClickListener makes a view clickable, and unregisterCloseDialogReceiver may then switch
     * the adult buttons off.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("活动报名");

        mFlBack.setOnClickListener(this);
        mBtnAdultReduce.setOnClickListener(this);
        mBtnAdultAdd.setOnClickListener(this);
        mBtnChildReduce.setOnClickListener(this);
        mBtnChildAdd.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mIvProv.setOnClickListener(this);
        mTgbBtn.setOnCheckedChangeListener(this);

        readScreenSize();

        unregisterCloseDialogReceiver();

        // The coin toggle gets its listener last, after the initial totals exist, so each flip
        // only recomputes the offset.
        mTgbContriBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateContributeView(isChecked);
            }
        });
    }

    /**
     * Builds one unchecked GiftBean for each entry of provinceNames and marks index 13 as checked,
     * so provinceNames must hold at least 14 entries. The popup is built from this list
     * immediately afterwards.
     */
    private void readScreenSize() {
        // init gift list
        giftList = new ArrayList<>();
        for (int i = 0; i < provinceNames.length; ++i) {
            GiftBean giftBean = new GiftBean();
            giftBean.checked = 0;
            giftBean.name = provinceNames[i];
            giftList.add(giftBean);
        }
        giftList.get(13).checked = 1;
        registerCloseDialogReceiver();
    }

    /**
     * Picking row i copies that entry's name into mTvProv, and on submit that text is put in front
     * of the plate number.
     */
    private void registerCloseDialogReceiver() {
        giftPopup = new ProvincePopupWindow(this, screenWidth, giftList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTvProv.setText(""+giftList.get(i).name);
            }
        });
    }

    /**
     * Fills the form from activityModel: the phone from the session profile, the child row only
     * when childlimit is positive, and either the child fee or the free label.
     */
    private void unregisterCloseDialogReceiver() {
        mEtPhone.setText(session.getSecret().profile.phone);
        if(activityModel.childlimit > 0) {
            mLlChild.setVisibility(View.VISIBLE);
        } else {
            mLlChild.setVisibility(View.GONE);
        }

        if(activityModel.childfee > 0) {
            mTvChildMongy.setText("￥" + String.format("%.2f", activityModel.childfee));
            mTvChildMongy.setVisibility(View.VISIBLE);
            mTvMoneyTip.setText("元/人");
        } else {
            mTvMoneyTip.setText("免费");
            mTvChildMongy.setVisibility(View.INVISIBLE);
        }

        // Without partnerlimit the adult buttons stop responding, which keeps the count at 1. This
        // has to run after setOnClickListener, which would otherwise make them clickable again.
        if(activityModel.partnerlimit > 0) {
            mBtnAdultReduce.setClickable(true);
            mBtnAdultAdd.setClickable(true);
            mTvFamily.setText("允许携带家属");
        } else {
            mBtnAdultReduce.setClickable(false);
            mBtnAdultAdd.setClickable(false);
            mTvFamily.setText("不允许携带家属");
        }

        // Shows adultfee as the adult unit price; updateTotalMoney(1, 0) then sets the starting
        // total for one adult and no children.
        totalMoney = activityModel.adultfee;
        mTvAdultMongy.setText("￥" + String.format("%.2f", totalMoney));
        updateTotalMoney(1, 0);

    }

    /**
     * activityModel must be read before clearSemiTransparentStatusBar, which reads its fees, and
     * before loadDiscountRules, which needs its actid. The EventBus registration here is paired
     * with the unregister in onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        loadingDialog = new LoadingDialog(this);
        clubId = getIntent().getStringExtra("clubId");
        activityModel = (ActivityModel) getIntent().getSerializableExtra("model");
        clearSemiTransparentStatusBar();
        loadDiscountRules();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_up;
    }


    /**
     * Fetches the wallet balance for the pay dialog. On failure the loading dialog just closes,
     * and no pay dialog appears.
     */
    private void initImStatusListener() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp balance) {
                handleBalance(balance);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Parses the amount back from mTvAllMoney and subtracts the coin offset; for example,
     * "￥120.00" with ￥15 off gives 105.00. With enough balance and a password set, the dialog
     * opens with balance payment available. With enough balance but no password, the user is sent
     * to set one (request 1024) instead of paying. With too little balance, the dialog opens and
     * the balance row only shows a toast.
     */
    private void handleBalance(BalanceResp balance) {
        loadingDialog.dismiss();
        double toPay = Double.parseDouble(mTvAllMoney.getText().toString().replace("￥","").trim()) - contributeMoney;
        if (balance.balance - toPay >= 0) {
            if (balance.haspaypass) {
                showPayDialog(String.format("%.2f", toPay), String.format("%.2f ", balance.balance), "活动报名", true, true);
            } else {
                //设置支付密码
                Intent intent = new Intent(this, SetPayPassOrAliActivity.class);
                intent.putExtra("tag", "pass");
                startActivityForResult(intent, 1024);
            }
        } else {
            showPayDialog(String.format("%.2f", toPay), String.format("%.2f ", balance.balance), "活动报名", false, false);
        }

    }

    /**
     * Only mTgbBtn reports here. The plate row is visible only while it is on, and submit reads
     * the plate only in that state.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            mLlCar.setVisibility(View.VISIBLE);
        } else {
            mLlCar.setVisibility(View.GONE);
        }
    }

    /**
     * Both counts are parsed from their texts on every click, including back, so those texts must
     * always hold integers. Adults stay within 1 to 99 and children within 0 to 99: reduce needs
     * at least 2 adults or 1 child, and add needs the count to be at most 98.
     */
    @Override
    public void onClick(View v) {
        int adultCnt = Integer.parseInt(mTvAdultCount.getText().toString());
        int childCnt = Integer.parseInt(mTvChildCount.getText().toString());
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_adult_reduce:
                if (adultCnt >= 2) {
                    adultCnt--;
                    mTvAdultCount.setText(""+adultCnt);
                    updateTotalMoney(adultCnt, childCnt);
                }
                break;
            case R.id.btn_adult_add:
                if (adultCnt <= 98) {
                    adultCnt++;
                    mTvAdultCount.setText(""+adultCnt);
                    updateTotalMoney(adultCnt, childCnt);
                }
                break;
            case R.id.btn_child_reduce:
                if (childCnt >= 1) {
                    childCnt--;
                    mTvChildCount.setText(""+childCnt);
                    updateTotalMoney(adultCnt, childCnt);
                }
                break;
            case R.id.btn_child_add:
                if (childCnt <= 98) {
                    childCnt++;
                    mTvChildCount.setText(""+childCnt);
                    updateTotalMoney(adultCnt, childCnt);
                }
                break;
            case R.id.iv_province:
                giftPopup.showAtLocation((View) findViewById(R.id.sign_up_layout),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_sign_action:
                //to sign up
                String name = mEtName.getText().toString();
                String phone = mEtPhone.getText().toString();
                // Name, phone and phone format are checked in that order. The first failure shows
                // a toast and returns, so no order is created.
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写联系方式");
                    return;
                }
                if (!DialogUtils.isValidPhone(phone)) {
                    showToast("请输入正确格式的联系方式");
                    return;
                }
                ActivityStep actStep = new ActivityStep();
                // A plate is sent only while the car toggle is on, built from the chosen province
                // text followed by the typed number.
                if (mTgbBtn.isChecked()) {
                    String carPlate = mEtCarPlate.getText().toString();
                    if (TextUtils.isEmpty(carPlate)) {
                        showToast("请输入车牌号");
                        return;
                    }
                    actStep.plate = mTvProv.getText().toString() + carPlate;
                }
                actStep.actid = activityModel.actid;
                // When partners are not allowed, the counts are fixed at 1 adult and 0 children,
                // whatever the texts say.
                if (activityModel.partnerlimit > 0) {
                    actStep.adultcnt = Integer.parseInt(mTvAdultCount.getText().toString());
                    actStep.childcnt = Integer.parseInt(mTvChildCount.getText().toString());
                } else {
                    actStep.adultcnt = 1;
                    actStep.childcnt = 0;
                }
                actStep.phone = phone;
                actStep.realname = name;
                actStep.userid = session.getUserId();
                actStep.type = 1;

                submitSignUp(actStep);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the register call in initData, so the activity stops receiving events once
        // it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives BaseResp objects posted on the EventBus. ERR_OK posts the update and closes the
     * form, a user cancel is silent, and any other code shows a toast.
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            postUpdateActEvent();
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付失败");
        }
    }

    /**
     * Posted on the default EventBus after a successful payment on the Alipay, balance and WeChat
     * paths.
     */
    private void postUpdateActEvent(){
        ActivityEvent event = new ActivityEvent();
        event.type = ActivityEvent.ActionType.UPDATE_ACT;
        EventBus.getDefault().post(event);
    }

    /**
     * The btn_sure button only dismisses the dialog; the activity stays open for another attempt.
     */
    private void showPayFailDialog(){
        redPayFailDialog = new RedPayFaildDialog(this, R.style.MyDialogStyle,
                new RedPayFaildDialog.ClickListener() {
                    @Override
                    public void onSureClick(View v) {
                        switch (v.getId()){
                            case R.id.btn_sure:
                                redPayFailDialog.dismiss();
                                break;
                        }
                    }
                });
        DialogUtils.showConfirmDialog(redPayFailDialog);
    }

    /**
     * Requests the coin rules for this event, sending actid as bisid with type 10. A failure only
     * shows an error, which leaves discountRate and point at 0, so no coins can be used.
     */
    private void loadDiscountRules() {
        GetRulesReq req = new GetRulesReq();
        req.type = 10;
        req.bisid = activityModel.actid;
        api.getAvaliableContribute(session.getUserId(), req)
                .map(new ApiClient.ResultExtractor<DiscountRulesResp>())
                .compose(new ApiClient.SchedulerTransformer<DiscountRulesResp>())
                .subscribe(new CallbackSubscriber<DiscountRulesResp>(new ResultCallback<DiscountRulesResp>() {
                    @Override
                    public void onSuccess(DiscountRulesResp model) {
                        handleDiscountRules(model);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void handleDiscountRules(DiscountRulesResp rules) {
        applyDiscountRules(rules);
    }
}
