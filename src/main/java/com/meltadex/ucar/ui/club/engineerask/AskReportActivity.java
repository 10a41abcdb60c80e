/*
 * Shows one user's question reports for a selected car, under a header that describes the car and,
 * when present, its exclusive engineer. initData reads the intent, inflates the header and footer,
 * creates the presenters and an empty adapter, then asks for the user's cars. onCarListLoaded
 * passes a car to showCar, which loads that car's reports and engineer into the list and header.
 * askList is the same list the adapter renders, so the callbacks change it and then call
 * refreshAdapter. Car switching and car-info editing use dialogs whose results flow back through
 * showCar or showCarUpdate.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ask.contract.OnlyEngineerPresenter;
import com.meltadex.ucar.ask.contract.OnlyEngineerView;
import com.meltadex.ucar.ask.contract.ReportListPresenter;
import com.meltadex.ucar.ask.contract.ReportListView;
import com.meltadex.ucar.account.CarUpdatePresenter;
import com.meltadex.ucar.account.CarUpdateView;
import com.meltadex.ucar.presenter.CarListPresenter;
import com.meltadex.ucar.presenter.CarListView;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.MyAskReportResp;
import com.meltadex.ucar.http.protocal.OnlyEngineerResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemReportAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.CompleteCarInfoDialog;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for every presenter it creates, so each presenter is constructed with this as
 * both context and view.
 */
public class AskReportActivity extends BaseActivity implements View.OnClickListener, ReportListView, OnlyEngineerView, CarListView, CarUpdateView,SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private int pageIndex = 0; //加载更多，记录页码

    /**
     * The header holds the car and engineer views and is added to the adapter once. The footer
     * carries the empty-list message and is attached only while askList is empty.
     */
    private View headView, footerView;

    private TextView carNameView, carSeriesView, buyTimeView, mileageView, engineerNameView, engineerIntroView, askButtonView, devTextView;
    private ImageView carAvatarView, engineerAvatarView, exclusiveView;
    private LinearLayout editLayout;
    private RelativeLayout engineerLayout;

    /**
     * carId is replaced by each car that is shown. A non-empty fromTag turns off the engineer
     * lookup and hides the edit entry.
     */
    private String userId, carId, fromTag;
    /**
     * The car shown in the header; the car-info dialog writes the purchase date and mileage into
     * this object before sending it.
     */
    private CarInfor currentCar;
    private CarListPresenter carListPresenter;
    private List<CarInfor> carList = new ArrayList<>();

    private ProblemReportAdapter askAdapter;
    private ReportListPresenter askPresenter;
    private OnlyEngineerPresenter exclusivePresenter;
    /**
     * Passed to the adapter as its backing list, so changes made here appear after a notify.
     */
    private List<ProblemMainModel> askList = new ArrayList<>();

    /**
     * Built only when the user has two or more cars and stays null otherwise, which the fl_right
     * click checks.
     */
    private OneOptionsDialog<String> carSwitchDialog;

    private CompleteCarInfoDialog carInfoDialog;
    private TimeDialog timeDialog;

    private CarUpdatePresenter carInfoPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        //初始化
        registerCloseDialogReceiver();
    }

    @Override
    public void onCarListLoaded(CarResp carResp) {
        // A null response is ignored. An empty car list clears carList and leaves the header and
        // the right control as set up, so a click on fl_right does nothing while carSwitchDialog
        // is null.
        if (carResp != null) {
            carList.clear();
            if (carResp.getCarlist().size() > 0) {
                carList.addAll(carResp.getCarlist());
                session.setUserCarList(carList);
                // Switching is offered only for two or more cars. The dialog is rebuilt here but
                // shown only when fl_right is clicked.
                if (carList.size() > 1) {
                    mTvRight.setVisibility(View.VISIBLE);
                    mFlRight.setClickable(true);
                    showCarSwitchDialog();
                } else {
                    mTvRight.setVisibility(View.GONE);
                    mFlRight.setClickable(false);
                }
                // The first car in the response is always the one shown; for cars A and B, the
                // header shows A until the user picks B.
                showCar(carList.get(0));
            }
        }
    }

    @Override
    public void showMyReports(MyAskReportResp askResp) {
        if (askResp != null) {
            // Page 0 replaces the list and later pages append; 10 items on page 0 and then 5 on
            // page 1 leave 15.
            if (pageIndex == 0) {
                askList.clear();
            }

            if (askResp.asklist != null)
                askList.addAll(askResp.asklist);

            refreshAdapter();
        }
    }

    @Override
    public void showOnlyEngineer(OnlyEngineerResp engineerResp) {
        if (engineerResp != null) {
            // A missing expert hides the engineer row, so an earlier car's engineer does not stay
            // on screen.
            if (engineerResp.expert != null){
                engineerLayout.setVisibility(View.VISIBLE);

                Glide.with(this)
                        .load(DialogUtils.buildThumbUrl(engineerResp.expert.avatar, 320))
                        .transform(new CircleTransform(this))
                        .placeholder(R.color.random_1)
                        .into(engineerAvatarView);

                engineerNameView.setText(engineerResp.expert.username);
                engineerIntroView.setText(engineerResp.expert.intro);
            }else {
                engineerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showCarUpdate(Object object) {
        // Runs after carInfoPresenter reports the update and copies what the user typed in the
        // dialog into the header.
        buyTimeView.setText(carInfoDialog.mTvBuyTime.getText().toString());
        mileageView.setText(carInfoDialog.mEtMile.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    //切换车辆，更新车辆信息
    private void showCar(CarInfor carInfor) {
        // Later this is the object the car-info dialog edits and sends.
        currentCar = carInfor;
        Glide.with(this)
                .load(DialogUtils.buildThumbUrl(carInfor.carresid, 320))
                .transform(new CircleTransform(this))
                .placeholder(R.color.random_1)
                .into(carAvatarView);

        carNameView.setText(carInfor.name);
        carSeriesView.setText(carInfor.series);
        // bdate holds year-month-day and only its first seven characters are shown, so 2015-06-01
        // becomes 2015-06. Empty values show a dash.
        if (TextUtils.isEmpty(carInfor.bdate))
            buyTimeView.setText("——");
        else
            buyTimeView.setText(carInfor.bdate.substring(0, 7));
        if (TextUtils.isEmpty(carInfor.mileage))
            mileageView.setText("——");
        else
            mileageView.setText(carInfor.mileage + "Km");

        // Kept so that refresh and load-more requests ask for this car's reports.
        carId = carInfor.carid;

        askPresenter.loadMyReports(carId, userId, pageIndex);

        // Null when the screen was opened with a fromTag, so no engineer is requested.
        if(exclusivePresenter != null){
            exclusivePresenter.loadOnlyEngineer(carInfor.carid,userId);
        }
    }

    private void openAskDetail(ProblemMainModel item) {
        Intent intent = new Intent(this, AskReportDetailActivity.class);
        intent.putExtra("clubid", item.clubid);
        intent.putExtra("fromuserid", item.userid);
        intent.putExtra("askid", item.askid);
        // The detail screen opens read-only.
        intent.putExtra("canedit", false);
        startActivity(intent);
    }

    /**
     * Sets up the title bar, reads userid, carid and fromTag from the intent, builds the header,
     * configures the list and creates the presenters. The header has to be inflated before
     * refreshAdapter adds it and before showCar fills it.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("我的问答");
        mTvRight.setText("切换车辆");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);

        userId = getIntent().getStringExtra("userid");
        carId = getIntent().getStringExtra("carid");
        fromTag = getIntent().getStringExtra("fromTag");

        // A missing car id is sent to loadUserCars as the string 0.
        if(TextUtils.isEmpty(carId)){
            carId = "0";
        }

        unregisterCloseDialogReceiver();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both gestures start disabled, but the listener is still registered for onRefresh and
        // onLoadMore.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLoadingListener(this);

        //用户车辆
        carListPresenter = new CarListPresenter(this, this);
        carListPresenter.loadUserCars(userId, carId);

        carInfoPresenter = new CarUpdatePresenter(this, this);

        // 我的提问
        askPresenter = new ReportListPresenter(this, this);

        // 已聘专属工程师，即私有工程师
        if(TextUtils.isEmpty(fromTag)){
            exclusivePresenter = new OnlyEngineerPresenter(this, this);
        }

        // Creates the adapter over the empty askList, so the header and the empty-list footer
        // appear before any data arrives.
        refreshAdapter();
    }

    /**
     * Inflates the header and footer against the list's parent without attaching them, then keeps
     * their child views for showCar and showOnlyEngineer.
     */
    private void unregisterCloseDialogReceiver() {
        headView = LayoutInflater.from(this).inflate(R.layout.head_ask_report, (ViewGroup) mRecyclerView.getParent(), false);

        carNameView = (TextView) headView.findViewById(R.id.tv_car_name);
        carSeriesView = (TextView) headView.findViewById(R.id.tv_car_series);
        buyTimeView = (TextView) headView.findViewById(R.id.tv_buy_time);
        mileageView = (TextView) headView.findViewById(R.id.tv_km);
        engineerNameView = (TextView) headView.findViewById(R.id.tv_engineer_name);
        engineerIntroView = (TextView) headView.findViewById(R.id.tv_engineer_intro);
        askButtonView = (TextView) headView.findViewById(R.id.tv_ask);
        carAvatarView = (ImageView) headView.findViewById(R.id.iv_car_avatar);
        engineerLayout = (RelativeLayout) headView.findViewById(R.id.rl_engineer);
        engineerAvatarView = (ImageView) headView.findViewById(R.id.iv_engineer_avatar);
        exclusiveView = (ImageView) headView.findViewById(R.id.iv_exclusive);
        editLayout = (LinearLayout) headView.findViewById(R.id.ll_edit);

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);

        devTextView = (TextView) footerView.findViewById(R.id.tv_dev);
        devTextView.setText("还没有报告哦");

        editLayout.setOnClickListener(this);
        askButtonView.setOnClickListener(this);

        // setOnClickListener above makes the view clickable, so setClickable(false) has to come
        // after it. INVISIBLE hides the edit entry but keeps its space in the header.
        if(!TextUtils.isEmpty(fromTag)){
            editLayout.setVisibility(View.INVISIBLE);
            editLayout.setClickable(false);
        }else {
            editLayout.setVisibility(View.VISIBLE);
            editLayout.setClickable(true);
        }
    }

    /**
     * Shows the car-info dialog, building it on first use and reusing it afterwards. Its confirm
     * button writes into currentCar, which is set only after showCar has run.
     */
    private void initImStatusListener() {
        if (carInfoDialog == null) {
            carInfoDialog = new CompleteCarInfoDialog(this, R.style.MyDialogStyle, new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.fl_close:
                            carInfoDialog.dismiss();
                            break;
                        case R.id.tv_sure:
                            String mileage = carInfoDialog.mEtMile.getText().toString();
                            String buyTime = carInfoDialog.mTvBuyTime.getText().toString();

                            // Purchase time is checked before mileage, so only the first missing
                            // field is reported and the dialog stays open.
                            if (TextUtils.isEmpty(buyTime)) {
                                showToast("请选择购车时间");
                                return;
                            }
                            if (TextUtils.isEmpty(mileage)) {
                                showToast("请填写行驶公里数");
                                return;
                            }
                            // The picker gives year-month, so day 01 is appended; 2015-06 is
                            // stored as 2015-06-01.
                            currentCar.bdate = buyTime + "-01";
                            currentCar.mileage = mileage;
                            carInfoPresenter.updateCar(currentCar);
                            carInfoDialog.dismiss();
                            break;
                        case R.id.tv_buy_time:
                            isMainProcess();
                            break;
                    }
                }
            });
        }
        DialogUtils.showCenterDialog(carInfoDialog);
    }

    /**
     * Shows a year-month picker that is built once with 1996 and the current date. The choice is
     * written into the car-info dialog, so that dialog has to exist first.
     */
    private void isMainProcess() {
        if (timeDialog == null) {
            timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "购车日期", 1996, new Date(), PickerOptions.PickerType.YEAR_MONTH, new PickerOptions.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    String timeStr = DateUtils.formatDate(date, "yyyy-MM-dd");
                    // The pick is kept only when DateUtils.isNotBefore, given today and then the
                    // pick, returns true. Otherwise a toast appears and the field keeps its value.
                    // Kept values are cut to year-month.
                    if (DateUtils.isNotBefore(DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY), timeStr, "yyyy-MM-dd"))
                        carInfoDialog.mTvBuyTime.setText(timeStr.substring(0, 7));
                    else
                        showToast("选择的时间不能超过今天");
                }
            });
        }
        DialogUtils.showBottomDialog(timeDialog);
    }

    //切换车辆
    private void showCarSwitchDialog() {
        // Names follow carList order, so the picked index options1 maps straight back to its car.
        ArrayList<String> carNameList = new ArrayList<>();
        for (CarInfor carInfor : carList) {
            carNameList.add(carInfor.name);
        }
        carSwitchDialog = new OneOptionsDialog<>(this, R.style.MyDialogStyleBottom, "切换车辆", 0, false, carNameList, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {
                CarInfor carInfor = carList.get(options1);
                carId = carInfor.carid;
                showCar(carInfor);
                askPresenter.loadMyReports(carId, userId, pageIndex);
                if(exclusivePresenter != null){
                    exclusivePresenter.loadOnlyEngineer(carInfor.carid, userId);
                }
                carSwitchDialog.dismiss();
            }
        });
    }

    /**
     * The first call builds the adapter, adds the header once and attaches the adapter; later
     * calls only notify. After that, both loading indicators are stopped and the footer is checked
     * again.
     */
    private void refreshAdapter() {
        if (askAdapter == null) {
            askAdapter = new ProblemReportAdapter(this, askList, false, new ItemClickListener2() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        // Only taps on ll_item open the detail screen; other ids are ignored.
                        case R.id.ll_item:
                            openAskDetail(askList.get(position));
                            break;
                    }
                }
            });

            askAdapter.addHeaderView(headView);

            mRecyclerView.setAdapter(askAdapter);
        } else {
            askAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        updateEmptyState();
    }

    /**
     * The "no reports" footer is added only while askList is empty. removeAllFooterView runs first
     * on every call.
     */
    private void updateEmptyState() {
        // Clearing first keeps at most one footer, however often this runs.
        askAdapter.removeAllFooterView();
        if (askList.size() == 0)
            askAdapter.addFooterView(footerView);

        askAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Null when fewer than two cars were loaded, so the click does nothing.
                if (carSwitchDialog != null) {
                    DialogUtils.showBottomDialog(carSwitchDialog);
                }
                break;
            case R.id.ll_edit:
                initImStatusListener();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 makes showMyReports replace the list instead of appending to it.
        pageIndex = 0;
        askPresenter.loadMyReports(carId, userId, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, for example from 0 to 1 for the second page, and
        // showMyReports appends the reply.
        ++pageIndex;
        askPresenter.loadMyReports(carId, userId, pageIndex);
    }
}
