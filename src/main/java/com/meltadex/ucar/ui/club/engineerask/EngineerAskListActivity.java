/*
 * Shows one month of ask items in a paged, pull-to-refresh list and opens a detail screen when an
 * item is tapped. initData sets up the views and presenter, computes the current month's range,
 * requests page 0 and then builds the month picker. Refresh, load-more and month selection all
 * call loadEngineerAsks with the shared startTime, endTime and pageIndex fields. The presenter
 * answers through showEngineerAsks, which merges the page into askList and creates or refreshes
 * the adapter.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ask.contract.EngineerAskPresenter;
import com.meltadex.ucar.ask.contract.EngineerAskView;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemReportAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EngineerAskListActivity extends BaseActivity implements View.OnClickListener, EngineerAskView, SuperRecyclerView.LoadingListener {

    private ProblemReportAdapter adapter;
    /**
     * The adapter is built over this list, and it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<ProblemMainModel> askList = new ArrayList<>();
    /**
     * Zero-based number of the last requested page; refresh and month selection reset it to 0.
     */
    private int pageIndex;
    /**
     * Millisecond bounds of the selected month, set by updateDateRange and sent with every load.
     */
    private long startTime, endTime;

    private TimeDialog timeDialog;

    private EngineerAskPresenter presenter;

    /**
     * 根据选择的月份 确定相应的起始时间和结束时间
     *
     * @param timeMillis 选择的时间
     */
    private void updateDateRange(long timeMillis) {
        // Cutting the time down to year and month and then appending day 1 gives the month's first
        // day, whatever day timeMillis fell on.
        String time = DateUtils.formatTime(timeMillis, "yyyy-MM");
        try {
            startTime = DateUtils.parseTimeMillis(time + "-01", "yyyy-MM-dd");
            // The range ends on the last day of the month. For "2024-05" the range is
            // 2024-05-01 to 2024-05-31, and for "2024-02" it ends at 2024-02-29.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startTime);
            int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            endTime = DateUtils.parseTimeMillis(time + "-" + lastDay, "yyyy-MM-dd");
        } catch (Exception e) {
            // On a parse failure the exception is only printed, and whichever bound was not yet
            // reassigned keeps its earlier value.
            e.printStackTrace();
        }
    }

    private void openReportDetail(ProblemMainModel detailModel) {
        Intent intent = new Intent(this, AskReportDetailActivity.class);
        intent.putExtra("clubid", detailModel.clubid);
        intent.putExtra("fromuserid", detailModel.userid);
        intent.putExtra("askid", detailModel.askid);
        // The detail screen is opened read-only, with the fixed tag "Arrived".
        intent.putExtra("canedit", false);
        intent.putExtra("fromTag", "Arrived");
        startActivity(intent);
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("我的问答");
        mFlBack.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);

        // The presenter must exist and the range must be set before the first load, which is why
        // these steps come before loadEngineerAsks.
        presenter = new EngineerAskPresenter(this, this);
        //默认显示本月数据
        updateDateRange(System.currentTimeMillis());
        mTvYear.setText("" + DateUtils.getCurrentYear());
        mTvTime.setText(DateUtils.getCurrentMonth() + "月");
        presenter.loadEngineerAsks(startTime, endTime, pageIndex);
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        // The picker offers year and month only, from ten years before the current year up to
        // today.
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "时间选择", DateUtils.getCurrentYear() - 10, new Date(), PickerOptions.PickerType.YEAR_MONTH, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = DateUtils.formatTime(date.getTime(), DateUtils.CN_DATE_PATTERN);
                // Takes the first four characters of the formatted date as the year label and
                // characters 5 to 7 as the month label.
                mTvYear.setText(time.substring(0, 4));
                mTvTime.setText(time.substring(5, 8));
                updateDateRange(date.getTime());
                // A new month starts again from page 0, so the response replaces the list instead
                // of being appended.
                pageIndex = 0;
                presenter.loadEngineerAsks(startTime, endTime, pageIndex);
            }
        });
    }

    private void initImStatusListener() {
        // The first successful load creates and attaches the adapter, and later loads only notify
        // it of the changed askList.
        if (adapter == null) {
            adapter = new ProblemReportAdapter(this, askList, true, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only taps on the view with id ll_item open the detail, and the position
                    // indexes straight into askList.
                    switch (view.getId()) {
                        case R.id.ll_item: {
                            openReportDetail(askList.get(position));
                            break;
                        }
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Ends both the load-more and the refresh indicators, so one method serves both triggers.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        registerCloseDialogReceiver();
    }

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_report_count)
    TextView mTvReportCount;
    @BindView(R.id.tv_arrive_count)
    TextView mTvArriveCount;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_engineer_ask_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time: {
                DialogUtils.showDialog(timeDialog);
                break;
            }
            case R.id.fl_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        presenter.loadEngineerAsks(startTime, endTime, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one, for example page 2 after page 1.
        pageIndex++;
        presenter.loadEngineerAsks(startTime, endTime, pageIndex);
    }
    @Override
    public void showEngineerAsks(MyAskResp resp) {
        // A null response (failure) leaves the list unchanged, steps the page index back and ends
        // loading.
        if (resp != null) {
            // A page with fewer than 10 items is treated as the last, so load-more is switched off
            // until a full page arrives again.
            if (resp.asklist.size() < 10) {
                mRecyclerView.setLoadMoreEnabled(false);
            } else {
                mRecyclerView.setLoadMoreEnabled(true);
            }
            // Page 0 comes from a refresh or a new month, so the old items are dropped first.
            if (pageIndex == 0) {
                askList.clear();
            }
            askList.addAll(resp.asklist);
            initImStatusListener();
        } else {
            if (pageIndex > 0) {
                // Steps back so the next load-more asks for the same page again: if page 2 fails,
                // the index returns to 1 and the retry requests 2.
                pageIndex--;
            }
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }
}
