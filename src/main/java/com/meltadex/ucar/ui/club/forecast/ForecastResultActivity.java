/*
 * Shows an insurance price forecast for a club's car and lets the user change the vehicle, year,
 * condition and traffic-violation inputs, then query again. Setup reads the intent, wires the
 * clicks and the horizontal pager, and calls loadDefault. Its defaults fill the picker lists and
 * then trigger the first loadForecast, and each later picker choice overwrites one query field and
 * calls loadForecast again. A query result fills the price and rate texts and the shared
 * forecastList, which the adapter and the previous/next arrows both read through the position
 * field. Two buttons lead on, either to the comparison screen or to a forecast list screen that
 * carries the current query values.
 */
package com.meltadex.ucar.ui.club.forecast;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ForecastDefaultResp;
import com.meltadex.ucar.http.protocal.InsForecastResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ForecastModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ForecastCondAdapter;
import com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RecyclerViewPager;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.popup.CarPopupWindow;
import com.meltadex.ucar.widget.popup.ForecastPopupWindow;
import com.meltadex.ucar.widget.dialog.InsTrafficDialog;

import java.util.ArrayList;
import java.util.List;

import com.sdk.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

public class ForecastResultActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = ForecastResultActivity.class.getSimpleName();

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @BindView(R.id.ll_data)
    LinearLayout mLlData;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_down_arrow)
    ImageView mIvDown;

    @BindView(R.id.ll_type)
    LinearLayout mLlType;

    @BindView(R.id.ll_type_1)
    LinearLayout mLlType1;

    @BindView(R.id.ll_type_2)
    LinearLayout mLlType2;

    @BindView(R.id.ll_type_3)
    LinearLayout mLlType3;

    @BindView(R.id.tv_type_1)
    TextView mTvType1;

    @BindView(R.id.tv_type_2)
    TextView mTvType2;

    @BindView(R.id.tv_type_3)
    TextView mTvType3;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.tv_forecast_price)
    TextView mTvForeCastPrice;

    @BindView(R.id.tv_forecast_now)
    TextView mTvNow;

    @BindView(R.id.tv_how_todo)
    TextView mTvHowToDO;

    /**
     * Bound to the tv_refresh id; onClick gives it the same action as tv_forecast_now.
     */
    @BindView(R.id.tv_refresh)
    TextView mTvCompare;

    @BindView(R.id.tv_rate)
    TextView mTvRate;

    @BindView(R.id.recycle_view)
    RecyclerViewPager mRecyclerView;

    @BindView(R.id.fl_last)
    FrameLayout mFlLast;

    @BindView(R.id.iv_last)
    ImageView mIvLast;

    @BindView(R.id.fl_next)
    FrameLayout mFlNext;

    @BindView(R.id.iv_next)
    ImageView mIvNext;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * jumpTo only compares this against "CompareInsPackageActivity", which decides whether the
     * forecast-now button closes back or opens the comparison screen.
     */
    private String fromTag;    //跳转来源标识
    private String clubId;      //俱乐部id
    private String carId;       //车型id
    /**
     * This is 0 when the intent has no value for it; it is only forwarded to
     * InsuranceCompareActivity.
     */
    private int userRole;       //用户权限
    /**
     * These list objects are created once during setup and are passed to the popups and the dialog
     * when those are first built, so setup must run before any picker can open.
     */
    private List<CarInfor> cars;      //车型数据
    private List<ForecastModel> yearModels;      //年份数据
    private List<ForecastModel> condModels;      //实际条件数据
    private List<ForecastModel> trafficModels;   //年度交通违规数据

    private InsTrafficDialog trafficDialog;

    private CarPopupWindow carPopup;    //车型弹出框
    private ForecastPopupWindow yearPopup;    //年份弹出框
    private ForecastPopupWindow condPopup;    //实际条件弹出框

    /**
     * bid and sid come from the default response; every forecast query passes them to
     * postSearchForecast, and they are also passed on to ForeCastListActivity.
     */
    private String bid;
    private String sid;
    /**
     * yearCnt, vehicleName, condVal and trafficVal are the current query inputs: loadDefault seeds
     * them, and each picker overwrites only its own one.
     */
    private int yearCnt;
    private String vehicleName;
    private int condVal;
    private int trafficVal;
    /**
     * This is the last positive forecast price; it is handed to the adapter and used as the price
     * of the placeholder page.
     */
    private double currentPrice;
    private List<ForecastModel> forecastList;

    private ForecastCondAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index of the pager page being shown; the page-change listener and the arrow clicks both
     * update it, and initImStatusListener reads it.
     */
    private int position = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // fromTag is read here, before the view wiring below, which already uses the bound views
        // and starts the first network load.
        applyStatusBarColor();
        fromTag = getIntent().getStringExtra("fromTag");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forecast_result;
    }

    /**
     * Makes this activity the click handler for every tappable view, creates the empty lists, and
     * gives the pager a horizontal LinearLayoutManager. It then reads the club, car and role from
     * the intent and calls loadDefault. The lists must exist before loadDefault's callback starts
     * filling them.
     */
    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        mLlTitle.setOnClickListener(this);

        mLlType1.setOnClickListener(this);
        mLlType2.setOnClickListener(this);
        mLlType3.setOnClickListener(this);

        mTvNow.setOnClickListener(this);
        mTvHowToDO.setOnClickListener(this);
        mTvCompare.setOnClickListener(this);
        mFlLast.setOnClickListener(this);
        mFlNext.setOnClickListener(this);

        cars = new ArrayList<>();
        yearModels = new ArrayList<>();
        condModels = new ArrayList<>();
        trafficModels = new ArrayList<>();
        forecastList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Swipes change the page without going through onClick, so this listener keeps position
        // and the arrow state in line with what is shown.
        mRecyclerView.addOnPageChangeListener(new RecyclerViewPager.OnPageChangeListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                position = newPosition;
                initImStatusListener();
            }
        });
        clubId = getIntent().getStringExtra("clubId");
        carId = getIntent().getStringExtra("carId");
        userRole = getIntent().getIntExtra("userRole", 0);

        // The network call comes last, so every list and id it relies on is already set up.
        loadDefault();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; tv_forecast_now and tv_refresh share jumpTo(1), and ids not
        // listed here do nothing.
        switch (view.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
            case R.id.ll_title:
                readScreenSize();
                break;
            case R.id.ll_type_1:
                registerCloseDialogReceiver();
                break;
            case R.id.ll_type_2:
                unregisterCloseDialogReceiver();
                break;
            case R.id.ll_type_3:
                isMainProcess();
                break;
            case R.id.tv_forecast_now:
            case R.id.tv_refresh:
                jumpTo(1);
                break;
            case R.id.tv_how_todo:
                jumpTo(2);
                break;
            case R.id.fl_last:
                // Moves back only when a lower index exists; for example, at position 0 the click
                // does nothing.
                if (position - 1 >= 0) {
                    position--;
                    mRecyclerView.smoothScrollToPosition(position);
                    initImStatusListener();
                }
                break;
            case R.id.fl_next:
                // Moves forward only while a later page exists; for example, with 3 items at
                // position 2 the check 3 < 3 fails and nothing happens.
                if (position + 1 < forecastList.size()) {
                    position++;
                    mRecyclerView.smoothScrollToPosition(position);
                    initImStatusListener();
                }
                break;
        }
    }

    private void jumpTo(int index) {
        // Any index other than 1 or 2 does nothing. For 1, opening from
        // "CompareInsPackageActivity" posts a CLOSE CloseEvent on the default EventBus and
        // finishes this screen; otherwise it starts InsuranceCompareActivity with the car, role
        // and club plus forecast=true.
        if (index == 1) {
            if (fromTag != null && fromTag.equals("CompareInsPackageActivity")) {
                CloseEvent event = new CloseEvent();
                event.type = CloseEvent.Type.CLOSE;
                EventBus.getDefault().post(event);
                ForecastResultActivity.this.finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, InsuranceCompareActivity.class);
                intent.putExtra("carId", carId);
                intent.putExtra("userRole", userRole);
                intent.putExtra("clubId", clubId);
                intent.putExtra("forecast", true);
                startActivity(intent);
            }
        } else if (index == 2) {
            // Passes the current query values, so the list screen reflects the latest picker
            // choices.
            Intent intent = new Intent();
            intent.setClass(this, ForeCastListActivity.class);
            intent.putExtra("vehicleName", vehicleName);
            intent.putExtra("bid", bid);
            intent.putExtra("sid", sid);
            intent.putExtra("yearcnt", yearCnt);
            startActivity(intent);
        }
    }

    private void readScreenSize() {
        // The car popup is built only once, over the cars list, and is shown below the title.
        // Picking a car sets the title and vehicleName, closes the popup and runs a new query.
        if (carPopup == null) {
            carPopup = new CarPopupWindow(this, "center", cars, new CarPopupWindow.OnCarSelectedListener() {
                @Override
                public void onCarSelected(int position) {
                    mTvTitle.setText(cars.get(position).name);
                    vehicleName = cars.get(position).name;
                    carPopup.dismiss();
                    loadForecast();
                }
            });
        }
        carPopup.showAsDropDown(findViewById(R.id.tv_title));
    }

    private void registerCloseDialogReceiver() {
        // The year popup is built once in mode 1 over yearModels. A pick copies that model's
        // yearcnt into yearCnt and queries again.
        if (yearPopup == null) {
            yearPopup = new ForecastPopupWindow(this, 1, yearModels, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    mTvType1.setText(yearModels.get(position).name);
                    yearCnt = yearModels.get(position).yearcnt;
                    yearPopup.dismiss();
                    loadForecast();
                }
            });
        }
        yearPopup.showAsDropDown(findViewById(R.id.tv_type_1));
    }

    private void unregisterCloseDialogReceiver() {
        // The condition popup is built once in mode 0 over condModels. A pick sets condVal from
        // the model's val and queries again.
        if (condPopup == null) {
            condPopup = new ForecastPopupWindow(this, 0, condModels, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    mTvType2.setText(condModels.get(position).name);
                    condVal = condModels.get(position).val;
                    condPopup.dismiss();
                    loadForecast();
                }
            });
        }
        condPopup.showAsDropDown(findViewById(R.id.tv_type_2));
    }

    private void initImStatusListener() {
        // Enables each arrow only when a page exists in its direction and swaps its icon to match.
        // For example, with 1 item at position 0 both arrows are off; with 3 items at position 1
        // both are on.
        if (position == 0) {
            mFlLast.setClickable(false);
            mIvLast.setImageResource(R.mipmap.icon_forecast_left_normal);
        } else {
            mFlLast.setClickable(true);
            mIvLast.setImageResource(R.mipmap.icon_forecast_left_selected);
        }
        if ((forecastList.size()) == (position + 1)) {
            mFlNext.setClickable(false);
            mIvNext.setImageResource(R.mipmap.icon_forecast_right_normal);
        } else {
            mFlNext.setClickable(true);
            mIvNext.setImageResource(R.mipmap.icon_forecast_right_selected);
        }
    }

    /**
     * 年度交通违规选择弹框
     */
    private void isMainProcess() {
        // The traffic dialog is built once over trafficModels and shown through
        // DialogUtils.showDialog. A pick shows the name, sets trafficVal and queries again.
        if (trafficDialog == null) {
            trafficDialog = new InsTrafficDialog(this, R.style.MyDialogStyle, trafficModels, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    mTvType3.setText(trafficModels.get(position).name);
                    trafficVal = trafficModels.get(position).val;
                    loadForecast();
                }
            });
        }

        DialogUtils.showDialog(trafficDialog);
    }

    /**
     * 加载默认数据
     */
    private void loadDefault() {
        // Requests the club's defaults; the result passes through ResultExtractor and
        // SchedulerTransformer before CallbackSubscriber hands it to the callback below.
        api.getInsForecastDefault(clubId)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ForecastDefaultResp>() {
                    @Override
                    public void onSuccess(ForecastDefaultResp data) {
                        // A null result leaves the screen unchanged. Otherwise the defaults become
                        // the current query before showDefaultData may start the first forecast.
                        if (data != null) {
                            bid = data.bid;
                            sid = data.sid;
                            vehicleName = data.vehiclename;
                            yearCnt = data.yearcnt;
                            condVal = data.condval;
                            trafficVal = data.trafficval;

                            showDefaultData(data);
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // On failure ErrorToaster reports the error with a null fallback, and the
                        // screen keeps its initial layout.
                        ErrorToaster.handleErrorWithFallback(instance, err, null);
                    }
                }));
    }

    /**
     * 加载展示默认数据
     */
    private void showDefaultData(ForecastDefaultResp data){
        // An empty vehicle list or an empty year list switches to the no-data layout and hides the
        // title arrow and the picker row, and no forecast query is made.
        if(data.vehiclelst.size() == 0 || data.yearlst.size() == 0){
            mLlData.setVisibility(View.GONE);
            mIvDown.setVisibility(View.GONE);
            mLlType.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            mTvTitle.setText("保险预测");
            mTvNoData.setText("暂无预测结果");
        }else{
            mLlData.setVisibility(View.VISIBLE);
            mIvDown.setVisibility(View.VISIBLE);
            mLlType.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);

            mTvTitle.setText(data.vehiclename);
            mTvHint.setText(data.hint);

            // cars is cleared before it is refilled, and the entry that equals the default vehicle
            // name is marked as checked.
            cars.clear();
            for (String car : data.vehiclelst) {
                CarInfor infor = new CarInfor();
                if (car.equals(data.vehiclename)) {
                    infor.checked = 1;
                }
                infor.name = car;
                cars.add(infor);
            }

            /* 初始化年度 */
            String year = "";
            // Each year string becomes a display name and a number; for example, "3" gives "第 3 年"
            // and yearcnt 3. The entry is checked when it equals the default yearcnt as text.
            for (String temp : data.yearlst) {
                ForecastModel model = new ForecastModel();
                model.name = "第 " + temp + " 年";
                model.yearcnt = Integer.parseInt(temp);
                if (temp.equals(data.yearcnt + "")) {
                    model.checked = 1;
                    year = model.name;
                }
                yearModels.add(model);
            }
            // If no year matched the default, the first entry's name is shown instead; yearlst was
            // checked to be non-empty above.
            year = year.length() == 0 ? yearModels.get(0).name : year;
            mTvType1.setText(year);

            /* 初始化实际条件 */
            for (ForecastModel model : data.cond_map) {
                if (model.val == data.condval) {
                    model.checked = 1;
                    mTvType2.setText(model.name);
                }
            }
            condModels.addAll(data.cond_map);

            /* 初始化年度交通违规 */
            for (ForecastModel model : data.traffic_map) {
                if (model.val == data.trafficval) {
                    model.checked = 1;
                    mTvType3.setText(model.name);
                }
            }
            trafficModels.addAll(data.traffic_map);

            // The first query runs only after all the picker lists have been filled.
            loadForecast();
        }
    }

    /**
     * 查询保险预测
     */
    private void loadForecast() {
        // The request is rebuilt from all four current values each time, so the latest choice from
        // every picker is sent together.
        ForecastDefaultResp rep = new ForecastDefaultResp();
        rep.yearcnt = yearCnt;
        rep.vehiclename = vehicleName;
        rep.condval = condVal;
        rep.trafficval = trafficVal;
        api.postSearchForecast(bid, sid, rep)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback<InsForecastResp>() {
                    @Override
                    public void onSuccess(InsForecastResp data) {
                        Analytics.track(data);
                        // Only a positive current price counts as a result. Zero or less shows the
                        // no-data message and disables the condition and traffic pickers with
                        // hint-coloured text; a later positive result turns them back on.
                        if(data.current > 0){
                            mLlData.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);

                            mLlType2.setClickable(true);
                            mLlType3.setClickable(true);
                            mTvType2.setTextColor(getResources().getColor(R.color.text_title_color));
                            mTvType3.setTextColor(getResources().getColor(R.color.text_title_color));

                            currentPrice = data.current;

                            // The price is rounded up to a whole number; for example, 1234.2 is
                            // shown as "1235".
                            mTvForeCastPrice.setText(String.format("%s", (int)Math.ceil(data.current)));
                            // The rate is multiplied by 100 and formatted as a double, so 0.5 is
                            // shown as "50.0" inside the message.
                            mTvRate.setText(String.format("%s%s%s", "您的价格打败了", data.rate * 100.0, "%的车友"));

                            // The page list is replaced each time. An empty data list gets one
                            // placeholder model carrying the current price, so the pager still
                            // shows a page, and the arrow state is refreshed for it.
                            forecastList.clear();
                            forecastList.addAll(data.data);
                            if(forecastList.size() == 0){
                                ForecastModel unknown = new ForecastModel();
                                unknown.price = currentPrice;
                                forecastList.add(unknown);
                                initImStatusListener();
                            }
                            // Each new result scrolls the pager back to its first page before the
                            // adapter is refreshed.
                            mRecyclerView.smoothScrollToPosition(0);
                            refreshAdapter();
                        }else{
                            mTvNoData.setText("暂无预测结果，请选择其他车型或年份");
                            mLlData.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);

                            mLlType2.setClickable(false);
                            mLlType3.setClickable(false);
                            mTvType2.setTextColor(getResources().getColor(R.color.text_hint_color));
                            mTvType3.setTextColor(getResources().getColor(R.color.text_hint_color));
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // A failed query shows the no-data layout but leaves the condition and
                        // traffic pickers as they were.
                        mTvNoData.setText("暂无预测结果，请选择其他车型或年份");
                        mLlData.setVisibility(View.GONE);
                        mLlNoData.setVisibility(View.VISIBLE);

                        ErrorToaster.handleErrorWithFallback(instance, err, null);
                    }
                }, this, "查询中..."));
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // The adapter is created on the first result with the list and the price. After that,
        // setDiscount updates the price and notifyDataSetChanged redraws it.
        if (adapter == null) {
            adapter = new ForecastCondAdapter(this, forecastList, currentPrice);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDiscount(currentPrice);
            adapter.notifyDataSetChanged();
        }
    }
}
