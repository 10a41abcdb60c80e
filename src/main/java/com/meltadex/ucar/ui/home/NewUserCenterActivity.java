/*
 * Shows another user's profile and lets the viewer add, remove or message that user. initData
 * reads the user, group and role extras, styles the status bar, makes the background square and
 * wires click listeners. It then starts three independent asynchronous calls: the IM friend list,
 * which picks the add or delete button; the batch profile request, which bindUserInfo turns into
 * photos, level, age, gender, car and club views; and the first page of hot items. Friend changes
 * go through a confirm dialog whose action code chooses between sending a request and deleting,
 * and every IM id is the user id prefixed with "ucar".
 */
package com.meltadex.ucar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoActivity;
import com.meltadex.ucar.ui.adapter.UserCenterHotVideoAdapter;
import com.meltadex.ucar.ui.adapter.UserCenterPhotoAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.ClubManagerSettingActivity;
import com.meltadex.ucar.ui.setting.MyVideoActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMDelFriendType;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 新版本的个人资料页
 */

public class NewUserCenterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Used both as the log tag and as the fromTag extra passed to the login screen.
     */
    private String logTag = NewUserCenterActivity.class.getSimpleName();

    //  ui
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    /**
     * Filled by the generated view binder; this right-hand header slot acts as the club settings
     * entry and is shown only for roles other than Normal and NotMember.
     */
    @BindView(R.id.fl_right) FrameLayout mFlSetting;
    @BindView(R.id.iv_right) ImageView mIvSetting;
    @BindView(R.id.iv_bg) ImageView mIvBg;
    /**
     * Grid of the avatar followed by the profile photos, backed by photoItems.
     */
    @BindView(R.id.gv_user_photo) MyGridView mGvPhoto;
    @BindView(R.id.ll_car_info) LinearLayout mLlCarInfor;
    @BindView(R.id.iv_map_icon) ImageView mIvMapIcon;
    @BindView(R.id.ll_gender) LinearLayout mLlGender;
    @BindView(R.id.iv_user_gender) ImageView mIvGender;
    @BindView(R.id.tv_user_age) TextView mTvAge;
    @BindView(R.id.iv_user_level) ImageView mIvLevel;
    @BindView(R.id.tv_distance) TextView mTvDistance;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.iv_car_brand) ImageView mIvCarBrand;
    @BindView(R.id.iv_car_icon) ImageView mIvCarIcon;
    @BindView(R.id.tv_car_name) TextView mTvCarName;
    @BindView(R.id.ll_club) LinearLayout mLlClub;
    @BindView(R.id.tv_club_name) TextView mTvClubName;
    @BindView(R.id.ll_hot_video) LinearLayout mLlHotVideo;
    @BindView(R.id.tv_hot_video_count) TextView mTvHotVideoCount;
    @BindView(R.id.gv_hot_video) MyGridView mGvHotVideo;

    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.tv_signature) TextView mTvSignature;
    @BindView(R.id.tv_ucar_number) TextView mTvUcarNum;

    @BindView(R.id.tv_add_friends) TextView mTvAddFriend;
    @BindView(R.id.tv_delete_friends) TextView mTvDelete;
    @BindView(R.id.tv_send_message) TextView mTvSend;

    //    dialog
    private LoadingDialog loadingDialog;

    //    parameter
    private String groupId;      //  当前俱乐部
    /**
     * Target user's id from the "userId" extra; it keys the hot-item, friend, chat and batch
     * profile calls.
     */
    private String userId;      //  当前用户userId
    /**
     * When non-empty, it replaces groupId as the first argument of the profile request.
     */
    private String parentId;     //  当前预览的俱乐部
    /**
     * userName and avatar stay null until the profile response is bound, and the hot-item click
     * passes on whatever they hold at that moment.
     */
    private String userName;     //  当前用户昵称
    private String avatar;

    /**
     * Null when the caller passes no "userRole" extra; the settings slot then keeps its layout
     * visibility.
     */
    private TIMGroupMemberRoleType userRole;    //  身份

    //    systembar
    private TranslucentStatusBar translucentStatusBar;
    private StatusBarStyler statusBarStyler;

    //    adapter
    private UserCenterPhotoAdapter photoAdapter;
    private UserCenterHotVideoAdapter hotVideoAdapter;

    //    data
    private List<Province> provinces = new ArrayList<>();   //  省市数据
    private List<String> userIds = new ArrayList<>();       //  用户id
    /**
     * Collects the avatar, then the photo resource ids; addPhotoRes appends to it without
     * clearing.
     */
    private List<CTResItem> profilePhotos = new ArrayList<>();    //  照片
    /**
     * The list the photo adapter actually holds; showPhotos refills it in place so
     * notifyDataSetChanged sees the new contents, and onItemClick reads it.
     */
    private List<CTResItem> photoItems = new ArrayList<>();

    /**
     * Only ever set to true, by the friend-list scan; because it starts false, a failed lookup
     * shows the add button.
     */
    private boolean isFriend = false;


    //    dialog
    private ChooseDialog confirmDialog;

    /**
     * Read from the "role" extra only when userRole is an elevated type, then forwarded to the
     * club settings screen.
     */
    private int role = 0;

    /**
     * 热拍参数
     */
    private int pageSize = 6;
    /**
     * Only the first page of six items is requested; pageIndex is not advanced anywhere in this
     * class.
     */
    private int pageIndex = 0;
    /**
     * Resource type filter, passed to getMyVideo as one comma-separated string.
     */
    private String resTypes = "gimg,gvid";

    /**
     * 绑定用户数据
     *
     * @param data
     */
    private void bindUserInfo(SearchFriendsResp data) {
        // Reloads the province list from the session before any address is formatted.
        provinces.clear();
        provinces.addAll(session.getProvinces());

        // Cleared here and not set anywhere else in this class.
        mTvTime.setText("");
        // Builds the photo grid from the avatar and photos before the other fields are filled.
        addProfileImages(data.profile);
        if (data.loc != null) {
            // Distance from the viewer's session position to the user's reported lat/lon,
            // formatted by GeoUtils; with no loc block, the distance text keeps its previous
            // value.
            String distance = GeoUtils.formatDistance(session.getLatLng(), new LatLng(data.loc.lat, data.loc.lon));
            mTvDistance.setText(distance);
        }

        if (data.profile != null) {
            int ptlevel = data.profile.ptlevel;    //  等级
            // Badge by range: below 10 (negatives included) gives ptlevel_00, 10–14 ptlevel_10,
            // 15–19 ptlevel_15, 20–29 ptlevel_20, 30–39 ptlevel_30, and 40 or more ptlevel_40. For
            // example, a level of 17 fails the first two tests and gets ptlevel_15.
            if (ptlevel < 10) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_00);
            } else if (ptlevel < 15 && ptlevel >= 10) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_10);
            } else if (ptlevel < 20 && ptlevel >= 15) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_15);
            } else if (ptlevel < 30 && ptlevel >= 20) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_20);
            } else if (ptlevel < 40 && ptlevel >= 30) {
                mIvLevel.setImageResource(R.mipmap.ptlevel_30);
            } else {
                mIvLevel.setImageResource(R.mipmap.ptlevel_40);
            }
        }

        //        背景
        if (data.profile.resid.equals("")) {
            mIvBg.setImageResource(R.mipmap.user_bg);
        } else {
            // A non-empty resid becomes a URL through DialogUtils.getResUrl and loads with the
            // bundled background as placeholder; an empty resid just shows that bundled
            // background.
            Glide.with(this)
                    .load(DialogUtils.getResUrl(data.profile.resid, 0))
                    .fitCenter()
                    .placeholder(R.mipmap.user_bg)
                    .into(mIvBg);
        }

        // userName is kept for the hot-item screen and as the remark on a friend request.
        userName = data.profile.name;
        avatar = data.profile.avatar;

        mTvTitle.setText(userName);

        mIvMapIcon.setImageResource(data.profile.iconResId());
        try {
            // dob is turned into a string and parsed as yyyy-MM-dd; any parse or age failure is
            // caught and printed, and the age text stays unchanged.
            mTvAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(data.profile.dob + "", "yyyy-MM-dd"))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the value 1 selects the male style; any other value, 0 included, gets the female
        // style.
        if (data.profile.gender == 1) {
            mLlGender.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
            mIvGender.setImageResource(R.mipmap.icon_male_white);
        } else {    //  女
            mLlGender.setBackground(getResources().getDrawable(R.drawable.gender_woman_bg_shape));
            mIvGender.setImageResource(R.mipmap.icon_female_white);
        }

        // Without a groupId, the car comes from the club's car type, and both rows are hidden when
        // that is missing. With a groupId, the car comes from usercar and the club name from the
        // intent.
        if (groupId == null) {  //  俱乐部数据

            if (data.club.club_cartype == null) {

                mLlCarInfor.setVisibility(View.GONE);
                mLlClub.setVisibility(View.GONE);

            } else {
                mLlCarInfor.setVisibility(View.VISIBLE);
                mLlClub.setVisibility(View.VISIBLE);

                //       车型
                Glide.with(this)
                        .load(DialogUtils.getResUrl(data.club.club_cartype.carresid, 0))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.avatar_club_loading)
                        .into(mIvCarBrand);

                //       车辆图片
                Glide.with(this)
                        .load(DialogUtils.getResUrl(data.club.club_cartype.resid, 0))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.mipmap.avatar_club_loading)
                        .into(mIvCarIcon);

                mTvCarName.setText(data.club.club_cartype.name);
                mTvClubName.setText(data.club.name);
            }

        } else {    //    有从俱乐部的页面进入

            // In this branch the club name comes from the caller's "groupName" extra, not the
            // response, and it is set even when the car rows end up hidden.
            mTvClubName.setText(getIntent().getStringExtra("groupName"));

            if (data.usercar == null) {

                mLlCarInfor.setVisibility(View.GONE);
                mLlClub.setVisibility(View.GONE);

            } else {
                mLlCarInfor.setVisibility(View.VISIBLE);
                mLlClub.setVisibility(View.VISIBLE);
                //       车型
                Glide.with(this)
                        .load(DialogUtils.getResUrl(data.usercar.carresid, 0))
                        .fitCenter()
                        .placeholder(R.mipmap.avatar_club_loading)
                        .into(mIvCarBrand);

                //      车辆图片
                Glide.with(this)
                        .load(DialogUtils.getResUrl(data.usercar.resid, 0))
                        .fitCenter()
                        .placeholder(R.mipmap.avatar_club_loading)
                        .into(mIvCarIcon);

                mTvCarName.setText(data.usercar.name);
            }
        }

        // The city code is formatted by CityDataUtil.getAddress with 2 as its third argument; a
        // null city leaves the address text as it was.
        if (data.profile.city != null) {
            mTvAddress.setText(new CityDataUtil().getAddress(this, data.profile.city, 2));
        }

        // Null and empty intros both fall back to the fixed placeholder signature.
        if (data.profile.intro != null && !data.profile.intro.equals("")) {
            mTvSignature.setText("" + data.profile.intro);
        } else {
            mTvSignature.setText("这个人很懒，没有签名");
        }

        // The visible account number is the raw userid string from the profile.
        mTvUcarNum.setText(data.profile.userid);

    }


    /**
     * 合成用户头像和照片数据
     *
     * @param resultProfile
     */
    private void addProfileImages(UserProfile resultProfile) {
        // The avatar is appended first, so it takes the first grid cell ahead of any photos.
        addPhotoRes(resultProfile.avatar);

        // photos is one comma-separated string of resource ids; for "a,b" the grid becomes avatar,
        // a, b.
        if (resultProfile.photos != null && !resultProfile.photos.equals("")) {
            String[] photos = resultProfile.photos.split(",");
            // A string of only commas, such as ",", splits into zero elements, so no photos are
            // added.
            if (photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    addPhotoRes(photos[i]);
                }
            }
        }

        showPhotos(profilePhotos);
    }

    /**
     * Each entry gets delete = 0 and is appended to profilePhotos.
     */
    private void addPhotoRes(String resid) {
        CTResItem resItem = new CTResItem();
        resItem.resid = resid;
        resItem.delete = 0;
        profilePhotos.add(resItem);
    }

    /**
     * 确认bottomdialog
     */
    private void showConfirmDialog(String title, String info, final int action) {
        // The action comes from the click handler: 1 sends a friend request and any other value (2
        // is used) deletes the friend; cancel only dismisses.
        confirmDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        confirmDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        confirmDialog.dismiss();
                        if (action == 1) {
                            readScreenSize();
                        } else {
                            deleteFriend();
                        }
                        break;
                }
            }
        }, title, info);

        DialogUtils.showDialog(confirmDialog);

    }

    /**
     * 显示热拍
     */
    private void showHotVideos(List<CTResItem> resItemList) {
        // The adapter is created once, with the list from the first response; later calls only
        // notify it, so it keeps the list it was built with.
        if (hotVideoAdapter == null) {

            hotVideoAdapter = new UserCenterHotVideoAdapter(this, resItemList);

            mGvHotVideo.setAdapter(hotVideoAdapter);

        } else {
            hotVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载用户资料数据
     */
    private void loadUserProfile(String userId, String f) {
        // userIds holds the single target id set in initData; the first argument selects the group
        // or club context, and f names the response blocks to include.
        api.getUserList(userId, f, userIds).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
            @Override
            public void onSuccess(BatchUserProfile r) {

                // Dismissed on both outcomes, so the loading dialog shown in initData does not
                // stay up.
                loadingDialog.dismiss();

                // Only the first profile of the batch is bound, since the request carries one id.
                bindUserInfo(r.userlist.get(0));

            }

            @Override
            public void onFailure(Throwable t) {
                loadingDialog.dismiss();
                // Error display is handed to ErrorToaster with no fallback message.
                ErrorToaster.handleErrorWithFallback(NewUserCenterActivity.this, t, null);
            }
        }));
    }


    /**
     * 解析图片资料
     *
     * @param profilePhotos 图片集合
     */
    private void showPhotos(List<CTResItem> profilePhotos) {
        // Refills the adapter's own list in place; assigning a new list object would leave the
        // adapter pointing at the old one.
        photoItems.clear();
        photoItems.addAll(profilePhotos);
        if (photoAdapter == null) {
            photoAdapter = new UserCenterPhotoAdapter(NewUserCenterActivity.this, photoItems);
            mGvPhoto.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载热拍列表
     */
    private void clearSemiTransparentStatusBar() {
        // Requests the first page of hot items for userId; the section is shown with its count
        // when the page is non-empty and hidden otherwise.
        api.getMyVideo(userId, resTypes, pageSize, pageIndex).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<ZoneResListResp>() {

            @Override
            public void onSuccess(ZoneResListResp data) {
                if (data.reslist.size() > 0) {
                    mLlHotVideo.setVisibility(View.VISIBLE);
                    // The label shows the response's count field, not reslist.size().
                    mTvHotVideoCount.setText("" + data.count);
                    showHotVideos(data.reslist);
                } else {
                    mLlHotVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures are both toasted and logged; the section's visibility is left
                // unchanged.
                ErrorToaster.handleErrorWithFallback(NewUserCenterActivity.this.instance, t, null);
                Log.e("我的热拍", t.toString());
            }

        }));
    }

    /**
     * 添加好友 request
     */
    private void readScreenSize() {
        // The IM SDK takes a list of requests; this sends one, whose identifier, like those in the
        // delete and chat calls, is "ucar" followed by userId, with the user's name as remark.
        List<TIMAddFriendRequest> reqList = new ArrayList<>();
        TIMAddFriendRequest req = new TIMAddFriendRequest("ucar" + userId);
        req.setAddrSource("AddSource_Type_Android");
        req.setAddWording("加个好友吧");
        req.setIdentifier("ucar" + userId);
        req.setRemark(userName);
        reqList.add(req);
        TIMFriendshipManagerExt.getInstance().addFriend(reqList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int code, String desc) {
                // Only code 30520 produces a toast; every code is logged.
                if (code == 30520) {
                    ToastUtils.showToast(NewUserCenterActivity.this, "对方已是您的好友");
                }

                Log.e(logTag, "添加好友失败code" + code + "--" + desc);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> result) {
                // Success only shows a toast; isFriend and the friend buttons stay unchanged.
                ToastUtils.showToast(NewUserCenterActivity.this, "消息已发送");
            }
        });
    }

    private void registerCloseDialogReceiver() {
        // onClick dispatches on view id, so each view registered here needs a matching case there.
        mFlBack.setOnClickListener(this);
        mTvAddFriend.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mFlSetting.setOnClickListener(this);
        mGvPhoto.setOnItemClickListener(this);
        mLlHotVideo.setOnClickListener(this);
    }

    private void unregisterCloseDialogReceiver() {
        // Builds the translucent status bar helper and applies its color through StatusBarStyler.
        translucentStatusBar = new TranslucentStatusBar(this);
        statusBarStyler = new StatusBarStyler(this, translucentStatusBar);
        statusBarStyler.applyStatusBarColor();
    }

    private void initImStatusListener() {

        // Makes the background image a square as wide as the screen; for example, a 1080 px wide
        // display gives a 1080 × 1080 image.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        mIvBg.setLayoutParams(layoutParams);

    }


    /**
     * 判断当前用户与用户中心用户的关系
     */
    private void isMainProcess() {
        //获取好友列表
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String msg) {
                Log.e("获取好友列表失败", code + msg);
                // On failure the buttons follow the current isFriend value, which is still false
                // unless an earlier scan matched.
                updateFriendButtons();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> users) {
                Log.e("好友列表数量", users.size() + "个好友");
                if (users.size() > 0) {
                    for (TIMUserProfile user : users) {
                        // Each IM identifier is converted with DialogUtils.toUserId before
                        // comparing it with userId; the first match sets isFriend and ends the
                        // scan. If nothing matches, the buttons keep their layout visibility.
                        if (userId.equals(DialogUtils.toUserId(user.getIdentifier()))) {
                            isFriend = true;
                            updateFriendButtons();
                            break;
                        }
                    }
                }
            }
        });
    }

    private void updateFriendButtons() {
        // Afterwards exactly one of the add and delete buttons is visible.
        if (isFriend) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvAddFriend.setVisibility(View.GONE);
        } else {
            mTvDelete.setVisibility(View.GONE);
            mTvAddFriend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除好友
     */
    private void deleteFriend() {
        TIMFriendshipManagerExt.DeleteFriendParam deleteParam = new TIMFriendshipManagerExt.DeleteFriendParam();
        // Deletes on both sides (TIM_FRIEND_DEL_BOTH), for the single prefixed id.
        deleteParam.setType(TIMDelFriendType.TIM_FRIEND_DEL_BOTH)
                .setUsers(Collections.singletonList("ucar" + userId));
        TIMFriendshipManagerExt.getInstance().delFriend(deleteParam, new TIMValueCallBack<List<TIMFriendResult>>() {
            // Failures are ignored: the buttons stay as they are and no event is posted.
            @Override
            public void onError(int code, String s) {
            }

            @Override
            public void onSuccess(List<TIMFriendResult> results) {
                mTvAddFriend.setVisibility(View.VISIBLE);
                mTvDelete.setVisibility(View.GONE);

                // Posts the removal on the default EventBus with the unprefixed userId, so
                // subscribers elsewhere learn of it.
                ClubEvent event = new ClubEvent();
                event.type = ClubEvent.EventType.DELETE_FRIENDS;
                event.userId = userId;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //        进度条
        loadingDialog = new LoadingDialog(this);
        // Shown before any request starts; only the profile callbacks dismiss it.
        loadingDialog.show();
        loadingDialog.setMessage("数据加载中...");

        userId = getIntent().getStringExtra("userId");
        groupId = getIntent().getStringExtra("groupId");
        parentId = getIntent().getStringExtra("parentId");

        userRole = (TIMGroupMemberRoleType) getIntent().getSerializableExtra("userRole");
        if (userRole != null) {
            // Ordinary members and non-members hide the settings entry but keep its space
            // (INVISIBLE); any other role reads the "role" extra and shows the entry.
            if (userRole == TIMGroupMemberRoleType.Normal || userRole == TIMGroupMemberRoleType.NotMember) {
                mFlSetting.setVisibility(View.INVISIBLE);
            } else {
                role = getIntent().getIntExtra("role", 0);
                mFlSetting.setVisibility(View.VISIBLE);
                mIvSetting.setImageResource(R.mipmap.setting_white);
            }
        }

        // The batch profile call takes a list, which here holds only the target user.
        userIds.clear();
        userIds.add(userId);

        // Status bar, background size and listeners are set up synchronously before the three
        // asynchronous calls start.
        unregisterCloseDialogReceiver();//    sysbar
        initImStatusListener();//        bg
        registerCloseDialogReceiver();//    listener
        isMainProcess();

        // Context id order: a non-empty parentId wins; otherwise no groupId sends "0" and asks for
        // the club block, and a groupId is sent and asks for usercar. bindUserInfo chooses club or
        // usercar by the same groupId test.
        if (parentId != null && parentId.length() > 0) {
            loadUserProfile(parentId, "profile,loc,usercar,level");
        } else if (groupId == null) {
            loadUserProfile("0", "profile,loc,club,level");
        } else {
            loadUserProfile(groupId, "profile,loc,usercar,level");
        }

        // The hot-item request runs independently of the profile request.
        clearSemiTransparentStatusBar();

    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the generated binder looks up.
        return R.layout.activity_new_user_center;
    }

    @Override
    public void onClick(View view) {

        // Add, delete and message require login; without it the login screen opens, with logTag as
        // fromTag.
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                Intent intent1 = new Intent(this, ClubManagerSettingActivity.class);
                intent1.putExtra("groupId", groupId);
                intent1.putExtra("userId", userId);
                // role is 0 unless an elevated userRole was passed in.
                intent1.putExtra("role", role);
                startActivity(intent1);

                break;
            case R.id.ll_hot_video:
                Intent intent2 = new Intent(this, MyVideoActivity.class);
                intent2.putExtra("userId", userId);
                // avatar and userName are still null if this is tapped before the profile response
                // is bound.
                intent2.putExtra("avatar", avatar);
                intent2.putExtra("name", userName);
                startActivity(intent2);
                break;
            case R.id.tv_add_friends:
                if (session.isLoggedIn()) {
                    showConfirmDialog("好友请求", "确定发送消息好友邀请吗？", 1);

                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", logTag));
                }
                break;
            case R.id.tv_delete_friends:
                if (session.isLoggedIn()) {
                    showConfirmDialog("删除好友", "确定要删除该好友吗？", 2);

                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", logTag));
                }
                break;
            case R.id.tv_send_message:
                if (session.isLoggedIn()) {
                    // Opens a one-to-one conversation with the prefixed IM id.
                    ChatActivity.start(this, "ucar" + userId, TIMConversationType.C2C, null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", logTag));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The viewer gets a copy of the current avatar and photo items, and i is the tapped cell,
        // so position 0 is the avatar.
        Photo photo = new Photo();
        photo.photoList.addAll(photoItems);

        Intent intent = new Intent(this, LookPhotoActivity.class);
        Bundle bundle = new Bundle();
        // Passed as a Serializable under "data", together with the position extra.
        bundle.putSerializable("data", photo);
        intent.putExtra("position", i);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
