/*
 * Lists a club's goods orders page by page, with pull-to-refresh and load-more. onCreateView
 * builds the view once, injects the user manager and the api, reads clubId from the arguments and
 * starts the first loadOrders. After that, the list's listener moves pageIndex and calls
 * loadOrders again. Each result goes through handleResult into appendOrders, which merges the page
 * into orders, switches the empty view and completes the list's indicators. pageIndex and orders
 * are shared by all these steps and decide which page the next request asks for.
 */
package com.meltadex.ucar.ui.club.goods;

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
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 商品订单
 */
public class ClubGoodsOrderFragment extends BaseFragment {

    /**
     * Kept across onCreateView calls, so a later call returns the same view and state instead of
     * loading again.
     */
    private View rootView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @Inject
    UserManager userInfo;
    @Inject
    UCarApi api2;

    private ClubGoodsOrderAdapter adapter;
    /**
     * Zero-based page number sent with each request; 0 means the next result replaces the whole
     * list.
     */
    private int pageIndex = 0;
    /**
     * Also the last-page threshold: a result shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Created in initRecyclerView, which must run before any result arrives.
     */
    private List<GoodsOrderListBean> orders;
    private String clubId;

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

        // Refresh resets to page 0 and load-more moves ahead by one; both then call loadOrders,
        // which reads pageIndex when it builds the request.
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
     * 加载更多，刷新数据
     */
    private void appendOrders(List<GoodsOrderListBean> pageOrders) {
        // Example with pageSize 10: a full page of 10 keeps load-more on. A page of 4, or an empty
        // page, turns it off because no further page is expected.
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
        // The adapter is built on the first result, with the orders list and no click listener.
        // Later pages only change orders and notify, so this relies on the adapter reading from
        // that same list.
        if (adapter == null) {
            adapter = new ClubGoodsOrderAdapter(getActivity(),orders,null);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both indicators are completed because this path serves refresh and load-more alike.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    private void loadOrders() {
        // Arguments: clubId from the fragment arguments, the current user's id, 0 where the
        // service fragment passes 1, then the page number and the page size.
        api2.getClubOrderList(clubId, userInfo.getUserId(),0, pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<ClubOrderResp>(new ResultCallback<ClubOrderResp>() {
                    public void handleResult(ClubOrderResp data) {
                        if (data.orderlist.size() > 0) {
                            // Every item of a non-empty page is tagged viewType 0 before it is
                            // appended.
                            for (GoodsOrderListBean bean : data.getOrderList()) {
                                bean.viewType = 0;
                            }
                            appendOrders(data.getOrderList());
                        } else {
                            // An empty page also goes through appendOrders, so a refresh clears the
                            // old orders and the loading indicators complete.
                            appendOrders(data.orderlist);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        // Stepping the page back makes the next load-more ask for the page that
                        // failed. A failure on page 2 returns pageIndex to 1, so the retry
                        // requests page 2 again. Page 0 never goes below zero.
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

    private void updateEmptyState() {
        if (orders.size() == 0) {
            mLlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding, injection and the first load happen only once. Injection must come
        // before loadOrders, which uses userInfo and api2.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_layout, container,false);
            ButterKnife.bind(this, rootView);
            CTApplication.getComponent().inject(this);
            // Requires arguments to be set. A missing clubId key gives null, which is then sent
            // with every request.
            clubId = getArguments().getString("clubId");
            initRecyclerView();
            loadOrders();
        }
        // A cached view may still belong to the previous container. It must be detached before it
        // is returned, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

}
