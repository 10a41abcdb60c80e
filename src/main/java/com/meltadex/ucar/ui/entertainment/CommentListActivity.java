/*
 * Lists the comments of one news item in pages, lets the user like or unlike a comment, and posts
 * new comments. initData reads the news item, then registerCloseDialogReceiver sets up the views
 * and calls unregisterCloseDialogReceiver. That method fetches page pageIndex and passes the
 * result through showComments, then initImStatusListener for the empty-list footer. The comments
 * list is shared with the adapter, so each change is followed by a notify call. Like state is kept
 * in lifecycleHelper under the user id joined to the item id, and a new comment is added to the
 * list before the server call is made.
 */
package com.meltadex.ucar.ui.entertainment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.event.SupportEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CommentAdapter2;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.line)
    View mLineView;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.fl_support)
    FrameLayout mFlSupport;
    @BindView(R.id.et_comments)
    EditText mEtComments;
    @BindView(R.id.fl_send_comments)
    FrameLayout mFlSend;
    private NewsModel news;
    private View footerView;
    private TextView tvDev;
    private int pageSize = 10;
    /**
     * Zero-based page number sent with each fetch. onRefresh resets it, onLoadMore raises it
     * before fetching, and a failed fetch lowers it back.
     */
    private int pageIndex = 0;
    /**
     * The same list object is handed to the adapter, so edits here appear after a notify call. It
     * is created in registerCloseDialogReceiver before any fetch can use it.
     */
    private List<Comments> comments;
    private CommentAdapter2 commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // May be null; then the title shows no count, no page is fetched and the send button does
        // nothing.
        news = (NewsModel) getIntent().getSerializableExtra("model");
        if (news != null) {
            // For example, a commentcnt of 12 gives the title 热门评论(12).
            mTvTitle.setText("热门评论(" + news.commentcnt + ")");
        } else {
            mTvTitle.setText("热门评论");
        }

        registerCloseDialogReceiver();
    }

    /**
     * 用户点击点赞
     *
     * @param type     1评论点赞  0动态点赞
     */
    private void voteComment(final int type, final String vote, final String id, String favtotype, final int position) {
        // vote is either "-1", meaning undo a like, or any other string, meaning like. The count
        // and the stored flag change only after the server call succeeds.
        CTResItem res = new CTResItem();
        res.userid = session.getUserId();
        res.upvoteflag = vote;
        res.favtoid = id + "";
        res.favtotype = favtotype;
        res.clubid = session.getDefaultClubId();
        session.voteItem(res, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // type 0 adjusts the news item's like count and posts a SupportEvent with the new
                // total; type 1 adjusts the comment at position and redraws the list.
                if (type == 0) {
                    if (vote.equals("-1")) {
                        news.likecnt--;
                        // The flag written here is what the list's like click reads back to decide
                        // whether the next tap likes or unlikes.
                        lifecycleHelper.put(session.getUserId() + id, "notvote");
                    } else {
                        news.likecnt++;
                        lifecycleHelper.put(session.getUserId() + id, "vote");
                    }
                    SupportEvent event = new SupportEvent();
                    event.kind = SupportEvent.Kind.SUPPORT;
                    event.newsId = news.id;
                    event.likeCount = news.likecnt;
                    EventBus.getDefault().post(event);
                } else {
                    if (vote.equals("-1")) {
                        comments.get(position).likecnt--;
                        lifecycleHelper.put(session.getUserId() + id, "notvote");
                    } else {
                        comments.get(position).likecnt++;
                        lifecycleHelper.put(session.getUserId() + id, "vote");
                    }
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure neither the count nor the stored flag changes, so the next tap sends
                // the same request again.
                ErrorToaster.handleErrorWithFallback(instance, t, null);
            }
        });
    }

    private void submitComment(CTResItem res) {
        api.addComment(res)
                .map(new ApiClient.ResultExtractor<Comments>())
                .compose(new ApiClient.SchedulerTransformer<Comments>())
                .subscribe(new ProgressSubscriber<Comments>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onCommentAdded((Comments) result);
            }

            @Override
            public void onFailure(Throwable t) {
                ErrorToaster.handleErrorWithFallback(instance, t, "评论失败");
            }

            public void onCommentAdded(Comments res) {
                mEtComments.setText("");
                // comments.size() already includes the entry added by addLocalComment, so with 5
                // loaded comments the title becomes 热门评论(6). It counts loaded entries, not
                // news.commentcnt.
                mTvTitle.setText("热门评论(" + comments.size() + ")");
                RefreshEvent2 refreshEvent2 = new RefreshEvent2();
                refreshEvent2.type = RefreshEvent2.EventType.REFRESH;
                refreshEvent2.id = news.id;
                // Other subscribers receive this news id with a REFRESH type.
                EventBus.getDefault().post(refreshEvent2);
                // When its soft-input condition holds, this clears the input's focus, which also
                // hides the send button through the focus listener.
                isMainProcess();
            }
        }, this, "正在评论..."));
    }

    private void addLocalComment(String content) {
        Comments comment = new Comments();
        comment.userid = session.getUserId();
        comment.content = content;
        comment.clubid = getCurrentClubId();
        comment.clubname = getCurrentClubName();
        comment.createtime = System.currentTimeMillis();
        comment.useravatar = session.getSecret().profile.avatar;
        comment.username = session.getSecret().profile.name;
        // Marked with commentid "new"; a like on this entry is keyed under the user id joined to
        // "new".
        comment.commentid = "new";
        // Index 0 puts the newest comment at the top of the list.
        comments.add(0, comment);
        commentAdapter.notifyDataSetChanged();
    }

    private void showComments(List<Comments> allComments) {
        // A page shorter than pageSize, for example 7 items when pageSize is 10, is treated as the
        // last one and turns load-more off. onRefresh does not turn it back on.
        if (allComments.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list; later pages are appended.
        if (pageIndex == 0) {
            comments.clear();
        }
        comments.addAll(allComments);
        // The adapter is created once, on the first result, with the shared list and the like
        // click handler; later results only notify it.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter2(this, lifecycleHelper, session.getUserId(), comments, new CommentAdapter2.CommentClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        //点赞
                        case R.id.ll_like:
                            //点赞或取消点赞：先看是否已经是点赞的状态
                            String vot = lifecycleHelper.get(session.getUserId() + comments.get(position).commentid, "");
                            //点过赞
                            if (!vot.equals("") && !vot.equals("notvote")) {
                                //vote -1
                                voteComment(1, "-1", comments.get(position).commentid, "comment", position);
                            } else {
                                //未点赞，点赞
                                voteComment(1, System.currentTimeMillis() + "", comments.get(position).commentid, "comment", position);
                            }
                            break;
                    }

                }
            });
            mRecyclerView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        // Both indicators are stopped whatever started the load, including the failure path that
        // re-shows the old list.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();

        initImStatusListener();
    }

    /**
     * Shows the divider and the comment bar and hides the support button. It then creates the
     * comment list and the footer, sets up the recycler view for load-more only, and starts the
     * first fetch.
     */
    private void registerCloseDialogReceiver() {
        mLineView.setVisibility(View.VISIBLE);
        mLlComment.setVisibility(View.VISIBLE);
        mFlSupport.setVisibility(View.GONE);

        mFlBack.setOnClickListener(this);
        mFlSend.setOnClickListener(this);

        comments = new ArrayList<>();
        // The parent is passed only for layout parameters; with attachToRoot false, the footer is
        // not added to it here.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        tvDev = (TextView) footerView.findViewById(R.id.tv_dev);

        mRecyclerView.setRefreshEnabled(false);//不显示下拉刷新的view
        mRecyclerView.setLoadMoreEnabled(true);//显示上拉加载更多
        mRecyclerView.setShowAppLogoLayout(true);//文末显示
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //评论输入框获取焦点
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mFlSend.setVisibility(View.VISIBLE);
                } else {
                    mFlSend.setVisibility(View.GONE);
                }
            }
        });

        //获取数据
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        // Requests page pageIndex of pageSize comments for this news item; with no news item
        // nothing is fetched.
        if (news != null) {
            api.getCommentList(session.getUserId(), "" + news.id, "news", pageSize, pageIndex)
                    .map(new ApiClient.ResultExtractor<ZoneResListResp>())
                    .compose(new ApiClient.SchedulerTransformer<ZoneResListResp>())
                    .subscribe(new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            onCommentsLoaded((ZoneResListResp) result);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // Undoing the increment from onLoadMore makes the next load-more ask
                            // for the same page again. For example, a failed page 2 leaves
                            // pageIndex at 1, and the next request is page 2 again.
                            if (pageIndex > 0) {
                                pageIndex--;
                            }
                            // The list is copied and cleared before showComments. While pageIndex
                            // is still above 0, showComments appends, so clearing first keeps the
                            // old entries from being added twice. This path also stops the loading
                            // indicators, and a restored list shorter than pageSize turns
                            // load-more off.
                            List<Comments> current = new ArrayList<>(comments);
                            comments.clear();
                            showComments(current);
                            ErrorToaster.handleErrorWithFallback(instance, t, null);
                        }

                        public void onCommentsLoaded(ZoneResListResp resp) {
                            // A null response or a null list leaves the list and the loading
                            // indicators unchanged.
                            if (resp != null && resp.commentlist != null) {
                                showComments(resp.commentlist);
                            }
                        }
                    }));
        }
    }


    /**
     * Removes any footer first so repeated calls never stack footers, then adds the empty-state
     * footer only when the list is empty.
     */
    private void initImStatusListener() {
        commentAdapter.removeAllFooterView();

        if (comments.size() == 0) {//没有评论
            // Footer height is the screen height less 150 dp in pixels. For example, if dpToPx
            // returns 450 on a 1920 px screen, the footer is 1470 px tall.
            int height = screenHeight - DialogUtils.dpToPx(50 + 100, this);
            commentAdapter.addFooterView(footerView, height);
            tvDev.setText("还没有评论哦");
        }
        commentAdapter.notifyDataSetChanged();
    }


    private void isMainProcess() {
        // Acts only while the soft input mode is still unspecified. After the first call it is
        // HIDDEN, so later calls skip both steps.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // The keyboard is hidden before the activity finishes.
                hiddenKeyBords(v);
                finish();
                break;
            //发表评论
            case R.id.fl_send_comments:
                String content = mEtComments.getText().toString();
                // Empty input, or no news item, is ignored. Otherwise the comment is shown locally first, then sent.
                if (!TextUtils.isEmpty(content) && news != null) {
                    CTResItem res = new CTResItem();
                    res.userid = session.getUserId();
                    res.content = content;
                    res.saytoid = news.id + "";
                    res.saytotype = "news";
                    res.clubid = getCurrentClubId();
                    //本地保存一下
                    addLocalComment(content);
                    //发送
                    submitComment(res);
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch down hides the keyboard and a move clears the input's focus. Returning false
        // leaves the event to the view's own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hiddenKeyBords(v);
                isMainProcess();
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                isMainProcess();
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the next result replace the list rather than append to it.
        pageIndex = 0;
        unregisterCloseDialogReceiver();
    }

    @Override
    public void onLoadMore() {
        // Raised before the fetch; onFailure lowers it again if the request fails.
        pageIndex++;
        unregisterCloseDialogReceiver();
    }
}
