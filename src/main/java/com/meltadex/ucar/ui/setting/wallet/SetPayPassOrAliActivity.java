/*
 * Sets a six-digit payment password or shows an account binding field, chosen by the "tag" intent
 * extra, where "pass" selects the password mode. Tapping the get-code view starts a 60 second
 * countdown and, in pass mode, requests a verify code whose returned vtoken is kept in payToken.
 * The finish card then sends phone, password, typed code and that token to setPayPass; on success
 * the activity returns result 1024 with haspaypass true and closes. The activity is its own
 * TextWatcher and click listener, so its fields are the shared state between these steps.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;

public class SetPayPassOrAliActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_password_pay)
    EditText mEtPass;
    @BindView(R.id.et_account_bind)
    EditText mEtBind;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.cv_finish)
    CardView mCvFinish;

    /**
     * Value of the "tag" extra, compared with "pass" in several places; it must be non-null
     * because equals is called on it.
     */
    private String bindMode;
    /**
     * Stays null until requestVerifyCode succeeds, so finishing before a code arrives sends a null
     * vtoken.
     */
    private String payToken;

    /**
     * Posts the password request for the current user id; on success the caller receives result
     * code 1024 with extra haspaypass set to true.
     */
    private void setPayPassword(RegistorReq map) {
        api.setPayPass(session.getUserId(), map)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {
                        Intent intent = new Intent();
                        intent.putExtra("haspaypass", true);
                        setResult(1024, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    /**
     * The request carries the profile phone and the scene "paypwd"; the reply's vtoken must be
     * kept for setPayPassword.
     */
    private void requestVerifyCode(RegistorReq req) {
        api.getCode(req)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<RegistorResp>() {
                    @Override
                    public void onSuccess(RegistorResp resp) {
                        storeVerifyToken(resp);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(SetPayPassOrAliActivity.this, error, null);
                    }
                }));
    }

    private void storeVerifyToken(RegistorResp info) {
        payToken = info.vtoken;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Read before the next call, which branches on it.
        bindMode = getIntent().getStringExtra("tag");
        clearSemiTransparentStatusBar();
    }

    /**
     * Wires every listener and applies the mode's title, hint and field visibility. Both edit
     * texts share this watcher, while the code field has none.
     */
    private void clearSemiTransparentStatusBar() {
        mEtPass.addTextChangedListener(this);
        mEtBind.addTextChangedListener(this);
        mTvGetCode.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mCvFinish.setOnClickListener(this);
        // Any value other than "pass" falls to the binding layout.
        if (bindMode.equals("pass")) {
            mTvTitle.setText("设置支付密码");
            mEtPass.setHint("请填写6位数字密码");
            mEtPass.setVisibility(View.VISIBLE);
            mEtBind.setVisibility(View.GONE);
        } else {
            mTvTitle.setText("绑定支付宝账号");
            mEtBind.setHint("零钱提现支付宝账户，请仔细检查核对");
            mEtPass.setVisibility(View.GONE);
            mEtBind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the edited field's length counts: typing "1" colours the card and makes it
        // clickable, and deleting back to empty greys it and blocks clicks.
        if (s.toString().length() > 0) {
            mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.home_table_selected));
            mCvFinish.setClickable(true);
        } else {
            mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.wallet_gray));
            mCvFinish.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_get_code:
                // 1 * 60 * 1000 = 60000 ms with a tick every 1000 ms. The countdown starts in
                // either mode, but a code is requested only in pass mode.
                new CodeCountDownTimer(1 * 60 * 1000, 1000).start();
                if (bindMode.equals("pass")) {
                    requestVerifyCode(new RegistorReq(session.getSecret().profile.phone, "paypwd"));
                }
                break;
            case R.id.cv_finish:
                // Only pass mode acts on the finish card.
                if (bindMode.equals("pass")) {
                    String s = mEtPass.getText().toString();
                    // Length 6 plus the digit pattern means exactly six digits: "12a456" fails the
                    // pattern and "12345" fails the length, both with the same toast.
                    if (s.length() == 6) {
                        if (s.matches("[0-9]*")) {
                            RegistorReq map = new RegistorReq();
                            map.phone = session.getSecret().profile.phone;
                            map.password = s;
                            map.vcode = mEtCode.getText().toString();
                            map.vtoken = payToken;
                            setPayPassword(map);
                        } else
                            ToastUtils.showToast(this, "请输入6位数字密码");
                    } else {
                        ToastUtils.showToast(this, "请输入6位数字密码");
                    }
                }
                break;
        }
    }

    /**
     * Blocks repeat code requests while running by making the get-code view unclickable, and
     * restores it when the time is up.
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                   until the countdown is done and {@link #onFinish()} is called.
         * countDownInterval The interval along the way to receive
         *                   {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Makes the view clickable again with the green background so another code can be
            // requested.
            mTvGetCode.setText("重新验证");
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_green_radius_5dp_shape));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setClickable(false);
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_gray_radius_5dp_shape));
            // Integer division shows whole seconds: 59400 ms left displays 59.
            mTvGetCode.setText("获得验证码(" + millisUntilFinished / 1000 + ")");
        }
    }
}
