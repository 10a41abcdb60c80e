/*
 * Shows two tabs of rows loaded through MyAskPresenter, questions (tab 0) and answers (tab 1),
 * each with its own page counter and cache. initData registers with EventBus, builds the views and
 * asks for page 0 of questions; onDestroy unregisters. showMyAsks and showMyAnswers wrap each
 * received item in a MyProblemModel with view type 0 or 1, add it to the tab cache, and pass the
 * new page to showItems, which merges it into myItems, the list the adapter shows. Row clicks
 * record clickedPosition, which voteAnswer and updateUpvoteState later use to find the row being
 * voted on.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.MyAskPresenter;
import com.meltadex.ucar.problem.MyAskView;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.MyProblemModel;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemAdapter2;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyProblemActivity extends BaseActivity implements View.OnClickListener, MyAskView, OnTabSelectListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    private ArrayList<TabItem> tabEntities;
    private List<MyProblemModel> myItems;
    private ProblemAdapter2 adapter;
    private View headerView, footerView;
    private TextView emptyText;
    /**
     * Rows per full page; a shorter page ends load-more in showItems.
     */
    private int pageSize = 10;
    /**
     * Next page per tab; onLoadMore advances and onRefresh resets only the current tab's counter.
     */
    private int askPage = 0, answerPage = 0;
    private MyAskPresenter presenter;
    private CommonTabLayout tabLayout;
    private int currentTab = 0;
    private String[] tabTitles = {"我的问题", "我的回复"};
    private List<MyProblemModel> askedItems, answeredItems;
    /**
     * Index into myItems of the last clicked row, set before any click is handled.
     */
    private int clickedPosition = 0;

    @Override
    public void updateUpvoteState(int status) {
        // A status above 0 counts as an upvote. Anything else removes one, but likecnt never drops
        // below zero. The state is stored under userId + askid as "vote" or "notvote".
        if (status > 0) {
            myItems.get(clickedPosition).askModel.likecnt++;
            lifecycleHelper.putString(session.getUserId() + myItems.get(clickedPosition).askModel.askid, "vote");
        } else {
            if (myItems.get(clickedPosition).askModel.likecnt > 0)
                myItems.get(clickedPosition).askModel.likecnt--;
            lifecycleHelper.putString(session.getUserId() + myItems.get(clickedPosition).askModel.askid, "notvote");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        // Registered before the first load and unregistered in onDestroy, so the two calls stay
        // paired.
        EventBus.getDefault().register(this);
        initView();
        presenter = new MyAskPresenter(this, this);
        // The presenter is built after initView, because responses go to showItems, which needs
        // the lists and views set there.
        presenter.loadMyAsks(askPage);
    }

    @Override
    public void showMyAsks(MyAskResp resp) {
        if (resp != null) {
            // Only this page goes to showItems; the whole tab lives in askedItems, which tab
            // switching redisplays.
            List<MyProblemModel> problems = new ArrayList<>();
            if (resp.asklist.size() > 0) {
                for (ProblemMainModel model : resp.asklist) {
                    MyProblemModel problemModel = new MyProblemModel();
                    problemModel.askModel = model;
                    problemModel.viewType = 0;
                    problems.add(problemModel);
                    askedItems.add(problemModel);
                }
            }
            showItems(problems);
        } else {
            // A null response empties the tab cache and passes that empty list on, which still
            // ends the loading indicators.
            askedItems.clear();
            showItems(askedItems);
        }

    }

    @Override
    public void showMyAnswers(MyAskResp resp) {
        if (resp != null) {
            List<MyProblemModel> problems = new ArrayList<>();
            if (resp.anslist.size() > 0) {
                for (ProblemAnswerModel model : resp.anslist) {
                    MyProblemModel problemModel = new MyProblemModel();
                    problemModel.ansModel = model;
                    problemModel.viewType = 1;
                    problems.add(problemModel);
                    answeredItems.add(problemModel);
                }
            } else {
                // An empty answer page stops load-more, and answerPage steps back once it is shown.
                superRecyclerView.setLoadMoreEnabled(false);
            }
            // showItems runs before answerPage is stepped back, so with answerPage at 2, an empty
            // page keeps the shown rows and leaves the counter at 1.
            showItems(problems);
            if (problems.isEmpty() && answerPage > 0)
                answerPage--;
        } else {
            answeredItems.clear();
            showItems(answeredItems);
        }

    }

    @Override
    public void onTabSelect(int position) {
        // Rows and load-more are reset only when the tab actually changes; selecting the current
        // tab again keeps them.
        if (currentTab != position) {
            currentTab = position;
            myItems.clear();
            superRecyclerView.setLoadMoreEnabled(true);
        }
        if (position == 0) {
            // A cached tab is shown again from its cache; an empty cache triggers a request for
            // that tab's current page.
            if (askedItems.size() > 0) {
                showItems(askedItems);
            } else
                presenter.loadMyAsks(askPage);
        } else if (position == 1) {
            if (answeredItems.size() > 0) {
                showItems(answeredItems);
            } else
                presenter.loadMyAnswers(answerPage);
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
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void openAnswerDetail(ProblemAnswerModel answerModel) {
        Intent intent = new Intent(this, AnswerDetailActivity.class);
        Bundle bundle = new Bundle();
        // Writes the profile avatar and name from the session into the row's answer model before
        // sending it, so the detail screen gets them; club id is sent as "0".
        answerModel.useravatar = session.getSecret().profile.avatar;
        answerModel.username = session.getSecret().profile.name;
        bundle.putSerializable("model", answerModel);
        intent.putExtras(bundle);
        intent.putExtra("clubId", "0");
        startActivity(intent);
    }

    private void openProblemDetail(ProblemMainModel model) {
        Intent intent = new Intent(this, NewProblemDetailActivity.class);
        intent.putExtra("askId", model.askid);
        intent.putExtra("clubId", model.clubid);
        startActivity(intent);
    }

    /**
     * flag is the vote value sent to the presenter: the like handler passes the current time in
     * milliseconds to upvote and "-1" to withdraw. The target is the question at clickedPosition,
     * with the default club id from the session.
     */
    private void voteAnswer(String flag) {
        CTResItem resItem = new CTResItem();
        resItem.userid = session.getUserId();
        resItem.upvoteflag = flag;
        resItem.favtoid = myItems.get(clickedPosition).askModel.askid;
        resItem.favtotype = "answer";
        resItem.clubid = session.getDefaultClubId();
        presenter.upvote(resItem);
    }

    private void showItems(List<MyProblemModel> items) {
        // A page under pageSize rows, 10 here, turns load-more off; a cached tab of 12 rows keeps
        // it on.
        if (items.size() < pageSize) {
            superRecyclerView.setLoadMoreEnabled(false);
        }
        // With the current tab's counter at 0, the shown rows are replaced; otherwise the new rows
        // are appended.
        if (currentTab == 0) {
            clearIfFirstPage(askPage);
        } else if (currentTab == 1)
            clearIfFirstPage(answerPage);
        myItems.addAll(items);
        if (adapter == null) {
            adapter = new ProblemAdapter2(this, lifecycleHelper, myItems, new ProblemAdapter2.OnProblemClickListener() {
                @Override
                public void onItemClick(View view, int position, int type) {
                    // Saved first so updateUpvoteState and voteAnswer act on this row.
                    clickedPosition = position;
                    switch (view.getId()) {
                        case R.id.ll_problem_item:
                            // The unread count is zeroed and redrawn before the detail screen
                            // opens.
                            myItems.get(position).askModel.unreadcnt = 0;
                            adapter.notifyDataSetChanged();
                            openProblemDetail(myItems.get(position).askModel);
                            break;
                        case R.id.ll_answer_item:
                            myItems.get(position).ansModel.unreadcnt = 0;
                            adapter.notifyDataSetChanged();
                            openAnswerDetail(myItems.get(position).ansModel);
                            break;
                        case R.id.ll_like:
                            // The key is user id plus askid, the same key updateUpvoteState
                            // writes: no entry or "notvote" sends an upvote, and any other value
                            // sends "-1".
                            String voteState = session.getUserId() + myItems.get(position).askModel.askid;
                            String voteFlag = lifecycleHelper.getString(voteState, "");
                            if (voteFlag.equals("") || voteFlag.equals("notvote"))
                                voteAnswer(System.currentTimeMillis() + "");
                            else
                                voteAnswer("-1");
                            break;
                    }
                }
            });
            // The header holds the tab layout, so it is added once, when the adapter is first
            // created.
            adapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();

        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
        // Checks myItems, not the incoming page, so a short page after earlier rows shows no empty
        // footer.
        updateEmptyState(myItems);
    }

    private void updateEmptyState(List<MyProblemModel> items) {
        // An empty list gets one footer sized to the screen height less 150dp, with a message
        // chosen by tab; a non-empty list has its footer removed.
        if (items.size() == 0) {
            adapter.removeAllFooterView();
            adapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(150, this));
            if (currentTab == 0)
                emptyText.setText("还没有话题哦");
            else if (currentTab == 1)
                emptyText.setText("还没有回答哦");
            else if (currentTab == 2)
                emptyText.setText("还没有精华哦");
        } else
            adapter.removeAllFooterView();
        adapter.notifyDataSetChanged();
    }

    private void clearIfFirstPage(int index) {
        if (index == 0)
            myItems.clear();
    }

    private void initView() {
        // The action text is hidden; back is the only click this screen handles itself.
        mTvAction.setVisibility(View.GONE);
        mTvTitle.setText("我的");
        myItems = new ArrayList<>();
        askedItems = new ArrayList<>();
        answeredItems = new ArrayList<>();
        headerView = getLayoutInflater().inflate(R.layout.header_commontable_layout, (ViewGroup) superRecyclerView.getParent(), false);
        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        emptyText = (TextView) footerView.findViewById(R.id.tv_dev);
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
    }

    @Override
    public void onRefresh() {
        // Resets the current tab's counter and cache before asking for page 0, so showItems
        // replaces the shown rows.
        if (currentTab == 0) {
            askPage = 0;
            askedItems.clear();
            presenter.loadMyAsks(askPage);

        } else if (currentTab == 1) {
            answerPage = 0;
            answeredItems.clear();
            presenter.loadMyAnswers(answerPage);
        }
    }

    @Override
    public void onLoadMore() {
        if (currentTab == 0) {
            // The counter is advanced before the request; only showMyAnswers steps it back after
            // an empty page.
            askPage++;
            presenter.loadMyAsks(askPage);

        } else if (currentTab == 1) {
            answerPage++;
            presenter.loadMyAnswers(answerPage);
        }
    }
}
