/*
 * Edits the start and end time of an activity received as a serialized ActivityModel and returns
 * the edited model as the result. initData fills both time fields from the model, then attaches
 * click listeners. Tapping a row records which field is being edited and opens a time picker. The
 * picker's choice is checked against the other field, or against now when the other field is
 * empty. Confirming parses both texts into starttime and endtime and finishes with the model under
 * the model extra.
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
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;

import java.text.ParseException;
import java.util.Date;

public class ActivitiesTimeSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.fl_right) FrameLayout mFlRight;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.ll_begin_time) LinearLayout mLlBegin;
    @BindView(R.id.ll_end_time) LinearLayout mLlEnd;
    @BindView(R.id.tv_begin_time) TextView mTvBegin;
    @BindView(R.id.tv_end_time) TextView mTvEnd;

    private TimeDialog timeDialog;
    private int currentTime;
    /**
     * Set by the row tapped just before showTimePicker; the picker's listener reads it only when a
     * time is chosen, so it decides which TextView is updated.
     */
    private boolean settingBegin = true;
    private ActivityModel activity;

    private void showTimePicker(String title){
        // A new dialog is built on every tap, with the given title and the current year.
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, title,
                currentTime, new Date(), PickerOptions.PickerType.ALL, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String date1 = DateUtils.formatDate(date, DateUtils.DATE_MINUTE_PATTERN);
                String newDate = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY_H_M);
                String begin = mTvBegin.getText().toString();
                String end = mTvEnd.getText().toString();
                // DateUtils.isNotBefore is given formatted strings plus the pattern, and a choice
                // is accepted only when it returns false. A rejected choice shows a toast and
                // leaves both fields unchanged.
                if (settingBegin){
                    // With no end set, a new start is checked only against now; otherwise it is
                    // checked only against the end.
                    if (end.length() == 0){
                        if (!DateUtils.isNotBefore(newDate, date1, DateUtils.DATE_MINUTE_PATTERN))
                            mTvBegin.setText(date1);
                        else
                            showToast("开始时间不能低于当前时间");
                    }else {
                        if (!DateUtils.isNotBefore(date1, end, DateUtils.DATE_MINUTE_PATTERN))
                            mTvBegin.setText(date1);
                        else
                            showToast("开始时间不能晚于结束时间");
                    }
                }else {
                    // Mirrors the start case: without a start the end is checked against now, and
                    // with one it is checked against the start.
                    if (begin.length() == 0){
                        if (!DateUtils.isNotBefore(newDate, date1, DateUtils.DATE_MINUTE_PATTERN))
                            mTvEnd.setText(date1);
                        else
                            showToast("结束时间不能低于当前时间");
                    }else {
                        if (!DateUtils.isNotBefore(begin, date1, DateUtils.DATE_MINUTE_PATTERN))
                            mTvEnd.setText(date1);
                        else
                            showToast("结束时间不能早于开始时间");
                    }
                }
            }
        });
        DialogUtils.showDialog(timeDialog);
    }

    private void initTitleAndTimes() {
        mTvTitle.setText("时间设置");
        mTvRight.setText("确定");
        activity = (ActivityModel) getIntent().getSerializableExtra("model");
        // A zero or negative time leaves its field empty, which the confirm handler treats as not
        // yet chosen.
        if (activity.starttime > 0l)
            mTvBegin.setText(DateUtils.formatTime(activity.starttime, DateUtils.DATE_MINUTE_PATTERN));
        if (activity.endtime > 0l)
            mTvEnd.setText(DateUtils.formatTime(activity.endtime, DateUtils.DATE_MINUTE_PATTERN));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initTitleAndTimes();
        mTvRight.setVisibility(View.VISIBLE);
        // Holds the year from DateUtils.getCurrentYear(), which is given to each picker.
        currentTime = DateUtils.getCurrentYear();
        mLlBegin.setOnClickListener(this);
        mLlEnd.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_time_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_begin_time:
                settingBegin = true;
                showTimePicker("选择开始时间");
                break;
            case R.id.ll_end_time:
                settingBegin = false;
                showTimePicker("选择结束时间");
                break;
            case R.id.fl_right:
                String begin = mTvBegin.getText().toString();
                String end = mTvEnd.getText().toString();
                // Empty fields are checked begin first, so only one missing value is reported per
                // tap.
                if (TextUtils.isEmpty(begin))
                    showToast("请选择活动开始时间");
                else if (TextUtils.isEmpty(end))
                    showToast("请选择活动结束时间");
                else{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    try {
                        // Both texts were produced with DATE_MINUTE_PATTERN, so parsing with it
                        // round-trips. A failure shows a toast, and break leaves the screen open
                        // without a result.
                        activity.starttime = DateUtils.parseTimeMillis(begin, DateUtils.DATE_MINUTE_PATTERN);
                        activity.endtime = DateUtils.parseTimeMillis(end, DateUtils.DATE_MINUTE_PATTERN);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        showToast("时间格式不正确");
                        break;
                    }
                    bundle.putSerializable("model", activity);
                    intent.putExtras(bundle);
                    setResult(256, intent);
                    finish();
                }
                break;
        }
    }
}
