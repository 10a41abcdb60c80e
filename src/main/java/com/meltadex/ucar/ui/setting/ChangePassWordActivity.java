/*
 * Lets the user set a new account password after phone verification. initData builds a 60-second
 * countdown and wires the views. Tapping the code button starts the countdown and requests a code
 * for the phone number from the "phone" intent extra, keeping the returned token in verifyToken.
 * Submitting checks that a code and a password were entered and sends them with that token and the
 * phone. On success it records in the session that the account has a password, returns result code
 * 16 and closes; verifyToken stays null until a code request has succeeded.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_verify)
    EditText mEdCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_password)
    EditText mEtPass;
    @BindView(R.id.cb_look_pass)
    CheckBox mCbLookPass;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    /**
     * Phone number read from the launching intent; it is shown on screen and used in both
     * requests.
     */
    private String phone;
    private VerifyCodeTimer countDownTimer;
    /**
     * Token from the last successful code request; submit sends it with the new password.
     */
    private String  verifyToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // 60 000 ms in total with a tick every 1 000 ms, so the code button counts down from about
        // 60 seconds.
        countDownTimer = new VerifyCodeTimer(60*1000,1000);
        initViews();
    }
    private void sendVerifyCode(RegistorReq req) {
        // The response passes through the shared ResultExtractor and SchedulerTransformer steps
        // before reaching the callback; failures are shown through ErrorToaster.
        api.getCode(req)
                .map(new ApiClient.ResultExtractor<RegistorResp>())
                .compose(new ApiClient.SchedulerTransformer<RegistorResp>())
                .subscribe(new CallbackSubscriber<RegistorResp>(new ResultCallback<RegistorResp>() {
                    @Override
                    public void onSuccess(RegistorResp resp) {
                        // Kept for submitNewPassword, which reads it later.
                        verifyToken = resp.vtoken;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(ChangePassWordActivity.this, t, null);
                    }
                }));
    }

    private void submitNewPassword(RegistorReq request, String code) {
        // The token and the code go both as separate arguments and inside the request body.
        api
                .changPass(verifyToken, code, request)
                .map(new ApiClient.ResultExtractor<RegistorResp>())
                .compose(new ApiClient.SchedulerTransformer<RegistorResp>())
                .subscribe(new CallbackSubscriber<RegistorResp>(new ResultCallback<RegistorResp>() {
                    @Override
                    public void onSuccess(RegistorResp resp) {
                        // Marks the cached profile as having a password and persists the session
                        // before leaving, so screens that read the session see the change.
                        session.getSecret().profile.haspwd = 1;
                        session.save();

                        Intent intent = new Intent();
                        // The caller receives result code 16 with an empty intent.
                        setResult(16,intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(ChangePassWordActivity.this, t, null);
                    }
                }));
    }
    private void initViews() {
        mTvTitle.setText("设置密码");
        phone = getIntent().getStringExtra("phone");
        mTvPhone.setText(phone);
        mFlBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mCbLookPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    //显示密码
                    mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    //隐藏
                    mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after switching between plain and masked
                // display.
                mEtPass.setSelection(mEtPass.getText().length());
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                hiddenKeyBords(view);
                finish();
                break;
            case R.id.tv_get_code:
                //获取验证码
                countDownTimer.start();
                RegistorReq request = new RegistorReq(phone, "findpwd");
                sendVerifyCode(request);
                break;
            case R.id.tv_submit:
                // Only the code is trimmed; the password is sent exactly as typed, spaces
                // included.
                String verify = mEdCode.getText().toString().trim();
                String password = mEtPass.getText().toString();
                // The code is checked first, then the password; an empty field stops the submit
                // with a toast prompting for it.
                if (TextUtils.isEmpty(verify)){
                    ToastUtils.showToast(this,"请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password)){
                    ToastUtils.showToast(this,"请输入密码");
                    return;
                }
                // 提交新密码
                RegistorReq re = new RegistorReq();
                re.vtoken = verifyToken;
                re.vcode = verify;
                re.phone = phone;
                re.password = password;

                // The same verify value travels in re.vcode and as the separate code argument.
                submitNewPassword(re, verify);
                break;
        }

    }
 /*倒计时定时器*/
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button's text, color and background are reset and it
            // becomes clickable again, so another code can be requested.
            mTvGetCode.setText("发送验证码");
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_title_color));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_normal));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long l) {
            // Each tick keeps the button disabled and shows the whole seconds left through integer
            // division; for example, 45 300 ms remaining shows 45.
            mTvGetCode.setClickable(false);
            mTvGetCode.setTextColor(Color.parseColor("#C2C2C2"));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_clicked));
            mTvGetCode.setText((l / 1000) + "秒后重发") ;
        }
    }
}
