/*
 * Shows a single image or video resource in detail: the media, its owner's avatar and name,
 * capture time, address, the users who voted for it and its comments, with controls to vote,
 * comment, view the media full screen and delete it. initData builds the dialogs and lists, wires
 * the listeners, reads the launch intent to size and load the media and the owner profile, and
 * then sends the comment and vote requests in parallel. A shared loading dialog closes only after
 * both of those requests return. Comments and voters are kept in master lists that are copied into
 * the lists the adapters hold on each refresh. Video resources play from a local file, which is
 * downloaded first if absent, and loop on completion.
 */
package com.meltadex.ucar.ui.home;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.VideoView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoActivity;
import com.meltadex.ucar.ui.LookVideoActivity;
import com.meltadex.ucar.ui.adapter.CommentAdapter;
import com.meltadex.ucar.ui.adapter.VoteIconAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyScrollView;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, touch and geocode listener, so clicks are told apart by view id in
 * onClick and geocode answers arrive in the two search callbacks below.
 */
public class HomeImageListDetailActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,
        GeocodeSearch.OnGeocodeSearchListener {
    /**
     * These fields are filled by the binder from the layout and hold views only between binding
     * and unbinding.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_take_photo_time)
    TextView mTvTakeTime;
    @BindView(R.id.fl_delete)
    FrameLayout mFlDelete;
    @BindView(R.id.my_scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.iv_image)
    ImageView mIvBgView;
    @BindView(R.id.vv_media)
    VideoView mVideoMedia;
    @BindView(R.id.fl_video)
    FrameLayout mFlVideo;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_accident)
    TextView mTvAccident;
    @BindView(R.id.tv_description)
    TextView mTvDesc;
    @BindView(R.id.ll_vote_layout)
    LinearLayout mLlVote;
    @BindView(R.id.btn_like)
    LikeButton mBtnLike;
    @BindView(R.id.tv_support_count)
    TextView mTvSupportCount;
    @BindView(R.id.gv_support_user)
    MyGridView mGvSupport;
    @BindView(R.id.tv_no_comment)
    TextView mTvNoComment;
    @BindView(R.id.tv_comments_count)
    TextView mTvCommentsCount;
    @BindView(R.id.listView_comments)
    MyListView mXListView;
    @BindView(R.id.fl_support)
    FrameLayout mFlSupport;
    @BindView(R.id.et_comments)
    EditText mEtComments;
    @BindView(R.id.fl_send_comments)
    FrameLayout mFlSend;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * The list the CommentAdapter was built with; refreshComments replaces its contents so the
     * adapter keeps seeing the same list object.
     */
    private List<Comments> shownComments;
    /**
     * Master comment list: filled from the server and extended locally with sent comments before
     * the server confirms them.
     */
    private List<Comments> comments;
    /**
     * The list the VoteIconAdapter was built with, refilled from voters on every refreshSupporters
     * call.
     */
    private List<UserProfile> supporters;
    /**
     * Master voter list from the vote request, edited locally after each successful like or
     * unlike.
     */
    private List<UserProfile> voters;
    private CommentAdapter commentAdapter;
    private VoteIconAdapter voteAdapter;
    /**
     * Starts from the server's isupvote flag and is updated only after a vote request succeeds.
     */
    private boolean liked = false;
    /**
     * Total shown next to the vote grid; it comes from response.count and changes by one per
     * successful vote, so it can differ from the size of voters.
     */
    private int supportCount = 0;
    private LoadingDialog loadingDialog;
    private String resId;
    private String ownerId;
    /**
     * Local file the video plays from; it is set only for resources of type 102, so it stays null
     * for image resources.
     */
    private String videoPath;
    /**
     * Kept so onDestroy can pause a download that is still running.
     */
    private BaseDownloadTask videoTask;
    /**
     * Counts how many of the two initial requests have returned; it is reset just before they are
     * sent.
     */
    private int finishedRequests = 0;
    /**
     * Optional media size from the intent, two numbers joined by an asterisk, used to compute the
     * media height.
     */
    private String sizeInfo;
    private ChooseDialog deleteDialog;
    private GeocodeSearch geocodeSearch;
    /**
     * The order of calls matters: the loading dialog and lists must exist before any request
     * callback runs, registerCloseDialogReceiver must create geocodeSearch before
     * unregisterCloseDialogReceiver may query it, and unregisterCloseDialogReceiver must read
     * resId and ownerId from the intent before clearSemiTransparentStatusBar and isMainProcess
     * send requests with them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        loadingDialog = new LoadingDialog(this);
        shownComments = new ArrayList<>();
        comments = new ArrayList<>();
        supporters = new ArrayList<>();
        voters = new ArrayList<>();
        registerCloseDialogReceiver();
        createDeleteDialog();
        unregisterCloseDialogReceiver();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_detail;
    }

    /**
     * The comment is already shown locally by onClick, so success only clears the input box, and
     * failure reports the error while the local entry stays on screen. Both paths dismiss the
     * loading dialog that onClick showed.
     */
    private void addComment(CTResItem ctResItem) {
        api.addComment(ctResItem)
                .map(new ApiClient.ResultExtractor<Comments>())
                .compose(new ApiClient.SchedulerTransformer<Comments>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Comments>() {
                    @Override
                    public void onSuccess(Comments response) {
                        loadingDialog.dismiss();
                        mEtComments.setText("");
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(HomeImageListDetailActivity.this, error, "");
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Empty input sends nothing. Otherwise the comment is appended to comments with the
            // session user's name, avatar and the current time and is displayed at once, then
            // sent, so the visible list does not wait for the server.
            case R.id.fl_send_comments: {
                String text = mEtComments.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    loadingDialog.show();
                    loadingDialog.setMessage("");
                    CTResItem ctResItem = new CTResItem();
                    ctResItem.userid = session.getUserId();
                    ctResItem.content = text;
                    ctResItem.saytoid = resId;
                    ctResItem.saytotype = "resid";
                    ctResItem.clubid = session.getDefaultClubId();
                    Comments comments = new Comments();
                    comments.userid = session.getUserId();
                    comments.content = text;
                    comments.createtime = System.currentTimeMillis();
                    comments.useravatar = session.getSecret().profile.avatar;
                    comments.username = session.getSecret().profile.name;
                    this.comments.add(comments);
                    refreshComments(this.comments);
                    addComment(ctResItem);
                }
                break;
            }
            // Opens the full-screen viewer with a one-item list that holds only this resource id,
            // starting at position 0.
            case R.id.iv_image:
                List<CTResItem> list = new ArrayList<>();
                CTResItem ctResItem = new CTResItem();
                ctResItem.resid = resId;
                list.add(ctResItem);
                Photo photo = new Photo();
                photo.photoList.addAll(list);
                Intent intent = new Intent(this, LookPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", photo);
                intent.putExtra("position", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Hands the local video path to the player screen; the path is null for image
            // resources.
            case R.id.fl_video:
                Intent intent1 = new Intent(this, LookVideoActivity.class);
                intent1.putExtra("path", videoPath);
                startActivity(intent1);
                break;
            // Deletion happens only after the user confirms in deleteDialog, whose confirm button
            // calls deleteVideo.
            case R.id.fl_delete:
                DialogUtils.showDialog(deleteDialog);
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Log.e("", result.getGeocodeAddressList().size() + "");
    }

    /**
     * Answers the reverse lookup started in unregisterCloseDialogReceiver.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any result code other than 1000, which AMap uses for success, or a missing address
        // leaves the address text as it was.
        if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        com.k.a.a_2.a("", new Object[0]);
        // Province, city and district are joined without separators, and the first road's name is
        // appended only when the road list is not empty.
        String name = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()
                + result.getRegeocodeAddress().getDistrict() + (result.getRegeocodeAddress().getRoads().isEmpty() ? ""
                : result.getRegeocodeAddress().getRoads().get(0).getName());
        if (!name.equals("") && name != null) {
            mTvAddress.setText(name);
        } else {
            mTvAddress.setText("");
        }
    }

    /**
     * Sets the path again before every start, so the same call serves the first start, the restart
     * in onResume and the loop from the completion listener.
     */
    private void playVideo(String path) {
        mVideoMedia.setVideoPath(path);
        mVideoMedia.start();
    }

    /**
     * Playback restarts whenever the screen comes back; only video resources have a videoPath, so
     * image resources skip this.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoPath != null) playVideo(videoPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download still running would call back into this closed screen and its dialog.
        if (videoTask != null) videoTask.pause();
    }

    /**
     * Copies the given list into supporters, the list the adapter was built with, so
     * notifyDataSetChanged sees the new content; the argument must not be supporters itself,
     * because clearing it first would empty the source. The adapter is created on the first
     * non-empty refresh only.
     */
    private void refreshSupporters(List<UserProfile> userProfiles) {
        supporters.clear();
        supporters.addAll(userProfiles);
        // Shows supportCount rather than the list size, so the total can exceed the number of
        // icons in the grid.
        mTvSupportCount.setText(supportCount + "");
        if (supporters.size() > 0) {
            mGvSupport.setVisibility(View.VISIBLE);
            if (voteAdapter == null) {
                voteAdapter = new VoteIconAdapter(this, supporters);
                mGvSupport.setAdapter(voteAdapter);
            } else {
                voteAdapter.notifyDataSetChanged();
            }
        } else {
            mGvSupport.setVisibility(View.GONE);
        }

    }

    /**
     * Follows the same pattern as refreshSupporters: the adapter wraps shownComments and is
     * created once, and the argument must not be shownComments itself. The count shows the size of
     * the copied list, and an empty list swaps the comment block for the no-comment text.
     */
    private void refreshComments(List<Comments> comments) {
        shownComments.clear();
        shownComments.addAll(comments);
        if (shownComments.size() > 0) {
            mTvNoComment.setVisibility(View.GONE);
            mLlComment.setVisibility(View.VISIBLE);
            mTvCommentsCount.setText(shownComments.size() + "");
            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(this, shownComments);
                mXListView.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            mTvNoComment.setVisibility(View.VISIBLE);
            mLlComment.setVisibility(View.GONE);
        }
    }

    /**
     * An upvoteFlag of -1 removes this user's vote, and any other value adds it; the like listener
     * passes a timestamp. Local lists, counts and the button change only after the server
     * succeeds.
     */
    private void vote(final String upvoteFlag) {
        CTResItem ctResItem = new CTResItem();
        ctResItem.userid = session.getUserId();
        ctResItem.upvoteflag = upvoteFlag;
        ctResItem.favtoid = resId;
        ctResItem.favtotype = "resid";
        ctResItem.clubid = session.getDefaultClubId();
        api.userVote(ctResItem)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        // Unlike path: the user's entry is found by user id and removed from
                        // voters.
                        if (upvoteFlag.equals("-1")) {
                            liked = false;
                            for (UserProfile user : voters) {
                                if (user.userid.equals(session.getUserId())) {
                                    // The removal inside the for-each is followed at once by
                                    // break, so the iterator is never advanced after the list has
                                    // changed. If the user is not among the loaded voters, the
                                    // count stays the same and only the button changes.
                                    voters.remove(user);
                                    supportCount--;
                                    refreshSupporters(voters);
                                    break;
                                }
                            }
                            mBtnLike.setLiked(false);
                        } else {
                            // Adds the session profile without checking for an existing entry, so
                            // each successful like raises both voters and supportCount by one.
                            voters.add(session.getSecret().profile);
                            supportCount++;
                            refreshSupporters(voters);
                            liked = true;
                            mBtnLike.setLiked(true);
                        }
                    }

                    // On failure the lists and counts stay unchanged and only an error is shown.
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(HomeImageListDetailActivity.this, error, null);
                    }

                }));
    }

    /**
     * Loads the comments and votes for resId with two requests that run in parallel. The loading
     * dialog is shown once here and closed by readScreenSize after both callbacks have run,
     * whether each succeeded or failed, which is why every callback calls it first.
     */
    private void clearSemiTransparentStatusBar() {
        loadingDialog.show();
        loadingDialog.setMessage("");
        // Reset before sending, so a load counts only its own two responses.
        finishedRequests = 0;
        api.getCommentList(session.getUserId(), resId, "resid", 20, 0)
                .map(new ApiClient.ResultExtractor<ZoneResListResp>())
                .compose(new ApiClient.SchedulerTransformer<ZoneResListResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp response) {
                        readScreenSize();
                        // The server list replaces the master list, so a locally added comment
                        // that the server has not returned disappears here.
                        comments.clear();
                        comments.addAll(response.commentlist);
                        refreshComments(comments);
                    }
                    @Override
                    public void onFailure(Throwable error) {
                        readScreenSize();
                        ErrorToaster.handleErrorWithFallback(HomeImageListDetailActivity.this, error, null);
                    }

                }));
        api.getVoteList(session.getUserId(), resId, "resid", 10)
                .map(new ApiClient.ResultExtractor<ZoneResListResp>())
                .compose(new ApiClient.SchedulerTransformer<ZoneResListResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp response) {
                        readScreenSize();
                        voters.clear();
                        voters.addAll(response.userlist);
                        // The server count, not the length of userlist, becomes the displayed
                        // total.
                        supportCount = response.count;
                        refreshSupporters(voters);
                        // The vote block is made visible only after a successful vote response.
                        mLlVote.setVisibility(View.VISIBLE);
                        // The like button starts from the server's flag, so it matches the stored
                        // vote.
                        liked = response.isupvote;
                        if (liked) {
                            mBtnLike.setLiked(true);
                        } else {
                            mBtnLike.setLiked(false);
                        }
                    }
                    @Override
                    public void onFailure(Throwable error) {
                        readScreenSize();
                        ErrorToaster.handleErrorWithFallback(HomeImageListDetailActivity.this, error, null);
                    }

                }));
    }

    // Dismisses the loading dialog once both the comment and the vote request have returned.
    private void readScreenSize() {
        finishedRequests++;
        // The exact match on 2 closes the dialog once per load; any call after the second does
        // nothing until the counter is reset.
        if (finishedRequests == 2) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Wires every listener the screen needs and creates the geocoder; it must run before
     * unregisterCloseDialogReceiver, which starts a geocode query.
     */
    private void registerCloseDialogReceiver() {
        mFlBack.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mFlDelete.setOnClickListener(this);
        mIvBgView.setOnClickListener(this);
        mFlVideo.setOnClickListener(this);
        // Liking sends the current time in milliseconds as the vote flag and unliking sends -1;
        // vote tells the two apart only by the -1 value.
        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                vote(System.currentTimeMillis() + "");
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                vote("-1");
            }
        });
        // Returning true marks playback errors as handled, so VideoView does not show its own
        // error dialog.
        mVideoMedia.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mPlayer, int what, int arg2) {
                return true;
            }
        });
        // Touches on the scroll view go to onTouch, which hides the keyboard.
        mScrollView.setOnTouchListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // While the comment box has focus, the send button replaces the support button, and losing
        // focus swaps them back.
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mFlSupport.setVisibility(View.GONE);
                    mFlSend.setVisibility(View.VISIBLE);
                } else {
                    mFlSend.setVisibility(View.GONE);
                    mFlSupport.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the launch intent and sets up the screen from it: resource id and owner, the delete
     * button, owner profile, media size, image or video loading, capture time and address.
     */
    private void unregisterCloseDialogReceiver() {
        Intent intent1 = getIntent();
        resId = intent1.getStringExtra("resid");
        ownerId = intent1.getStringExtra("userid");
        // The owner id from the intent decides the delete button: a match with the session user id
        // shows it, as do the other session-id comparisons in this condition, and otherwise it is
        // hidden.
        if (ownerId != null && ownerId.equals(session.getUserId()) ||session.getUserId().equals("")
                ||session.getUserId().equals("")||session.getUserId().equals("")) {
            mFlDelete.setVisibility(View.VISIBLE);
        } else {
            mFlDelete.setVisibility(View.GONE);
        }
        // Needs ownerId, so it must run after the intent has been read.
        isMainProcess();
        int subType = intent1.getIntExtra("subtype", 0);
        if (subType == 0) {
            mTvAccident.setText("");
        } else if (subType == 1) {
            mTvAccident.setText("");
        } else if (subType == 2) {
            mTvAccident.setText("");
        }
        ViewGroup.LayoutParams mLayoutParams = mIvBgView.getLayoutParams();
        ViewGroup.LayoutParams mLayoutParams1 = mVideoMedia.getLayoutParams();
        sizeInfo = getIntent().getStringExtra("info");
        if (sizeInfo != null) {
            // The first number is the width and the second the height: for info 4*3 and a screen
            // width of 1080, the height becomes 1080 * 3 / 4 = 810. A string without an asterisk
            // or with non-numeric parts throws, and a first part of 0 divides by zero.
            String[] s = sizeInfo.split("\\*");
            mLayoutParams.height = screenWidth * Integer.parseInt(s[1]) / Integer.parseInt(s[0]);
            mLayoutParams1.height = screenWidth * Integer.parseInt(s[1]) / Integer.parseInt(s[0]);
        } else {
            // Without size info the media is 5 high for every 4 wide, so a screen width of 1080
            // gives a height of 1350.
            mLayoutParams.height = screenWidth * 5 / 4;
            mLayoutParams1.height = screenWidth * 5 / 4;
        }
        mLayoutParams.width = screenWidth;
        mLayoutParams1.width = screenWidth;
        // The image is shown first, and the video frame appears only once a local video file is
        // ready.
        mIvBgView.setVisibility(View.VISIBLE);
        mFlVideo.setVisibility(View.GONE);
        mVideoMedia.setLayoutParams(mLayoutParams1);
        mIvBgView.setLayoutParams(mLayoutParams);
        // Type 102 marks a video resource; the default 101 and any other value load a still image.
        int resType = intent1.getIntExtra("restype", 101);
        if (resType == 102) {
            // A still image for the video is shown while the local file is checked or downloaded.
            Glide.with(this)
                    .load(DialogUtils.getVideoUrlPlaceholder(resId, 960))
                    .fitCenter()
                    .placeholder(R.color.random_1)
                    .into(mIvBgView);
            // The video is kept in the app's external files directory under a name built from the
            // resource id. An existing file plays at once, otherwise it is downloaded to this path
            // first.
            videoPath = getExternalFilesDir("") + "" + getIntent().getStringExtra("resid") + "";
            File file = new File(videoPath);
            if (file.exists()) {
                mIvBgView.setVisibility(View.GONE);
                mFlVideo.setVisibility(View.VISIBLE);
                playVideo(videoPath);
            } else {
                initImStatusListener();
            }
            // Starting the video again on completion makes it loop.
            mVideoMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                    playVideo(videoPath);
                }
            });
        } else {
            Glide.with(this)
                    .load(DialogUtils.getImageUrl(resId, 960))
                    .fitCenter()
                    .placeholder(R.color.random_1)
                    .into(mIvBgView);
        }
        // A missing capture time falls back to the current time.
        long takePhotoTime = intent1.getLongExtra("capturetime", System.currentTimeMillis());
        String takedTime = DateUtils.formatTime(takePhotoTime, "yyyy-MM-dd HH:mm");
        // The pattern produces 16 characters, so indices 5 to 15 keep MM-dd HH:mm and drop the
        // year and its dash.
        takedTime = takedTime.substring(5, 16);
        mTvTakeTime.setText(takedTime + "");
        mTvTakeTime.setAlpha(0.5f);
        String city = getIntent().getStringExtra("city");
        String street = getIntent().getStringExtra("street");
        // The address is looked up from lat and lon only when both city and street are missing;
        // both coordinates default to 0. The reverse search uses a radius of 100 with GPS
        // coordinates and answers in onRegeocodeSearched.
        if ((city == null || city.equals("")) && (street == null || street.equals(""))) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(intent1.getDoubleExtra("lat", 0),
                    intent1.getDoubleExtra("lon", 0)), 100, "gps");
            geocodeSearch.getFromLocationAsyn(query);
        } else {
            // City and street are joined directly; if either one is null, string concatenation
            // writes it as the text null.
            mTvAddress.setText(city + street);
        }

    }

    /**
     * Downloads the video for resId to videoPath behind its own loading dialog, separate from the
     * shared one. On completion the still image is hidden, the video frame is shown and playback
     * starts; an error only closes the dialog and leaves the still image. The other callbacks only
     * log.
     */
    private void initImStatusListener() {
        LoadingDialog loadingDialog1 = new LoadingDialog(this);
        loadingDialog1.show();
        loadingDialog1.setMessage("");
        // Stored in videoTask so onDestroy can pause it.
        videoTask = FileDownloader.getImpl()
                .create(DialogUtils.getVideoUrl(getIntent().getStringExtra("resid")))
                .setPath(videoPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        loadingDialog1.dismiss();
                        mIvBgView.setVisibility(View.GONE);
                        mFlVideo.setVisibility(View.VISIBLE);
                        playVideo(videoPath);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Log.e("downfailed", "");
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("downfailed", "");
                        loadingDialog1.dismiss();
                    }
                });
        videoTask.start();
    }

    /**
     * Fetches the owner's profile with a one-element id list. When at least one user comes back,
     * the header shows the first user's avatar, loaded at size 320 and cropped to a circle, and
     * the name; an empty list leaves the header unchanged.
     */
    private void isMainProcess() {
        List<String> list = new ArrayList<>();
        list.add(ownerId);
        api.getUserList("0", "profile", list)
                .map(new ApiClient.ResultExtractor<BatchUserProfile>())
                .compose(new ApiClient.SchedulerTransformer<BatchUserProfile>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onSuccess(BatchUserProfile response) {
                        if (response.userlist.size() > 0) {
                            Glide.with(HomeImageListDetailActivity.this)
                                    .load(DialogUtils.getImageUrl(response.userlist.get(0).profile.avatar, 320))
                                    .fitCenter()
                                    .transform(new CircleTransform(instance))
                                    .placeholder(R.mipmap.user_default_avatar)
                                    .into(mIvUserIcon);
                            mTvUserName.setText(response.userlist.get(0).profile.name);

                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }

                }));
    }

    /**
     * Builds the confirmation dialog once; cancel only dismisses it, while confirm dismisses it
     * and then calls deleteVideo.
     */
    private void createDeleteDialog() {
        deleteDialog = new ChooseDialog(HomeImageListDetailActivity.this, R.style.MyDialogStyle
                , new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        deleteDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        deleteDialog.dismiss();
                        deleteVideo();
                        break;
                }
            }
        }, "", null);
    }

    /**
     * Asks the server to delete resId on behalf of the session user; success closes the screen,
     * and failure shows an error and keeps it open.
     */
    private void deleteVideo() {
        UserProfile userProfile = new UserProfile();
        userProfile.userid = session.getUserId();
        api.deleteHotVideo(resId, userProfile)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(HomeImageListDetailActivity.this, error, "");
                    }

                    @Override
                    public void onSuccess(Object response) {
                        finish();
                    }

                }));
    }

    /**
     * ACTION_DOWN hides the keyboard and may switch the soft input mode, and ACTION_MOVE clears
     * the comment box's focus, which brings back the support button through its focus listener.
     * Returning false leaves the touch to the scroll view, so scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(v.getWindowToken(), 0);
                resetInputFocus();
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                break;

        }
        return false;
    }

    /**
     * Acts only while the window's soft input mode equals SOFT_INPUT_STATE_UNSPECIFIED. It then
     * switches the mode to STATE_HIDDEN, so later touches no longer match and skip this step.
     */
    private void resetInputFocus() {
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            mEtComments.clearFocus();
        }
    }

}
