/*
 * Shows the contribution-coin screen: the balance, the first available activity with the first
 * returned user's avatar and name, and a grid of tasks. initData sets up the title bar, and
 * clearSemiTransparentStatusBar creates the task collections and wires the clicks. Three
 * independent requests then start: readScreenSize loads the balance, registerCloseDialogReceiver
 * loads the available activity and unregisterCloseDialogReceiver loads the task list. The activity
 * stored from that response is what isMainProcess uses to fetch details, after which
 * openActivityDetail picks the next screen by status. The task list feeds initImStatusListener,
 * which builds grouped rows for the more-tasks screen and up to four tasks for the grid.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.AvailableActivityResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.PtTasksResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.user.PtTask;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.GvTaskAdapter;
import com.meltadex.ucar.ui.club.activities.ActivitiesDetailActivity;
import com.meltadex.ucar.ui.club.activities.ActivitiesOverActivity;
import com.meltadex.ucar.ui.club.activities.TravelDetailActivity;
import com.meltadex.ucar.ui.setting.wallet.CashFlowActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 贡献币
 */

public class ContributionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_contribution_cnt)
    TextView mTvConCnt;
    @BindView(R.id.tv_sum_point)
    TextView mTvSumPoint;
    @BindView(R.id.ll_ming_xi)
    LinearLayout mLlMingXi;
    @BindView(R.id.rl_act)
    RelativeLayout mRlAct;
    @BindView(R.id.iv_act_bg)
    ImageView mIvActBg;
    @BindView(R.id.tv_activity_theme)
    TextView mTvActTitle;
    @BindView(R.id.tv_time)
    TextView mTvActTime;
    @BindView(R.id.tv_act_status)
    TextView mTvActStatus;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_no_act)
    LinearLayout mLlNoAct;
    @BindView(R.id.gv_contribution)
    MyGridView mGvContribution;
    @BindView(R.id.view_more_tasks)
    View mViewMoreTasks;

    /**
     * Flat list of every task, with a title row inserted before the first task of each new group;
     * it is sent to the more-tasks screen.
     */
    private List<PtTask> taskRows;
    /**
     * Tasks in the order the server sent them; filled by the task request.
     */
    private List<PtTask> allTasks;
    /**
     * Maps each group to the taskRows index of that group's first task; the grouping loop also
     * uses it to tell whether a group has been seen.
     */
    private HashMap<String, Integer> groupIndex;
    /**
     * Set from the first available activity, then replaced by the detail response's activity;
     * isMainProcess reads its actid, so it must be set before the activity card is tapped.
     */
    private ActivityModel activityModel;
    private GvTaskAdapter taskAdapter;
    private List<PtTask> pendingTasks;
    /**
     * Set by showProfile and passed on as the "avatar" extra.
     */
    private String avatarUrl;
    private ClubBean club;
    /**
     * Set only when loadClub finds a matching club; otherwise it keeps its previous value, 0 at
     * first.
     */
    private int userRole;

    /**
     * Deadline or finished goes to the over screen and travel goes to the travel screen, both with
     * the detail response; any other status opens the detail screen without the response. The
     * club, activity id, avatar and role are added in every case.
     */
    private void openActivityDetail(ActivityDetailResp resp) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (activityModel.status == ActStatus.eClubActStatDeadline || activityModel.status == ActStatus.eClubActStatFinished) {
            intent.setClass(this, ActivitiesOverActivity.class);
            bundle.putSerializable("data", resp);
        } else if (activityModel.status == ActStatus.eClubActStatTravel) {
            intent.setClass(this, TravelDetailActivity.class);
            bundle.putSerializable("data", resp);
        } else {
            intent.setClass(this, ActivitiesDetailActivity.class);
        }
        bundle.putSerializable("club", club);
        intent.putExtra("actId", activityModel.actid);
        intent.putExtra("avatar", avatarUrl);
        intent.putExtra("userRole", userRole);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showProfile(UserProfile profile) {
        avatarUrl = profile.avatar;
        Glide.with(this)
                .load(DialogUtils.getImageUrl(profile.avatar, 160))
                .transform(new BitmapTransformation[]{new CircleTransform(this)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(mIvAvatar);
        mTvName.setText(profile.name);
    }

    private void showActivity(ActivityModel model) {
        Glide.with(this)
                .load(DialogUtils.getImageUrl(model.cover, 640))
                .transform(new BitmapTransformation[]{new CenterCrop(this), new RoundedCornersTransform(this, 5)})
                .placeholder(R.drawable.placeholder_5dp)
                .into(mIvActBg);
        // Start time is formatted with DateUtils' minute pattern before display.
        String time = DateUtils.formatTime(model.starttime, DateUtils.DATE_MINUTE_PATTERN);
        mTvActTime.setText(time);
        mTvActTitle.setText(model.title);
        showActStatus(model);
        // Resolves the activity's club from the session so that a later tap can pass the club and
        // role along.
        loadClub(model.clubid);
    }

    private void loadClub(String clubid) {
        // A fresh empty ClubBean is made each call; it is filled only by the first session club
        // whose id matches, and with no match club stays empty and userRole is unchanged.
        club = new ClubBean();
        if (session.getClubs().size() > 0) {
            for (ClubBean cb : session.getClubs()) {
                if (DialogUtils.safeString(cb.clubid).equals(clubid)) {
                    club.clubid = DialogUtils.safeString(cb.clubid);
                    club.name = cb.name;
                    club.clubavatar = cb.resid;
                    int role = DialogUtils.toInt(AppHelper.toImRole(cb));
                    userRole = role;
                    return;
                }
            }
        }
    }

    /**
     * The first call builds the grid's adapter from this list; later calls ignore the argument and
     * only notify the existing adapter.
     */
    private void showTasks(List<PtTask> allTasks) {
        if (taskAdapter == null) {
            taskAdapter = new GvTaskAdapter(this, screenWidth, allTasks);
            mGvContribution.setAdapter(taskAdapter);
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }

    private void showActStatus(ActivityModel model) {
        int status = model.status;
        // The three fixed statuses are checked before isGoing and isFinished; anything left over
        // is shown as registration closed.
        if (status == ActStatus.eClubActStatNormal) {
            //活动报名中
            mTvActStatus.setText("活动报名中");
        } else if (status == ActStatus.eClubActStatPendding) {
            //活动审核中
            mTvActStatus.setText("活动审核中");
        } else if (status == ActStatus.eClubActStatRejected) {
            //活动未通过
            mTvActStatus.setText("活动未通过");
        } else if (ActStatus.isGoing(model)) {
            mTvActStatus.setText("活动进行中");
        } else if (ActStatus.isFinished(model)) {
            //活动已结束
            mTvActStatus.setText("活动已结束");
        } else {
            //活动报名截止
            mTvActStatus.setText("活动报名截止");
        }
    }

    /**
     * The collections must exist before the task request's success callback appends to allTasks.
     */
    private void clearSemiTransparentStatusBar() {
        allTasks = new ArrayList<>();
        taskRows = new ArrayList<>();
        groupIndex = new HashMap<>();
        pendingTasks = new ArrayList<>();
        mLlMingXi.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mRlAct.setOnClickListener(this);
        mViewMoreTasks.setOnClickListener(this);
    }


    private void readScreenSize() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp r) {
                // Concatenating with an empty string passes text; setText with an int would be
                // read as a resource id.
                mTvConCnt.setText("" + r.point);
                mTvSumPoint.setText("累计贡献币 " + r.sumpoint);
            }

            @Override
            public void onFailure(Throwable cause) {
                ErrorToaster.handleErrorWithFallback(instance, cause, null);
            }
        });
    }

    private void registerCloseDialogReceiver() {
        api.getAvailableAct(session.getUserId())
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AvailableActivityResp>() {
                    @Override
                    public void onSuccess(final AvailableActivityResp resp) {
                        // With no activity, the empty-state view replaces the activity card and
                        // activityModel is left unchanged.
                        if (resp == null || resp.activities == null || resp.activities.size() <= 0) {
                            mLlNoAct.setVisibility(View.VISIBLE);
                            mRlAct.setVisibility(View.GONE);
                            return;
                        }
                        mLlNoAct.setVisibility(View.GONE);
                        mRlAct.setVisibility(View.VISIBLE);
                        // Only the first activity is used, and userlist is read at index 0 on the
                        // same branch, so it must not be empty here.
                        activityModel = resp.activities.get(0);
                        showActivity(resp.activities.get(0));
                        showProfile(resp.userlist.get(0));
                    }

                    // Failures are ignored, so the views stay as the layout first showed them.
                    @Override
                    public void onFailure(Throwable cause) {

                    }
                }));
    }


    private void unregisterCloseDialogReceiver() {
        api.getPtTasks(session.getUserId())
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<PtTasksResp>() {
                    @Override
                    public void onSuccess(final PtTasksResp resp) {
                        Log.e("贡献币", resp.toString());
                        // Appends without clearing; initData starts this request only once.
                        allTasks.addAll(resp.tasklist);
                        initImStatusListener();
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ErrorToaster.handleErrorWithFallback(instance, cause, null);
                    }
                }));
    }

    // Builds the task rows with a title row per group; the grid shows at most four tasks of the last group
    private void initImStatusListener() {
        groupIndex.clear();
        taskRows.clear();
        HashMap<String, List<PtTask>> taskMaps = new HashMap<>();
        // Worked example: tasks A1, B1, A2 in groups A and B give rows [A title, A1, B title, B1,
        // A2] and groupIndex A→1, B→3; A2 lands at the end, not under the A title, so rows group
        // together only if the input is sorted by group.
        for (int i = 0; i < allTasks.size(); ++i) {
            PtTask task = allTasks.get(i);
            if (!groupIndex.containsKey(task.group)) {
                List<PtTask> tasks = new ArrayList<>();
                PtTask groupTitle = new PtTask();
                groupTitle.istitle = true;
                groupTitle.group = task.group;
                taskRows.add(groupTitle);
                taskRows.add(task);
                tasks.add(task);
                taskMaps.put(task.group, tasks);
                groupIndex.put(task.group, taskRows.size() - 1);
            } else {
                taskRows.add(task);
                taskMaps.get(task.group).add(task);
            }
        }
        List<PtTask> lastChild = new ArrayList<>();
        // With no tasks the grid is left as it is. The grid group is taken from the last task, and its
        // first four tasks are kept in arrival order.
        if (allTasks.isEmpty()) {
            return;
        }
        // The grid's group comes from the last task: in the example above that is A, so the grid
        // shows A1 and A2; a group of six tasks would show its first four.
        List<PtTask> childs = taskMaps.get(allTasks.get(allTasks.size() - 1).group);
        if (childs.size() > 4) {
            lastChild.addAll(childs.subList(0, 4));
        } else {
            lastChild.addAll(childs);
        }
        showTasks(lastChild);
    }

    /**
     * Needs activityModel set. The activity is replaced by the fresh detail before
     * openActivityDetail runs, so the screen choice uses the latest status; if the detail has no
     * activity, the dialog closes and nothing opens.
     */
    private void isMainProcess() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("数据加载中...");
        api
                .getActDetails(session.getUserId(), activityModel.actid)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityDetailResp>() {
                    @Override
                    public void onSuccess(final ActivityDetailResp resp) {
                        loadingDialog.dismiss();
                        if (resp.activity != null) {
                            activityModel = resp.activity;
                            openActivityDetail(resp);
                        }
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ErrorToaster.handleErrorWithFallback(instance, cause, null);
                        // The dialog is closed on both branches so it never stays over the screen.
                        loadingDialog.dismiss();
                    }
                }));
    }

    private void openCashFlow() {
        Intent intent = new Intent(this, CashFlowActivity.class);
        intent.putExtra("subtype", 1);
        startActivity(intent);
    }

    private void openMoreTasks() {
        Intent intent = new Intent(this, ContributionTaskActivity.class);
        Bundle bundle = new Bundle();
        PtTasksResp resp = new PtTasksResp();
        // The rows include the group title rows and stay empty until the task request succeeds.
        resp.tasklist = taskRows;
        bundle.putSerializable("data", resp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("贡献币");
        mTvRight.setText("贡献币说明");
        mTvRight.setVisibility(View.VISIBLE);
        // Collections and listeners come first, because the three requests below fill them from
        // their callbacks.
        clearSemiTransparentStatusBar();
        readScreenSize();
        // The three requests run independently, and their callbacks may arrive in any order.
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribution;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ming_xi:
                openCashFlow();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                Intent intent = new Intent(this, ContributionDescriptionActivity.class);
                intent.putExtra("title", "贡献币说明");
                startActivity(intent);
                break;
            case R.id.rl_act:
                isMainProcess();
                break;
            case R.id.view_more_tasks:
                openMoreTasks();
                break;

        }
    }
}
