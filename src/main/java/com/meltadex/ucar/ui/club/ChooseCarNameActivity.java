/*
 * Lets the user pick one trim of a car series, then saves it or moves on to picking a colour.
 * initData reads the CarInfor passed as "data", fetches the series for its bid and sid, preselects
 * the first entry and copies it into carInfor. Each row tap copies the tapped entry the same way.
 * The commit button takes one of three paths, chosen from fromTag, oldCarId and bought: post the
 * car as an event, replace an existing user car, or add the car and, for club checks, apply to the
 * club and join its chat group. It stays registered on EventBus from initData to onDestroy.
 */
package com.meltadex.ucar.ui.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarSeriesAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCarNameActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_car_icon)
    ImageView mIvCarIcon;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.lv_car_series)
    ListView mLvSeries;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * The car being built up. It arrives as the "data" extra, gains the colour lists and the
     * chosen trim's fields, and is what gets saved, posted or passed on.
     */
    private CarInfor carInfor;
    private String clubId;
    /**
     * The same list instance is handed to the adapter, so showSeries refills it in place instead
     * of replacing it.
     */
    private List<CarInfor> carList;
    private CarSeriesAdapter seriesAdapter;
    /**
     * Id of a car to replace. The extra defaults to 0, and only a value above 0 lets commit take
     * the update path.
     */
    private int oldCarId;
    /**
     * Tag of the calling screen, which may be null. It is compared against fixed tags to choose
     * the branch that commit, complete and the club steps take.
     */
    private String fromTag;
    /**
     * Starts at 0 to match loadSeries, which preselects the first row.
     */
    private int selectedIndex = 0;
    /**
     * Carid of the checked row; goToCarOutColor writes it into carInfor.carid.
     */
    private String selectedCarId = "";

    /**
     * Sends the club application through the session. The loading dialog passed in stays up until
     * joinClubGroup or onFailure dismisses it.
     */
    private void applyClub(ApplyClub club, final LoadingDialog dialog) {
        session.applyClub(club, clubId, new ResultCallback() {
            public void onResult(ApplyClub applyClub) {
                // The chat group id is the club id with a fixed prefix; for example, clubId "42"
                // gives "ucar42".
                String groupId = "ucar" + clubId;
                if (fromTag != null && fromTag.equals("HomeTabActivity")) {
                    ClubEvent clubEvent = new ClubEvent();
                    clubEvent.clubId = clubId;
                    clubEvent.type = ClubEvent.EventType.ADD_CLUB;
                    EventBus.getDefault().post(clubEvent);
                }
                // A missing or empty city is replaced by a fixed default before it goes into the
                // join message, and the session keeps that default.
                if (session.getCity() == null || session.getCity().equals("")) {
                    session.setCity("苏州市");
                }
                // The join message is comma-separated: application id, city, then carresids. For
                // example, applyid 7, city C and carresids r1 give "7,C,r1".
                String msg = applyClub.applyid + "," + session.getCity() + "," + carInfor.carresids;
                joinClubGroup(groupId, msg,dialog);
            }

            @Override
            public void onFailure(Throwable error) {
                dialog.dismissLoading();
                // Re-enables commit so the user can retry after a failed application.
                mTvCommit.setClickable(true);
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }

            @Override
            public void onSuccess(Object obj) {
                // onResult overrides nothing. onSuccess casts the result and forwards it, so a
                // response of any other type throws ClassCastException here.
                onResult((ApplyClub) obj);
            }
        });
    }

    /**
     * Replaces the user's car oldCarId with carid, sending only userid and carid. The local
     * carInfor shadows the field. On success the field car, marked bought, takes the old car's place
     * at the front of the session list.
     */
    private void updateUserCar(String carid) {
        CarInfor carInfor = new CarInfor();
        carInfor.userid = session.getUserId();
        carInfor.carid = carid;
        // oldCarId is sent to the API in string form; for example, 12 becomes "12".
        api.updateCar(session.getUserId(), "" + oldCarId, carInfor)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(ChooseCarNameActivity.this, error, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // Builds a new list so the session gets a fresh instance. The selected car
                        // goes first and the previous cars but the replaced one follow.
                        List<CarInfor> cars = new ArrayList<>();
                        ChooseCarNameActivity.this.carInfor.bought = 1;
                        cars.add(ChooseCarNameActivity.this.carInfor);
                        for (CarInfor car : session.getUserCarList()) {
                            // Matching compares carid strings, so oldCarId 12 drops exactly the
                            // entries whose carid is "12".
                            if (!car.carid.equals("" + oldCarId)) cars.add(car);
                        }
                        session.setUserCarList(cars);
                        finish();
                    }
                }, this, false, "数据更新中..."));
    }

    /**
     * Asks the IM SDK to join the club's chat group with the application message. Both outcomes
     * close the loading dialog.
     */
    private void joinClubGroup(String groupId, String msg, final LoadingDialog dialog) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, msg, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On error only the dialog closes and the failure is logged; the screen stays
                // open.
                dialog.dismissLoading();
                Log.e("申请车友会失败", code + desc);
            }

            @Override
            public void onSuccess() {

                dialog.dismissLoading();
                ClubEvent clubEvent = new ClubEvent();
                clubEvent.type = ClubEvent.EventType.FINISH;
                // The FINISH event carries the club id that DialogUtils.getClubId derives back
                // from the group id.
                clubEvent.clubId = DialogUtils.getClubId(groupId);
                EventBus.getDefault().post(clubEvent);
                // The screen closes only after the user confirms the submitted dialog.
                showApplySubmittedDialog();
                mTvCommit.setClickable(true);
            }
        });
    }

    /**
     * Refills the shared carList in place. The adapter is created on the first non-empty list and
     * only notified after that. An empty list clears the data without touching the adapter.
     */
    private void showSeries(List<CarInfor> carList) {
        this.carList.clear();
        this.carList.addAll(carList);
        if (this.carList.size() > 0) {
            if (seriesAdapter == null) {

                seriesAdapter = new CarSeriesAdapter(this, lifecycleHelper, this.carList);
                mLvSeries.setAdapter(seriesAdapter);
            } else {
                seriesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Must run after view binding, since it writes to mTvTitle and mTvCarSeries. It also requires
     * a non-null "data" extra.
     */
    private void readIntentData() {
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        oldCarId = getIntent().getIntExtra("oldCarId", 0);
        fromTag = getIntent().getStringExtra("fromTag");
        mTvTitle.setText("选择车型");
        // A null brand or series shows as empty; for example, brand "B" with no series shows "B".
        String brand = carInfor.brand == null ? "" : carInfor.brand;
        String series = carInfor.series == null ? "" : carInfor.series;
        mTvCarSeries.setText(brand + series);
        if (fromTag != null && fromTag.equals("ActSignUpActivity")) {
            // Coming from the activity sign-up screen there is no colour step, so complete is
            // hidden.
            mTvComplete.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        mFlBack.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mLvSeries.setOnItemClickListener(this);
    }

    /**
     * Resets every row's flag so that onItemClick can leave exactly one row checked.
     */
    private void clearChecked() {
        for (CarInfor carInfor : carList) {
            carInfor.checked = 0;
        }
    }

    /**
     * Passes the car, carrying the checked row's carid, on to the colour screen together with
     * clubId and fromTag.
     */
    private void goToCarOutColor() {
        Intent intent = new Intent(this, CarOutColorActivity.class);
        Bundle bundle = new Bundle();
        carInfor.carid = selectedCarId;
        intent.putExtra("clubId", clubId);
        intent.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", carInfor);
        intent.putExtras(bundle);
        startActivity(intent);
        // With no caller tag this screen closes behind the colour screen. With a tag it stays on
        // the back stack, where onEvent can close it on BUY_CAR or ADD_INS_COMPARE.
        if (fromTag == null || fromTag.equals("")) {
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so the button is the only way out; it posts BUY_CAR and then
     * closes the screen.
     */
    private void showApplySubmittedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("申请加入车友会")
                .setMessage("审核已提交，审核通过后可享受车友会福利，请耐心等待！")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        postBuyCarEvent();
                        finish();
                    }
                }).create().show();
    }

    /**
     * This activity is itself registered, so its own BUY_CAR post also reaches onEvent.
     */
    private void postBuyCarEvent() {
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.BUY_CAR;
        EventBus.getDefault().post(carEvent);
    }

    private void loadSeries() {
        // Fetches the series for carInfor's bid and sid. The colour lists are stored on carInfor
        // so they travel with it to the colour screen.
        session.fetchCarSeries(carInfor.bid, carInfor.sid, new ResultCallback() {
            public void onResult(CarSeriesResp resp) {
                carInfor.all_innercolors = resp.innercolor;
                carInfor.all_outcolors = resp.outercolor;
                Glide.with(ChooseCarNameActivity.this).
                        load(DialogUtils.getImageUrl(resp.resid, 320)).
                        fitCenter().placeholder(R.color.random_1)
                        .into(mIvCarIcon);
                // The first entry is preselected to match selectedIndex 0, and its fields are
                // copied into carInfor. This requires carlist to hold at least one entry.
                resp.carlist.get(0).checked = 1;
                selectedCarId = resp.carlist.get(0).carid;
                carInfor.carid = selectedCarId;
                carInfor.name = resp.carlist.get(0).name;
                carInfor.resid = resp.carlist.get(0).resid;
                carInfor.brand = resp.carlist.get(0).brand;
                carInfor.series = resp.carlist.get(0).series;
                carInfor.carid = resp.carlist.get(0).carid;
                showSeries(resp.carlist);
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(ChooseCarNameActivity.this, error, null);
            }

            @Override
            public void onSuccess(Object obj) {
                onResult((CarSeriesResp) obj);
            }
        });
    }

    /**
     * Marks the car as bought for the current user and adds it. Every branch closes the loading
     * dialog shown here, except the club path, which hands the dialog to applyClub.
     */
    private void addCarAndApply() {
        final CarInfor carInfor = this.carInfor;
        carInfor.userid = session.getUserId();
        carInfor.bought = 1;
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("数据请求中...");
        api.addUserCar(carInfor)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        dialog.dismissLoading();
                        ErrorToaster.handleErrorWithFallback(ChooseCarNameActivity.this, error, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // A non-null tag other than "CheckClub" ends in this block. A null tag or
                        // "CheckClub" goes on to the club application below.
                        if (fromTag != null && !fromTag.equals("CheckClub")) {
                            if (fromTag != null && fromTag.equals("compareIns")) {
                                dialog.dismissLoading();
                                CarEvent carEvent = new CarEvent();
                                carEvent.car = ChooseCarNameActivity.this.carInfor;
                                carEvent.type = CarEvent.EventType.ADD_INS_COMPARE;
                                // The session list is rebuilt as a new list, with the added car at
                                // the end, before the event is posted.
                                List<CarInfor> carList = new ArrayList<CarInfor>();
                                carList.addAll(session.getUserCarList());
                                carList.add(ChooseCarNameActivity.this.carInfor);
                                session.setUserCarList(carList);
                                EventBus.getDefault().post(carEvent);
                                finish();
                            } else {
                                dialog.dismissLoading();
                                mTvCommit.setClickable(true);
                                postBuyCarEvent();
                                finish();
                            }
                        } else {

                            List<CarInfor> carList = new ArrayList<CarInfor>();
                            carList.addAll(session.getUserCarList());
                            carList.add(carInfor);
                            session.setUserCarList(carList);
                            ApplyClub club = new ApplyClub();

                            // The application carries the new car's carid and carresids and the
                            // session city as it stands now, which may still be empty.
                            club.carid = ChooseCarNameActivity.this.carInfor.carid;
                            club.applyresid = ChooseCarNameActivity.this.carInfor.carresids;
                            club.applycity = session.getCity();
                            applyClub(club, dialog);
                        }
                    }
                }));
    }

    /**
     * Order matters here. readIntentData must set carInfor before loadSeries reads its bid and
     * sid, and carList must exist before the loadSeries callback fills it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        carList = new ArrayList<>();
        readIntentData();
        loadSeries();
        setListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_car_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_complete:
                goToCarOutColor();
                break;
            case R.id.tv_commit:
                if (fromTag != null && fromTag.equals("ActSignUpActivity")) {
                    CarEvent carEvent = new CarEvent();
                    carEvent.car = carInfor;
                    carEvent.type = CarEvent.EventType.ADD_INS_COMPARE;
                    EventBus.getDefault().post(carEvent);
                    finish();
                } else if (oldCarId > 0 && carInfor.bought == 0) {
                    updateUserCar(carList.get(selectedIndex).carid);
                } else {
                    // Every other case, including a null fromTag, adds the car as a new bought
                    // car.
                    addCarAndApply();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent carEvent) {
        // Closes this screen whenever a car is bought or added for comparison, no matter who posts
        // the event.
        if (carEvent.type == CarEvent.EventType.BUY_CAR || carEvent.type == CarEvent.EventType.ADD_INS_COMPARE) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Copies the tapped entry into carInfor the same way loadSeries does for the first row,
        // then moves the checked flag and redraws the list.
        selectedCarId = carList.get(position).carid;
        carInfor.name = carList.get(position).name;
        carInfor.resid = carList.get(position).resid;
        carInfor.brand = carList.get(position).brand;
        carInfor.series = carList.get(position).series;
        carInfor.carid = carList.get(position).carid;
        selectedIndex = position;
        clearChecked();
        carList.get(position).checked = 1;
        seriesAdapter.notifyDataSetChanged();
    }
}
