/*
 * Hosts the app's five-tab main screen: a pager of lazily created fragments driven by a bottom tab
 * bar, a left drawer listing IM friends, and a search dialog for finding users. initData runs the
 * setup in a fixed order. It loads the user profile, insurance list and car list into the session,
 * requests coarse location to start position tracking, fetches friends, and loads ads that may
 * raise a once-a-day popup and whose first valid image is downloaded and its path stored. onStart
 * installs the IM forced-offline listener, which broadcasts a logout that LogoutReceiver turns
 * into a re-login dialog. EventBus events switch tabs or raise a system notification, and
 * onDestroy undoes the receivers, the location client and the EventBus registration.
 */
package com.meltadex.ucar.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.event.PushEvent;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AdvResp;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.InsuranceResp;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.NativeType;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.news.AdvModel;
import com.meltadex.ucar.ui.adapter.SearchFriendsAdapter;
import com.meltadex.ucar.ui.club.ClubRightsAndObiActivity;
import com.meltadex.ucar.ui.club.activities.WelfareDetailActivity;
import com.meltadex.ucar.ui.fragment.tab.NewChatFragment;
import com.meltadex.ucar.ui.fragment.tab.HomeFragment;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;
import com.meltadex.ucar.ui.fragment.tab.ServiceFragment;
import com.meltadex.ucar.ui.fragment.tab.SettingFragment;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.dialog.AdvDialog;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.meltadex.ucar.widget.dialog.SearchClubDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.meltadex.ucar.widget.tablayout.utils.TabBadgeHelper;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * App主界面
 */
public class HomeTabActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, OnTabSelectListener {


    /**
     * Static, so these hold the views of the most recently created instance. They are assigned in
     * clearSemiTransparentStatusBar.
     */
    public static View backgroundView;
    public static View maskView;
    /**
     * Set to this in initData. searchFriend's callbacks use it as the Context for the error toast
     * and the user-center Intent.
     */
    public static HomeTabActivity instance2 = null;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_left)
    FrameLayout mFlLeft;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.drawerlayout)
    DrawerLayout mSlidMenu;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    private CommonTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private HomeTabPagerAdapter pagerAdapter;
    /**
     * carList, friendIds and friendList are created in initData before the requests that fill them
     * are started. Their callbacks clear and refill these same objects.
     */
    private List<CarInfor> carList;
    private TipDialog tipDialog2;
    private LogoutReceiver logoutReceiver;
    private BatteryReceiver batteryReceiver;
    private PermissionDialog permissionDialog;
    private SearchClubDialog searchDialog;
    private List<String> friendIds;
    private List<SearchFriendsResp> friendList;
    private SearchFriendsAdapter friendAdapter;
    /**
     * Ad response parsed from the stored "adv_cache" JSON in initData. When nothing usable was
     * stored it is null, and loadAdv is then called with 0.
     */
    private AdvResp cachedAdv;
    private AdvDialog advDialog;

    /**
     * Filled lazily by HomeTabPagerAdapter.getItem. The array itself is created in the adapter's
     * constructor, so it is null until initPager runs.
     */
    private Fragment[] fragments;

    private List<String> tabTitles = new ArrayList<String>();
    private List<Integer> normalIcons = new ArrayList<Integer>();
    private List<Integer> selectedIcons = new ArrayList<Integer>();
    private ArrayList<TabItem> tabEntities = new ArrayList<TabItem>();

    /**
     * Action shared by the forced-offline broadcast in initImListener and the IntentFilter of
     * LogoutReceiver; LogoutReceiver also compares against the same literal.
     */
    private String logoutAction2 = "logout";

    /**
     * Time of the last back press that showed the exit toast; onKeyDown measures the gap from it.
     */
    private long lastBackPressTime;


    /**
     * Index of the selected tab. It is read from the "selectIndex" extra in initData, updated by
     * onTabSelect, and used to restore the page on EventMessage code 10.
     */
    private int currentIndex = 0;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Counts successful location fixes since the last report. onLocationChanged reports and resets
     * it when it has reached 8.
     */
    private int reportCounter = 0;

    /**
     * Asks the IM server to require confirmation for friend requests to this user. The outcome is
     * only logged.
     */
    private void setFriendAllowType() {
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM);
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            public void onSuccess() {
                Log.e(HomeTabActivity.class.getSimpleName(), "setAllowType succ");
            }

            public void onError(int code, String desc) {
                Log.e(HomeTabActivity.class.getSimpleName(), "setAllowType failed: " + code + " desc");
            }
        });
    }

    /**
     * Fetches the user's cars and stores them in the session on success. Failures go to
     * ErrorToaster and leave carList untouched.
     */
    private void loadCarList() {
        api.getUserCarList(session.getUserId(), "0").map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<CarResp>() {
            @Override
            public void onSuccess(CarResp result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(HomeTabActivity.this,e,null);
            }

            public void onResult(CarResp resp) {
                // carList is cleared and refilled in place rather than replaced, so the session
                // receives the same list object each time.
                carList.clear();
                carList.addAll(resp.getCarlist());
                session.setUserCarList(carList);
            }
        }));
    }

    /**
     * 恢复状态时重新登录IM
     */
    private void loginIm() {
        // The IM SDK is initialised before loginIM is called. On success a ClubEvent of type
        // INITIM is posted to EventBus, and a failure shows the error code and message in a toast.
        CTApplication.getInstance().initTencentIm();

        session.loginIM(session.getSecret().third_token, session.getUserId(), new TIMCallBack() {//登录IM
            @Override
            public void onError(int i, String s) {
                showToast("登录IM失败" + i + "====" + s);
            }

            @Override
            public void onSuccess() {
                ClubEvent event = new ClubEvent();
                event.type = ClubEvent.EventType.INITIM;
                EventBus.getDefault().post(event);
            }
        });
    }


    /**
     * Replaces the IM user config on every onStart. A forced-offline notice becomes a "logout"
     * broadcast, which LogoutReceiver handles once registered; an expired signature is only
     * logged.
     */
    private void initImListener() {

        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.e("--------chatFragment", "-被T了-");
                Intent intent = new Intent(logoutAction2);
                sendBroadcast(intent);

            }

            @Override
            public void onUserSigExpired() {
                Log.e("--------chatFragment", "-过期-");
            }
        });
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * Requests ads, passing 0 when nothing is cached and otherwise the cached response's
     * timestamp. Failures are ignored, so the stored ad data stays as it was.
     */
    private void loadAdv(long timestamp) {
        api.getAppAdv(0, timestamp, session.getUserId()).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<AdvResp>() {
            @Override
            public void onSuccess(AdvResp result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {

            }

            public void onResult(AdvResp resp) {
                handleAdvResponse(resp);
            }
        }));
    }

    /**
     * With no cached response, the new one is stored and its image step runs unconditionally. With
     * a cache, the image step runs only when the new timestamp is zero or more. cacheAdvImages
     * itself clears the stored keys for an empty adlist or a timestamp in the future.
     */
    private void handleAdvResponse(AdvResp resp) {
        if (resp != null) {
            if (cachedAdv == null) {
                lifecycleHelper.put("adv_cache", new Gson().toJson(resp));
                cacheAdvImages(resp);
            } else if (resp.timestamp >= 0) {
                cacheAdvImages(resp);
            }
            if (resp.popuplist != null && resp.popuplist.size() > 0) {
                // The shown flag is keyed by the formatted date followed by "adv_dialog_show". On
                // this path the popup therefore appears at most once per calendar day, and
                // showAdvDialog sets the flag.
                String dateString = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
                boolean shown = lifecycleHelper.getBoolean(dateString + "adv_dialog_show", false);
                if (!shown) {
                    Iterator<AdvModel> iterator = resp.popuplist.iterator();
                    AdvModel target = null;
                    while (iterator.hasNext()) {
                        AdvModel next = iterator.next();
                        // Only the first popup whose expire time is now or later is shown. Unlike
                        // in cacheAdvImages, an expire of 0 is not treated as never expiring here.
                        if (next.expire >= System.currentTimeMillis()) {
                            target = next;
                            break;
                        }
                    }
                    if (target != null) {
                        showAdvDialog(target);
                    }
                }
            }
        }
    }

    private void openUserCenter(SearchFriendsResp result) {
        Intent intent = new Intent(this, NewUserCenterActivity.class);
        intent.putExtra("userId", result.profile.userid);
        startActivity(intent);
    }

    /**
     * Either click closes the dialog, and tapping the image also navigates through
     * jumpToAdvTarget. The per-day flag is written as soon as the dialog is shown, not when it is
     * dismissed.
     */
    private void showAdvDialog(final AdvModel model) {
        advDialog = new AdvDialog(this, R.style.MyDialogStyle, model, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.fl_close:
                        advDialog.dismiss();
                        break;
                    case R.id.iv_adv:
                        advDialog.dismiss();
                        jumpToAdvTarget(model);
                        break;
                }
            }
        });
        DialogUtils.showDialogWindow(advDialog);
        String dateString = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        lifecycleHelper.putBoolean(dateString + "adv_dialog_show", true);
    }

    /**
     * Looks a user up by mobile number and, if the server returns a result, opens that user's
     * center page. A null result does nothing.
     */
    private void searchFriend(String keyword) {
        api.searchFriendByMobile(keyword).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<SearchFriendsResp>() {
            @Override
            public void onSuccess(SearchFriendsResp result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("搜索好友失败", e.toString());
                ErrorToaster.handleErrorWithFallback(HomeTabActivity.instance2,e,null);
            }

            public void onResult(SearchFriendsResp result) {
                if (result != null) {
                    Intent intent = new Intent(instance2, NewUserCenterActivity.class);
                    intent.putExtra("userId", result.profile.userid);
                    HomeTabActivity.this.startActivity(intent);
                }
            }
        }));

    }

    /**
     * Fetches profile, location, club and level data for the given user ids and passes the
     * returned list to updateFriendList. Failures are only logged, so friendList stays as
     * onFriendsLoaded cleared it.
     */
    private void loadUserProfiles(List<String> result) {
        api.getUserList("0", "profile,loc,club,level", result).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
            @Override
            public void onSuccess(BatchUserProfile result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("获取用户失败", e.toString());
            }

            public void onResult(BatchUserProfile resp) {
                updateFriendList(resp.userlist);
            }
        }));
    }

    /**
     * A null response, a null or empty adlist, or a timestamp later than now clears all three
     * stored ad keys and stops here.
     */
    private void cacheAdvImages(final AdvResp resp) {
        if (resp == null || resp.adlist == null || resp.adlist.size() <= 0 || resp.timestamp > System.currentTimeMillis()) {
            lifecycleHelper.put("adv_cache", "");
            lifecycleHelper.put("adv_img_url", "");
            lifecycleHelper.put("adv_img_model", "");
            return;
        }
        // The response JSON is saved before the download starts, so "adv_cache" is updated even if
        // the image fetch later fails.
        lifecycleHelper.put("adv_cache", new Gson().toJson(resp));
        // The download blocks on future.get(), so it runs on a separate thread. The keys for the
        // image are written from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvModel model = null;
                if (resp.adlist != null) {
                    Iterator<AdvModel> iterator = resp.adlist.iterator();
                    while (iterator.hasNext()) {
                        AdvModel next = iterator.next();
                        // An expire of 0 counts as never expiring; any other value must not be in
                        // the past. For example, an ad with expire 0 is picked, while one that
                        // expired a second ago is skipped.
                        if ((next.expire == 0) || (next.expire >= System.currentTimeMillis())) {
                            model = next;
                            break;
                        }
                    }
                }
                if (model == null) {
                    lifecycleHelper.put("adv_img_url", "");
                    lifecycleHelper.put("adv_img_model", "");
                    return;
                }
                // Integer.MIN_VALUE for both sizes is Glide's marker for the original size, so the
                // file is downloaded unscaled.
                com.bumptech.glide.request.FutureTarget<File> future = Glide.with(HomeTabActivity.this).load(DialogUtils.buildImageUrl(model.coverid, 0)).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                try {
                    File file = future.get();
                    // The image path and the chosen model are written only after the download
                    // succeeds. On either exception both keys keep their previous values.
                    lifecycleHelper.put("adv_img_url", file.getAbsolutePath());
                    lifecycleHelper.put("adv_img_model", new Gson().toJson(model));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Maps the ad's NativeType to a destination: the club rights page, an in-app web view, or a
     * welfare detail page keyed by typeid. The web view gets the ad URL built with the user's id
     * and token. Any other type returns without navigating.
     */
    private void jumpToAdvTarget(AdvModel model) {
        Intent intent = new Intent();
        if (model.type == NativeType.eSpeedJumpToClubRight) {
            //车盟权益
            intent.setClass(this, ClubRightsAndObiActivity.class);
        } else if (model.type == NativeType.eSpeedJumpToNone) {
            intent.setClass(this, AdvWebViewActivity.class);
            intent.putExtra("url", DialogUtils.buildUrl(session.getUserId(), session.getSecret().token, model.url));
        } else if (model.type == NativeType.eSpeedJumpToActDetail) {
            //福利,值为具体的typeid
            intent.setClass(this, WelfareDetailActivity.class);
            intent.putExtra("actId", model.typeid);
        } else {
            return;
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * friendList is refilled in place because the adapter and the click handler both read this
     * same list. The adapter is built on the first call and only refreshed afterwards.
     */
    private void updateFriendList(List<SearchFriendsResp> result) {
        friendList.clear();
        friendList.addAll(result);
        if (friendAdapter == null) {
            friendAdapter = new SearchFriendsAdapter(this, friendList, session.getLatLng(), new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            openUserCenter(friendList.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(friendAdapter);
        } else {
            friendAdapter.refresh();
        }
    }


    /**
     * Only tab 3, the messages tab, shows the toolbar with its left and right buttons and title;
     * every other index hides the whole toolbar.
     */
    private void updateToolbar(int index) {
        if (index == 3) {
            mToolbar.setVisibility(View.VISIBLE);
            mFlLeft.setVisibility(View.VISIBLE);
            mFlRight.setVisibility(View.VISIBLE);
            mTvTitle.setText("车友消息");
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Treats the search text as a user id. A one-element profile lookup confirms the user exists
     * before their page opens, and an empty result shows a not-found toast. Failures are silent.
     */
    private void openUserCenterById(final String userId) {
        List<String> list = new ArrayList<>();
        list.add(userId);
        api.getUserList("0", "profile", list).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
            @Override
            public void onSuccess(BatchUserProfile result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
            }

            public void onResult(BatchUserProfile result) {
                if (result.userlist.size() > 0) {
                    Intent intent = new Intent(HomeTabActivity.this, NewUserCenterActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }));
    }


    /**
     * Performs the view setup that initData needs before initPager. It finds the tab layout and
     * the static views, builds the permission and search dialogs, locks the drawer and configures
     * the friend list.
     */
    private void clearSemiTransparentStatusBar() {
        tabLayout = (CommonTabLayout) findViewById(R.id.com_tab_layout);
        isMainProcess();
        backgroundView = findViewById(R.id.id_background);
        maskView = findViewById(R.id.view);
        // LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open. It is toggled only
        // by the fl_left button in onClick.
        mSlidMenu.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        readScreenSize();

        // Pull-to-refresh and load-more are both off; the list is filled only through
        // updateFriendList.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Builds the find-friends dialog. A non-empty query that DialogUtils does not recognise as a
     * mobile number is treated as a user id and goes to openUserCenterById, while a mobile number
     * goes to searchFriend. Empty input just closes the dialog.
     */
    private void readScreenSize() {

        searchDialog = new SearchClubDialog(this, true, R.style.MyDialogStyle, "找朋友", "请输入对方手机号 或 车盟号", new SearchClubDialog.SearchListener() {
            @Override
            public void onSearch(View v, String content) {
                switch (v.getId()) {
                    case R.id.rl_cancel:
                        searchDialog.dismiss();
                        break;
                    case R.id.rl_search:
                        searchDialog.dismiss();
                        if (content != null && !content.equals("")) {
                            if (!DialogUtils.isMobileNumber(content)) {
                                openUserCenterById(content);
                            } else {
                                searchFriend(content);
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * Loads the IM friend list, converts each IM identifier to an app user id and requests their
     * profiles. With no friends, the list is hidden and the no-data text is shown instead.
     */
    private void registerCloseDialogReceiver() {
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onFriendsLoaded((List<TIMUserProfile>) result);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("获取好友列表失败", code + desc);
            }

            public void onFriendsLoaded(List<TIMUserProfile> result) {
                if (result.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                    // Both lists are cleared before the ids are collected, so a repeated load does
                    // not append to the previous friends.
                    friendList.clear();
                    friendIds.clear();
                    for (TIMUserProfile u :
                            result) {
                        friendIds.add(DialogUtils.toUserId(u.getIdentifier()));
                    }
                    loadUserProfiles(friendIds);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Requests coarse location. When it is granted, location tracking starts and the session
     * records location as enabled; otherwise it is marked disabled.
     */
    private void unregisterCloseDialogReceiver() {
        RxPermissions.getInstance(this).request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}).subscribe(new Action1() {
            @Override
            public void call(Object aBoolean) {
                onPermissionResult((Boolean) aBoolean);
            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    initImStatusListener();

                    session.setLocationEnabled(true);
                } else {
                    session.setLocationEnabled(false);
                }
            }
        });

    }

    /**
     * Starts high-accuracy location updates every 1000 ms, with GPS-first and caching off, and
     * delivers them to onLocationChanged. The client is kept in a field so that onDestroy can stop
     * it.
     */
    private void initImStatusListener() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(1000);
        locationOption.setGpsFirst(false);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Builds the dialog that sends the user to the app's settings to grant location. Here it is
     * only constructed.
     */
    private void isMainProcess() {
        permissionDialog = new PermissionDialog(this,
                R.style.MyDialogStyle, false,
                "在设置－应用－车盟－权限中开启定位权限，以正常使用车盟功能",
                "去设置",
                new PermissionDialog.PermissionDialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_sure:
                                //打开设置界面进行设置
                                DialogUtils.openAppSettings(HomeTabActivity.this);
                                break;
                            case R.id.tv_cancel:
                                permissionDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Copies the returned profile and its experience into the session secret and persists them
     * with session.save().
     */
    private void loadUserInfo() {
        api.getUserInformation(session.getUserId()).map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<UserProfileResp>() {
            @Override
            public void onSuccess(UserProfileResp result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(HomeTabActivity.this,e,null);
            }

            public void onResult(UserProfileResp resp) {
                session.getSecret().profile = resp.profile;
                session.getSecret().experience = resp.profile.experience;
                session.save();
            }
        }));
    }

    /**
     * Must run after clearSemiTransparentStatusBar, because initTabs uses the tabLayout found
     * there. An offscreen limit of 2 keeps up to two pages alive on each side; from index 2, for
     * example, all five pages are kept.
     */
    private void initPager() {
        initTabs();
        pagerAdapter = new HomeTabPagerAdapter(getSupportFragmentManager());
        viewPager = (NoScrollViewPager) findViewById(R.id.home_pager);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * The three lists are filled in the same order and combined by index. That order must match
     * HomeTabPagerAdapter.getItem: home, club, service, messages, profile.
     */
    private void initTabs() {
        tabTitles.add("首页");
        tabTitles.add("车友会");
        tabTitles.add("服务");
        tabTitles.add("消息");
        tabTitles.add("我的");

        normalIcons.add(R.mipmap.icon_home_normal);
        normalIcons.add(R.mipmap.icon_club_normal);
        normalIcons.add(R.mipmap.icon_club_service_normal);
        normalIcons.add(R.mipmap.icon_message_normal);
        normalIcons.add(R.mipmap.icon_profile_normal);

        selectedIcons.add(R.mipmap.icon_home_selected);
        selectedIcons.add(R.mipmap.icon_club_selected);
        selectedIcons.add(R.mipmap.icon_club_service_selected);
        selectedIcons.add(R.mipmap.icon_message_selected);
        selectedIcons.add(R.mipmap.icon_profile_selected);


        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), selectedIcons.get(i), normalIcons.get(i)));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(this);
        mFlLeft.setOnClickListener(this);
        mFlRight.setOnClickListener(this);

        // The strip starts on the index from the intent, matching the page initPager selects right
        // after.
        tabLayout.setCurrentTab(currentIndex);
    }

    /**
     * Fetches the insurance list and stores its dealer list in the session; failures go to
     * ErrorToaster.
     */
    private void loadInsurance() {


        api.getInsuranceList("1").map(new ResultExtractor()).compose(new SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<InsuranceResp>() {
            @Override
            public void onSuccess(InsuranceResp result) {
                onResult(result);
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(HomeTabActivity.this,e,null);
            }

            public void onResult(InsuranceResp resp) {
                session.setInsurances(resp.dealerlist);
            }
        }));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters here. currentIndex is read before initPager uses it, and the three lists
        // are created before registerCloseDialogReceiver and loadCarList, whose callbacks fill
        // them. initPager comes last because it needs the views found by
        // clearSemiTransparentStatusBar.
        instance2 = this;
        // Registered here and unregistered in onDestroy; the @Subscribe methods receive events
        // only in between.
        EventBus.getDefault().register(this);
        StatusBarUtil.applyStatusBar(this, mToolbar);

        currentIndex = getIntent().getIntExtra("selectIndex", 0);
        mToolbar.setVisibility(View.GONE);
        clearSemiTransparentStatusBar();
        loadUserInfo();
        loadInsurance();
        unregisterCloseDialogReceiver();
        carList = new ArrayList<>();
        friendIds = new ArrayList<>();
        friendList = new ArrayList<>();
        registerCloseDialogReceiver();

        loadCarList();
        setFriendAllowType();
        String key = lifecycleHelper.get("adv_cache", "");
        cachedAdv = new Gson().fromJson(key, AdvResp.class);
        // Whether an ad cache exists decides the timestamp passed to loadAdv.
        if (cachedAdv == null) {
            loadAdv(0);
        } else {
            loadAdv(cachedAdv.timestamp);
        }
        initPager();
    }

    /**
     * False shows the badge, red with its 8 dp margin; true (nothing unread) hides it.
     */
    public void setTabAlert(boolean alert, int position) {
        if (!alert) {
            tabLayout.getMsgView(position).setBackgroundColor(Color.parseColor("#FF0800"));
            tabLayout.showMsg(position);
            TabBadgeHelper.setMargin(tabLayout.getMsgView(position), DialogUtils.dpToPx(8, this));
        } else {
            tabLayout.hideMsg(position);
        }
    }

    /**
     * Moves both the pager and the tab strip. Unlike onTabSelect, it leaves currentIndex and the
     * toolbar as they were.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        tabLayout.setCurrentTab(index);
    }

    @Override
    public void onTabSelect(int position) {
        // currentIndex is updated first, so that EventMessage code 10 can later restore this page.
        currentIndex = position;
        viewPager.setCurrentItem(position);

        updateToolbar(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_tab;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //右侧按钮弹出找朋友对话框
            case R.id.fl_right:
                // Both buttons require a logged-in session. Without one they open the login screen
                // tagged with "NewChatFragment".
                if (session.isLoggedIn()) {
                    DialogUtils.showDialog(searchDialog);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "NewChatFragment"));
                }
                break;
            case R.id.fl_left:
                if (session.isLoggedIn()) {
                    // Because gestures cannot open the drawer, this toggle is the way it opens and
                    // closes.
                    if (mSlidMenu.isDrawerOpen(Gravity.LEFT)) {
                        mSlidMenu.closeDrawer(Gravity.LEFT);
                    } else {
                        mSlidMenu.openDrawer(Gravity.LEFT);
                    }
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "NewChatFragment"));
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除广播
        if (logoutReceiver != null)
            unregisterReceiver(logoutReceiver);
        // batteryReceiver is created together with logoutReceiver in the first onStart, so both
        // exist once that has run.
        unregisterReceiver(batteryReceiver);
        // The location client exists only if coarse location was granted. It is stopped before
        // being destroyed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }

        tipDialog2 = null;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent clubEvent) {
        // Switching to the club tab sets the strip, the pager and the toolbar directly;
        // currentIndex is not changed here.
        if (clubEvent.type == ClubEvent.EventType.ADD_CLUB) {
            //切换至车友会页面
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
            updateToolbar(1);
        }
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Code 10 re-selects the page recorded in currentIndex.
        if (msg.code == 10) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @Subscribe
    public void onEvent(PushEvent pushEvent) {
        if (pushEvent != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The component is this activity's full class name, built from the package name and
            // getLocalClassName. It is launched as a launcher intent with NEW_TASK and
            // RESET_TASK_IF_NEEDED, so a tap brings the app's task forward.
            intent.setComponent(new ComponentName(this.getPackageName(), this.getPackageName() + "." + this.getLocalClassName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            // A null title falls back to a default title, and null content falls back to empty
            // text.
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_push))//应用图标
                    .setContentTitle((pushEvent.title == null) ? "您有新消息" : pushEvent.title)  // 通知标题
                    .setAutoCancel(true)//开启在通知栏中自动隐藏
                    .setContentText((pushEvent.content == null) ? "" : pushEvent.content)  // 通知内容
                    .setSound(RingtoneManager.getActualDefaultRingtoneUri(getBaseContext(), RingtoneManager.TYPE_NOTIFICATION))  //设置通知铃声
                    .setContentIntent(contentIntent);// 设置PendingIntent
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除通知
            // The notification id is always 0, so each push replaces the previous notification
            // instead of stacking.
            manager.notify(0, notification);// 通知管理器来通知用户
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Two back presses within 1000 ms exit, and Back is always consumed. A press at 5000
            // ms shows the toast and a second press at 5600 ms finishes. Had it come at 6200 ms,
            // 1200 ms later, the toast would show again and the timer would restart.
            if (currentTime - lastBackPressTime > 1000) {
                ToastUtils.showToast(this, "再按一次退出程序");
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 update the session. A report goes out on every ninth
        // successful fix: eight fixes take the counter from 0 to 8, and the ninth finds 8, reports
        // and resets it.
        if (aMapLocation.getErrorCode() == 0) {
            session.getSecret().lat = aMapLocation.getLatitude();
            session.getSecret().lon = aMapLocation.getLongitude();
            session.setCity(aMapLocation.getCity());
            session.save();
            if (reportCounter == 8) {
                appConfig.report(session.getSecret().lat, session.getSecret().lon, System.currentTimeMillis());
                reportCounter = 0;
            } else {
                reportCounter++;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // IM is logged in again after state restore; loginIm posts INITIM when that succeeds.
        loginIm();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * A new IM listener is set on every start. The logout and battery receivers are created and
     * registered on the first start only, and stay registered until onDestroy.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initImListener();
        //注册广播
        if (logoutReceiver == null) {
            logoutReceiver = new LogoutReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(logoutAction2);
            registerReceiver(logoutReceiver, intentFilter);

            //监听电池电量状态
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            batteryReceiver = new BatteryReceiver();
            registerReceiver(batteryReceiver, filter);
        }
    }

    //电池电量收集器
    class BatteryReceiver extends BroadcastReceiver {

        /**
         * 接收广播的回调方法
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //记录电池电量和刻度
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

                // Missing extras default to level 0 and scale 100. The session keeps both raw
                // values rather than a percentage.
                session.setBatteryLevel(intent.getIntExtra("level", 0));
                session.setBatteryScale(intent.getIntExtra("scale", 100));

            }
        }
    }

    //退出登录收集器
    class LogoutReceiver extends BroadcastReceiver {

        /**
         * 接收广播的回调方法
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "logout" action is handled; initImListener's forced-offline handler sends
            // it.
            if (intent.getAction().equals("logout")) {

                // The dialog is posted 100 ms later through a Handler on the receiving thread. It
                // is skipped if the activity is finishing by then.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        if (!HomeTabActivity.this.isFinishing()) {
                            tipDialog2 = new TipDialog(HomeTabActivity.this, R.style.MyDialogStyle,
                                    "下线通知", "您的账号于另一台设备上登录",
                                    new TipDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirmed(View v) {
                                            // Confirming saves a LoginResp carrying the current
                                            // user id and token to the session, then opens the
                                            // login screen and finishes this activity.
                                            LoginResp token = new LoginResp();
                                            token.userid = session.getUserId();
                                            token.token = session.getSecret().token;
                                            session.saveLogin(token);

                                            startActivity(new Intent(HomeTabActivity.this, RegisterLoginActivity.class));
                                            finish();
                                        }
                                    }
                            );
                            DialogUtils.showDialogWindow(tipDialog2);
                        }
                    }
                };
                handler.postDelayed(r, 100);
            }
        }
    }

    /**
     * Adapter for the five fixed pages. Its constructor allocates the shared fragments array.
     */
    private class HomeTabPagerAdapter extends FragmentPagerAdapter {
        public HomeTabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[5];
        }

        @Override
        public Fragment getItem(int i) {
            // Each position's fragment is created on its first getItem call and returned from the
            // array afterwards.
            Fragment f = fragments[i];
            if (f == null) {
                switch (i) {
                    case 0:
                        fragments[i] = new HomeFragment();
                        break;
                    case 1:
                        fragments[i] = new NewClubFragment();
                        break;
                    case 2:
                        fragments[i] = new ServiceFragment();
                        break;
                    case 3:
                        fragments[i] = new NewChatFragment();
                        break;
                    case 4:
                        fragments[i] = new SettingFragment();
                        break;
                }
                f = fragments[i];
            }
            return f;
        }

        @Override
        public int getCount() {
            // Must match the fragments array length and the five tabs built in initTabs.
            return 5;
        }
    }


}
