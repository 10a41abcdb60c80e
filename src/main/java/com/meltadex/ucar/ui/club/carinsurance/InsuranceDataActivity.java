/*
 * Insurance cost comparison screen: the user picks a car and a first-purchase or renewal type and
 * toggles insurance items in a horizontal list, and a line chart plots the costs of matching user
 * profiles. A tag placed over the chosen point opens the detail screen for that entry. initData
 * runs the setup helpers in a fixed order: view and list setup, then the type options, then the
 * intent extras (which index the type options), then the item catalogue request. When the
 * catalogue arrives it fills insuranceList, and each selection change recomputes selectedItemIds
 * and reloads profileList, which resizes and redraws the chart through highlightMinPoint and
 * drawChart. These lists are shared by all of those steps, and the loading flag keeps to one
 * profile request at a time.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarInsuranceResp;
import com.meltadex.ucar.http.protocal.ClubCarResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.InsuranceDataAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.marker.InsuranceMarkerView;
import com.meltadex.ucar.widget.marker.LabelAxisFormatter;
import com.meltadex.ucar.widget.popup.CarPopupWindow;
import com.meltadex.ucar.widget.popup.InsurancePopupWindow;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InsuranceDataActivity extends BaseActivity implements View.OnClickListener, OnChartValueSelectedListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_insurance_type)
    TextView mTvInsuType;
    @BindView(R.id.ll_insurance_type)
    LinearLayout mLlInsuType;
    @BindView(R.id.recycle_view)
    RecyclerView mRvProject;
    @BindView(R.id.tv_project_count)
    TextView mTvProjectCount;
    @BindView(R.id.rl_line_chart)
    FrameLayout mRlChart;
    @BindView(R.id.line_chart)
    LineChart mLineChart;
    @BindView(R.id.line1)
    View mLine1;
    @BindView(R.id.line2)
    View mLine2;
    @BindView(R.id.line3)
    View mLine3;
    @BindView(R.id.ll_view)
    RelativeLayout mLlView;

    /**
     * Club whose catalogue and profiles are requested; read once from the intent.
     */
    private String clubId;
    private List<CarInfor> carList;
    /**
     * The two insurance type options built from insuTypeNames; a position in this list is used
     * directly as insYearNum.
     */
    private List<CarInfor> insuTypeList;
    private List<CarInsurance> insuranceList;
    private CarPopupWindow carPopup;
    private CarPopupWindow insuTypePopup;
    private InsuranceDataAdapter insuranceAdapter;
    private InsurancePopupWindow thirdPopup;
    /**
     * Item position the current third popup was built for; -1 means none yet.
     */
    private int thirdPopupPosition = -1;
    private List<CarInsuranceList> userInsuranceLists;
    /**
     * One single-entry map per checked item, sent with each profile request.
     */
    private List<HashMap<String, Integer>> selectedItemIds;
    private List<CarInsurance> profileList;
    /**
     * profileList padded with a copy of its first and last entry, so chart x values index it
     * directly.
     */
    private List<CarInsurance> chartList;
    private InsuranceMarkerView markerView;
    private CarInfor selectedCar;
    private int insYearNum;
    /**
     * Counts onValueSelected calls since the last drawChart and picks which highlight coordinates
     * place the tag.
     */
    private int highlightCount = 0;


    /**
     * Exactly two labels; the first two characters of each are shown as the short type name.
     */
    private String[] insuTypeNames = new String[]{"首保 (首次购买保险)", "续保 (第二年及以后保险)"};
    private String selectedCarId = "";
    private String selectedCarName = "";
    /**
     * True while a profile request is in flight; loadUserInsuranceData drops calls while it is
     * set.
     */
    private boolean loading = false;
    private TextView tagView;
    private RelativeLayout.LayoutParams tagLayoutParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_data;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Must run first: it creates the lists that every later step adds to.
        readScreenSize();
        // Fills insuTypeList before the next call reads its entry 0 or 1.
        isMainProcess();
        registerCloseDialogReceiver();
        // Starts the catalogue request; the rest of the setup happens in its success callback.
        unregisterCloseDialogReceiver();
    }

    private void setupChart() {
        // 隐藏图表边框
        mLineChart.setDrawBorders(false);
        // 去除右下角文字描述
        mLineChart.getDescription().setEnabled(false);
        // 设置去除XY轴表格
        mLineChart.setDrawGridBackground(false);
        // Dragging and scaling are off, but highlight-per-drag stays on, so a finger moves the
        // highlighted point instead of panning.
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);

        mLineChart.setNoDataText("该组合暂无数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#AAAAAA"));

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#E2E2E2"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridColor(Color.parseColor("#E2E2E2"));
        xAxis.setGridLineWidth(0.5f);
        // Entries run from x = 0 to x = n + 1, including the two padding points, so the range 0.5
        // to n + 0.5 shows only the real points. For n = 3, x = 1, 2 and 3 are visible. The
        // maximum uses profileList's size at call time, and loadUserInsuranceData sets it again
        // after each load.
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum((float) (profileList.size() + 0.5));
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.AAAAAA));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setEnabled(false);
        // Keeps 30 percent headroom above the highest point in the value range, although the axis
        // itself is hidden.
        axisLeft.setSpaceTop(30f);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
    }

    /**
     * The popup is rebuilt whenever a different item opens it; a "取消选择" entry is appended to
     * thirdList once, and choosing it unchecks the item instead of storing an index.
     */
    private void showThirdPopup(View view, final int position, final List<CarInsurance> thirdList) {
        // The listener captures position and thirdList, so the popup is rebuilt whenever another
        // item opens it; reopening the same item reuses it.
        if (thirdPopup == null || thirdPopupPosition != position) {
            thirdPopupPosition = position;
            // The caller only gets here when thirdList is non-empty. The entry is added to the
            // item's own list, so checking the last element stops it from being appended twice.
            if (!"取消选择".equals(thirdList.get(thirdList.size() - 1).name)) {
                CarInsurance thirdInsurance = new CarInsurance();
                thirdInsurance.name = "取消选择";
                thirdList.add(thirdInsurance);
            }
            thirdPopup = new InsurancePopupWindow(this, "center", thirdList, new InsurancePopupWindow.OnInsuranceSelectedListener() {
                @Override
                public void onInsuranceSelected(int index) {
                    if (thirdList.get(index).name.equals("取消选择")) {
                        insuranceList.get(position).checked = 0;
                    } else {
                        insuranceList.get(position).index = index;
                        insuranceList.get(position).checked = 1;
                    }

                    // Recomputes the selected ids and reloads profiles for the new selection.
                    initImStatusListener();
                    insuranceAdapter.notifyDataSetChanged();
                    thirdPopup.dismiss();
                }
            });
        }
        thirdPopup.showAsDropDown(view);
    }

    private void drawChart(final LineChart mChart, final int position) {
        // Restarts the call count so the first selections after a redraw take the branches in
        // onValueSelected again.
        highlightCount = 0;
        chartList.clear();
        chartList.addAll(profileList);
        // Duplicates the first and last profile as off-screen padding points. For [a, b, c]
        // chartList becomes [a, a, b, c, c] with x = 0..4. profileList must be non-empty, which
        // highlightMinPoint ensures.
        chartList.add(0, chartList.get(0));
        chartList.add(chartList.get(chartList.size() - 1));

        List<String> sdealerList = new ArrayList<>();
        for (int i = 0; i < chartList.size(); i++) {
            // Padding points get blank axis labels so labels stay aligned with x.
            if (i == 0 || i == chartList.size() - 1) {
                sdealerList.add("");
            } else {
                sdealerList.add(chartList.get(i).sdealer);
            }
        }

        ArrayList<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();
        for (int i = 0; i < chartList.size(); i++) {
            // Each cost string is parsed as a float; a non-numeric cost throws
            // NumberFormatException and aborts the redraw.
            float val = Float.parseFloat(chartList.get(i).cost);
            values.add(new com.github.mikephil.charting.data.Entry(i, val));
        }

        // 创建一个数据集,并给它一个类型
        LineDataSet set1 = new LineDataSet(values, "");

        // 在这里设置线宽
        set1.setLineWidth(5f);
        set1.setColor(Color.parseColor("#26BAE8"));
        set1.setCircleColor(Color.parseColor("#26BAE8"));
        set1.setCircleColorHole(Color.WHITE);
        set1.setCircleRadius(8f);
        set1.setCircleHoleRadius(7f);
        // Highlight color 0 is fully transparent, so no highlight lines are drawn; only the marker
        // and tag show the selection.
        set1.setHighLightColor(0);
        set1.setDrawValues(false);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(true);
        set1.setFillAlpha(15);
        /** 填充的颜色 **/
        Drawable drawable = getResources().getDrawable(R.drawable.line_chart_filled_bg);
        set1.setFillDrawable(drawable);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        // 创建一个数据集的数据对象
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSets);

        // The marker gets the padded chartList, so it looks up entries by the same x values as the
        // chart.
        markerView = new InsuranceMarkerView(this, R.layout.custom_marker_view, chartList);
        markerView.setChartView(mLineChart);
        mLineChart.setMarker(markerView);
        mLineChart.getXAxis().setValueFormatter(new LabelAxisFormatter(sdealerList));

        mChart.setData(data);
        // Highlights the given x in data set 0, the only set.
        mChart.highlightValue(position, 0);

        // After 300 ms onValueSelected is called directly with the point's cost and the chart's
        // current highlight, so the tag is placed once the chart has laid out the new data.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onValueSelected(new com.github.mikephil.charting.data.Entry(position, Float.parseFloat(chartList.get(position).cost)), mChart.getHighlighted()[0]);

                mChart.invalidate();
            }
        }, 300);
    }

    /**
     * The adapter is created once over insuranceList; count is only used at that time, and later
     * calls just refresh the list.
     */
    private void setupAdapter(int count) {
        if (insuranceAdapter == null) {
            insuranceAdapter = new InsuranceDataAdapter(this, count, insuranceList, new InsuranceDataAdapter.DataItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    final CarInsurance insurance = insuranceList.get(position);
                    // An item with sub-options is marked checked before the user picks one. If the
                    // popup closes with no choice, the item stays checked with its last index.
                    if (insurance.thirdList.size() > 0) {
                        insurance.checked = 1;
                        showThirdPopup(view, position, insurance.thirdList);
                    } else {
                        // Subtypes below 10 are the compulsory items that the catalogue callback
                        // pre-checks, so they cannot be toggled.
                        if (insurance.subtype < 10) {
                            ToastUtils.showToast(InsuranceDataActivity.this, "强制险种无法取消");
                        } else {
                            if (insurance.checked == 0) {
                                insurance.checked = 1;
                            } else {
                                insurance.checked = 0;
                            }

                            // Reloads profiles only when a selection really changed.
                            initImStatusListener();
                        }

                        insuranceAdapter.notifyDataSetChanged();
                    }
                }
            });
            mRvProject.setAdapter(insuranceAdapter);
            // One row laid out horizontally, so the items scroll sideways.
            mRvProject.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        } else {
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * count is the number of chart points, real plus two padding. Example for count = 5: the chart
     * needs 5 × 60 + 30 = 330 dp. On a wider screen the chart takes the screen width and its
     * container takes 120 dp less. Otherwise the chart is 330 dp and the container is (5 − 2) × 60
     * + 30 = 210 dp, which hides the padding slots.
     */
    private void adjustChartWidth(int count) {
        ViewGroup.LayoutParams mChartLayoutParams = mLineChart.getLayoutParams();
        ViewGroup.LayoutParams mRlChartLayoutParams = mRlChart.getLayoutParams();

        if (screenWidth > DialogUtils.dpToPx(count * 60, this) + DialogUtils.dpToPx(30, this)) {
            mChartLayoutParams.width = screenWidth;
            mRlChartLayoutParams.width = screenWidth - DialogUtils.dpToPx(120, this);
        } else {
            mChartLayoutParams.width = DialogUtils.dpToPx(count * 60, this) + DialogUtils.dpToPx(30, this);
            mRlChartLayoutParams.width = DialogUtils.dpToPx((count - 2) * 60, this) + DialogUtils.dpToPx(30, this);
        }
        mLineChart.setLayoutParams(mChartLayoutParams);
        mRlChart.setLayoutParams(mRlChartLayoutParams);
    }

    /**
     * Sets the title, wires click and chart listeners, and creates the shared lists.
     */
    private void readScreenSize() {
        mTvTitle.setText("保险数据");
        mFlBack.setOnClickListener(this);
        mTvCarName.setOnClickListener(this);
        mLlInsuType.setOnClickListener(this);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.getXAxis().setDrawGridLines(true);
        // Grid color 0 is transparent, so grid lines stay invisible until setupChart gives them a
        // color.
        mLineChart.getXAxis().setGridColor(0);

        // These lists live for the whole activity; later code clears and refills them rather than
        // replacing them, so the adapter and popups that hold them stay in step.
        carList = new ArrayList<>();
        insuTypeList = new ArrayList<>();
        insuranceList = new ArrayList<>();
        userInsuranceLists = new ArrayList<>();
        selectedItemIds = new ArrayList<>();
        profileList = new ArrayList<>();
        chartList = new ArrayList<>();
    }

    /**
     * Reads the intent extras: club id, type year number, the selected car, the club's car list
     * and the saved user insurance lists.
     */
    private void registerCloseDialogReceiver() {
        clubId = getIntent().getStringExtra("clubId");
        insYearNum = getIntent().getIntExtra("insYearNum", 0);
        selectedCar = (CarInfor) getIntent().getSerializableExtra("data");
        ClubCarResp clubCarResp = (ClubCarResp) getIntent().getSerializableExtra("carList");
        carList.addAll(clubCarResp.clubcar);
        // Clears every car's check mark so that only the matching car is marked below.
        for (CarInfor infor : carList) {
            infor.checked = 0;
        }
        CarInsurance userInsuranceResp = (CarInsurance) getIntent().getSerializableExtra("list");
        userInsuranceLists.addAll(userInsuranceResp.userInsuranceList);

        for (CarInfor carInfor : carList) {
            // The first car whose id equals the selected car's is marked. If none matches,
            // selectedCarId stays empty and the car name text is not set.
            if (carInfor.carid.equals(selectedCar.carid)) {
                carInfor.checked = 1;
                selectedCarId = carInfor.carid;
                selectedCarName = carInfor.name;
                mTvCarName.setText(carInfor.name);
                break;
            }
        }

        // An insYearNum of 1 selects the renewal option (index 1); any other value selects the
        // first-purchase option.
        if (insYearNum == 1) {
            mTvInsuType.setText(insuTypeList.get(1).name.substring(0, 2));
            insuTypeList.get(1).checked = 1;
        } else {
            mTvInsuType.setText(insuTypeList.get(0).name.substring(0, 2));
            insuTypeList.get(0).checked = 1;
        }

    }

    /**
     * Fetches the club's insurance item catalogue, groups sub-options under their parent items,
     * restores earlier selections and then builds the list, chart and first profile load.
     */
    private void unregisterCloseDialogReceiver() {
        api.getInsuranceData(clubId).map(new ResultExtractor<CarInsuranceResp>()).compose(new SchedulerTransformer<CarInsuranceResp>())
                .subscribe(new CallbackSubscriber<CarInsuranceResp>(new ResultCallback<CarInsuranceResp>() {
                    @Override
                    public void onSuccess(CarInsuranceResp data) {
                        List<CarInsurance> clubConslist = new ArrayList<>();
                        // The loop walks this copy because it removes from data.userconslist;
                        // removing from the list being iterated would throw
                        // ConcurrentModificationException.
                        clubConslist.addAll(data.userconslist);
                        List<CarInsurance> cingleList = new ArrayList<>();
                        for (CarInsurance carInsurance : clubConslist) {
                            // Subtypes of 1000 or more are sub-options and are moved out of the
                            // top-level list.
                            if (carInsurance.subtype >= 1000) {
                                cingleList.add(carInsurance);
                                data.userconslist.remove(carInsurance);
                            }
                        }
                        for (int i = 0; i < data.userconslist.size(); i++) {
                            for (int k = 0; k < cingleList.size(); k++) {
                                // A sub-option belongs to the item whose subtype equals its own
                                // divided by 100 with integer division; 1203 / 100 = 12 attaches
                                // it to subtype 12.
                                if (data.userconslist.get(i).subtype == cingleList.get(k).subtype / 100) {
                                    data.userconslist.get(i).thirdList.add(cingleList.get(k));
                                }
                            }
                        }

                        // Compulsory items (subtype below 10) always start checked.
                        for (CarInsurance carInsurance : data.userconslist) {
                            if (carInsurance.subtype < 10) {
                                carInsurance.checked = 1;
                            }
                        }

                        // Only the last saved user list restores selections: a matching item
                        // subtype copies the saved name and checks the item, and a matching
                        // sub-option subtype sets the item's index to that option.
                        if (userInsuranceLists.size() > 0) {
                            // This local name hides the insuranceList field only inside this
                            // block; the field is used again after it.
                            CarInsuranceList insuranceList = userInsuranceLists.get(userInsuranceLists.size() - 1);
                            if (insuranceList.items.size() > 0) {
                                for (CarInsurance userDefInsurance : insuranceList.items) {
                                    for (CarInsurance insurance : data.userconslist) {
                                        if (userDefInsurance.subtype == insurance.subtype) {
                                            insurance.name = userDefInsurance.name;
                                            insurance.checked = 1;
                                        }

                                        if (insurance.thirdList.size() > 0) {
                                            for (int i = 0; i < insurance.thirdList.size(); i++) {
                                                if (userDefInsurance.subtype == insurance.thirdList.get(i).subtype) {
                                                    insurance.index = i;
                                                    insurance.checked = 1;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Only after grouping and restoring is the list added to the field the
                        // adapter shows.
                        insuranceList.addAll(ListSorter.sortInsuranceByTotalCount(data.userconslist));

                        // Chart setup comes before the selection pass, because that pass starts a
                        // profile load that redraws the chart.
                        setupChart();
                        initImStatusListener();
                        setupAdapter(data.count);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On failure nothing is built: the list stays empty and the chart is left
                        // unconfigured.
                        ErrorToaster.handleErrorWithFallback(InsuranceDataActivity.this.instance, error, null);
                    }
                }));
    }

    /**
     * Rebuilds selectedItemIds from the checked items, then requests matching profiles and shows
     * the checked count.
     */
    private void initImStatusListener() {
        selectedItemIds.clear();
        int selectedCount = 0;  // 记录选中项的个数
        for (CarInsurance data : insuranceList) {
            if (data.checked == 1) {
                selectedCount++;
                HashMap<String, Integer> maps = new HashMap<>();
                // An item with sub-options sends the id of the chosen sub-option at its index
                // instead of its own id.
                if (data.thirdList.size() > 0) {
                    maps.put("id", data.thirdList.get(data.index).id);
                } else {
                    maps.put("id", data.id);
                }
                selectedItemIds.add(maps);
            }
        }
        loadUserInsuranceData();
        mTvProjectCount.setText(selectedCount + "项");
    }

    /**
     * Builds one unchecked option per entry of insuTypeNames, in the same order, so positions
     * match insYearNum.
     */
    private void isMainProcess() {
        for (int i = 0; i < insuTypeNames.length; i++) {
            CarInfor infor = new CarInfor();
            infor.name = insuTypeNames[i];
            infor.checked = 0;
            insuTypeList.add(infor);
        }
    }

    private void showCarPopup() {
        if (carPopup == null) {
            // Built once over carList and reused for later openings.
            carPopup = new CarPopupWindow(this, "center", carList, new CarPopupWindow.OnCarSelectedListener() {
                @Override
                public void onCarSelected(int index) {
                    // Only the id and name are stored here; the reload then uses the new car.
                    selectedCarId = carList.get(index).carid;
                    selectedCarName = carList.get(index).name;
                    mTvCarName.setText(carList.get(index).name);

                    loadUserInsuranceData();

                    carPopup.dismiss();
                }
            });
        }
        carPopup.showAsDropDown(findViewById(R.id.tv_car_name));
    }

    private void showInsuTypePopup() {
        if (insuTypePopup == null) {
            insuTypePopup = new CarPopupWindow(this, "right", insuTypeList, new CarPopupWindow.OnCarSelectedListener() {
                @Override
                public void onCarSelected(int index) {
                    // The chosen position becomes the year number sent to the server: 0 for first
                    // purchase, 1 for renewal.
                    insYearNum = index;

                    loadUserInsuranceData();

                    mTvInsuType.setText(insuTypeList.get(index).name.substring(0, 2));
                    insuTypePopup.dismiss();
                }
            });
        }
        insuTypePopup.showAsDropDown(findViewById(R.id.ll_insurance_type));
    }

    private void loadUserInsuranceData() {
        // Requests made while one is in flight are dropped, not queued, so a change made during
        // loading is not sent until the next change.
        if (!loading) {
            loading = true;
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            loadingDialog.setMessage("正在加载数据...");
            // Sends the current club, car, type and selected item ids.
            api.getUserInsuranceList(clubId, selectedCarId, insYearNum, selectedItemIds).map(new ResultExtractor<CarInsuranceResp>()).compose(new SchedulerTransformer<CarInsuranceResp>())
                    .subscribe(new CallbackSubscriber<CarInsuranceResp>(new ResultCallback<CarInsuranceResp>() {
                        @Override
                        public void onSuccess(CarInsuranceResp data) {
                            loading = false;
                            loadingDialog.dismiss();

                            profileList.clear();
                            profileList.addAll(ListSorter.sortInsuranceByTotalCount(data.getUserProfileList()));

                            if (profileList.size() > 0) {
                                // For n profiles: n labels, a width for n + 2 points, and an axis
                                // maximum of n + 0.5, matching the padding added in drawChart.
                                mLineChart.getXAxis().setLabelCount(profileList.size());
                                adjustChartWidth(profileList.size() + 2);
                                mLineChart.getXAxis().setAxisMaximum((float) (profileList.size() + 0.5));

                                mLineChart.invalidate();
                            } else {
                                // With no profiles, the data is removed so the chart shows its
                                // no-data text.
                                adjustChartWidth(1);
                                mLineChart.setData(null);
                                mLineChart.invalidate();
                            }
                            // Does nothing when profileList is empty.
                            highlightMinPoint();

                            Log.e("=======", data.getUserProfileList().size() + "");
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            // Clears the flag on failure too, so the next change can request
                            // again.
                            loading = false;
                            loadingDialog.dismiss();
                        }
                    }));
        }
    }

    /**
     * Finds the cheapest profile by count among the candidates and redraws the chart with that
     * profile highlighted.
     */
    private void highlightMinPoint() {
        List<CarInsurance> userList = new ArrayList<>();
        if (profileList.size() > 6) {
            // With more than 6 profiles, only six are considered: from size − 7 up to but not
            // including the last. For 10 profiles these are indices 3 to 8.
            userList.addAll(profileList.subList(profileList.size() - 7, profileList.size() - 1));
        } else {
            userList.addAll(profileList);
        }

        if (userList.size() > 0) {
            int totalCount = userList.get(0).count;
            CarInsurance carInsurance = userList.get(0);
            for (int i = 0; i < userList.size(); i++) {
                // With >= a later tie replaces an earlier one, so the last minimum in the range
                // wins.
                if (totalCount >= userList.get(i).count) {
                    totalCount = userList.get(i).count;
                    carInsurance = userList.get(i);
                }
            }

            int userIndex = 0;
            for (int i = 0; i < profileList.size(); i++) {
                // Looks up the chosen profile's first position in the full list by user id; it
                // stays 0 if no id matches.
                if (profileList.get(i).profile.userid.equals(carInsurance.profile.userid)) {
                    userIndex = i;
                    break;
                }
            }
            // chart entries are shifted by one because of the padding point added at the start
            drawChart(mLineChart, userIndex + 1);
        }
    }

    /**
     * Places a transparent 100 × 35 dp tag over the selected point; tapping it opens the detail
     * screen for that chart entry.
     */
    @Override
    public void onValueSelected(final com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        if (entry != null) {
            // Clears the old tag first, so at most one tag is shown.
            mLlView.removeAllViews();
            if (tagView == null) {
                // The tag is inflated once and reused. The marker's button layout only provides
                // layout parameters, because attaching is off.
                tagView = (TextView) LayoutInflater.from(this).inflate(R.layout.tag_view, markerView.buttonLayout, false);
                tagLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagLayoutParams.width = DialogUtils.dpToPx(100, this);
                tagLayoutParams.height = DialogUtils.dpToPx(35, this);
                tagView.setText("");
                tagView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            // The second call after a redraw positions the tag from the highlight's draw
            // coordinates; every other call uses its pixel coordinates. Either way the tag is
            // centred on x and placed its height plus 45 px above the point.
            if (highlightCount == 1) {
                tagLayoutParams.setMargins((int) (highlight.getDrawX() - (tagLayoutParams.width / 2)), (int) (highlight.getDrawY() - tagLayoutParams.height - 45), 0, 0);
            } else {
                tagLayoutParams.setMargins((int) (highlight.getXPx() - (tagLayoutParams.width / 2)), (int) (highlight.getYPx() - tagLayoutParams.height - 45), 0, 0);
            }
            highlightCount++;

            tagView.setLayoutParams(tagLayoutParams);
            tagView.invalidate();
            mLlView.addView(tagView);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InsuranceDataActivity.this, InsuranceDetailActivity.class);
                    // The entry's x indexes the padded chartList directly. The listener is set
                    // again on each selection, so it always uses the latest entry.
                    intent.putExtra("ucid", chartList.get((int) entry.getX()).ucid);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onNothingSelected() {
        // Removes the tag when the highlight is cleared.
        mLlView.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // Routes the back button, the car name and the type selector to their actions.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_car_name:
                showCarPopup();
                break;

            case R.id.ll_insurance_type:
                showInsuTypePopup();
                break;
        }
    }
}
