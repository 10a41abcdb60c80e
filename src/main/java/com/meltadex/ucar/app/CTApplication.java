package com.meltadex.ucar.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.di.AppComponent;
import com.meltadex.ucar.app.di.AppModule;
import com.meltadex.ucar.app.di.DaggerAppComponent;
import com.meltadex.ucar.app.di.NetworkModule;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.protocal.DailyExpCountResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.CurrentActivityHolder;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.util.LogUtils;
import com.meltadex.ucar.util.log.DebugLog;
import com.meltadex.ucar.util.log.LogConfig;
import com.meltadex.ucar.util.log.Logger;
import com.huawei.android.pushagent.api.PushManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiniu.android.storage.Configuration;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMGroupSettings;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tencent.qcloud.emoji.NimUIKit;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description: Application;
 */

public class CTApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs initUploadConfig.
     */
    public static Configuration uploadConfig;
    /** App上下文对象 **/
    private static Context appContext;
    public static String appKey = "YOUR_APP_KEY";
    /**
     * Built in onCreate. getComponent returns null before then, and the LocationReporter
     * constructor injects through it, so no reporter can be created earlier.
     */
    private static AppComponent component;
    public static CTApplication instance;
    UserManager dataManager;
    GpsLocationListener settings;
    private String wxAppId = "YOUR_WX_APP_ID";
    private String xiaomiAppId = "YOUR_MI_APP_ID";
    private String xiaomiAppKey = "YOUR_MI_APP_KEY";
    private IWXAPI wxApi;

    /**
     * Stays false in any process other than the main one, because initTencentIm only calls init
     * there.
     */
    public boolean imInitialized;

    public static CTApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static AppComponent getComponent() { return component; }

    public boolean isImInitialized() {
        return imInitialized;
    }

    public CTApplication() {
    }

    /**
     * The two loggers use separate external storage directories, both at level 1. This runs as the
     * last setup step in onCreate.
     */
    private void initLogging(){
        Logger.init(new LogConfig.Builder(this).setEnabled(true)
                .setLogDir(new File(Environment.getExternalStorageDirectory(),"locationLog1"))
                .setLevel(1)
                .build());
        Logger.setEnabled(true);
        DebugLog.init(new LogConfig.Builder(this).setEnabled(true)
                .setLogDir(new File(Environment.getExternalStorageDirectory(),"locationLog2"))
                .setLevel(1)
                .build());
        DebugLog.setEnabled(true);
    }

    private void initUploadConfig() {

        // The two sizes are 256 * 1024 = 262,144 and 512 * 1024 = 524,288.
        uploadConfig = new Configuration.Builder()
                .chunkSize(256 * 1024)
                .putThreshold(512 * 1024)
                .connectTimeout(10)
                .responseTimeout(60)
                .build();
    }

    /**
     * Reads dataManager, so it must run after component.inject(this).
     */
    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId, true);
        wxApi.registerApp(wxAppId);
        dataManager.setWxApi(wxApi);
    }


    /**
     * Only Xiaomi and Huawei devices register a vendor push channel; other manufacturers register
     * none. Lowercasing with Locale.ENGLISH keeps the match independent of the device locale; a
     * Turkish locale, for example, would turn "I" into a dotless i.
     */
    private void initPush() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase(Locale.ENGLISH).contains("xiaomi")) {
            MiPushClient.registerPush(this, xiaomiAppId, xiaomiAppKey);
        } else if (manufacturer.toLowerCase(Locale.ENGLISH).contains("huawei")) {
            PushManager.requestToken(this);
        }
    }

    /**
     * The same custom tag list is used for both group info and member info. This runs at startup
     * and again on every INITIMSDK event. Each call sets a new TIMUserConfig that holds only these
     * group settings.
     */
    private void initImGroupSettings() {
        // 定义群资料字段
        TIMGroupSettings timGroupSettingsExt = new TIMGroupSettings();
        List<String> groupInfos = new ArrayList<>();
        groupInfos.add("GroupInfo1");
        groupInfos.add("GroupInfo2");

        // 初始化获取群资料的选项
        TIMGroupSettings.Options option1 = new TIMGroupSettings.Options();
        // 用户自定义群属性数组
        option1.setCustomTags(groupInfos);
        timGroupSettingsExt.setGroupInfoOptions(option1); //设置群资料控制Options

        // 初始化获取群成员的选项
        TIMGroupSettings.Options option2 = new TIMGroupSettings.Options();
        option2.setCustomTags(groupInfos);
        timGroupSettingsExt.setMemberInfoOptions(option2);

        TIMUserConfig timUserConfig = new TIMUserConfig();
        timUserConfig.setGroupSettings(timGroupSettingsExt);
        // 设置到全局的 config 中
        TIMManager.getInstance().setUserConfig(timUserConfig);
    }

    private void createStorageDirs() {
        FileUtil.makeDirs(AppPaths.ucarDir);
        FileUtil.makeDirs(AppPaths.tripImgDir);
        FileUtil.makeDirs(AppPaths.tempDir);
    }

    /**
     * Only the main process initialises the IM SDK. Other processes of the app skip it and keep
     * imInitialized false.
     */
    public void initTencentIm() {
        if(MsfSdkUtils.isMainProcess(this)) {
            TIMSdkConfig config = new TIMSdkConfig(1400012825)
                    .enableCrashReport(false)
                    .enableLogPrint(true)
                    .setLogLevel(TIMLogLevel.DEBUG)
                    .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/TIMLog/");

            imInitialized = TIMManager.getInstance().init(this, config);
            com.k.a.a_2.b(imInitialized);
        }
    }

    /**
     * Returns true if any running process is named exactly like the package. That tells whether
     * the main process is running, not whether the caller is that process.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.processName.equals(mainProcessName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getContext works for every later step.
        appContext = getApplicationContext();

        instance = this;

        getExternalFilesDir("UCar");
        EventBus.getDefault().register(appContext);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        TCAgent.LOG_ON = true;
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", "Test");
        TCAgent.setReportUncaughtExceptions(true);

        LogUtils.init(true,"UCar");
        LogUtils.setLogPath(AppPaths.logsDir);
        // AppPaths.rootPath stays empty until this line and ends with "/".
        AppPaths.rootPath = getFilesDir().getPath()+"/";
        // The component must be built and injected before dataManager is read, by AppContextHolder
        // below and by initWechat.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .networkModule(new NetworkModule())
                .build();
        component.inject(this);
        AppContextHolder.appContext = getApplicationContext();
        AppContextHolder.dataManager = dataManager;
        initTencentIm();
        initImGroupSettings();
        initWechat();
        initUploadConfig();
        FileDownloader.setup(this);
        createStorageDirs();
        NimUIKit.init(this);
        initLogging();

        // Records the latest resumed activity, but only when it is of type FragmentActivity. messageHandler later
        // shows its toasts and dialogs on this activity.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if(activity instanceof FragmentActivity){
                    CurrentActivityHolder.getInstance().setActivity((FragmentActivity) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });




        // The offline push listener and vendor push registration are set up only in the main
        // process, matching the IM init guard.
        if(MsfSdkUtils.isMainProcess(this)) {
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {
                    notification.doNotify(getApplicationContext(), R.mipmap.icon_push);
                }
            });
            initPush();
        }
    }

    /**
     * INITIMSDK事件时设置群资料选项，登录失效时延迟提示重新登录
     *
     * @param event 协会事件
     */
    @Subscribe
    public void onEvent(ClubEvent event) {
        if (event.type == ClubEvent.EventType.INITIMSDK) {
            initImGroupSettings();
        }else if(event.type == ClubEvent.EventType.LOGIN_FAILED){
            Message message = new Message();
            message.what = 256;
            messageHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Subscribe
    public void onEvent(DailyExpCountResp resp) {
        // levelplus must parse as an integer. Non-numeric text throws NumberFormatException out of
        // this subscriber. A level gain takes precedence, so each response posts at most one
        // message.
        if(resp.exp != null && resp.exp.levelplus != null && resp.exp.levelplus.length() > 0 && Integer.parseInt(resp.exp.levelplus) > 0){
            Message message = new Message();
            message.what = 17;
            if(resp.exp.tolevel == null){
                message.obj = "fonts";
            }else{
                message.obj = resp.exp.tolevel;
            }
            messageHandler.sendMessageDelayed(message, 1000);
        }else if(resp.exp != null && resp.exp.expplus != null && resp.exp.expplus.length() > 0){
            Message message = new Message();
            message.what = 16;
            message.obj = resp.exp.expplus;
            messageHandler.sendMessageDelayed(message, 1000);
        }
    }

    // 16：经验值提示；256：登录失效提示
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 16:
                    ((BaseActivity) CurrentActivityHolder.getInstance().getActivity()).showExpToast(""+msg.obj);
                    break;
                case 256:
                    ((BaseActivity) CurrentActivityHolder.getInstance().getActivity()).showForceLogoutDialog("登录失效","您的账号长时间未登录，请重新登录");
                    break;
            }
        }
    };
}
