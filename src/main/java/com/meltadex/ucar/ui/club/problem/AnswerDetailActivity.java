/*
 * Shows one answer with its comments, and lets the user like the answer or a comment and post new
 * comments. initData reads the club id and the answer model from the intent. The setup method then
 * fills a header view from the model, wires click, touch and focus handling, and starts loading
 * page 0 of comments. The answer stays as the adapter's header above the comment rows. Replies
 * come back through showComments, onVoteChanged and showComment, and replyingToComment tells
 * onVoteChanged whether a vote was for the answer or for the comment at commentPosition. Vote and
 * comment changes are posted on the EventBus as a ProblemEvent.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.presenter.VotePresenter;
import com.meltadex.ucar.presenter.VoteView;
import com.meltadex.ucar.problem.CommentPresenter;
import com.meltadex.ucar.problem.CommentView;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemPhotoAdapter;
import com.meltadex.ucar.ui.adapter.CommentAdapter3;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 回答详情
 */
public class AnswerDetailActivity extends BaseActivity implements View.OnClickListener,
        View.OnTouchListener, VoteView, CommentView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.fl_support)
    FrameLayout mFlSupport;
    @BindView(R.id.btn_like)
    LikeButton mBtnLike;
    @BindView(R.id.tv_vote_count)
    TextView mTvVoteCnt;
    @BindView(R.id.et_comments)
    EditText mEtComments;
    @BindView(R.id.fl_send_comments)
    FrameLayout mFlSend;

    /**
     * Header inflated from the answer item layout; it is measured after being added to the adapter
     * so that updateComments can size the empty footer below it.
     */
    private View itemView;
    private View footerView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView timeView;
    private TextView answerView;
    private TextView likeCountView;
    private TextView talentView;
    private TextView devView;
    private MyGridView photoGrid;
    private LinearLayout answerLayout;
    private LinearLayout likeLayout;

    private View line1;
    private View line2;

    /**
     * Read from the intent extra "model" in initData; setup dereferences it right away, so the
     * extra must be present.
     */
    private ProblemAnswerModel answerModel;
    private int page = 0;
    /**
     * A comment page shorter than this is taken as the last one.
     */
    private int pageSize = 10;
    private List<Comments> comments;

    private CommentAdapter3 commentAdapter;
    private ProblemPhotoAdapter photoAdapter;

    private CommentPresenter commentPresenter;
    private VotePresenter votePresenter;
    /**
     * Null when the intent carries no clubId, and in that case the comment row is hidden.
     */
    private String clubId;

    /**
     * Set before each vote is sent: true for a comment like and false for the answer like, so
     * onVoteChanged updates the right counter.
     */
    private boolean replyingToComment = false;
    /**
     * Index in comments of the comment liked most recently; it is read only when replyingToComment
     * is true.
     */
    private int commentPosition = -1;
    /**
     * Builds the vote request. upvoteflag is a millisecond timestamp string for a vote or -1 to
     * withdraw one, and the club comes from the session's default club, not from clubId.
     */
    private void submitVote(String upvoteflag, String favtoid, String favtotype) {
        CTResItem item = new CTResItem();
        item.userid = session.getUserId();
        item.upvoteflag = upvoteflag;
        item.favtoid = favtoid;
        item.favtotype = favtotype;
        item.clubid = session.getDefaultClubId();

        votePresenter.upvote(item);
    }

    /**
     * Only the empty case shows a footer. Its height is what remains of the screen below the
     * header and 90dp, but never less than 240dp. For example, a 1920px screen with a 1200px
     * header where 90dp is 270px leaves 450px, so the 720px value of 240dp is used instead.
     */
    private void updateComments(List<Comments> commentses) {
        if (commentses.size() == 0) {
            commentAdapter.removeAllFooterView();

            int minListHeight = DialogUtils.dpToPx(240, this);
            int listHeight = this.screenHeight - itemView.getMeasuredHeight() - DialogUtils.dpToPx(90, this) > minListHeight ?
                    this.screenHeight - itemView.getMeasuredHeight() - DialogUtils.dpToPx(90, this) : minListHeight;

            commentAdapter.addFooterView(footerView, listHeight);
            devView.setText("还没有评论哦");
        } else {
            commentAdapter.removeAllFooterView();

        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Builds an item list that carries only each photo's resid, so that showBigImage can page
     * through all the photos starting at the tapped one.
     */
    private void openPhoto(int position) {
        List<CTResItem> resItems = new ArrayList<>();

        for (int i = 0; i < photoAdapter.getPhotos().size(); i++) {
            CTResItem resItem = new CTResItem();
            resItem.resid = photoAdapter.getPhotos().get(i).resid;
            resItems.add(resItem);
        }

        showBigImage(resItems, position);
    }

    /**
     * Runs once, from initData, after the intent fields are set. It finds views inside the
     * inflated header and footer, wires the listeners and fills the header. It then sets the like
     * button from the stored vote state and creates both presenters.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("回复详情");
        mLlBottom.setVisibility(View.GONE); //隐藏回答提问布局
        comments = new ArrayList<>();
        mTvVoteCnt.setVisibility(View.VISIBLE);
        if (clubId == null) {
            mLlComment.setVisibility(View.GONE);
        } else {
            mLlComment.setVisibility(View.VISIBLE);
        }

        itemView = getLayoutInflater().inflate(R.layout.item_problem_answer, (ViewGroup) superRecyclerView.getParent(), false);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);

        avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        answerView = (TextView) itemView.findViewById(R.id.tv_answer);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        likeCountView = (TextView) itemView.findViewById(R.id.tv_like_cnt);
        devView = (TextView) footerView.findViewById(R.id.tv_dev);
        photoGrid = (MyGridView) itemView.findViewById(R.id.gv_photo);
        answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
        likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
        talentView = (TextView) itemView.findViewById(R.id.tv_talent);
        line1 = itemView.findViewById(R.id.line_1);
        line2 = itemView.findViewById(R.id.line_2);

        line2.setVisibility(View.VISIBLE);
        line1.setVisibility(View.GONE);

        mFlBack.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        likeLayout.setOnClickListener(this);

        // Liking and unliking from the bottom button target the answer, so the comment flag is
        // cleared before each vote.
        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                replyingToComment = false;
                submitVote(System.currentTimeMillis() + "", answerModel.repid, "answer");
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                replyingToComment = false;
                submitVote("-1", answerModel.repid, "answer");
            }
        });

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing focus triggers the focus listener below, which hides the send button
                // and restores the vote controls.
                mEtComments.clearFocus();
                openPhoto(position);
            }
        });
        // Touches on the list clear focus and hide the keyboard through onTouch.
        superRecyclerView.setOnTouchListener(this);
        // Refresh is turned off, so more comments come only through load-more.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(this);

        // While the user types, the vote count and support frame give way to the send button; when
        // focus is lost they swap back.
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    unregisterCloseDialogReceiver();
                    mFlSupport.setVisibility(View.GONE);
                    mTvVoteCnt.setVisibility(View.GONE);
                    mFlSend.setVisibility(View.VISIBLE);
                } else {
                    mFlSend.setVisibility(View.GONE);
                    mTvVoteCnt.setVisibility(View.VISIBLE);
                    mFlSupport.setVisibility(View.VISIBLE);
                }
            }
        });

        // The key is the user id followed by the answer id, matching what onVoteChanged writes; an
        // empty or notvote value means the answer is not liked.
        String voteState = lifecycleHelper.getString(session.getUserId() + answerModel.repid, "");
        if (voteState.equals("") || voteState.equals("notvote")) {
            mBtnLike.setLiked(false);
        } else {
            mBtnLike.setLiked(true);
        }
        mTvVoteCnt.setText(answerModel.likecnt + "");

        initImStatusListener();

        // Comments are loaded for the answer's repid, and the reply arrives in showComments.
        commentPresenter = new CommentPresenter(this, answerModel.repid, this);
        commentPresenter.loadComments(page);

        votePresenter = new VotePresenter(this,this);
    }

    /**
     * Asks the input method to show the keyboard for the comment box; the focus listener calls
     * this when the box gains focus.
     */
    private void unregisterCloseDialogReceiver() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtComments, InputMethodManager.SHOW_IMPLICIT);
    }


    private void initImStatusListener() {
        // A missing user name falls back to a fixed placeholder text.
        nameView.setText(answerModel.username == null ? "地球人" : answerModel.username);

        // The first five characters of the formatted time are dropped, so the pattern must produce
        // at least five characters or substring throws.
        String time = DateUtils.formatTime(answerModel.createtime, DateUtils.DATE_MINUTE_PATTERN).substring(5);
        timeView.setText(time);

        answerView.setText(answerModel.answer);

        // The avatar thumbnail is requested at size 90 and cropped to a circle, with a default
        // image shown until it loads.
        Glide.with(this)
                .load(DialogUtils.getThumbUrl(answerModel.useravatar, 90))
                .fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(avatarView);

        // A positive thirdid shows talentView; any other value hides it.
        if (answerModel.thirdid > 0) {
            talentView.setVisibility(View.VISIBLE);
        } else {
            talentView.setVisibility(View.GONE);
        }

        likeCountView.setText(answerModel.likecnt + "");

        // The answer layout inside the header is not used on this screen, so it is hidden.
        answerLayout.setVisibility(View.GONE);

        // resids is a comma-separated list of ids, and each id becomes one photo in the grid; for
        // example, "a,b,c" gives three photos.
        if (answerModel.resids != null && answerModel.resids.length() > 0) {
            photoGrid.setVisibility(View.VISIBLE);
            List<ProblemPhotoModel> photoModels = new ArrayList<>();
            String[] resIds = answerModel.resids.split(",");
            for (String resId : resIds) {
                ProblemPhotoModel photoModel = new ProblemPhotoModel();
                photoModel.resid = resId;
                photoModels.add(photoModel);
            }

            // Three columns share the width left after 77dp. For example, on a 1080px screen where
            // 77dp is 231px, each cell is 283px.
            int itemWidth = (this.screenWidth - DialogUtils.dpToPx(77, this)) / 3;
            photoAdapter = new ProblemPhotoAdapter(this, itemWidth, photoModels);
            photoGrid.setAdapter(photoAdapter);
        } else {
            photoGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the comment adapter on the first call, with the answer header on top, and afterwards
     * only notifies it. Every call stops both spinners and then updates the empty-state footer.
     */
    private void isMainProcess() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter3(this, false, null, comments, new ItemClickListener() {
                @Override
                public void onItemClick(View v, int outPo, int inPo) {
                    switch (v.getId()) {
                        case R.id.ll_like:
                            // Only the like area of a comment sends a vote. Its position is saved
                            // so that onVoteChanged can raise that comment's count.
                            commentPosition = outPo;

                            replyingToComment = true;
                            submitVote(System.currentTimeMillis() + "", comments.get(outPo).commentid, "comment");
                            break;
                    }
                }
            });
            commentAdapter.addHeaderView(itemView);
            superRecyclerView.setAdapter(commentAdapter);

            // Measuring with unspecified sizes gives the header a measured height, which
            // updateComments reads right after this.
            itemView.measure(0, 0);
        } else {
            commentAdapter.notifyDataSetChanged();
        }

        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();

        updateComments(comments);
    }

    private void resetSoftInput() {
        // Acts only when the window's soft input state is unspecified; it then switches the state
        // to hidden and clears focus from the comment box.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        // The keyboard starts hidden even though the comment box is part of the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        clubId = getIntent().getStringExtra("clubId");
        // The extra must be a serialized ProblemAnswerModel, because setup reads it immediately
        // after this.
        answerModel = (ProblemAnswerModel) getIntent().getSerializableExtra("model");

        registerCloseDialogReceiver();
    }

    @Override
    public void onVoteChanged(int upvote) {
        // The result goes to the comment saved at commentPosition when replyingToComment is set,
        // and to the answer otherwise.
        if (replyingToComment) {
            comments.get(commentPosition).likecnt++;
            commentAdapter.notifyDataSetChanged();
        } else {
            // A value of -1 lowers the answer's count but not below zero, and 1 raises it. The new
            // state is stored under the same key that setup reads. Both count views are then
            // refreshed, and a SUPPORT event carries the resulting total.
            if (upvote == -1) {
                if (answerModel.likecnt > 0) {
                    answerModel.likecnt--;
                }
                lifecycleHelper.putString(session.getUserId() + answerModel.repid, "notvote");
            } else if (upvote == 1) {
                answerModel.likecnt++;
                lifecycleHelper.putString(session.getUserId() + answerModel.repid, "vote");
            }

            likeCountView.setText(answerModel.likecnt + "");
            mTvVoteCnt.setText(answerModel.likecnt + "");

            ProblemEvent event = new ProblemEvent();
            event.type = ProblemEvent.EventType.SUPPORT;
            event.repid = answerModel.repid;
            event.likeCount = answerModel.likecnt;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onVoteListLoaded(ZoneResListResp resp) {

    }

    @Override
    public void showComment(Comments comment) {
        // A null comment means posting failed, so the text box keeps what the user typed.
        if (comment == null) return;
        mEtComments.setText("");

        // Other screens learn of the new comment through a COMMENT event for this answer.
        ProblemEvent event = new ProblemEvent();
        event.type = ProblemEvent.EventType.COMMENT;
        event.repid = answerModel.repid;
        EventBus.getDefault().post(event);

        resetSoftInput();
    }

    @Override
    public void showComments(ZoneResListResp resp) {
        if (resp != null && resp.commentlist != null) {
            // A short page turns load-more off. Page 0 replaces the list and later pages append to
            // it, while a null response on a later page steps page back by one.
            if (resp.commentlist.size() < pageSize) {
                superRecyclerView.setLoadMoreEnabled(false);
            }

            if (page == 0) {
                comments.clear();
            }

            comments.addAll(resp.commentlist);
        } else if (resp == null && page > 0) {
            page--;
        }

        // Runs in every case, including failure, so the spinners always stop.
        isMainProcess();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_like:
                replyingToComment = false;
                submitVote(System.currentTimeMillis()+"", answerModel.repid, "answer");
                break;
            case R.id.iv_avatar:
                if (answerModel != null && answerModel.userid != null && answerModel.userid.length() > 0) {
                    intent = new Intent(this, NewUserCenterActivity.class);
                    intent.putExtra("userId", answerModel.userid);
                    startActivity(intent);
                }
                break;
            case R.id.fl_send_comments:
                String comment = mEtComments.getText().toString();
                // Empty input sends nothing.
                if (!TextUtils.isEmpty(comment)) {
                    CTResItem item = new CTResItem();
                    item.userid = session.getUserId();
                    item.content = comment;
                    item.saytoid = answerModel.repid;
                    item.saytotype = "answer";
                    item.clubid = clubId;

                    // The new comment is shown at once, built from the session's user id and
                    // profile name and avatar, before the server request that follows.
                    Comments comments1 = new Comments();
                    comments1.userid = session.getUserId();
                    comments1.content = comment;
                    comments1.clubid = clubId;
                    comments1.createtime = System.currentTimeMillis();
                    comments1.useravatar = session.getSecret().profile.avatar;
                    comments1.username = session.getSecret().profile.name;

                    comments.add(comments1);

                    isMainProcess();

                    commentPresenter.addComment(item);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A move clears focus from the comment box, and a press hides the keyboard. Returning
        // false leaves the list free to scroll and to handle the touch itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                break;
            case MotionEvent.ACTION_DOWN:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
                resetSoftInput();
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes showComments replace the list instead of appending.
        page = 0;
        commentPresenter.loadComments(page);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that the response is appended to the current comments.
        page++;
        commentPresenter.loadComments(page);
    }
}
