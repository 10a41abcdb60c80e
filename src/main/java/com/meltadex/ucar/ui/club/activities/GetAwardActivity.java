/*
 * Shows the mishu text passed in the intent; tapping copy puts that text on the clipboard and
 * confirms with a toast, and the back view closes the screen. Clicks reach back and copyWx through
 * the view binder's listeners.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;

public class GetAwardActivity extends BaseActivity {

    private String miShuText;

    @BindView(R.id.tv_title)TextView   mTvTitle;
    @BindView(R.id.tv_mishu)TextView  mTvMiShu;

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_award;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
    }
    private void initViews() {
        mTvTitle.setText("领奖方式");
        miShuText=getIntent().getStringExtra("mishu");
        mTvMiShu.setText(miShuText);
    }
    @OnClick(R.id.fl_back) public void back(){
        finish();
    }
    @OnClick(R.id.tv_copy) public void copyWx(){
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies miShuText as read in initViews, so it is null when the intent had no mishu extra.
        cmb.setText(miShuText);

        showToast("复制成功");
    }
}
