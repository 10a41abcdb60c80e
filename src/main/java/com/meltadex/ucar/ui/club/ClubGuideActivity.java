/*
 * Shows a club guide screen built from a ClubGuideResp passed in the intent: a head image, a foot
 * image and a button whose text depends on whether the guide's expiry time has passed. initData
 * reads the extras, loads both images and sets up the button and back listeners. onClick compares
 * expiretime with the clock again. Once the guide has expired it shows the response's msg; before
 * that it opens EngineerAskActivity for the same club and closes this screen.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.ClubGuideResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.engineerask.EngineerAskActivity;
import com.meltadex.ucar.util.CommonUtils;
import com.meltadex.ucar.util.DateUtils;
import com.image.loader.ImageFetcher;

public class ClubGuideActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)    FrameLayout        mFlBack;
    @BindView(R.id.iv_head)    ImageView          mIvHead;
    @BindView(R.id.iv_foot)    ImageView          mIvFoot;
    @BindView(R.id.tv_btn)     TextView           mTvBtn;
    private ClubGuideResp guideResp;
    private String        fromClubId;
    @Override public int getLayoutId() {
        return R.layout.activity_club_guide;
    }
    @Override public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The "data" extra is required, because guideResp is dereferenced just below and again in
        // onClick.
        guideResp = (ClubGuideResp) getIntent().getSerializableExtra("data");
        fromClubId = getIntent().getStringExtra("fromclubid");
        // Both images share the same size argument and placeholder colour, which is shown until
        // the image loads.
        ImageFetcher.with(this).load(CommonUtils.buildImageUrl(guideResp.headresid, 640)).placeholder(R.color.random_1).into(mIvHead);
        ImageFetcher.with(this).load(CommonUtils.buildImageUrl(guideResp.footresid, 640)).placeholder(R.color.random_1).into(mIvFoot);
        /* 当前时间大于过期时间 */
        if (guideResp.expiretime < System.currentTimeMillis()) {
            mTvBtn.setText(guideResp.btn + "");
        } else {
            // Before expiry, the result of daysBetween from now to the expiry is appended straight
            // after btn with no separator.
            long dayCount = DateUtils.daysBetween(System.currentTimeMillis(), guideResp.expiretime);
            mTvBtn.setText(guideResp.btn + "" + dayCount + "");
        }
        mTvBtn.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
    }
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_btn:
                /* 当前时间大于过期时间 */
                if (guideResp.expiretime < System.currentTimeMillis()) {
                    showToast(guideResp.msg);
                } else {
                    Intent intentToHelpSet = new Intent(this, EngineerAskActivity.class);
                    // setOnly is sent as true together with the club id. The finish() call after
                    // startActivity takes this guide off the back stack.
                    intentToHelpSet.putExtra("fromclubid", fromClubId);
                    intentToHelpSet.putExtra("setOnly", true);
                    startActivity(intentToHelpSet);
                    finish();
                }
                break;
        }
    }
}
