/*
 * Lists the service orders of the user's default club, paged with pull-to-refresh and load-more,
 * and lets the user call the phone number stored in an order's address. Loading takes the same
 * path as the goods list: the list's listener moves pageIndex, loadOrders requests that page, and
 * appendOrders merges it into orders. Tapping an item opens an info dialog for that order. A click
 * in that dialog opens a confirm dialog, and on confirm callPhone asks for the call permission
 * before dialing. pageIndex, orders and callDialog are fields shared by these callbacks.
 */
package com.meltadex.ucar.ui.club.goods;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubOrderResp;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ClubGoodsOrderAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.OrderUserInforDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 服务订单
 */
public class ClubServiceOrderFragment extends BaseFragment {

    /**
     * Cached, so onCreateView sets up the list and runs the first load only once.
     */
    private View rootView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @Inject
    UserManager userInfo;
    @Inject
    UCarApi api3;

    private ClubGoodsOrderAdapter adapter;
    /**
     * Zero-based page sent with the request. Refresh sets it to 0, load-more adds 1, and a failure
     * takes that step back.
     */
    private int pageIndex = 0;
    /**
     * Serves as both the page size and the last-page threshold.
     */
    private int pageSize = 10;
    private List<GoodsOrderListBean> orders;
    /**
     * Held in a field because the choose listener is created inside the dialog's own constructor
     * call and must dismiss that dialog. A local variable could not be read inside its own
     * initializer.
     */
    private ChooseDialog callDialog;

    private void initRecyclerView() {
        orders = new ArrayList<>();

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        //自定义头部箭头
        mRecyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        //设置管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                pageIndex=0; //重置页码
                loadOrders();
            }

            @Override
            public void onLoadMore() {
                // 向上加载更多
                pageIndex++;
                loadOrders();
            }
        });
    }

    /**
     * The dialog's click reads order.addr.phone, so the call path needs an order whose address has
     * a phone number.
     */
    private void showUserInfo(final GoodsOrderListBean order){
        OrderUserInforDialog dialog = new OrderUserInforDialog(getActivity(), R.style.MyDialogStyle, order, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(order.addr.phone);
            }
        });
        DialogUtils.showDialog(dialog);
    }

    /**
     * 加载更多，刷新数据
     */
    private void appendOrders(List<GoodsOrderListBean> pageOrders) {
        // A page of 10 keeps load-more on; a page of 0 to 9 items is the last page and turns it
        // off.
        if (pageOrders.size() < pageSize) { //当前加载的数据少于分页的长度
            mRecyclerView.setLoadMoreEnabled(false);
        } else {
            mRecyclerView.setLoadMoreEnabled(true);
        }
        if (pageIndex == 0) { //如果是刷新，则清空之前加载的数据
            orders.clear();
        }
        orders.addAll(pageOrders);
        updateEmptyState();
        if (adapter == null) {
            // Unlike the goods list, this adapter gets a click listener. The position is used
            // directly as an index into orders, so it must line up with that list.
            adapter = new ClubGoodsOrderAdapter(getActivity(), orders, new ClubGoodsOrderAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showUserInfo(orders.get(position));
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    private void loadOrders() {
        // The club id comes from userInfo's default club, not from fragment arguments; 1 is passed
        // where the goods list passes 0.
        api3.getClubOrderList(userInfo.getDefaultClubId(), userInfo.getUserId(),1, pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<ClubOrderResp>(new ResultCallback<ClubOrderResp>() {
                    public void handleResult(ClubOrderResp data) {
                        if (data.orderlist.size() > 0) {
                            for (GoodsOrderListBean bean : data.getOrderList()) {
                                // Every item of a non-empty page is tagged viewType 1 before it is
                                // appended.
                                bean.viewType = 1;
                            }
                            appendOrders(data.getOrderList());
                        } else {
                            // An empty page also goes through appendOrders, which clears on
                            // refresh, re-checks the empty view and stops the indicators.
                            appendOrders(data.orderlist);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        // Undoing the load-more step makes a retry ask for the same page. A
                        // failure on page 3 leaves pageIndex at 2, so the next load-more requests
                        // page 3 again. Page 0 stays 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                    }

                    @Override
                    public void onSuccess(ClubOrderResp data) {
                        handleResult(data);
                    }
                }));
    }

    private void showCallDialog(final String phone){
        callDialog = new ChooseDialog(getActivity(), R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        callDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        // The dialog is dismissed before dialing; callPhone goes on only once the
                        // permission result arrives.
                        callDialog.dismiss();
                        callPhone(phone);
                        break;
                }
            }
        }, "拨打对方电话吗?", phone);
        DialogUtils.showDialog(callDialog);
    }

    private void updateEmptyState() {
        if (orders.size() == 0) {
            mLlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void callPhone(final String phone){
        // ACTION_CALL dials without further user input and needs CALL_PHONE, so the permission is
        // requested first. If it is refused, the permission-denied dialog is shown instead.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(getActivity()).request(new String[]{Manifest.permission.CALL_PHONE}).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if(granted){
                    Intent pingIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                    startActivity(pingIntent);
                }else {
                    DialogUtils.showPermissionDenied(getActivity());
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must come before loadOrders, which reads userInfo and api3. This fragment
        // reads no arguments.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_layout, container,false);
            ButterKnife.bind(this, rootView);
            CTApplication.getComponent().inject(this);
            initRecyclerView();
            loadOrders();
        }
        // The cached view is detached from any earlier container before it is returned, because a
        // view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
