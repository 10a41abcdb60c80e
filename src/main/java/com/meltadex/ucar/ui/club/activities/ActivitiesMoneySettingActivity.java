/*
 * Edits an activity's fees and headcount and returns the changed model to the screen that opened
 * it. initData sets the title and listeners first, then fills the form from the "model" extra. In
 * edit mode, editType 0 locks the fee fields and the toggle. Confirm validates the input, writes
 * it into the model and returns the model with result code 257.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.ui.BaseActivity;

public class ActivitiesMoneySettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.switch_btn)
    ToggleButton mTgbBtn;
    @BindView(R.id.et_adult)
    EditText mEtAdult;
    @BindView(R.id.et_child)
    EditText mEtChild;
    @BindView(R.id.et_person_num)
    EditText mEtPersonNum;

    /**
     * Only the value "edit" changes behavior; null or any other value leaves all fields editable.
     */
    private String fromTag;
    private ActivityModel activityModel;
    /**
     * Defaults to 1, which keeps the fields editable.
     */
    private int editType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_money_setting;
    }

    /**
     * Reads the extras and fills the form. The "model" extra must be present, since its fields are
     * read immediately. Fees are shown truncated to whole numbers, so 12.8 appears as "12", and
     * zero values leave a field empty.
     */
    private void clearSemiTransparentStatusBar() {
        activityModel = (ActivityModel) getIntent().getSerializableExtra("model");
        fromTag = getIntent().getStringExtra("fromTag");
        editType = getIntent().getIntExtra("editType", 1);
        if (activityModel.adultfee > 0) {
            mEtAdult.setText("" + (int) activityModel.adultfee);
        }
        if (activityModel.childfee > 0) {
            mEtChild.setText("" + (int) activityModel.childfee);
        }

        // The toggle is only switched on here, never off. Switching it on fires the listener,
        // which makes the child field editable.
        if (activityModel.partnerlimit > 0) {//陪同人数
            mTgbBtn.setChecked(true);
        }

        if (activityModel.userlimit > 0) {
            mEtPersonNum.setText("" + activityModel.userlimit);
        }

        // editType 0 locks the fields, editType 1 unlocks them, and any other value leaves them as
        // set before.
        if (fromTag != null) {
            if (fromTag.equals("edit")) {
                if (editType == 0) {
                    mEtAdult.setFocusable(false);
                    mEtChild.setFocusable(false);
                    mEtAdult.setFocusableInTouchMode(false);
                    mEtChild.setFocusableInTouchMode(false);
                    mTgbBtn.setClickable(false);
                } else if (editType == 1) {
                    mEtAdult.setFocusable(true);
                    mEtChild.setFocusable(true);
                    mEtAdult.setFocusableInTouchMode(true);
                    mEtChild.setFocusableInTouchMode(true);
                    mTgbBtn.setClickable(true);
                }
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are attached before the form is filled, so the setChecked call during filling
        // reaches the toggle listener. In edit mode the locks are applied after that.
        applyStatusBarColor();
        readScreenSize();//初始化点击监听
        clearSemiTransparentStatusBar();
    }

    private void readScreenSize() {
        mTvTitle.setText("报名费用设置");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTgbBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle decides whether the child fee can be edited. Turning it off keeps the
                // text in the field.
                if (isChecked) {
                    mEtChild.setFocusable(true);
                    mEtChild.setFocusableInTouchMode(true);
                } else {
                    mEtChild.setFocusable(false);
                    mEtChild.setFocusableInTouchMode(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                String adultStr = mEtAdult.getText().toString();
                String childStr = mEtChild.getText().toString();
                // The adult fee is the only required input.
                if (TextUtils.isEmpty(adultStr)) {
                    showToast("请输入活动费用");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // An empty child fee counts as 0.
                if (TextUtils.isEmpty(childStr)) {
                    childStr = "0";
                }
                // Both values are parsed before either is assigned, so input like "abc" in either
                // field leaves the model unchanged.
                try {
                    double adultFee = Double.parseDouble(adultStr);
                    double childFee = Double.parseDouble(childStr);
                    activityModel.adultfee = adultFee;
                    activityModel.childfee = childFee;
                } catch (NumberFormatException e) {
                    showToast("请输入正确的活动费用");
                    return;
                }
                String personNum = mEtPersonNum.getText().toString();
                // An empty or unparsable headcount becomes 0, which this screen treats as no
                // limit.
                if (personNum.equals("")) {
                    activityModel.userlimit = 0;//无限制
                } else {
                    try {
                        activityModel.userlimit = Integer.parseInt(personNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activityModel.userlimit = 0;
                    }
                }
                // The toggle sets the child and partner limits together: both become 99 when on
                // and 0 when off.
                if (mTgbBtn.isChecked()) {
                    activityModel.childlimit = 99;
                    activityModel.partnerlimit = 99;
                } else {
                    activityModel.childlimit = 0;
                    activityModel.partnerlimit = 0;
                }
                bundle.putSerializable("model", activityModel);
                intent.putExtras(bundle);
                // The caller must check for result code 257 to receive the updated model.
                setResult(257, intent);
                finish();
                break;
        }
    }
}
