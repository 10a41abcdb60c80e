/*
 * Shows a name and account form, prefilled from the "name" and "aliaccount" extras, and returns
 * both values to the caller. Back and commit both end in submit, which always sets result code 16
 * with the current field text. Only commit validates first.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;

/**
 * 返款账号页面
  */
public class BackAccountActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_real_name)
    EditText mEtName;
    @BindView(R.id.et_ali_account)
    EditText mEtAli;
    private String name;
    private String aliAccount;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_back_account;
    }

    /**
     * 设置标题并显示已有的账号信息
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("\u8fd4\u6b3e\u8d26\u53f7\u4fe1\u606f");
        name = getIntent().getStringExtra("name");
        aliAccount = getIntent().getStringExtra("aliaccount");

        // TextUtils.isEmpty covers both null and "", so an absent extra leaves the field
        // untouched.
        if (!TextUtils.isEmpty(name)) {
            mEtName.setText(name);
        }
        if (!TextUtils.isEmpty(aliAccount)) {
            mEtAli.setText(aliAccount);
        }
    }

    @OnClick(R.id.fl_back)
    public void back() {
        submit(0);
    }

    @OnClick(R.id.tv_commit)//提交返款账号信息
    public void commit() {
        submit(1);
    }

    private void submit(int result) {

        String realName = mEtName.getText().toString();
        String aliAccount = mEtAli.getText().toString();
        // Only result 1 (commit) validates. With 0 (back), blank fields are returned as empty
        // strings.
        if (result == 1) {
            if (TextUtils.isEmpty(realName)) {
                showToast("\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d");
                return;
            }
            if (TextUtils.isEmpty(aliAccount)) {
                showToast("\u8bf7\u8f93\u5165\u652f\u4ed8\u5b9d\u8d26\u53f7");
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("name", realName);
        intent.putExtra("aliaccount", aliAccount);
        // Both paths use code 16, and the extras carry the field text either way.
        setResult(16, intent);
        finish();
    }
}
