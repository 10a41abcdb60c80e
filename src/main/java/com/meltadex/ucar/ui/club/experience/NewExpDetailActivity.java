/*
 * Shows one experience post in detail and lets the current user vote on it, open the author's
 * page, view the cover and photos full size, and, when the user is the author, edit or delete it.
 * initData reads the ids from the launching Intent and starts two requests. The detail request
 * fills the header, cover and photo list and triggers a profile request for the author, while the
 * vote-list request sets hasVoted and the voter grid. Votes and deletion go through further
 * requests whose callbacks update the shared voteUsers, hasVoted and photoItems state or close the
 * screen.
 */
package com.meltadex.ucar.ui.club.experience;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.ExpDetailResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.NewExpContentAdapter;
import com.meltadex.ucar.ui.adapter.VoteIconAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own taps and photo-list item clicks through these two interfaces, while back is
 * bound by annotation.
 */
public class NewExpDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private String clubId;
    private String carId;
    /**
     * Read from the "expid" extra and used for the detail, vote list, vote and delete requests,
     * and passed to the edit screen.
     */
    private String expId;
    /**
     * From the "userid" extra and only used to open the user center, separate from the author id
     * the profile is loaded for.
     */
    private String userId;
    /**
     * The same list instance is handed to VoteIconAdapter, so later changes show up through
     * notifyDataSetChanged.
     */
    private List<UserProfile> voteUsers;
    @BindView(R.id.ll_user_infor)
    LinearLayout mLlUserLayout;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.fl_edit)
    FrameLayout mFlEdit;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_vote_btn)
    ImageView mIvVoteTop;
    @BindView(R.id.tv_exp_type)
    TextView mTvExpType;
    @BindView(R.id.iv_exp_type)
    ImageView mIvExpType;
    @BindView(R.id.tv_exp_title)
    TextView mTvExpTitle;
    @BindView(R.id.tv_exp_time)
    TextView mTvExpTime;
    @BindView(R.id.tv_exp_price)
    TextView mTvExpPrice;
    @BindView(R.id.tv_exp_content)
    TextView mTvExpContent;
    @BindView(R.id.listView)
    MyListView listView;
    @BindView(R.id.iv_vote)
    ImageView mIvVoteBottom;
    @BindView(R.id.tv_vote_count)
    TextView mTvVoteCount;
    @BindView(R.id.gv_vote)
    MyGridView mGvVote;
    /**
     * Whether the current user is among the voters; it chooses the liked or unliked icons and
     * whether a tap votes or un-votes.
     */
    private boolean hasVoted = false;
    private NewExpContentAdapter contentAdapter;
    private VoteIconAdapter voteAdapter;
    private TakePhotoDialog takePhotoDialog;
    private ChooseDialog exitDialog;
    /**
     * Id shown large when the cover is tapped; it stays empty until an experience is bound.
     */
    private String coverResId = "";
    /**
     * Backs both the content list adapter and onItemClick, so list positions index this same list.
     */
    private List<CTResItem> photoItems = new ArrayList<>();

    /**
     * Fills the header from the detail response, and a null experience leaves every view as laid
     * out. The author's profile is fetched separately, and only when the post carries a user id.
     */
    private void bindExperience(Experience experience) {
        if (experience == null) {
            return;
        }
        //获取发布者的用户资料
        if (experience.userid != null) {
            loadUserProfile(experience.userid);
        }

        // Kept for the edit screen, which receives it as the "carId" extra.
        carId = experience.carid;

        // With a video, coverResId is the video id and the play icon shows. The picture is the
        // coverresid image, a thumbnail of coverresid when it names an .mp4, or a thumbnail of the
        // video itself when coverresid is null or empty; for example, videoresid v with coverresid
        // "" loads the thumbnail of v.
        if (experience.videoresid != null) {
            coverResId = experience.videoresid;
            if(experience.coverresid == null || experience.coverresid.equals("")){
                Glide.with(this)
                        .load(DialogUtils.getVideoThumbUrl(experience.videoresid, 960))
                        .centerCrop().placeholder(R.mipmap.icon_random_one).into(mIvBg);

            }else {
                if(experience.coverresid.contains(".mp4")){
                    Glide.with(this)
                            .load(com.meltadex.ucar.util.DialogUtils.getVideoThumbUrl(experience.coverresid, 960))
                            .centerCrop().placeholder(R.mipmap.icon_random_one).into(mIvBg);
                }else {
                    Glide.with(this)
                            .load(com.meltadex.ucar.util.DialogUtils.getImageUrl(experience.coverresid, 960))
                            .centerCrop().placeholder(R.mipmap.icon_random_one).into(mIvBg);
                }
            }
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            // Without a video, the cover id decides alone: an .mp4 id gets a thumbnail and the
            // play icon, and anything else loads as an image and hides it. A null coverresid loads
            // nothing and leaves the play icon as it was.
            coverResId = experience.coverresid;
            if(experience.coverresid!=null) {
                if (experience.coverresid.contains(".mp4")) {
                    Glide.with(this)
                            .load(com.meltadex.ucar.util.DialogUtils.getVideoThumbUrl(experience.coverresid, 960))
                            .centerCrop().placeholder(R.mipmap.icon_random_one).into(mIvBg);

                    mIvPlay.setVisibility(View.VISIBLE);
                } else {
                    Glide.with(this)
                            .load(DialogUtils.getImageUrl(experience.coverresid, 960))
                            .centerCrop().placeholder(R.mipmap.icon_random_one).into(mIvBg);
                    mIvPlay.setVisibility(View.GONE);
                }
            }
        }

        // Makes the cover a square as wide as the screen, for example 1080 by 1080 pixels on a
        // 1080-pixel-wide display, with center crop filling it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int w_screen = dm.widthPixels;
        ViewGroup.LayoutParams params = mIvBg.getLayoutParams();
        params.width = w_screen;
        params.height = w_screen;
        mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        mTvExpTitle.setText(experience.title);

        // An empty cost shows as ￥0; otherwise the value is prefixed, so "120" becomes ￥120.
        if (experience.cost.equals("")) {
            mTvExpPrice.setText("￥0");
        } else {
            mTvExpPrice.setText("￥" + experience.cost);
        }

        mTvExpContent.setText(experience.summary);

        // Only the date part of the creation time is shown, in year-month-day form.
        String ts = DateUtils.formatTime(experience.createtime, "yyyy-MM-dd");

        mTvExpTime.setText(ts);

        // Types 1, 2 and 3 map to the car use, modification and maintenance labels and icons, and
        // any other type leaves both views unchanged.
        if (experience.type == 1) {
            mTvExpType.setText("汽车使用");
            mIvExpType.setImageResource(R.mipmap.exp_type_icon_1);
        } else if (experience.type == 2) {
            mTvExpType.setText("汽车改装");
            mIvExpType.setImageResource(R.mipmap.exp_type_icon_2);
        } else if (experience.type == 3) {
            mTvExpType.setText("汽车养护");
            mIvExpType.setImageResource(R.mipmap.exp_type_icon_3);
        }

    }

    /**
     * Requests the experience for this user and club, and ResultExtractor unwraps the response for
     * onSuccess. There the header is bound first, and the photo list only when it has entries.
     */
    private void loadExpDetail(String expid) {
        api.getExpDetail(expid, session.getUserId(), clubId)
                .map(new ApiClient.ResultExtractor<ExpDetailResp>())
                .compose(new ApiClient.SchedulerTransformer<ExpDetailResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ExpDetailResp>() {
                    @Override
                    public void onSuccess(ExpDetailResp expDetailResp) {
                        bindExperience(expDetailResp.expinfo);
                        if (expDetailResp.expinfo != null && expDetailResp.expinfo.photolist != null
                                && expDetailResp.expinfo.photolist.size() > 0) {
                            // showPhotos appends, so the list is emptied first to keep a reload
                            // from duplicating photos.
                            photoItems.clear();
                            showPhotos(expDetailResp.expinfo.photolist);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(NewExpDetailActivity.this, e, null);
                    }
                }));
    }

    /**
     * The adapter is created once over photoItems itself; later calls only notify it, since it
     * already reads the updated list.
     */
    private void showPhotos(List<CTResItem> photoList) {
        photoItems.addAll(photoList);
        if (contentAdapter == null) {
            contentAdapter = new NewExpContentAdapter(this, photoItems, screenWidth, 0);
            listView.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The icons follow hasVoted, so it must be set before this is called. A non-empty list shows
     * the voter grid and hides the count text, and an empty one does the reverse. The adapter is
     * built once over the passed list, which is voteUsers at every call here, so notifying it is
     * enough later.
     */
    private void showVoters(List<UserProfile> userProfileList) {
        if (hasVoted) {
            mIvVoteTop.setImageResource(R.mipmap.exp_like);
            mIvVoteBottom.setImageResource(R.mipmap.exp_like_btn);
        } else {
            mIvVoteTop.setImageResource(R.mipmap.exp_unlike);
            mIvVoteBottom.setImageResource(R.mipmap.exp_unlike_btn);
        }

        if (userProfileList.size() > 0) {
            mGvVote.setVisibility(View.VISIBLE);
            mTvVoteCount.setVisibility(View.GONE);
            if (voteAdapter == null) {
                voteAdapter = new VoteIconAdapter(this, userProfileList);
                mGvVote.setAdapter(voteAdapter);
            } else {
                voteAdapter.notifyDataSetChanged();
            }
        } else {
            mTvVoteCount.setVisibility(View.VISIBLE);
            mGvVote.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the profile for a single user id and uses the first entry of the returned list for
     * the name, the round-cropped avatar and the edit button.
     */
    private void loadUserProfile(String adminuserid) {

        List<String> userids = new ArrayList<>();
        userids.add(adminuserid);

        api.getUserList("0", "profile", userids)
                .map(new ApiClient.ResultExtractor<BatchUserProfile>())
                .compose(new ApiClient.SchedulerTransformer<BatchUserProfile>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onSuccess(BatchUserProfile batchUserProfile) {

                        mTvName.setText(batchUserProfile.userlist.get(0).profile.name);
                        Glide.with(NewExpDetailActivity.this)
                                .load(DialogUtils.getImageUrl(batchUserProfile.userlist.get(0).profile.avatar, 0))
                                .centerCrop()
                                .transform(new CircleTransform(instance))
                                .placeholder(R.mipmap.icon_random_one).into(mIvAvatar);
                        // The edit button shows only when the author is the signed-in user, and
                        // that button is the only way into editing or deleting.
                        if (batchUserProfile.userlist.get(0).profile.userid.equals(session.getUserId())) {
                            mFlEdit.setVisibility(View.VISIBLE);
                        } else {
                            mFlEdit.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * Loads who has voted on this experience. When the returned list is empty nothing is updated,
     * so the vote views keep their layout state and hasVoted keeps its value.
     */
    private void loadVoteList(String expid) {
        api.getVoteList(session.getUserId(), expid, "expid", 10)
                .map(new ApiClient.ResultExtractor<ZoneResListResp>())
                .compose(new ApiClient.SchedulerTransformer<ZoneResListResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp zoneResListResp) {

                        // The loop ends with hasVoted true if any voter is the current user and
                        // false otherwise, because each non-matching entry resets it and a match
                        // stops the loop.
                        if (zoneResListResp.userlist.size() > 0) {
                            for (UserProfile userprofile : zoneResListResp.userlist) {
                                if (userprofile.userid.equals(session.getUserId())) {
                                    hasVoted = true;
                                    break;
                                } else {
                                    hasVoted = false;
                                }
                            }
                            // voteUsers is refilled in place rather than replaced, so the grid
                            // adapter, which holds this same list, sees the new entries.
                            voteUsers.clear();
                            voteUsers.addAll(zoneResListResp.userlist);
                            showVoters(voteUsers);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(NewExpDetailActivity.this, e, null);
                    }
                }));
    }

    /**
     * Sends a vote on this experience for the current user in the default club. flag is the
     * current time in milliseconds to add a vote or "-1" to remove it, and the local list and
     * icons change only after the request succeeds.
     */
    private void vote(final String flag) {
        CTResItem ctResItem = new CTResItem();
        ctResItem.userid = session.getUserId();
        ctResItem.upvoteflag = flag;
        ctResItem.favtoid = expId;
        ctResItem.favtotype = "expid";
        ctResItem.clubid = session.getDefaultClubId();

        api.userVote(ctResItem)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(NewExpDetailActivity.this, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Un-voting removes the first entry whose id matches the current user. The
                        // break right after the removal is needed because continuing a for-each
                        // loop over a list just modified throws ConcurrentModificationException.
                        if (flag.equals("-1")) {
                            for (UserProfile userProfile : voteUsers) {
                                if (userProfile.userid.equals(session.getUserId())) {
                                    voteUsers.remove(userProfile);
                                    hasVoted = false;
                                    break;
                                }
                            }
                            showVoters(voteUsers);
                        } else {
                            // A new vote appends the signed-in user's own profile from the
                            // session, so the grid updates without reloading the vote list.
                            voteUsers.add(session.getSecret().profile);
                            hasVoted = true;
                            showVoters(voteUsers);
                        }

                    }

                }));

    }

    /**
     * Order matters here: the dialogs, the listeners and voteUsers are set up before the requests
     * start, because the vote-list callback clears and fills voteUsers.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        readScreenSize();
        clearSemiTransparentStatusBar();
        registerCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_exp_detail;
    }

    /**
     * Creates the voter list and attaches this activity as the click listener for both vote icons,
     * the edit button, the cover and the author row, and as the item listener for the photo list.
     */
    private void clearSemiTransparentStatusBar() {
        voteUsers = new ArrayList<>();
        mIvVoteTop.setOnClickListener(this);
        mIvVoteBottom.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        mFlEdit.setOnClickListener(this);
        mIvBg.setOnClickListener(this);
        mLlUserLayout.setOnClickListener(this);
    }

    /**
     * Builds the two dialogs: the bottom sheet offering edit and delete, and the confirmation
     * shown before deleting.
     */
    private void readScreenSize() {
        takePhotoDialog = new TakePhotoDialog(NewExpDetailActivity.this, R.style.MyDialogStyleBottom, "编辑", "删除", new TakePhotoDialog.OptionClickListener() {

            @Override
            public void onOptionClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_option_1://编辑
                        takePhotoDialog.dismiss();
                        // Opens the edit screen with the club, experience and car ids; carId is
                        // only set once the detail has been bound.
                        Intent intent = new Intent(NewExpDetailActivity.this, NewExpEditActivity.class);
                        intent.putExtra("clubId", clubId);
                        intent.putExtra("expId", expId);
                        intent.putExtra("carId", carId);
                        startActivity(intent);
                        break;
                    case R.id.tv_option_3://删除
                        takePhotoDialog.dismiss();
                        // exitDialog is read when the option is tapped, not when this listener is
                        // built, so creating it after this dialog works.
                        DialogUtils.showDialog(exitDialog);
                        break;
                    case R.id.tv_cancel://取消
                        takePhotoDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        exitDialog = new ChooseDialog(NewExpDetailActivity.this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    // Confirming here is the only path to the delete request.
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        //删除该经验
                        unregisterCloseDialogReceiver();
                        break;
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                }
            }
        }, "确定删除吗", "删除操作无法撤销");
    }

    /**
     * Reads the club, experience and user ids from the launching Intent and starts the detail and
     * vote-list requests. Both requests use expId, so it must be read first.
     */
    private void registerCloseDialogReceiver() {
        clubId = getIntent().getStringExtra("clubId");
        expId = getIntent().getStringExtra("expid");
        userId = getIntent().getStringExtra("userid");
        loadExpDetail(expId);
        loadVoteList(expId);
    }

    /**
     * Deletes this experience for the current user. On success it posts an EventMessage of type 6
     * on the default EventBus and closes the screen; on failure the screen stays open and the
     * error goes to ErrorToaster.
     */
    private void unregisterCloseDialogReceiver() {
        api.deleteExp(session.getUserId(), expId)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.type = 6;
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    }
                }));
    }

    /**
     * Called by the generated binder through its debounced listener on fl_back.
     */
    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }


    /**
     * Handles the views registered in clearSemiTransparentStatusBar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_infor:
                Intent intent = new Intent(NewExpDetailActivity.this, NewUserCenterActivity.class);
                // Passes the userid extra from the Intent, not the author id the profile was
                // loaded with.
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            // Shows the cover as a one-item list at index 0; coverResId is the video id when the
            // post has a video.
            case R.id.iv_bg:
                CTResItem ctResItem = new CTResItem();
                ctResItem.resid = coverResId;
                List<CTResItem> ctResItems = new ArrayList<>();
                ctResItems.add(ctResItem);
                showBigImage(ctResItems, 0);
                break;
            case R.id.fl_edit:
                DialogUtils.showBottomDialog(takePhotoDialog);
                break;
            case R.id.iv_vote_btn:
                // Each tap toggles the vote: without a vote it sends the current time as the flag,
                // and with one it sends "-1".
                if (!hasVoted) {
                    vote(System.currentTimeMillis() + "");
                } else {
                    vote("-1");
                }
                break;
            // Same toggle as the top vote icon, so both buttons stay in step through hasVoted.
            case R.id.iv_vote:
                //点赞
                if (!hasVoted) {
                    vote(System.currentTimeMillis() + "");
                } else {
                    vote("-1");
                }
                break;
        }
    }

    /**
     * Opens the tapped photo full size, passing the whole photo list so the viewer starts at that
     * position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        showBigImage(photoItems, position);
    }


}
