/*
 * Shows the details of one insurance forecast, fetched by its id. initData sets the status bar
 * colour and then calls clearSemiTransparentStatusBar, which wires the back button, sets the
 * title, reads the detailid extra and starts readScreenSize. That request goes through the
 * inherited api, and on success showDetail copies the response fields into the bound text views.
 * The view fields are package-private so the matching binder can assign them.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ForecastDetailResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.widget.CustomFontTextView;

/**
 * Description：车险试算详情界面
 */
public class InsForecastDetailActivity extends BaseActivity implements View.OnClickListener {

    //顶部布局
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_ins_company)
    TextView mTvInsCompany;
    @BindView(R.id.tv_ins_city)
    TextView mTvInsCity;
    @BindView(R.id.tv_car_series)
    TextView mTvInsCar;
    @BindView(R.id.tv_year_cnt)
    TextView mTvInsYear;
    @BindView(R.id.tv_cond)
    TextView mTvInsCond;
    @BindView(R.id.tv_traffic)
    TextView mTvInsTraffic;
    @BindView(R.id.tv_ins_kinds)
    TextView mTvInsKinds;
    @BindView(R.id.tv_reduce_money)
    CustomFontTextView mTvReduceMoney;
    @BindView(R.id.tv_real_money)
    TextView mTvRealMoney;


    /**
     * Read from the detailid extra; stays 0 when the extra is absent, and that 0 is still sent as
     * the request id.
     */
    private int detailId;

    /**
     * Needs every bound field to be set; it is called only from the request's success callback.
     */
    private void showDetail(ForecastDetailResp data) {
        mTvPlate.setText(data.plate);
        mTvInsCompany.setText(data.dealer);
        mTvInsCity.setText(data.city);
        mTvInsCar.setText(data.vehiclename);
        mTvInsYear.setText(data.yearcnt);
        mTvInsCond.setText(data.condname);
        mTvInsTraffic.setText(data.trafficname);
        mTvInsKinds.setText(data.detail);
        // Both amounts are rounded up to whole units before display: a price of 99.01 becomes ceil
        // 100.0, then the int 100, then "100". The +"" turns the int into a String so that the
        // CharSequence overload of setText is used, not the one that takes a resource id.
        mTvReduceMoney.setText(((int)Math.ceil(data.price))+"");
        mTvRealMoney.setText(((int)Math.ceil(data.orgprice))+"");
    }

    /**
     * 初始化标题栏并加载详情
     */
    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        mTvTitle.setText("保险详情");

        // Must be read before readScreenSize runs, because that method sends this value.
        detailId = getIntent().getIntExtra("detailid", 0);


        readScreenSize();
    }

    private void readScreenSize() {
        // The response passes through ApiClient.ResultExtractor and
        // ApiClient.SchedulerTransformer. The ProgressSubscriber, which also gets this activity
        // and a loading message, then hands the result to the callback.
        api.getForecastDetail(detailId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<ForecastDetailResp>(new ResultCallback<ForecastDetailResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Errors go to ErrorToaster with a null fallback, and showDetail is not
                        // called, so the views keep their layout contents.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(ForecastDetailResp data) {
                        showDetail(data);
                    }
                }, this, "数据加载中..."));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Status bar colour first, then the title setup and the request.
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_forecast_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                // Only the back container gets a listener in this activity, so this is the only id
                // handled.
                finish();
                break;

        }
    }
}
