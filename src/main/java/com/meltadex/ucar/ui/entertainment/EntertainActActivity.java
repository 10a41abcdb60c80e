/*
 * Shows a pageable list of club activities for the current user and opens a detail or create
 * screen from it. initData first sets up the title bar, the role-dependent create button and the
 * recycler view, then requests page pageIndex. Every page, and the five placeholder rows shown
 * while a request runs, passes through showActivities, which merges it into the shared activities
 * list, builds or refreshes the adapter and sets the empty-list footer. Pull-to-refresh resets
 * pageIndex to zero and load-more increments it.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.model.club.ActHomeModel;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ActHomeAdapter;
import com.meltadex.ucar.ui.club.activities.ActivitiesCreateActivity;
import com.meltadex.ucar.ui.club.activities.TravelDetailActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EntertainActActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Created on the first showActivities call and reused for every later page.
     */
    private ActHomeAdapter adapter;
    private View footerView;

    /**
     * Backing list handed to the adapter; it is changed in place and only assigned once, in
     * registerCloseDialogReceiver, so the adapter sees every change.
     */
    private List<ActHomeModel> activities;
    /**
     * Zero-based page number sent with each request; reset by onRefresh, raised by onLoadMore and
     * lowered again when a load fails.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @Override
    public void initData(Bundle savedInstanceState) {
        // registerCloseDialogReceiver must run before the request because it creates the
        // activities list and configures the recycler view that showActivities uses.
        applyStatusBarColor();
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    /**
     * Role from the launching intent, default 0; above 1, together with club manager status, it
     * enables the create button, and it is forwarded to the detail and create screens.
     */
    private int userRole;

    private void showActivities(List<ActHomeModel> activity) {
        // A page of real rows shorter than pageSize is taken as the last page, so further loading
        // is turned off.
        if (activity.size() < pageSize && (activity.isEmpty() || activity.get(0).showType != 0)) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list; later pages append to it.
        if (pageIndex == 0) {
            activities.clear();
        }
        activities.addAll(activity);
        if (adapter == null) {
            adapter = new ActHomeAdapter(this, activities, lifecycleHelper, session.getUserId(),
                    new ActHomeAdapter.ActHomeItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int viewType) {
                            // Only taps on the row background ll_act_bg open the detail screen.
                            switch (itemView.getId()) {
                                case R.id.ll_act_bg:
                                    // The int received here is used as an index into activities.
                                    openActivityDetail(viewType);
                                    break;
                            }
                        }
                    });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both loading indicators are stopped, whichever action triggered this page.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();

        initImStatusListener();
    }

    private void openActivityDetail(int position) {
        Intent intent = new Intent(this, TravelDetailActivity.class);
        intent.putExtra("actId", activities.get(position).act.actid);
        intent.putExtra("userRole", userRole);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("车友活动");
        activities = new ArrayList<>();
        userRole = getIntent().getIntExtra("userRole", 0);
        mTvRight.setText("创建");
        mFlBack.setOnClickListener(this);
        // Without this branch the right button gets no click listener and tv_right keeps its
        // layout visibility.
        if (userRole > 1 && session.isClubManager()) {
            mFlRight.setOnClickListener(this);
            mTvRight.setVisibility(View.VISIBLE);
        }
        // Inflated with the recycler's parent for layout parameters but not attached;
        // initImStatusListener adds it as a footer when the list is empty.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club,
                (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
    }

    private void unregisterCloseDialogReceiver() {
        // Requests page pageIndex of the user's history activities; the response passes through
        // ResultExtractor and SchedulerTransformer before reaching the callback.
        api.getHistoryAct(session.getUserId(),
                pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor<ActivityResp>())
                .compose(new ApiClient.SchedulerTransformer<ActivityResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityResp>() {
                    public void onLoaded(ActivityResp actResp) {
                        List<ActHomeModel> activities = new ArrayList<>();
                        // A null response or list yields an empty page, which still goes through
                        // showActivities and so turns off loading more and shows the footer.
                        if (actResp != null && actResp.activities != null) {
                            for (ActivityModel act : actResp.activities) {
                                ActHomeModel temp = new ActHomeModel();
                                temp.act = act;
                                // showType 1 marks a real row, unlike the placeholders' 0, which
                                // the last-page check in showActivities relies on.
                                temp.showType = 1;
                                activities.add(temp);
                            }
                        }
                        showActivities(activities);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        // Undoes the onLoadMore increment so the next load-more asks for the same
                        // page again; page 0 stays at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onSuccess(ActivityResp actResp) {
                        onLoaded(actResp);
                    }
                }));

        // 请求返回前先显示占位条目
        List<ActHomeModel> activities = new ArrayList<>();
        // The placeholders are rendered right after the request starts; on page 0 the real page
        // later clears them.
        for (int i = 0; i < 5; i++) {
            ActHomeModel temp = new ActHomeModel();
            temp.showType = 0;
            activities.add(temp);
        }
        showActivities(activities);
    }


    private void initImStatusListener() {
        // Old footers are removed first so repeated calls leave at most one footer.
        adapter.removeAllFooterView();
        // 列表为空时加入底部视图
        if (activities.size() == 0) {
            // The footer height is the screen height less 80 dp as converted by
            // DialogUtils.dpToPx.
            adapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(80, EntertainActActivity.this));
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                Intent intent = new Intent(EntertainActActivity.this, ActivitiesCreateActivity.class);
                Bundle bundle = new Bundle();
                // The current club goes in a Bundle merged in through putExtras, alongside the
                // club id and role extras.
                bundle.putSerializable("club", session.getCurrentClub());
                intent.putExtra("clubId", session.getDefaultClubId());
                intent.putExtra("userRole", userRole);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        // Loading more is re-enabled because an earlier short page may have turned it off.
        mRecyclerView.setLoadMoreEnabled(true);
        unregisterCloseDialogReceiver();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it fetches the next page; onFailure lowers it again.
        pageIndex++;
        unregisterCloseDialogReceiver();
    }
}
