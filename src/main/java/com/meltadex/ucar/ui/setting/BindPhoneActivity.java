/*
 * Links a phone number to the WeChat data passed in as the "data" extra, using an SMS code and the
 * server token returned with it. Requesting a code starts a 60 second countdown on the send button
 * and stores the returned token. Binding then sends that token, the typed code and a request
 * shaped by loginflag. A successful login saves the session, signs into the IM service, opens the
 * next screen, posts a MAIN_ACTIVITY event and finishes. EventBus registration in initData is
 * paired with unregister in onDestroy.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.LoginReq;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.http.protocal.WeChatResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_verify_login)
    LinearLayout mLlVerifyLogin;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_bind)
    TextView mTvBind;

    /**
     * Empty until a code request succeeds; tv_bind refuses to proceed without it.
     */
    private String verifyToken;
    private VerifyCodeTimer codeTimer;
    private WeChatResp weChatInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        weChatInfo = (WeChatResp) getIntent().getSerializableExtra("data");
        // 60 000 ms in total with 1 000 ms ticks, so the button label counts down second by
        // second.
        codeTimer = new VerifyCodeTimer(60 * 1000, 1000);
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                } else if (!DialogUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号码");
                } else {
                    // The timer starts before the request goes out, so the button locks at once;
                    // onFailure undoes it.
                    codeTimer.start();
                    requestVerifyCode(new RegistorReq(phone, "login"));
                }
                break;

            case R.id.tv_bind:
                String phone2 = mEtPhone.getText().toString().trim();
                String verifyStr = mEtVerify.getText().toString().trim();
                if (!DialogUtils.isPhoneNumber(phone2)) {
                    showToast("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(verifyToken) || TextUtils.isEmpty(verifyStr)) {
                    showToast("请输入验证码");
                } else if (weChatInfo.loginflag != null) {
                    // For "new", the WeChat ids and profile are copied into the request and uid
                    // "0" is passed; any other value sends only the phone with weChatInfo.userid.
                    if (weChatInfo.loginflag.equals("new")) {
                        LoginReq loginReq = new LoginReq();
                        loginReq.wechat_appopenid = weChatInfo.wechat_appopenid;
                        loginReq.wechat_unionid = weChatInfo.wechat_unionid;
                        loginReq.name = weChatInfo.profile.name;
                        loginReq.gender = weChatInfo.profile.gender;
                        loginReq.avatar = weChatInfo.profile.avatar;
                        loginReq.phone = phone2;
                        loginByCode(verifyStr, "0", loginReq);
                    } else {
                        LoginReq loginReq = new LoginReq(phone2);
                        loginByCode(verifyStr, weChatInfo.userid, loginReq);
                    }
                }
                break;

            case R.id.fl_back:
                super.hiddenKeyBords(view);
                finish();
                break;
            default:

        }
    }

    private void requestVerifyCode(RegistorReq registorReq) {
        // The response passes through ResultExtractor and the scheduler transformer; onSuccess
        // receives it as Object and casts it to RegistorResp.
        api.getCode(registorReq).map(new ApiClient.ResultExtractor()).
                compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            public void handleResult(RegistorResp result) {
                verifyToken = result.vtoken;
            }

            @Override
            public void onFailure(Throwable throwable) {
                // CountDownTimer.cancel does not call onFinish, so onFinish is called directly to
                // restore the button's text, colour, background and clickability.
                codeTimer.cancel();
                codeTimer.onFinish();
                ErrorToaster.handleErrorWithFallback(BindPhoneActivity.this, throwable, null);
            }

            @Override
            public void onSuccess(Object resp) {
                this.handleResult((RegistorResp) resp);
            }
        }));
    }

    private void loginByCode(String code, String uid, LoginReq loginReq) {
        api.loginByCode(verifyToken, code, uid, loginReq).map(new ApiClient.ResultExtractor()).
                compose(new ApiClient.SchedulerTransformer()).subscribe(new ProgressSubscriber(new ResultCallback() {
            public void handleResult(LoginResp loginResp) {
                // The session is saved before the IM login starts; an IM failure only shows a
                // toast and leaves this screen open.
                session.saveLogin(loginResp);
                loginImAccount(loginResp.third_token, loginResp.profile.userid);
            }

            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }

            @Override
            public void onSuccess(Object loginResp) {
                this.handleResult((LoginResp) loginResp);
            }
        }, this, "登录中..."));
    }

    private void loginImAccount(String thirdToken, String uid) {
        // The IM user id is the server userid prefixed with "ucar" (userid 42 gives "ucar42"),
        // with third_token as the credential.
        TIMManager.getInstance().login("ucar" + uid, thirdToken, new TIMCallBack() {
            @Override
            public void onError(int code, String error) {
                showToast("登录失败");
            }

            @Override
            public void onSuccess() {
                // Order: the phone is stored, push is set up, the next screen starts, the event is
                // posted, and only then does this screen finish.
                lifecycleHelper.putString("phone",mEtPhone.getText().toString());
                initPush();
                readScreenSize();
                registerCloseDialogReceiver();
                finish();
            }
        });
    }

    /**
     * Drives the send button. Each tick disables it and shows the seconds left; onFinish restores
     * it.
     */
    class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("发送验证码");
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_title_color));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_normal));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvGetCode.setClickable(false);
            mTvGetCode.setTextColor(Color.parseColor("#C2C2C2"));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_clicked));
            // Integer division truncates: 45 800 ms left shows "45秒后重发".
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("绑定手机号");
        mFlBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvBind.setOnClickListener(this);
    }

    /**
     * With zero clubs and an empty stored "CasualLook" string, it opens the club search screen
     * with fromTag "RegisterLoginActivity"; every other case goes to HomeTabActivity.
     */
    private void readScreenSize() {

        Intent intent = new Intent();
        if (session.getSecret().clubcnt==0) {
            if (lifecycleHelper.getString("CasualLook", "").length() == 0) {
                intent.setClass(this, NewSearchClubActivity.class);
                intent.putExtra("fromTag", "RegisterLoginActivity");
            } else {
                intent.setClass(this, HomeTabActivity.class);
            }
        }else {
            intent.setClass(this, HomeTabActivity.class);
        }
        startActivity(intent);
    }

    private void registerCloseDialogReceiver() {
        CarEvent carEvent=new CarEvent();
        carEvent.type=CarEvent.EventType.MAIN_ACTIVITY;
        EventBus.getDefault().post(carEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Only CloseType ends this screen. Other types are ignored, including the MAIN_ACTIVITY
        // event this activity posts while still registered.
        if (event.type == CarEvent.EventType.CloseType) {
            finish();
        }
    }

}
