/*
 * Shows one news item with its body, author, view and vote counts and a paged comment list, and
 * lets the user vote on the news or on comments and post new comments. initData first sets up
 * views, listeners and an empty comment list, then fetches the news detail; the first comment page
 * is requested only after that succeeds, and each load-more bumps pageIndex before fetching the
 * next page. One comments list is shared by the adapter, the local-insert path and paging.
 * Per-user vote state is stored through lifecycleHelper as "vote" or "notvote" and decides whether
 * a tap votes or withdraws.
 */
package com.meltadex.ucar.ui.club.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.SupportEvent;
import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsDetailResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CommentAdapter2;
import com.meltadex.ucar.ui.adapter.NewExpContentAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;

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
     * Read from the "newsid" intent extra; 0 when the extra is absent.
     */
    private int newsId;
    private View headerView;
    private TextView tvNewsTitle;
    private TextView tvName;
    private TextView tvNewsTime;
    private TextView tvNewsView;
    private ImageView ivAvatar;
    private MyListView listView;
    /**
     * The list the comment adapter displays, so every change here must be followed by a notify
     * call.
     */
    private List<Comments> comments;
    private CommentAdapter2 commentAdapter;
    private NewsModel news;
    private ClubBean club;
    private NewExpContentAdapter newExpAdapter;
    private View footerView;
    private TextView tvDev;
    /**
     * Zero-based page most recently requested; 0 makes showComments replace the list instead of
     * appending.
     */
    private int pageIndex = 0;
    /**
     * Also the threshold for ending paging: a page shorter than this disables load-more.
     */
    private int pageSize = 10;

    // type 0 votes on the news itself, otherwise on the comment at position; vote "-1" withdraws the vote
    private void sendLike(final int type, final String vote, final String id, final String favType, final int position) {
        // Any vote value other than "-1" counts as a vote; callers pass the current time in
        // milliseconds. Counts and stored state change only after the server reports success. The
        // state key is the user id concatenated with the item id, e.g. user "u7" and item "42"
        // give "u742".
        CTResItem item = new CTResItem();
        item.userid = session.getUserId();
        item.upvoteflag = vote;
        item.favtoid = "" + id;
        item.favtotype = favType;
        item.clubid = session.getDefaultClubId();
        session.voteItem(item, new ResultCallback<Object>() {
            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }

            @Override
            public void onSuccess(Object result) {
                if (type == 0) {
                    if (vote.equals("-1")) {
                        news.likecnt--;
                        lifecycleHelper.putString(session.getUserId() + id, "notvote");
                    } else {
                        news.likecnt++;
                        lifecycleHelper.putString(session.getUserId() + id, "vote");
                    }
                    mTvVoteCnt.setText("" + news.likecnt);
                    // Publishes the new count with the news id on the default EventBus for any
                    // subscriber.
                    SupportEvent supportEvent = new SupportEvent();
                    supportEvent.kind = SupportEvent.Kind.SUPPORT;
                    supportEvent.newsId = newsId;
                    supportEvent.likeCount = news.likecnt;
                    EventBus.getDefault().post(supportEvent);
                } else {
                    if (vote.equals("-1")) {
                        comments.get(position).likecnt--;
                        lifecycleHelper.putString(session.getUserId() + id, "notvote");
                    } else {
                        comments.get(position).likecnt++;
                        lifecycleHelper.putString(session.getUserId() + id, "vote");
                    }
                    commentAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * The local copy was already inserted by addLocalComment, so success only clears the input and
     * drops focus; failure shows the fallback text and does not touch the list.
     */
    private void sendComment(CTResItem item) {
        api.addComment(item).
                map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback() {

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, "评论失败");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onCommentPosted((Comments) result);
                    }

                    public void onCommentPosted(Comments comments) {
                        mEtComments.setText("");
                        resetInputFocus();

                    }
                }, this, "正在评论..."));
    }

    private void bindNews(NewsModel kanNews) {
        tvNewsTitle.setText(kanNews.title);
        String newsDate = DateUtils.formatTime(kanNews.createtime, "yyyy/MM/dd");
        tvNewsTime.setText(newsDate);
        // The count shown includes the current view, and the int addition runs before the string
        // concatenation: viewcnt 41 displays "42人已阅".
        tvNewsView.setText(kanNews.viewcnt + 1 + "人已阅");
        // Name and avatar come from the news field rather than the argument, so news must already
        // be set, as handleNewsDetail ensures.
        tvName.setText(news.name);
        // Requests a 160-size avatar, crops it to the centre and then to a circle, showing the
        // placeholder until it loads.
        Glide.with(this).load(DialogUtils.getSizedImageUrl(news.avatar, 160))
                .transform(new CenterCrop(this), new CircleTransform(this))
                .placeholder(R.mipmap.placeholder).into(ivAvatar);
    }

    private void addLocalComment(String etComment) {
        // Builds a display-only comment from the session profile and the club from the intent,
        // marked with commentid "new", and puts it first so it appears before the server replies.
        Comments comments = new Comments();
        comments.userid = session.getUserId();
        comments.content = etComment;
        comments.clubname = club.name;
        comments.clubid = club.clubid;
        comments.createtime = System.currentTimeMillis();
        comments.useravatar = session.getSecret().profile.avatar;
        comments.username = session.getSecret().profile.name;
        comments.commentid = "new";
        this.comments.add(0, comments);
        commentAdapter.notifyDataSetChanged();
    }

    private void showComments(List<Comments> kanComments) {
        // Example: pageSize 10 and a page of 7 disables load-more. The adapter check means the
        // first call, which creates the adapter, never disables it.
        if (commentAdapter != null && kanComments.size() < pageSize) {
            superRecyclerView.setLoadMoreEnabled(false);
        }
        // On the first call the argument is the comments list itself, empty, so clearing then
        // adding leaves it empty and only creates the adapter.
        if (pageIndex == 0) {
            comments.clear();
        }
        comments.addAll(kanComments);

        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter2(this, lifecycleHelper, session.getUserId(), comments, new CommentAdapter2.CommentClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    switch (view.getId()) {
                        case R.id.ll_like:
                            // No stored state or "notvote" sends a vote; anything else withdraws
                            // it.
                            String colorId = lifecycleHelper.getString(session.getUserId() + comments.get(pos).commentid, "");
                            if (colorId.equals("") || colorId.equals("notvote")) {
                                sendLike(1, "" + System.currentTimeMillis(), comments.get(pos).commentid, "comment", pos);

                            } else {
                                sendLike(1, "-1", comments.get(pos).commentid, "comment", pos);
                            }
                            break;
                    }
                }
            });
            commentAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(commentAdapter);
            // Measuring with a zero (unspecified) spec gives the header a measured height before
            // layout, which isMainProcess needs to size the empty footer.
            headerView.measure(0, 0);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        // Both calls are made so whichever indicator was running gets stopped.
        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
        isMainProcess();
    }

    /**
     * The adapter is created once with screen width and attached to the list inside the header;
     * later calls only notify it.
     */
    private void showDetailItems(List<CTResItem> items) {
        //设置详情adapter
        if (newExpAdapter == null) {
            newExpAdapter = new NewExpContentAdapter(this, items, screenWidth, 1);
            listView.setAdapter(newExpAdapter);
        } else {
            newExpAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eticket;
    }

    /**
     * Order matters: the first call builds the header views, fields and comment list that the
     * request started by the second call uses in its callbacks.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        registerCloseDialogReceiver();

        unregisterCloseDialogReceiver();
    }

    /**
     * Reads club and news id from the intent, then inflates header and footer against the
     * recycler's parent for layout params without attaching them.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("详情");
        mTvVoteCnt.setVisibility(View.VISIBLE);
        comments = new ArrayList<>();
        club = (ClubBean) this.getIntent().getSerializableExtra("club");
        newsId = this.getIntent().getIntExtra("newsid", 0);
        mLlComment.setVisibility(View.VISIBLE);

        headerView = getLayoutInflater().inflate(R.layout.header_news_detail, (ViewGroup) superRecyclerView.getParent(), false);
        tvNewsTitle = (TextView) headerView.findViewById(R.id.tv_news_title);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        tvNewsTime = (TextView) headerView.findViewById(R.id.tv_news_time);
        tvNewsView = (TextView) headerView.findViewById(R.id.tv_news_view);
        ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
        listView = (MyListView) headerView.findViewById(R.id.list_view);

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        tvDev = (TextView) footerView.findViewById(R.id.tv_dev);

        mFlBack.setOnClickListener(this);
        mFlSend.setOnClickListener(this);

        // Until the detail has loaded, taps just revert the button's visual state and send
        // nothing.
        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                if (news == null) {
                    likeButton.setLiked(false);
                    return;
                }
                sendLike(0, "" + System.currentTimeMillis(), "" + news.id, "news", 0);
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                if (news == null) {
                    likeButton.setLiked(true);
                    return;
                }
                sendLike(0, "-1", "" + news.id, "news", 0);

            }
        });

        // While the input has focus, the send button replaces the support button and vote count,
        // and they swap back when focus leaves.
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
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

        superRecyclerView.setOnTouchListener(this);
        // Only load-more paging is used; pull-to-refresh stays off.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(this);
        // The first call, with the empty list, creates the adapter, attaches the header and adds
        // the empty-state footer.
        showComments(comments);

        // The button's starting state comes from the stored state for this user and news id, not
        // from the server.
        String colorId = lifecycleHelper.getString(session.getUserId() + newsId, "");
        if (colorId.equals("") || colorId.equals("notvote")) {
            mBtnLike.setLiked(false);

        } else {
            mBtnLike.setLiked(true);

        }
    }

    private void unregisterCloseDialogReceiver() {
        // The body arrives as a JSON string in details and is parsed into a CTResItem list via a
        // TypeToken. Comments are requested only after this succeeds, so if it fails none are
        // loaded.
        api.getNewsDetail(newsId).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleNewsDetail((NewsDetailResp) result);
                    }

                    public void handleNewsDetail(NewsDetailResp _result) {
                        news = (_result).detail;
                        mTvVoteCnt.setText("" + news.likecnt);
                        bindNews(news);
                        if (_result.detail.details != null) {
                            Type type = new TypeToken<ArrayList<CTResItem>>() {
                            }.getType();
                            Gson gson = new Gson();
                            ArrayList<CTResItem> num = gson.fromJson(_result.detail.details, type);
                            showDetailItems(num);
                        }
                        initImStatusListener();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void initImStatusListener() {
        // Fetches page pageIndex of pageSize comments for this news item.
        api.getCommentList(session.getUserId(), "" + newsId, "news", pageSize, pageIndex).map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleCommentList((ZoneResListResp) result);
                    }

                    public void handleCommentList(ZoneResListResp _result) {
                        if (_result != null && _result.commentlist != null) {
                            showComments(_result.commentlist);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Rolls back the bump from onLoadMore: if 2 became 3 and the call fails,
                        // it returns to 2, so the next load-more asks for page 3 again.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        superRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void isMainProcess() {
        // The footer is rebuilt on every call and added only while the list is empty.
        commentAdapter.removeAllFooterView();
        if (comments.size() == 0) {
            // the empty-state footer fills the screen below the header, but is at least 240dp tall
            int emptyViewHeight = DialogUtils.dp2px(240, this);
            // The footer fills the height below the header minus a further dp2px(90), but never
            // less than dp2px(240). If those give 270 and 720, a 1920 screen with a 600 header
            // yields 1050; a 1200 header yields 450, so 720 is kept.
            if ((screenHeight - headerView.getMeasuredHeight() - DialogUtils.dp2px(50 + 40, this)) > emptyViewHeight) {
                emptyViewHeight = screenHeight - headerView.getMeasuredHeight() - DialogUtils.dp2px(50 + 40, this);
            }
            commentAdapter.addFooterView(footerView, emptyViewHeight);
            tvDev.setText("还没有评论哦");
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_send_comments: {
                // Empty text is ignored; the club id is set only when the session has a default
                // club.
                String contests = mEtComments.getText().toString();
                if (!TextUtils.isEmpty(contests)) {
                    CTResItem item = new CTResItem();
                    item.userid = session.getUserId();
                    item.content = contests;
                    item.saytoid = newsId + "";
                    item.saytotype = "news";
                    if (session.getDefaultClubId() != null) {
                        item.clubid = DialogUtils.formatId(session.getDefaultClubId());
                    }
                    // The local copy is inserted before the request is sent, so it shows at once.
                    addLocalComment(contests);
                    sendComment(item);
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Any touch on the list hides the keyboard; returning false lets the list still scroll and
     * handle the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                resetInputFocus();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                resetInputFocus();
                break;
        }
        return false;
    }

    private void resetInputFocus() {
        // Acts only while the window's mode is unspecified; once it sets hidden, later calls
        // change nothing while the mode stays so.
        if (getWindow().getAttributes().softInputMode == LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }

    /**
     * Left empty because refresh is disabled on the list.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so initImStatusListener fetches the next page; its failure
        // path lowers it again.
        pageIndex++;
        initImStatusListener();
    }
}
