/*
 * Shows a club's activities as a horizontal list, with one selected item whose details fill the
 * header area above it. initData reads the club and role from the intent, wires the listeners and
 * loads page 0. Each successful load is merged into activities by bindActivities, which creates
 * the adapter once and switches between the list and an empty placeholder. Tapping an item, or a
 * delete event, changes selectedActivity and refills the header. The status button fetches full
 * details and opens one of three screens depending on the activity's status. Pulling at the right
 * edge loads the next page.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ActivityListAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.layoutmanager.ExStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;

public class ActivitiesMainActivity extends BaseActivity implements View.OnClickListener,
        xiao.free.horizontalrefreshlayout.RefreshCallBack {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_activity_theme)
    TextView mTvTheme;
    @BindView(R.id.tv_activity_content)
    TextView mTvContent;
    @BindView(R.id.tv_activity_date)
    TextView mTvDate;
    @BindView(R.id.tv_activity_sign_money)
    TextView mTvSignMoney;
    @BindView(R.id.tv_activity_person_num)
    TextView mTvNum;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView1;
    @BindView(R.id.ll_create_act)
    LinearLayout mLlCreate;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    HorizontalRefreshLayout mRefreshLayout;

    /**
     * Club taken from the intent. Its clubid is used in the list request, and the club itself is
     * passed on to the create and detail screens.
     */
    private ClubBean club;
    /**
     * Shared with the adapter by reference. It is only mutated in place, so notifyDataSetChanged
     * is enough to show changes.
     */
    private List<ActivityModel> activities;
    private ActivityListAdapter adapter;
    /**
     * Item whose fields fill the header. It stays null until the first successful load with at
     * least one activity.
     */
    private ActivityModel selectedActivity;
    /**
     * Copied from selectedActivity in initImStatusListener, then used for the detail request and
     * as an extra for the next screen.
     */
    private String actId;
    /**
     * Avatar of the last selected activity that had a profile. It is not reset when a later
     * selection has no profile.
     */
    private String avatarUrl;
    private ExStaggeredGridLayoutManager layoutManager;
    /**
     * Values above 1 show the publish and create controls. It defaults to 1 when the extra is
     * absent.
     */
    private int userRole;
    /**
     * True only between a right-edge pull and its response, so the callbacks know to stop the
     * refresh indicator.
     */
    private boolean loadingMore = false;
    /**
     * Zero-based page number. Page 0 replaces the list, and any later page is appended.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_activities;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so delete events are only received while
        // the screen exists.
        EventBus.getDefault().register(this);//事件总线
        StatusBarUtil.setToolbar(this, mToolbar);
        mTvTitle.setText("聚会活动");
        // club must be present: loadActivityList reads club.clubid right away.
        club = (ClubBean) getIntent().getSerializableExtra("club");
        userRole = getIntent().getIntExtra("userRole", 1);
        if (userRole > 1) {
            mTvPublish.setVisibility(View.VISIBLE);
        } else {
            mTvPublish.setVisibility(View.GONE);
        }
        // Attaches the click and refresh listeners before the first request is sent.
        isMainProcess();
        // Created before the request because both callbacks and bindActivities write into it.
        activities = new ArrayList<>();
        loadActivityList();
    }

    @Override
    public void onClick(View view) {
        // The back icon and its surrounding frame both close the screen.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_status:
                loadActivityDetail();
                break;
            case R.id.tv_publish:
                openCreateActivity();
                break;
            case R.id.ll_create_act:
                openCreateActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles an activity being deleted elsewhere. It removes the first model with a matching id,
     * leaving the loop at once because the for-each iterator would fail if iteration continued
     * after remove. An empty list switches to the placeholder; otherwise the first remaining item
     * becomes selected and the header is refilled.
     */
    @Subscribe
    public void onEvent(ActivityEvent event) {
        if (event.type == ActivityEvent.ActionType.DELETE_ACT) {
            for (ActivityModel model : activities) {
                if (model.actid.equals(event.actId)) {
                    activities.remove(model);
                    break;
                }
            }
            //没有活动时显示空页面
            if (activities.isEmpty()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                registerCloseDialogReceiver();
                return;
            }
            // Falls back to the first remaining activity as the new selection.
            activities.get(0).checked = 1;
            adapter.notifyDataSetChanged();
            selectedActivity = activities.get(0);
            initImStatusListener();
        }
    }

    /**
     * Wires every click listener on the screen and the right-edge refresh used for paging.
     */
    private void isMainProcess() {
        mIvBack.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
        mTvPublish.setOnClickListener(this);
        mLlCreate.setOnClickListener(this);
        mRefreshLayout.setRefreshCallback(this);
        mRefreshLayout.setRefreshHeader(new xiao.free.horizontalrefreshlayout.RefreshHeader(1), 1);
    }

    /**
     * Passes the club both as a serialized object and as its id, together with the user's role.
     */
    private void openCreateActivity() {
        Intent intent = new Intent(this, ActivitiesCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("club", club);
        intent.putExtra("clubId", club.clubid);
        intent.putExtra("userRole", userRole);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Switches between the list and the empty placeholder. With items, the scroll view and back
     * icon show; with none, both hide and the create entry shows only when userRole > 1 (for
     * example, role 2 sees it and role 1 does not).
     */
    private void registerCloseDialogReceiver() {
        if (activities.size() > 0) {
            mScrollView1.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mScrollView1.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            mLlCreate.setVisibility(userRole > 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Clears the checked flag on every item, so that marking the tapped item afterwards leaves
     * exactly one checked.
     */
    private void unregisterCloseDialogReceiver() {
        for (ActivityModel model : activities) {
            model.checked = 0;
        }
    }

    /**
     * Copies the selected activity into the header views and records its id for the detail
     * request.
     */
    private void initImStatusListener() {
        actId = selectedActivity.actid;
        Glide.with(this)
                .load(DialogUtils.getImageUrl(selectedActivity.cover, 640))
                .centerCrop()
                .placeholder(R.mipmap.icon_random_one)
                .into(mIvBg);
        // The avatar is only loaded when a profile exists; otherwise the previous image and
        // avatarUrl stay.
        if (selectedActivity.profile != null) {
            Glide.with(this)
                    .load(DialogUtils.getImageUrl(selectedActivity.profile.avatar, 320))
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(mIvAvatar);
            avatarUrl = selectedActivity.profile.avatar;
        }
        mTvTheme.setText(selectedActivity.title);
        mTvContent.setText(selectedActivity.subtitle);
        String dateStr = DateUtils.formatTime(selectedActivity.starttime, DateUtils.DATE_PATTERN);
        // Drops the first five characters of the formatted start time. The formatted string must
        // be at least five characters long, or substring throws.
        mTvDate.setText(dateStr.substring(5));
        // Shows the fee with two decimals and a trailing space, for example 12.5 becomes "￥12.50
        // ".
        mTvSignMoney.setText("￥" + String.format("%.2f ", selectedActivity.adultfee));
        // Joined count over the limit: adultcnt 3 with userlimit 20 gives "3/20", and userlimit 0
        // gives "3/无限制".
        String person = selectedActivity.adultcnt + "/" + (selectedActivity.userlimit == 0 ? "无限制" : selectedActivity.userlimit);
        mTvNum.setText(person);
        updateStatusText(selectedActivity.status);
    }

    /**
     * The button reads "立即签到" only when the status is the deadline status and the current time in
     * milliseconds lies strictly between starttime and endtime. In every other case it reads
     * "查看详情".
     */
    private void updateStatusText(int status) {
        long nowTime = System.currentTimeMillis();
        if (status == ActStatus.eClubActStatDeadline && (nowTime > selectedActivity.starttime && nowTime < selectedActivity.endtime)) {
            mTvStatus.setText("立即签到");
        } else {
            mTvStatus.setText("查看详情");
        }
    }

    /**
     * 查看活动详情
     */
    private void loadActivityDetail() {
        // The dialog is shown before the request and dismissed in both callbacks.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("数据加载中...");
        api.getActDetails(session.getToken(), actId)
                .map(new ResultExtractor<ActivityDetailResp>())
                .compose(new SchedulerTransformer<ActivityDetailResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityDetailResp>() {
                    @Override
                    public void onSuccess(ActivityDetailResp resp) {
                        dialog.dismiss();
                        // If the response has no activity, the dialog closes and no screen opens.
                        if (resp.activity != null) {
                            // Replaces the selection with the server's copy, so the routing below
                            // uses the latest status.
                            selectedActivity = resp.activity;
                            startDetailActivity(resp);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Chooses the screen by status: deadline or finished opens the over screen, travel opens the
     * travel screen, and both get the full response. Any other status opens the detail screen with
     * no response attached. Every route receives the club, actId, avatar and role.
     */
    private void startDetailActivity(ActivityDetailResp resp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (selectedActivity.status == ActStatus.eClubActStatDeadline ||
                selectedActivity.status == ActStatus.eClubActStatFinished) {
            intent.setClass(this, ActivitiesOverActivity.class);
            bundle.putSerializable("data", resp);
        } else if (selectedActivity.status == ActStatus.eClubActStatTravel) {
            intent.setClass(this, TravelDetailActivity.class);
            bundle.putSerializable("data", resp);
        } else {
            intent.setClass(this, ActivitiesDetailActivity.class);
        }
        bundle.putSerializable("club", club);
        intent.putExtra("actId", actId);
        intent.putExtra("avatar", avatarUrl);
        intent.putExtra("userRole", userRole);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void loadActivityList() {
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("数据加载中...");
        api.getActivityList(session.getToken(), club.clubid, -1, pageIndex, pageSize)
                .map(new ResultExtractor<ActivityResp>())
                .compose(new SchedulerTransformer<ActivityResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityResp>() {
                    @Override
                    public void onSuccess(ActivityResp resp) {
                        // Only a page loaded by a right-edge pull has a refresh indicator to stop.
                        if (loadingMore) {
                            loadingMore = false;
                            mRefreshLayout.onRefreshComplete();
                        }
                        dialog.dismiss();
                        List<ActivityModel> list = new ArrayList<>();
                        if (resp.activities.size() > 0) {
                            list.addAll(resp.getActList());
                            // Marks the first item of the received page. The header is only filled
                            // when nothing is selected yet, which in practice means the first
                            // load.
                            list.get(0).checked = 1;
                            if (selectedActivity == null) {
                                selectedActivity = list.get(0);
                                initImStatusListener();
                            }
                        }
                        bindActivities(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed later page rolls pageIndex back, so the next pull asks for the
                        // same page again. For example, 1 becomes 2 on the pull, then returns to 1
                        // on failure.
                        if (loadingMore) {
                            loadingMore = false;
                            pageIndex--;
                            mRefreshLayout.onRefreshComplete();
                        }
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Page 0 replaces the contents and later pages append. For example, 10 items followed by a
     * page of 4 gives 14.
     */
    private void bindActivities(List<ActivityModel> list) {
        if (pageIndex == 0) {
            activities.clear();
        }
        activities.addAll(list);
        // The adapter is created once. After that, changes to the list only need adapter.notifyDataSetChanged().
        if (adapter == null) {
            // Handles item clicks. Only a click on the item's background changes the selection.
            adapter = new ActivityListAdapter(this, activities, new ActivityListAdapter.OnActivityClickListener() {
                @Override
                public void onActivityClick(int position, View view) {
                    switch (view.getId()) {
                        case R.id.rl_bg://内容点击
                            // Clears every flag before marking the tapped item, so exactly one
                            // item stays checked.
                            unregisterCloseDialogReceiver();
                            activities.get(position).checked = 1;
                            selectedActivity = activities.get(position);
                            initImStatusListener();
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            mRecycleView.setAdapter(adapter);
            mRecycleView.setNestedScrollingEnabled(false);
            layoutManager = new ExStaggeredGridLayoutManager(1, 0);
            mRecycleView.setLayoutManager(layoutManager);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Re-evaluates the empty placeholder after every bind, including appends.
        registerCloseDialogReceiver();
    }

    @Override
    public void onLeftRefreshing() {

    }

    @Override
    public void onRightRefreshing() {
        pageIndex++;
        loadingMore = true;
        loadActivityList();
    }
}
