/*
 * Shows the user's goods orders in a paged list and lets them open an order, view its shipments or
 * confirm receipt. onCreateView inflates once and calls loadOrders, and each successful page goes
 * through showOrders. showOrders appends to orderList, the same list the adapter renders, and
 * toggles the empty states. Reaching the end of the list bumps page and loads again, and a failed
 * load rolls page back. A row click records selectedPosition and selectedOrder, which the detail,
 * logistics and confirm actions then read.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.model.InsStatus;
import com.meltadex.ucar.model.ServicePhotoUploadReq;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.model.club.ServerLogistics;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.OrderAdapter2;
import com.meltadex.ucar.ui.club.maintenance.AppointDetailActivity;
import com.meltadex.ucar.ui.club.service.ServerLogisticsActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderReservationFragment extends BaseFragment {
    private View rootView;
    /**
     * Rows requested per page; a page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    private View footerView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    private TextView emptyTextView;
    private List<GoodsOrderListBean> orderList;
    private OrderAdapter2 adapter;
    private final int pageRequestCode = 100;
    /**
     * Zero-based page index sent to the server; page 0 means a fresh list that replaces the
     * contents of orderList.
     */
    private int page = 0;
    private GoodsOrderListBean selectedOrder;
    private int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and reused when the fragment view is recreated
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_layout, container,
                    false);
            ButterKnife.bind(this, rootView);
            initViews();
            loadOrders();
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before it is returned for reuse.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        // The footer is inflated with the list's parent only for its layout params and is not
        // attached; it is added to the adapter only when there are no orders.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_club,
                (ViewGroup) mRecyclerView.getParent(), false);
        emptyTextView = (TextView) footerView.findViewById(R.id.tv_dev);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request so loadOrders fetches the next page;
                // onFailure undoes this.
                page++;
                loadOrders();
            }
        });
        orderList = new ArrayList<>();
    }

    private void showOrders (List<GoodsOrderListBean> orders) {
        // With pageSize 10, a page of 4 orders turns load-more off. A page of exactly 10 keeps it
        // on, so the next request may return an empty page.
        if (orders.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        if (page == 0) {
            orderList.clear();
        }
        orderList.addAll(orders);
        updateVisibility();
        // The adapter is built once around orderList itself, so later pages only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new OrderAdapter2(getActivity(), orderList, new OrderAdapter2.OrderClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedPosition = position;
                    // The clicked view's id chooses the action; any other id still updates the
                    // selection but does nothing else.
                    selectedOrder = orderList.get(selectedPosition);
                    switch (view.getId()) {
                        case R.id.ll_item:

                            openOrderDetail();
                            break;
                        case R.id.tv_logistics:

                            openLogistics();
                            break;
                        case R.id.tv_commit:

                            confirmReceipt();
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        updateEmptyView(orderList);
    }

    private void loadOrders() {
        // The response passes through ResultExtractor and SchedulerTransformer and arrives in the
        // ResultCallback, whose success path hands result.orderlist to showOrders.
        api.getGoodsOrderList(appHelper.getUserId(), 1, page, pageSize)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<OrderGoodsListResp>() {
                    @Override
                    public void onSuccess(OrderGoodsListResp result) {
                        showOrders(result.orderlist);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Only load-more requests (page above 0) are rolled back, so the same page
                        // is requested again next time and the load-more spinner is stopped; a
                        // failed first load leaves page at 0.
                        if (page > 0) {
                            page--;
                            mRecyclerView.completeLoadMore();
                        }
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }));
    }

    private void updateEmptyView(List<GoodsOrderListBean> orders) {
        // Footers are removed on every update, so the empty-state footer is never added twice.
        adapter.removeAllFooterView();
        if (orders.size() == 0) {
            // The footer's height is the screen height minus 150 dp converted to pixels.
            adapter.addFooterView(footerView, screenHeight- DialogUtils.dp2px(150, getActivity()));
            emptyTextView.setText("没有相关的订单");
        }
        adapter.notifyDataSetChanged();
    }

    private void openLogistics() {
        // Nothing happens when the selected order has a null or empty sub-order list.
        if (orderList.get(selectedPosition).suborders != null && orderList.get(selectedPosition).suborders.size() > 0) {
            List<GoodsSubOrderBean> subOrders = new ArrayList<>();
            subOrders.addAll(orderList.get(selectedPosition).suborders);
            // Group the sub-orders that share the same express number
            Map<String, List<GoodsSubOrderBean>> map             =new LinkedHashMap<>();
            // Sub-orders with a null or empty express number are skipped, and LinkedHashMap keeps
            // the groups in first-seen order. For example, A(x1), B(x2), C(x1) and D(none) give
            // x1:[A,C] and x2:[B].
            for (GoodsSubOrderBean bean :subOrders) {
                if (bean.express_no != null && bean.express_no.length() > 0) {
                    if (map.containsKey(bean.express_no)) {
                        map.get(bean.express_no).add(bean);
                    } else {
                        List<GoodsSubOrderBean> list = new ArrayList<>();
                        list.add(bean);
                        map.put(bean.express_no, list);
                    }
                }
            }
            ServerLogistics bean = new ServerLogistics();
            for (Map.Entry<String, List<GoodsSubOrderBean>> entry : map.entrySet()) {
                // The first sub-order of each group stands for the whole group: its own suborders
                // list is replaced by the group, itself included. In the example, A.suborders
                // becomes [A,C] and B.suborders becomes [B]. These are the same objects held in
                // orderList, so the change persists there.
                GoodsSubOrderBean bean1 = map.get(entry.getKey()).get(0);
                bean1.suborders.clear();
                bean1.suborders.addAll(map.get(entry.getKey()));
                bean.suborders.add(bean1);
            }
            // The logistics screen opens only if at least one sub-order had an express number;
            // trade_no is taken from the first group's representative.
            if (bean.suborders.size() > 0) {
                Intent intent = new Intent(getActivity(), ServerLogisticsActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("data", bean);
                intent.putExtra("trade_no", bean.suborders.get(0).trade_no);
                intent.putExtras(data);
                startActivity(intent);
            }
        }

    }

    private void openOrderDetail() {
        Intent intent = new Intent(getActivity(), AppointDetailActivity.class);
        // The detail screen receives the trade number under the key "trad_no".
        intent.putExtra("trad_no", selectedOrder.trade_no);
        startActivity(intent);
    }

    private void confirmReceipt() {
        ServicePhotoUploadReq serviceUploadImgReq = new ServicePhotoUploadReq();
        serviceUploadImgReq.trade_no = selectedOrder.trade_no;
        // The status sent depends on the current one: below eOrderStatTypeSent it sends
        // eOrderStatTypeSent, otherwise eOrderStatTypePackSent.
        serviceUploadImgReq.status = selectedOrder.status < InsStatus.eOrderStatTypeSent ? InsStatus.eOrderStatTypeSent : InsStatus.eOrderStatTypePackSent;
        api.updateOrder(appHelper.getUserId(), serviceUploadImgReq)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // On success, canconfirm is set to 0 on the row at selectedPosition and
                        // the list is redrawn.
                        orderList.get(selectedPosition).canconfirm = 0;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                       ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }));
    }

    private void updateVisibility() {
        // An empty orderList swaps the recycler view for the no-data layout; otherwise the
        // recycler view shows and the no-data layout is hidden.
        if (orderList.size() == 0) {
            mLlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

}
