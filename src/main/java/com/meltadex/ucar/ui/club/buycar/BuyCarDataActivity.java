/*
 * Shows buy-car price data for a car within a club: a line chart of price entries, each carrying a
 * buyer profile, plus a card with the selected entry's details. initData reads clubId, carId and
 * userRole from the intent. registerCloseDialogReceiver then loads the club's car list and chains
 * into unregisterCloseDialogReceiver, which loads price data for carId and, when that car has
 * none, moves on to the next car not yet tried. With prices present, isMainProcess picks the
 * cheapest entry near the end of the list, drawPriceChart pads priceList and draws it, and showCar
 * fills the card. Tapping a chart point or picking a car from the popup repeats parts of this
 * path. onResume matches carId against the session's cars to set ownedCar, which gates the edit
 * button.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BuyCarDataResp;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.http.protocal.ClubCarResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.CarInformationActivity;
import com.meltadex.ucar.ui.club.forecast.ForecastResultActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.marker.CarInfoMarkerView;
import com.meltadex.ucar.widget.marker.LabelAxisFormatter;
import com.meltadex.ucar.widget.popup.CarPopupWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyCarDataActivity extends BaseActivity  implements View.OnClickListener, OnChartValueSelectedListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.rl_data)
    RelativeLayout mRlData;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_car_name)
    LinearLayout mLlCarName;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.iv_detail)
    ImageView mIvDetail;
    @BindView(R.id.iv_ins)
    ImageView mIvIns;
    @BindView(R.id.iv_gallery)
    ImageView mIvGallery;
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
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_user_gender)
    LinearLayout mLlGender;
    @BindView(R.id.iv_user_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_user_age)
    TextView mTvUserAge;
    @BindView(R.id.tv_buy_car_time)
    TextView mTvBuyTime;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_luo_price)
    TextView mTvLuoPrice;
    @BindView(R.id.tv_extra_price)
    TextView mTvExtraPrice;
    @BindView(R.id.tv_plate_price)
    TextView mTvPlatePrice;

    /**
     * Sent with both requests and passed on to every screen opened from here.
     */
    private String clubId;
    /**
     * Starts as the intent extra. It may be set from the first club car, and is replaced by the
     * picker or the no-data fallback before a reload.
     */
    private String carId;
    /**
     * A value of 0 blocks the member-only actions in onClick; any other value allows them.
     */
    private int userRole;
    /**
     * After drawPriceChart this list holds two extra padding copies. Chart entry x then equals
     * list index, and the real entries sit at 1 through size minus 2.
     */
    private List<CarInfor> priceList;//存储线性图数据的实体类
    private List<CarInfor> clubCarList;//存储车友会车数据的实体类
    /**
     * Used as a set of carIds already tried, so the fallback skips them; key and value are the
     * same id.
     */
    private HashMap<String, String> seenCarIds;//用于存储已经查看分析数据的carId
    /**
     * Assigned only in onResume and not cleared there, so an earlier match survives a later lookup
     * that finds none.
     */
    private CarInfor ownedCar;//存储自己车数据的实体类
    /**
     * Read by the ll_bg click. showCar(null) leaves it unchanged.
     */
    private CarInfor currentCar;//存储当前选择显示的车数据的实体类
    /**
     * Created on first use of the picker and reused afterwards.
     */
    private CarPopupWindow carPopup;
    private DecimalFormat priceFormat;
    /**
     * False until the first showCar with a car, so the first fill is not animated and every later
     * one plays grow_from_top.
     */
    private boolean animated = false;

    /**
     * 设置显示车的相应信息
     * @param infor 需要显示车数据的实体类
     */
    private void showCar(CarInfor infor) {
        if (infor != null) {
            currentCar = null;
            currentCar = infor;
            if (animated) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
                mLlBg.startAnimation(animation);
            }
            animated = true;
            mTvCarName.setText(infor.name);
            // Each price field follows the same rule. Null shows 未填写; otherwise the string is
            // parsed as a whole long and grouped, e.g. "125000" becomes ￥125,000 under a
            // comma-grouping locale. A non-numeric or decimal string throws NumberFormatException
            // out of showCar.
            if (infor.price == null) {
                mTvLuoPrice.setText("未填写");
            } else {
                mTvLuoPrice.setText("￥" + priceFormat.format(Long.parseLong(infor.price)));
            }
            if (infor.extrafee == null) {
                mTvExtraPrice.setText("未填写");
            } else {
                mTvExtraPrice.setText("￥" + priceFormat.format(Long.parseLong(infor.extrafee)));
            }
            if (infor.platefee == null) {
                mTvPlatePrice.setText("未填写");
            } else {
                mTvPlatePrice.setText("￥" + priceFormat.format(Long.parseLong(infor.platefee)));
            }
            if (infor.pprice == null) {
                mTvAllPrice.setText("未填写");
            } else {
                mTvAllPrice.setText("￥" + priceFormat.format(Long.parseLong(infor.pprice)));
            }
            // Keeps the characters at indices 2 to 6 of bmonth, so the string must have at least
            // seven characters. The chart's x labels are cut the same way.
            mTvBuyTime.setText(infor.bmonth.substring(2, 7));
            mTvUserName.setText(infor.profile.name);
            Glide.with(this).load(DialogUtils.getThumbUrl(infor.profile.avatar, 160)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
            // Gender 1 selects the male badge; every other value, including 0, gets the female
            // one.
            if (infor.profile.gender == 1) {
                mLlGender.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
                mIvGender.setImageResource(R.mipmap.icon_male_white);
            } else {
                mLlGender.setBackground(getResources().getDrawable(R.drawable.gender_woman_bg_shape));
                mIvGender.setImageResource(R.mipmap.icon_female_white);
            }
            // A dob that fails to parse is only logged, and the age text keeps whatever it showed
            // for the previous car.
            try {
                mTvUserAge.setText(String.valueOf(DateUtils.getAge(DateUtils.parseDate(infor.profile.dob, "yyyy-MM-dd"))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no car, the card is reset to fixed placeholder values, and the avatar load gets
            // an empty source with the default avatar as placeholder. currentCar and animated are
            // not touched.
            mTvUserAge.setText("18");
            mLlGender.setBackground(getResources().getDrawable(R.drawable.gender_man_bg_shape));
            mIvGender.setImageResource(R.mipmap.icon_male_white);
            mTvBuyTime.setText("");
            mTvUserName.setText("");
            mTvPlatePrice.setText("未填写");
            mTvLuoPrice.setText("未填写");
            mTvExtraPrice.setText("未填写");
            mTvAllPrice.setText("未填写");
            Glide.with(this).load(DialogUtils.getThumbUrl("", 160)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.user_default_avatar).into(mIvAvatar);
        }
    }

    /**
     * 根据数据实体类绘制线性图
     * @param list 数据实体类
     * @param lineChart 图表对象
     * @param index 需要标出的点在图表中的位置
     */
    private void drawPriceChart(List<CarInfor> list, LineChart lineChart, int index) {
        // Mutates the caller's list: it copies the first entry to the front and the last to the
        // end, so n entries become n+2 and each real entry's index grows by one. The axis range
        // from initImStatusListener (0.5 to n+0.5) leaves these copies off-screen, so the curve
        // runs out to both edges.
        list.add(0, list.get(0));//为了显示全线性图
        list.add(list.get(list.size() - 1));
        List<String> xAxisList = new ArrayList<>();
        // Padding points get empty labels; real points use characters 2 to 6 of bmonth.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 && i != list.size() - 1) {
                xAxisList.add(list.get(i).bmonth.substring(2,7));
            } else {
                xAxisList.add("");
            }
        }
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Every entry's pprice, padding copies included, must parse as a float. Entry x is the
            // list index, which onValueSelected relies on.
            float val = Float.parseFloat(list.get(i).pprice);
            yVals.add(new Entry(i, val));
        }
        LineDataSet dataSet = new LineDataSet(yVals, "");
        dataSet.setLineWidth(5f);
        dataSet.setColor(Color.parseColor("#26BAE8"));
        dataSet.setCircleColor(Color.parseColor("#26BAE8"));
        dataSet.setCircleColorHole(Color.WHITE);
        dataSet.setCircleRadius(8f);
        dataSet.setCircleHoleRadius(7f);
        // Color 0 is fully transparent, so no highlight lines are drawn over the chart.
        dataSet.setHighLightColor(0);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线为曲线和贝塞尔曲线
        dataSet.setCubicIntensity(0.2f);
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(15);
        dataSet.setFillDrawable(getResources().getDrawable(R.drawable.line_chart_filled_bg));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData data = new LineData(dataSets);
        // The label formatter gets xAxisList, which is built from the padded list, so each label
        // index lines up with entry x.
        mLineChart.getXAxis().setValueFormatter(new LabelAxisFormatter(xAxisList));
        lineChart.setData(data);
        // Highlights dataset 0 at x = index; callers pass an index already shifted by one for the
        // front padding.
        lineChart.highlightValue(index, 0);
    }

    /**
     * 根据X轴个数更新线性图宽度 以实现X轴的间距
     * @param length  X轴个数
     */
    private void updateChartWidth(int length) {//更新chart宽度
        // Width is the larger of screenWidth and length*60dp plus 30dp. For length 7 the chart
        // asks for 450dp; if that converts to fewer pixels than screenWidth, the screen width is
        // used. The caller passes priceList size plus two to count the padding points.
        ViewGroup.LayoutParams layoutParams = mLineChart.getLayoutParams();
        if (screenWidth > DialogUtils.dp2px(length*60, this) + DialogUtils.dp2px(30, this)) {
            layoutParams.width = screenWidth;
        } else {
            layoutParams.width = DialogUtils.dp2px(length*60, this) + DialogUtils.dp2px(30, this);
        }
        mLineChart.setLayoutParams(layoutParams);
    }

    /**
     * Sets up the title bar, registers this activity for clicks and chart selection, and creates
     * the three collections. initData must call it before it touches seenCarIds.
     */
    private void readScreenSize() {
        mTvTitle.setText("购车数据");
        mFlRight.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.nav_edit_btn_dark);
        mFlBack.setOnClickListener(this);
        mLlCarName.setOnClickListener(this);
        mLlBg.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvDetail.setOnClickListener(this);
        mIvIns.setOnClickListener(this);
        mIvGallery.setOnClickListener(this);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.getXAxis().setDrawGridLines(true);
        // Grid lines start enabled with color 0, which is transparent. initImStatusListener turns
        // them off once price data arrives.
        mLineChart.getXAxis().setGridColor(0);
        priceList = new ArrayList<>();
        clubCarList = new ArrayList<>();
        seenCarIds = new HashMap<>();
    }

    /**
     * 加载车友会的车数据
     */
    private void registerCloseDialogReceiver() {
        // Requests the club's car list. An empty list ends the chain here, with no price request
        // and no change to the views.
        api.getClubCarList(clubId, 0)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ClubCarResp>() {
                    @Override
                    public void onSuccess(ClubCarResp resp) {
                        if (resp.clubcar.size() >0) {
                            // With a carId from the intent, the matching car gets checked set to
                            // 1. Without one, the first car's id becomes carId, while seenCarIds
                            // still holds the null id put in initData.
                            if (carId != null) {
                                for (CarInfor carInfor : resp.clubcar) {
                                    if (carInfor.carid.equals(carId)) {
                                        carInfor.checked = 1;
                                        break;
                                    }
                                }
                            } else {
                                carId = resp.clubcar.get(0).carid;//调用此页时若没有传车的id 则使用第一辆车的id
                            }
                            // Replaces the contents rather than appending, so a repeated load does
                            // not duplicate cars.
                            clubCarList.clear();
                            clubCarList.addAll(resp.clubcar);
                            // The price request starts only here, after carId is settled.
                            unregisterCloseDialogReceiver();
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure is reported through ErrorToaster and the price request never
                        // starts.
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }));
    }

    /**
     * 加载购车数据
     */
    private void unregisterCloseDialogReceiver() {
        // Every call shows its own loading dialog, including picker reloads and the fallback
        // recursion, and dismisses it in either callback.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setLoadingText("数据加载中...");
        api.getBuyCarData(clubId, carId)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BuyCarDataResp>() {
                    @Override
                    public void onSuccess(BuyCarDataResp resp) {
                        loadingDialog.dismiss();
                        // Both lists empty means there is nothing to show: the data area and edit
                        // button hide, and the no-data view appears.
                        if (resp.dealerlist.size() == 0 && resp.clubprice.size() == 0) {//车友会无人添加购车数据
                            mRlData.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                            mFlRight.setVisibility(View.GONE);
                        } else {
                            mFlRight.setVisibility(View.VISIBLE);
                            mRlData.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            priceList.clear();
                            // Replacing the contents also drops the padding that the previous
                            // drawPriceChart added.
                            priceList.addAll(resp.getClubPrice());
                            if (priceList.size() > 0) {
                                // Chart setup must run while priceList is still unpadded, since it
                                // sizes the axis range from priceList.size().
                                initImStatusListener();
                                // Two entries ask for three labels; any other count asks for one
                                // label per entry.
                                if (priceList.size() == 2) {
                                    mLineChart.getXAxis().setLabelCount(priceList.size() + 1);
                                } else {
                                    mLineChart.getXAxis().setLabelCount(priceList.size());
                                }
                                // Adding 2 counts the padding entries that drawPriceChart is about
                                // to insert.
                                updateChartWidth(priceList.size()+2);
                                mLineChart.invalidate();
                                isMainProcess();//初始化界面
                            } else {//当前车没有车价数据
                                if (clubCarList.size() > 0) {//判断车友会是否还有车
                                    // Walks clubCarList in order and requests the first car not
                                    // yet in seenCarIds, marking it before the call. For example,
                                    // with cars A, B, C and A seen, B is requested, and if B is
                                    // also empty C follows. Once every car is seen, the loop ends
                                    // without a request and the screen stays as set above.
                                    for (int i = 0; i < clubCarList.size(); i++) {
                                        if (seenCarIds.get(clubCarList.get(i).carid) == null) {
                                            carId = clubCarList.get(i).carid;//取下一辆车的id
                                            seenCarIds.put(clubCarList.get(i).carid, clubCarList.get(i).carid);
                                            unregisterCloseDialogReceiver();//递归
                                            break;
                                        }
                                    }
                                } else {//车友会已经没车了
                                    // Reached only when clubCarList is empty. It shows ownedCar's
                                    // name, resets the card and clears the chart.
                                    mTvCarName.setText(ownedCar.name);
                                    showCar(null);
                                    updateChartWidth(1);
                                    mLineChart.setData(null);
                                    mLineChart.invalidate();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                        // The dialog is dismissed after the error is handed off, so it does not
                        // stay open on failure.
                        loadingDialog.dismiss();
                    }
                }));
    }

    /**
     * Configures a fixed, tap-only chart: no drag or zoom, hidden y axes and legend, and the x
     * axis at the bottom. The x range is computed before drawPriceChart pads priceList: 4 prices
     * give 0.5 to 4.5, which covers real points 1 to 4 and leaves the padding at 0 and 5
     * off-screen. The marker view is given priceList itself.
     */
    private void initImStatusListener() {
        mLineChart.setDrawBorders(false);//是否在折线图上添加边框
        mLineChart.getDescription().setEnabled(false); //设置无描述内容
        mLineChart.setDrawGridBackground(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(false); //设置不可拖拽
        mLineChart.setHighlightPerDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setNoDataText("该组合暂无数据");
        mLineChart.setNoDataTextColor(Color.parseColor("#AAAAAA"));
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#E2E2E2"));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setGridColor(Color.parseColor("#E2E2E2"));
        xAxis.setGridLineWidth(0.5f);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum((float)(priceList.size() + 0.5));
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.AAAAAA));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // Adds 30 percent of the value range as space above the highest price.
        leftAxis.setSpaceTop(30f);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        CarInfoMarkerView mv = new CarInfoMarkerView(this, R.layout.custom_marker_view, priceList);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * 初始化界面主题
     */
    private void isMainProcess() {
        // Chooses which entry to preselect. With more than six entries it takes the six ending
        // just before the last (for 10 entries, indices 3 to 8); otherwise it takes all of them.
        // The caller guarantees priceList is non-empty.
        List<CarInfor> list = new ArrayList<>();
        if (priceList.size() > 6) {
            list.addAll(priceList.subList(priceList.size() - 7, priceList.size() - 1));//取最后一辆之前的6辆车来进行判断
        } else{
            list.addAll(priceList);
        }
        CarInfor selectedCar = list.get(0);
        int minPrice = Integer.parseInt(list.get(0).pprice);//默认这几辆车中最低价的那辆车为选中车
        int maxPrice = minPrice;
        // Because of >=, a tie goes to the later entry: prices 300, 200, 200 select the third.
        for (int i = 0; i < list.size(); i++) {
            if (minPrice >= Integer.parseInt(list.get(i).pprice)) {
                minPrice = Integer.parseInt(list.get(i).pprice);
                selectedCar = list.get(i);
            }
            if (maxPrice <= Integer.parseInt(list.get(i).pprice)) {
                maxPrice = Integer.parseInt(list.get(i).pprice);
            }
        }
        // Maps the chosen entry back to priceList by its first matching profile userid. If one
        // user has several entries, the earliest of them is highlighted.
        int selectedIndex = 0;
        for (int i = 0; i < priceList.size(); i++) {//此处是找出图表中最低车价那辆车的位置
            if (priceList.get(i).profile.userid.equals(selectedCar.profile.userid)) {
                selectedIndex = i;
                break;
            }
        }
        // Adding 1 compensates for the padding entry that drawPriceChart inserts at the front.
        drawPriceChart(priceList, mLineChart, selectedIndex + 1);
        showCar(selectedCar);
    }

    /**
     * Order matters: readScreenSize creates seenCarIds before the intent carId is marked seen, and
     * only then does the club-car request start. carId may be null here; HashMap accepts a null
     * key.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubId");
        carId = getIntent().getStringExtra("carId");
        userRole = getIntent().getIntExtra("userRole", 0);
        priceFormat = (DecimalFormat) DecimalFormat.getInstance();
        priceFormat.setGroupingSize(3);//每3个数字用,分隔如:1,000,000
        readScreenSize();
        seenCarIds.put(carId, carId);
        registerCloseDialogReceiver();
    }

    /**
     * After padding, entry x equals the priceList index. Taps on the padding copies at 0 and at
     * the last index are ignored, so only real entries reach showCar.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        if (entry != null) {
            int pos = (int) entry.getX();
            if (pos != 0 && pos != priceList.size() - 1) {
                showCar(priceList.get((int)entry.getX()));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_data;
    }

    /**
     * Sends the carId current at click time, so after switching cars the new one is used; the same
     * holds for the two methods below.
     */
    private void openForecast() {
        Intent intent = new Intent(BuyCarDataActivity.this, ForecastResultActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("clubId", clubId);
        intent.putExtra("userRole", userRole);
        startActivity(intent);
    }

    private void openCarInformation() {
        Intent intent = new Intent(this, CarInformationActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void openBuyCarEdit() {
        Intent intent = new Intent(this, BuyCarActivity.class);
        intent.putExtra("carId", carId);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    /**
     * Builds the popup on first use from clubCarList. Picking a car updates the title, clears the
     * chart, sets carId and reloads, but does not add the car to seenCarIds.
     */
    private void showCarPicker() {
        if (carPopup == null) {
            carPopup = new CarPopupWindow(this, "center", clubCarList, new CarPopupWindow.OnCarSelectedListener() {
                @Override
                public void onCarSelected(int position) {
                    mTvCarName.setText(clubCarList.get(position).name);
                    mLineChart.clear();
                    carId = clubCarList.get(position).carid;
                    unregisterCloseDialogReceiver();
                    carPopup.dismiss();
                }
            });
        }
        // Anchors the dropdown below the car name row.
        carPopup.showAsDropDown(findViewById(R.id.ll_car_name));
    }

    @Override
    public void onClick(View v) {
        // A fresh Bundle per click; only the fl_right and ll_bg branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_car_name:
                showCarPicker();
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_detail://购车
                // For each protected action, a userRole of 0 shows the members-only toast instead
                // of opening the screen.
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                } else{
                    openBuyCarEdit();
                }
                break;
            case R.id.iv_ins://分析
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                } else{
                    openForecast();
                }
                break;
            case R.id.iv_gallery://相关资料
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                } else {
                    openCarInformation();
                }
                break;
            case R.id.fl_right://购车数据编辑
                // The ownedCar check comes first, so a user without a car in this club sees that
                // message whatever their role.
                if (ownedCar == null) {
                    showToast("您还没有该车友会名下的车");
                } else if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                } else {
                    Intent intent = new Intent(this, AddBuyCarInformationActivity.class);
                    bundle.putSerializable("data", ownedCar);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.ll_bg:
                if (userRole == 0) {
                    showToast("该功能仅对车友会会员开放");
                } else{
                    Intent intent = new Intent(this, BuyCarDetailActivity.class);
                    // Needs a current car with a non-empty badvise. That car is wrapped as the
                    // only element of a BuyCarResp list and opened at position 0.
                    if (currentCar == null || currentCar.badvise == null || currentCar.badvise.length() == 0) {
                        showToast("购车信息未完善");
                    } else {
                        BuyCarResp resp = new BuyCarResp();
                        List<CarInfor> list = new ArrayList<>();
                        list.add(currentCar);
                        resp.buydetailList.addAll(list);
                        bundle.putSerializable("data", resp);
                        intent.putExtra("position", 0);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Runs after initData and again on each return, matching the current carId against the
     * session's car list. A null carId matches nothing, and ownedCar then keeps its earlier value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<CarInfor> list = session.getUserCarList();
        for (CarInfor infor : list) {
            if (infor.carid.equals(carId)) {
                ownedCar = infor;
                break;
            }
        }
    }

    /**
     * Deselecting a point leaves the card showing the last selected entry.
     */
    @Override
    public void onNothingSelected() {}
}
