/*
 * Web page screen: initData colors the status bar, then clearSemiTransparentStatusBar sets a fixed
 * title and reads url and fromTag from the launching Intent. readScreenSize then configures and
 * loads the WebView. Links followed inside the page load in the same WebView, and a chrome client
 * drives the progress bar. Back, from the title bar or the hardware key, closes the screen, first
 * opening HomeTabActivity when fromTag was supplied.
 */
package com.meltadex.ucar.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;

public class AdvWebViewActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_layout)
    WebView mWebView;
    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;

    private String url;
    private String fromTag;


    private void clearSemiTransparentStatusBar() {

        mTvTitle.setText("车盟");
        // url must be read here, before readScreenSize loads it; a missing extra leaves url null.
        url = getIntent().getStringExtra("url");
        fromTag = getIntent().getStringExtra("fromTag");
        readScreenSize();
    }

    private void readScreenSize() {

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);//默认是不可有使用JS
        settings.setUseWideViewPort(true);

        // File access and access from file URLs are turned off, while JavaScript stays on.
        settings.setAllowFileAccess(false); // 设置不允许访问文件数据
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);

        mWebView.loadUrl(url);

        // 使用外置的加载适配器WebViewClient,载地加载到本应用中
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url1) {
                super.onPageFinished(view, url1);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Each link followed in the page reloads into this same WebView; returning true stops
            // the system from handing the URL to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        // 监听加载进度
        try {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar hides; any lower value shows it again if hidden and sets its
                    // level, so each new navigation brings the bar back.
                    if (newProgress == 100) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                    } else {
                        if (View.INVISIBLE == mProgressBar.getVisibility()) {
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        mProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @OnClick(R.id.fl_back)
    public void back() {
        // fromTag is only null-checked, so any value, even an empty string, opens HomeTabActivity
        // before this screen finishes.
        if (fromTag != null) {
            startActivity(new Intent(this, HomeTabActivity.class));
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adv_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never steps back through WebView history; it always
        // leaves the screen through back().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
