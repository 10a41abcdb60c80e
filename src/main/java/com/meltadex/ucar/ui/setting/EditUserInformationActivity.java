/*
 * Edits one text value, a nickname or a signature, and returns it to the caller. The caller passes
 * the "tag", "value" and "resultCode" extras. initViews fills the field and labels from them, and
 * commit returns the text under "value" with the caller's own result code. Only a nickname must be
 * non-empty.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;

public class EditUserInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Chosen by the caller and echoed in setResult, so the caller can tell which edit came back; 0
     * if the extra is absent.
     */
    private int resultCode;
    private String tag = "";
    private String value = "";
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.et_nick_name)
    EditText mEtNick;
    @BindView(R.id.tv_tips)
    TextView mTvTip;


    private void initViews() {
        // tag and value are used without null checks, so the caller must supply both.
        tag = getIntent().getStringExtra("tag");
        resultCode = getIntent().getIntExtra("resultCode", 0);
        value = getIntent().getStringExtra("value");

        mEtNick.setText(value);
        // Places the cursor after the prefilled text.
        mEtNick.setSelection(value.length());


        // Any other tag keeps the layout's own labels and hint.
        if (tag.equals("nick_name")) {
            mTvTip.setText("昵称");
            mTvTitle.setText("修改昵称");
            mEtNick.setHint("请输入您的昵称");
        } else if (tag.equals("signature")) {
            mTvTip.setText("签名");
            mTvTitle.setText("修改签名");
            mEtNick.setHint("请输入签名");

        }


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
        mFlBack.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_information;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                //提交
                String nick = mEtNick.getText().toString();
                Intent intent = new Intent();
                if (tag.equals("nick_name")) {
                    if (!TextUtils.isEmpty(nick)) {
                        intent.putExtra("value", nick);
                        setResult(resultCode, intent);
                        finish();
                    } else {
                        ToastUtils.showToast(this, "请输入您的昵称");
                    }
                } else {
                    intent.putExtra("value", nick);
                    setResult(resultCode, intent);
                    finish();
                }
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
