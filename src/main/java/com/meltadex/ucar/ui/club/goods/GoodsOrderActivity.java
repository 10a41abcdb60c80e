/*
 * Shows one goods order for a club, collects a delivery address and note, creates the order on the
 * server, then takes payment by wallet balance, WeChat or Alipay, and opens PaySuccessActivity on
 * success. initData wires the clicks, picks the default car, fills the goods section from the
 * intent extras "data" and "count", and loads the latest address; the order button stays dimmed
 * and unclickable until an address is shown. Pressing it calls createOrder, which stores the
 * returned trade number in bisId before isMainProcess fetches the balance and opens the pay
 * dialog, so every payment request sends that bisId. Alipay results come back through payHandler,
 * WeChat results as an EventBus BaseResp event.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meltadex.ucar.http.protocal.ServerAddressHistoryResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.AddressConstants;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.autofittextview.AutofitTextView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;
    @BindView(R.id.tv_goods_desc)
    AutofitTextView mTvGoodsDesc;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.ll_add_contact)
    LinearLayout mLlAddContact;
    @BindView(R.id.ll_address_desc)
    LinearLayout mLlAddress;
    @BindView(R.id.fl_edit_contact)
    FrameLayout mFlEdit;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @BindView(R.id.tv_create_order)
    TextView mTvOrder;
    @BindView(R.id.tv_leave_msg)
    TextView mTvLeaveMsg;
    @BindView(R.id.et_leave_msg)
    EditText mEtLeaveMsg;

    /**
     * Quantity taken from the "count" extra, default 1; it is copied into goodsDetail.count and
     * multiplied into the displayed total.
     */
    private int goodsCount = 1;
    private PayMoneyDialog payDialog;
    /**
     * Read from the "data" extra; it is sent as the only sub-order, and its title becomes the
     * payment subject and the product name in the pay dialog.
     */
    private GoodsDetailBean goodsDetail;
    private double totalCost; //订单总价格
    /**
     * Trade number returned by createOrder; it must be set before any payment request, because the
     * balance, WeChat and Alipay requests all send it as bisid.
     */
    private String bisId;//业务id
    private String clubId; //俱乐部id
    private IWXAPI wxApi;
    /**
     * Records whether the balance row has swapped the other pay options for the password grid;
     * each balance click flips it.
     */
    private boolean passwordPanelShown=false;
    private RedPayFaildDialog redPayFailDialog;
    /**
     * Address sent with the order; null until the address history or the address screen supplies
     * one.
     */
    private AddressBean selectedAddress;//获取到的最近一次的收货地址
    private List<CarInfor> carInfoList;
    private CarInfor selectedCarInfo;
    private int payType = 1;
    private LoadingDialog loadingDialog;

    /**
     * Switches the contact area between the filled address and the add-contact prompt, and makes
     * the order button clickable only when an address is given; alpha 255 draws the button fully
     * opaque and 125 gives the dimmed look.
     */
    private void showAddress(AddressBean selectedAddress) {
        if (selectedAddress != null) {   //选中了地址
            mLlAddress.setVisibility(View.VISIBLE);
            mLlAddContact.setVisibility(View.GONE);
            mTvContactName.setText(selectedAddress.name);
            mTvPhone.setText(selectedAddress.phone);
            mTvOrder.getBackground().setAlpha(255);
            mTvOrder.setClickable(true);
            // A null province, city or street is dropped rather than printed as the text null, so
            // with no province, city X and street Y the label reads XY.
            String p = selectedAddress.province != null ? selectedAddress.province : "";
            String c = selectedAddress.city != null ? selectedAddress.city : "";
            String a = selectedAddress.address != null ? selectedAddress.address : "";
            mTvAddress.setText(p + c + a);
        } else {
            //未选中地址
            mTvOrder.getBackground().setAlpha(125);
            mTvOrder.setClickable(false);
            mLlAddContact.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog and posts the order with the user id and clubId; on success the
     * dialog stays up until isMainProcess's balance call returns, while on failure it is dismissed
     * here.
     */
    private void createOrder(OrderGoodsReq orderGoodsReq) {
        loadingDialog.show();
        loadingDialog.setLoadingText("订单生产中...");
        api.createGoodsOrder(session.getUserId(), clubId, orderGoodsReq).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onSuccess(CreateOrderResp createOrderResp) {
                        // bisId must be stored before isMainProcess runs, because the pay dialog's
                        // handlers build every payment request from it.
                        bisId = createOrderResp.trade_no;
                        totalCost = createOrderResp.totalcost;
                        isMainProcess();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Asks the server for a WeChat signature for this order and, if the WeChat app is installed
     * and supports the API, sends the pay request; the outcome arrives later as a BaseResp event
     * handled in onEvent. If WeChat is missing or unsupported, the dialog just closes with no
     * message.
     */
    private void requestWxPay(final String amount) {
        AliSignBean aliSignBean = buildAliSignBean(amount);
        session.fetchWxSign(aliSignBean, new ResultCallback<WxSignResp>() {
            @Override
            public void onSuccess(WxSignResp wxSignResp) {
                // The pay dialog closes as soon as the signature arrives, before the WeChat app is
                // checked.
                payDialog.dismiss();
                if (wxApi.isWXAppInstalled()
                        && wxApi.isWXAppSupportAPI()) {
                    boolean hasSend = wxApi.sendReq(AppHelper.buildPayRequest(wxSignResp));
                    // The opening tip appears even when sendReq returned false; in that case the
                    // failure toast follows it.
                    showWxOpeningTip();
                    if (!hasSend) {
                        showToast("支付失败！");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                payDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(GoodsOrderActivity.this, throwable, null);
            }
        });
    }

    /**
     * Builds the pay dialog; payMoney and balance arrive as two-decimal strings, and payMoney is
     * passed unchanged as the amount for the WeChat and Alipay requests. payType is reset to 1 on
     * each build.
     */
    private void showPayDialog(final String payMoney, final String balance, String productName, final boolean haspaypass, final boolean hasEnoughBalance) {
        payType = 1;
        payDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, productName, payMoney, balance, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View view) {
                // Close, WeChat and Alipay act at once; the balance row never pays directly, it
                // only reveals the password grid, and that grid's onInputFinish makes the payment.
                switch (view.getId()) {
                    case R.id.fl_close:
                        payDialog.dismiss();
                        break;
                    case R.id.ll_wx_pay:
                        payType = 2;
                        requestWxPay(payMoney);
                        break;
                    case R.id.ll_ali_pay_type:
                        payType = 1;
                        payByAlipay(payMoney);
                        break;
                    case R.id.ll_balance:
                        // The password panel opens only when hasEnoughBalance is true; otherwise
                        // the row just shows the insufficient-balance toast.
                        if (hasEnoughBalance) {
                            if (passwordPanelShown) {
                                passwordPanelShown = false;
                                // Closing the panel also hides the keyboard and clears the typed
                                // digits, so a half-entered password is not kept.
                                hiddenKeyBords(view);
                                payDialog.mGPassView.clearPassword();
                                payDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                payDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                payDialog.mLine.setVisibility(View.VISIBLE);
                                payDialog.mLlPass.setVisibility(View.GONE);
                            } else {
                                passwordPanelShown = true;
                                payDialog.mLlAliPay.setVisibility(View.GONE);
                                payDialog.mLlWXPay.setVisibility(View.GONE);
                                payDialog.mLine.setVisibility(View.GONE);
                                payDialog.mLlPass.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast("余额不足");
                        }
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                // Only a full six-character entry starts a balance payment; any other length is
                // ignored.
                if (psw.length() == 6) {
                    payByBalance(psw);
                }
            }

            @Override
            public void onTextChanged(String str) {

            }
        });
        DialogUtils.showInputDialog(payDialog);
    }

    /**
     * Pays the created order from the wallet with the entered password, sending type 2 with bisId,
     * the same pair buildAliSignBean sends for the other channels.
     */
    private void payByBalance(String psw) {
        CreateRedPackResp createRedPackResp = new CreateRedPackResp();
        createRedPackResp.type = 2;
        createRedPackResp.bisid = bisId;
        createRedPackResp.pwd = psw;
        api.sendRedPackByBalance(session.getUserId(), createRedPackResp).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        Log.e("tag", "商品购买失败");
                        // On failure the grid is cleared so the user can retype the password
                        // without reopening the dialog.
                        payDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(GoodsOrderActivity.this, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        Log.e("tag", "商品购买成功");
                        payDialog.dismiss();
                        // Posts the GOODS_DETAIL event first, then opens PaySuccessActivity and
                        // finishes this screen.
                        clearSemiTransparentStatusBar();
                        Intent intent = new Intent();
                        intent.setClass(GoodsOrderActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    /**
     * Created with the activity on the main thread, so results that the worker thread in
     * payByAlipay posts here are handled on the UI thread; what 16 is the value both sides use.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16: {
                    // Status 9000 is only the client's report: the result is still sent to the
                    // server, and only the server's success opens the success screen, while a
                    // server failure shows the failure dialog.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //通知服务器支付结果
                        api.getAliCallBack(session.getUserId(), payResult)
                                .map(new ApiClient.ResultExtractor())
                                .compose(new ApiClient.SchedulerTransformer())
                                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        payDialog.dismiss();
                                        showRedPayFailDialog();
                                        Log.e("tag", "支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        payDialog.dismiss();
                                        clearSemiTransparentStatusBar();
                                        Intent intent=new Intent();
                                        intent.setClass(GoodsOrderActivity.this, PaySuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Log.e("tag", "支付成功");
                                    }
                                }));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showToast(GoodsOrderActivity.this, "请确认安装了支付宝客户端再来支付");
                    }
                    // Any status other than the two checked ends here with no message.
                    break;
                }
            }
        }
    };

    /**
     * Gets an Alipay order signature from the server, then runs PayTask.pay on a new thread, since
     * that call blocks until the Alipay flow ends; its result string goes to payHandler.
     */
    private void payByAlipay(String amount) {
        AliSignBean aliSignBean = buildAliSignBean(amount);
        api.getAliSign(session.getUserId(), aliSignBean)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onSuccess(final AliSignResp aliSignResp) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(GoodsOrderActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(aliSignResp.sign, true);

                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = 16;

                                payHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }
                }));

    }

    /**
     * Shared by the WeChat and Alipay requests, so both sign the same type, bisid, amount and
     * subject; bisId must already hold the created trade number.
     */
    private AliSignBean buildAliSignBean(String amout) {
        AliSignBean aliSignBean = new AliSignBean();
        aliSignBean.type = 2;
        aliSignBean.bisid = bisId;
        aliSignBean.amount = amout;
        aliSignBean.subject = goodsDetail.title;
        return aliSignBean;
    }


    /**
     * Copies the user's cars from the session and picks the first whose bid and sid equal the
     * session's default club car bid and sid; cars with a null bid or sid never match. If none
     * matches, selectedCarInfo stays null and the car series text keeps its layout value.
     */
    private void readScreenSize() {
        carInfoList = new ArrayList<>();
        carInfoList.addAll(session.getUserCarList());
        for (CarInfor car : carInfoList) {
            if (car.bid != null && car.sid != null && car.bid.equals(session.getDefaultClubCarBid()) &&
                    car.sid.equals(session.getDefaultClubCarSid())) {
                selectedCarInfo = car;
                break;
            }
        }
        if (selectedCarInfo != null) {
            mTvCarSeries.setText(selectedCarInfo.name);
        }
    }

    /**
     * Fills the goods section from the intent extras; nothing is set when "data" is absent. The
     * total is count times unit price, shown with two decimals: 3 items at 19.9 gives 59.70.
     */
    private void registerCloseDialogReceiver() {
        goodsDetail = (GoodsDetailBean) getIntent().getSerializableExtra("data");
        goodsCount = getIntent().getIntExtra("count", 1);
        if (goodsDetail != null) {
            // The count is written into the bean because that same bean is sent as the order's
            // sub-order.
            goodsDetail.count = goodsCount;
            mTvGoodsPrice.setText("￥" + goodsDetail.price);
            mTvGoodsDesc.setText(goodsDetail.getDesc(goodsDetail) + "   x" + goodsCount);
            double total = goodsCount * goodsDetail.price;
            // Locale.US keeps a dot as the decimal mark, which isMainProcess relies on when it
            // parses this text back with Double.parseDouble.
            mTvAllPrice.setText(String.format(Locale.US, "%.2f", total));
            mTvGoodsCount.setText("共" + goodsCount + "件商品");
            mTvGoodsName.setText(goodsDetail.title);
            Glide.with(this)
                    .load(DialogUtils.buildImageUrl(goodsDetail.coverresid, 320))
                    .fitCenter()
                    .placeholder(R.color.random_1)
                    .into(mIvGoods);
            // When addinfo is present it replaces the leave-message label text.
            if (goodsDetail.addinfo != null) {
                mTvLeaveMsg.setText(goodsDetail.addinfo);
            }
        }
    }

    /**
     * Requests the address history and shows its first entry as the selected address; a null
     * response or an empty list leaves the order button disabled and the add-contact prompt
     * visible, the same state showAddress(null) produces.
     */
    private void unregisterCloseDialogReceiver() {
        session.fetchAddressHistory(this,
                0,
                new ResultCallback<ServerAddressHistoryResp>() {
                    @Override
                    public void onSuccess(ServerAddressHistoryResp addressHistoryResp) {
                        if (addressHistoryResp != null && addressHistoryResp.address != null&&addressHistoryResp.address.size()>0){
                            selectedAddress = addressHistoryResp.address.get(0);
                            showAddress(addressHistoryResp.address.get(0));//将最近一次的地址显示到界面
                        } else {
                            mTvOrder.getBackground().setAlpha(125);
                            mTvOrder.setClickable(false);
                            mLlAddContact.setVisibility(View.VISIBLE);
                            mLlAddress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }
                }
        );
    }

    /**
     * Creates the shared loading dialog and registers this activity as the click listener for the
     * back, add-contact, edit-contact and order views; createOrder uses loadingDialog, so this
     * must run before any order is placed.
     */
    private void initImStatusListener() {
        loadingDialog=new LoadingDialog(this);
        mTvTitle.setText("订单");
        mFlBack.setOnClickListener(this);
        mLlAddContact.setOnClickListener(this);
        mFlEdit.setOnClickListener(this);
        mTvOrder.setOnClickListener(this);
    }

    /**
     * Runs after an order is created: it fetches the wallet balance and decides how to pay. The
     * amount comes from the displayed total text, not from totalCost. With a total of 59.70 and a
     * balance of 100, the dialog opens with balance enabled if a pay password exists, or the user
     * is sent to set one; with a balance of 50, the dialog opens with the balance option refused.
     */
    private void isMainProcess() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp balanceResp) {
                loadingDialog.dismiss();
                double money = Double.parseDouble(mTvAllPrice.getText().toString().trim());
                // An exactly equal balance counts as enough, since 59.70 - 59.70 = 0 passes.
                if (balanceResp.balance - money >= 0) {
                    if (balanceResp.haspaypass) {
                        showPayDialog(String.format("%.2f", money), String.format("%.2f ", balanceResp.balance), goodsDetail.title, true, true);
                    } else {
                        // No pay dialog opens in this branch; the user is sent to set a pay
                        // password instead.
                        Intent intent = new Intent(GoodsOrderActivity.this, SetPayPassOrAliActivity.class);
                        intent.putExtra("tag", "pass");
                        startActivity(intent);
                    }
                } else {
                    showPayDialog(String.format("%.2f", money), String.format("%.2f ", balanceResp.balance), goodsDetail.title, false, false);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed balance call only closes the loading dialog, with no message.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 显示微信加载对话框
     */
    private void showWxOpeningTip() {
        // Skipped once the activity is destroyed, because a dialog cannot be shown on a destroyed
        // activity; otherwise a separate loading dialog closes itself after 2000 ms.
        if (!GoodsOrderActivity.this.isDestroyed()) {
            final LoadingDialog dialog = new LoadingDialog(GoodsOrderActivity.this);
            dialog.show();
            dialog.setLoadingText("正在打开微信...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        }
    }

    /**
     * 显示支付失败返回对话框
     */
    private void showRedPayFailDialog() {
        // Only the sure button closes the dialog; each failure builds a new one and stores it in
        // the field.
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
        DialogUtils.showTipDialog(redPayFailDialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Paired with the unregister in onDestroy, so WeChat results posted as BaseResp events
        // reach onEvent while this screen exists.
        EventBus.getDefault().register(this);
        wxApi = session.getWxApi();
        initImStatusListener();
        // clubId must be read here, before any order is placed, because createOrder sends it with
        // the request.
        clubId = getIntent().getStringExtra("clubid");
        readScreenSize();
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    /**
     * 接收返回的收货地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 512 is the request code both address launches in onClick use; a null intent leaves the
        // current address unchanged, while an intent without "data" sets it to null and shows the
        // add prompt again.
        if (intent!=null&&requestCode == 512) {
            selectedAddress = (AddressBean) intent.getSerializableExtra("data");
            showAddress(selectedAddress);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_add_contact:
                intent.setClass(this, GoodsAddressActivity.class);
                intent.putExtra("tag", AddressConstants.ADD);
                intent.putExtra("resultcode", 512);
                startActivityForResult(intent,512);
                break;
            case R.id.fl_edit_contact:
                intent.setClass(this, GoodsAddressActivity.class);
                // Edit sends the current address as "data" to the address screen; both address
                // cases also pass 512 as the "resultcode" extra.
                bundle.putSerializable("data", selectedAddress);
                intent.putExtras(bundle);
                intent.putExtra("tag", AddressConstants.EDIT);
                intent.putExtra("resultcode", 512);
                startActivityForResult(intent, 512);
                break;
            case R.id.tv_create_order:
                // The order carries the note text, the selected address and a list that holds only
                // goodsDetail.
                OrderGoodsReq orderGoodsReq = new OrderGoodsReq();
                orderGoodsReq.note = mEtLeaveMsg.getText().toString();
                orderGoodsReq.addr = selectedAddress;
                List<GoodsDetailBean> suborders = new ArrayList<>();
                suborders.add(goodsDetail);
                orderGoodsReq.suborders = suborders;
                createOrder(orderGoodsReq);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData, so the finished activity stops receiving BaseResp
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        // Handles WeChat pay results: success posts the GOODS_DETAIL event and opens the success
        // screen, a user cancel is silent, and any other code shows a failure toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            clearSemiTransparentStatusBar();
            Intent intent = new Intent(GoodsOrderActivity.this, PaySuccessActivity.class);
            startActivity(intent);
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付失败");
        }
    }


    /**
     * Posts a CarEvent of type GOODS_DETAIL to EventBus subscribers; the balance, Alipay and
     * WeChat success paths all call it before opening PaySuccessActivity.
     */
    public void clearSemiTransparentStatusBar() {
        final CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.GOODS_DETAIL;
        EventBus.getDefault().post(carEvent);
    }

}
