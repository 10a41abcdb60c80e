/*
 * Screen for buying tickets for one venue. initData wires the listeners, then loads the venue's
 * product details by the place ID from the intent and shows them as a selectable list with the
 * first item preselected. The count buttons and item taps recompute the total shown in two labels.
 * Pressing pay creates an order from the chosen item and count, fetches the user's balance and
 * opens a dialog offering Alipay, WeChat Pay or balance with a six-digit password. Every
 * successful payment posts a CarEvent, opens ETicketActivity and finishes; WeChat results arrive
 * as BaseResp events over EventBus, Alipay results through payHandler.
 */
package com.meltadex.ucar.ui.karting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.OffLineServerDetailResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.AppointServerReq;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OffLineProduct;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.OrderTicketAdapter;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderTicketActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IWXAPIEventHandler {

    /**
     * Item currently checked in the list. It is null until the venue data has loaded, and while it
     * is null, pay clicks and price updates do nothing.
     */
    private GoodsDetailBean selectedGoods;
    /**
     * Set to 1 when the pay dialog opens or the Alipay row is tapped, and to 2 when the WeChat row
     * is tapped.
     */
    private int payType = 1;
    /**
     * True while the balance-password panel replaces the Alipay and WeChat rows in the pay dialog.
     * Each tap on the balance row flips it.
     */
    private boolean passPanelShown = false;
    /**
     * Created in initData and used by payByWechat to send the signed pay request to the WeChat
     * app.
     */
    private IWXAPI wxApi;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.list_view)
    MyListView mListView;
    @BindView(R.id.tv_server_name)
    TextView mTvServerName;
    @BindView(R.id.tv_server_address)
    TextView mTvAddress;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.btn_reduce)
    Button mBtnReduce;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.tv_all_money)
    TextView mTvALlMoney;
    @BindView(R.id.add_info)
    TextView mTvAddInfo;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_pay)
    TextView mTvPay;

    /**
     * Count times the selected item's price, recomputed by registerCloseDialogReceiver.
     * isMainProcess compares it with the balance and formats it as the amount to pay.
     */
    private Double totalPrice;

    private OrderTicketAdapter adapter;
    /**
     * Flat list of the details of all products of the venue. It is passed to the adapter, and
     * after items change the code calls notifyDataSetChanged.
     */
    private List<GoodsDetailBean> goodsList;
    /**
     * Taken from the "placeid" intent extra, 0 if absent, and sent as a string to
     * getOffLineDetail.
     */
    private int placeId;

    private LoadingDialog loadingDialog;
    private PayMoneyDialog payDialog;
    /**
     * Trade number of the created order. It is reused as bisid in the balance, Alipay and WeChat
     * requests, so payment depends on buyTicket having succeeded first.
     */
    private String tradeNo;

    private RedPayFaildDialog redPayFailDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering on EventBus lets onEvent receive WeChat results; onDestroy unregisters.
        applyStatusBarColor();
        EventBus.getDefault().register(this);

        placeId = getIntent().getIntExtra("placeid", 0);

        // Creates goodsList, the listeners and the loading dialog. This must happen before the
        // detail request below, whose callback fills goodsList.
        readScreenSize();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_karting_order_ticket;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_reduce:
                // The count is parsed back from its own label. Reduce stops at 1 and add stops at
                // 100, then the total is recomputed; e.g. count 3 at price 25.0 gives 75.00.
                int count1 = Integer.parseInt(mTvCount.getText().toString().trim());
                if (count1 > 1)
                    count1--;
                mTvCount.setText("" + count1);
                registerCloseDialogReceiver();
                break;
            case R.id.btn_add:
                int count2 = Integer.parseInt(mTvCount.getText().toString().trim());
                if (count2 < 100)
                    count2++;
                mTvCount.setText("" + count2);
                registerCloseDialogReceiver();
                break;
            case R.id.tv_pay:
                if (selectedGoods == null)
                    break;
                // Only the chosen detail ID and the count are sent, carried by a fresh
                // GoodsDetailBean as the single suborder.
                AppointServerReq appointServerReq = new AppointServerReq();
                List<GoodsDetailBean> suborders = new ArrayList<>();
                GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
                goodsDetailBean.count = Integer.parseInt(mTvCount.getText().toString().trim());
                goodsDetailBean.detailid = selectedGoods.detailid;
                suborders.add(goodsDetailBean);
                appointServerReq.suborders = suborders;
                buyTicket(appointServerReq);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BaseResp msg) {
        if (msg.errCode == BaseResp.ErrCode.ERR_OK) {
            postRefreshEvent();
            Intent intent = new Intent(this, ETicketActivity.class);
            startActivity(intent);
            finish();
        } else if (msg.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            showToast("支付失败");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item is unchecked first so that only the tapped one ends with checked = 1. The
        // total is then recomputed for the new price and the list redrawn.
        initImStatusListener();
        selectedGoods = goodsList.get(position);
        selectedGoods.checked = 1;
        registerCloseDialogReceiver();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * The venue name fills both the title and the name label.
     */
    private void showServerDetail(OffLineServerDetailResp resp) {
        mTvTitle.setText(resp.maninfo.name);
        mTvServerName.setText(resp.maninfo.name);
        mTvAddress.setText(resp.maninfo.address);
        List<GoodsDetailBean> tempGoodsDetails = new ArrayList<>();
        // The details of every product are flattened into one list, so list positions index
        // goodsList directly in onItemClick.
        for (OffLineProduct offLineProduct : resp.prodlist) {
            tempGoodsDetails.addAll(offLineProduct.details);
        }

        goodsList.addAll(tempGoodsDetails);
        // The first detail is preselected before the total is computed, because the total
        // calculation returns early while selectedGoods is null.
        goodsList.get(0).checked = 1;
        selectedGoods = goodsList.get(0);
        registerCloseDialogReceiver();
        // Creates the adapter on the first load and only refreshes it afterwards.
        unregisterCloseDialogReceiver();
    }

    private void buyTicket(AppointServerReq req) {
        // The loading dialog stays up through the balance fetch in isMainProcess, whose callbacks
        // dismiss it.
        loadingDialog.show();
        loadingDialog.setMessage("正在购买");
        api.buyKartingTicket(session.getUserId(), req)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onSuccess(CreateOrderResp respf) {
                        tradeNo = respf.trade_no;
                        // A non-positive total or an empty or missing trade number is treated as a
                        // failed order, and no payment step follows.
                        if (respf.totalcost <= 0 || tradeNo == null || tradeNo.length() <= 0) {
                            showToast("下单失败！");
                            return;
                        }
                        // Fetches the balance and then picks which pay dialog or screen to show.
                        isMainProcess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * 微信支付
     */
    private void payByWechat(String strMoney) {

        // Gets server-signed WeChat parameters for the current trade, closes the pay dialog, hands
        // the request to the WeChat app and shows a short notice. A false return from sendReq
        // means the request did not go out, and a toast is shown.
        session.fetchWxSign(buildPayBean(strMoney), new ResultCallback<WxSignResp>() {
            @Override
            public void onSuccess(WxSignResp wxSignResp) {
                payDialog.dismiss();
                boolean sendReq = wxApi.sendReq(AppHelper.buildPayRequest(wxSignResp));
                showWxOpeningDialog();
                if (!sendReq) showToast("支付失败！");
            }

            @Override
            public void onFailure(Throwable e) {
                payDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        });
    }

    /**
     * setPayPassword decides what a tap on the balance row does: toggle the password panel, or
     * only show a toast. isMainProcess passes true for both flags or false for both.
     */
    private void showPayDialog(String money, String remain, String servicename, boolean sufficient, boolean setPayPassword) {
        final String strMoney = money;
        payType = 1;
        payDialog = new PayMoneyDialog(this, R.style.MyDialogStyle,
                servicename,
                strMoney,
                remain,
                new PayMoneyDialog.PayClickListener() {
                    @Override
                    public void onPayClick(View view) {
                        switch (view.getId()) {
                            case R.id.fl_close:
                                payDialog.dismiss();
                                break;
                            case R.id.ll_ali_pay_type:
                                payType = 1;
                                payByAlipay(strMoney);
                                break;
                            case R.id.ll_wx_pay:
                                payType = 2;
                                payByWechat(strMoney);
                                break;
                            case R.id.ll_balance:
                                //切换密码输入框
                                if (setPayPassword) {
                                    // Hiding the panel also hides the keyboard and clears any
                                    // typed digits, so reopening starts from an empty password.
                                    if (passPanelShown) {
                                        passPanelShown = false;
                                        hiddenKeyBords(view);
                                        payDialog.mGPassView.clearPassword();
                                        payDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                        payDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                        payDialog.mLine.setVisibility(View.VISIBLE);
                                        payDialog.mLlPass.setVisibility(View.GONE);
                                    } else {
                                        passPanelShown = true;
                                        //显示密码输入框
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
                },
                new GridPasswordView.OnPasswordChangedListener() {
                    @Override
                    public void onTextChanged(String str) {
                    }

                    @Override
                    public void onInputFinish(String str) {
                        //余额支付
                        if (str.length() == 6) {
                            payByBalance(str);
                        }
                    }
                }
        );
        DialogUtils.showDialog(payDialog);
    }

    /**
     * Pays the current trade from the balance with the entered password, using the same type value
     * 2 and bisid as buildPayBean.
     */
    private void payByBalance(String str) {
        CreateRedPackResp createRedPackResp = new CreateRedPackResp();
        createRedPackResp.type = 2;
        createRedPackResp.bisid = tradeNo;
        createRedPackResp.pwd = str;
        api.sendRedPackByBalance(session.getUserId(), createRedPackResp)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback() {

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("tag", "商品购买失败");
                        // On failure the password field is cleared so the user can type it again;
                        // on success the shared completion path runs.
                        payDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(OrderTicketActivity.this, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        Log.e("tag", "商品购买成功");
                        payDialog.dismiss();
                        postRefreshEvent();
                        Intent intent = new Intent(OrderTicketActivity.this, ETicketActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }));
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(String strMoney) {
        // Gets a server-made Alipay order string for the current trade.
        api.getAliSign(session.getUserId(), buildPayBean(strMoney))
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onSuccess(final AliSignResp resp) {
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread. The raw result string goes to payHandler with what = 16, which
                        // brings it back to the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask pay = new PayTask(OrderTicketActivity.this);
                                String result = pay.pay(resp.sign, true);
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
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * Shared by the WeChat and Alipay signing calls. amount is the already formatted total, e.g.
     * 75.0 becomes "75.00", and subject is the selected item's title.
     */
    private AliSignBean buildPayBean(String strMoney) {
        AliSignBean aliSignBean = new AliSignBean();
        aliSignBean.type = 2;
        aliSignBean.bisid = tradeNo;
        aliSignBean.amount = strMoney;
        aliSignBean.subject = selectedGoods.title;
        return aliSignBean;
    }

    //支付宝支付处理
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A 9000 status is first confirmed to the server with the full PayResult.
                        // Only the server's success runs the completion path; the server's failure
                        // closes the pay dialog and shows the failure dialog.
                        api.getAliCallBack(session.getUserId(), payResult)
                                .map(new ApiClient.ResultExtractor())
                                .compose(new ApiClient.SchedulerTransformer())
                                .subscribe(new CallbackSubscriber<>(new ResultCallback() {

                                    @Override
                                    public void onFailure(Throwable e) {
                                        payDialog.dismiss();
                                        showRedPayFailedDialog();
                                        Log.e("tag", "支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        payDialog.dismiss();
                                        postRefreshEvent();
                                        Intent intent = new Intent(OrderTicketActivity.this, ETicketActivity.class);
                                        startActivity(intent);
                                        finish();
                                        Log.e("tag", "支付成功");
                                    }
                                }));
                    } else {
                        // Status 4000 shows a toast about installing the Alipay client. Any other
                        // status does nothing.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showToast(OrderTicketActivity.this, "请确认安装了支付宝客户端再来支付");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Requests the venue detail for placeId, with a fixed first argument "0", and hands the result
     * to showServerDetail.
     */
    private void clearSemiTransparentStatusBar() {
        api.getOffLineDetail("0", placeId + "")
                .map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<OffLineServerDetailResp>() {
                    @Override
                    public void onSuccess(OffLineServerDetailResp resp) {
                        showServerDetail(resp);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));

    }

    /**
     * Creates goodsList and the loading dialog and registers this activity as the click and
     * item-click listener. Callbacks that run later depend on these.
     */
    private void readScreenSize() {
        goodsList = new ArrayList<>();
        mFlBack.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mBtnReduce.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Stays a no-op until an item is selected.
     */
    private void registerCloseDialogReceiver() {
        if (selectedGoods == null)
            return;
        // Total equals count times price, e.g. 3 × 25.0 = 75.0. It is shown as "￥75.00 " and
        // "75.00 ", each with a trailing space from the format, and the item's addinfo text is
        // shown too.
        totalPrice = Integer.parseInt(mTvCount.getText().toString().trim()) * selectedGoods.price;
        mTvALlMoney.setText("￥" + String.format("%.2f ", totalPrice));
        mTvMoney.setText(String.format("%.2f ", totalPrice));
        mTvAddInfo.setText(selectedGoods.addinfo);
    }

    private void unregisterCloseDialogReceiver() {
        // The adapter is created and attached only once; later calls just refresh it.
        if (adapter == null) {
            adapter = new OrderTicketAdapter(this, goodsList);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    private void initImStatusListener() {
        // Clears checked on every item so that the next selection is the only checked one.
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).checked = 0;
        }
    }

    private void isMainProcess() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp balanceResp) {
                loadingDialog.dismiss();
                // A balance at least equal to the total with a pay password set opens the dialog
                // with balance payment enabled. Enough balance but no password opens
                // SetPayPassOrAliActivity with tag "pass" and request code 1024. A short balance
                // opens the dialog where the balance row only toasts; e.g. balance 50.00 against
                // total 75.00 takes this branch.
                if ((balanceResp.balance - totalPrice) >= 0) {
                    if (balanceResp.haspaypass) {
                        // The amount is formatted without a trailing space because it is passed on
                        // as the pay amount; the balance string is for display only.
                        showPayDialog(String.format("%.2f", totalPrice), String.format("%.2f ", balanceResp.balance), selectedGoods.title, true, true);
                    } else {
                        Intent intent = new Intent(OrderTicketActivity.this, SetPayPassOrAliActivity.class);
                        intent.putExtra("tag", "pass");
                        startActivityForResult(intent, 1024);
                    }
                } else {
                    showPayDialog(String.format("%.2f", totalPrice), String.format("%.2f ", balanceResp.balance), selectedGoods.title, false, false);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                loadingDialog.dismiss();
            }
        });
    }

    private void showWxOpeningDialog() {
        // Skipped once the activity is destroyed. A separate local LoadingDialog is shown and then
        // dismissed 2000 ms later by a Handler on the calling thread's looper.
        if (!isDestroyed()) {
            LoadingDialog loadingDialog = new LoadingDialog(this);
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

    /**
     * Posts a GOODS_DETAIL CarEvent on EventBus just before each successful payment moves on to
     * ETicketActivity.
     */
    private void postRefreshEvent() {
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.GOODS_DETAIL;
        EventBus.getDefault().post(carEvent);
    }

    /**
     * Shown when the server rejects the Alipay confirmation. Its confirm button only dismisses it.
     */
    private void showRedPayFailedDialog() {
        redPayFailDialog = new RedPayFaildDialog(this,
                R.style.MyDialogStyle,
                new RedPayFaildDialog.ClickListener() {
                    @Override
                    public void onSureClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_sure:
                                redPayFailDialog.dismiss();
                                break;
                        }
                    }
                }
        );
        DialogUtils.showNoticeDialog(redPayFailDialog);
    }
}
