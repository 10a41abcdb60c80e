/*
 * Shows a fixed list of ranking rivals passed in through the launching intent, and lets the user
 * open a rival's profile or toggle a vote on their score. The list itself is never fetched; it
 * comes from the RankingResp stored under "data". Vote state is kept per score and per user in
 * lifecycleHelper under the key scoreid + "_" + userId, holding "vote" or "notvote". A tap on
 * ll_vote reads that key to choose between a new vote and a withdrawal. vote() then sends the
 * request and, on success, adjusts the local like count, rewrites the key and redraws the list.
 */
package com.meltadex.ucar.ui.karting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RankingResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RankingAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CompetitorActivity extends BaseActivity implements View.OnClickListener {

    private List<MyRate> rates;

    private RankingAdapter adapter;
    @BindView(R.id.recycle_view)
    SuperRecyclerView recyclerView;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Local count and stored state change only after the server reports success, so on failure the
     * stored key still reflects the last confirmed vote and the next tap repeats the same action.
     */
    private void vote(final CTResItem item, final MyRate rate) {
        session.voteItem(item, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // "-1" marks a withdrawn vote
                if (item.upvoteflag.equals("-1")) {
                    // Keeps likecnt from going below zero when a withdrawal arrives for a count
                    // already at zero.
                    if (rate.likecnt > 0) {
                        rate.likecnt -= 1;
                    }
                    lifecycleHelper.putString(rate.scoreid + "_" + session.getUserId(), "notvote");
                } else {
                    rate.likecnt += 1;
                    lifecycleHelper.putString(rate.scoreid + "_" + session.getUserId(), "vote");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        });
    }

    private void initViews() {
        mFlBack.setOnClickListener(this);
        mTvTitle.setText("我的排名对手");
        rates = new ArrayList<>();
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The launching intent must carry a RankingResp with a non-null rates list under "data",
        // or the next line throws.
        RankingResp resp = (RankingResp) getIntent().getSerializableExtra("data");
        rates.addAll(resp.rates);
        showRates();
    }

    private void showRates() {
        // The adapter is built once and bound to the list; later calls only ask it to redraw the
        // shared rates list.
        if (adapter == null) {
            adapter = new RankingAdapter(this, rates, true, session.getUserId(), lifecycleHelper, new RankingAdapter.VoteClickListener() {
                @Override
                public void onVoteClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.iv_avatar: {
                            Intent intent = new Intent(CompetitorActivity.this, NewUserCenterActivity.class);
                            intent.putExtra("userId", rates.get(position).userid);
                            startActivity(intent);
                        }
                        break;
                        case R.id.ll_vote: {
                            // An empty default means this user has never voted on this score.
                            String vote = lifecycleHelper.getString(rates.get(position).scoreid + "_" + session.getUserId(), "");
                            CTResItem upvote = new CTResItem();
                            upvote.userid = session.getUserId();
                            upvote.favtoid = rates.get(position).scoreid + "";
                            upvote.favtotype = "kart";
                            // No record or "notvote" sends a new vote whose flag is the current
                            // time in milliseconds as text; a stored "vote" sends "-1", which
                            // vote() treats as a withdrawal.
                            if (vote.equals("") || vote.equals("notvote")) {
                                upvote.upvoteflag = System.currentTimeMillis() + "";
                            } else {
                                upvote.upvoteflag = "-1";
                            }
                            vote(upvote, rates.get(position));
                        }
                        break;
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competitor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
        }
    }
}
