/*
 * Shows a paged list of wallet transactions, or of contribution-coin transactions when the
 * launching intent carries a subtype above zero. initView sets the title and list listeners, then
 * loads page 0. Load-more raises pageIndex and loads again, and a failure rolls it back. Each
 * loaded page gets a header row before the first entry of any date not yet seen, with dateIndexMap
 * remembering dates across pages. showCashFlows then replaces or extends cashFlows and stops the
 * list's loading indicators.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CashFlowResp;
import com.meltadex.ucar.model.alipay.CashFlowBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CashFlowAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**交易流水
 */
public class CashFlowActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listView)
    XListView mListView;
    private CashFlowAdapter adapter;
    /**
     * Page numbers start at 0. Only refresh resets the value, and a failed load-more decrements it
     * so the same page is requested again.
     */
    private int pageIndex = 0;//需要加载的页码
    private int pageSize = 10;//每页显示的数目
    private int subType=0;//流水子类型，大于0时为贡献币流水
    /**
     * Only key presence is read. The stored index is a position within a single page's batch, not
     * within the full list.
     */
    private HashMap<String,Integer> dateIndexMap=new HashMap<>();//记录相同时间出现的位置索引
    private List<CashFlowBean> cashFlows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initView();
    }

    /**
     * 展示流水
     */
    private void showCashFlows(List<CashFlowBean> cashFlows) {
        // The size checked includes the inserted header rows. For example, 7 transactions on 2
        // dates make 9 rows, which is below pageSize 10, so load-more is turned off.
        if(cashFlows.size()<pageSize){
            mListView.setPullLoadEnable(false);
        }
        // Page 0 replaces the list, and later pages append to it.
        if(pageIndex==0){
            this.cashFlows.clear();
        }
        this.cashFlows.addAll(cashFlows);
        if (adapter == null) {
            adapter = new CashFlowAdapter(this, this.cashFlows);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.stopRefresh();//结束刷新进度条
        mListView.stopLoadMore();
        mListView.setRefreshTime("");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // A subtype above 0 switches both the title and the server query to contribution coins.
        subType = getIntent().getIntExtra("subtype",0);
        mTvTitle.setText(subType>0?"贡献币流水":"交易记录");
        mFlBack.setOnClickListener(this);

        // Pull-to-refresh is switched off. Load-more starts on and is turned off once a short or
        // empty page arrives.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {//刷新
                pageIndex=0;//重置为加载第0页
                // The date map must be cleared together with the page reset, or the reloaded first
                // page would get no headers.
                dateIndexMap.clear();//重置map
                loadCashFlows();
            }

            @Override
            public void onLoadMore() {//加载更多
                pageIndex++;//加载下一页
                loadCashFlows();
            }
        });
        loadCashFlows();
    }

    /**
     * 加载流水列表
     */
    private void loadCashFlows() {
        api.getCashFlowList(session.getUserId(),1,pageSize,pageIndex,subType)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<CashFlowResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // Rolling back keeps the next load-more on the page that failed. Page 0 is
                        // never decremented.
                        if(pageIndex>0){
                            pageIndex--;//失败的页下次重新加载
                        }
                        mListView.stopLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onCashFlowsLoaded((CashFlowResp) result);
                    }

                    public void onCashFlowsLoaded(CashFlowResp resp) {
                        if(resp.cashflow.size() > 0){
                            //用map记录已添加过的日期头，避免重复显示
                            List<CashFlowBean> cashFlows = new ArrayList<>();
                            for(CashFlowBean flow:resp.cashflow){
                                // The first eight characters of the formatted creation time serve
                                // as the date key, and substring throws if the formatted text is
                                // shorter than that.
                                String timestamp = DateUtils.formatTime(flow.createtime, DateUtils.CN_DATE_PATTERN).substring(0, 8);
                                flow.time = timestamp;
                                // Example: flows dated A, A, B produce rows header A, flow, flow,
                                // header B, flow. If the next page starts with date B, it gets no
                                // second header.
                                if(!dateIndexMap.containsKey(timestamp)){
                                    CashFlowBean f = new CashFlowBean();
                                    f.setRoleType(1);//展示为header
                                    f.setRoleName(timestamp);
                                    cashFlows.add(f);     //用时间字符串代替角色名称
                                    cashFlows.add(flow);
                                    dateIndexMap.put(timestamp,cashFlows.size()-1);
                                }else{
                                    cashFlows.add(flow);
                                }
                            }
                            showCashFlows(cashFlows);
                        }else{
                            // An empty page leaves the list untouched and only hides load-more.
                            mListView.setPullLoadEnable(false);//不出现加载更多标签
                        }
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
