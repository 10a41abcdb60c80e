/*
 * Welcome step of joining a club. It reads a car record, club name and club id from the intent and
 * titles the screen with the club name. On next, it forwards the same car record and club id,
 * tagged "CheckClub", to ClubCheckActivity when bought is 0 or to GetCarResidActivity otherwise,
 * then finishes. initData reads the extras before the title is set.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;

/**
 * 欢迎页
 */

public class WelcomeCarClubActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Public static reference to the latest instance, set in initData.
     */
    public static WelcomeCarClubActivity instance6=null;

    private CarInfor carInfo ;
    private String clubName;
    private String clubId;

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        instance6=this;
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }


    private void clearSemiTransparentStatusBar() {
        carInfo = (CarInfor) getIntent().getSerializableExtra("data");
        clubName = getIntent().getStringExtra("clubName");
        clubId = getIntent().getStringExtra("clubId");
    }

    private void readScreenSize(){
        mTvTitle.setText("欢迎来到"+clubName);
        mFlBack.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_next:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // carInfo comes from the "data" extra; its bought flag picks the next screen.
                if (carInfo.bought == 0) { //未提车
                    intent.setClass(this, ClubCheckActivity.class);

                } else { //已提车
                    intent.setClass(this, GetCarResidActivity.class);
                }
                intent.putExtra("clubId", clubId);
                intent.putExtra("Tag", "CheckClub");
                bundle.putSerializable("data", carInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }
}
