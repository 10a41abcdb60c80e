/*
 * Shows a club activity's figures and its list of signed-up users, in one of two modes picked by
 * the intent's "tag": "detail" shows fund and headcount totals, "checkin" shows check-in progress
 * and a check-in button. initData reads all extras, then clearSemiTransparentStatusBar inflates
 * the list header, configures the list, builds the withdraw dialog and sets up the mode through
 * readScreenSize. unregisterCloseDialogReceiver then fetches the data, and its response fills the
 * header through bindData, appends to the shared users list and lets initImStatusListener attach
 * or refresh the adapter. Clicks lead to a withdrawal (withDraw), a check-in (isMainProcess) or a
 * phone call (showCallDialog, then callPhone).
 */
package com.meltadex.ucar.ui.club.activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActDataResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.WithDrawModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.UserProfileAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.WithDrawDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActivitiesDataActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.btn_tixian)
    Button mBtnTiXian;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    SuperRecyclerView mRecyclerView;

    //header
    private View headerView;
    private LinearLayout detailLayout;
    private LinearLayout checkinLayout;
    private LinearLayout moneyLayout;  //总资金布局
    private TextView actMoneyText;
    private TextView adultCountText;
    private TextView childCountText;
    private TextView carCountText;
    private TextView checkinCountText;
    private TextView arrivedCarText;
    private ImageView checkinIcon;

    /**
     * Role from the intent, default 1; the money view shows the withdraw button for roles 2 and 3,
     * but onClick lets only role 3 withdraw.
     */
    private int userRole;
    /**
     * Check-in state from the intent, default -1; 1 enables the check-in icon and 2 shows it as
     * done.
     */
    private int userStatus;
    /**
     * Withdrawal state, compared with the ActStatus fee constants to set the withdraw button's
     * text and whether it takes clicks.
     */
    private int feeStatus;
    private int actStatus;
    /**
     * Either "detail" or "checkin"; it is compared with equals, so the intent has to supply it.
     */
    private String tag;
    private String actId;  //活动id
    private String clubId;
    private UserProfileAdapter adapter;
    /**
     * Created at the end of clearSemiTransparentStatusBar and shared with the adapter, so a
     * response adds to this same list and the adapter is only refreshed.
     */
    private List<UserProfile> users;
    private ChooseDialog callDialog;
    private WithDrawDialog withDrawDialog;
    /**
     * 0, which is also the default, shows the fund view; any other value shows only the signed-up
     * list.
     */
    private int showMoney;

    /**
     * Writes only the fields of the current mode; check-in values appear as done/total, e.g.
     * checkincnt 3 and adultcnt 10 give "3/10".
     */
    private void bindData(ActDataResp dataResp) {
        if (tag.equals("detail")) {
            actMoneyText.setText(dataResp.money + "");
            adultCountText.setText(dataResp.adultcnt + "");
            childCountText.setText(dataResp.childcnt + "");
            carCountText.setText(dataResp.carcnt + "");
        } else if (tag.equals("checkin")) {
            checkinCountText.setText(dataResp.checkincnt + "/" + dataResp.adultcnt);
            arrivedCarText.setText(dataResp.checkincarcnt + "/" + dataResp.carcnt);
        }
    }

    /**
     * The dialog is kept in a field so its own listener can dismiss it; confirming dismisses it
     * first and then starts the call.
     */
    private void showCallDialog(final String phone) {
        callDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        callDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        callDialog.dismiss();
                        // 拨打电话
                        callPhone(phone);
                        break;
                }
            }
        }, "拨打电话吗?", phone);
        DialogUtils.showDialog(callDialog);
    }

    /**
     * The call is placed only after CALL_PHONE is granted; if it is denied, a toast points the
     * user to the settings page.
     */
    private void callPhone(final String phone) {
        RxPermissions rxPermissions = RxPermissions.getInstance(ActivitiesDataActivity.this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // ACTION_CALL dials at once; a SecurityException is caught and printed
                            // so the screen stays open.
                            try {
                                Intent intent = new Intent(Intent.ACTION_CALL,
                                        Uri.parse("tel:" + phone));
                                startActivity(intent);
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        } else {
                            showToast("请去设置页面修改权限");
                        }
                    }
                });
    }

    /**
     * The request carries type 10, the entered password and the activity id as bisid.
     */
    private void withDraw(String pwd) {
        final WithDrawModel model = new WithDrawModel();
        model.type = 10;
        model.pwd = pwd;
        model.bisid = actId;
        api.actWithDraw(session.getUserId(), model)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // On success the button shows the pending text and stops taking clicks,
                        // the same state readScreenSize sets for a pending fee status.
                        mBtnTiXian.setText("提现申请中...");
                        mBtnTiXian.setClickable(false);
                    }
                }));
    }


    /**
     * Header views are looked up before readScreenSize changes their visibility, and the withdraw
     * dialog is built before any click can show it.
     */
    private void clearSemiTransparentStatusBar() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_activity_data, null);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.ll_detail_layout);
        checkinLayout = (LinearLayout) headerView.findViewById(R.id.ll_checkin_layout);
        moneyLayout = (LinearLayout) headerView.findViewById(R.id.ll_money);
        actMoneyText = (TextView) headerView.findViewById(R.id.tv_act_money);
        adultCountText = (TextView) headerView.findViewById(R.id.tv_adult_count);
        childCountText = (TextView) headerView.findViewById(R.id.tv_child_count);
        carCountText = (TextView) headerView.findViewById(R.id.tv_car_count);
        checkinCountText = (TextView) headerView.findViewById(R.id.tv_checkin_count);
        arrivedCarText = (TextView) headerView.findViewById(R.id.tv_arrived_car);
        checkinIcon = (ImageView) headerView.findViewById(R.id.iv_checkin);

        // Refresh and load-more are both off, so the list holds only what the single fetch from
        // initData returns.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mBtnTiXian.setOnClickListener(this);
        checkinIcon.setOnClickListener(this);

        registerCloseDialogReceiver();

        readScreenSize();

        // users must exist before the fetch callback appends to it, and that fetch starts only
        // after this method returns.
        users = new ArrayList<>();
    }

    /**
     * Sets up the views for the mode in tag, then sets the withdraw button from feeStatus in both
     * modes, even when the button is hidden.
     */
    private void readScreenSize() {
        if (tag.equals("detail")) {
            checkinLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.VISIBLE);
            // Example: tag "detail", showMoney 0 and userRole 2 show the money layout and the
            // button, but a click on it only shows the role toast.
            if (showMoney == 0) {
                mTvTitle.setText("活动总资金");
                moneyLayout.setVisibility(View.VISIBLE);
                if (userRole == 3 || userRole == 2) {
                    mBtnTiXian.setVisibility(View.VISIBLE);
                } else {
                    mBtnTiXian.setVisibility(View.GONE);
                }
            } else {
                moneyLayout.setVisibility(View.GONE);
                mTvTitle.setText("已报名车友");
                mBtnTiXian.setVisibility(View.GONE);
            }

        } else if (tag.equals("checkin")) {
            checkinLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            mBtnTiXian.setVisibility(View.GONE);
            mTvTitle.setText("活动签到");
            // 1 lets the user check in now, 2 means already checked in, and any other value shows
            // the plain icon with clicks disabled.
            if (userStatus == 1) {
                checkinIcon.setClickable(true);
                checkinIcon.setImageResource(R.mipmap.act_btn_checkin_none);
            } else if (userStatus == 2) {
                checkinIcon.setClickable(false);
                checkinIcon.setImageResource(R.mipmap.act_btn_checkin_done);

            } else {
                checkinIcon.setClickable(false);
                checkinIcon.setImageResource(R.mipmap.act_btn_checkin_none);
            }
        }
        // The pending and finished states lock the button; the rejected state keeps it clickable
        // so a new request can be sent.
        if (feeStatus == ActStatus.eClubActFeeStatPending) {
            mBtnTiXian.setText("提现申请中...");
            mBtnTiXian.setClickable(false);
        } else if (feeStatus == ActStatus.eClubActFeeStatRejected) {
            mBtnTiXian.setText("提现申请未通过");
            mBtnTiXian.setClickable(true);
        } else if (feeStatus == ActStatus.eClubActFeeStatFinished) {
            mBtnTiXian.setText("已提现");
            mBtnTiXian.setClickable(false);
        } else {
            mBtnTiXian.setText("提现");
            mBtnTiXian.setClickable(true);
        }
    }

    /**
     * Builds the withdraw dialog once; cancel only dismisses it, while confirm dismisses it and
     * passes the entered password to withDraw.
     */
    private void registerCloseDialogReceiver() {
        withDrawDialog = new WithDrawDialog(this, R.style.MyDialogStyle, new WithDrawDialog.OnWithDrawListener() {
            @Override
            public void onWithDraw(View v, String pwd) {
                switch (v.getId()) {
                    case R.id.rl_cancel:
                        withDrawDialog.dismiss();
                        break;
                    case R.id.rl_withdraw:
                        withDrawDialog.dismiss();
                        withDraw(pwd);

                        break;
                }
            }
        });
    }

    /**
     * Fetches totals and users for actId and clubId; onSuccess casts the response and hands it to
     * onDataResult.
     */
    private void unregisterCloseDialogReceiver() {
        api.getActData(actId, clubId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onDataResult(ActDataResp result) {
                        // A response with no users counts as empty: the detail header fields are
                        // set to zero and no users are added.
                        if (result != null && result.userlist != null && result.userlist.size() > 0) {
                            bindData(result);
                            users.addAll(result.getUserCarInfor());
                        } else {
                            actMoneyText.setText("0.00");
                            adultCountText.setText("0");
                            childCountText.setText("0");
                            carCountText.setText("0");
                        }

                        // Runs on both branches, so the adapter, and the header with it, is
                        // attached even when there are no users.
                        initImStatusListener();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onDataResult((ActDataResp) obj);
                    }
                }));
    }

    /**
     * The first call creates the adapter with the header and the shared users list; later calls
     * only refresh it, because the list object stays the same.
     */
    private void initImStatusListener() {
        if (adapter == null) {
            adapter = new UserProfileAdapter(this, users, new UserProfileAdapter.OnPhoneClickListener() {
                @Override
                public void onPhoneClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.iv_phone:
                            showCallDialog(users.get(position).phone);
                            break;
                    }
                }
            });
            adapter.addHeaderView(headerView);
            adapter.setItemAnimation(com.superrecycleview.superlibrary.adapter.AnimationType.SCALE);
            adapter.setShowItemAnimationEveryTime(false);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends a check-in with the session's latitude and longitude; on success the icon switches to
     * the success image and is locked.
     */
    private void isMainProcess() {
        api.actCheckIn(session.getUserId(), actId, clubId, session.getLocation().lat, session.getLocation().lon)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        checkinIcon.setImageResource(R.mipmap.checkinsuccess);
                        checkinIcon.setClickable(false);

                        // Posting CHECKIN_ACT on the default EventBus lets other subscribers learn
                        // of the check-in.
                        ActivityEvent event = new ActivityEvent();
                        event.type = ActivityEvent.ActionType.CHECKIN_ACT;
                        EventBus.getDefault().post(event);
                    }
                }));
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        // Defaults when an extra is missing: role 1, user status -1, fee status 0, activity status
        // 0, showMoney 0.
        userRole = getIntent().getIntExtra("userRole", 1);
        userStatus = getIntent().getIntExtra("userStatus", -1);

        actId = getIntent().getStringExtra("actId");
        clubId = getIntent().getStringExtra("clubId");
        tag = getIntent().getStringExtra("tag");
        feeStatus = getIntent().getIntExtra("feeStatus", 0);

        actStatus = getIntent().getIntExtra("actStatus", 0);
        showMoney = getIntent().getIntExtra("showMoney", 0);
        // This order is needed because the header, the users list and the dialog must exist before
        // the fetch's callback uses them.
        clearSemiTransparentStatusBar();
        unregisterCloseDialogReceiver();
    }

    @OnClick(R.id.fl_back)
    public void back() {
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activities_data;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tixian:
                // Withdrawal rule: role 3 only; the activity status must be the deadline state or
                // at least finished; and the fee status must be normal or rejected, otherwise the
                // click does nothing.
                if (userRole != 3) {
                    showToast("目前只支持会长提现");
                } else if (actStatus == ActStatus.eClubActStatDeadline || actStatus >= ActStatus.eClubActStatFinished) {
                    if (feeStatus == ActStatus.eClubActFeeStatNormal || feeStatus == ActStatus.eClubActFeeStatRejected) {
                        DialogUtils.showDialog(withDrawDialog);
                    }

                } else {
                    showToast("报名截止以后才能提现");
                }

                break;
            case R.id.iv_checkin:
                isMainProcess();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are skipped, and position 2 maps to users index 0.
        if (position > 1) {

            Intent intent = new Intent(ActivitiesDataActivity.this, NewUserCenterActivity.class);
            intent.putExtra("userId", users.get(position - 2).userid);
            startActivity(intent);
        }
    }

}
