/*
 * Shows a map of nearby users. It resolves a starting position, centers the map on it, fetches a
 * strip of up to four nearby user icons and a set of map resources for the visible area, and draws
 * one marker per resource. initData fixes the call order: map lifecycle and map setup first, then
 * lists and coordinates, the list fragment, click and camera listeners, and finally location
 * resolution and the first loads. The visible bounds, held as latRange and lonRange strings, are
 * recomputed after the map loads and after each camera move, and a large enough move schedules a
 * reload. Tapping a marker decodes the JSON in its snippet into a slide-down card whose buttons
 * chat, add a friend, open detail or vote.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.adapter.HomeAroundUserIconAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.fragment.NewAroundUserListFragment;
import com.meltadex.ucar.ui.home.HomeImageListDetailActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.ListItemDialog;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.meltadex.ucar.widget.dialog.ShowMapImageDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendResult;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click listener for the four top-level buttons. It is also the first map-loaded
 * listener, set before clearSemiTransparentStatusBar sets a second one.
 */
public class NearByProfileActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMapScreenShotListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_find_me)
    ImageView mIvFindMe;
    @BindView(R.id.right)
    ImageView mIvRight;
    @BindView(R.id.gv_user_icon)
    MyGridView mGvUserIcon;
    @BindView(R.id.rl_around)
    RelativeLayout mRlRight;
    @BindView(R.id.menu)
    ImageView mSlMenu;
    @BindView(R.id.id_background)
    View mBackGround;
    @BindView(R.id.iv_background)
    ImageView mIvBackGround;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTopView;
    @BindView(R.id.rl_black_bg)
    RelativeLayout mRlBlackBg;
    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;
    @BindView(R.id.rl_avatar)
    RelativeLayout mRlAvatar;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_photo_type)
    ImageView mIvPhotoType;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.ll_user_age)
    LinearLayout mLlAge;
    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_user_age)
    TextView mTvAge;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;
    @BindView(R.id.iv_top_right)
    ImageView mIvTopRight;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.fl_car_logo)
    FrameLayout mFlCarLogo;
    @BindView(R.id.tv_club_name)
    TextView mTvClubName;
    @BindView(R.id.iv_car_logo)
    ImageView mIvCarLogo;
    @BindView(R.id.iv_map_icon)
    ImageView mIvMap;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.view)
    RelativeLayout mVbg;
    @BindView(R.id.drawerlayout)
    DrawerLayout mSlidMenu;
    /**
     * A fresh spring system is created on every card animation and stored here.
     */
    private SpringSystem animator;

    private HomeAroundUserIconAdapter userIconAdapter;

    /**
     * Own position in plain coordinates. It is converted to GCJ-02 only when handed to the map,
     * and both values zero are treated as unknown by clearSemiTransparentStatusBar.
     */
    private double latitude;
    private double longitude;
    private String userId;
    /**
     * Holds "0" when no clubid extra arrives; it is passed to both list queries and to the list
     * fragment.
     */
    private String clubId;

    private NewAroundUserListFragment userListFragment;
    /**
     * Backing list shared with userIconAdapter. It is cleared and refilled in place, so the
     * adapter sees changes through notifyDataSetChanged without being rebuilt.
     */
    private List<UserProfile> userProfiles;
    /**
     * Items behind the current markers, replaced on each successful resource load and always
     * ending with the own entry.
     */
    private List<CTResItem> resItems;
    private final String tag = "NearByProfileActivity";
    /**
     * Bounds at the last reload. It stays null until the map-loaded listener in
     * clearSemiTransparentStatusBar sets it, so camera moves before that never schedule reloads.
     */
    private LatLngBounds cachedBounds;
    private LatLngBounds currentBounds;
    private Gson gson = new Gson();
    private boolean voted = false;
    private ChooseDialog friendDialog;
    /**
     * Selected filter as passed to ListItemDialog: 1 all, 2 girls, 3 boys, 4 club. It is set
     * together with the filter fields below in showFilterDialog and initData.
     */
    private int filterMode = 1;
    /**
     * These are static, so the values outlive the activity and are shared by every instance;
     * initData resets them on each start.
     */
    public static String filterType = "all";
    public static String genderFilter = "0";
    /**
     * Height of the black card background in pixels, and also the distance its slide-in animation
     * starts above rest.
     */
    private int mapOffset;
    private PermissionDialog permissionDialog;

    /**
     * Visible map corners after readScreenSize, ordered so southWest holds the minimum latitude
     * and longitude.
     */
    private LatLng southWest;
    private LatLng northEast;
    private String latRange;
    private String lonRange;
    private AMap aMap;
    private ListItemDialog filterDialog;

    /**
     * Markers on the map. Each title holds its item key, so addMarkers can skip items that are
     * already drawn.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Pending delayed reload; only the most recent one is kept alive.
     */
    private Timer refreshTimer;
    /**
     * Filters for the resource query. They mirror filterType and genderFilter in another form; for
     * example, girls is genderType 2 and genderFilter "2".
     */
    private String queryType = "zone";
    private int genderType = 0;

    /**
     * Set as the listener in registerCloseDialogReceiver. This callback only refreshes the bounds
     * strings, unlike the listener from clearSemiTransparentStatusBar, which also caches bounds
     * and loads resources.
     */
    @Override
    public void onMapLoaded() {
        readScreenSize();
    }

    /**
     * Uses a map screenshot as the screen's background image.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        mIvBackGround.setImageBitmap(bitmap);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    /**
     * Slides the black card background from mapOffset above its place down to its rest position.
     * scale and rate are used as Origami tension and friction; the one caller passes 16 and 6.
     * Each update writes the spring value straight into translationY, and the spring counts as
     * resting once its speed falls under 0.03. With mapOffset 510, the value runs from -510 to 0.
     */
    private void animateBlackBg(double scale, double rate) {
        animator = SpringSystem.create();
        com.facebook.rebound.Spring spring = animator.createSpring();
        spring.setCurrentValue(-mapOffset);
        spring.setRestSpeedThreshold(0.03);
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(scale, rate));
        spring.addListener(new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                float v = (float) spring.getCurrentValue();
                mRlBlackBg.setTranslationY(v);
            }
        });
        spring.setEndValue(0.0D);
    }

    /**
     * Fetches nearby users for the icon strip, sending the own position as one "lat,lon" string
     * with the filters and clubId. position and page are passed through unchanged; every call here
     * uses 0 and 4. A null userlist empties the strip, while a list goes through showUserIcons,
     * which keeps at most four.
     */
    private void loadAroundUsers(final int position, int page, String type) {
        api.getAroundUserList(latitude + "," + longitude, type, position, page, userId, genderFilter, clubId)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp result) {
                        if (result.userlist != null) {
                            showUserIcons(result.userlist);
                        } else {
                            userProfiles.clear();
                            if (userIconAdapter != null) {
                                userIconAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * Animates to the given zoom and tilt with bearing 0. Callers pass coordinates already
     * converted to GCJ-02.
     */
    private void moveCamera(LatLng latLng, float zoom, float tilt) {
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, tilt, 0)));
    }

    /**
     * The marker snippet is the JSON of its item, written by addMarkers and rewritten after a
     * vote, so decoding it gives the latest state. The camera centers on the item but keeps the
     * current zoom and tilt.
     */
    private void onMarkerSelected(Marker marker) {
        CTResItem item = gson.fromJson(marker.getSnippet(), CTResItem.class);
        if (item != null) {
            showMarkerInfo(item, marker);
            float zoom = aMap.getCameraPosition().zoom;
            float tilt = aMap.getCameraPosition().tilt;
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(GeoUtils.toGcj02(new LatLng(item.lat, item.lon)), zoom, tilt, 0)));
        }
    }

    /**
     * Closes the card and the mask of HomeTabActivity before opening the full image dialog for the
     * item.
     */
    private void showImageDialog(CTResItem item) {
        mRlTopView.setVisibility(View.GONE);
        HomeTabActivity.maskView.setVisibility(View.GONE);
        ShowMapImageDialog dialog = new ShowMapImageDialog(this, R.style.MyDialogStyle, item);
        DialogUtils.showDialog(dialog);
    }

    /**
     * Fills and shows the card for one item and rebinds every card listener to that item,
     * replacing the listeners left by a previous marker. Fields the item does not set keep the
     * previous card's text: the age when dob cannot be parsed, or the time when it is 0.
     */
    private void showMarkerInfo(final CTResItem item, final Marker marker) {
        if (item != null) {
            mRlTopView.setVisibility(View.VISIBLE);
            animateBlackBg(16.00D, 6.00D);
            // Markers from addMarkers are all tagged "usericon", so they take this branch: the
            // person layout with age, gender, club logo and chat or add buttons. Any other tag
            // gets the resource layout with photo, event icon and comment or like buttons.
            if (marker.getObject().equals("usericon")) {
                mRlAvatar.setVisibility(View.VISIBLE);
                mRlImage.setVisibility(View.INVISIBLE);
                mLlAge.setVisibility(View.VISIBLE);
                mTvUserName.setVisibility(View.GONE);
                mIvMap.setVisibility(View.GONE);
                mFlCarLogo.setVisibility(View.VISIBLE);
                List<String> userIds = new ArrayList<>();
                userIds.add(item.profile.userid);
                // Club name and car logo are filled in later, when this asynchronous request
                // returns.
                loadClubInfo(userIds);
                mTvName.setText(item.profile.name);
                mLlGender.setBackground(getResources().getDrawable(item.profile.genderBackGround()));
                mIvGender.setImageResource(item.profile.genderImage());
                try {
                    // Age is computed from dob in yyyy-MM-dd form. If parsing fails, the error is
                    // printed and the age text stays as it was.
                    int age = DateUtils.getAge(DateUtils.parseDate(item.profile.dob, "yyyy-MM-dd"));
                    mTvAge.setText(String.valueOf(age));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item.time != 0) {
                    String time = DateUtils.getRelativeTime(item.time);
                    mTvTime.setText(time);
                }
                mIvTopLeft.setImageResource(R.mipmap.map_chat_btn);
                mIvTopRight.setImageResource(R.mipmap.map_add_btn);
                // The avatar is requested as a 160-size thumbnail and cropped to a circle, with a
                // default avatar shown while it loads.
                Glide.with(NearByProfileActivity.this).load(DialogUtils.thumbUrl(item.profile.avatar, 160)).fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(NearByProfileActivity.this)})
                        .placeholder(R.drawable.default_avatar_1).into(mIvAvatar);
            } else {
                mRlAvatar.setVisibility(View.INVISIBLE);
                mRlImage.setVisibility(View.VISIBLE);
                mLlAge.setVisibility(View.INVISIBLE);
                mTvUserName.setVisibility(View.VISIBLE);
                mIvMap.setVisibility(View.VISIBLE);
                mFlCarLogo.setVisibility(View.GONE);
                mTvClubName.setVisibility(View.GONE);
                mIvMap.setImageResource(item.profile.iconResId());
                mIvPhotoType.setImageResource(item.eventIconResId());
                if (item.capturetime != 0) {
                    String time = DateUtils.getRelativeTime(item.capturetime);
                    mTvTime.setText(time);
                }
                mTvUserName.setText(item.profile.name);
                mIvTopLeft.setImageResource(R.mipmap.map_comment);
                if (item.hasVote == 0) {
                    mIvTopRight.setImageResource(R.mipmap.map_like_btn);
                } else {
                    mIvTopRight.setImageResource(R.mipmap.map_like_btn_high);
                }
                // A resid containing ".mp4" anywhere loads through the video thumbnail URL; others
                // load through the image thumbnail. Both are center-cropped and given corners of
                // radius 5.
                if (item.resid.contains(".mp4")) {
                    Glide.with(this).load(DialogUtils.videoThumbUrl(item.resid, 160))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this),new RoundedCornersTransform(this, 5)})
                            .placeholder(R.drawable.placeholder_5dp).into(mIvPhoto);
                } else {
                    Glide.with(this).load(DialogUtils.thumbUrl(item.resid, 160))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this), new RoundedCornersTransform(this, 5)})
                            .placeholder(R.drawable.placeholder_5dp).into(mIvPhoto);
                }
            }
            // Both points are the raw, unconverted coordinates, so the distance is measured within
            // one coordinate system.
            String distance = GeoUtils.formatDistance(new LatLng(latitude, longitude), new LatLng(item.lat, item.lon));
            mTvDistance.setText(distance);
            mIvPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImageDialog(item);
                }
            });
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(instance, NewUserCenterActivity.class);
                    intent.putExtra("userId", item.profile.userid);
                    startActivity(intent);
                }
            });
            // The mask is a static view of HomeTabActivity. This listener stays on it after the
            // card closes until the next card replaces it.
            HomeTabActivity.maskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlTopView.setVisibility(View.GONE);
                    HomeTabActivity.maskView.setVisibility(View.GONE);
                }
            });
            mVbg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRlTopView.setVisibility(View.GONE);
                    HomeTabActivity.maskView.setVisibility(View.GONE);

                }
            });
            // When resid is null, this starts a one-to-one chat with the IM identity "ucar" plus
            // the user id, or opens the login screen when signed out. For a resource, it opens the
            // detail screen with the item's fields as extras.
            mIvTopLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.resid == null) {
                        if(session.isLoggedIn()) {
                            ChatActivity.start(NearByProfileActivity.this.instance, "ucar" + item.profile.userid, TIMConversationType.C2C, null);
                        }else {
                            startActivity(new Intent(NearByProfileActivity.this.instance, RegisterLoginActivity.class).putExtra("fromTag", "NearByProfileActivity"));
                        }
                    } else {
                        Intent intent = new Intent(NearByProfileActivity.this.instance, HomeImageListDetailActivity.class);
                        intent.putExtra("userid", item.profile.userid);
                        intent.putExtra("resid", item.resid);
                        intent.putExtra("restype", item.restype);
                        intent.putExtra("subtype", item.subtype);
                        intent.putExtra("lat", item.lat);
                        intent.putExtra("lon", item.lon);
                        intent.putExtra("info", item.info);
                        intent.putExtra("street", item.street);
                        intent.putExtra("city", item.city);
                        intent.putExtra("capturetime", item.capturetime);
                        startActivity(intent);
                    }
                }
            });
            mIvTopRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null resid means a resource, so the right button votes. When the item
                    // already has a vote, "-1" is sent to undo it; otherwise the current time in
                    // milliseconds is sent as the flag.
                    if (item.resid == null) {
                        // Adding a friend needs a signed-in session. Otherwise the login screen
                        // opens, tagged with this activity as its source.
                        if(session.isLoggedIn()) {
                            NearByProfileActivity.this.showAddFriendDialog(item.profile.name, item.profile.userid);
                        }else {
                            startActivity(new Intent(NearByProfileActivity.this.instance, RegisterLoginActivity.class).putExtra("fromTag", "NearByProfileActivity"));
                        }
                    } else {
                        String upvoteFlag = item.hasVote != 0 ? "-1" : System.currentTimeMillis() + "";
                        voteResource(upvoteFlag, item.resid, marker, item);
                    }
                }
            });
        }
    }

    /**
     * Sends one vote for resid under the own user and the default club. On success, the local
     * item, the voted flag and the button image follow the flag: "-1" clears the vote and any
     * other value sets it. The item is then re-serialized into the marker snippet, so reopening
     * the card shows the new state. On failure, nothing local changes.
     */
    private void voteResource(final String upvoteFlag, String resid, final Marker marker, final CTResItem item) {
        CTResItem vote = new CTResItem();
        vote.userid = session.getUserId();
        vote.upvoteflag = upvoteFlag;
        vote.favtoid = resid;
        vote.favtotype = "resid";
        vote.clubid = session.getDefaultClubId();
        api.userVote(vote).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (upvoteFlag.equals("-1")) {
                    voted = false;
                    item.hasVote = 0;
                    mIvTopRight.setImageResource(R.mipmap.map_like_btn);
                } else {
                    voted = true;
                    item.hasVote = 1;
                    mIvTopRight.setImageResource(R.mipmap.map_like_btn_high);
                }
                marker.setSnippet(gson.toJson(item));
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        }));
    }

    /**
     * Fetches resources inside the given ranges and redraws the markers. The server list replaces
     * resItems without the own entry, which is added back at the local coordinates with the own
     * user id as key.
     */
    private void loadUserResList(String lonRange, String latRange, String queryType) {
        api.getUserResList(lonRange, latRange, queryType, session.getUserId(), genderType,clubId)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp result) {
                        List<CTResItem> items = new ArrayList<>();
                        items.addAll(result.userIconList());
                        resItems.clear();
                        // 去掉自己，下面再用本地位置添加
                        for (CTResItem item : items) {
                            if (item.profile != null && item.profile.userid.equals(session.getUserId())) {
                                items.remove(item);
                                break;
                            }
                        }
                        resItems.addAll(items);
                        CTResItem self = new CTResItem();
                        self.profile = session.getSecret().profile;
                        self.lat = latitude;
                        self.lon = longitude;
                        self.key = session.getUserId();
                        // Because addMarkers matches markers by key, the own marker is drawn once,
                        // and later reloads leave it where it is until the markers are cleared.
                        resItems.add(self);
                        addMarkers(resItems);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * 通过UserId从后台拿到所有profile
     */
    private void loadClubInfo(List<String> userIds) {
        api.getUserList("0", "club", userIds).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onSuccess(BatchUserProfile result) {
                        if (result.userlist.size() > 0) {
                            if (result.userlist.get(0).club.club_cartype != null) {
                                mFlCarLogo.setVisibility(View.VISIBLE);
                                mTvClubName.setVisibility(View.VISIBLE);
                                mTvClubName.setText(result.userlist.get(0).club.name);
                                mIvMap.setVisibility(View.GONE);
                                Glide.with(NearByProfileActivity.this.instance).load(DialogUtils.thumbUrl(result.userlist.get(0).club.club_cartype.resid, 90))
                                        .fitCenter().placeholder(R.mipmap.icon_random_four).into(mIvCarLogo);
                            } else {
                                mFlCarLogo.setVisibility(View.GONE);
                                mTvClubName.setVisibility(View.GONE);
                                mIvMap.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        Log.e("获取用户失败", e.toString());
                    }
                }));
    }

    /**
     * Either button dismisses the dialog; confirming calls addFriend2 with the display name as the
     * remark.
     */
    private void showAddFriendDialog(final String remark, final String userId) {
        friendDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        friendDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        friendDialog.dismiss();
                        NearByProfileActivity.this.addFriend2(remark, userId);
                        break;
                }
            }
        },"好友请求","确认添加对方为好友吗？");
        DialogUtils.showDialog(friendDialog);
    }

    /**
     * Keeps at most four profiles. A list of 3 is copied whole, a list of 5 or more gives its
     * first four, and exactly 4 are all copied. The adapter is created over userProfiles on first
     * use and only notified after that.
     */
    private void showUserIcons(List<UserProfile> upserProfiles) {
        userProfiles.clear();
        if (upserProfiles.size() < 5) {
            userProfiles.addAll(upserProfiles);
        } else {
            for (int i = 0; i < 4; i++) {
                userProfiles.add(upserProfiles.get(i));
            }
        }
        if (userIconAdapter == null) {
            userIconAdapter = new HomeAroundUserIconAdapter(this, userProfiles);
            mGvUserIcon.setAdapter(userIconAdapter);
        } else {
            userIconAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every click, including cancel, first clears all map markers and the marker list. After the
     * switch, it posts an EventMessage of type 4 and reloads both the resources and the icon strip
     * with the current filters. Cancel therefore redraws the map under unchanged filters, and
     * because markers was emptied, addMarkers draws every item again.
     */
    private void showFilterDialog(boolean hasCar) {
        filterDialog = new ListItemDialog(this, R.style.MyDialogStyleBottom, hasCar, filterMode, new ListItemDialog.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                aMap.clear();
                markers.clear();
                switch (view.getId()) {
                    // Each filter case sets the two resource fields and the two static fields
                    // together; for example, boys gives genderFilter "1", genderType 1 and
                    // filterMode 3.
                    case R.id.tv_all:
                        clearData();
                        queryType = "zone";
                        genderType = 0;
                        filterType = "all";
                        genderFilter = "0";
                        filterMode = 1;
                        mSlMenu.setImageResource(R.mipmap.home_filter_all);
                        filterDialog.dismiss();
                        break;
                    case R.id.tv_only_boy:
                        clearData();
                        queryType = "zone";
                        filterType = "all";
                        genderFilter = "1";
                        genderType = 1;
                        filterMode = 3;
                        mSlMenu.setImageResource(R.mipmap.home_filter_boy);
                        filterDialog.dismiss();
                        break;
                    case R.id.tv_only_girl:
                        clearData();
                        queryType = "zone";
                        filterType = "all";
                        genderFilter = "2";
                        genderType = 2;
                        filterMode = 2;
                        mSlMenu.setImageResource(R.mipmap.home_filter_girl);
                        filterDialog.dismiss();
                        break;
                    case R.id.tv_only_club:
                        clearData();
                        queryType = "club";
                        filterType = "club";
                        genderFilter = "0";
                        filterMode = 4;
                        genderType = 0;
                        mSlMenu.setImageResource(R.mipmap.home_filter_club);
                        filterDialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        filterDialog.dismiss();
                        break;
                }
                EventMessage message = new EventMessage();
                message.type = 4;
                EventBus.getDefault().post(message);
                loadUserResList(lonRange, latRange, queryType);
                loadAroundUsers(0, 4, filterType);
            }
        });
        DialogUtils.showListDialog(filterDialog);
    }

    /**
     * Sends one friend request through the IM SDK to "ucar" plus userId, with remark stored as the
     * note. Success only shows a toast. An error is logged with its code and not shown to the
     * user.
     */
    private void addFriend2(String remark, String userId) {
        List<TIMAddFriendRequest> friendRequestList = new ArrayList<>();
        TIMAddFriendRequest timAddFriendRequest = new TIMAddFriendRequest("ucar" + userId);
        timAddFriendRequest.setAddrSource("AddSource_Type_Android");
        timAddFriendRequest.setAddWording("加个好友吧");
        timAddFriendRequest.setIdentifier("ucar" + userId);
        timAddFriendRequest.setRemark(remark);
        friendRequestList.add(timAddFriendRequest);
        TIMFriendshipManagerExt.getInstance().addFriend(friendRequestList, new TIMValueCallBack<List<TIMFriendResult>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("添加好友失败", "code" + i + "--" + s);
            }

            @Override
            public void onSuccess(List<TIMFriendResult> timFriendResults) {
                showToast("消息已发送");
            }
        });
    }

    /**
     * Draws only items whose key is not yet the title of a tracked marker, so repeated reloads add
     * new items only. For example, tracked titles A and B with items A and C give one new marker
     * for C. One MarkerOptions is reused and reset for each item before addMarker reads it. Each
     * marker stores its key as title, the item JSON as snippet and the "usericon" tag that
     * showMarkerInfo checks.
     */
    private void addMarkers(List<CTResItem> ctResItems) {
        List<CTResItem> itemsIn = new ArrayList<>();
        itemsIn.addAll(ctResItems);
        for (Marker aMarker : markers) {
            for (CTResItem item : ctResItems) {
                if (aMarker.getTitle().equals(item.key)) {
                    itemsIn.remove(item);
                    break;
                }
            }
        }
        List<Marker> markerList = new ArrayList<>();
        MarkerOptions markerOption = new MarkerOptions();
        for (CTResItem ctResItem : itemsIn) {
            markerOption.position(ctResItem.getMapLocation());
            markerOption.draggable(true); //设置Marker可拖动
            markerOption.title(ctResItem.key);
            markerOption.snippet(gson.toJson(ctResItem));
            markerOption.icon(BitmapDescriptorFactory.fromResource(ctResItem.profile.iconResId()));
            Marker markerMap = aMap.addMarker(markerOption);
            markerMap.setObject("usericon");
            markerList.add(markerMap);
        }
        markers.addAll(markerList);
    }

    /**
     * Resolves the start position and starts the first loads. The fallback order is the current
     * fields, the session's stored location, the floats saved under "lat" and "lon", and finally
     * fixed default coordinates. At each step, both values zero counts as missing. The chosen
     * position is reported, then the map is styled, nearby users load, and the camera moves to
     * zoom 14 and tilt 20.
     */
    private void clearSemiTransparentStatusBar() {
        if (longitude == 0 && latitude == 0) {
            if (session.getSecret().lat == 0 && session.getSecret().lon == 0) {
                if (lifecycleHelper.getFloat("lat", 0.0F) == 0 && lifecycleHelper.getFloat("lon", 0.0F) == 0) {
                    //默认经纬度
                    latitude = 31.26655;
                    longitude = 120.72607;
                } else {
                    latitude = lifecycleHelper.getFloat("lat", 0.0F);
                    longitude = lifecycleHelper.getFloat("lon", 0.0F);
                }
            } else {
                latitude = session.getSecret().lat;
                longitude = session.getSecret().lon;
            }
            appConfig.report(latitude, longitude, System.currentTimeMillis());
        } else {
            appConfig.report(latitude, longitude, System.currentTimeMillis());
            com.k.a.a_2.a("缓存经纬度：===", new Object[]{latitude + "========" + longitude});
        }
        setupMyLocationStyle();
        //获取NearByUserList
        loadAroundUsers(0, 4, filterType);
        moveCamera(GeoUtils.toGcj02(new LatLng(latitude, longitude)), 14, 20);
        // Set after registerCloseDialogReceiver made the activity the listener. Besides reading
        // the bounds, it sets cachedBounds, which enables camera-move reloads, and loads the first
        // resources. It reads southWest and northEast, so readScreenSize has to run first.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                readScreenSize();
                cachedBounds = new LatLngBounds(new LatLng(southWest.latitude, southWest.longitude), new LatLng(northEast.latitude, northEast.longitude));
                loadUserResList(lonRange, latRange, queryType);
            }
        });
    }

    /**
     * Projects the map view's bottom-left and top-right pixel positions to coordinates, then takes
     * the per-axis minimum and maximum so the corners stay ordered even if the projected points
     * come out reversed. For example, latitudes 31.3 and 31.2 give latRange "31.2,31.3".
     */
    private void readScreenSize() {
        int bottom = mapView.getBottom();
        int top = mapView.getTop();
        int left = mapView.getLeft();
        int right = mapView.getRight();
        //get the area around the screen
        southWest = aMap.getProjection().fromScreenLocation(new Point(left, bottom));
        northEast = aMap.getProjection().fromScreenLocation(new Point(right, top));
        double minLat = Math.min(southWest.latitude, northEast.latitude);
        double maxLat = Math.max(southWest.latitude, northEast.latitude);
        double minLon = Math.min(southWest.longitude, northEast.longitude);
        double maxLon = Math.max(southWest.longitude, northEast.longitude);
        southWest = new LatLng(minLat, minLon);  // bottom_left (southWest)
        northEast = new LatLng(maxLat, maxLon);  // top_right (northEast)
        latRange = southWest.latitude + "," + northEast.latitude;
        lonRange = southWest.longitude + "," + northEast.longitude;
    }


    /**
     * Wires the four buttons to onClick and sets the camera handler that drives delayed reloads.
     */
    private void registerCloseDialogReceiver() {
        mIvFindMe.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        aMap.setOnMapLoadedListener(this);
        mSlMenu.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                readScreenSize();
                currentBounds = new LatLngBounds(new LatLng(southWest.latitude, southWest.longitude), new LatLng(northEast.latitude, northEast.longitude));
                if (cachedBounds == null) {
                    return;
                }
                double southWestDelta = AMapUtils.calculateLineDistance(cachedBounds.southwest, currentBounds.southwest);
                double northEastDelta = AMapUtils.calculateLineDistance(cachedBounds.northeast, currentBounds.northeast);
                double diagonal = Math.min(AMapUtils.calculateLineDistance(cachedBounds.southwest, cachedBounds.northeast), AMapUtils.calculateLineDistance(currentBounds.southwest, currentBounds.northeast));
                // 角点移动超过对角线的十分之一时延迟刷新
                if (southWestDelta * 10 > diagonal || northEastDelta * 10 > diagonal) {
                    // Cancelling the earlier timer drops a reload that is still waiting. Moves
                    // less than a second apart therefore end in one request, which reads the
                    // latest ranges when it runs on the timer thread.
                    if (refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = new Timer();
                    refreshTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            loadUserResList(lonRange, latRange, queryType);
                        }
                    }, 1000);
                    // The new bounds become the reference at once, before the delayed reload has
                    // run.
                    cachedBounds = currentBounds;
                }
            }
        });
    }

    /**
     * Puts the nearby user list fragment into fl_container, creating it with clubId only the first
     * time.
     */
    private void unregisterCloseDialogReceiver() {
        if (userListFragment == null) {
            userListFragment = new NewAroundUserListFragment(clubId);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, userListFragment);
        transaction.commit();
    }

    /**
     * Fetches and configures the map only once. The built-in zoom and location buttons are turned
     * off, and recentering goes through iv_find_me in onClick. The marker handler returns true to
     * mark the click as handled after opening the card.
     */
    private void initImStatusListener() {
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setLogoPosition(2);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    onMarkerSelected(marker);
                    return true;
                }
            });
        }
    }

    /**
     * Prepares the state that later steps read: the two lists, the user id, the stored coordinates
     * and the card size. The card spans the screen width and is screenWidth*34/72 high in integer
     * math; 1080 gives 510, which is also the start offset for animateBlackBg. The drawer is
     * locked against swiping, so only the right button opens it, in code.
     */
    private void isMainProcess() {
        userProfiles = new ArrayList<>();
        resItems = new ArrayList<>();
        userId = session.getUserId();
        latitude = session.getSecret().lat;
        longitude = session.getSecret().lon;
        ViewGroup.LayoutParams params = mRlBlackBg.getLayoutParams();
        params.width = screenWidth;
        mapOffset = screenWidth * 34 / 72;
        params.height = mapOffset;
        mRlBlackBg.setLayoutParams(params);
        showPermissionDialog();
        mSlidMenu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Builds the camera permission dialog. Its confirm button opens the app settings and cancel
     * dismisses it.
     */
    private void showPermissionDialog() {
        permissionDialog = new PermissionDialog(this, R.style.MyDialogStyle, false, "在设置－应用－车盟－权限中开启相机权限，以正常使用车盟功能", "去设置", new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        DialogUtils.openAppSettings(instance);
                        break;
                    case R.id.tv_cancel:
                        permissionDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Shows the own position with the gps_point icon only; the accuracy circle's stroke and fill
     * are transparent.
     */
    private void setupMyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Empties the item list and the marker tracking together, so the next addMarkers skips
     * nothing.
     */
    private void clearData() {
        resItems.clear();
        markers.clear();
    }

    /**
     * mapView.onCreate runs first because the map is used right after. A non-empty clubid extra
     * starts club mode with filterMode 4; otherwise clubId becomes "0". The static filters are
     * reset here because earlier instances may have changed them. The calls below keep this order:
     * the map exists before listeners and location setup, and the lists from isMainProcess exist
     * before any load.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubid");
        if(!TextUtils.isEmpty(clubId)) {
            filterMode = 4;
            queryType = "club";
            filterType = "club";
            genderFilter = "0";
        }else {
            clubId = "0";
            filterType = "all";
            genderFilter = "0";
        }
        initImStatusListener();
        isMainProcess();
        unregisterCloseDialogReceiver();
        registerCloseDialogReceiver();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_by;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right:
                if (mSlidMenu.isDrawerOpen(Gravity.RIGHT)) {
                    mSlidMenu.closeDrawer(Gravity.RIGHT);
                } else {
                    mSlidMenu.openDrawer(Gravity.RIGHT);
                }
                break;
            // Recenters on the stored position, converted to GCJ-02, not on a fresh location fix.
            case R.id.iv_find_me:
                moveCamera(GeoUtils.toGcj02(new LatLng(latitude, longitude)), 14, 20);
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.menu:
                // The filter dialog receives whether the session has at least one car.
                showFilterDialog(session.getUserCarList().size() > 0);
                break;
        }
    }

    /**
     * Forwards destruction to the map view and stops receiving EventBus posts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Forwards resume to the map view, which the map needs to keep rendering.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * The map view saves its own state into the same bundle it was created from in initData.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }
}
