/*
 * Runs the launch screen and decides where the user goes next. initData starts loading province
 * data on a background thread. That thread's result comes back through the Handler, which builds
 * the city-name lists. When no "tag" extra is present, initData also asks for storage permissions.
 * If they are granted, it fetches privacy and version settings from the server, which may show an
 * update dialog. Otherwise the path goes to updateBottomBar. A signed-in user with a complete
 * profile is then logged into IM, and success leads to either club search or a short countdown.
 * Each exit path (skip button, ad return, countdown end or EventBus close event) finishes the
 * activity.
 */
package com.meltadex.ucar.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.image.loader.ImageLoader;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiUrls;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AdvResp;
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CityModel;
import com.meltadex.ucar.model.NativeType;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.Version;
import com.meltadex.ucar.model.news.AdvModel;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.ui.club.ClubRightsAndObiActivity;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;
import com.meltadex.ucar.ui.club.activities.WelfareDetailActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.CountdownHelper;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.VersionUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.meltadex.ucar.widget.dialog.UpdateAppDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class MainActivity extends BaseActivity implements View.OnClickListener, CountdownHelper.TickListener {
    /**
     * The fields below are assigned by MainActivity$$ViewBinder. They must keep package access and
     * these exact names for that binder to compile.
     */
    @BindView(R.id.ll_login_register)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_register_or_login)
    TextView mTvRegLogin;
    @BindView(R.id.tv_no_login)
    TextView mTvLogin;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_adv)
    ImageView mIvAdv;

    /**
     * These are the runtime permissions requested in readScreenSize; granting them gates the
     * server settings fetch.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private UpdateAppDialog updateDialog;

    /**
     * Handler message code sent once the background province load has finished. It is not tied to
     * the IM login itself.
     */
    private final int IM_LOGIN_SUCCESS = 0;
    private List<Province> provinces;
    private String token;
    private String thirdToken;
    private String userId;
    /**
     * Filled on the main thread by initImStatusListener and then handed to the session. townNames
     * holds one city-name list per province, in the same order as provinceNames2.
     */
    private ArrayList<String> provinceNames2 = new ArrayList<>();
    private ArrayList<ArrayList<String>> townNames = new ArrayList<>();
    /**
     * Only ever read as false here, so updateBottomBar always runs its checks.
     */
    private boolean profileChecked = false;
    private CountdownHelper countDownTimer;

    private String launchTag;//启动图跳转标志

    @Override
    public void clearSemiTransparentStatusBar() {
        // A click on the ad or the skip button has already started navigation, so this avoids
        // opening HomeTabActivity twice.
        if (!adClicked) {
            goHome();
        }
    }

    /**
     * 更新版本
     *
     * @param version
     */
    private void showUpdateDialog(final Version version) {
        // The server message can carry a literal backslash-n, which is turned into a real line
        // break. For example, "a\\nb" is shown on two lines. A null message falls back to the
        // default prompt.
        String msg = version.msg == null ? "有新版本，是否更新" : version.msg.replace("\\n", "\n");
        updateDialog = new UpdateAppDialog(MainActivity.this, R.style.MyDialogStyle, msg, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_update:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(version.url));
                        intent = Intent.createChooser(intent, null);
                        startActivity(intent);
                        break;
                    case R.id.iv_close:
                        updateDialog.dismiss();
                        // A forced update (force == 1) leaves no way past the dialog, so closing
                        // it ends the launch screen. Otherwise the normal login check goes on.
                        if (version.force == 1) {
                            MainActivity.this.finish();
                        } else {
                            updateBottomBar();
                        }
                        break;
                    case R.id.tv_app_store:
                        try {
                            Intent intent1 = DialogUtils.getAppStoreIntent(MainActivity.this);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent1);
                        } catch (Exception e) {
                            // If no app-store intent can be built or started, the flow goes on as
                            // if the update were skipped.
                            updateBottomBar();
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        DialogUtils.showDialog(updateDialog);
    }

    //广告跳转
    private void jumpToAdv(AdvModel advModel) {
        Intent intent = new Intent();
        // Only three ad types open a screen; any other type returns without navigating. Because
        // adClicked is already set by then, the countdown path will not go home either.
        if (advModel.type == NativeType.eSpeedJumpToClubRight) {
            intent.setClass(MainActivity.this, ClubRightsAndObiActivity.class);
        } else if (advModel.type == NativeType.eSpeedJumpToNone) {
            intent.setClass(MainActivity.this, AdvWebViewActivity.class);
            // The web ad gets a URL built from the session's user id and token plus the ad URL.
            intent.putExtra("url", DialogUtils.buildWebUrl(session.getUserId(), session.getSecret().token, advModel.url));
        } else if (advModel.type == NativeType.eSpeedJumpToActDetail) {
            intent.setClass(MainActivity.this, WelfareDetailActivity.class);
            intent.putExtra("actId", advModel.typeid);
        } else {
            return;
        }
        // Request code 16 is matched in onActivityResult, which sends the user home when the ad
        // screen returns.
        startActivityForResult(intent, 16);
    }

    //登陆IM，成功后继续初始化
    private void loginIm(String third_token, String userId) {
        //登陆IM
        TIMManager.getInstance().login("ucar" + userId, third_token, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {//错误码code和错误描述desc，可用于定位请求失败原因
                // Any IM login failure sends the user back to register or log in, and this screen
                // closes.
                startActivity(new Intent(MainActivity.this, RegisterLoginActivity.class));
                finish();
                Log.e("-MainActivity-login--", code + desc);
            }

            @Override
            public void onSuccess() {//登录成功
                // The club check and countdown run only after IM login succeeds.
                initPush();
                checkClubAndCountdown();
            }
        });
    }

    private void readScreenSize() {
        RxPermissions.getInstance(MainActivity.this)
                .request(permissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // Granted permissions lead to the server settings fetch. A denial shows a
                        // dialog whose buttons both leave the app.
                        if (granted) {
                            unregisterCloseDialogReceiver();
                        } else {
                            registerCloseDialogReceiver();
                        }
                    }
                });
    }

    private void registerCloseDialogReceiver() {
        DialogUtils.showDialog(new PermissionDialog(MainActivity.this, R.style.MyDialogStyle, new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_sure:
                        DialogUtils.exitApp(instance);
                        finish();
                        break;
                    case R.id.tv_cancel:
                        finishAffinity();
                        break;
                }
            }
        }));
    }

    private void unregisterCloseDialogReceiver() {
        final PrivacyReq privacy = new PrivacyReq();
        // The privacy key is "userid_" plus the session user id, sent as a "get" request for the
        // android platform.
        privacy.key = "userid_" + session.getUserId();
        privacy.platform = "android";
        api.getPrivacy(session.getUserId(), "get", privacy)
                .map(new ResultExtractor<PrivacyResp>())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<PrivacyResp>() {
                    @Override
                    public void onSuccess(final PrivacyResp privacyResp) {
                        handlePrivacy(privacyResp);
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        // When the request fails, the update check is skipped and the flow goes
                        // straight to the login and profile check.
                        updateBottomBar();
                    }

                    private void handlePrivacy(PrivacyResp resp) {
                        int version = VersionUtils.getVersionCode(MainActivity.this);
                        // An empty or missing fileurl keeps the current ApiUrls.qiniuUrl.
                        if (resp.fileurl != null && resp.fileurl.length() > 0) {
                            ApiUrls.qiniuUrl = resp.fileurl;
                        }
                        if (resp.conf != null) {
                            String conf = resp.conf;
                            // conf is a JSON string nested inside the response. It is parsed again
                            // as a PrivacyResp, and only its privacy field is kept.
                            PrivacyResp privacyResp = new Gson().fromJson(conf, PrivacyResp.class);
                            session.setPrivacy(privacyResp.privacy);
                        }
                        if (resp.helpid != null) {
                            session.setHelpId(resp.helpid);
                        }

                        // The server version is compared as an integer with the installed version
                        // code. For example, server "12" against installed 11 shows the update
                        // dialog and hides the login bar. Server "11" goes on to updateBottomBar.
                        if (Integer.parseInt(resp.version.version) > version) {
                            mLlBottom.setVisibility(View.GONE);
                            showUpdateDialog(resp.version);
                        } else {
                            updateBottomBar();
                        }
                    }
                }));
    }

    private void isMainProcess() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the main thread. The result reaches the UI lists only through the
                // handler message below.
                provinces.addAll(CityDataUtil.loadProvinces(MainActivity.this));
                session.setProvinces(provinces);
                handler.sendEmptyMessage(IM_LOGIN_SUCCESS);
            }
        }).start();
    }

    /**
     * Handles messages on the thread that created it, which is the activity's main thread, so the
     * work in initImStatusListener runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case IM_LOGIN_SUCCESS:
                    initImStatusListener();
                    break;
            }
        }
    };

    private void initImStatusListener() {
        provinceNames2.clear();
        townNames.clear();
        // A cached "cityinfo" JSON takes priority over the freshly loaded provinces. The lists are
        // rebuilt from the provinces and then cached only when no cache exists and at least one
        // province loaded.
        if (lifecycleHelper.getString("cityinfo", "").length() > 0) {
            CityModel cityModel = new Gson().fromJson(lifecycleHelper.getString("cityinfo", ""), CityModel.class);
            provinceNames2.addAll(cityModel.provinceList);
            townNames.addAll(cityModel.townList);
        } else {
            if (provinces.size() > 0) {
                for (Province province : provinces) {
                    provinceNames2.add(province.province);
                    townNames.add(province.getAllcityName());
                }
                CityModel cityModel = new CityModel();
                cityModel.provinceList = provinceNames2;
                cityModel.townList = townNames;
                lifecycleHelper.putString("cityinfo", new Gson().toJson(cityModel));
            }
        }

        // When there is no cache and no provinces, empty lists are still stored in the session.
        session.setAreaNames(provinceNames2);
        session.setAreaTree(townNames);
    }

    private void updateBottomBar() {
        if (!profileChecked) {
            // With no token and no third-party token, the user counts as signed out and is shown
            // the register/login bar.
            if ((token == null || token.equals("")) && (thirdToken == null || thirdToken.equals(""))) {
                mLlBottom.setVisibility(View.VISIBLE);
            } else {
                UserProfile userProfile = session.getSecret().profile;
                // A profile counts as incomplete if any of these hold: it is missing, it has no
                // avatar or name, its name contains "****", or its gender is zero or below. An
                // incomplete profile keeps the bar visible and skips the IM login.
                if (userProfile == null || TextUtils.isEmpty(userProfile.avatar) || TextUtils.isEmpty(userProfile.name)
                        || userProfile.name.contains("****") || userProfile.gender <= 0) {
                    mLlBottom.setVisibility(View.VISIBLE);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                    loginIm(thirdToken, session.getUserId());
                }
            }
        }
    }

    private void checkClubAndCountdown() {
        // A user with no clubs who has never chosen "CasualLook" is sent to club search instead of
        // starting the countdown.
        if (session.getSecret().clubcnt == 0 && lifecycleHelper.getString("CasualLook", "").length() == 0) {
            Intent intent = new Intent(this, NewSearchClubActivity.class);
            intent.putExtra("fromTag", "RegisterLoginActivity");
            startActivity(intent);
        } else {
            String advImgUrl = lifecycleHelper.getString("adv_img_url", "");
            if (advImgUrl != null && advImgUrl.length() > 0) {//有广告
                mTvTime.setVisibility(View.VISIBLE);
                // With a cached ad image, the countdown lasts 3000 ms and the skip label is shown.
                // Without one, it lasts 1500 ms and the label stays hidden. Both tick every 1000
                // ms.
                countDownTimer = new CountdownHelper(3000L, 1000L);
            } else {
                mTvTime.setVisibility(View.GONE);
                countDownTimer = new CountdownHelper(1500L, 1000L);
            }
            countDownTimer.setListener(this);
            countDownTimer.start();
        }
    }

    private void goHome() {
        Intent intent = new Intent(MainActivity.this, HomeTabActivity.class);
        startActivity(intent);
        // The fade animation replaces the default transition into the home screen, and finish
        // removes the launch screen from the back stack.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        // Integer division shows whole seconds, rounded down. For example, 2999 ms left shows 2.
        mTvTime.setText("跳过广告" + millisUntilFinished / 1000);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering here is paired with unregistering in onDestroy, so close events reach
        // onEvent only while the activity exists.
        EventBus.getDefault().register(this);
        launchTag = getIntent().getStringExtra("tag");
        provinces = new ArrayList<>();
        // provinces must be created before the background loader starts, because the loader adds
        // to it.
        isMainProcess();

        mTvRegLogin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mIvAdv.setOnClickListener(this);

        session.setScreenWidth(screenWidth);
        session.setScreenHeight(screenHeight);

        if (session.getSecret() != null) {
            token = session.getSecret().token;
            thirdToken = session.getSecret().third_token;
            userId = session.getSecret().userId;
        }

        // The permission request, and with it the whole server and login chain, starts only when
        // the launching intent has no "tag" extra.
        if (launchTag == null) {
            readScreenSize();
        }

        if ((token == null || token.equals("")) && (thirdToken == null || thirdToken.equals(""))) {
            mRlBg.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            //显示广告
            String adCache = lifecycleHelper.getString("adv_cache", "");
            // The cached ad response is parsed even if the cache is empty, and the iv_adv click
            // checks it for null.
            advResp = new Gson().fromJson(adCache, AdvResp.class);
            String advImgUrl = lifecycleHelper.getString("adv_img_url", "");
            if (advImgUrl != null && advImgUrl.length() > 0) {
                // While the ad image shows, the skip label and login bar stay hidden until the
                // countdown path makes them visible.
                mRlBg.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.GONE);
                ImageLoader.with(MainActivity.this).load(advImgUrl).into(mIvAdv);
            } else {
                mRlBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ad screen's request code leads home; other results are ignored.
        if (requestCode == 16) {
            goHome();
        }
    }

    private AdvResp advResp;
    private boolean adClicked = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The skip button marks the ad as handled, so the countdown path does not call
                // goHome a second time.
                adClicked = true;
                goHome();
                break;
            case R.id.tv_register_or_login:
                startActivity(new Intent(this, RegisterLoginActivity.class));
                break;
            case R.id.tv_no_login:
                startActivity(new Intent(this, NewSearchClubActivity.class).putExtra("fromTag", "MainActivity"));
                break;
            case R.id.iv_adv:
                // An ad click acts only if the cached response has at least one ad and a cached ad
                // model JSON exists. Otherwise the click does nothing.
                if (advResp != null) {
                    if (advResp.adlist != null) {
                        if (advResp.adlist.size() != 0) {
                            String adModel = lifecycleHelper.getString("adv_img_model", "");
                            if (adModel != null && adModel.length() != 0) {
                                adClicked = true;
                                AdvModel model = new Gson().fromJson(adModel, AdvModel.class);
                                jumpToAdv(model);
                            }
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Both event types close the launch screen; any other type is ignored.
        if (event.type == CarEvent.EventType.MAIN_ACTIVITY || event.type == CarEvent.EventType.CloseType) {
            finish();
        }
    }
}
