/*
 * Shows one club activity: a header with cover, title, fee, sign-up count, member avatars, route
 * map and countdown, followed by the activity's steps in a recycler list. initData reads the
 * intent and builds the header and dialogs. It then either binds a model passed in the intent or
 * fetches details from the API. Fetched data goes through bindActivity, which fills the header,
 * appends to the shared members and steps lists and refreshes the step adapter. updateStatusViews
 * picks the bottom-bar controls from the activity status, the user's role and the user's sign-up
 * status, while a successful verify or an UPDATE_ACT event clears both lists and refetches.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.UserActModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookActBigPhotoActivity;
import com.meltadex.ucar.ui.adapter.ActivityStepAdapter2;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.WidgetUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayOrSignUpDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as click listener for its header and bottom-bar views and as item listener for the member
 * grid, so onClick and onItemClick dispatch on view id or grid position.
 */
public class ActivitiesDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_act_edit)
    ImageView mIvEdit;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;
    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout mRlBottom;
    @BindView(R.id.ll_act_action)
    LinearLayout mLlAction;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_ceo_verify)
    TextView mTvCEOVerify;
    @BindView(R.id.ll_act_event)
    LinearLayout mLlActEvent;
    @BindView(R.id.ll_timer)
    LinearLayout mLlTimer;
    @BindView(R.id.ll_sign_time)
    LinearLayout mLlSignTime;
    @BindView(R.id.ll_sign_action)
    LinearLayout mLlSignAction;
    @BindView(R.id.tv_sign_action)
    TextView mTvSignAction;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.tv_refresh)
    TextView mTvRefresh;

    private LinearLayoutManager layoutManager;
    /**
     * Header inflated once in readScreenSize and attached to the step adapter, so its child views
     * scroll above the step list.
     */
    private View headerView;
    private ImageView statusImage, coverImage, avatarImage, viewBg;
    private TextView themeText, timeText, daysText, signMoneyText, signNumText, contentText;
    private MyGridView memberGrid;

    /**
     * Holds at most five participants from the activity's user list plus one trailing placeholder
     * from createFooterUser; the grid adapter is rebuilt from it after each change.
     */
    private List<UserProfile> members;
    /**
     * The same list object is handed to the step adapter and is only cleared and refilled, never
     * replaced, so notifyDataSetChanged shows the new content.
     */
    private List<ActivityStep> steps;
    private ActivityStepAdapter2 stepAdapter;

    /**
     * When equal to surface_view, the screen shows the intent's model read-only and does not fetch
     * on start.
     */
    private String tag;
    private String actId, founderAvatar;
    private ClubBean club;
    /**
     * userRole defaults to 1 when the intent lacks it, and only role 3 reaches the verify sheet.
     * userStatus is -1 when the fetch returns no user record and 3 after a cancelled sign-up.
     */
    private int userRole, actStatus, userStatus;
    /**
     * Set from the intent model or from the fetched response; handleEditClick, isMainProcess and
     * openDataPage read it directly, so they depend on a bind having happened first.
     */
    private ActivityModel activity;
    private UserActModel userAct;
    private ChooseDialog exitDialog;
    private PayOrSignUpDialog payDialog;
    private ChooseCoverDialog verifyDialog;
    private ChooseCoverDialog editDialog;

    /**
     * 编辑处理事件
     */
    private void handleEditClick() {
        // Only the founder may edit, which is checked against the loaded activity's founder id.
        if (!activity.founderid.equals(session.getUserId())) {
            showToast("请联系活动创建人进行修改");
            return;
        }

        // Pending or rejected activities offer edit or delete through a sheet, a normal one opens
        // the editor directly with editType 0, and any other status does nothing.
        if (actStatus == ActStatus.eClubActStatPendding || actStatus == ActStatus.eClubActStatRejected)
            showEditDialog();
        else if (actStatus == ActStatus.eClubActStatNormal)
            openEditPage(0);
    }

    private void showEditDialog() {
        // Option 1 opens the editor with editType 1, option 2 deletes, and cancel only closes the
        // sheet.
        editDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, 1, "活动编辑", "编辑", "删除", new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        editDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        editDialog.dismiss();
                        openEditPage(1);
                        break;
                    case R.id.tv_option_2:
                        editDialog.dismiss();
                        // Deletion is allowed for role 3 or the founder; anyone else only gets a
                        // toast.
                        if (userRole == 3 || activity.founderid.equals(session.getUserId())) {
                            deleteActivity();
                        } else {
                            showToast("只有会长或活动创建者才能删除");
                            return;
                        }
                        break;
                }
            }
        });
        DialogUtils.showBottomDialog(editDialog);
    }

    /**
     * 活动审核
     */
    private void showVerifyDialog() {
        // Option 1 passes status 1 and option 2 passes status 11 to verifyActivity; cancel only
        // closes the sheet.
        verifyDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, 1, "审核", "通过并开放报名", "未通过", new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        verifyDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        verifyDialog.dismiss();
                        verifyActivity(1);
                        break;
                    case R.id.tv_option_2:
                        verifyDialog.dismiss();
                        verifyActivity(11);
                        break;
                }
            }
        });
        DialogUtils.showBottomDialog(verifyDialog);
    }

    /**
     * 删除活动
     */
    private void deleteActivity() {
        // Like the other requests here, the response goes through ResultExtractor and
        // SchedulerTransformer before the callback, and failures go to ErrorToaster with a null
        // fallback.
        api.deleteActivity(session.getUserId(), actId, club.clubid).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // Posts a DELETE_ACT event carrying actId, then closes the screen; this
                        // class's own onEvent reacts only to UPDATE_ACT.
                        ActivityEvent event = new ActivityEvent();
                        event.type = ActivityEvent.ActionType.DELETE_ACT;
                        event.actId = actId;
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }));
    }

    private void centerTextView(TextView view){
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        // Reapplies the view's current params, which must be LinearLayout params; isMainProcess
        // calls this after adding the view to a LinearLayout, which gives it that type.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        view.setLayoutParams(params);

    }

    private void bindActivity(ActivityModel model) {
        // A null title or subtitle is shown as empty text.
        themeText.setText(model.title == null ? "" : model.title);
        contentText.setText(model.subtitle == null ? "" : model.subtitle);

        // The read-only surface_view mode hides the bottom bar and both toolbar icons and always
        // shows the normal status icon; otherwise the status views depend on status, role and
        // sign-up state.
        if (tag != null && tag.equals("surface_view")) {
            mRlBottom.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
            mIvMoney.setVisibility(View.GONE);

            statusImage.setImageResource(R.mipmap.act_stat_normal);
        } else {
            mRlBottom.setVisibility(View.VISIBLE);
            updateStatusViews(model);
        }

        // Cover and founder avatar are concatenated with an empty string, so a null value becomes
        // the text null before getImageUrl receives it.
        Glide.with(this).load(DialogUtils.getImageUrl(model.cover + "", 640))
                .fitCenter().placeholder(R.mipmap.icon_random_one).into(coverImage);
        Glide.with(this).load(DialogUtils.getImageUrl(founderAvatar + "", 320))
                .fitCenter().transform(new CircleTransform(this)).placeholder(R.mipmap.user_default_avatar).into(avatarImage);
        // The fee uses two decimals, so 50 shows as ￥50.00. The count reads adultcnt over
        // userlimit, so 3 sign-ups with limit 10 show 3/10, and a limit of 0 shows the no-limit
        // text.
        signMoneyText.setText("￥" + String.format("%.2f", model.adultfee));
        signNumText.setText(model.adultcnt + "/" + (model.userlimit == 0 ? "无限制" : model.userlimit));

        // start stays null when there is no start time; the day calculation below then throws
        // inside the try, and the catch shows one day.
        String start = null;
        if (model.starttime > 0) {
            start = DateUtils.formatTime(model.starttime, DateUtils.DATE_PATTERN);
            timeText.setText(start.substring(5));
        } else {
            timeText.setText("00");
        }

        if (model.endtime > 0) {
            String end = DateUtils.formatTime(model.endtime, DateUtils.DATE_PATTERN);
            try {
                // The span is the difference between the integers parsed from index 8 of the two
                // formatted dates; a difference of 0 is shown as one day, and any parse failure
                // falls back to one day.
                int apartDays = Integer.parseInt(end.substring(8)) - Integer.parseInt(start.substring(8));
                daysText.setText("活动时间" + (apartDays == 0 ? 1 : apartDays) + "天");
            } catch (Exception e) {
                e.printStackTrace();
                daysText.setText("活动时间1天");
            }
        } else {
            daysText.setText("活动时间1天");
        }

        // Only the first five users appear, so eight users give subList(0, 5) and five entries.
        // Entries are appended, so members must be cleared before a rebind.
        if (model.userlist != null && model.userlist.size() > 0) {
            if (model.userlist.size() > 5) {
                members.addAll(model.userlist.subList(0, 5));
            } else {
                members.addAll(model.userlist);
            }
        }
        // The footer entry is always last, which is why onItemClick ignores the last position and
        // the money icon treats a size below 2 as no sign-ups.
        members.add(createFooterUser());
        memberGrid.setAdapter(new ClubAdminAdapter(this, 0, members));

        // Null marks become an empty list, leaving only the header in the recycler.
        steps.addAll(model.marks == null ? new ArrayList<ActivityStep>() : model.marks);
        setupStepAdapter();

        // Must follow the steps fill, since the route map is built from steps.
        loadRouteMap();
    }

    /**
     * The step detail screen gets the whole model plus the starting position as intent extras.
     */
    private void openStepDetail(ActivityModel model, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, ActivitiesStepDetailActivity.class);
        intent.putExtra("position", position);
        bundle.putSerializable("model", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*更新编辑的显示隐藏*/
    private void updateEditVisibility(String founderid) {
        // Role 1 never sees the edit or money icons, roles 2 and 3 see edit only on activities
        // they founded, and only role 3 sees money. Other role values leave visibility unchanged.
        if (userRole == 1) {
            mIvMoney.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
        } else if (userRole == 2) {
            mIvMoney.setVisibility(View.GONE);
            if (founderid.equals(session.getUserId()))
                mIvEdit.setVisibility(View.VISIBLE);
            else
                mIvEdit.setVisibility(View.GONE);
        } else if (userRole == 3) {
            mIvMoney.setVisibility(View.VISIBLE);
            if (founderid.equals(session.getUserId()))
                mIvEdit.setVisibility(View.VISIBLE);
            else
                mIvEdit.setVisibility(View.GONE);
        }
    }

    private void updateStatusViews(ActivityModel model) {
        // Stores the status for handleEditClick. Branches are tried in order: normal, pending,
        // rejected, then isFinished, then isGoing, and anything else is shown as closed with
        // sign-up ended.
        actStatus = model.status;
        String founderid = model.founderid;

        if (actStatus == ActStatus.eClubActStatNormal) {
            statusImage.setImageResource(R.mipmap.act_stat_normal);

            // Normal status swaps the action bar for the event bar with a countdown.
            isMainProcess();

            updateEditVisibility(founderid);
            updateSignButton();
        } else if (actStatus == ActStatus.eClubActStatPendding) {
            statusImage.setImageResource(R.mipmap.act_stat_pending);
            mLlAction.setVisibility(View.VISIBLE);
            mLlActEvent.setVisibility(View.GONE);
            mIvMoney.setVisibility(View.GONE);
            mIvEdit.setVisibility(View.GONE);
            // In pending state, role 1 and non-founder role 2 see a grey, unclickable under-review
            // label, while role 3 and the founder see a clickable blue verify label plus the edit
            // text.
            if (userRole == 1) {
                mTvEdit.setVisibility(View.GONE);
                mTvCEOVerify.setClickable(false);
                mTvCEOVerify.setText("会长审核中");
                mTvCEOVerify.setBackground(getResources().getDrawable(R.color.home_table_normal));
            } else if (userRole == 2) {
                //能编辑自己创建的活动不能审核
                if (founderid.equals(session.getUserId())) {
                    mTvEdit.setVisibility(View.VISIBLE);
                    mTvCEOVerify.setClickable(true);
                    mTvCEOVerify.setText("会长审核");
                    mTvCEOVerify.setBackground(getResources().getDrawable(R.color.order_blue));
                } else {
                    mTvEdit.setVisibility(View.GONE);
                    mTvCEOVerify.setClickable(false);
                    mTvCEOVerify.setText("会长审核中");
                    mTvCEOVerify.setBackground(getResources().getDrawable(R.color.home_table_normal));
                }
            } else if (userRole == 3) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvCEOVerify.setClickable(true);
                mTvCEOVerify.setText("会长审核");
                mTvCEOVerify.setBackground(getResources().getDrawable(R.color.order_blue));
            }

        } else if (actStatus == ActStatus.eClubActStatRejected) {
            statusImage.setImageResource(R.mipmap.act_stat_reject);

            mLlAction.setVisibility(View.VISIBLE);
            mLlActEvent.setVisibility(View.GONE);
            // Rejected state always shows the red not-passed label; clickability and the edit text
            // follow the same role and founder rules as pending.
            mTvCEOVerify.setBackground(getResources().getDrawable(R.color.order_red_normal));
            mTvCEOVerify.setText("审核未通过");

            if (userRole == 1) {
                mTvEdit.setVisibility(View.GONE);
                mTvCEOVerify.setClickable(false);
            } else if (userRole == 2) {
                //能编辑自己创建的活动不能审核
                if (founderid.equals(session.getUserId())) {
                    mTvEdit.setVisibility(View.VISIBLE);
                    mTvCEOVerify.setClickable(true);
                } else {
                    mTvEdit.setVisibility(View.GONE);
                    mTvCEOVerify.setClickable(false);
                }

            } else if (userRole == 3) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvCEOVerify.setClickable(true);
            }

        } else if (ActStatus.isFinished(model)) {
            // Finished runs the shared visibility and sign-button updates first, then overrides
            // them: the action bar replaces the event bar, edit is hidden, and money shows only
            // for role 3.
            updateEditVisibility(founderid);
            updateSignButton();

            mLlAction.setVisibility(View.VISIBLE);
            mLlActEvent.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
            mTvCEOVerify.setClickable(false);
            mTvCEOVerify.setText("活动已结束");
            mIvEdit.setVisibility(View.GONE);
            mIvMoney.setVisibility(userRole == 3 ? View.VISIBLE : View.GONE);
            mTvCEOVerify.setBackground(getResources().getDrawable(R.color.home_table_normal));
            statusImage.setImageResource(R.mipmap.act_stat_ended);

        } else if (ActStatus.isGoing(model)) {
            updateEditVisibility(founderid);
            updateSignButton();
            statusImage.setImageResource(R.mipmap.act_stat_going);
        } else {
            // The fallback branch hides editing and shows a grey, unclickable sign-up-ended label.
            statusImage.setImageResource(R.mipmap.act_stat_closed);
            mLlAction.setVisibility(View.VISIBLE);
            mLlActEvent.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);
            mTvCEOVerify.setClickable(false);
            mTvCEOVerify.setText("报名已结束");
            mIvEdit.setVisibility(View.GONE);
            mIvMoney.setVisibility(userRole == 3 ? View.VISIBLE : View.GONE);
            mTvCEOVerify.setBackground(getResources().getDrawable(R.color.home_table_normal));
        }
    }

    /**
     * 查看活动大图
     */
    private void openPhotoDetail(int position) {
        // The viewer opens at position 0 with the step itself as model; the step's resid is
        // wrapped in a new photo entry and appended to step.photomodel, so each call adds one
        // entry to that list.
        Intent intent = new Intent(this, LookActBigPhotoActivity.class);
        ActivityStep step = steps.get(position);
        Bundle bundle = new Bundle();
        intent.putExtra("position", 0);

        List<ActPhotoModel> models = new ArrayList<>();
        ActPhotoModel model = new ActPhotoModel();
        model.resid = step.resid;
        models.add(model);
        step.photomodel.addAll(models);

        bundle.putSerializable("model", step);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * On success the screen reloads through clearSemiTransparentStatusBar, so the new status is
     * redrawn.
     */
    private void verifyActivity(int status) {
        api.verifyActivity(session.getUserId(), actId, club.clubid, status).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        clearSemiTransparentStatusBar();
                    }
                }));
    }

    /**
     * editType is 0 when reached from a normal activity and 1 from the edit option of the pending
     * or rejected sheet; club and model travel as serializable extras.
     */
    private void openEditPage(int type) {
        Intent intent = new Intent(this, ActivitiesCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("club", club);
        bundle.putSerializable("model", activity);
        intent.putExtras(bundle);
        intent.putExtra("fromTag", "edit");
        intent.putExtra("editType", type);
        startActivity(intent);
    }

    /**
     * showMoney is 0 from the money icon and 1 from a member tap; the other extras carry the
     * current role, fee status, activity status and user status.
     */
    private void openDataPage(int type) {
        Intent intent = new Intent(this, ActivitiesDataActivity.class);
        intent.putExtra("userRole", userRole);
        intent.putExtra("feeStatus", activity.feestat);
        intent.putExtra("actStatus", activity.status);
        intent.putExtra("userStatus", userStatus);
        intent.putExtra("tag", "detail");
        intent.putExtra("showMoney", type);
        intent.putExtra("actId", actId);
        intent.putExtra("clubId", club.clubid);
        startActivity(intent);
    }

    /**
     * Clears both lists before refetching, since bindActivity appends to them; without this each
     * reload would duplicate members and steps.
     */
    private void clearSemiTransparentStatusBar() {
        members.clear();
        steps.clear();
        initImStatusListener();
    }

    private void readScreenSize() {
        // Inflated with no parent because the step adapter attaches it later as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_activities_detail, null);

        viewBg = (ImageView) headerView.findViewById(R.id.view_bg);
        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_bg);
        statusImage = (ImageView) headerView.findViewById(R.id.iv_status);
        themeText = (TextView) headerView.findViewById(R.id.tv_activity_theme);
        timeText = (TextView) headerView.findViewById(R.id.tv_activity_time);
        daysText = (TextView) headerView.findViewById(R.id.tv_days);
        signMoneyText = (TextView) headerView.findViewById(R.id.tv_activity_sign_money);
        signNumText = (TextView) headerView.findViewById(R.id.tv_activity_sign_num);
        contentText = (TextView) headerView.findViewById(R.id.tv_activity_content);
        memberGrid = (MyGridView) headerView.findViewById(R.id.gv_member);

        // Refresh and load-more are off, so the list shows only what bindActivity supplies.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);

        mIvBack.setOnClickListener(this);
        mIvMoney.setOnClickListener(this);
        mIvEdit.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        viewBg.setOnClickListener(this);
        mTvCEOVerify.setOnClickListener(this);
        mLlSignAction.setOnClickListener(this);
        memberGrid.setOnItemClickListener(this);
        mTvRefresh.setOnClickListener(this);

        // Builds the sign-up dialogs and creates both lists here, before any bind or fetch can
        // append to them.
        registerCloseDialogReceiver();
        members = new ArrayList<>();
        steps = new ArrayList<>();
    }

    private void registerCloseDialogReceiver() {
        // Confirming in this dialog calls unregisterCloseDialogReceiver, which sends the
        // cancel-sign-up request.
        exitDialog = new ChooseDialog(ActivitiesDetailActivity.this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        unregisterCloseDialogReceiver();
                        break;
                }
            }
        }, "确认取消报名", "报名取消后费用退还到零钱账户");

        // Pay opens SignUpActivity with the activity and club id; the cancel-sign-up option chains
        // into the confirmation dialog.
        payDialog = new PayOrSignUpDialog(this, R.style.MyDialogStyleBottom, new PayOrSignUpDialog.ActionClickListener() {
            @Override
            public void onActionClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_pay:
                        payDialog.dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(instance, SignUpActivity.class);
                        bundle.putSerializable("model", activity);
                        intent.putExtra("clubId", club.clubid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.tv_cancel:
                        payDialog.dismiss();
                        break;
                    case R.id.tv_cancel_sign:
                        payDialog.dismiss();
                        DialogUtils.showDialog(exitDialog);
                        break;
                }
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        // On success userStatus becomes 3, which updateSignButton maps to the sign-up label, and
        // the current user is removed from the member grid. The loop breaks right after remove, so
        // the for-each never advances over the modified list.
        api.cancelSignUp(session.getUserId(), actId, club.clubid).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        userStatus = 3;
                        updateStatusViews(activity);

                        for (UserProfile user : members) {
                            if (session.getUserId().equals(user.userid)) {
                                members.remove(user);
                                memberGrid.setAdapter(new ClubAdminAdapter(instance, 0, members));
                                break;
                            }
                        }
                    }
                }));

    }

    private void initImStatusListener() {
        // The loading dialog is dismissed in both callbacks.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("数据加载中...");
        api.getActDetails(session.getUserId(), actId).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ActivityDetailResp>() {
                    @Override
                    public void onSuccess(ActivityDetailResp obj) {
                        loadingDialog.dismiss();
                        // Success swaps the no-data view for the data view; failure does the
                        // reverse, leaving the refresh text as the way to retry.
                        mLlData.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);
                        // A founder in the response replaces the avatar from the intent; without
                        // an activity in the response nothing is bound.
                        if (obj.founder != null)
                            founderAvatar = obj.founder.avatar;
                        if (obj.activity != null) {
                            userAct = obj.useract;
                            activity = obj.activity;
                            // userStatus is set before bindActivity because updateSignButton reads
                            // it during the bind.
                            userStatus = userAct == null ? -1 : userAct.status;

                            bindActivity(activity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        loadingDialog.dismiss();
                        mLlData.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void isMainProcess() {
        // The countdown gets the milliseconds left until deadline, so a deadline one hour ahead
        // gives 3,600,000. The timer container is emptied first so repeated binds keep a single
        // countdown.
        mLlAction.setVisibility(View.GONE);
        mLlActEvent.setVisibility(View.VISIBLE);

        mLlTimer.removeAllViews();
        TextView tv = WidgetUtils.createWidget(3, this, activity.deadline - System.currentTimeMillis(), "dd天HH时mm分", 0).getTextView();
        tv.setTextColor(Color.parseColor("#C9D0D4"));
        tv.setTextSize(14f);
        mLlTimer.addView(tv);
        // Centring comes after addView because centerTextView casts the params to the LinearLayout
        // type that mLlTimer assigns.
        centerTextView(tv);
    }

    /**
     * 按状态加载不同标记
     */
    private void updateSignButton() {
        // 0 shows the red unpaid label, 1 the red cancel label, and 2 an unclickable joined label
        // with the background left as is. Any other value, including -1 and 3, shows the blue
        // sign-up label.
        if (userStatus == 0) {//未付款
            mTvSignAction.setText("未付款");
            mLlSignAction.setClickable(true);
            mLlSignAction.setBackground(getResources().getDrawable(R.color.order_red_normal));
        } else if (userStatus == 1) {
            mTvSignAction.setText("取消报名");
            mLlSignAction.setClickable(true);
            mLlSignAction.setBackground(getResources().getDrawable(R.color.order_red_normal));

        } else if (userStatus == 2) {
            mLlSignAction.setClickable(false);
            mTvSignAction.setText("已参加");
        } else {
            mTvSignAction.setText("我要报名");
            mLlSignAction.setClickable(true);
            mLlSignAction.setBackground(getResources().getDrawable(R.color.order_blue));
        }
    }

    private void setupStepAdapter() {
        // The adapter and header are set up on the first bind only; later binds refill the shared
        // steps list and just notify.
        if (stepAdapter == null) {
            stepAdapter = new ActivityStepAdapter2(this, steps, new ActivityStepAdapter2.OnStepClickListener() {
                @Override
                public void onStepClick(View v, int position) {
                    switch (v.getId()) {
                        // Tapping a step image opens its photo; tapping its place opens step
                        // detail with a model that carries only the steps.
                        case R.id.iv_step_bg:
                            openPhotoDetail(position);
                            break;
                        case R.id.tv_place:
                            ActivityModel model = new ActivityModel();
                            model.marks = steps;
                            openStepDetail(model, position);
                            break;
                    }
                }
            });
            stepAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(stepAdapter);
        } else {
            stepAdapter.notifyDataSetChanged();
        }
    }

    private void loadRouteMap() {
        // Joins lon,lat pairs with a bar, so steps at (116.3, 39.9) and (116.4, 40.0) give
        // 116.3,39.9|116.4,40.0. With no steps the string stays empty.
        String placeArgs = "";
        for (int i = 0; i < steps.size(); i++) {
            ActivityStep step = steps.get(i);
            if (placeArgs.length() == 0)
                placeArgs += step.lon + "," + step.lat;
            else
                placeArgs = placeArgs + "|" + step.lon + "," + step.lat;
        }

        // The 660*390 map loads into viewBg, which is also the tap target that opens the first
        // step's detail.
        Glide.with(this).load(DialogUtils.getStaticMapUrl("660*390", placeArgs)).placeholder(R.color.random_1).into(viewBg);
    }

    private UserProfile createFooterUser() {
        // Blank profile marked lastone, used as the member grid's trailing entry.
        UserProfile profile = new UserProfile();
        profile.lastone = true;
        return profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so UPDATE_ACT events reload the screen
        // while it exists.
        EventBus.getDefault().register(this);

        tag = getIntent().getStringExtra("tag");
        actId = getIntent().getStringExtra("actId");
        founderAvatar = getIntent().getStringExtra("avatar");

        club = (ClubBean) getIntent().getSerializableExtra("club");
        userRole = getIntent().getIntExtra("userRole", 1);

        // Header views, listeners, dialogs and lists must exist before any bind, so this runs
        // before both branches below.
        readScreenSize();

        // surface_view binds the intent's model at once without a request; any other tag fetches
        // details from the API.
        if (tag != null && tag.equals("surface_view")) {
            activity = (ActivityModel) getIntent().getSerializableExtra("model");
            bindActivity(activity);
        } else {
            initImStatusListener();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_act_edit:
                handleEditClick();
                break;
            case R.id.iv_money:
                // A size below 2 means the list holds only the footer entry, so no one has signed
                // up.
                if (members.size() < 2) {
                    showToast("暂无人报名");
                    return;
                }
                openDataPage(0);
                break;
            case R.id.tv_edit:
                handleEditClick();
                break;
            case R.id.tv_ceo_verify:
                // Only role 3 gets the verify sheet; others get a toast.
                if (userRole == 3) {
                    showVerifyDialog();
                } else {
                    showToast("需车友会的会长才能审核");
                }
                break;
            case R.id.tv_refresh:
                initImStatusListener();
                break;
            case R.id.view_bg:
                openStepDetail(activity, 0);
                break;
            case R.id.ll_sign_action:
                // 0 opens the pay sheet, 1 the cancel confirmation, and any other status goes
                // straight to SignUpActivity.
                if (userStatus == 0) {
                    DialogUtils.showBottomDialog(payDialog);
                } else {
                    if (userStatus == 1) {
                        DialogUtils.showDialog(exitDialog);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(this, SignUpActivity.class);
                        bundle.putSerializable("model", activity);
                        intent.putExtra("clubId", club.clubid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ActivityEvent event) {
        // Only UPDATE_ACT triggers a clear and refetch; other event types are ignored here.
        if (event.type == ActivityEvent.ActionType.UPDATE_ACT) {
            clearSemiTransparentStatusBar();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid position is the footer entry, so taps on it are ignored; any real member
        // opens the data page with showMoney 1.
        if (position != members.size() - 1) {
            openDataPage(1);
        }
    }
}
