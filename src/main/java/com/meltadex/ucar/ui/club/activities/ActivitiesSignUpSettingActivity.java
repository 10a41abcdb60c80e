/*
 * Edits the registration deadline of an activity passed in as a serialized ActivityModel and hands
 * the edited model back as the result. initData sets up the title bar and click listeners, builds
 * the deadline picker, and then loads the model, filling the deadline text and parsing reqinfo
 * JSON into an ActivityStepReqInfo. A picked time is checked and written both to the TextView and
 * to activity.deadline. Confirming writes three required-field flags into reqinfo and returns the
 * model under the same key.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStepReqInfo;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;

public class ActivitiesSignUpSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.fl_right) FrameLayout mFlRight;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.ll_deal_line_time) LinearLayout mLlDeal;
    @BindView(R.id.tv_deal_time) TextView mTvDeal;

    /**
     * Built once in initData and reshown on each tap of the deadline row.
     */
    private TimeDialog deadlineDialog;
    private ActivityModel activity;
    private ActivityStepReqInfo stepReqInfo;
    /**
     * Holds the value from DateUtils.getCurrentYear(), which is passed to the picker.
     */
    private int currentTime;

    private void loadModel() {
        // The caller must supply the model extra, because it is dereferenced right away.
        activity = (ActivityModel) getIntent().getSerializableExtra("model");
        if (activity.deadline > 0l)
            mTvDeal.setText(DateUtils.formatTime(activity.deadline, DateUtils.DATE_MINUTE_PATTERN));
        // An absent or empty reqinfo leaves stepReqInfo null; the confirm handler creates a fresh
        // one in that case.
        if (activity.reqinfo != null && activity.reqinfo.length() > 0)
            stepReqInfo = new Gson().fromJson(activity.reqinfo, ActivityStepReqInfo.class);
    }

    private void createDeadlineDialog() {
        deadlineDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "报名截止时间", currentTime, new Date(),
                PickerOptions.PickerType.ALL, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formatting with DATE_MINUTE_PATTERN and parsing that text back keeps the stored
                // millis equal to what the TextView shows.
                String date1 = DateUtils.formatDate(date, DateUtils.DATE_MINUTE_PATTERN);
                String newDate = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY_H_M);
                // With a start time set, the deadline must be strictly earlier than it and the
                // current-time check is skipped. With no start time, it is checked only against
                // now.
                if (activity.starttime > 0l){
                    try {
                        long d = DateUtils.parseTimeMillis(date1, DateUtils.DATE_MINUTE_PATTERN);
                        if (d < activity.starttime){
                            mTvDeal.setText(date1);
                            activity.deadline = d;
                        }else
                            showToast("报名截止时间不能晚于活动开始时间");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else if (!DateUtils.isNotBefore(newDate, date1, DateUtils.DATE_MINUTE_PATTERN)) {
                    try {
                        activity.deadline = DateUtils.parseTimeMillis(date1, DateUtils.DATE_MINUTE_PATTERN);
                        mTvDeal.setText(date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else
                    showToast("报名截止时间不能早低于当前时间");
            }
        });
    }

    private void setupTitleBar() {
        mTvTitle.setText("报名设置");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mLlDeal.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        currentTime = DateUtils.getCurrentYear();
        setupTitleBar();
        // The dialog is built before the model loads, which works because the listener reads
        // activity only when a time is picked.
        createDeadlineDialog();
        loadModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_sign_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_deal_line_time:
                DialogUtils.showDialog(deadlineDialog);
                break;
            case R.id.fl_right:
                // The deadline text, filled either from the model or by the picker, is the only
                // thing checked before returning.
                String dealTime = mTvDeal.getText().toString();
                if (stepReqInfo == null)
                    stepReqInfo = new ActivityStepReqInfo();
                if (TextUtils.isEmpty(dealTime))
                    showToast("请选择报名截止时间");
                else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Every confirm sets realname, phone and plate to 1 regardless of what reqinfo
                    // held, then serializes the whole object back into activity.reqinfo.
                    stepReqInfo.realname = 1;
                    stepReqInfo.phone = 1;
                    stepReqInfo.plate = 1;
                    String json = new Gson().toJson(stepReqInfo);
                    activity.reqinfo = json;
                    bundle.putSerializable("model", activity);
                    intent.putExtras(bundle);
                    setResult(272, intent);
                    finish();
                }
                break;
        }
    }
}
