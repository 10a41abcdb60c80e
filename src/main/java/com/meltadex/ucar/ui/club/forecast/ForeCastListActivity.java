/*
 * Screen listing insurance price forecasts for one vehicle model. initData styles the status bar,
 * then reads the vehicle name, bid, sid and year count from the launching intent, builds the
 * header and recycler view, and sends one request with those values. On success the response fills
 * the header's lowest and highest price and appends entries to forecastList. The adapter is then
 * created with the header, or told the list changed. Tapping the lowest or highest price opens the
 * detail screen with that entry's id, and the back frame finishes the activity.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ForecastDefaultResp;
import com.meltadex.ucar.http.protocal.InsForecastResp;
import com.meltadex.ucar.model.club.ForecastModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ForecastListAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同种车型的车险预测列表
 */
public class ForeCastListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private List<ForecastModel> forecastList;
    private ForecastListAdapter adapter;

    private View headerView;
    private LinearLayout minPriceLayout, maxPriceLayout;
    private TextView yearText, minPriceText, maxPriceText;

    private String vehicleName, bid, sid;
    /**
     * minId and maxId stay 0 until a response arrives, but the header holding the clickable prices
     * is only attached to the list after one has.
     */
    private int yearCount, minId, maxId;


    private void bindForecast(InsForecastResp result) {
        minId = result.minid;
        maxId = result.maxid;
        minPriceText.setText(result.min + "");
        maxPriceText.setText(result.max + "");

        // Entries are appended to the list handed to the adapter, and the adapter is built or
        // refreshed right after.
        forecastList.addAll(result.cond_price_map);

        registerCloseDialogReceiver();
    }

    private void openDetail(int id) {
        Intent intent = new Intent(this, InsForecastDetailActivity.class);
        intent.putExtra("detailid", id);
        this.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        vehicleName = getIntent().getStringExtra("vehicleName");
        bid = getIntent().getStringExtra("bid");
        sid = getIntent().getStringExtra("sid");
        // A missing yearcnt extra gives 0, so the header reads 第 0 年投保; with 3 it reads 第 3 年投保.
        yearCount = getIntent().getIntExtra("yearcnt", 0);

        mTvTitle.setText(vehicleName);
        forecastList = new ArrayList<>();

        // Passing the parent with false lets the header take layout params without being attached;
        // it is added to the adapter as a header instead.
        headerView = LayoutInflater.from(ForeCastListActivity.this).inflate(R.layout.header_forecast_list,
                (ViewGroup) mRecyclerView.getParent(), false);
        minPriceLayout = (LinearLayout) headerView.findViewById(R.id.ll_min_price);
        maxPriceLayout = (LinearLayout) headerView.findViewById(R.id.ll_max_price);
        yearText = (TextView) headerView.findViewById(R.id.tv_insurance_year);
        minPriceText = (TextView) headerView.findViewById(R.id.tv_min_price);
        maxPriceText = (TextView) headerView.findViewById(R.id.tv_max_price);
        yearText.setText("第 " + yearCount + " 年投保");
        minPriceLayout.setOnClickListener(this);
        maxPriceLayout.setOnClickListener(this);

        // Refresh and load-more are disabled; the list is filled only by the one request below.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ForeCastListActivity.this));
        readScreenSize();
    }

    private void readScreenSize() {
        ForecastDefaultResp forecastDefaultResp = new ForecastDefaultResp();
        forecastDefaultResp.vehiclename = vehicleName;
        forecastDefaultResp.yearcnt = yearCount;
        // The call sends bid and sid plus a body carrying the vehicle name and year count; the
        // header views must already exist because the success path writes into them.
        api.getSamePredictList(bid, sid, forecastDefaultResp)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<InsForecastResp>() {
                    @Override
                    public void onSuccess(InsForecastResp insForecastResp) {
                        ForeCastListActivity.this.bindForecast(insForecastResp);
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        ErrorToaster.handleErrorWithFallback(instance, err, null);
                    }
                }, this, "数据加载中..."));
    }

    private void registerCloseDialogReceiver() {
        // The first response creates the adapter with the list and header and attaches it; any
        // later call only asks the existing adapter to redraw.
        if (adapter == null) {
            adapter = new ForecastListAdapter(ForeCastListActivity.this, forecastList);
            adapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyListChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.ll_min_price:
                openDetail(minId);
                break;

            case R.id.ll_max_price:
                openDetail(maxId);
                break;

            default:
                break;
        }
    }
}
