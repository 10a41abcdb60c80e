/*
 * Collects the purchase month, bare-car price and dealer for a car passed in the launching Intent,
 * then saves that car for the user and, depending on the fromTag extra, either leaves the screen
 * or applies to a club. initData reads the extras, wires the clicks and builds the date and price
 * dialogs, and onActivityResult fills in the dealer. Pressing next checks the three inputs and
 * submits, which either updates a matching car from the session list or adds a new one. A club
 * application goes through session.applyClub and then a Tencent IM group join, and EventBus events
 * tell other screens what changed.
 */
package com.meltadex.ucar.ui.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.buycar.ChooseBuyCarAddressActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.dialog.TwoOptionsDialog;
import com.meltadex.ucar.widget.pickerview.view.TimePickerView;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuyCarTimeActivity extends BaseActivity implements View.OnClickListener{

    private String clubId;
    private CarInfor carInfor;
    /**
     * Set during submit when the session car list holds a car with the same bid and sid. It is not
     * cleared afterwards, so a later submit on this screen keeps the old match if no new one is
     * found.
     */
    private CarInfor existingCar;
    private TimeDialog timeDialog;
    /**
     * The chosen date as yyyy-MM-dd text, written to car.bdate on submit, while the label shows
     * only the year and month.
     */
    private String buyDate;
    /**
     * The sum of the two picked price parts. Zero means no price has been picked yet, and next
     * refuses to submit.
     */
    private long price;
    /**
     * Launch extra read after a new car is added: null or "CheckClub" leads to a club application,
     * "compareIns" and "register" have their own exits, and any other value posts BUY_CAR and
     * finishes.
     */
    private String fromTag;
    private ArrayList<String> carStatusOptions = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private int dealerRequestCode = 100; // activityResult 请求码
    private TwoOptionsDialog priceDialog;

    /* 界面id*/
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;  // 左上角返回键布局
    @BindView(R.id.tv_title)
    TextView mTvTitle;  // 标题
    @BindView(R.id.tv_choose_time)
    TextView mTvChooseTime; // 设置时间
    @BindView(R.id.tv_choose_dealer)
    TextView mTvDealer; // 设置dealer店
    @BindView(R.id.tv_choose_car_price)
    TextView mTvCarPrice; // 设置车价格
    @BindView(R.id.btn_next)
    Button mBtnNext; // 设置下一步 btn

    /**
     * Sends the application for clubId. Success posts ADD_CLUB and then joins the club's IM group,
     * and failure re-enables next so the user can retry; the loading dialog is not touched here.
     */
    private void applyToClub(ApplyClub applyClub) {
        session.applyClub(applyClub, clubId, new ResultCallback<ApplyClub>() {
            @Override
            public void onSuccess(ApplyClub apply) {
                onApplied(apply);
            }

            public void onApplied(ApplyClub apply) {
                // The IM group id is the club id with "ucar" in front, e.g. club 42 gives
                // "ucar42".
                String groupId = "ucar" + clubId;
                // 更新"发现"的加入车友会数据
                ClubEvent event = new ClubEvent();
                event.clubId = clubId;
                event.type = ClubEvent.Type.ADD_CLUB;
                EventBus.getDefault().post(event);

                // A null or empty city is replaced in the session with 苏州市 before the message is
                // built, so the message has a city to send.
                if (session.getCity() == null || session.getCity().equals("")) {
                    session.setCity("苏州市");
                }

                // The join message has three comma-separated fields (apply id, city, car resource
                // ids), e.g. applyid 7 and carresids 12 give "7,苏州市,12".
                String applyMessage = apply.applyid + "," + session.getCity() + "," + carInfor.carresids;
                joinClubGroup(groupId, applyMessage);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mBtnNext.setClickable(true);
                ErrorToaster.handleErrorWithFallback(BuyCarTimeActivity.this, throwable, null);
            }
        });
    }

    /**
     * des: 创建裸车价格对话框
     *
     * @param alertText 对话框text
     */
    private void showPriceDialog(String alertText, int defaultPosition, boolean isResetWhenLinkage,
                                 boolean isLimit) {

        // 价格配置list
        final ArrayList<String> wanList = new ArrayList<>();
        ArrayList<String> qianList = new ArrayList<>();
        ArrayList<ArrayList<String>> optionsList = new ArrayList<>();
        // i runs from 1 to 500, so wanList index 0 is "1万" and index 499 is "500万". qianList holds
        // "0千" to "9千".
        for(int i=1,j=501;i<j;i++){
            wanList.add(i+"万");
        }
        for(int i=0;i<10;i++){
            qianList.add(i+"千");
        }
        optionsList.add(qianList);
        priceDialog = new TwoOptionsDialog(this, R.style.MyDialogStyleBottom, alertText,
                defaultPosition,isResetWhenLinkage,isLimit, wanList, optionsList, new TwoOptionsDialog.OnOptionsConfirmListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {
                // options1 indexes wanList and option2 indexes qianList, so 14 and 5 read "15万"
                // and "5千". Each label is converted with its own unit and multiplier, and the two
                // values are added.
                String wan = wanList.get(options1);
                String qian = qianList.get(option2);
                long wanValue = DialogUtils.parseUnitValue(wan, "万", 10000);
                long qianValue = DialogUtils.parseUnitValue(qian, "千", 1000);
                price = wanValue + qianValue;
                // The sum goes to the price field that next checks, to the car that gets
                // submitted, and to the price label.
                carInfor.price = price + "";
                mTvCarPrice.setText(price + "");
            }
        });
    }

    /**
     * Saves changes to an existing car through the api. When called from the submit step,
     * carInfor2 is the same object as the carInfor field, so the application built on success
     * reads the updated car.
     */
    private void updateCar(String carId, final CarInfor carInfor2) {
        api.updateCar(session.getUserId(), carId, carInfor2).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ApplyClub applyClub = new ApplyClub();
                        applyClub.carid = carInfor.carid;
                        applyClub.applyresid = carInfor.carresids;
                        applyClub.applycity = session.getCity();

                        applyToClub(applyClub);
                        // The list refresh starts without waiting for applyToClub, and it
                        // dismisses the loading dialog itself when it completes.
                        refreshUserCars();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(BuyCarTimeActivity.this, throwable, null);
                    }
                }));
    }

    private void joinClubGroup(final String groupId, final String applyMessage) {

        // onError logs, shows a toast and enables the button again, so the user can retry.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, applyMessage, new TIMCallBack() {
            @Override
            public void onError(int code, String s) {
                Log.e("申请车友会失败", code + s);
                ToastUtils.showToast(BuyCarTimeActivity.this, "申请车友会失败");
                mBtnNext.setClickable(true);
            }

            @Override
            public void onSuccess() {
                // Success posts FINISH for this club, then shows the confirmation dialog, whose OK
                // button ends the screen.
                ClubEvent event = new ClubEvent();
                event.type = ClubEvent.Type.FINISH;
                event.clubId = clubId;
                EventBus.getDefault().post(event);

                showApplySubmittedDialog();
                mBtnNext.setClickable(true);
            }
        });
    }

    /**
     * des:初始化时 为控件赋值
     *
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads clubId, carInfor and fromTag from the Intent. This has to come first because the
        // click handlers and dialogs built below use carInfor.
        clearSemiTransparentStatusBar();
        loadingDialog = new LoadingDialog(this);
        carStatusOptions.add("已提车");
        carStatusOptions.add("尚未提车");
        // readScreenSize sets the title, unregisterCloseDialogReceiver makes this activity the
        // click listener of the five views, and registerCloseDialogReceiver builds the date
        // dialog.
        readScreenSize();
        unregisterCloseDialogReceiver();
        clearSemiTransparentStatusBar();
        registerCloseDialogReceiver();
        // The price dialog is built once here with default position 15, and clicks on the price
        // label only show it.
        showPriceDialog("裸车价格", 15,false,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_time;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dealer screen's reply is used only when data is present and resultCode equals
        // dealerRequestCode (100). It brings the BuyCarWay under "data" and the dealer id, and the
        // way's name becomes the dealer label that next checks.
        if(data !=null && resultCode == dealerRequestCode){ // buyCarActivityResult
            carInfor.way = (BuyCarWay) data.getSerializableExtra("data");
            carInfor.dealerid = data.getStringExtra("dealerid");
            mTvDealer.setText(carInfor.way.name);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_choose_time:
                // 选择购车时间
                DialogUtils.show(timeDialog);
                break;
            case R.id.tv_choose_car_price:
                DialogUtils.show(priceDialog);
                break;
            case R.id.tv_choose_dealer:
                // The dealer screen gets the car's bid and its current dealerid, and its reply
                // comes back in onActivityResult.
                Intent buyCarIntent = new Intent(BuyCarTimeActivity.this,ChooseBuyCarAddressActivity.class);
                buyCarIntent.putExtra("bid",carInfor.bid);
                buyCarIntent.putExtra("dealerid",carInfor.dealerid);
                startActivityForResult(buyCarIntent,dealerRequestCode);
                break;
            case R.id.btn_next:
                // Next checks, in this order, a date label, a nonzero price and a dealer label,
                // and the first one missing is shown in a toast and stops the submit. The string
                // in carPrice is read from the dealer label.
                String chooseTime = mTvChooseTime.getText().toString();
                String carPrice = mTvDealer.getText().toString();
                if(TextUtils.isEmpty(chooseTime)){
                    ToastUtils.showToast(this,"请选择购车时间");
                    return;
                }
                if (price==0){
                    ToastUtils.showToast(this,"请选择提车裸车价");
                    return;
                }
                if(TextUtils.isEmpty(carPrice)){
                    ToastUtils.showToast(this,"请选择购车4S店");
                    return;
                }
                // Starts the submit. Only the add-car path turns off the button's clicks.
                initImStatusListener();
                break;
        }
    }

    // ====================================================== private method start

    private void clearSemiTransparentStatusBar() {
        // Later steps read and change this CarInfor directly, since it is the car that gets
        // submitted.
        Intent intent = getIntent();
        this.clubId = intent.getStringExtra("clubId");
        this.carInfor = (CarInfor) intent.getSerializableExtra("data");
        this.fromTag = intent.getStringExtra("fromTag");
    }

    /**
     * des:设置标题
     *
     */
    private void readScreenSize() {
        mTvTitle.setText("购车时间");

    }


    /**
     * des:创建购车日期选择对话框
     *
     */
    private void registerCloseDialogReceiver() {
        // Builds a year-month picker that starts at 1996 and the current date. A pick is kept only
        // when DateUtils.isNotBefore reports that today's yyyy-MM-dd is not before the selected
        // date; otherwise a toast says the time cannot be after today.
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "购车日期", 1996, new Date(),
                PickerOptions.PickerType.YEAR_MONTH, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String selectedDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                if (DateUtils.isNotBefore(DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY), selectedDate, "yyyy-MM-dd")) {
                    buyDate = selectedDate;
                    // substring(0, 8) keeps the four year digits, 年, the two month digits and 月,
                    // and drops the day, which matches the year-month picker.
                    mTvChooseTime.setText(DateUtils.formatDate(date, "yyyy年MM月dd日").substring(0, 8));
                    // 置蓝点亮btn
                    mBtnNext.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                } else {
                    ToastUtils.showToast(BuyCarTimeActivity.this, "选择的时间不能超过今天");
                }
            }
        });

    }

    private void unregisterCloseDialogReceiver() {
        // 控件注册事件
        mFlBack.setOnClickListener(this);
        mTvChooseTime.setOnClickListener(this);
        mTvCarPrice.setOnClickListener(this);
        mTvDealer.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    /**
     * des:提交购车信息
     *
     */
    private void initImStatusListener() {
        // The loading dialog stays up until a callback further down the chain dismisses it.
        loadingDialog.show();
        loadingDialog.setMessage("信息更新中...");
        // A session car matches on both bid and sid, and the first match wins.
        if (session.getUserCarList().size() > 0) {
            for (CarInfor res : session.getUserCarList()) {
                if (carInfor.bid.equals(res.bid) && carInfor.sid.equals(res.sid)) {
                    existingCar = res;
                    break;
                }
            }
        }
        // car is the same object as the carInfor field, so these assignments change the activity's
        // car, and the update callback sees them too.
        final CarInfor car = carInfor;
        car.userid = session.getUserId();
        car.bdate = buyDate;
        car.bought = 1;
        // A matched car gives its carid to the submitted car. If that car is already bought,
        // updateCar gets "-1" as the id; otherwise it gets the matched carid.
        if (existingCar != null) {
            car.carid = existingCar.carid;
            if (existingCar.bought == 1) {
                updateCar("-1", car);
            } else {
                updateCar(existingCar.carid, car);
            }
        } else {
            // Every exit from the add path either turns clicks back on, finishes the screen, or
            // leaves that to applyToClub and the IM callbacks.
            mBtnNext.setClickable(false);
            api.addUserCar(car).map(new ApiClient.ResultExtractor())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            // Dismisses the loading dialog first, unless the activity is already
                            // destroyed.
                            isMainProcess();
                            if (fromTag != null && !fromTag.equals("CheckClub")) {
                                if (fromTag != null && fromTag.equals("compareIns")) {
                                    // With compareIns, the new car goes out in an ADD_INS_COMPARE
                                    // event after a list refresh has started, and the screen
                                    // finishes.
                                    CarEvent event = new CarEvent();
                                    event.car = car;
                                    event.type = CarEvent.Type.ADD_INS_COMPARE;
                                    refreshUserCars();
                                    EventBus.getDefault().post(event);
                                    finish();
                                } else if (fromTag.equals("register")) {
                                    mBtnNext.setClickable(true);
                                    Intent intent = new Intent(BuyCarTimeActivity.this, HomeTabActivity.class);
                                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing
                                    // HomeTabActivity in the task and removes the activities above
                                    // it, and this screen does not call finish here.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                } else {
                                    mBtnNext.setClickable(true);
                                    postBuyCarEvent();
                                    finish();
                                }
                            } else {
                                // The session list is replaced by a copy with the new car added,
                                // so a later submit can match it by bid and sid.
                                List<CarInfor> carList = new ArrayList<>();
                                carList.addAll(session.getUserCarList());
                                carList.add(car);
                                session.setUserCarList(carList);
                                ApplyClub applyClub = new ApplyClub();
                                applyClub.carid = car.carid;
                                applyClub.applyresid = car.carresids;
                                applyClub.applycity = session.getCity();

                                applyToClub(applyClub);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            isMainProcess();
                            mBtnNext.setClickable(true);
                            ErrorToaster.handleErrorWithFallback(BuyCarTimeActivity.this, throwable, null);
                        }
                    }));
        }
    }

    private void isMainProcess() {
        // The isDestroyed check keeps a callback that arrives after the screen is gone from
        // touching its dialog.
        if (!isDestroyed() && loadingDialog != null) loadingDialog.dismiss();
    }

    private void showApplySubmittedDialog() {
        // The dialog cannot be cancelled, so OK is the only way out, and it posts BUY_CAR and
        // finishes the screen.
        new AlertDialog.Builder(this).setTitle("申请加入车友会")
                .setMessage("审核已提交，审核通过后可享受车友会福利，请耐心等待！")
                .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                postBuyCarEvent();
                finish();
            }
        }).create().show();
    }

    /**
     * Reloads the user's cars with "0" as the second argument. The session list is replaced only
     * when the reply has cars, so an empty reply keeps the older list. Both outcomes dismiss the
     * loading dialog and post BUY_CAR, and a failure also posts CHANGE_CLUB for this club and
     * finishes.
     */
    private void refreshUserCars() {
        api.getUserCarList(session.getUserId(), "0").map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarResp>() {
                    @Override
                    public void onSuccess(CarResp carResp) {
                        onCarListLoaded(carResp);
                    }

                    public void onCarListLoaded(CarResp carResp) {
                        if (carResp.carlist.size() > 0) {
                            session.setUserCarList(carResp.getCarlist());
                        }
                        loadingDialog.dismiss();
                        postBuyCarEvent();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                        loadingDialog.dismiss();
                        postBuyCarEvent();
                        ClubEvent event = new ClubEvent();
                        event.clubId = clubId;
                        event.type = ClubEvent.Type.CHANGE_CLUB;
                        EventBus.getDefault().post(event);

                        finish();
                    }
                }));
    }

    /**
     * des:车辆更新发送事件
     *
     */
    private void postBuyCarEvent(){
        // The event sets only its type, with no car or club id attached.
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.Type.BUY_CAR;
        EventBus.getDefault().post(carEvent);
    }
}
