/*
 * Shows shipment tracking for an order whose sub-orders appear one per ViewPager page. initData
 * reads a trade number and a ServerLogistics extra, builds the views, sets up the header pager and
 * requests tracking for the starting trade number. Turning a page by swipe or by the arrow buttons
 * updates currentIndex, the product title and the arrows, then switches tradeNo to that sub-order
 * and reloads. Each response refills logisticsList, which the list adapter and an empty-state
 * footer render. currentIndex, tradeNo and expStatus are shared by the pager callback, the click
 * handler and the network callback.
 */
package com.meltadex.ucar.ui.club.service;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.GoodsSubOrderBean;
import com.meltadex.ucar.model.club.LogisticsData;
import com.meltadex.ucar.model.club.LogisticsResp;
import com.meltadex.ucar.model.club.ServerLogistics;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.LogisticsAdapter;
import com.meltadex.ucar.ui.adapter.LogisticsHeadViewPagerAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务模块-> 查看物流
 */

public class ServerLogisticsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_server_title)
    TextView mTvServerTitle;
    @BindView(R.id.btn_left)
    FrameLayout mBtnLeft;
    @BindView(R.id.btn_right)
    FrameLayout mBtnRight;
    @BindView(R.id.list_view)
    SuperRecyclerView mListView;
    /**
     * Created by refreshList on the first response and null until then; updateEmptyState relies on
     * it already existing.
     */
    private LogisticsAdapter logisticsAdapter;
    /**
     * Created in setupHeadAdapter, which runs only when the order has at least one sub-order;
     * loadLogistics checks it for null before using it.
     */
    private LogisticsHeadViewPagerAdapter headAdapter;
    /**
     * The same instance is handed to LogisticsAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<LogisticsData> logisticsList;
    /**
     * Copy of the intent's sub-orders; it backs the header pages, and currentIndex indexes into
     * it.
     */
    private List<GoodsSubOrderBean> subOrders;
    /**
     * Starts as the intent's trade_no and becomes the selected page's sub-order trade number
     * whenever a page is selected.
     */
    private String tradeNo;
    private ServerLogistics serverLogistics;
    /**
     * Status from the last response's expinfo; it keeps its previous value when a response has no
     * expinfo.
     */
    private int expStatus = 0;
    private int currentIndex = 0;
    /**
     * Inflated once in initViews and added back as the only footer whenever the list is empty.
     */
    private View footerView;


    /**
     * With no entries, one footer is added whose height is screenHeight minus
     * DialogUtils.dp2px(170, this). For example, with screenHeight 1920 and 340 returned, the
     * footer is 1580 pixels tall. Footers are removed in both branches, so repeated calls never
     * stack them.
     */
    private void updateEmptyState(List<LogisticsData> result) {
        if (result.size() == 0) {
            logisticsAdapter.removeAllFooterView();
            logisticsAdapter.addFooterView(footerView,
                    screenHeight - DialogUtils.dp2px(170, this));
        } else {
            logisticsAdapter.removeAllFooterView();
        }
        logisticsAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the order has at least one sub-order; otherwise the pager gets no adapter and
     * the arrows keep their layout state.
     */
    private void updateSuborderView(){
        //根据大小判断切换按钮是否显示
        if(serverLogistics != null && serverLogistics.suborders != null && serverLogistics.suborders.size() > 0) {
            if(serverLogistics.suborders.size() >1){
                mBtnRight.setVisibility(View.VISIBLE);
            }else {
                mBtnRight.setVisibility(View.GONE);
            }
            setupHeadAdapter();
            updateTitleAndButtons();
        }
    }

    /**
     * The first call creates the pager adapter over subOrders; later calls only notify it, because
     * the same list is reused.
     */
    private void setupHeadAdapter(){
        if(headAdapter == null) {
            headAdapter = new LogisticsHeadViewPagerAdapter(this, subOrders);
            mViewPager.setAdapter(headAdapter);
        }else{
            headAdapter.notifyDataSetChanged();
        }
    }

    private void initViews(){
        mTvTitle.setText("物流详情");

        mFlBack.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

        // Both lists are created before any adapter so the adapters can share them.
        logisticsList = new ArrayList<>();
        subOrders = new ArrayList<>();

        if(serverLogistics!= null && serverLogistics.suborders != null){
            subOrders.addAll(serverLogistics.suborders);
        }
        // Inflated against the list's parent without attaching it, so that parent's layout params
        // apply when the adapter adds it.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club,
                (ViewGroup) mListView.getParent(), false);

        // The list has neither pull-to-refresh nor paging; each page change loads one full
        // response.
        mListView.setRefreshEnabled(false);
        mListView.setLoadMoreEnabled(false);

        mListView.setLayoutManager(new LinearLayoutManager(this));

        //设置viewpager页面流程
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for the setCurrentItem calls in onClick. The index is stored
                // first so the title and arrows match the page, then tradeNo follows the new
                // sub-order before the reload.
                currentIndex = position;
                updateTitleAndButtons();
                //物流状态根据当前页面的订单号进行查询物流
                tradeNo = subOrders.get(position).trade_no;
                loadLogistics();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据suborder计算标题，还有左右按钮的显示
     */
    private void updateTitleAndButtons(){
        // INVISIBLE keeps the arrow's space in the layout. With three sub-orders, index 0 shows
        // only the right arrow, index 1 shows both and index 2 shows only the left.
        if(currentIndex > 0){
            mBtnLeft.setVisibility(View.VISIBLE);
        }else{
            mBtnLeft.setVisibility(View.INVISIBLE);
        }

        if(currentIndex == subOrders.size() -1){
            mBtnRight.setVisibility(View.INVISIBLE);
        }else {
            mBtnRight.setVisibility(View.VISIBLE);
        }
        // When the current sub-order groups more than one item, each item's productdetail JSON is
        // parsed with Gson and the titles are joined with commas, as "A,B". Items whose
        // productdetail is null or parses to null are skipped. Otherwise the sub-order's own
        // productdetail supplies the title, and the text stays unchanged if it is missing.
        GoodsSubOrderBean subOrderBean = subOrders.get(currentIndex);
        //计算当前商品标题
        if(subOrderBean.suborders.size() > 1){
            String prodTitle = "";
            for(GoodsSubOrderBean subOrder: subOrderBean.suborders){
                if(subOrder.productdetail != null) {
                    GoodsDetailBean detailBean = new Gson().fromJson(subOrder.productdetail, GoodsDetailBean.class);
                    if (detailBean != null) {
                        if (prodTitle.length() == 0) {
                            prodTitle = detailBean.title;
                        } else {
                            prodTitle = prodTitle + "," + detailBean.title;
                        }
                    }
                }
            }
            mTvServerTitle.setText(prodTitle);
        }else{
            if(subOrderBean.productdetail != null) {
                GoodsDetailBean detailBean = new Gson().fromJson(subOrderBean.productdetail, GoodsDetailBean.class);
                if (detailBean != null) {
                    mTvServerTitle.setText(detailBean.title);
                }
            }
        }
    }

    private void loadLogistics(){
        // Requests tracking for the session user and the current tradeNo. The call passes through
        // ApiClient's ResultExtractor and SchedulerTransformer, and CallbackSubscriber forwards
        // the outcome to the ResultCallback below.
        api.getLogistics(session.getUserId(), tradeNo).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback(){
                    public void onLogisticsResult(LogisticsResp result) {
                        // Clearing first means a response without expinfo ends with an empty list
                        // and shows the empty footer.
                        logisticsList.clear();
                        if(result.expinfo != null){
                            expStatus = result.expinfo.status;
                            logisticsList.addAll(result.expinfo.data);
                        }
                        if(headAdapter != null) {
                            // The status is attached to the page the pager reports as current.
                            headAdapter.updateLogisticsStatus(expStatus, mViewPager.getCurrentItem());
                            headAdapter.notifyDataSetChanged();
                        }
                        refreshList();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        logisticsList.clear();
                        // A failure replaces the list with one placeholder entry saying the order
                        // is being processed, dated today. updateEmptyState then sees one item and
                        // adds no footer, and ErrorToaster reports the error afterwards.
                        LogisticsData processData = new LogisticsData();
                        processData.context = "您的订单小秘书正在处理中";
                        processData.time = "今天";
                        logisticsList.add(processData);
                        refreshList();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The cast assumes the success value is a LogisticsResp.
                        onLogisticsResult((LogisticsResp) result);
                    }
                }));
    }

    private void refreshList(){
        // The adapter takes the expStatus current at its creation; later calls only notify it of
        // list changes.
        if(logisticsAdapter== null){
            logisticsAdapter = new LogisticsAdapter(this, logisticsList, expStatus);
            mListView.setAdapter(logisticsAdapter);
        }else{
            logisticsAdapter.notifyDataSetChanged();
        }
        updateEmptyState(logisticsList);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        tradeNo = getIntent().getStringExtra("trade_no");
        serverLogistics = (ServerLogistics) getIntent().getSerializableExtra("data");
        // initViews must run first, because it fills subOrders and creates the pager used by
        // updateSuborderView; loadLogistics then queries the intent's trade number.
        initViews();
        updateSuborderView();
        loadLogistics();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_logistics;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_left:
                // Each button clamps the index to 0..size-1 and moves the pager; onPageSelected
                // then updates the title and tradeNo and reloads when the page changes.
                if(currentIndex > 0){
                    currentIndex--;
                }
                mViewPager.setCurrentItem(currentIndex);
                break;
            case R.id.btn_right:
                if(currentIndex < subOrders.size() -1){
                    currentIndex++;
                }
                mViewPager.setCurrentItem(currentIndex);
                break;
        }
    }
}
