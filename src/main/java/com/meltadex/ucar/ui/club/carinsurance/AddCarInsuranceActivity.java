/*
 * Runs the first of two steps for adding a car insurance record. The user picks a year and month,
 * a company and an amount, and Next hands a filled CarInsuranceList to
 * AddCarInsuranceFinishActivity. Setup reads the car and mode from the intent and builds both
 * pickers from the car's pdate. They are rebuilt when the user's history arrives, so they
 * preselect the latest record. The company picker is always built before the time picker, whose
 * year listener resets or reloads it. EventBus lets the second step close this screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.UserHisInsuranceResp;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.pickerview.listener.OnItemSelectedListener;
import com.meltadex.ucar.widget.pickerview.view.OptionsPickerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 添加保险界面（第一步）。
 */
public class AddCarInsuranceActivity extends BaseActivity implements View.OnClickListener {
    public static AddCarInsuranceActivity instance7 = null;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.time_picker)
    View timePicker;
    @BindView(R.id.company_picker)
    View companyPicker;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private String tag = "";
    private String carId = "";
    private String carName;
    /**
     * Stays null until the history request succeeds, and onClick ignores Next while it is null.
     * With no history it becomes an empty record.
     */
    private CarInsuranceList latestInsurance;//最后一条保险记录。
    private List<CarInsuranceList> insuranceList = new ArrayList<>();
    private ArrayList<String> years = new ArrayList<>();//年份list
    private ArrayList<String> months = new ArrayList<>();//月份list
    private ArrayList<String> companies = new ArrayList<>();
    private OptionsPickerView<String> timePickerView;
    private OptionsPickerView<String> companyPickerView;
    private int currentYear = 0;
    /**
     * Earliest year and month the time picker offers, taken from the car's pdate. startMonth stays
     * 0 when pdate is absent.
     */
    private int startYear = 0, startMonth = 0;
    /**
     * Year and month of the latest history record. Both 0 means there is none, and preselection
     * then uses the start values.
     */
    private int lastYear = 0, lastMonth = 0;
    private String dealer = "", dealerId = "";
    private CarInfor carInfor;
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        //EventBus注册
        EventBus.getDefault().register(this);
        instance7 = this;
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_insurance;
    }

    /**
     * 创建 头部
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("\u6dfb\u52a0\u4fdd\u96691/2");
        mFlBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    /**
     * 读取传入的参数并初始化选择器
     */
    private void readScreenSize() {
        // TAG "list" means the chosen history record is edited. carId feeds the history request,
        // and carName is forwarded to step two. The CarInfor under "data" must be present, since
        // its pdate is read right away.
        tag = getIntent().getStringExtra("TAG");
        carId = getIntent().getStringExtra("carId");
        carName = getIntent().getStringExtra("carName");
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        currentYear = DateUtils.getCurrentYear();
        if (carInfor.pdate != null) {
            // pdate is read by position, with characters 0–3 as the year and 5–6 as the month, so
            // it must begin in a yyyy-MM form.
            startYear = Integer.parseInt(carInfor.pdate.substring(0, 4));
            startMonth = Integer.parseInt(carInfor.pdate.substring(5, 7));
        }else {
            // Without pdate the years list holds the previous and the current year, and startMonth
            // stays 0.
            startYear = currentYear -1;
        }
        //获取用户最后一条保险记录
        registerCloseDialogReceiver();
        //获取保险公司列表
        initImStatusListener();
        //时间选择器
        unregisterCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        // Fetches the user's insurance history for carId. The callback rebuilds both pickers that
        // readScreenSize already built, this time preselecting the latest record.
        api.getUserHistoryInsurance(session.getUserId(),carId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResult(UserHisInsuranceResp resp) {
                        if (resp.consumptionlist.size() > 0) {//判断用户有保险记录
                            //获取用户所有的历史保险记录
                            insuranceList.clear();
                            insuranceList.addAll(resp.consumptionlist);
                            //获取最后一条保险记录
                            latestInsurance = insuranceList.get(insuranceList.size() -1);
                            //保存最后一条保险的保险时间和公司
                            lastYear = Integer.parseInt(DateUtils.formatMillis(latestInsurance.gmonth,DateUtils.DATE_PATTERN).substring(0,4));
                            // gmonth is a millisecond time. The code formats it with DATE_PATTERN
                            // and cuts characters 0–3 and 5–6 to get the year and month to
                            // preselect.
                            lastMonth = Integer.parseInt(DateUtils.formatMillis(latestInsurance.gmonth,DateUtils.DATE_PATTERN).substring(5,7));
                            dealer = latestInsurance.dealer;
                            dealerId = latestInsurance.dealerid == null ? "" : latestInsurance.dealerid;
                            //保险的保险费
                            mEtMoney.setText(latestInsurance.cost + "");
                        }else {
                            // An empty record rather than null lets Next proceed for a user with
                            // no history.
                            latestInsurance = new CarInsuranceList();
                        }
                        //保险公司选择器
                        initImStatusListener();
                        //时间选择器
                        unregisterCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure latestInsurance stays null, so Next does nothing.
                        ErrorToaster.handleErrorWithFallback(instance7, e, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleResult((UserHisInsuranceResp) data);
                    }
                }));
    }

    private void unregisterCloseDialogReceiver() {
        // amount + 1 years run from startYear through currentYear; for example, startYear three
        // years back gives four entries. When startYear is not earlier than currentYear, only
        // currentYear is listed.
        int amount = currentYear - startYear;
        // Clearing matters because this runs twice, once from readScreenSize and again after the
        // history arrives; without it the entries would double.
        years.clear();
        months.clear();

        if (amount > 0) {
            for (int i= 0;i< (amount +1);i++) {
                years.add((startYear + i) + "");
            }
        }else {
            years.add(currentYear + "");
        }

        ArrayList<ArrayList<String>> mMonth = new ArrayList<>();

        // Labels are the month padded to two digits plus a fixed suffix. findMonthIndex and
        // onClick rebuild or strip this same format, so all three must change together.
        for (int i= 1;i< 13;i++) {
            if (i < 10) {
                months.add("0" + i + "\u6708");
            }else {
                months.add(i + "\u6708");
            }
        }
        for (int i = 0; i < years.size(); i++) {
            mMonth.add(months);
        }
        // An unmatched year or month falls back to index 0; for example, startMonth 0 selects the
        // first month.
        int yearPosition = 0,monthPosition = 0;

        //通过最后一条保险记录的年月来设置年和月
        if (lastYear == 0 && lastMonth== 0) {
            yearPosition = findYearIndex(startYear);
            monthPosition = findMonthIndex(startMonth,months);
        }else {
            yearPosition = findYearIndex(lastYear);
            monthPosition = findMonthIndex(lastMonth,months);
        }
        //时间选择器
        timePickerView = new OptionsPickerView<>(timePicker);
        timePickerView.setPicker(years,mMonth,null, false);
        timePickerView.setCyclic(false);
        timePickerView.setSelectOptions(yearPosition,monthPosition,0);
        //点击滑动保险费和保险公司
        timePickerView.wheelOptions.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index picks a year. Records are scanned in list order, and each one from
                // another year clears the amount and resets the company picker to its placeholder.
                // The first one from the selected year loads its company and cost and becomes
                // latestInsurance. With no match the amount stays empty, and with no history
                // nothing changes.
                for (CarInsuranceList insurance : insuranceList) {
                    String time = DateUtils.formatMillis(insurance.gmonth,DateUtils.DATE_PATTERN).substring(0,4);
                    if (!years.get(index).equals(time)) {
                        mEtMoney.setText("");
                        companyPickerView.setSelectOptions(0,0,0);
                        continue;
                    }else {
                        dealer = insurance.dealer;
                        dealerId = insurance.dealerid == null ? "" : insurance.dealerid;
                        latestInsurance = insurance;
                        initImStatusListener();
                        mEtMoney.setText(insurance.cost + "");
                        break;
                    }
                }
            }
        });
    }

    /**
     * 公司选择器
     */
    private void initImStatusListener() {
        // Index 0 is a placeholder, and index i maps to entry i - 1 of session.getInsurances(), an
        // offset onClick relies on. The picker is rebuilt on each call so it picks up a changed
        // dealer.
        companies.clear();
        companies.add("\u8bf7\u9009\u62e9");
        for (Insurance insurance : session.getInsurances()) {
            companies.add(insurance.name);
        }
        // An empty or unknown dealer leaves the placeholder selected.
        int position = 0;
        for (int i= 0;i< companies.size();i++) {
            if (dealer.equals(companies.get(i))) {
                position = i;
                break;
            }
        }
        companyPickerView = new OptionsPickerView<>(companyPicker);
        companyPickerView.setPicker(companies,null,null, false);
        companyPickerView.setCyclic(false);
        companyPickerView.setSelectOptions(position,0,0);
    }

    /**
     * 找到对应月份的下标
     */
    private int findMonthIndex(int m,List<String> months) {
        // Returns the index of the label built from m in the padded format, or 0 if none matches.
        // For example, 7 looks for the "07" label and returns 6.
        int result = 0;
        for (int i =0;i< months.size();i++) {
            if (m < 10) {
                if (months.get(i).equals("0" + m + "\u6708")) {
                    return i;
                }
            }else {
                if (months.get(i).equals(m + "\u6708")) {
                    return i;
                }
            }
        }
        return result;
    }

    /**
     * 找到对应年份的下标
     */
    private int findYearIndex(int y) {
        // Returns 0 when y is absent, so a year before startYear selects the earliest entry.
        int result = 0;
        for (int i = 0; i < years.size();i++) {
            if (years.get(i).equals(y + "")) {
                return i;
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_next:
                // Null means the history request has not yet succeeded, and the tap is ignored.
                if (latestInsurance != null) {
                    if (mEtMoney.getText().toString().trim().equals("")) {
                        ToastUtils.showToast(this,"\u8bf7\u8f93\u5165\u4fdd\u9669\u91d1\u989d\uff01");
                        return;
                    }
                    int[] time = timePickerView.getSelectedOptions();
                    String y = years.get(time[0]);
                    String m = months.get(time[1]).replace("\u6708","");
                    // The month label has its suffix stripped, giving year-MM-01; for example,
                    // month index 2 gives "03".
                    String gmonth = y +"-" + m +"-01";
                    int[] company = companyPickerView.getSelectedOptions();
                    // Any index but the placeholder's 0 is shifted down by one into
                    // session.getInsurances().
                    if (company[0] > 0) {
                        dealer = session.getInsurances().get(company[0] - 1).name;
                        dealerId = session.getInsurances().get(company[0] - 1).id;
                    }else {
                        ToastUtils.showToast(this,"\u8bf7\u9009\u62e9\u4fdd\u9669\u516c\u53f8\uff01");
                        return;
                    }
                    // The selected year minus the year in carInfor.bdate; for example, 3 years
                    // apart gives 3. If bdate can't be parsed the value stays 1, and a same-year
                    // pick is also raised to 1.
                    int yearsNum = 1;
                    try {
                        yearsNum = Integer.parseInt(gmonth.substring(0,4)) - Integer.parseInt(carInfor.bdate.substring(0,4));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (yearsNum == 0) {
                        yearsNum = 1;
                    }
                    Intent intent = new Intent(this,AddCarInsuranceFinishActivity.class);
                    Bundle bundle = new Bundle();

                    if (tag.equals("list")) {//如果添加保险记录进来，判断保险公司id是否一样。
                        // dealerId was just set from the picker, while latestInsurance.dealerid
                        // still holds the record's company, so this detects a company change. A
                        // null id is compared as the text "null".
                        if (!dealerId.equals(latestInsurance.dealerid + "")) {
                            //保险公司不一样，清空保险项目。
                            latestInsurance.items.clear();
                        }
                        try {
                            latestInsurance.gmonth = DateUtils.parseTimeMillis(gmonth,DateUtils.DATE_PATTERN);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        latestInsurance.yearsnum = yearsNum;
                        latestInsurance.dealer = dealer;
                        latestInsurance.dealerid = dealerId;
                        // Long.parseLong throws unless the amount is a whole number.
                        latestInsurance.cost = Long.parseLong(mEtMoney.getText().toString().trim());
                        latestInsurance.profile = session.getSecret().profile;
                        bundle.putSerializable("data",latestInsurance);
                    }else {//全新添加保险记录
                        // A new record takes its car id from CarInfor, not from the carId extra.
                        CarInsuranceList insuranceList = new CarInsuranceList();
                        insuranceList.userid = session.getUserId();
                        insuranceList.type = 1;
                        insuranceList.carid = carInfor.carid;
                        insuranceList.cost = Long.parseLong(mEtMoney.getText().toString().trim());
                        insuranceList.dealer = dealer;
                        insuranceList.dealerid = dealerId;
                        insuranceList.yearsnum = yearsNum;
                        insuranceList.profile = session.getSecret().profile;
                        try {
                            insuranceList.gmonth = DateUtils.parseTimeMillis(gmonth,DateUtils.DATE_PATTERN);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        bundle.putSerializable("data",insuranceList);
                    }
                    intent.putExtra("carName",carName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus注销
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // The second step posts this after a successful save.
        if (event.type == CarEvent.EventType.ADD_CAR_INS) {//添加保险完成
            finish();
        }
    }

}
