/*
 * Shows one news item: the poster's profile, a title header, an optional summary and a list of car
 * model entries parsed from JSON, with a like button and a comment box below. initData reads the
 * news id from the intent, wires the views and listeners, builds the debug dialog, then requests
 * the news detail; the response either fills this screen through showNews or, after a debug
 * lookup, opens another screen. Likes and comments go to the server and on success post a
 * RefreshEvent2 with the news id on the default EventBus. The like state per user and news is kept
 * as a string under a key in lifecycleHelper.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.entertain.CarModelItem;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarModelAdapter;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.DebugDialog;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EntertainDetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private final String logTag = "EntertainDetailActivity";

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
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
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
     * Stays null until the first detail response reaches showNews; voting and commenting check it
     * before use.
     */
    private NewsModel news;
    /**
     * Read from the "newsid" extra, 0 when the extra is missing, and overwritten by a number
     * entered in the debug dialog.
     */
    private int newsId;
    private long lastToolbarClickTime;
    /**
     * Only a click inside the debug dialog resets this count; slow taps keep adding to it.
     */
    private int toolbarClickCount = 0;
    /**
     * Inflated once in clearSemiTransparentStatusBar and added as a header on the first showNews
     * call; it holds titleView.
     */
    private View headView;
    /**
     * Set once a news id is searched in the debug dialog and not cleared afterwards, so every
     * later detail load from this screen opens a new screen instead of refilling this one.
     */
    private boolean loadById = false;
    private DebugDialog debugDialog;
    private CarModelAdapter adapter;
    /**
     * Must exist before any detail response arrives, because showNews writes the title into it.
     */
    private TextView titleView;
    private ItemClickListener2 itemClickListener = new ItemClickListener2() {
        @Override
        public void onItemClick(View view, int position) {
            view.getId();
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        Intent intent = getIntent();
        newsId = intent.getIntExtra("newsid", 0);
        clearSemiTransparentStatusBar();
        registerCloseDialogReceiver();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_entertain_detail;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.toolbar:
                // several quick taps on the toolbar open the debug dialog when debug mode is on
                toolbarClickCount++;
                // Trace: tap 1 has a gap of more than a second from 0, so it records the time;
                // taps 2 to 4 fail the count test and also record the time; tap 5 within a second
                // of tap 4 opens the dialog. Because the count is not reset by slow taps, any
                // later tap within a second of the last recorded one also passes.
                if (System.currentTimeMillis() - lastToolbarClickTime < 1000 && toolbarClickCount > 4) {
                    boolean isDebug = lifecycleHelper.getBoolean("Debug", false);
                    if (isDebug) {
                        DialogUtils.showDialog(debugDialog);
                    }
                } else {
                    lastToolbarClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.fl_send_comments:
                // A user who is not logged in is sent to the login screen, and whatever was typed
                // stays in the box.
                if (!session.isLoggedIn()) {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "EntertainDetailActivity"));
                    return;
                }
                String content = mEtComments.getText().toString();
                // Empty text sends nothing, and nothing is sent before news has loaded, since its
                // id becomes the comment target.
                if (!TextUtils.isEmpty(content) && news != null) {
                    CTResItem commentRequest = new CTResItem();
                    commentRequest.userid = session.getUserId();
                    commentRequest.content = content;
                    // The comment targets the news by its id as a string, with type "news" and the
                    // current club id.
                    commentRequest.saytoid = news.id + "";
                    commentRequest.saytotype = "news";
                    commentRequest.clubid = getCurrentClubId();
                    addComment(commentRequest);
                }
                break;
            case R.id.tv_comment_cnt_layout:
                // Opens the comment list with the whole news model; news may still be null here if
                // the detail has not loaded.
                Intent intent = new Intent(this, CommentListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", news);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching the list hides the keyboard on press and clears the comment box's focus on
        // drag; the focus change then brings back the like and count views.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                unregisterCloseDialogReceiver();
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                unregisterCloseDialogReceiver();
                break;
            default:
                break;
        }
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }

    private void addComment(CTResItem request) {
        api.addComment(request)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<Comments>() {
                    @Override
                    public void onSuccess(Comments result) {
                        // Clearing the text also triggers the text watcher, which hides the send
                        // button and shows the comment count again.
                        mEtComments.setText("");
                        showToast("评论成功");
                        RefreshEvent2 event = new RefreshEvent2();
                        event.type = RefreshEvent2.EventType.REFRESH;
                        // news is not null here, because onClick only sends a comment after
                        // checking it.
                        event.id = news.id;
                        EventBus.getDefault().post(event);
                        unregisterCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, "评论失败");
                    }
                }, this, false, "正在评论..."));
    }

    /**
     * Chooses the screen from the debug dialog's checked radio button: the video button opens the
     * video screen with only the id, the H5 button opens the web view with the model and a URL
     * built from user id and news id, and anything else opens another instance of this screen.
     */
    private void openNewsDetail(NewsModel item) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("newsid", item.id);
        if (debugDialog.checkedRadio.getId() == R.id.rb_video) {
            intent.setClass(this, EntertainVideoDetailActivity.class);
        } else if (debugDialog.checkedRadio.getId() == R.id.rb_h5) {
            intent.setClass(this, EntertainWebViewActivity.class);
            bundle.putSerializable("model", item);
            intent.putExtras(bundle);
            intent.putExtra("url", DialogUtils.buildNewsUrl(session.getUserId(), item.id));
        } else {
            intent.setClass(this, EntertainDetailActivity.class);
        }
        startActivity(intent);
    }

    /**
     * upvoteFlag is "-1" for an unlike; a like passes the current time in milliseconds as a
     * string, which the success path treats as anything other than "-1".
     */
    private void sendVote(final String upvoteFlag) {
        if (news == null) {
            return;
        }
        CTResItem voteModel = new CTResItem();
        voteModel.userid = session.getUserId();
        voteModel.upvoteflag = upvoteFlag;
        voteModel.favtoid = news.id + "";
        voteModel.favtotype = "news";
        voteModel.clubid = session.getDefaultClubId();
        session.voteItem(voteModel, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object voteResult) {

                // The count never goes below zero on unlike. Example: user id "42" and news id 7
                // give the key "42entertainment7", stored as "notvote" here or as "vote" in the
                // other branch.
                if (upvoteFlag.equals("-1")) {
                    if (news.likecnt > 0) {
                        news.likecnt--;
                    }
                    lifecycleHelper.putString(session.getUserId() + "entertainment" + news.id, "notvote");
                } else {
                    news.likecnt++;
                    lifecycleHelper.putString(session.getUserId() + "entertainment" + news.id, "vote");
                }

                mTvVoteCnt.setText(news.likecnt + "");

                RefreshEvent2 event = new RefreshEvent2();
                event.type = RefreshEvent2.EventType.SUPPORT;
                event.id = news.id;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the count and stored flag are left unchanged, even though the button
                // has already switched state.
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        });
    }

    private void showNews(NewsModel item) {
        // A null detail leaves the screen untouched.
        if (item != null) {
            news = item;

            bindUserInfo(item);
            titleView.setText(item.title);

            mTvCommentCnt.setText(item.commentcnt+"");
            mTvVoteCnt.setText(news.likecnt+"");

            String flag = lifecycleHelper.getString(session.getUserId() + "entertainment" + item.id, "");
            // A missing flag or "notvote" shows the button unliked; any other stored value shows
            // it liked. This repeats the check made earlier with newsId, now with the loaded
            // item's id.
            if (flag.equals("") || flag.equals("notvote")) {
                mBtnLike.setLiked(false);
            } else {
                mBtnLike.setLiked(true);
            }

            final List<CarModelItem> data = new ArrayList<>();
            // details is a JSON array of car model items; null or empty text gives an empty list.
            if (item.details != null && item.details.length() > 0) {
                data.addAll(new Gson().fromJson(item.details,
                        new TypeToken<ArrayList<CarModelItem>>(){}.getType()));
            }

            // The adapter and its headers are built only on the first call, and the summary header
            // is added before the title header. Later calls only call notifyDataChanged on the
            // existing adapter.
            if (adapter == null) {
                adapter = new CarModelAdapter(this, data, screenWidth, itemClickListener);

                if (item.summary != null && item.summary.length() > 0) {
                    TextView summaryText = new TextView(this);
                    // Padding is 5 dp left and right, 10 dp at the top and 20 dp at the bottom,
                    // converted to pixels for this screen.
                    summaryText.setPadding(DialogUtils.dpToPx(5, EntertainDetailActivity.this), DialogUtils.dpToPx(10, EntertainDetailActivity.this),
                            DialogUtils.dpToPx(5, EntertainDetailActivity.this), DialogUtils.dpToPx(20, EntertainDetailActivity.this));
                    summaryText.setText(item.summary);
                    summaryText.setTextColor(getResources().getColor(R.color.text_title_color));
                    summaryText.setTextSize(16);
                    summaryText.setLineSpacing(0.5f, 1.2f);
                    adapter.addHeaderView(summaryText);
                }

                adapter.addHeaderView(headView);
                mRecycleView.setAdapter(adapter);
            } else {
                adapter.notifyDataChanged();
            }

        }
    }

    private void bindUserInfo(NewsModel item){
        // Any exception here, such as a failure to parse the birth date, is only printed, so
        // fields set before it keep their new values and the rest keep their old ones.
        try{
            Glide.with(this).load(DialogUtils.buildImageUrl(item.avatar, 160)).transform(new CircleTransform(this))
                    .placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
            mTvUserName.setText(item.name);
            // An empty or null club name falls back to a fixed label.
            String clubName = item.clubname!=null&&item.clubname.length()>0?item.clubname:"来自车友会";
            mTvClubName.setText(clubName);
            // Only gender 1 gets the male icon and background; every other value, including 0,
            // gets the female ones.
            if (item.gender == 1) {
                mIvGender.setImageResource(R.mipmap.icon_male_white);
                mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
            } else {
                mIvGender.setImageResource(R.mipmap.icon_female_white);
                mLlInfo.setBackground(getResources().getDrawable(R.drawable.gender_woman_bg_shape));
            }

            int level = item.ptlevel;
            // Levels map to badges in bands: below 10, 10 to 14, 15 to 19, 20 to 29, 30 to 39, and
            // 40 or more. For example, level 17 fails the first two tests and gets ptlevel_15.
            if(level < 10){
                mIvLevel.setImageResource(R.mipmap.ptlevel_00);
            }else if(level < 15 && level >= 10){
                mIvLevel.setImageResource(R.mipmap.ptlevel_10);
            }else if(level < 20 && level >= 15){
                mIvLevel.setImageResource(R.mipmap.ptlevel_15);
            }else if(level < 30 && level >= 20){
                mIvLevel.setImageResource(R.mipmap.ptlevel_20);
            }else if(level < 40 && level >= 30){
                mIvLevel.setImageResource(R.mipmap.ptlevel_30);
            }else{
                mIvLevel.setImageResource(R.mipmap.ptlevel_40);
            }
            // The birth date must be in yyyy-MM-dd form; the computed age is shown as a plain
            // number.
            mTvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(item.dob, "yyyy-MM-dd"))));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wires the click, touch, focus and text listeners, sets up the list and the header view, and
     * sets the initial like state from the stored flag for newsId. It uses the bound view fields,
     * so it must run after they are set and before any detail response.
     */
    private void clearSemiTransparentStatusBar(){

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvCommentCnt.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mToolbar.setOnClickListener(this);

        // The right-hand toolbar button is hidden, although it still has a click listener.
        mFlRight.setVisibility(View.GONE);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mLlComment.setVisibility(View.VISIBLE);
        mFlSupport.setVisibility(View.VISIBLE);
        mTvCommentCnt.setVisibility(View.VISIBLE);
        mTvVoteCnt.setVisibility(View.VISIBLE);

        mRecycleView.setOnTouchListener(this);
        // The header is inflated against the list's parent so it gets layout parameters, but it is
        // not attached there; showNews adds it to the adapter.
        headView = getLayoutInflater().inflate(R.layout.head_entertain_news, (ViewGroup) mRecycleView.getParent(), false);
        titleView = (TextView) headView.findViewById(R.id.tv_news_title);

        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // While the box has focus the like button and vote count are hidden, and the send
                // button and comment count swap places depending on whether the trimmed text is
                // blank.
                if(b){
                    if(mEtComments.getText().toString().trim().length() == 0){
                        mFlSend.setVisibility(View.GONE);
                        mTvCommentCnt.setVisibility(View.VISIBLE);

                    }else{
                        mFlSend.setVisibility(View.VISIBLE);
                        mTvCommentCnt.setVisibility(View.GONE);
                    }
                    mFlSupport.setVisibility(View.GONE);
                    mTvVoteCnt.setVisibility(View.GONE);
                }else{
                    mFlSend.setVisibility(View.GONE);
                    mTvVoteCnt.setVisibility(View.VISIBLE);
                    mFlSupport.setVisibility(View.VISIBLE);
                    mTvCommentCnt.setVisibility(View.VISIBLE);
                }
            }
        });

        mEtComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This test uses the untrimmed length, so text made only of spaces shows the send
                // button here, while the focus listener counts it as blank.
                if(editable.toString().length() > 0){
                    mFlSend.setVisibility(View.VISIBLE);
                    mTvCommentCnt.setVisibility(View.GONE);
                }else{
                    mFlSend.setVisibility(View.GONE);
                    mTvCommentCnt.setVisibility(View.VISIBLE);
                }
            }
        });
        String flag = lifecycleHelper.getString(session.getUserId() + "entertainment" + newsId, "");
        if (flag.equals("") || flag.equals("notvote")) {
            mBtnLike.setLiked(false);
        } else {
            mBtnLike.setLiked(true);
        }

        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                // sendVote returns early when news is still null, so a like before the detail
                // loads only changes the button.
                sendVote(System.currentTimeMillis() + "");
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                sendVote("-1");
            }
        });
    }

    /**
     * Requests the detail for the current newsId. The result refills this screen unless a debug
     * lookup set loadById, in which case it opens a separate screen.
     */
    private void readScreenSize() {
        api.getNewsDetail(newsId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<NewsDetailResp>() {
                    @Override
                    public void onSuccess(NewsDetailResp data) {

                        // a news id entered in the debug dialog opens that news in a new screen
                        if (loadById) {
                            openNewsDetail(data.detail);
                        } else {
                            showNews(data.detail);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // No fallback message is passed, so a failed load leaves the screen empty
                        // apart from what the error handler shows.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * Builds the debug dialog used by the toolbar tap gesture and by openNewsDetail; any click in
     * it resets the tap count.
     */
    private void registerCloseDialogReceiver() {

        debugDialog = new DebugDialog(this, R.style.MyDialogStyle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toolbarClickCount = 0;
                switch (view.getId()) {
                    case R.id.rl_search:
                        debugDialog.dismiss();
                        // This local newsId shadows the field, which is why the assignment below
                        // names the activity explicitly.
                        String newsId = debugDialog.mEtInput.getText().toString();
                        try {
                            // Empty input does nothing; input that is not a number makes parseInt
                            // throw, which is printed while newsId and loadById stay as they were.
                            // Input "123" sets newsId to 123 and reloads, which opens a new screen
                            // for that news.
                            if (newsId.length() > 0) {
                                EntertainDetailActivity.this.newsId = Integer.parseInt(newsId);
                                loadById = true;
                                readScreenSize();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.rl_cancel:
                        debugDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        // A soft input mode of 0 means both state and adjust are unspecified. Only then is the
        // keyboard state set to hidden and the comment box's focus cleared; after that the mode is
        // no longer 0, so later calls do nothing.
        if (getWindow().getAttributes().softInputMode == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }

    }
}
