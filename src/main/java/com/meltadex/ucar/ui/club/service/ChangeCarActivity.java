/*
 * Shows a list of goods for one club in a SuperRecyclerView and opens a goods detail screen when
 * an item is tapped. initData first calls registerCloseDialogReceiver, which sets the title, reads
 * the club id from the intent, inflates the empty-list footer and configures the list. It then
 * calls unregisterCloseDialogReceiver, which requests one page of items for that club. The order
 * matters because the request sends clubId, and the result handler uses goodsList and footerView,
 * all set in the first call. A successful response passes its product list to showGoods, which
 * merges it into goodsList and refreshes the adapter and footer.
 */
package com.meltadex.ucar.ui.club.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ThemeResp;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.GoodsCarAdapter;
import com.meltadex.ucar.ui.club.goods.GoodsDetailActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 *  汽车改装
 */

public class ChangeCarActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Created on the first showGoods call; later calls only notify it of changes.
     */
    private GoodsCarAdapter goodsAdapter;
    private List<GoodsDetailBean> goodsList;
    /**
     * Zero-based page number sent with the request; while it is 0, showGoods replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 0;
    private String clubId;
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @OnClick
    public void back(){
        finish();
    }

    /** 跳转到详情页面 */
    private void openGoodsDetail(String prodid) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("proId", prodid);
        startActivity(intent);
    }

    /** 显示商品数据 */
    private void showGoods(List<GoodsDetailBean> prods) {

        // A page shorter than the requested size of 10 means no more items, so loading more is
        // switched off. For example, 7 returned items disable it, while exactly 10 leave it on.
        if (prods.size() < 10)
            mRecyclerView.setLoadMoreEnabled(false);

        if (pageIndex == 0) {
            goodsList.clear();
        }

        goodsList.addAll(prods);
        if (goodsAdapter == null) {
            // Clicks on R.id.ll_item look up the product id in goodsList at the clicked position
            // and open its detail page; other view ids are ignored.
            goodsAdapter = new GoodsCarAdapter(this, goodsList, new GoodsCarAdapter.CarItemClickListener() {
                @Override
                public void onCarItemClick(View view, int position) {
                    switch (view.getId()) {

                        case R.id.ll_item:
                            String prodid = goodsList.get(position).prodid;
                            openGoodsDetail(prodid);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(goodsAdapter);
        } else {
            goodsAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        updateFooter(goodsList);

    }

    /**
     * Rebuilds the footer each time. All footers are removed, and the empty-state footer is added
     * back only when the list is empty, with a height of the screen height minus 150dp converted
     * to pixels.
     */
    private void updateFooter(List<GoodsDetailBean> prods){
        goodsAdapter.removeAllFooterView();

        if (prods.size() == 0) {
            goodsAdapter.addFooterView(footerView, screenHeight - DialogUtils.dp2px(150, this));
        }

        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    private void registerCloseDialogReceiver() {
        //title
        mTvTitle.setText("汽车改装");

        clubId = getIntent().getStringExtra("clubId");

        // Inflated with the recycler's parent as layout parent and attachToRoot false, so it gets
        // layout params but joins the list only through updateFooter.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);

        goodsList = new ArrayList<>();

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(3);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setLoadingListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void unregisterCloseDialogReceiver(){
        // Requests one page of 10 items for clubId at the current pageIndex.
        api.getCategory(clubId, 2, pageIndex, 10)
                .map(new ApiClient.ResultExtractor<ThemeResp>())
                .compose(new ApiClient.SchedulerTransformer<ThemeResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ThemeResp>() {
                    @Override
                    public void onSuccess(ThemeResp data) {
                        handleTheme(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }

                    private void handleTheme(ThemeResp resp) {
                        // A null product list is ignored, so neither the list nor the footer
                        // changes.
                        if (resp.prods != null) {
                            showGoods(resp.prods);
                        }
                    }
                }));
    }
}
