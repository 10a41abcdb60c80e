/*
 * Lists all road books in a paged, pull-to-refresh list and opens the detail screen for the tapped
 * book's id. initData prepares the list and asks RoadBookPresenter for page 0. The presenter
 * answers through showRoadBook, which merges the page into roadBooks and then creates or refreshes
 * the adapter. onRefresh resets page and onLoadMore advances it before each request. That shared
 * counter decides whether a result replaces the list or extends it.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.model.navigation.RoadBookModel;
import com.meltadex.ucar.mvp.roadbook.RoadBookPresenter;
import com.meltadex.ucar.mvp.roadbook.RoadBookView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RoadBookAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 路书列表
 */
public class RoadBookListActivity extends BaseActivity implements RoadBookView,
        com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    private RoadBookAdapter adapter;
    private List<RoadBookModel> roadBooks;
    private RoadBookPresenter presenter;
    /**
     * Holds the page index of the latest request. It is stepped back after a failed load-more so
     * that the next attempt asks for the same page.
     */
    private int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("全部路书");
        roadBooks = new ArrayList<>();
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        presenter = new RoadBookPresenter(this, this);
        // This is the first request; its answer arrives later in showRoadBook.
        presenter.loadRoadBook(page);
    }

    /**
     * The adapter is created on the first result and stays bound to roadBooks. Later results
     * change that same list and only notify. Either way, both loading indicators are stopped.
     */
    private void unregisterCloseDialogReceiver() {
        if (adapter == null) {
            adapter = new RoadBookAdapter(this, roadBooks);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        registerCloseDialogReceiver();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(RoadBookListActivity.this, RoadBookDetailActivity.class);
        // Positions are offset by one from roadBooks, so position 1 reads roadBooks.get(0).
        intent.putExtra("wid", roadBooks.get(position - 1).id);
        startActivity(intent);
    }

    @Override
    public void showRoadBook(RoadBookResp resp) {
        // A null waylist leaves the list and loading state untouched; a null response (failure)
        // steps the page back and ends loading.
        if (resp != null && resp.waylist != null) {
            // A page with fewer than 10 items is taken as the last one. For example, 7 items turn
            // load-more off until a refresh turns it back on.
            if (resp.waylist.size() < 10) {
                mRecyclerView.setLoadMoreEnabled(false);
            }
            for (RoadBookModel model : resp.waylist) {
                model.viewType = 1;
            }
            // Page 0 comes from the first load or from a refresh, so its items replace the list
            // instead of being appended.
            if (page == 0) {
                roadBooks.clear();
            }
            roadBooks.addAll(resp.waylist);
            unregisterCloseDialogReceiver();
        } else if (resp == null) {
            // This undoes the increment from onLoadMore. If loading page 3 fails, page falls back
            // to 2, and the next load-more asks for 3 again.
            if (page > 0) {
                page--;
            }
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    @Override
    public void showRoadDetail(RoadBookResp resp) {

    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 0;
        // A short page may have turned load-more off, so a refresh turns it back on.
        mRecyclerView.setLoadMoreEnabled(true);
        presenter.loadRoadBook(page);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request; showRoadBook lowers it again if the response
        // is null.
        page++;
        presenter.loadRoadBook(page);
    }
}
