/*
 * Shows a paged karting leaderboard for one place, with five tabs that choose the ranking kind and
 * time window, plus a header row for the signed-in user's own result. On start, the UI is set up
 * first, then one request loads the first leaderboard page and another loads the user's own rate.
 * Later pages come from load-more, and a tab change resets paging and reloads both. Votes on the
 * header row or on list rows go through vote, which adjusts the local like count. It also records
 * a per-score, per-user "vote"/"notvote" tag in lifecycleHelper, and that tag decides whether the
 * next tap adds or withdraws a vote.
 */
package com.meltadex.ucar.ui.karting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RankingResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RankingAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩排行榜
 *
 */
public class RankingActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.ll_myself)
    LinearLayout mLlMyself;

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.tv_rate)
    TextView mTvRate;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;

    @BindView(R.id.tv_vote_count)
    TextView mTvVoteCnt;

    @BindView(R.id.iv_vote)
    ImageView mIvVote;

    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    @BindView(R.id.rl_foot)
    RelativeLayout mRlFoot;

    @BindView(R.id.tv_dev)
    TextView mTvFoot;


    /**
     * Read from the "placeid" intent extra during setup, defaulting to 0; both ranking requests
     * send it.
     */
    private int placeId;

    /**
     * These four strings are the timeType values sent with the leaderboard request.
     */
    private final String typeAll = "all";
    private final String typeDay = "day";
    private final String typeWeek = "week";
    private final String typeMonth = "month";

    /**
     * Tab order matters: onTabSelect maps positions 0 to 4 to rankType/timeType pairs in this
     * exact order.
     */
    private String[] tabTitles = {"总榜", "女神榜", "日榜", "周榜", "月榜"};
    private ArrayList<TabItem> tabEntities;

    /**
     * The current query, changed only by onTabSelect; defaults match tab 0.
     */
    private int rankType = 0;
    private String timeType = typeAll;

    /**
     * Zero-based page of the leaderboard request, advanced by onLoadMore and rolled back on a
     * failed request.
     */
    private int pageIndex = 0;
    /**
     * Accumulated rows across pages; the vote listener indexes into it by adapter position.
     */
    private List<MyRate> rates;
    /**
     * The signed-in user's own entry from the last successful header request; stays null until one
     * succeeds with a myrate.
     */
    private MyRate myRate;

    /**
     * Created lazily on the first non-empty page, then reused.
     */
    private RankingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }


    /**
     * Order matters: the UI setup reads placeId and creates rates before either request runs, and
     * both requests use placeId.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
        initImStatusListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Votes on the header entry; type -1 makes vote refresh the header views too.
            case R.id.ll_vote:
                final String tag = lifecycleHelper.getString(myRate.scoreid + "_" + session.getUserId(), "");
                final CTResItem voteItem = new CTResItem();
                voteItem.userid = session.getUserId();
                voteItem.favtoid = "" + myRate.scoreid;
                voteItem.favtotype = "kart";
                // No tag or "notvote" means not yet voted, so the flag is the current time in
                // milliseconds to add a vote; any other tag sends "-1" to withdraw.
                if (tag.equals("") || tag.equals("notvote"))
                    voteItem.upvoteflag = System.currentTimeMillis() + "";
                else
                    voteItem.upvoteflag = "-1";

                vote(voteItem, myRate, -1);
                break;


        }
    }

    /**
     * Sets the title, builds one tab per title, and registers this activity as the listener for
     * tabs, back, vote and list loading.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("成绩排行榜");
        rates = new ArrayList<>();

        //数据
        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        mFlBack.setOnClickListener(this);
        mLlVote.setOnClickListener(this);

        // Must be read before the first request, which is issued right after this method returns.
        placeId = getIntent().getIntExtra("placeid", 0);

        mRlFoot.setBackground(getResources().getDrawable(R.color.white));
        mTvFoot.setText("暂无排行");

        // Only load-more is enabled; onRefresh is intentionally empty.
        recycleView.setRefreshEnabled(false);
        recycleView.setLoadMoreEnabled(true);
        recycleView.setLoadingMoreProgressStyle(3);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setLoadingListener(this);

    }

    /**
     * Requests page pageIndex of the leaderboard for the current rankType and timeType and appends
     * the result to rates.
     */
    private void unregisterCloseDialogReceiver() {
        api.getRankingByOptions(placeId, pageIndex, 0, rankType, timeType).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<RankingResp>() {

                    @Override
                    public void onSuccess(RankingResp rankingResp) {
                        onRankingLoaded(rankingResp);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page; page 0 is never decremented.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        recycleView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }

                    public void onRankingLoaded(RankingResp resp) {
                        // A non-empty page is appended. An empty or null page ends loading and
                        // shows the no-data view only if nothing was loaded before, so running out
                        // of pages keeps the existing list visible.
                        if (resp != null && resp.rates != null && resp.rates.size() > 0) {
                            appendRates(resp.rates);
                            mLlNoData.setVisibility(View.GONE);
                            mLlData.setVisibility(View.VISIBLE);
                        } else {
                            recycleView.completeLoadMore();
                            if (rates.size() > 0) {
                                mLlNoData.setVisibility(View.GONE);
                                mLlData.setVisibility(View.VISIBLE);
                            } else {
                                mLlNoData.setVisibility(View.VISIBLE);
                                mLlData.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the user's own result for the current rankType; on success it fills the header, and
     * on a response without myrate it hides the header.
     */
    private void initImStatusListener() {
        api.getRankingList(session.getUserId(), placeId, 0, 0, 0, rankType).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<RankingResp>() {

                    @Override
                    public void onSuccess(RankingResp rankingResp) {
                        onRankingLoaded(rankingResp);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }

                    public void onRankingLoaded(RankingResp resp) {
                        if (resp != null && resp.myrate != null) {
                            myRate = resp.myrate;
                            mLlMyself.setVisibility(View.VISIBLE);
                            // Uses the rank reported by the server rather than a position in
                            // rates.
                            mTvRate.setText("第" + myRate.num + "名");

                            String time = DateUtils.formatTime(myRate.createtime, "yyyy/MM/dd");
                            mTvTime.setText(time);

                            Glide.with(RankingActivity.this).load(DialogUtils.resizeImageUrl(myRate.avatar, 160))
                                    .transform(new CircleTransform(RankingActivity.this))
                                    .placeholder(R.mipmap.user_default_avatar)
                                    .into(mIvAvatar);

                            mTvVoteCnt.setText(myRate.likecnt + "");
                            // Formats with three decimals and appends "s", e.g. a score of 45.2
                            // shows "45.200 s".
                            mTvScore.setText(String.format("%.3f ", myRate.score) + "s");

                            // Shows the liked icon when a stored tag exists that is not "notvote",
                            // matching the rule used when a vote is sent.
                            String tag = lifecycleHelper.getString(myRate.scoreid + "_" + session.getUserId(), "");
                            if (tag.equals("") || tag.equals("notvote"))
                                mIvVote.setImageResource(R.mipmap.icon_like_normal);
                            else
                                mIvVote.setImageResource(R.mipmap.icon_like_active);
                        } else {
                            mLlMyself.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Positions 2 to 4 keep rankType 0 and narrow timeType to day, week or month. Tab 1 keeps the
     * all-time window with rankType 2.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            timeType = typeAll;
            rankType = 0;
        } else if (position == 1) {
            timeType = typeAll;
            rankType = 2;
        } else if (position == 2) {
            timeType = typeDay;
            rankType = 0;
        } else if (position == 3) {
            timeType = typeWeek;
            rankType = 0;
        } else if (position == 4) {
            timeType = typeMonth;
            rankType = 0;
        }

        // Resets paging and re-enables load-more, which appendRates may have turned off for the
        // previous tab, then clears rows before reloading both the list and the header.
        pageIndex = 0;
        recycleView.setLoadMoreEnabled(true);
        rates.clear();
        unregisterCloseDialogReceiver();
        initImStatusListener();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh() {
        //do nothing
    }

    /**
     * Increments first so the request asks for the next page; a failure rolls it back.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        unregisterCloseDialogReceiver();
    }

    /**
     * Treats pages as 10 rows: a short page, e.g. 7 rows, turns off load-more because no further
     * page is expected.
     */
    private void appendRates(List<MyRate> resp2) {
        if (resp2.size() < 10)
            recycleView.setLoadMoreEnabled(false);

        // Page 0 replaces the list, so a late first-page response after a tab switch does not
        // duplicate rows.
        if (pageIndex == 0)
            rates.clear();

        rates.addAll(resp2);

        // The adapter receives rates, the session user id and lifecycleHelper once; later pages
        // only notify it of changes.
        if (adapter == null) {
            adapter = new RankingAdapter(this, rates, false, session.getUserId(), lifecycleHelper, new RankingAdapter.VoteClickListener() {
                @Override
                public void onVoteClick(View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            Intent intent = new Intent(RankingActivity.this, NewUserCenterActivity.class);
                            intent.putExtra("userId", rates.get(position).userid);
                            startActivity(intent);
                            break;
                        case R.id.ll_vote:
                            final String tag = lifecycleHelper.getString(rates.get(position).scoreid + "_" + session.getUserId(), "");

                            final CTResItem voteItem = new CTResItem();
                            voteItem.userid = session.getUserId();
                            voteItem.favtoid = "" + rates.get(position).scoreid;
                            voteItem.favtotype = "kart";
                            String user = rates.get(position).userid;
                            if (tag.equals("") || tag.equals("notvote"))
                                voteItem.upvoteflag = System.currentTimeMillis() + "";
                            else
                                voteItem.upvoteflag = "-1";


                            // A row belonging to the signed-in user is voted through myRate with
                            // type -1, so the header count and icon stay in step with the list.
                            if (user.equals(session.getUserId())) {
                                vote(voteItem, myRate, -1);
                            } else
                                vote(voteItem, rates.get(position), 0);
                            break;
                    }
                }
            });
            recycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        recycleView.completeRefresh();
    }

    /**
     * Sends the vote, then applies it locally on success: a withdrawal ("-1") decrements likecnt
     * and stores "notvote"; anything else increments and stores "vote". type -1 marks the header
     * entry; other values update only the given row object.
     */
    private void vote(final CTResItem voteItem, final MyRate vote, final int type) {
        session.voteItem(voteItem, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (voteItem.upvoteflag.equals("-1")) {
                    // A withdrawal never drops the count below zero.
                    if (vote.likecnt > 0) {
                        vote.likecnt--;
                    }
                    lifecycleHelper.putString(vote.scoreid + "_" + session.getUserId(), "notvote");
                } else {
                    vote.likecnt++;
                    lifecycleHelper.putString(vote.scoreid + "_" + session.getUserId(), "vote");
                }

                // For the header entry, shows the new count and copies it onto the first row with
                // the same scoreid, since the header and list hold separate MyRate objects.
                if (type == -1) {
                    mTvVoteCnt.setText("" + myRate.likecnt);
                    for (MyRate r : rates) {
                        if (r.scoreid == vote.scoreid) {
                            r.likecnt = vote.likecnt;
                            break;
                        }
                    }

                    if (voteItem.upvoteflag.equals("-1"))
                        mIvVote.setImageResource(R.mipmap.icon_like_normal);
                    else
                        mIvVote.setImageResource(R.mipmap.icon_like_active);
                }
                // Redraws rows in every case, because a list row's likecnt may have changed either
                // directly or through the copy above.
                if (adapter != null)
                    adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Throwable error) {
                // A failed request leaves the counts and the stored tag unchanged, so the next tap
                // sends the same kind of vote again.
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        });
    }
}
