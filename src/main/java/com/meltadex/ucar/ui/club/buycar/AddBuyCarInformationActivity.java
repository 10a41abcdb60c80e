/*
 * Lets the user fill in the first step of a car-purchase record: model, body and interior colours,
 * buy month, pickup wait time and pickup status. initData wires everything in a fixed order: it
 * reads the CarInfor from the intent, fetches the series' colour palettes and builds the option
 * dialogs. Row taps open pickers or other activities, whose results arrive through
 * onActivityResult or dialog listeners and are written straight into carInfor. The buy date and
 * waitMonths are kept in step so pdate is recomputed when either changes, and the next button
 * validates carInfor before handing it to BuyCarSecondActivity.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.GetCarResidActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.CircleClipLayout;
import com.meltadex.ucar.widget.dialog.DeleteMyCarDialog;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddBuyCarInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_certification)
    RelativeLayout mRlCertiFication;
    @BindView(R.id.tv_car_certification)
    TextView mTvCertification;
    @BindView(R.id.iv_certification)
    ImageView mIvCertification;
    @BindView(R.id.tv_car_brand)
    TextView mTvCarBrand;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.tv_car_models)
    TextView mTvModels;
    @BindView(R.id.tv_car_get)
    TextView mTvCarGot;  //提车状态
    @BindView(R.id.iv_models)
    ImageView mIvModels;
    @BindView(R.id.tv_out_color)
    TextView mTvOutColor;        //车身  1颜色
    @BindView(R.id.ccl_out_color)
    CircleClipLayout mCclOutColor;
    @BindView(R.id.cv_out_color)
    TextView mCvOutColor;
    @BindView(R.id.ccl_inner_color)
    CircleClipLayout mCclInColor;
    @BindView(R.id.tv_in_color)
    TextView mTvInColor;        //内饰  1颜色
    @BindView(R.id.tv_car_in_left_color)
    TextView mTvLeftColor;          //左侧颜色
    @BindView(R.id.tv_car_in_right_color)
    TextView mTvRightColor;             //右侧颜色
    @BindView(R.id.tv_buy_car_time)
    TextView mTvBuyTime;
    @BindView(R.id.tv_wait_time)
    TextView mTvWaiteTime;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl_out_color)
    RelativeLayout mRlOutColor;
    @BindView(R.id.rl_in_color)
    RelativeLayout mRlInColor;
    @BindView(R.id.rl_buy_time)
    RelativeLayout mRlBuyTime;
    @BindView(R.id.rl_wait_time)
    RelativeLayout mRlWaitTime;
    @BindView(R.id.rl_car_models)
    RelativeLayout mRlCarModels;
    @BindView(R.id.rl_car_get)
    RelativeLayout mRlCarGot;

    /**
     * The record being edited, taken from the intent's "data" extra, changed in place by every
     * picker and serialised whole into each outgoing intent.
     */
    private CarInfor carInfor;
    /**
     * Request codes for the four started activities; they are distinct, and onActivityResult
     * matches the returned result code against these same values to pick the field to update.
     */
    private int outColorRequest = 100;
    private int inColorRequest = 200;
    private int modelsRequest = 300;
    private int residRequest = 400;

    /**
     * Sent as the "tag" extra to CarColorActivity and compared in openColorPicker to choose which
     * palette and current selection to send.
     */
    private String outTag = "out";
    private String inTag = "in";

    /**
     * True once a model is known; while true, taps on the model row do nothing, so a model can be
     * picked only when the incoming record had bought other than 1.
     */
    private boolean isBought = true;
    /**
     * Palettes for the car's series, filled asynchronously by registerCloseDialogReceiver and null
     * until that request succeeds.
     */
    private String outerColor;
    private String innerColor;
    /**
     * Created in initImStatusListener; the click handlers only show them, so they must exist
     * before any row is tapped.
     */
    private OneOptionsDialog waitTimeDialog;
    private TimeDialog buyTimeDialog;
    private DeleteMyCarDialog gotCarDialog;
    /**
     * Wait-time labels built by readScreenSize; the wait dialog's listener looks up the chosen
     * label by index and parses it, so their order and wording decide what pdate becomes.
     */
    private ArrayList<String> waitOptions;
    /**
     * updateWaitTime and the wait dialog assign this. The buy-date picker reads it to recompute pdate.
     */
    private long waitMonths = -2;    //-2未设置，0当天提车，-1半个月内，大于0为月数

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registered here and unregistered in onDestroy so onEvent can close the screen.
        EventBus.getDefault().register(this);
        // The order below matters: waitOptions is created before readScreenSize fills it, click
        // listeners are set before isMainProcess so its setClickable(false) calls are not undone
        // by setOnClickListener, carInfor is read before registerCloseDialogReceiver uses its ids,
        // and the dialogs are built last from the filled list.
        clearSemiTransparentStatusBar();
        unregisterCloseDialogReceiver();
        readScreenSize();
        isMainProcess();
        registerCloseDialogReceiver();
        initImStatusListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_information;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data means nothing is changed, so backing out of a picker leaves carInfor as it was.
        if (data != null) {
            String color = data.getStringExtra("color");
            // The result code is matched against the request-code constants; each branch stores
            // the returned value in carInfor and refreshes the matching row.
            if (resultCode == outColorRequest) {
                carInfor.outercolor = color;
                showOutColor(color);
            } else if (resultCode == inColorRequest) {
                carInfor.innercolor = color;
                showInColor(color);
            } else if (resultCode == modelsRequest) {
                // A returned model marks the record as bought and hides the model arrow; bought
                // falls back to 1 when the extra is absent.
                isBought = true;
                carInfor.name = data.getStringExtra("models");
                carInfor.bought = data.getIntExtra("bought", 1);
                mTvModels.setText(carInfor.name);
                mIvModels.setVisibility(View.INVISIBLE);
            } else if (resultCode == residRequest) {
                // Only the record changes here; the certification row's text is left as it was.
                carInfor.carresids = data.getStringExtra("carresids");
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_certification:
                Intent intentCarId = new Intent(this,GetCarResidActivity.class);
                bundle.putSerializable("data",carInfor);
                intentCarId.putExtra("fromTag","EditCarInfo");
                intentCarId.putExtras(bundle);
                startActivityForResult(intentCarId,residRequest);
                break;
            case R.id.rl_car_models:
                if (!isBought) {
                    Intent intent = new Intent(this, BuyCarModelsActivity.class);
                    bundle.putSerializable("data", carInfor);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, modelsRequest);
                }
                break;
            case R.id.rl_car_get:
                DialogUtils.show(gotCarDialog);
                break;
            case R.id.rl_out_color:
                openColorPicker(outTag, outColorRequest);
                break;
            case R.id.rl_in_color:
                openColorPicker(inTag, inColorRequest);
                break;
            case R.id.rl_buy_time:
                DialogUtils.show(buyTimeDialog);
                break;
            case R.id.rl_wait_time:
                DialogUtils.show(waitTimeDialog);
                break;
            case R.id.tv_next:
                // Checks stop at the first gap, in this order: model, body colour, interior
                // colour, pickup date, each with its own toast.
                if (carInfor.bought == 0){
                    ToastUtils.showToast(this,"请选择您的车型");
                    return;
                }
                if (carInfor.outercolor == null || carInfor.outercolor.equals("")){
                    ToastUtils.showToast(this,"请选择车身颜色");
                    return;
                }
                if (carInfor.innercolor == null || carInfor.innercolor.equals("")){
                    ToastUtils.showToast(this,"请选择内饰颜色");
                    return;
                }
                if (carInfor.pdate == null || carInfor.pdate.equals("")){
                    ToastUtils.showToast(this,"请选择提车等待时间");
                    return;
                }
                // month is today shifted back one month; if the shift throws, month stays null and
                // is still passed to the comparison.
                String today = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY);
                String month = null;
                try {
                    month = DateUtils.addMonths(today,-1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Not yet picked up: pdate is checked with isNotBefore against the date one month
                // back. Already picked up: today is checked against pdate, the reverse order. A
                // passing check opens BuyCarSecondActivity with carInfor; a failing one shows the
                // conflict toast.
                if (carInfor.got == 0){
                    if (DateUtils.isNotBefore(carInfor.pdate,month,"yyyy-MM-dd")){
                        Intent intentNext = new Intent(this,BuyCarSecondActivity.class);
                        bundle.putSerializable("data",carInfor);
                        intentNext.putExtras(bundle);
                        startActivity(intentNext);
                    }else {
                        ToastUtils.showToast(this,"购车与提车时间冲突");
                    }
                }else {
                    if (DateUtils.isNotBefore(today,carInfor.pdate,"yyyy-MM-dd")){
                        Intent intentNext = new Intent(this,BuyCarSecondActivity.class);
                        bundle.putSerializable("data",carInfor);
                        intentNext.putExtras(bundle);
                        startActivity(intentNext);
                    }else {
                        ToastUtils.showToast(this,"购车与提车时间冲突");
                    }
                }
                break;
        }
    }

    /**
     * Fills the 15 wait labels in the order the dialog shows them: same day, half a month, 1 to 12
     * months, then over a year. The twelve month entries must keep the "N个月内" form because the
     * listener strips that suffix and parses N.
     */
    private void readScreenSize() {
        waitOptions.add("当天取车");
        waitOptions.add("半个月内");
        waitOptions.add("1个月内");
        waitOptions.add("2个月内");
        waitOptions.add("3个月内");
        waitOptions.add("4个月内");
        waitOptions.add("5个月内");
        waitOptions.add("6个月内");
        waitOptions.add("7个月内");
        waitOptions.add("8个月内");
        waitOptions.add("9个月内");
        waitOptions.add("10个月内");
        waitOptions.add("11个月内");
        waitOptions.add("12个月内");
        waitOptions.add("1年以上");
    }

    /**
     * Requests the palettes for the brand and series ids in carInfor; success stores them for
     * openColorPicker, failure goes to ErrorToaster. Nothing waits on the reply, so until it
     * arrives outerColor and innerColor stay null.
     */
    private void registerCloseDialogReceiver() {
        session.fetchCarSeries(carInfor.bid,carInfor.sid, new ResultCallback<CarSeriesResp>() {
            @Override
            public void onSuccess(CarSeriesResp resp) {
                outerColor = resp.outercolor;
                innerColor = resp.innercolor;
            }

            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }
        });
    }

    /**
     * Sets the step title and routes the nine tappable views to onClick.
     */
    private void unregisterCloseDialogReceiver() {
        mTvTitle.setText("购车信息1/3");
        mFlBack.setOnClickListener(this);
        mRlCertiFication.setOnClickListener(this);
        mRlOutColor.setOnClickListener(this);
        mRlInColor.setOnClickListener(this);
        mRlBuyTime.setOnClickListener(this);
        mRlWaitTime.setOnClickListener(this);
        mRlCarModels.setOnClickListener(this);
        mRlCarGot.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }
    /**
     * Reads the record from the intent and renders every row from it; without the extra nothing is
     * rendered here.
     */
    private void isMainProcess() {
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        if (carInfor != null) {
            if (carInfor.auth == 0){                    //认证状态  0审核中 1认证成功  -1认证失败
                mTvCertification.setText("认证中");
                // Only a successful certification locks the row and hides its arrow; pending and
                // failed states keep it tappable.
                mRlCertiFication.setClickable(true);
                mIvCertification.setVisibility(View.VISIBLE);
            }else if (carInfor.auth == 1){
                mTvCertification.setText("认证成功");
                mRlCertiFication.setClickable(false);
                mIvCertification.setVisibility(View.INVISIBLE);
            }else if (carInfor.auth == -1){
                mTvCertification.setText("认证失败");
                mRlCertiFication.setClickable(true);
                mIvCertification.setVisibility(View.VISIBLE);
            }

            mTvCarBrand.setText(carInfor.brand);
            mTvCarSeries.setText(carInfor.series);
            // bought == 1 shows the model name; any other value shows 未购 with an arrow and lets
            // the model row open BuyCarModelsActivity.
            if (carInfor.bought == 1){
                isBought = true;
                mTvModels.setText(carInfor.name);
                mIvModels.setVisibility(View.INVISIBLE);
            }else {
                isBought = false;
                mTvModels.setText("未购");
                mIvModels.setVisibility(View.VISIBLE);
            }
            // A got value other than 0 or 1 leaves the row's clickability and text unchanged.
            if (carInfor.got == 0){
                mRlCarGot.setClickable(true);
                mTvCarGot.setText("未提车");
            }else if (carInfor.got == 1){
                mRlCarGot.setClickable(false);
                mTvCarGot.setText("已提车");
            }

            showInColor(carInfor.innercolor);
            showOutColor(carInfor.outercolor);
            String buyDate = carInfor.bdate;
            String waitDate = carInfor.pdate;
            //yyyy-MM-dd
            if (buyDate == null || buyDate.length() == 0) {
                mTvBuyTime.setText("未填写");
            } else {
                // Only the year-month part of yyyy-MM-dd is shown, via substring(0,7).
                mTvBuyTime.setText(buyDate.substring(0,7));
            }
            if (waitDate == null || waitDate.length() == 0) {
                mTvWaiteTime.setText("未填写");
            }
            // The wait text needs both dates; with only pdate set the row is not touched, with
            // only bdate set it keeps 未填写 from above.
            if (buyDate != null && buyDate.length() > 0 && waitDate != null && waitDate.length() > 0) {
                updateWaitTime(carInfor.bdate, carInfor.pdate);
            }
        }
    }

    /**
     * Sends the matching side's palette and the colour name currently shown, plus the request code
     * as the "code" extra, so CarColorActivity can preselect it.
     */
    private void openColorPicker(String tag, int requestCode) {
        Intent intent = new Intent(this, CarColorActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("code", requestCode);
        if (tag.equals(outTag)) {
            intent.putExtra("color", "" + outerColor);
            intent.putExtra("selectColor", mTvOutColor.getText().toString());
        } else if (tag.equals(inTag)) {
            intent.putExtra("color", "" + innerColor);
            intent.putExtra("selectColor", mTvInColor.getText().toString());
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Expects "name,hex" with no # sign, e.g. "xx,AABBCC" gives the label xx on a background of
     * #AABBCC; null or empty hides the colour block.
     */
    private void showOutColor(String outerColor) {
        if (outerColor != null && !outerColor.equals("")) {
            String[] strColor = outerColor.split(",");   //格式：名称,色值
            if (strColor.length > 0) {
                mCclOutColor.setVisibility(View.VISIBLE);
                // The name 白色 gets a drawable background instead of its colour value.
                if (strColor[0] != null && strColor[0].equals("白色")){
                    mCvOutColor.setBackground(getResources().getDrawable(R.mipmap.icon_color_bg));
                }else {
                    mCvOutColor.setBackgroundColor(Color.parseColor("#"+strColor[1]));
                }
                mTvOutColor.setText(strColor[0]);
            } else {
                mCclOutColor.setVisibility(View.GONE);
            }
        } else {
            mCclOutColor.setVisibility(View.GONE);
        }
    }

    /**
     * Same "name,hex" format as the body colour, with a two-tone form whenever the string contains
     * a dash.
     */
    private void showInColor(String innerColor) {
        if (innerColor != null && !innerColor.equals("")) {
            String[] strColor = innerColor.split(",");   //格式：名称,色值
            if (strColor.length > 0) {
                mCclInColor.setVisibility(View.VISIBLE);
                mTvInColor.setText(strColor[0]);
                if (innerColor.contains("-")){
                    mTvRightColor.setVisibility(View.VISIBLE);
                    // For "xx,AABBCC-DDEEFF", characters 0 to 5 of the hex part give the left
                    // colour and 7 to 12 the right, each in its own view.
                    String firstColor = strColor[1].substring(0,6);
                    String secondColor = strColor[1].substring(7,13);
                    mTvLeftColor.setBackgroundColor(Color.parseColor("#"+firstColor));   //双色：左侧色值-右侧色值
                    mTvRightColor.setBackgroundColor(Color.parseColor("#"+secondColor));
                }else {
                    // A single colour hides the right swatch so only the left one shows.
                    mTvRightColor.setVisibility(View.GONE);
                    mTvLeftColor.setBackgroundColor(Color.parseColor("#"+strColor[1]));
                }
            } else {
                mCclInColor.setVisibility(View.GONE);
            }
        } else {
            mCclInColor.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the wait-option list; must run before readScreenSize adds to it.
     */
    private void clearSemiTransparentStatusBar() {
        waitOptions = new ArrayList<>();
    }

    /**
     * Derives waitMonths and the wait label from stored yyyy-MM-dd buy and pickup dates. Whole
     * days come from long division of the millisecond gap; 0 means same day, 1 to 29 half a month,
     * and 30 or more gives days/30, already truncated before Math.round. E.g. 75 days gives 2 and
     * 390 days gives 13, shown as over a year. A negative gap matches no branch and leaves
     * waitMonths and the label as they were; a parse error is only logged.
     */
    private void updateWaitTime(String buyTimes, String endTimes) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date buyTime = df.parse(buyTimes);
            Date endTime = df.parse(endTimes);

            long diff = endTime.getTime() - buyTime.getTime();//这样得到的差值是毫秒级别
            long days = diff / (1000 * 60 * 60 * 24);
            if (days == 0){
                waitMonths = 0;
                mTvWaiteTime.setText("当天提车");
            }else if (days < 30 && days > 0) {
                waitMonths = -1;
                mTvWaiteTime.setText("半个月内");
            }else if (days >= 30){
                waitMonths = Math.round(days/30);
                if (waitMonths > 0){
                    // The label's month comes from the buy date plus the whole months, not from
                    // pdate, so with 75 days it can name a month earlier than pdate's.
                    String addMonth = DateUtils.addMonths(buyTimes, (int) waitMonths);
                    if (waitMonths >= 13){
                        mTvWaiteTime.setText("1年以上"+"("+addMonth.substring(0,7)+")");
                    }else {
                        mTvWaiteTime.setText(waitMonths + "个月内"+"("+addMonth.substring(0,7)+")");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("eeee", e.toString());
        }
    }

    /**
     * Builds the three bottom dialogs; it reads waitOptions, so it must run after readScreenSize.
     */
    private void initImStatusListener() {
        // Buy-date picker: the chosen date is stored as yyyy-MM-dd and pdate is recomputed from
        // the current waitMonths, copying bdate for same day, adding 15 days for half a month, or
        // adding that many months. While waitMonths is still -2, pdate is left alone.
        buyTimeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "购车日期", 2006, new Date(), PickerOptions.PickerType.YEAR_MONTH, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                 carInfor.bdate = DateUtils.formatDate(date, "yyyy-MM-dd");
                mTvBuyTime.setText(carInfor.bdate.substring(0,7));
                if (waitMonths == 0){
                    carInfor.pdate = carInfor.bdate;      //当天取车
                    mTvWaiteTime.setText("当天提车");
                }else if (waitMonths == -1){
                    try {
                        carInfor.pdate = DateUtils.addDays(carInfor.bdate,15);
                        mTvWaiteTime.setText("半个月内");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (waitMonths > 0){
                try {
                    carInfor.pdate = DateUtils.addMonths(carInfor.bdate,(int)waitMonths);
                    if (waitMonths >= 13){
                        mTvWaiteTime.setText("1年以上"+"("+carInfor.pdate.substring(0,7)+")");
                    }else {
                        mTvWaiteTime.setText(waitMonths + "个月内"+"("+carInfor.pdate.substring(0,7)+")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });
        // Wait-time picker: the chosen label sets pdate from bdate and records the matching
        // waitMonths; 1年以上 adds 13 months, the value the other paths treat as over a year, and
        // "4个月内" adds 4 months with waitMonths 4.
        waitTimeDialog = new OneOptionsDialog<String>(this, R.style.MyDialogStyleBottom, "提车等待时间", 0, false, waitOptions, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {
                String waitOption = waitOptions.get(options1);
                try {
                    if (waitOption.equals("当天取车")){
                        carInfor.pdate = carInfor.bdate;
                        waitMonths = 0;
                        mTvWaiteTime.setText("当天提车");
                    }else if (waitOption.equals("半个月内")){
                        carInfor.pdate = DateUtils.addDays(carInfor.bdate,15);
                        waitMonths = -1;
                        mTvWaiteTime.setText("半个月内");
                    }else if (waitOption.equals("1年以上")){
                        carInfor.pdate = DateUtils.addMonths(carInfor.bdate,13);
                        waitMonths = 13;
                        mTvWaiteTime.setText("1年以上（"+carInfor.pdate.substring(0,7)+"）");
                    }else {
                        // Any label not matched above must be "N个月内"; otherwise parseInt throws
                        // before pdate is assigned and the catch leaves pdate and the label
                        // unchanged.
                        String months = waitOption.replace("个月内","");
                        carInfor.pdate = DateUtils.addMonths(carInfor.bdate,Integer.parseInt(months));
                        waitMonths = Integer.parseInt(months);
                        mTvWaiteTime.setText(months+"个月内("+carInfor.pdate.substring(0,7)+")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Confirming sets got to 1 and locks the row; nothing on this screen sets it back to 0.
        gotCarDialog = new DeleteMyCarDialog(this, R.style.MyDialogStyleBottom, "是否已经提车？", "提车状态选择以后不能修改", "已提车", new DeleteMyCarDialog.DeleteMyCarDialogListener() {
            @Override
            public void onButtonClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        gotCarDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        gotCarDialog.dismiss();
                        carInfor.got = 1;
                        mRlCarGot.setClickable(false);
                        mTvCarGot.setText("已提车");
                        break;
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus stops delivering events to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent carEvent) {
        // Other event types are ignored; only ADD_CAR_INFO closes this step.
        if (carEvent.type == CarEvent.EventType.ADD_CAR_INFO) {
            finish();
        }
    }
}
