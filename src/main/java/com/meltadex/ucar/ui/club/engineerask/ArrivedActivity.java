/*
 * Shows a paged list of ProblemMainModel items over two tabs and opens a read-only report detail
 * for a tapped row. initData registers with EventBus, then registerCloseDialogReceiver sets up the
 * title, tabs and recycler view and requests page 0 of the first tab. Tab selection,
 * pull-to-refresh, load-more and RefreshEvent all send requests through the presenter using the
 * shared tabIndex and pageIndex. Results arrive in showMyAsks or showExistingAsks, which fill
 * askList and call unregisterCloseDialogReceiver to attach or refresh the adapter. The EventBus
 * registration is undone in onDestroy.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.RefreshEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ask.contract.MyAskPresenter;
import com.meltadex.ucar.ask.contract.MyAskView;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ArrivedAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArrivedActivity extends BaseActivity implements View.OnClickListener,MyAskView,OnTabSelectListener,
        SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;


    /**
     * Order matters: position 0 maps to loadMyAsks and position 1 to loadExistingAsks in
     * onTabSelect, onRefresh and onLoadMore.
     */
    private String[] tabTitles={"待接收","已接收"};
    /**
     * Filled once in registerCloseDialogReceiver, with one TabEntity per entry of tabTitles.
     */
    private ArrayList<TabItem> tabEntities=new ArrayList<>();

    private MyAskPresenter presenter;
    /**
     * Zero-based page number shared by both tabs. It is reset to 0 on a tab change or refresh,
     * incremented by onLoadMore, and stepped back after a failed load.
     */
    private int pageIndex;
    /**
     * Backing list handed to ArrivedAdapter. It is cleared and refilled in place, so the adapter
     * keeps reading the same list object.
     */
    private List<ProblemMainModel> askList=new ArrayList<>();
    private ArrivedAdapter adapter;
    /**
     * 0 selects loadMyAsks; any other value selects loadExistingAsks.
     */
    private int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_arrvied;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        applyStatusBarColor();
        registerCloseDialogReceiver();
    }

    private void openReportDetail(ProblemMainModel problem){
        Intent intent=new Intent(this,AskReportDetailActivity.class);
        intent.putExtra("clubid",problem.clubid);
        intent.putExtra("fromuserid",problem.userid);
        intent.putExtra("askid",problem.askid);
        intent.putExtra("canedit",false);//從待接收/已接收界面打開報修詳情，不可以修改信息
        intent.putExtra("fromTag","Arrived");
        startActivity(intent);
    }

    /**
     * Must run after the views are bound, because it dereferences mTvTitle, mTabLayout and
     * mRecyclerView. It also creates presenter, which every later load uses.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("到店用户");
        mFlBack.setOnClickListener(this);
        for (int i=0;i<tabTitles.length;i++){
            tabEntities.add(new TabEntity(tabTitles[i],0,0));
        }
        mTabLayout.setTabData(tabEntities);
        // Selects tab 0 to match tabIndex's default of 0 and the first request made below.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);


        presenter=new MyAskPresenter(this,this);
        // pageIndex is still 0 here, so the first request is page 0 of the first tab.
        presenter.loadMyAsks(pageIndex);
    }

    private void unregisterCloseDialogReceiver() {
        // The adapter is built on the first successful load only. Later loads reuse it and just
        // notify it, since askList is changed in place.
        if(adapter==null){
            adapter = new ArrivedAdapter(this, session.getLatLng(), askList, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()){
                        case R.id.ll_item:
                            openReportDetail(askList.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

        // Both completion calls are made whether a refresh or a load-more started the request, so
        // the recycler view's indicator stops either way.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void showMyAsks(MyAskResp resp) {
        if(resp!=null){
            // A page shorter than 10 items is taken as the last one. For example, if 7 items come
            // back, load-more is turned off until the next refresh or tab change turns it on
            // again.
            if(resp.asklist.size()<10){
                mRecyclerView.setLoadMoreEnabled(false);
            }
            // Page 0 replaces the list, as after a refresh or a new tab; later pages append to it.
            if(pageIndex==0){
                askList.clear();
            }
            askList.addAll(resp.asklist);
            unregisterCloseDialogReceiver();
        }else{
            // A failed page is asked for again on the next load-more.
            if(pageIndex>0){
                pageIndex--;
            }
            // On failure the adapter is left alone, but the loading indicators are still stopped.
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    @Override
    public void showExistingAsks(MyAskResp resp) {
        if(resp!=null){
            if(resp.asklist.size()<10){
                mRecyclerView.setLoadMoreEnabled(false);
            }
            if(pageIndex==0){
                askList.clear();
            }
            askList.addAll(resp.asklist);
            unregisterCloseDialogReceiver();
        }else{
            if(pageIndex>0){
                pageIndex--;
            }
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event){
        // Only the REFRESH type triggers a reload; other event types are ignored.
        if(event.type== RefreshEvent.RefreshEventType.REFRESH){
            onRefresh();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Switching tabs restarts paging at 0 and re-enables load-more, which a short last page on
        // the other tab may have turned off.
        tabIndex=position;
        pageIndex=0;
        mRecyclerView.setLoadMoreEnabled(true);
        if(tabIndex==0){
            presenter.loadMyAsks(pageIndex);
        }else{
            presenter.loadExistingAsks(pageIndex);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh() {
        // Reloads page 0 of the current tab. This also runs when a REFRESH RefreshEvent arrives.
        pageIndex=0;
        mRecyclerView.setLoadMoreEnabled(true);
        if(tabIndex==0){
            presenter.loadMyAsks(pageIndex);
        }else{
            presenter.loadExistingAsks(pageIndex);
        }

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent. For example, if page 2 fails, the show methods
        // step back to 1, and the next load-more asks for page 2 again.
        pageIndex++;
        if(tabIndex==0){
            presenter.loadMyAsks(pageIndex);
        }else{
            presenter.loadExistingAsks(pageIndex);
        }
    }

}
