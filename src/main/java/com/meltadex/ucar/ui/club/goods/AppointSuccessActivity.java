/*
 * Shows the result after an appointment is booked and offers follow-up actions. initData reads the
 * trade_no and cid extras and only then runs clearSemiTransparentStatusBar, which fills the title
 * bar and chooses between two intro texts based on cid. onClick then closes the screen, opens
 * UploadServiceResouceActivity for the trade number, or opens MyOrderActivity and closes this one.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.service.UploadServiceResouceActivity;

public class AppointSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.cv_action)
    CardView mCvAction;
    @BindView(R.id.tv_look_order)
    TextView mTvLook;
    /**
     * From the trade_no extra; it is null if the extra is missing, and is passed on unchanged to
     * the upload screen.
     */
    private String tradeNo;
    /**
     * Defaults to 0; only a positive value hides the action card.
     */
    private int cid;

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("预约成功");
        mTvRight.setText("完成");
        mTvRight.setVisibility(View.VISIBLE);
        // Example: cid 5 hides cv_action and shows the short text. A cid of 0 or below shows the
        // card and the longer text that asks for photos of the damage.
        if (cid > 0) {
            mCvAction.setVisibility(View.GONE);
            mTvIntro.setText("商家将在工作时间与您电话联系确认，请耐心等待");
        } else {
            mCvAction.setVisibility(View.VISIBLE);
            mTvIntro.setText("商家将在工作时间与您电话联系确认。您还可以上传汽车受损部位照片，方便师傅更准确的诊断");
        }

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvLook.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        tradeNo = getIntent().getStringExtra("trade_no");
        // Passing the field as the default keeps it at 0 when the extra is missing. Both reads
        // must come before the call below, which branches on cid.
        cid = getIntent().getIntExtra("cid", cid);
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_look_order:
                Intent intent = new Intent(this, UploadServiceResouceActivity.class);
                intent.putExtra("fromTag","update");
                intent.putExtra("trade_no",tradeNo);
                startActivity(intent);
                break;
            case R.id.fl_right:
                // Opens the order list at position 1 and finishes, so this screen does not stay
                // behind it.
                Intent intent1 = new Intent(this, MyOrderActivity.class);
                intent1.putExtra("position",1);
                startActivity(intent1);
                finish();
                break;
        }
    }
}
