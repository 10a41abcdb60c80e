/*
 * Shows the about screen with its title and a version line built from VersionUtils, and builds a
 * passcode dialog once so version taps can reuse it. Quick repeated taps on the version text open
 * that dialog, and the matching passcode starts DebugActivity. Back finishes the screen, and the
 * protocol item opens WebViewActivity with title and url extras.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.DebugActivity;
import com.meltadex.ucar.ui.WebViewActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.VersionUtils;
import com.meltadex.ucar.widget.dialog.SearchClubDialog;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_current_version)
    TextView mTvVersion;

    private SearchClubDialog searchDialog;

    private long lastClickTime;
    private int clickCount=0;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("关于我们");
        // Example: version name 1.2.0 and code 15 give "当前版本：version 1.2.0(15)".
        mTvVersion.setText(String.format("%s%s%s","当前版本：version ",
                VersionUtils.getVersionName(this),
                "("+VersionUtils.getVersionCode(this)+")"));
        // Builds searchDialog here, so it exists before the first version tap passes it to
        // DialogUtils.showDialog.
        clearSemiTransparentStatusBar();
    }

    @OnClick(R.id.fl_back)
    public void back(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    // Opens the debug passcode dialog after more than four quick taps
    @OnClick(R.id.tv_current_version)
    public void showDialog(){
        clickCount++;
        // lastClickTime only moves while this test fails, so taps one to four each restamp it, and
        // a fifth tap under 1000 ms after the fourth makes clickCount 5 and shows the dialog. Only
        // the dialog buttons reset clickCount, so after that any tap within a second of the last
        // stamp reopens it.
        if (System.currentTimeMillis()-lastClickTime<1000&&clickCount>4){
            DialogUtils.showDialog(searchDialog);
        }else {
            lastClickTime=System.currentTimeMillis();
        }
    }

    @OnClick(R.id.tv_user_protocol)
    public void userProtocol(){
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "用户协议");
        intent.putExtra("url", "http://docs.example/www/protocal.html");
        startActivity(intent);
    }

    private void clearSemiTransparentStatusBar() {
        searchDialog = new SearchClubDialog(this, false, R.style.MyDialogStyle,"进入Debug模式","请输入口令",
                new SearchClubDialog.SearchListener() {
                    @Override
                    public void onSearch(View view, String searchContent) {
                        // Either button resets the tap count, so a fresh run of taps is needed to
                        // reopen the dialog.
                        clickCount=0;
                        switch (view.getId()){
                            case R.id.rl_cancel:
                                searchDialog.dismiss();
                                break;
                            case R.id.rl_search:
                                searchDialog.dismiss();
                               // The dialog is already dismissed; the entered text is compared
                               // with a fixed passcode, and null or a mismatch simply closes it.
                               if (searchContent!=null &&
                                       searchContent.equals("<DEBUG_PASSCODE>")){
                                  readScreenSize();
                               }
                                break;
                        }
                    }
                });
    }

    private void readScreenSize() {
        Intent intent=new Intent(this,DebugActivity.class);
        startActivity(intent);

    }
}
