/*
 * Feedback screen that sets its header and, when the right header container is tapped, checks the
 * two inputs and reports the outcome with a toast. send checks, in order, that the contact is
 * filled, that the suggestion is filled, and then whether the contact passes DialogUtils' phone
 * test or email test. Either format gets the same thank-you toast.
 */
package com.meltadex.ucar.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_contact)
    EditText mEtContact;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_suggest)
    EditText mEtSuggest;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.applyStatusBarColor();
        // The right header label is shown as the send action; send() itself is bound to the
        // fl_right container by the view binder.
        mTvRight.setText("发送");
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("意见反馈");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.fl_right)
    public void send() {
        String contact = mEtContact.getText().toString();
        String suggest = mEtSuggest.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showToast(this, "请输入您的联系方式");
            return;
        } else if (TextUtils.isEmpty(suggest)) {
            ToastUtils.showToast(this, "请输入您的建议");
            return;
        } else if (DialogUtils.isPhoneNumber(contact)) {
            ToastUtils.showToast(this, "反馈已提交，谢谢您的支持");
            return;
        } else if (DialogUtils.isEmail(contact)) {
            ToastUtils.showToast(this, "反馈已提交，谢谢您的支持");
            return;
        } else {
            ToastUtils.showToast(this, "输入的联系方式格式不正确");

        }
    }
}
