/*
 * Shows a car's insurance screen. initData reads a club id and a serialized CarInfor from the
 * launching Intent, makes this activity the click listener of three frames, then places a
 * CarInsuranceFragment into fl_insurance. Clicks on the data and add frames start
 * InsuranceDataActivity or AddCarInsuranceActivity. Both are given the car info, and the car list,
 * insurance history, car name and insurance type that the fragment holds.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.ClubCarResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;

/**
 * 车险
 */
public class CarInsuranceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_add)
    FrameLayout mFlAdd;
    @BindView(R.id.fl_data)
    FrameLayout mFlData;

    /**
     * Created at most once and kept, because onClick reads its carList, userHistory, carName and
     * insuranceType.
     */
    private CarInsuranceFragment insuranceFragment;
    private String clubId;
    private CarInfor carInfor;

    /**
     * 显示fragment
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fl_insurance before adding this one.
        fragmentTransaction.replace(R.id.fl_insurance, fragment);
        fragmentTransaction.commit();
    }


    /**
     * 设置车辆及车险信息
     */
    private void clearSemiTransparentStatusBar() {
        // A null CarInfor means the Intent had no "data" extra. The user is asked to complete the
        // car info, and an event tagged with the user id is logged before finish().
        if (carInfor == null) {
            showToast("请去完善汽车信息");
            DialogUtils.logEvent(CarInsuranceActivity.this, session.getUserId() + "_暂无汽车信息", getLocalClassName(), "get_carinfo_null", "获取汽车信息为空");
            finish();
        }

        if (insuranceFragment == null) {
            insuranceFragment = CarInsuranceFragment.newInstance(clubId, screenWidth, carInfor);
        }
        showFragment(insuranceFragment);
    }

    /**
     * 初始化Views
     */
    private void readScreenSize() {
        mFlBack.setOnClickListener(this);
        mFlAdd.setOnClickListener(this);
        mFlData.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras must be read before clearSemiTransparentStatusBar runs, since it passes
        // clubId and carInfor into the fragment.
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubId");
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");

        readScreenSize();
        clearSemiTransparentStatusBar();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_insurance;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.fl_data:
                // 跳转，信息界面
                Intent intent = new Intent(CarInsuranceActivity.this, InsuranceDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", carInfor);
                // The list and history are wrapped in ClubCarResp and CarInsurance objects so each
                // can go into the Bundle with putSerializable.
                ClubCarResp carInfors = new ClubCarResp();
                carInfors.clubcar = insuranceFragment.carList;
                bundle.putSerializable("carList", carInfors);
                CarInsurance carInsurance = new CarInsurance();
                carInsurance.userInsuranceList = insuranceFragment.userHistory;
                bundle.putSerializable("list", carInsurance);
                intent.putExtra("clubId", clubId);
                intent.putExtra("insYearNum", insuranceFragment.insuranceType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.fl_add:

                // 跳转，录入保单信息界面
                if (insuranceFragment != null) {
                    Intent add_intent = new Intent(CarInsuranceActivity.this, AddCarInsuranceActivity.class);
                    Bundle Addbundle = new Bundle();
                    Addbundle.putSerializable("data", carInfor);
                    // When the fragment's history has entries, TAG is "list" and the history and
                    // car name are attached. With an empty history, TAG is "bean" and neither is
                    // sent.
                    if (insuranceFragment.userHistory.size() > 0) {
                        add_intent.putExtra("TAG", "list");
                        CarInsurance carInsurances = new CarInsurance();
                        carInsurances.userInsuranceList = insuranceFragment.userHistory;
                        Addbundle.putSerializable("list", carInsurances);
                        add_intent.putExtra("carName", insuranceFragment.carName);
                    } else {
                        add_intent.putExtra("TAG", "bean");
                    }

                    // carId comes from carInfor in both branches above.
                    add_intent.putExtra("carId", carInfor.carid);
                    add_intent.putExtras(Addbundle);
                    startActivity(add_intent);
                }

                break;
        }
    }
}
