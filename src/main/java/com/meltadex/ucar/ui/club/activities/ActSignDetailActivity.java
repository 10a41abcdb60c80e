/*
 * Shows one user's sign-up for a club activity: which form rows the activity asked for, and what
 * the user entered. initData reads the activity id from the intent and calls
 * clearSemiTransparentStatusBar. That method sets the title and back button, then calls
 * readScreenSize, which fetches the activity detail for the session user. The callback stores the
 * activity, fills the screen through showDetail, and then sets the assembly location from the step
 * whose id matches the user's mark id. onClick handles only the back button, which finishes the
 * screen.
 */
package com.meltadex.ucar.ui.club.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.ActivityStepReqInfo;
import com.meltadex.ucar.model.club.UserActModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.google.gson.Gson;

public class ActSignDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_sel_shop)
    LinearLayout mLlSelShop;
    @BindView(R.id.ll_plate)
    LinearLayout mLlPlate;
    @BindView(R.id.ll_real_name)
    LinearLayout mLlRealName;
    @BindView(R.id.ll_phone_layout)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_id_code)
    LinearLayout mLlIdCode;
    @BindView(R.id.ll_car_info)
    LinearLayout mLlCarInfo;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;

    //活动参与费
    @BindView(R.id.tv_act_fee)
    TextView mTvActFee;
    // 活动集结地点
    @BindView(R.id.tv_act_location)
    TextView mTvActLocation;
    //车牌号码
    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;
    //真实姓名
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    //手机电话
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    //证件号码
    @BindView(R.id.tv_id_code)
    TextView mTvIdCode;
    //爱车品牌+配置
    @BindView(R.id.tv_act_brand)
    TextView mTvActBrand;
    //到场时间
    @BindView(R.id.tv_time)
    TextView mTvTime;
    // 详细地址
    @BindView(R.id.tv_act_address)
    TextView mTvAddress;

    /**
     * Id of the activity to show, read from the intent extra "actId" and passed unchanged to the
     * detail request.
     */
    private String actId;
    /**
     * Set only from a response that carries an activity; showDetail draws nothing until it is set.
     */
    private ActivityModel activity;
    private UserActModel userAct;

    /**
     * userAct is stored before the activity check, so it is kept even when nothing is drawn.
     */
    private void showDetail(final ActivityDetailResp detail) {
        userAct = detail.useract;

        if (activity == null) {
            return;
        }

        // A fee of 0 shows the free label; otherwise the number follows a yuan sign, e.g. 50 gives
        // "￥50".
        mTvActFee.setText(activity.adultfee == 0 ? "免费" : ("￥" + activity.adultfee));

        // reqinfo is a JSON string held on the activity; when it is empty nothing is parsed and
        // every form row keeps its layout visibility.
        ActivityStepReqInfo reqinfos = null;
        if (!TextUtils.isEmpty(activity.reqinfo)) {
            Gson gson = new Gson();
            reqinfos = gson.fromJson(activity.reqinfo, ActivityStepReqInfo.class);
        }

        // Each flag equal to 0 hides its row and any other value leaves the row as it is, so this
        // code only ever hides rows and never shows them.
        if (reqinfos != null) {
            if (reqinfos.selshop == 0) {
                mLlSelShop.setVisibility(View.GONE);
            }
            if (reqinfos.plate == 0) {
                mLlPlate.setVisibility(View.GONE);
            }
            if (reqinfos.realname == 0) {
                mLlRealName.setVisibility(View.GONE);
            }
            if (reqinfos.phone == 0) {
                mLlPhone.setVisibility(View.GONE);
            }
            if (reqinfos.carinfo == 0) {
                mLlCarInfo.setVisibility(View.GONE);
            }
            if (reqinfos.addr == 0) {
                mLlAddress.setVisibility(View.GONE);
            }
            if (reqinfos.idno == 0) {
                mLlIdCode.setVisibility(View.GONE);
            }
            if (reqinfos.apttime == 0) {
                mLlDate.setVisibility(View.GONE);
            }
        }

        // Without the user's sign-up, only the fee and row visibility are set, and the user fields
        // keep their layout text.
        if (userAct == null) {
            return;
        }

        // Null values are written as empty text rather than passed to the view.
        mTvCarNum.setText(userAct.plate == null ? "" : userAct.plate);
        mTvRealName.setText(userAct.realname == null ? "" : userAct.realname);
        mTvPhone.setText(userAct.phone == null ? "" : userAct.phone);
        mTvIdCode.setText(userAct.idno == null ? "" : userAct.idno);
        // Car series and car name are joined with no separator between them.
        mTvActBrand.setText(String.format("%s%s", userAct.carseries, userAct.carname));
        mTvAddress.setText(userAct.address == null ? "" : userAct.address);


        // The shown time is the sign-up record's creation time, formatted with the shared
        // date-time pattern.
        String time = DateUtils.formatTime(userAct.createtime, DateUtils.DATETIME_PATTERN);
        mTvTime.setText(time);
    }


    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("报名详情");
        mFlBack.setOnClickListener(this);
        // The title and back listener are set before the request starts, so the header works while
        // the detail is loading.
        readScreenSize();
    }

    private void readScreenSize() {
        api.getActDetails(session.getUserId(), actId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    // Not an override; it is reached only through onSuccess, which casts the
                    // extracted result to the detail response.
                    public void onDetailResult(ActivityDetailResp result) {
                        if (result.activity != null) {
                            activity = result.activity;
                            showDetail(result);
                        }

                        // The search stops at the first step whose id equals the user's mark id;
                        // if no step matches, the location text is left unchanged.
                        if (result.useract != null && activity != null) {
                            if (activity.marks != null && activity.marks.size() > 0) {
                                for (ActivityStep item : activity.marks) {
                                    if (result.useract.markid.equals(item.id)) {
                                        mTvActLocation.setText(item.title);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors go to the shared error toaster with no fallback message.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onDetailResult((ActivityDetailResp) obj);
                    }
                }));
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        // Must be read before clearSemiTransparentStatusBar, because that call starts the request
        // that uses actId.
        actId = getIntent().getStringExtra("actId");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_sign;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // Back only closes the screen and returns no result.
                finish();
                break;
        }
    }
}
