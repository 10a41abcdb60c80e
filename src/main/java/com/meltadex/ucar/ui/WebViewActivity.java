package com.meltadex.ucar.ui;

import android.os.Bundle;

/**
 * Shows a web page ("url") under a title bar reading the "title" extra; otherwise the same screen
 * as {@link AdvWebViewActivity}.
 */
public class WebViewActivity extends AdvWebViewActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            mTvTitle.setText(title);
        }
    }
}
