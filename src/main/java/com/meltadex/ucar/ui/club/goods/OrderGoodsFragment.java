/*
 * Shows the current user's goods orders in a paged list and lets them pay for a listed order.
 * onCreateView inflates and binds once, registers on EventBus and loads page 0; load-more raises
 * pageIndex, loadOrders fetches that page and showOrders merges it into the adapter's list.
 * Tapping pay stores selectedOrder and selectedPosition, checkBalance and handleBalance choose how
 * the pay dialog opens, and showPayDialog routes to balance, WeChat or Alipay payment. Successful
 * payments end in onPaySuccess, reached from the balance and Alipay callbacks and from the
 * BaseResp event handler, all of which read the stored selection.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.GoodsOrderAdapter;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderGoodsFragment extends BaseFragment {
    /**
     * Cached across onCreateView calls so bindings, listeners and loaded orders survive when the
     * fragment's view is recreated.
     */
    private View rootView;

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Backing list shared by reference with the adapter, so it is only mutated in place, never
     * reassigned after initView.
     */
    private List<GoodsOrderListBean> orders;
    private GoodsOrderAdapter adapter;
    private View footerView;
    private TextView emptyTextView;

    private PayMoneyDialog payDialog;
    private RedPayFaildDialog redPayFailedDialog;

    private IWXAPI wxApi;
    /**
     * Set when a pay button is tapped and read later by handleBalance, payByBalance and
     * buildSignBean, so it must be set before any payment step runs.
     */
    private GoodsOrderListBean selectedOrder;
    private LoadingDialog loadingDialog;

    /**
     * Zero-based page number; page 0 means the fetched rows replace the list instead of being
     * appended.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Index into orders of the last tapped row; onPaySuccess and openGoodsDetail use it to find
     * the order to update or open.
     */
    private int selectedPosition = 0;
    /**
     * Set to 2 when WeChat is chosen and to 1 otherwise; reset to 1 each time the pay dialog
     * opens.
     */
    private int payType = 1;

    /**
     * Tracks whether the pay dialog currently shows the password panel instead of the payment
     * method rows.
     */
    private boolean passwordMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the first call inflates, registers and loads; registering inside this check keeps
        // EventBus from receiving a second registration, which it rejects with an exception.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
            ButterKnife.bind(this, rootView);

            EventBus.getDefault().register(this);
            wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
            initView();
            loadOrders();
        }

        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned for attachment again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        // Inflated with the recycler's parent only for layout params and not attached;
        // updateEmptyState adds it as an adapter footer when needed.
        footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        emptyTextView = (TextView) footerView.findViewById(R.id.tv_dev);
        // Pull-to-refresh is disabled and onRefresh is empty, so new pages arrive only through
        // load-more and reload.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onFailure steps it back so the next
                // load-more retries the same page.
                pageIndex++;
                loadOrders();
            }
        });
        orders = new ArrayList<>();
    }

    private void loadOrders() {
        // Responses pass through ResultExtractor and SchedulerTransformer before reaching the
        // callback, which then runs on the thread the transformer selects.
        api.getGoodsOrderList(appHelper.getUserId(), 0, pageIndex, pageSize)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<OrderGoodsListResp>() {
                    @Override
                    public void onFailure(Throwable ex) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), ex, null);
                        // The guard keeps the index from going below 0 when the initial page
                        // fails.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // Ends the load-more indicator so the list can request again.
                        mRecyclerView.completeLoadMore();
                    }

                    @Override
                    public void onSuccess(OrderGoodsListResp obj) {
                        handleOrders(obj);
                    }
                }));
    }

    private void showOrders(List<GoodsOrderListBean> list) {
        // A short page marks the end: with pageSize 10, a page of 7 rows turns load-more off,
        // while a full page of 10 leaves it on.
        if (list.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        if (pageIndex == 0) {
            orders.clear();
        }
        orders.addAll(list);
        // The adapter is created on the first successful load and reused afterwards;
        // updateEmptyState below depends on it already existing.
        if (adapter == null) {
            adapter = new GoodsOrderAdapter(getActivity(), orders, new GoodsOrderAdapter.OrderActionListener() {
                @Override
                public void onOrderAction(final int position, View v) {
                    Intent intent = new Intent();
                    // Recorded for every action, so openGoodsDetail and the later payment steps
                    // see the row that was just tapped.
                    selectedPosition = position;
                    switch (v.getId()) {
                        case R.id.iv_goods:
                            openGoodsDetail();
                            break;
                        case R.id.tv_review:
                            intent.setClass(getActivity(), GoodsCommentActivity.class);
                            intent.putExtra("trade_no", orders.get(position).trade_no);
                            intent.putExtra("clubId", orders.get(position).clubid);
                            // Only the first sub-order is passed on; the same index 0 is assumed
                            // by the detail, logistics and balance paths.
                            intent.putExtra("productdetail", orders.get(position).suborders.get(0).productdetail);
                            startActivity(intent);
                            break;
                        case R.id.tv_pay_now:
                            selectedOrder = orders.get(position);
                            checkBalance();
                            break;
                        case R.id.tv_logistics:
                            // productdetail holds JSON, parsed here only to build a 160-pixel
                            // cover thumbnail URL for the logistics screen.
                            GoodsDetailBean detailBean = new Gson().fromJson(orders.get(position).suborders.get(0).productdetail, GoodsDetailBean.class);
                            intent.setClass(getActivity(), LogisticsActivity.class);
                            intent.putExtra("trade_no",orders.get(position).trade_no);
                            intent.putExtra("express_no",orders.get(position).express_no);
                            intent.putExtra("express",orders.get(position).express);
                            intent.putExtra("detailImg", DialogUtils.getThumbUrl(detailBean.coverresid, 160));
                            startActivity(intent);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        updateEmptyState(orders);

    }
    /**
     * Fetches the user's balance and hands it to handleBalance; on failure only the loading dialog
     * is dismissed and no pay dialog appears.
     */
    private void checkBalance(){
        appHelper.fetchBalance(appHelper.getUserId(), new ResultCallback() {
            @Override
            public void onFailure(Throwable th) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                handleBalance((BalanceResp) data);
            }
        });
    }

    private void handleBalance(BalanceResp resp) {
        loadingDialog.dismiss();
        // The price comes from the first sub-order's amount string; a non-numeric value makes
        // parseDouble throw.
        double totlePrice = Double.parseDouble(selectedOrder.suborders.get(0).amount);
        // Example: balance 50.00 and amount 30.5 leave 19.5, so with a pay password the dialog
        // shows "30.50" and "50.00 " with balance allowed; with balance 20.00 the dialog opens
        // with the balance option refused.
        if (resp.balance - totlePrice >= 0) {
            if (resp.haspaypass) {
                showPayDialog(String.format("%.2f", totlePrice), String.format("%.2f ", resp.balance), selectedOrder.prodname, true, true);
            } else {
                // Without a pay password no dialog is shown; the user is sent to set one with
                // request code 1024.
                Intent intent = new Intent(getActivity(), SetPayPassOrAliActivity.class);
                intent.putExtra("tag", "pass");
                startActivityForResult(intent, 1024);
            }
        } else {
            showPayDialog(String.format("%.2f", totlePrice), String.format("%.2f ", resp.balance), selectedOrder.prodname, false, false);
        }
    }

    /**
     * Resetting to page 0 makes showOrders clear the list before adding the fresh rows.
     */
    private void reload() {
        pageIndex = 0;
        loadOrders();
    }

    private void handleOrders(OrderGoodsListResp resp) {
        showOrders(resp.orderlist);
    }
    private void updateEmptyState(List<GoodsOrderListBean> list) {
        // Footers are cleared on every update and the empty message is added back only for an
        // empty list, sized to the screen height minus 150 dp.
        adapter.removeAllFooterView();
        if (list.size() == 0) {
            adapter.addFooterView(footerView,
                    screenHeight - DialogUtils.dpToPx(150, getActivity()));
            emptyTextView.setText("没有相关的订单");
        }
        adapter.notifyDataSetChanged();
    }
    private void openGoodsDetail() {
        Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("clubId", orders.get(selectedPosition).clubid);
        intent.putExtra("proId", orders.get(selectedPosition).suborders.get(0).prodid);
        intent.putExtra("detailId",orders.get(selectedPosition).suborders.get(0).detailid);
        startActivity(intent);
    }

    /**
     * isDebit decides whether tapping the balance row opens the password panel or just shows a
     * toast.
     */
    private void showPayDialog(String goodsPrice, String myMoney, String title, boolean money, final boolean isDebit) {
        payType = 1;
        payDialog = new PayMoneyDialog(getActivity(), R.style.MyDialogStyle, title, goodsPrice, myMoney, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_balance:
                        if(!isDebit){
                            showToast("余额不足");
                            return;
                        }
                        // Leaving password mode clears any partly typed digits and hides the
                        // keyboard before restoring the WeChat and Alipay rows.
                        if(passwordMode){
                            passwordMode = false;
                            payDialog.mGPassView.clearPassword();
                            ((BaseActivity)getActivity()).hiddenKeyBords(view);
                            payDialog.mLlAliPay.setVisibility(View.VISIBLE);
                            payDialog.mLlWXPay.setVisibility(View.VISIBLE);
                            payDialog.mLine.setVisibility(View.VISIBLE);
                            payDialog.mLlPass.setVisibility(View.GONE);
                        }else{
                            passwordMode = true;
                            payDialog.mLlAliPay.setVisibility(View.GONE);
                            payDialog.mLlWXPay.setVisibility(View.GONE);
                            payDialog.mLine.setVisibility(View.GONE);
                            payDialog.mLlPass.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.ll_wx_pay:
                        payType = 2;
                        payByWx(goodsPrice);
                        break;
                    case R.id.ll_ali_pay_type:
                        payType = 1;
                        payByAli(goodsPrice);
                        break;
                    case R.id.fl_close:
                        payDialog.dismiss();
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String s) {

            }

            @Override
            public void onInputFinish(String s) {
                // Only a complete six-digit entry triggers payment; shorter input is ignored.
                if (s.length() == 6)
                    payByBalance(s);
            }
        });

        DialogUtils.showDialog(payDialog);
    }

    /**
     * Pays the selected order from the balance, sending its trade number and the entered password;
     * on failure the password is cleared so it can be typed again.
     */
    private void payByBalance(String passCode) {
        CreateRedPackResp redPackResp = new CreateRedPackResp();
        redPackResp.type = 2;
        redPackResp.bisid = selectedOrder.trade_no;
        redPackResp.pwd = passCode;
        api.sendRedPackByBalance(appHelper.getUserId(), redPackResp)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable th) {
                        Log.e("tag", "商品购买失败");
                        payDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(getActivity(), th, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        Log.e("tag", "商品购买成功");
                        payDialog.dismiss();
                        onPaySuccess();
                    }
                }));
    }

    /**
     * Requests a WeChat payment signature built from the selected order, then handleWxSign uses it
     * to launch the payment.
     */
    private void payByWx(String pirce) {
        appHelper.fetchWxSign(buildSignBean(pirce), new ResultCallback() {
            @Override
            public void onFailure(Throwable th) {
                payDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(getActivity(), th, null);
            }

            @Override
            public void onSuccess(Object data) {
                handleWxSign((WxSignResp) data);
            }
        });
    }

    private void handleWxSign(WxSignResp resp) {
        // The dialog closes before launching; the payment outcome later arrives as a BaseResp
        // event handled by onEvent.
        payDialog.dismiss();
        boolean isSuccess = wxApi.sendReq(AppHelper.buildPayRequest(resp));
        // The opening message appears even if sendReq returns false, in which case a failure toast
        // follows.
        showWxOpening();
        if (!isSuccess) {
            showToast("支付失败！");
        }
    }

    private void showWxOpening() {
        // The Handler uses the calling thread's looper, so the dialog is dismissed on that thread
        // after 2000 ms.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        dialog.setMessage("正在打开微信...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Fetches an Alipay order signature, then runs PayTask on a separate thread because pay blocks
     * until the payment flow returns.
     */
    private void payByAli(String pirce) {
        api.getAliSign(appHelper.getUserId(), buildSignBean(pirce))
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onSuccess(final AliSignResp resp) {
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(getActivity());
                                String result = alipay.pay(resp.sign, true);
                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = 16;
                                // The raw result is posted with what 16 so payHandler processes it
                                // on the thread that owns the handler.
                                payHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onFailure(Throwable th) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), th, null);
                    }
                }));
    }

    /**
     * Created when the fragment is constructed, so messages are handled on that thread's looper.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A reported success is confirmed with the server; only a confirmed
                        // callback marks the order paid, and a failed confirmation shows the
                        // failure dialog instead.
                        api.getAliCallBack(appHelper.getUserId(), payResult).map(new ResultExtractor())
                                .compose(new SchedulerTransformer())
                                .subscribe(new CallbackSubscriber(new ResultCallback() {
                                    @Override
                                    public void onFailure(Throwable ex) {
                                        payDialog.dismiss();
                                        showRedPayFailed();
                                        Log.e("tag", "支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                        payDialog.dismiss();
                                        onPaySuccess();
                                        Log.e("tag", "支付成功");
                                    }
                                }));
                    } else {
                        // Statuses other than "9000" and "4000" end silently with no message.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            showToast("请确认安装了支付宝客户端再来支付");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Marks the selected row with status 0, refreshes the list and opens the success screen; it
     * relies on selectedPosition still pointing at the order being paid.
     */
    private void onPaySuccess() {
        orders.get(selectedPosition).status=0;
        adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.setClass(getActivity(), PaySuccessActivity.class);
        startActivity(intent);
    }

    /**
     * Shared by the WeChat and Alipay paths, so both send the same trade number, amount and
     * product name.
     */
    private AliSignBean buildSignBean(String price) {
        AliSignBean aliSignBean = new AliSignBean();
        aliSignBean.type = 2;
        aliSignBean.bisid = selectedOrder.trade_no;
        aliSignBean.amount = price;
        aliSignBean.subject = selectedOrder.prodname;
        return aliSignBean;
    }

    private void showRedPayFailed() {
        // A new dialog is built on every call; the field keeps the latest one so the button
        // listener can dismiss it.
        redPayFailedDialog = new RedPayFaildDialog(getActivity(), R.style.MyDialogStyle, new RedPayFaildDialog.ClickListener() {
            @Override
            public void onSureClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_sure:
                        redPayFailedDialog.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showTipDialog(redPayFailedDialog);
    }

    @Subscribe
    public void onEvent(EventMessage em) {
        // Only type 10 messages reload the list from page 0; other types are ignored.
        if (em.type == 10) {
            reload();
        }
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        // errCode 0 marks the selected order paid; -2 ends silently and any other code shows a
        // failure toast.
        if (resp.errCode == 0) {

            onPaySuccess();
        } else if (resp.errCode != -2)
            showToast("支付失败");
    }
}
