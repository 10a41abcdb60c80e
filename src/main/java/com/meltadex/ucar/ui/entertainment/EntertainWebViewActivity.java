/*
 * Shows a news item as a web page inside a scroll view, with the poster's profile header and a
 * bottom bar for liking and commenting. initData wires everything in order: setupViews reads the
 * "model" and "url" extras and attaches the header and listeners, createDebugDialog builds a
 * hidden dialog, and setupWebView loads the url. Likes go through vote, which updates the like
 * count and stores a per-user flag in lifecycleHelper. Comments go through addComment. Both post a
 * RefreshEvent2 on the EventBus, and this activity's own onEvent raises the comment count when a
 * REFRESH arrives. Rapid toolbar taps open the debug dialog, which fetches another news item by an
 * entered id and opens it in a detail screen picked by radio button.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.DebugDialog;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is itself the click listener for the back, toolbar, send and comment-count views,
 * and the touch listener for the scroll view. Both callbacks dispatch on the view id or the touch
 * action.
 */
public class EntertainWebViewActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private final String TAG = EntertainWebViewActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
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
    ScrollView mScrollView;
    @BindView(R.id.wv_layout)
    WebView mWebView;
    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;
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
    /**
     * Together these detect rapid toolbar taps. The count resets only when a debug dialog button
     * is pressed, not after a slow tap.
     */
    private long lastToolbarClickTime;
    private int toolbarClickCount = 0;
    private String url;
    /**
     * Set from the "model" extra in setupViews. vote, comment posting and onEvent read and change
     * it, so those paths need it to be non-null.
     */
    private NewsModel news;
    private DebugDialog dialog;
    /**
     * Holds the id typed into the debug dialog for loadNewsDetail. It is separate from the id of
     * the news shown on this screen.
     */
    private int newsId;
    private boolean useInputId = false;

    private void addComment(final CTResItem item)
    {
        // The request result passes through the extractor and the scheduler transformer before it
        // reaches the callback. On failure the error handler falls back to the given fixed
        // message.
        api.addComment(item).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(EntertainWebViewActivity.this, e, "评论失败");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onCommentPosted((Comments) o );

                    }

                    // Clearing the input makes the text watcher swap the send button back for the
                    // comment count. The REFRESH event reaches this activity's own onEvent, and
                    // that is what raises the displayed comment count by one.
                    public void onCommentPosted(Comments comment) {
                        mEtComments.setText("");
                        showToast("评论成功");

                        RefreshEvent2 event = new RefreshEvent2();
                        event.type = RefreshEvent2.EventType.REFRESH;
                        event.id = news.id;
                        EventBus.getDefault().post(event);
                        adjustSoftInput();
                    }
                }));
    }

    /**
     * Picks the target screen from the radio button checked in the debug dialog, so the dialog
     * must already exist. Every branch passes "newsid". Only the h5 branch also attaches the model
     * bundle and a url built from the user id and the news id.
     */
    private void openNewsDetail(final NewsModel news) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("newsid", news.id);

        if(dialog.checkedRadio.getId() == R.id.rb_video){
            intent.setClass(this, EntertainVideoDetailActivity.class);
        }else if(dialog.checkedRadio.getId() == R.id.rb_h5){
            intent.setClass(this, EntertainWebViewActivity.class);
            bundle.putSerializable("model", news);
            intent.putExtras(bundle);
            intent.putExtra("url", DialogUtils.buildNewsUrl(session.getUserId(), news.id));
        }else{
            intent.setClass(this, EntertainDetailActivity.class);
        }

        startActivity(intent);
    }
    /**
     * upvoteFlag is "-1" for an unlike, and for a like it is the current time in milliseconds as
     * text, as chosen in setupViews.
     */
    private void vote(final String upvoteFlag)
    {
        final CTResItem res = new CTResItem();

        res.userid = session.getUserId();
        res.upvoteflag = upvoteFlag;
        res.favtoid = news.id + "";
        res.favtotype = "news";
        res.clubid = session.getDefaultClubId();

        session.voteItem(res, new ResultCallback<Object>() {
            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(EntertainWebViewActivity.this, e, null);
            }

            @Override
            public void onSuccess(Object o) {
                // The count changes only after the request succeeds. For example, an unlike with
                // likecnt 0 leaves it at 0, one with likecnt 3 gives 2, and a like from 3 gives 4.
                // The stored value under userId + "entertainment" + newsId is what setupViews
                // reads to set the button's starting state.
                if (upvoteFlag.equals("-1")) {
                    if (news.likecnt > 0) {
                        news.likecnt--;
                    }
                    lifecycleHelper.put(session.getUserId() + "entertainment" + news.id, "notvote");
                } else {
                    news.likecnt++;
                    lifecycleHelper.put(session.getUserId() + "entertainment" + news.id, "vote");
                }
                mTvVoteCnt.setText(news.likecnt + "");
                RefreshEvent2 event = new RefreshEvent2();
                // onEvent in this activity ignores SUPPORT events, so this only affects other
                // subscribers.
                event.type = RefreshEvent2.EventType.SUPPORT;
                event.id = news.id;
                EventBus.getDefault().post(event);
            }
        });
    }
    private void createDebugDialog() {
        dialog = new DebugDialog(this, R.style.MyDialogStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing either dialog button restarts the toolbar tap counter.
                toolbarClickCount = 0;
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        dialog.dismiss();
                        // Empty input is ignored. A non-numeric or out-of-range value makes
                        // parseInt throw; the exception is caught and printed, so the dialog
                        // simply closes.
                        String input = dialog.mEtInput.getText().toString();
                        try {
                            if(input.length() > 0){
                                newsId = Integer.parseInt(input);
                                useInputId = true;
                                loadNewsDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }
    private void loadNewsDetail()
    {
        // Fetches the item for newsId and hands its detail to openNewsDetail. It is reached only
        // from the debug dialog's confirm button.
        api.getNewsDetail(newsId).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(EntertainWebViewActivity.this, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onNewsDetailLoaded((NewsDetailResp) o);
                    }

                    public void onNewsDetailLoaded(NewsDetailResp newsDetailResp) {
                        openNewsDetail(newsDetailResp.detail);
                    }

                }));
    }
    private void setupWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //开启javascript
        webSettings.setUseWideViewPort(true);// 大视图模式
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕 将图片调整到适合webView的大小
        webSettings.setDisplayZoomControls(false); // 不显示缩放控件
        // url comes from the "url" extra read in setupViews, so setupViews must run first. The
        // clients below are attached right after the load begins.
        mWebView.loadUrl(url);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this same view and returning true keeps every link navigation
                // inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        try {
            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden. Any lower value makes it visible again and sets
                    // its progress, so a later navigation brings the bar back.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (View.INVISIBLE == mProgressBar.getVisibility()) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupViews()
    {
        mToolbar.setOnClickListener(this);

        // Both extras are needed: news.id is read below to build the vote key, and url is loaded
        // in setupWebView.
        news = (NewsModel) getIntent().getSerializableExtra("model");
        url = getIntent().getStringExtra("url");

        bindNewsHeader();

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvCommentCnt.setOnClickListener(this);
        mFlSend.setOnClickListener(this);

        // Starting state: the right toolbar button is hidden, and the comment bar, like button and
        // both counts are shown.
        mFlRight.setVisibility(View.GONE);
        mLlComment.setVisibility(View.VISIBLE);
        mFlSupport.setVisibility(View.VISIBLE);
        mTvCommentCnt.setVisibility(View.VISIBLE);
        mTvVoteCnt.setVisibility(View.VISIBLE);

        mScrollView.setOnTouchListener(this);
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // On focus, the like controls hide, and either the send button or the comment
                // count shows, depending on whether the trimmed text is empty. On focus loss, the
                // send button hides and the like controls and count return.
                if (hasFocus) {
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
                    mFlSend.setVisibility(View.GONE);
                    mTvVoteCnt.setVisibility(View.VISIBLE);
                    mFlSupport.setVisibility(View.VISIBLE);
                    mTvCommentCnt.setVisibility(View.VISIBLE);
                }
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
                String content = s.toString();
                // Unlike the focus handler, this check does not trim. Text of only spaces
                // therefore shows the send button here, but hides it when focus is regained.
                if (content.length() > 0) {
                    mFlSend.setVisibility(View.VISIBLE);
                    mTvCommentCnt.setVisibility(View.GONE);
                } else {
                    mFlSend.setVisibility(View.GONE);
                    mTvCommentCnt.setVisibility(View.VISIBLE);
                }
            }
        });

        //check if has vote
        String vote = lifecycleHelper.get(session.getUserId() + "entertainment" + news.id, "");
        // An absent entry (default "") or "notvote" means not liked. Any other stored value, such
        // as "vote" written by vote, means liked.
        if (vote.equals("") || vote.equals("notvote")) {
            mBtnLike.setLiked(false);
        } else {
            mBtnLike.setLiked(true);
        }
        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton btn) {
                vote(System.currentTimeMillis() + "");
            }

            @Override
            public void onUnlike(LikeButton btn) {
                vote("-1");
            }
        });
        // Returning true consumes every touch delivered to the WebView, so the page itself does
        // not react to taps. Scrolling is left to the enclosing ScrollView.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }
    private void bindNewsHeader()
    {
        NewsModel news = this.news;
        try {
            if (news != null) {
                // Loads a 160-pixel thumbnail of the avatar, cropped to a circle, with a default
                // avatar shown while it loads.
                Glide.with(this).load(DialogUtils.thumbnailUrl(this.news.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.user_default_avatar).into(this.mIvAvatar);
                this.mTvUserName.setText(this.news.name);
                // A null or empty club name falls back to a fixed default label.
                String strClub = (this.news.clubname == null || this.news.clubname.length() <= 0) ? "来自车友会" : this.news.clubname;
                this.mTvClubName.setText(strClub);
                // Gender 1 gets the male icon and background. Any other value, including 0, gets
                // the female styling.
                if (this.news.gender == 1) {
                    this.mIvGender.setImageResource(R.mipmap.icon_male_white);
                    this.mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
                } else {
                    this.mIvGender.setImageResource(R.mipmap.icon_female_white);
                    this.mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_woman_bg_shape));
                }
                int ptLevel = this.news.ptlevel;
                // Levels map to badges by lower bound: below 10, 10–14, 15–19, 20–29, 30–39, and
                // 40 or more. For example, ptlevel 17 shows ptlevel_15 and ptlevel 55 shows
                // ptlevel_40.
                if (ptLevel < 10) {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_00);
                } else if (ptLevel < 15 && ptLevel >= 10) {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_10);
                } else if (ptLevel < 20 && ptLevel >= 15) {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_15);
                } else if (ptLevel < 30 && ptLevel >= 20) {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_20);
                } else if (ptLevel < 40 && ptLevel >= 30) {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_30);
                } else {
                    this.mIvLevel.setImageResource(R.mipmap.ptlevel_40);
                }
                // dob is parsed as yyyy-MM-dd. If this or any earlier step throws, the catch below
                // skips the remaining lines, so the vote and comment counts keep their previous
                // text.
                this.mTvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(this.news.dob, "yyyy-MM-dd"))));
                this.mTvVoteCnt.setText(this.news.likecnt + "");
                this.mTvCommentCnt.setText(this.news.commentcnt + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void adjustSoftInput()
    {
        // Acts only while the window's soft input mode is 0. Setting STATE_HIDDEN makes the mode
        // non-zero, so later calls do nothing until the mode returns to 0.
        int mode = getWindow().getAttributes().softInputMode;
        if (mode == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState)
    {
        // The order matters: setupViews sets news and url before setupWebView loads the url. The
        // EventBus registration here is paired with the unregister in onDestroy.
        applyStatusBarColor();
        EventBus.getDefault().register(this);

        setupViews();
        createDebugDialog();
        setupWebView();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entertain_webview;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.fl_back:
                hiddenKeyBords(v);
                finish();
                break;
            case R.id.toolbar:
                toolbarClickCount ++;
                long current = System.currentTimeMillis();
                // Example: taps at 0, 200, 400, 600 and 800 ms give counts 1 to 5, and each of the
                // first four records its time. The fifth has count 5 and comes 200 ms after the
                // fourth, so the dialog opens. Because the count is not reset by slow taps, any
                // tap made once the count exceeds 4 opens the dialog if it comes within a second
                // of the last recorded tap.
                if(current - lastToolbarClickTime < 1000 && toolbarClickCount > 4){
                    DialogUtils.showDialog(dialog);
                }else{
                    lastToolbarClickTime = current;
                }
                break;
            case R.id.fl_send_comments:
                // A logged-out user is sent to the login screen instead. When logged in, empty
                // text sends nothing.
                if(session.isLoggedIn()) {
                    String comment = mEtComments.getText().toString();
                    if (!TextUtils.isEmpty(comment)) {
                        CTResItem res = new CTResItem();

                        res.userid = session.getUserId();
                        res.content = comment;
                        // The comment targets the shown news item, with the current club id
                        // attached.
                        res.saytoid = news.id + "";
                        res.saytotype = "news";
                        res.clubid = getCurrentClubId();

                        addComment(res);
                    }
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "EntertainWebViewActivity"));
                }
                break;
            case R.id.tv_comment_cnt_layout:
                // Passes the whole news model, so the comment list works from the same item shown
                // here.
                Intent intent = new Intent(this, CommentListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", news);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent2 event) {
        // Only REFRESH is handled, and event.id is not compared. A REFRESH posted for any news
        // item therefore raises this screen's comment count.
        if (event.type == RefreshEvent2.EventType.REFRESH) {
            news.commentcnt++;
            mTvCommentCnt.setText(news.commentcnt + "");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
            // A press hides the keyboard. A drag clears the input's focus, which also restores the
            // like controls through the focus listener.
            case MotionEvent.ACTION_DOWN:
                hiddenKeyBords(v);
                adjustSoftInput();
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                adjustSoftInput();
                break;
        }
        return false; //如果return true，scrollview无法滑动
    }

}
