/*
 * Shows the detail of one karting session: the best lap, the driver and a vote button, with every
 * lap split across two lists. initData sets up the toolbar and calls
 * clearSemiTransparentStatusBar, which reads the ids from the intent and calls readScreenSize to
 * fetch the details. On success, bindScoreInfo fills the header from showinfo. When showinfo is
 * absent, the fastest lap is shown under an anonymous driver, and in both cases the laps are split
 * between mLeft and mRight. The vote state for each score and user pair is kept in lifecycleHelper
 * and redrawn by registerCloseDialogReceiver after each successful vote.
 */
package com.meltadex.ucar.ui.karting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ScoreDetailResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.model.karting.ScoreModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ScoreDetailAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * userId and the three int ids below come from intent extras and fall back to 0 when an extra
     * is missing.
     */
    public long userId;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_score)
    TextView mTvBest; //最佳成绩
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;//点赞
    @BindView(R.id.tv_vote_count)
    TextView mTvVoteCnt; //点赞数

    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar; //头像
    @BindView(R.id.tv_name)
    TextView mTvName;//姓名
    @BindView(R.id.tv_info)
    TextView mTvInfo;//成绩信息

    @BindView(R.id.list_view_left)
    MyListView mLeft;
    @BindView(R.id.list_view_right)
    MyListView mRight;

    private List<ScoreModel> leftDetails;
    private List<ScoreModel> rightDetails;
    private int flowId;
    private int showId;
    private int kartId;
    /**
     * Stays null when the response has no showinfo; the vote row is hidden in that case.
     */
    private MyRate showInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.setupToolbar(this, mToolbar);
        clearSemiTransparentStatusBar();
    }


    /** Sets up the views and click listeners, reads the intent extras and loads the scores */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("场次详情");
        mFlBack.setOnClickListener(this);
        mLlVote.setOnClickListener(this);
        leftDetails = new ArrayList<>();
        rightDetails = new ArrayList<>();
        flowId = getIntent().getIntExtra("flowid", 0);
        showId = getIntent().getIntExtra("showid", 0);
        kartId = getIntent().getIntExtra("kartid", 0);
        userId = getIntent().getLongExtra("userid", 0);
        readScreenSize();
    }

    private void readScreenSize() {
        // The response is unwrapped by ResultExtractor and scheduled by SchedulerTransformer, then
        // delivered to the ResultCallback below; failures are shown through ErrorToaster.
        api.getScoreDetail(flowId, showId, userId, kartId).map(new ResultExtractor<ScoreDetailResp>())
                .compose(new SchedulerTransformer<ScoreDetailResp>())
                .subscribe(new CallbackSubscriber<ScoreDetailResp>(new ResultCallback<ScoreDetailResp>() {
                    @Override public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override public void onSuccess(ScoreDetailResp result) {
                        // With showinfo, the vote row is shown and bindScoreInfo fills the header;
                        // without it, the driver is shown as 路人 with the placeholder avatar and
                        // the vote row is hidden.
                        if (result.showinfo != null) {
                            mLlVote.setVisibility(View.VISIBLE);
                            showInfo = result.showinfo;
                            bindScoreInfo(result);
                        } else {
                            // the lap with the lowest time
                            ScoreModel scoreModel = result.details.get(0);
                            // Requires details to hold at least one entry; the strict comparison
                            // keeps the earliest of equal times, e.g. scores 52.1, 51.8, 51.8
                            // select the second entry.
                            for (ScoreModel scoreModel1 : result.details) {
                                if (scoreModel.score > scoreModel1.score) {
                                    scoreModel = scoreModel1;
                                }
                            }
                            mTvInfo.setText(kartId + "号车 / 第" + scoreModel.round + "圈");
                            // Formats to three decimals, e.g. a score of 51.8 is shown as "51.800
                            // s".
                            mTvBest.setText(String.format("%.3f ", scoreModel.score) + "s");
                            mTvName.setText("路人");
                            mIvAvatar.setImageResource(R.mipmap.placeholder);
                            mLlVote.setVisibility(View.GONE);
                        }
                        // 将数据分成两份
                        int size = result.details.size();
                        int mid;
                        // size / 2 is integer division, so ceil leaves it unchanged and odd sizes
                        // add one: 6 laps give mid 3 (3 left, 3 right), 7 laps give mid 4 (4 left,
                        // 3 right).
                        if (size % 2 == 0) {
                            mid = (int) Math.ceil(size / 2);
                        } else {
                            mid = (int) Math.ceil(size / 2) + 1;
                        }
                        // subList returns views backed by result.details rather than copies; an
                        // empty details list yields two empty lists.
                        leftDetails = result.details.subList(0, mid);
                        rightDetails = result.details.subList(mid, size);
                        setupScoreList(leftDetails, mLeft);
                        setupScoreList(rightDetails, mRight);
                    }
                }));
    }

    private void bindScoreInfo(ScoreDetailResp result) {
        // A positive showinfo score is the ranked result and is shown with its rank, e.g. rate 3,
        // kartid 12, round 5 gives 第3名 / 12号车 / 第5圈. Otherwise the fastest lap in details is used,
        // with kartId taken from the intent.
        if (showInfo.score > 0) {
            mTvBest.setText(String.format("%.3f ", showInfo.score) + "s");
            mTvInfo.setText("第" + showInfo.rate + "名 / " + showInfo.kartid + "号车 / 第" + showInfo.round + "圈");
        } else {
            // the lap with the lowest time
            ScoreModel scoreModel = result.details.get(0);
            for (ScoreModel scoreModel1 : result.details) {
                if (scoreModel.score > scoreModel1.score) {
                    scoreModel = scoreModel1;
                }
            }
            mTvBest.setText(String.format("%.3f ", scoreModel.score) + "s");
            mTvInfo.setText(kartId + "号车 / 第" + scoreModel.round + "圈");
        }

        mTvName.setText(showInfo.name);
        // The avatar URL comes from DialogUtils.getImageUrl with 160; Glide shows the placeholder
        // until the image loads and applies CircleTransform to it.
        Glide.with(this).load(DialogUtils.getImageUrl(showInfo.avatar, 160))
                .transform(new BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.placeholder).into(mIvAvatar);

        // Draws the vote count and vote state now that showInfo is set.
        registerCloseDialogReceiver();
    }

    private void setupScoreList(List<ScoreModel> details, MyListView lv) {
        // Each call creates a new adapter, so the list shows exactly the given sublist.
        ScoreDetailAdapter scoreDetailAdapter = new ScoreDetailAdapter(this, details);
        lv.setAdapter(scoreDetailAdapter);
    }

    private void registerCloseDialogReceiver() {
        mTvVoteCnt.setText(showInfo.likecnt + "");
        // The key joins the score id and the current user id; a missing key reads as notvote, so
        // only a stored value other than notvote draws the active style.
        if (lifecycleHelper.getString(showInfo.scoreid + "_" + session.getUserId(), "notvote").equals("notvote")) {
            mIvVote.setImageResource(R.mipmap.icon_vote_gray);
            mLlVote.setBackground(getResources().getDrawable(R.drawable.score_detail_vote_bg_normal));
            mTvVoteCnt.setTextColor(Color.parseColor("#c1c3c6"));
        } else {
            mIvVote.setImageResource(R.mipmap.icon_vote_white);
            mLlVote.setBackground(getResources().getDrawable(R.drawable.score_detail_vote_bg_active));
            mTvVoteCnt.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_vote:
                // 判断是否点过赞
                String flag = lifecycleHelper.getString(showInfo.scoreid + "_" + session.getUserId(), "");
                // Builds the vote request for this score, reading showInfo, which onSuccess set
                // before making this row visible.
                CTResItem ctResItem = new CTResItem();
                ctResItem.userid = session.getUserId();
                ctResItem.favtoid = showInfo.scoreid + "";
                ctResItem.favtotype = "kart";

                // A missing or notvote flag sends the current time in milliseconds as upvoteflag
                // to cast a vote; any other flag sends -1 to withdraw it.
                if (flag.equals("") || flag.equals("notvote")) {
                    ctResItem.upvoteflag = System.currentTimeMillis() + "";
                    voteScore(ctResItem, showInfo);
                } else {
                    ctResItem.upvoteflag = "-1";
                    voteScore(ctResItem, showInfo);
                }

                break;
        }
    }

    /**
     * The showInfo parameter is the same object as the field, so the count changed here is the one
     * registerCloseDialogReceiver then draws.
     */
    private void voteScore(final CTResItem item, final MyRate showInfo) {
        session.voteItem(item, new ResultCallback<Object>() {
            @Override public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }

            @Override public void onSuccess(Object result) {
                // Local state changes only after the server accepts. Withdrawing lowers likecnt,
                // but not below 0, and stores notvote; voting raises it and stores vote.
                if (item.upvoteflag.equals("-1")) {
                    if (showInfo.likecnt > 0) {
                        showInfo.likecnt--;
                    }
                    lifecycleHelper.putString(showInfo.scoreid + "_" + session.getUserId(), "notvote");
                } else {
                    showInfo.likecnt++;
                    lifecycleHelper.putString(showInfo.scoreid + "_" + session.getUserId(), "vote");
                }
                registerCloseDialogReceiver();
            }
        });
    }
}
