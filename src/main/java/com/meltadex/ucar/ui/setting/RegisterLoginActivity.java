/*
 * Runs the sign-in screen, which logs a user in by phone plus SMS code, by phone plus password, or
 * by WeChat authorization. onClick validates the inputs and starts one of the requests. Each
 * successful path ends in loginIm, which signs in to the Tencent IM service and then either opens
 * the next screen or notifies the opener through EventBus. The screen registers on EventBus in
 * initData and unregisters in onDestroy, and it receives WeChat authorization results and a close
 * event that way. The login mode and the verify token from the code request are the state shared
 * between clicks and the requests.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.ConversationEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.LoginReq;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.RegistorReq;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.http.protocal.WeChatLoginReq;
import com.meltadex.ucar.http.protocal.WeChatResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.k.analytics.Analytics;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterLoginActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.ll_pass_login)
    LinearLayout mLlPassLogin;
    @BindView(R.id.et_password)
    EditText mEtPass;
    @BindView(R.id.cb_look_pass)
    CheckBox mCbLookPass;
    @BindView(R.id.tv_change_login_type)
    TextView mTvLoginType;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_wx_login)
    ImageView mIvWxLogin;
    private int loginType = 0; //0 手机号验证码登录 1 手机号密码登录
    /**
     * Locks the get-code button for 60 seconds after each code request and updates its label once
     * per second.
     */
    private VerifyCodeTimer codeTimer;
    /**
     * Holds the token returned by the code request. It stays null until a code request succeeds,
     * and code login is refused while it is empty.
     */
    private String verifyToken;

    /**
     * Names the screen that opened this one. When it is empty, login success picks the next screen
     * itself; otherwise it only reports back and closes.
     */
    private String fromTag;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        codeTimer = new VerifyCodeTimer(60000, 1000);
        fromTag = getIntent().getStringExtra("fromTag");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!DialogUtils.isPhoneValid(phone)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                // The countdown starts before the request is sent, so the button stays locked for
                // the full minute whatever the server replies.
                codeTimer.start();
                // The reply only stores a token; the user types the code itself into mEtVerify.
                requestVerifyCode(new RegistorReq(phone, "login"));

                break;
            case R.id.fl_back:
                hiddenKeyBords(v);
                finish();
                break;
            case R.id.tv_change_login_type:
                // loginType toggles between 0 and 1, and the label shows the mode that a further
                // tap would switch to, not the current one.
                if (loginType == 0) {
                    mTvLoginType.setText("手机号验证码登录");
                    loginType = 1;
                    mLlPassLogin.setVisibility(View.VISIBLE);
                    mLlVerifyLogin.setVisibility(View.GONE);
                    mEtVerify.setText("");
                    // 密码登录，则取消验证码倒计时
                    codeTimer.cancel();
                    // CountDownTimer.cancel does not call onFinish, so onFinish is called directly
                    // to restore the button's text, colour, background and clickability.
                    codeTimer.onFinish();
                } else {
                    mTvLoginType.setText("手机号密码登录");
                    loginType = 0;
                    mLlPassLogin.setVisibility(View.GONE);
                    mLlVerifyLogin.setVisibility(View.VISIBLE);
                    // Unchecking the eye box masks the field again through its listener, so a
                    // later switch back to password mode starts hidden.
                    mEtPass.setText("");
                    mCbLookPass.setChecked(false);
                }
                break;
            case R.id.tv_login:
                String mobile = mEtPhone.getText().toString().trim();
                String verify = mEtVerify.getText().toString().trim();
                // The phone check runs in both modes. In code mode, an empty verifyToken means no
                // code request has succeeded yet, and that case is reported the same way as a
                // missing code.
                if (!DialogUtils.isPhoneValid(mobile)) {
                    showToast("请输入正确的手机号码");
                    return;
                }
                if (loginType == 0) {
                    if (TextUtils.isEmpty(verifyToken) || TextUtils.isEmpty(verify)) {
                        showToast("请输入验证码");
                        return;
                    }
                    loginByVerifyCode(verify, new LoginReq(mobile));
                } else {
                    String password = mEtPass.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        showToast("请输入密码");
                        return;
                    }
                    loginByPassword(new LoginReq(mobile, password, "phone", ""));
                }
                break;
            case R.id.iv_wx_login:
                readScreenSize();
                break;
            default:
                break;
        }
    }

    /*
        密码登录
     */
    private void loginByPassword(LoginReq loginReq) {
        // A new dialog is created for each attempt and hidden on either outcome; a failure only
        // dismisses it and shows no message.
        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        loading.setMessage("登录中...");
        session.loginWithRequest(loginReq, new ResultCallback() {
            @Override
            public void onFailure(Throwable ex) {
                loading.hideLoading();
            }

            @Override
            public void onSuccess(Object result) {
                handleLogin((LoginResp) result);
            }

            private void handleLogin(LoginResp result) {
                loading.hideLoading();
                loginIm(result.third_token, result.profile.userid);
            }
        });
    }

    /*
    获取验证码
     */
    private void requestVerifyCode(RegistorReq registorReq) {
        api.getCode(registorReq)
                .map(new ApiClient.ResultExtractor<RegistorResp>())
                .compose(new ApiClient.SchedulerTransformer<RegistorResp>())
                .subscribe(new CallbackSubscriber<RegistorResp>(new ResultCallback<RegistorResp>() {
                    @Override
                    public void onSuccess(RegistorResp result) {
                        handleVerifyCode(result);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // Errors are shown through ErrorToaster with no fallback message, and
                        // verifyToken keeps its earlier value.
                        ErrorToaster.handleErrorWithFallback(RegisterLoginActivity.this, ex, null);

                    }

                    private void handleVerifyCode(RegistorResp result) {
                        // The token is the only part of the reply that is kept; loginByVerifyCode
                        // sends it along with the code the user typed.
                        verifyToken = result.vtoken;
                    }
                }));
    }

    /**
     * 获取到微信用户信息的回调处理
     *
     * @param response 微信用户信息的回调
     */
    private void handleWeChatResult(WeChatResp response) {
        // A response without loginflag is ignored without any message.
        if (response.loginflag == null) {
            return;
        }

        switch (response.loginflag) {
            // 新用户,跳转绑定手机号界面
            case "new":
            // Both new and bind pass the whole response, serialized under "data", to
            // BindPhoneActivity, and this screen stays open.
            case "bind":
                Intent bindIntent = new Intent(RegisterLoginActivity.this, BindPhoneActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data", response);
                bindIntent.putExtras(mBundle);
                startActivity(bindIntent);
                break;
            // 老用户,登录成功
            case "login":
                // Only these four fields are copied from the WeChat response. This path then runs
                // the same IM login used by the phone paths.
                LoginResp loginResp = new LoginResp();
                loginResp.clubcnt = response.clubcnt;
                loginResp.profile = response.profile;
                loginResp.token = response.token;
                loginResp.third_token = response.third_token;
                // The built response is stored in the session before loginIm reads third_token and
                // profile.userid from it.
                session.saveLogin(loginResp);
                loginIm(loginResp.third_token, loginResp.profile.userid);
                break;
            default:
                break;
        }
    }

    /**
     * 微信授权成功，获取微信信息登录系统
     *
     * @param code 授权码
     */
    private void loginByWeChat(String code) {
        WeChatLoginReq request = new WeChatLoginReq();
        request.code = code;
        api.loginWeChat(request)
                .map(new ApiClient.ResultExtractor<WeChatResp>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<WeChatResp>() {
                    @Override
                    public void onSuccess(WeChatResp result) {
                        handleWeChatResult(result);
                    }

                    @Override
                    public void onFailure(Throwable ex) {

                    }
                }, this, "正在登录..."));
    }

    /*
     手机号验证码登录方法
     */
    private void loginByVerifyCode(String verify, LoginReq loginReq) {

        // verifyToken ties the typed code to the last successful code request; the "0" argument is
        // passed as is.
        api.loginByCode(verifyToken, verify, "0", loginReq)
                .map(new ApiClient.ResultExtractor<LoginResp>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<LoginResp>() {
                    @Override
                    public void onFailure(Throwable ex) {
                        ErrorToaster.handleErrorWithFallback(instance, ex, null);

                    }

                    @Override
                    public void onSuccess(LoginResp result) {
                        handleLogin(result);
                    }

                    private void handleLogin(LoginResp result) {
                        session.saveLogin(result);
                        loginIm(result.third_token, result.profile.userid);
                    }
                }, this, "登录中..."));

    }

    private void loginIm(String imToken, String userId) {
        // The IM user id is the server userid with a "ucar" prefix, so userid 1024 logs in as
        // ucar1024. The third_token from the login reply serves as the IM credential.
        TIMManager.getInstance().login("ucar" + userId, imToken, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // The IM error code and message are dropped in favour of a generic toast, and the
                // screen stays open for another try.
                showToast("登录失败");
            }

            @Override
            public void onSuccess() {
                // The typed phone is stored under "phone" so that the next visit prefills it.
                lifecycleHelper.put("phone", mEtPhone.getText().toString());
                initPush();
                // With no fromTag, the earlier home screen is finished and a fresh destination is
                // started. The CarEvent posted next reaches every MAIN_ACTIVITY subscriber,
                // including this screen's own onEvent.
                if (TextUtils.isEmpty(fromTag)) {
                    if (HomeTabActivity.instance2 != null) {
                        HomeTabActivity.instance2.finish();
                    }
                    //唤起仪表盘界面
                    registerCloseDialogReceiver();
                    unregisterCloseDialogReceiver();

                } else {
                    // With a fromTag, the opener learns of the login through a ConversationEvent
                    // of type 2 instead of a new screen.
                    Analytics.trackLogin(fromTag);
                    ConversationEvent eventLogin = new ConversationEvent();
                    eventLogin.type = 2;
                    EventBus.getDefault().post(eventLogin);
                }
                // This call is what closes the screen on the fromTag path, because that path posts
                // no close event.
                finish();
            }
        });
    }

    /**
     * Sets the title, prefills the last phone used, and wires every click and checkbox listener.
     * initData calls it after the timer and fromTag are set.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("注册登录");
        // 预填上次登录使用的手机号
        if (lifecycleHelper.get("phone", "") != null && !lifecycleHelper.get("phone", "").equals("")) {
            mEtPhone.setText(lifecycleHelper.get("phone", ""));
            // Puts the cursor after the prefilled number; for an eleven-digit number the selection
            // is 11.
            mEtPhone.setSelection(lifecycleHelper.get("phone", "").length());
        }

        mFlBack.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvLoginType.setOnClickListener(this);
        mIvWxLogin.setOnClickListener(this);
        mCbLookPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password in plain text; unchecked masks it.
                if (isChecked) {
                    mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mEtPass.setSelection(mEtPass.getText().length());
            }
        });
    }

    /**
     * Sends a WeChat authorization request for the user-info scope. The reply does not return
     * here; it arrives as a BaseResp in onEvent.
     */
    private void readScreenSize() {
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        session.getWxApi().sendReq(req);
    }


    /**
     * 唤起仪表盘界面
     */
    private void registerCloseDialogReceiver() {
        // Picks the screen after a login without fromTag. A profile counts as complete only with
        // an avatar, a nonzero gender, and a non-empty name that contains no "****". Complete
        // profiles with zero clubs and no stored CasualLook go to NewSearchClubActivity, other
        // complete profiles go to HomeTabActivity, and incomplete ones go to
        // EditProfileAvatarActivity. For example, gender 0 leads to the avatar screen whatever the
        // club count.
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(session.getSecret().profile.avatar)
                && session.getSecret().profile.gender != 0
                && !TextUtils.isEmpty(session.getSecret().profile.name)
                && !session.getSecret().profile.name.contains("****")) {
            if (session.getSecret().clubcnt == 0) {
                // CasualLook is read with an empty default, so its length is zero when the key was
                // never stored.
                if (lifecycleHelper.get("CasualLook", "").length() == 0) {
                    intent.setClass(this, NewSearchClubActivity.class);
                    intent.putExtra("fromTag", "RegisterLoginActivity");

                } else {
                    intent.setClass(this, HomeTabActivity.class);

                }

            } else {
                intent.setClass(this, HomeTabActivity.class);

            }
        } else {
            intent.setClass(this, EditProfileAvatarActivity.class);
        }
        startActivity(intent);
    }

    //让仪表盘界面finish
    private void unregisterCloseDialogReceiver() {
        // MAIN_ACTIVITY goes to every CarEvent subscriber, and this screen's own onEvent finishes
        // it as well.
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.MAIN_ACTIVITY;
        EventBus.getDefault().post(carEvent);
    }


    /**
     * Not static, because its callbacks write to mTvGetCode and read the activity's resources.
     */
    class VerifyCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总的时间
         * @param countDownInterval 间隔时间
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the idle look and makes the button clickable again; the mode switch in
            // onClick also calls it directly.
            mTvGetCode.setText("发送验证码");
            mTvGetCode.setTextColor(getResources().getColor(R.color.text_title_color));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_normal));
            mTvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows the whole seconds left; 45300 ms remaining
            // shows 45秒后重发.
            mTvGetCode.setClickable(false);
            mTvGetCode.setTextColor(Color.parseColor("#C2C2C2"));
            mTvGetCode.setBackground(getResources().getDrawable(R.drawable.verify_code_clicked));
            mTvGetCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Any MAIN_ACTIVITY event closes this screen, including the one that loginIm posts through
        // unregisterCloseDialogReceiver.
        if (event.type == CarEvent.EventType.MAIN_ACTIVITY) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(BaseResp resp) {
        // errCode 0 counts as a successful authorization, and the response is cast to
        // SendAuth.Resp to read its code. The three listed failure codes show a toast, and all
        // other codes are ignored.
        switch (resp.errCode) {
            case 0:
                SendAuth.Resp wechatResp = (SendAuth.Resp) resp;
                loginByWeChat(wechatResp.code);
                break;

            case -2:
            case -4:
            case -5:
                RegisterLoginActivity.this.showToast("微信授权失败");
                break;
            default:
                break;

        }
    }
}
