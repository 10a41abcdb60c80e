/*
 * Shows engineers' replies to questions in two tabs, unsolved (0) and solved (1), each with its
 * own page counter and cache of received rows. initView builds a header holding the tab layout and
 * requests page 0 of tab 0. showEngineerReplies files each response under the tab it names and
 * shows it only if that tab is current. Switching tabs clears the displayed list and refills it
 * from that tab's cache, or requests a page when the cache is empty. Load-more asks for the next
 * page of the current tab, and an empty list is covered by a footer with a message.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.EngineerReplyPresenter;
import com.meltadex.ucar.problem.EngineerReplyView;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemAdapter;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EngineerReplyListActivity extends BaseActivity implements View.OnClickListener, EngineerReplyView, OnTabSelectListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    private ArrayList<TabItem> tabEntities;
    private List<ProblemMainModel> resolvedProblems;
    private List<ProblemMainModel> unsolvedProblems;
    private ProblemAdapter adapter;
    private View headerView, footerView;
    private TextView emptyText;
    private int pageSize = 10;
    /**
     * Next page to ask for per tab; onLoadMore advances only the counter of the current tab.
     */
    private int unsolvedPage = 0, resolvedPage = 0;
    private EngineerReplyPresenter presenter;
    private CommonTabLayout tabLayout;
    private String[] tabTitles = {"待解决", "已解决"};
    private int currentTab = 0;
    /**
     * Rows currently handed to the adapter; unsolvedProblems and resolvedProblems keep what each
     * tab has received.
     */
    private List<ProblemMainModel> displayedProblems;

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        initView();
    }

    @Override
    public void showEngineerReplies(MyAskResp resp) {
        if (resp != null) {
            // Rows are tagged with and cached under the tab that asked for them, which may no
            // longer be current when the response arrives.
            for (ProblemMainModel model : resp.asklist)
                model.viewType = resp.solved;
            if (resp.solved == 0)
                unsolvedProblems.addAll(resp.asklist);
            else if (resp.solved == 1)
                resolvedProblems.addAll(resp.asklist);
            // Only the newly received page of the current tab is passed on for display. The tab
            // cache has already received the same rows.
            if (resp.solved == currentTab)
                showProblems(resp.asklist);
        }
    }

    /**
     * A page under 10 rows turns load-more off. When the current tab's page counter is still 0,
     * the displayed list is emptied first, so a first page replaces the rows and any later page
     * appends: with unsolvedPage at 2, a new page of 10 rows is added under the earlier 20.
     */
    private void showProblems(List<ProblemMainModel> problems) {
        if (problems.size() < 10)
            superRecyclerView.setLoadMoreEnabled(false);
        if (currentTab == 0)
            clearIfFirstPage(unsolvedPage);
        else
            clearIfFirstPage(resolvedPage);
        displayedProblems.addAll(problems);
        if (adapter == null) {
            // Created once over displayedProblems with the session user id; the header carrying
            // the tab layout is added before the adapter is set on the list.
            adapter = new ProblemAdapter(this, session.getUserId(), lifecycleHelper, displayedProblems, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    openProblemDetail(position);
                }
            });
            adapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();
        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
        // Runs after every display so the empty footer tracks the list.
        updateEmptyState(displayedProblems);
    }

    private void updateEmptyState(List<ProblemMainModel> problems) {
        // Any old footer is removed first, so at most one is attached. When there are no rows, the
        // footer's height is the screen height less the toolbar, status bar and tab layout
        // heights, filling the space under the header.
        adapter.removeAllFooterView();
        if (problems.size() == 0) {
            adapter.addFooterView(footerView, screenHeight - mToolBar.getHeight() - StatusBarUtil.getStatusBarHeight(this) - tabLayout.getHeight());
            emptyText.setText("暂无数据");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelect(int position) {
        // Displayed rows are cleared and load-more is re-enabled before refilling, since the
        // previous tab may have turned it off.
        currentTab = position;
        displayedProblems.clear();
        superRecyclerView.setLoadMoreEnabled(true);
        if (position == 0) {
            // A cached tab is redrawn without a request; showProblems still applies the 10-row
            // check, so a cache of 15 rows keeps load-more on.
            if (unsolvedProblems.size() > 0) {
                showProblems(unsolvedProblems);
            } else
                presenter.loadEngineerReply(unsolvedPage, currentTab);
        } else {
            if (resolvedProblems.size() > 0)
                showProblems(resolvedProblems);
            else
                presenter.loadEngineerReply(resolvedPage, currentTab);
        }

    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_problem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action:
                startActivity(new Intent(this, AllProblemListActivity.class));
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    private void openProblemDetail(int position) {
        Intent intent = new Intent(this, NewProblemDetailActivity.class);
        // Opens the question by askid; a row with an empty clubid is sent with club id "0".
        intent.putExtra("askId", displayedProblems.get(position).askid);
        if (!TextUtils.isEmpty(displayedProblems.get(position).clubid))
            intent.putExtra("clubId", displayedProblems.get(position).clubid);
        else
            intent.putExtra("clubId", "0");
        startActivity(intent);
    }

    private void clearIfFirstPage(int index) {
        if (index == 0)
            displayedProblems.clear();
    }

    private void initView() {
        mTvTitle.setText("技师回答");
        mTvAction.setText("全部问题");
        displayedProblems = new ArrayList<>();
        resolvedProblems = new ArrayList<>();
        unsolvedProblems = new ArrayList<>();
        mTvAction.setOnClickListener(this);
        // Inflated against the list's parent for layout parameters but not attached; it is
        // attached as the adapter header in showProblems.
        headerView = getLayoutInflater().inflate(R.layout.header_commontable_layout, (ViewGroup) superRecyclerView.getParent(), false);
        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        emptyText = (TextView) footerView.findViewById(R.id.tv_dev);
        // Pull-to-refresh stays off; only load-more drives further requests.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(this);
        tabEntities = new ArrayList<>();
        mFlBack.setOnClickListener(this);
        for (int i = 0; i < tabTitles.length; i++)
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);
        presenter = new EngineerReplyPresenter(this, this);
        // The first request is page 0 of tab 0, matching the tab selected just above.
        presenter.loadEngineerReply(unsolvedPage, currentTab);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Tab 0 advances unsolvedPage and tab 1 advances resolvedPage; any other value sends no
        // request.
        if (currentTab == 0) {
            unsolvedPage++;
            presenter.loadEngineerReply(unsolvedPage, currentTab);
        } else if (currentTab == 1) {
            resolvedPage++;
            presenter.loadEngineerReply(resolvedPage, currentTab);
        }
    }
}
