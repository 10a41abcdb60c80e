/*
 * Payment-success screen. initData applies the status bar color, then setupViews sets the title
 * and right-hand texts and registers the activity as click listener for three views. onClick
 * closes the screen for the back and right frames and opens MyOrderActivity for the look-order
 * text.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvFinish;
    @BindView(R.id.tv_look_order)
    TextView mTvLook;

    private void setupViews() {
        mTvTitle.setText("付款成功");
        mTvFinish.setText("完成");
        mTvFinish.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvLook.setOnClickListener(this);
        // Any non-null "fromtag" extra hides the look-order link; without that extra the link is
        // shown.
        String tag = getIntent().getStringExtra("fromtag");
        if(tag != null){
            mTvLook.setVisibility(View.GONE);
        }else{
            mTvLook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back frame and the right-hand frame both just finish this activity.
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_look_order:
                Intent intent = new Intent(this, MyOrderActivity.class);
                // MyOrderActivity is opened with position 0, and this activity is not finished
                // here.
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.fl_right:
                finish();
                break;
        }
    }


}
