/*
 * Shows one video news item: it loads the item's detail by id from the server, fills in author
 * info, counts and summary, sizes the thumbnail and player to the video's aspect ratio, and plays
 * the video in a loop. initData wires the listeners, builds the id dialog and then requests the
 * detail, and bindNews stores the result in news. The like and send-comment handlers return early
 * while news is null. Like state is saved per user and item through lifecycleHelper as "vote" or
 * "notvote" and read back when binding and when toggling.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.ListenerScrollView;
import com.meltadex.ucar.widget.customvideoview.BDVideoView;
import com.meltadex.ucar.widget.customvideoview.VideoControlListener;
import com.meltadex.ucar.widget.dialog.SearchClubDialog;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EntertainVideoDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private final String tag = EntertainVideoDetailActivity.class.getSimpleName();

    /**
     * Read from the "newsid" intent extra, with 0 when the extra is missing, and replaced by a
     * number typed into the search dialog.
     */
    private int newsId;
    /**
     * Stays null until bindNews finds a playable URL; onResume starts the player only once it is
     * set.
     */
    private String videoUrl;

    /**
     * Null until the detail request succeeds, then shared by the like, vote, comment and
     * comment-list paths.
     */
    private NewsModel news;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_user_icon)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.ll_user_infor)
    LinearLayout mLlInfo;
    @BindView(R.id.iv_user_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_user_age)
    TextView mTvAge;
    @BindView(R.id.tv_club_name)
    TextView mTvClubName;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.scroll_view)
    ListenerScrollView mScrollView;
    @BindView(R.id.view_bg)
    FrameLayout mView;
    @BindView(R.id.tv_view_cnt)
    TextView mTvViewCnt;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_cnt)
    TextView mTvLikeCnt;
    @BindView(R.id.tv_comment_cnt)
    TextView mTvReplyCnt;
    @BindView(R.id.ll_video_comment)
    LinearLayout mLlVideoComment;
    @BindView(R.id.tv_summary)
    TextView mTvSummary;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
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
    @BindView(R.id.tv_comment_cnt_layout)
    TextView mTvCommentCnt;

    @BindView(R.id.video_view)
    BDVideoView player;
    @BindView(R.id.iv_thumb)
    ImageView mIvThumb;

    private float touchDownY;
    private float touchUpY;
    /**
     * Created once in clearSemiTransparentStatusBar and shown after rapid taps on the toolbar.
     */
    private SearchClubDialog searchDialog;
    private long lastToolbarTapTime;
    /**
     * Counts toolbar taps and is reset to 0 only when the dialog reports a button press, so slow
     * taps keep adding to it.
     */
    private int toolbarTapCount = 0;
    /**
     * When false, onScrollChanged does nothing at all. bindNews sets it from the video's height.
     */
    private boolean isHeaderLight = true;

    /**
     * 全局变量：状态栏高度
     */
    private int statusBarHeight = 0;

    /**
     * 加载界面
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.applyTopPadding(this, mToolbar);
        StatusBarUtil.applyTopPadding(this, mView);
        // Any missing extra leaves the id at 0, which is still sent in the detail request below.
        newsId = getIntent().getIntExtra("newsid", 0);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // Registers every click, scroll, focus and text listener and sets the initial visibility
        // before any data arrives.
        readScreenSize();
        clearSemiTransparentStatusBar();
        // The request is asynchronous; the views are filled in later by bindNews when the response
        // comes back.
        registerCloseDialogReceiver();//获取新闻详情
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entertain_video_detail;
    }

    /**
     * 屏幕监听事件（onClick）
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // Hides the soft input if the window mode is still unspecified, then closes the
                // screen.
                isMainProcess();
                finish();
                break;
            case R.id.toolbar:
                toolbarTapCount++;
                // Example: five taps each under a second apart record the time on taps 1 to 4, and
                // tap 5 finds count 5 > 4 within 1000 ms, so the dialog opens. The time is not
                // updated when the dialog is shown.
                if ((System.currentTimeMillis() - lastToolbarTapTime) < 1000 && toolbarTapCount > 4) {
                    DialogUtils.showDialog(searchDialog);
                } else {
                    lastToolbarTapTime = System.currentTimeMillis();
                }
                break;
            case R.id.fl_send_comments://发送评论
                if (!session.isLoggedIn()) {
                    // Opens login with fromTag set to this class's simple name, and returns
                    // without sending anything.
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", EntertainVideoDetailActivity.class.getSimpleName()));
                    return;
                }
                if (news == null) {
                    break;
                }
                String comments = mEtComments.getText().toString();
                // Only an empty field is skipped; text made only of spaces is still sent.
                if (!TextUtils.isEmpty(comments)) {
                    final CTResItem ctReq = new CTResItem();
                    ctReq.userid = session.getUserId();
                    ctReq.content = comments;
                    ctReq.saytoid = news.id + "";
                    ctReq.saytotype = "news";
                    // Starts from the first club's id and switches to the club whose formatted id
                    // equals the session's default club. Example: clubs A and B with default B
                    // gives B's id. With no clubs at all, "0" is sent.
                    if (session.getClubs().size() != 0) {
                        String id = DialogUtils.formatClubId(session.getClubs().get(0).clubid);
                        for (ClubBean club : session.getClubs()) {
                            if (session.getDefaultClubId().equals(DialogUtils.formatClubId(club.clubid))) {
                                id = DialogUtils.formatClubId(club.clubid);
                                break;
                            }
                        }
                        ctReq.clubid = id;
                    } else {
                        ctReq.clubid = "0";
                    }
                    submitComment(ctReq);
                }
                break;
            case R.id.tv_comment_cnt_layout://跳入评论页面
                initImStatusListener();
                break;
            case R.id.ll_like://点赞事件
                if (news == null) {
                    break;
                }
                // The key joins user id, "entertainment" and the item id, e.g. user 7 and item 42
                // give "7entertainment42". An empty value or "notvote" means not liked, and any
                // other value means liked.
                String state = lifecycleHelper.getString(session.getUserId() + "entertainment" + news.id, "");
                if (!state.equals("") && !state.equals("notvote")) {
                    mBtnLike.setLiked(false);
                    mIvLike.setImageResource(R.mipmap.icon_entertain_like_white);
                    // The count is lowered and the unlike request sent only above zero, so a count
                    // of 0 is never made negative. The text is refreshed either way.
                    if (news.likecnt > 0) {
                        news.likecnt -= 1;
                        voteNews("-1");
                    }
                    mTvLikeCnt.setText(news.likecnt + "");
                    mTvVoteCnt.setText(news.likecnt + "");
                } else {
                    mIvLike.setImageResource(R.mipmap.icon_entertain_like_red);
                    mBtnLike.setLiked(true);
                    // A like sends the current time in milliseconds as the flag, while an unlike
                    // sends "-1"; voteNews tells the two apart by that value.
                    voteNews(System.currentTimeMillis() + "");
                    news.likecnt += 1;
                    mTvLikeCnt.setText(news.likecnt + "");
                    mTvVoteCnt.setText(news.likecnt + "");
                }
                break;
            case R.id.ll_video_comment://跳入评论页面
                initImStatusListener();
                break;
        }
    }

    /**
     * 直接退出页面，清除播放器内容
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放器
        player.release();
    }

    /**
     * 从当前Activity跳转到其他Activity或退出当前Activity时暂停视频的播放
     */

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing on every onPause stops playback while another screen covers this one.
        if(player != null){
            player.pause();
        }
    }

    /**
     * 从其他Activity退回到当前Activity时重新播放视频
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && videoUrl != null) {
            player.start();
        }
    }

    /**
     * 进入页面自动开始播放
     */
    @Override
    protected void onStart() {
        super.onStart();
        player.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returns false at the end, so the touched view still gets the event for its own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                InputMethodManager imm = (InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
                // Hides the keyboard for the window of the touched view and drops focus from the
                // comment box, which through the focus listener resumes the video.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                mEtComments.clearFocus();
                isMainProcess();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchUpY = event.getY();
                float dy = touchDownY - touchUpY;
                if (dy > 0) { //手指向上滑

                }
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                isMainProcess();
                break;
        }
        return false;
    }

    /**
     * 输入法状态未指定时隐藏输入法并清除输入框焦点
     */
    private void isMainProcess() {
        // Acts only while the whole softInputMode equals STATE_UNSPECIFIED. Once it is set to
        // HIDDEN, later calls do nothing, and so does the focus clearing inside.
        int mode = getWindow().getAttributes().softInputMode;
        if (mode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }

    /**
     * 跳入评论页面
     */
    private void initImStatusListener() {
        Intent intent = new Intent(this, CommentListActivity.class);
        Bundle bundle = new Bundle();
        // Passes news as a Serializable under "model"; before the detail has loaded this value is
        // null.
        bundle.putSerializable("model", news);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 创建输入新闻id的对话框
     */
    private void clearSemiTransparentStatusBar() {
        searchDialog = new SearchClubDialog(this, true, R.style.MyDialogStyle, "更新数据", "请输入id", new SearchClubDialog.SearchListener() {
            @Override
            public void onSearch(View v, String searchInfo) {
                // Resets the tap count on either button, so opening the dialog again needs another
                // run of quick taps.
                toolbarTapCount = 0;
                switch (v.getId()) {
                    case R.id.rl_cancel: //退出
                        searchDialog.dismiss();
                        break;
                    case R.id.rl_search: //拼接新闻id, 方便下一步的请求
                        searchDialog.dismiss();
                        try {
                            // Input that is not a number leaves the previous newsId in place, and
                            // the detail is still requested again below.
                            newsId = Integer.parseInt(searchInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Requests the detail for the new id, which binds the views and sets up
                        // the player again.
                        registerCloseDialogReceiver();
                        break;
                }
            }
        });
    }

    private void readScreenSize() {
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mToolbar.setOnClickListener(this);
        mLlLike.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mTvCommentCnt.setOnClickListener(this);
        mLlVideoComment.setOnClickListener(this);

        // Starting state: the right header button is hidden, while the like area, comment bar,
        // comment count and vote count are shown.
        mFlRight.setVisibility(View.GONE);
        mFlSupport.setVisibility(View.VISIBLE);
        mLlComment.setVisibility(View.VISIBLE);
        mTvCommentCnt.setVisibility(View.VISIBLE);
        mTvVoteCnt.setVisibility(View.VISIBLE);

        // Makes the toolbar background fully transparent; onScrollChanged raises its alpha as the
        // page scrolls.
        mToolbar.getBackground().setAlpha(0);
        mScrollView.setScrollYViewListener(new ListenerScrollView.OnScrollYChangedListener() {
            @Override
            public void onScrollY(int y) {
                onScrollChanged(y);
            }
        });

        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onCommentFocusChanged(hasFocus);
            }
        });

        mEtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, including a space, shows the send button in place of the comment
                // count, and an empty field swaps them back.
                if (s.toString().length() > 0) {
                    mFlSend.setVisibility(View.VISIBLE);
                    mTvCommentCnt.setVisibility(View.GONE);
                } else {
                    mFlSend.setVisibility(View.GONE);
                    mTvCommentCnt.setVisibility(View.VISIBLE);
                }
            }
        });

        // Follows the same count and flag rules as the ll_like branch in onClick, but is driven by
        // the LikeButton's own toggle and does not read the saved state.
        mBtnLike.setLikeButtonListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                voteNews(System.currentTimeMillis() + "");
                news.likecnt += 1;
                mTvLikeCnt.setText(news.likecnt + "");
                mTvVoteCnt.setText(news.likecnt + "");
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                if (news.likecnt > 0) {
                    news.likecnt -= 1;
                    voteNews("-1");
                }
                mTvLikeCnt.setText(news.likecnt + "");
                mTvVoteCnt.setText(news.likecnt + "");
            }
        });
    }

    private void onCommentFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Focusing the comment box pauses the video and hides the like area and vote count
            // while the user types.
            if (player.isPlaying()) {
                player.pause();
            }
            // Uses trim here, so whitespace-only text shows the count rather than the send button
            // when focus arrives.
            if (mEtComments.getText().toString().trim().length() == 0) {
                mFlSend.setVisibility(View.GONE);
                mTvCommentCnt.setVisibility(View.VISIBLE);
            } else {
                mFlSend.setVisibility(View.VISIBLE);
                mTvCommentCnt.setVisibility(View.GONE);
            }
            mFlSupport.setVisibility(View.GONE);
            mTvVoteCnt.setVisibility(View.GONE);

        } else {
            // Losing focus restarts the video if it is stopped, and restores the like area and
            // counts.
            if (!player.isPlaying()) {
                player.start();
            }
            mFlSend.setVisibility(View.GONE);
            mTvVoteCnt.setVisibility(View.VISIBLE);
            mFlSupport.setVisibility(View.VISIBLE);
            mTvCommentCnt.setVisibility(View.VISIBLE);
        }
    }

    private void onScrollChanged(int y) {
        if (isHeaderLight) {
            isMainProcess();
            int distance = y;
            // The scroll offset is used directly as the alpha. Example: y = 100 gives alpha 100
            // with dark icons and text; y = 300 pins alpha at 255 and leaves the colours as they
            // were; y = 0 clears the background and turns icons and text white.
            if (distance <= 255 && distance > 0) {
                mToolbar.getBackground().setAlpha(distance);
                mIvBack.setImageResource(R.mipmap.icon_back_dark);
                mTvUserName.setTextColor(getResources().getColor(R.color.text_content_color));
                mTvClubName.setTextColor(getResources().getColor(R.color.text_content_color));
            } else if (distance > 255) {
                mToolbar.getBackground().setAlpha(255);
            } else {
                mToolbar.getBackground().setAlpha(0);
                mIvBack.setImageResource(R.mipmap.back_btn);
                mTvUserName.setTextColor(getResources().getColor(R.color.white));
                mTvClubName.setTextColor(getResources().getColor(R.color.white));
            }

            if (y > 0) {
                // The comment bar slides back to its resting place over 300 ms once the page has
                // scrolled at all.
                mLlComment.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).setDuration(300);
                mLlComment.setVisibility(View.VISIBLE);
            } else {
                // Slides the bar down by its own height when back at the top. Setting it GONE
                // right away hides it before the slide can be seen.
                mLlComment.animate().translationY(mLlComment.getHeight()).setInterpolator(new AccelerateInterpolator(2)).setDuration(300);
                mLlComment.setVisibility(View.GONE);
            }
        }
    }

    private void submitComment(CTResItem ctReq) {
        // ResultExtractor turns the response into its result and SchedulerTransformer picks the
        // threads. The callback then receives either the result or the error.
        api.addComment(ctReq)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleComments((Comments) result);
                    }

                    void handleComments(Comments resp) {
                        mEtComments.setText("");
                        showToast("评论成功");
                        // Posts a REFRESH event carrying the item id, so screens subscribed on
                        // EventBus can reload this item's comments.
                        RefreshEvent2 ev = new RefreshEvent2();
                        ev.type = RefreshEvent2.EventType.REFRESH;
                        ev.id = news.id;
                        EventBus.getDefault().post(ev);
                        isMainProcess();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Shows the "评论失败" text when the error has no message of its own to show,
                        // and the typed text is kept.
                        ErrorToaster.handleErrorWithFallback(instance, error, "评论失败");
                    }
                }));
    }

    /**
     * 获取新闻详情
     */
    private void registerCloseDialogReceiver() {
        // Fetches the detail for the current newsId; a null detail in the response is ignored by
        // bindNews.
        api.getNewsDetail(newsId).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleDetail((NewsDetailResp) result);
                    }

                    void handleDetail(NewsDetailResp resp) {
                        bindNews(resp.detail);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));

    }

    /**
     * 显示新闻详情
     */
    private void bindNews(NewsModel newsModel) {
        if (null == newsModel) {
            return;
        }
        // Stored first so that later handlers, even when binding stops early below, work on this
        // item.
        news = newsModel;
        bindUserInfo(newsModel);
        mTvCommentCnt.setText(newsModel.commentcnt + "");
        mTvVoteCnt.setText(newsModel.likecnt + "");

        mTvReplyCnt.setText(newsModel.commentcnt + "");
        mTvLikeCnt.setText(newsModel.likecnt + "");
        mTvViewCnt.setText(newsModel.viewcnt + "");

        if (null == newsModel.summary || newsModel.summary.length() == 0) {
            mTvSummary.setVisibility(View.GONE);
        } else {
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText(newsModel.summary);
        }

        // The info line is the creation date as yyyy-MM-dd, followed by " • " and the address when
        // one is present.
        String time = DateUtils.formatTime(newsModel.createtime, "yyyy-MM-dd");
        if (newsModel.address == null) {
            mTvInfo.setText(time);
        } else {
            mTvInfo.setText(time + " • " + newsModel.address);
        }

        // Sets the heart and LikeButton from the saved state using the same key and values as
        // onClick.
        String state = lifecycleHelper.getString(session.getUserId() + "entertainment" + newsModel.id, "");
        if (state.equals("") || state.equals("notvote")) {
            mBtnLike.setLiked(false);
            mIvLike.setImageResource(R.mipmap.icon_entertain_like_white);
        } else {
            mIvLike.setImageResource(R.mipmap.icon_entertain_like_red);
            mBtnLike.setLiked(true);
        }

        int screenwidth = screenWidth;
        int screenheight = screenHeight;
        Log.e("VideoDebug", screenwidth + "*" + screenheight);

        int imwidth;
        int imheight;
        ViewGroup.LayoutParams params = null;


        // Sizing and playback are set up only when coverid is non-empty and details is present;
        // details is parsed as a JSON list of NewsModel whose first element gives the size.
        if (null != newsModel.coverid && newsModel.coverid.length() > 0) {
            if (null != newsModel.details) {
                Gson gson = new Gson();
                java.lang.reflect.Type listType = new com.google.gson.reflect.TypeToken<ArrayList<NewsModel>>() {
                }.getType();
                List<NewsModel> models = gson.fromJson(newsModel.details, listType);
                if (models != null && models.size() > 0 && hasValidSize(models.get(0).info)) {
                    NewsModel d = models.get(0);
                    String insize = d.info;
                    String[] split = insize.split("\\*");
                    imwidth = screenwidth;
                    // The height is scaled to screen width, keeping the aspect ratio. Example:
                    // info "720*1280" on a 1080 px wide screen gives 1280 * 1080 / 720 = 1920.
                    // Multiplying before dividing limits integer truncation. An info without a
                    // usable size skips this sizing.
                    imheight = Integer.parseInt(split[1]) * imwidth / Integer.parseInt(split[0]);

                    params = mIvThumb.getLayoutParams();
                    params.width = imwidth;
                    // Height is capped at the screen height plus the status bar. Example: a screen
                    // of 1920 with a 60 px status bar caps at 1980, so a computed 1920 stays as it
                    // is.
                    params.height = imheight >= screenheight + statusBarHeight ? screenheight + statusBarHeight : imheight;
                    mIvThumb.setLayoutParams(params);

                    params = player.getLayoutParams();
                    params.width = imwidth;
                    params.height = imheight >= screenheight + statusBarHeight ? screenheight + statusBarHeight : imheight;
                    player.setLayoutParams(params);
                    Log.e("VideoDebug", params.width + "*" + params.height);

                    // Evaluated left to right, so 1920 * 2 / 3 = 1280. A video at least that tall
                    // keeps the light header and hides the comment bar; a shorter one shows the
                    // dark header and turns scroll handling off.
                    if(imheight >= screenheight * 2/3){
                        isHeaderLight = true;
                        mView.setVisibility(View.GONE);
                        mLlComment.setVisibility(View.GONE);
                        mIvBack.setImageResource(R.mipmap.back_btn);
                        mTvUserName.setTextColor(getResources().getColor(R.color.white));
                        mTvClubName.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        isHeaderLight = false;
                        mView.setVisibility(View.VISIBLE);
                        mLlComment.setVisibility(View.VISIBLE);
                        mIvBack.setImageResource(R.mipmap.icon_back_dark);
                        mTvUserName.setTextColor(getResources().getColor(R.color.text_content_color));
                        mTvClubName.setTextColor(getResources().getColor(R.color.text_content_color));
                    }
                }
                // A coverid containing "_m3u8" is played directly; otherwise the first detail's
                // resid is used.
                if (newsModel.coverid.contains("_m3u8")) {
                    videoUrl = DialogUtils.getPlayUrl(newsModel.coverid);
                } else if (models != null && models.size() > 0) {
                    videoUrl = DialogUtils.getPlayUrl(models.get(0).resid);
                }
            }
            if (videoUrl == null) {
                // Without a URL, the thumbnail and player stay in whatever state they were in.
                return;
            }
            // The thumbnail sits beside the video file, e.g. "clip.m3u8" or "clip.mp4" becomes
            // "clip.jpg".
            String imgUrl = videoUrl.replace(".m3u8", ".jpg").replace(".mp4", ".jpg");
            player.setVisibility(View.VISIBLE);
            mIvThumb.setVisibility(View.VISIBLE);
            Glide.with(this).load(imgUrl).placeholder(R.color.random_1).into(mIvThumb);
            // Runs last, once the thumbnail is showing and videoUrl is set.
            unregisterCloseDialogReceiver();
        }
    }

    /**
     * Accepts info only as at least two '*'-separated integers with a non-zero first part, which
     * is the divisor in bindNews. Example: "720*1280" passes, while "0*10", "720" and "a*b" fail.
     */
    private boolean hasValidSize(String info) {
        if (info == null) {
            return false;
        }
        String[] split = info.split("\\*");
        if (split.length < 2) {
            return false;
        }
        try {
            Integer.parseInt(split[1]);
            return Integer.parseInt(split[0]) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 点赞or取消点赞请求
     */
    private void voteNews(final String flag) {
        // Builds the vote request for this item with the default club, so news must already be
        // loaded.
        CTResItem ctReq = new CTResItem();
        ctReq.userid = session.getUserId();
        ctReq.upvoteflag = flag;
        ctReq.favtoid = news.id + "";
        ctReq.favtotype = "news";
        ctReq.clubid = session.getDefaultClubId();
        session.voteItem(ctReq, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                //保存点（取消点赞）状态
                if (flag.equals("-1")) {
                    mIvLike.setImageResource(R.mipmap.icon_entertain_like_white);
                    lifecycleHelper.putString(session.getUserId() + "entertainment" + news.id, "notvote");
                } else {
                    mIvLike.setImageResource(R.mipmap.icon_entertain_like_red);
                    lifecycleHelper.putString(session.getUserId() + "entertainment" + news.id, "vote");
                }
                mTvVoteCnt.setText(news.likecnt + "");
                RefreshEvent2 ev = new RefreshEvent2();
                // Posts a SUPPORT event with the item id so other screens can update the like
                // count.
                ev.type = RefreshEvent2.EventType.SUPPORT;
                ev.id = news.id;
                EventBus.getDefault().post(ev);
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the count and icon already changed in the UI are left as they are.
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        // The player controls are hidden, and the video is shown without them.
        player.setShowController(false);
        player.setOnVideoControlListener(new VideoControlListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                player.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The thumbnail stays over the player for 500 ms after the video is
                        // prepared, then is hidden.
                        mIvThumb.setVisibility(View.GONE);
                    }
                }, 500);
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinds to the start and plays again, so the video loops until the screen pauses
                // or releases it.
                mp.seekTo(0);
                mp.start();
            }
        });
        // Set after the listener, so onPrepared and onCompletion are in place before loading
        // starts.
        player.setVideoPath(videoUrl);
    }

    /**
     * 给用户头像和用户信息赋值
     */
    private void bindUserInfo(NewsModel entertain) {
        // A single try block covers every field; an exception stops the steps after it, and the
        // views already set keep their values.
        try {
            Glide.with(this)
                    .load(DialogUtils.getThumbUrl(entertain.avatar, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(mIvAvatar);
            mTvUserName.setText(entertain.name);
            // Falls back to "来自车友会" when the club name is null or empty.
            String clubName = "来自车友会";
            if (null != entertain.clubname && entertain.clubname.length() > 0) {
                clubName = entertain.clubname;
            }
            mTvClubName.setText(clubName);
            // Only gender 1 gets the male icon and background; every other value, 0 included, gets
            // the female style.
            if (entertain.gender == 1) {
                mIvGender.setImageResource(R.mipmap.icon_male_white);
                mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
            } else {
                mIvGender.setImageResource(R.mipmap.icon_female_white);
                mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_woman_bg_shape));
            }
            int level = entertain.ptlevel;
            // Levels map to bands: below 10, 10 to 14, 15 to 19, 20 to 29, 30 to 39, and 40 or
            // more. Example: level 17 shows ptlevel_15.
            if (level < 10) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_00);
            } else if (level < 15 && level >= 10) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_10);
            } else if (level < 20 && level >= 15) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_15);
            } else if (level < 30 && level >= 20) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_20);
            } else if (level < 40 && level >= 30) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_30);
            } else {
                mIvLevel.setImageResource(R.mipmap.ptlevel_40);
            }
            // The age is worked out from dob read as yyyy-MM-dd; a dob that cannot be parsed lands
            // in the catch below and leaves the age text unchanged.
            mTvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(entertain.dob, "yyyy-MM-dd"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
