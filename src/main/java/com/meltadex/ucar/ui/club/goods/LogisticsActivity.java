/*
 * Shows the shipping trail for one order. initData builds a header from intent extras holding the
 * goods image, courier name and tracking number, then loadLogistics queries the server by user id
 * and trade number. On success the returned trace entries and status go into logisticsList. On
 * failure the list is replaced by one placeholder entry and an error is reported. Both paths end
 * in setupAdapter, which builds the adapter once and afterwards only refreshes it, and in
 * updateList, which adds a tall empty-state footer when the list has no rows.
 */
package com.meltadex.ucar.ui.club.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.LogisticsData;
import com.meltadex.ucar.model.club.LogisticsResp;
import com.meltadex.ucar.model.club.OrderStatus;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.LogisticsAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.list_view)
    SuperRecyclerView mListView;

    /**
     * Created on the first call to setupAdapter, so it stays null until the request finishes one
     * way or the other.
     */
    private LogisticsAdapter adapter;
    private View footerView;
    private View headerView;

    /**
     * Created in initData before loadLogistics runs, because both request callbacks modify it.
     */
    private List<LogisticsData> logisticsList;
    private String tradeNo;
    private String expressNo;
    private String expressName;
    private String detailImg;

    private ImageView goodsImage;
    private TextView logisticsNameView;
    private TextView logisticsTypeView;
    private TextView expressNumView;
    /**
     * Stays 0 until a response with expinfo arrives, so bindGoodsInfo first shows the label for
     * status 0.
     */
    private int status = 0;

    private void loadLogistics() {
        // The response passes through ResultExtractor and SchedulerTransformer before
        // CallbackSubscriber hands it to onSuccess or onFailure below.
        api.getLogistics(session.getUserId(), tradeNo)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onLogisticsLoaded(LogisticsResp logisticsResp) {
                        // Without expinfo the status label and the list keep their current values,
                        // and the adapter is still set up, so an empty list gets the footer.
                        if (logisticsResp.expinfo != null) {
                            status = logisticsResp.expinfo.status;
                            logisticsNameView.setText(OrderStatus.getLogisticsStatus(status));
                            logisticsList.addAll(logisticsResp.expinfo.data);
                        }
                        setupAdapter();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // show a placeholder entry when the query fails
                        logisticsList.clear();
                        LogisticsData data = new LogisticsData();
                        data.context = "您的订单小秘书正在处理中";
                        data.time = "今天";
                        logisticsList.add(data);
                        setupAdapter();
                        ErrorToaster.handleErrorWithFallback(LogisticsActivity.this, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onLogisticsLoaded((LogisticsResp) o);
                    }
                }));
    }

    private void setupAdapter() {
        if (adapter == null) {
            // The status is passed only here, when the adapter is first built; later calls just
            // refresh the existing adapter.
            adapter = new LogisticsAdapter(this, logisticsList, status);
            adapter.addHeaderView(headerView);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // updateList adjusts the footer and then notifies the adapter again, whichever branch ran
        // above.
        updateList(logisticsList);
    }


    private void updateList(List<LogisticsData> list) {
        if (list.size() == 0) {
            // The footers are cleared in both branches, so after each call at most one footer is
            // attached, however often this runs.
            adapter.removeAllFooterView();
            // The footer fills the screen height minus 170 dp. For example, if dpToPx(170) returns
            // 510, a 1920-pixel-high screen gives a footer of 1410.
            adapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(170, this));
        } else {
            adapter.removeAllFooterView();
        }
        adapter.notifyDataSetChanged();
    }

    private void bindGoodsInfo() {
        Glide.with(this).load(detailImg).fitCenter().placeholder(R.color.random_1).into(goodsImage);
        // Sets the status label from the initial value; onLogisticsLoaded updates it again once
        // the server replies.
        logisticsNameView.setText(OrderStatus.getLogisticsStatus(status));
        logisticsTypeView.setText(expressName);
        expressNumView.setText(expressNo);
    }

    private void initViews() {
        mTvTitle.setText("物流详情");

        // Passing the list's parent with attachToRoot false gives the header and footer that
        // parent's layout params without adding them to it.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_logistics, (ViewGroup) mListView.getParent(), false);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mListView.getParent(), false);

        goodsImage = (ImageView) headerView.findViewById(R.id.iv_goods);
        logisticsNameView = (TextView) headerView.findViewById(R.id.tv_logistics_name);
        logisticsTypeView = (TextView) headerView.findViewById(R.id.tv_logistics_type);
        expressNumView = (TextView) headerView.findViewById(R.id.tv_num);

        // Pull-to-refresh and load-more are turned off because the list is filled only by the
        // single request in loadLogistics.
        mListView.setRefreshEnabled(false);
        mListView.setLoadMoreEnabled(false);
        mListView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
        tradeNo = getIntent().getStringExtra("trade_no");
        expressNo = getIntent().getStringExtra("express_no");
        expressName = getIntent().getStringExtra("express");
        detailImg = getIntent().getStringExtra("detailImg");

        // Must exist before loadLogistics starts, since its callbacks add to and clear this list.
        logisticsList = new ArrayList<>();
        bindGoodsInfo();
        loadLogistics();
    }

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

}
