/*
 * Shows the user's insurance orders as a list that grows through load-more, and opens the
 * logistics or order-detail screen for a tapped row. onCreateView inflates and binds once, then
 * initViews prepares the recycler and loadOrders fetches page 0. Each later load-more bumps
 * pageIndex before calling loadOrders again. Results flow into showOrders, which fills the shared
 * orders list, creates the adapter on first use and updates the empty-state footer; a failed
 * request rolls pageIndex back.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.OrderAdapter;
import com.meltadex.ucar.ui.club.goods.LogisticsActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InsureOrderFragment extends BaseFragment {

    /**
     * Zero-based page sent with each request; showOrders also uses it to decide whether to replace
     * the list or append to it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Shared with the adapter, which is built around this same list, so rows change by mutating it
     * and then notifying.
     */
    private List<GoodsOrderListBean> orders;
    private OrderAdapter orderAdapter;
    private View footerView;
    private TextView emptyText;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    private View rootView;

    private void initViews() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_club,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyText = (TextView) footerView.findViewById(R.id.tv_dev);
        mRecyclerView.setRefreshEnabled(false);

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // The index moves forward before the request and is moved back if the request
                // fails.
                pageIndex++;
                loadOrders();
            }

            @Override
            public void onRefresh() {

            }
        });
        // Must exist before the first response reaches showOrders, which clears and fills it;
        // onCreateView runs initViews before loadOrders for that reason.
        orders = new ArrayList<>();
    }

    private void openLogistics(GoodsOrderListBean order) {
        if(order != null) {
            Intent intent = new Intent(getActivity(), LogisticsActivity.class);
            intent.putExtra("trade_no", order.trade_no);
            intent.putExtra("express_no", order.express_no);
            intent.putExtra("express", order.express);
            intent.putExtra("detailImg", DialogUtils.getImageUrl(order.insinfo.dealerlogo));
            startActivity(intent);
        }
    }

    private void showOrders(List<GoodsOrderListBean> orderList) {
        // A short page means there are no more pages. With pageSize 10, a response of 7 rows turns
        // load-more off, while exactly 10 rows leaves it on for another request.
        if(orderList.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces earlier rows; any later page is appended to them.
        if(pageIndex == 0) {
            orders.clear();
        }
        orders.addAll(orderList);
        // The adapter is created once around the shared orders list; later pages only need a
        // notify.
        if(orderAdapter == null) {
            orderAdapter = new OrderAdapter(getActivity(), orders, new OrderAdapter.OnOrderClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_logistics:
                            openLogistics(orders.get(position));
                            break;
                        case R.id.tv_order_detail:
                            openOrderDetail(orders.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(orderAdapter);
        } else {
            orderAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        updateEmptyState(orders);
    }

    private void loadOrders() {
        api.getGoodsOrderList(appHelper.getUserId(), 200, pageIndex, pageSize)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<OrderGoodsListResp>() {
                    @Override
                    public void onSuccess(OrderGoodsListResp result) {
                        showOrders(result.getInsureOrderList());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Undoes the increment made in onLoadMore, so the next attempt asks for
                        // the same page again; page 0 is never moved below zero.
                        if(pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(getActivity(), throwable, null);
                    }
                }));
    }

    private void openOrderDetail(GoodsOrderListBean order) {
        Intent intent = new Intent(getActivity(), InsureOrderDetailActivity.class);
        intent.putExtra("trade_no", order.trade_no);
        startActivity(intent);
    }

    private void updateEmptyState(List<GoodsOrderListBean> orders) {
        // Any earlier footer is removed first, so the empty-state footer is never added twice.
        orderAdapter.removeAllFooterView();
        if(orders.size() == 0) {
            // When no orders exist, the footer's height is the screen height minus 150 dp
            // converted to pixels, so the message fills most of the visible area.
            orderAdapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(150, getActivity()));
            emptyText.setText("没有相关的订单");
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and loaded only on the first call. Later calls reuse it, so
        // the loaded pages survive the fragment's view being recreated.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_layout, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            loadOrders();
        }
        // A reused root may still be attached to its previous container, and a view cannot have
        // two parents, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if(parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
