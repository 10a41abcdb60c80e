/*
 * Abstract base for the app's activities that prepares each screen before the subclass runs, then
 * offers shared helpers. In onCreate, the steps run in a fixed order: reset the status-bar shade,
 * inflate getLayoutId, inject session, dataStore, appConfig and api, style the status bar, bind
 * views, read the screen size, and only then call initData. That order lets a subclass use
 * injected fields and bound views inside initData. onStart installs an IM status listener that
 * turns a forced offline into a local "logout" broadcast, which this class answers with a logout
 * dialog. onResume and onPause pair the analytics page start and end and register the
 * close-system-dialogs receiver, and onDestroy unregisters the receivers.
 */
package com.meltadex.ucar.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.model.AppInfo;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.DeviceModel;
import com.meltadex.ucar.model.UpdateLoc;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MessageNotifier;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.util.VersionUtils;
import com.meltadex.ucar.widget.dialog.AppMapDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.google.gson.Gson;
import com.huawei.android.pushagent.PushManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement getLayoutId and initData; everything else is reached through
 * inheritance or the protected fields below.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ForceOfflineReceiver forceOfflineReceiver;
    private CloseSystemDialogsReceiver closeDialogReceiver;
    private RelativeLayout expLayout;
    private TextView expNumView;
    private Toast expToast;
    private AppMapDialog mapDialog;
    /**
     * Fixed table of 31 one-character strings exposed to subclasses; nothing in this class reads
     * it.
     */
    protected String[] provinceNames = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑",
            "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙",
            "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};

    /**
     * Assigned as the last step of onCreate, so it is still null while initData runs.
     */
    protected BaseActivity instance = null;
    /**
     * Used both as the action the force-offline receiver registers for and as the broadcast it
     * sends; ForceOfflineReceiver compares against the literal "logout", so the two must stay
     * equal.
     */
    private String logoutAction = "logout";

    /**
     * Filled in pixels by readScreenSize before initData; getVideoResolution also uses them as its
     * fallback answer.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;

    /**
     * These four fields are assigned by BaseActivityMembersInjector when onCreate requests
     * injection, so they are null until that call returns.
     */
    protected UserManager session;
    protected GpsLocationListener dataStore;
    protected LocationReporter appConfig;
    protected UCarApi api;

    protected TranslucentStatusBar statusBarHelper;
    protected StatusBarStyler activityHelper;
    protected PrefsHelper lifecycleHelper;
    /**
     * Holds the binding returned by ButterKnife.bind for this activity's views.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and styling so the reflective shade reset is already applied
        // when the status bar is tinted.
        clearSemiTransparentStatusBar();
        setContentView(getLayoutId());
        // Injection must come before initData, the event handler and the dialogs, since all of
        // them read session.
        CTApplication.getComponent().inject(this);
        statusBarHelper = new TranslucentStatusBar(this);
        activityHelper = new StatusBarStyler(this, statusBarHelper);
        activityHelper.applyStatusBarColor();
        StatusBarUtil.setLightStatusBar(this);
        lifecycleHelper = new PrefsHelper(this);
        // Binding only works after setContentView, because it looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        readScreenSize();
        initData(savedInstanceState);
        instance = this;
    }

    private void clearSemiTransparentStatusBar() {
        // Reaches a hidden DecorView field through reflection on API 24 and up. Any failure, such
        // as a missing class or field, is swallowed, and the default shade stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
            } catch (Exception e) {
            }
        }
    }

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's size in pixels, for example 1080 by 1920.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Reuses a single receiver instance but registers it again on every onResume.
     */
    private void registerCloseDialogReceiver() {
        if (closeDialogReceiver == null) {
            closeDialogReceiver = new CloseSystemDialogsReceiver();
        }
        IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, mFilter);
    }

    private void unregisterCloseDialogReceiver() {
        // Does nothing if the receiver was never created.
        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract int getLayoutId();

    /**
     * Light status bar, dark icons and API 23 and up all get a white tint; only older devices
     * without either flag get the statusbarbg colour.
     */
    protected void applyStatusBarColor() {
        if (StatusBarUtil.isLightStatusBarSet()) {
            statusBarHelper.applyStatusBarTint(R.color.white);
        } else if (StatusBarUtil.isDarkIconSet()) {
            statusBarHelper.applyStatusBarTint(R.color.white);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarHelper.applyStatusBarTint(R.color.white);
        } else {
            statusBarHelper.applyStatusBarTint(R.color.statusbarbg);
        }
    }

    /**
     * EventBus handler for String events that acts only on "home_key". It builds a location report
     * from the session's stored lat/lon, the current time and device and app details, then hands
     * it to session.uploadLocation. A null event throws a NullPointerException at equals.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equals("home_key")) {
            UpdateLoc updateLoc = new UpdateLoc();
            updateLoc.userid = session.getUserId();
            updateLoc.lat = session.getSecret().lat;
            updateLoc.lon = session.getSecret().lon;
            updateLoc.time = System.currentTimeMillis();
            updateLoc.battery = session.getPageIndex();
            DeviceModel deviceModel = new DeviceModel();
            deviceModel.name = Build.BRAND;
            deviceModel.model = Build.MANUFACTURER;
            deviceModel.osVersion = Build.VERSION.RELEASE;
            // deviceinfo and appinfo hold JSON strings produced by Gson, not nested objects.
            updateLoc.deviceinfo = new Gson().toJson(deviceModel);
            AppInfo appModel = new AppInfo();
            appModel.os = "Android";
            // Concatenating with "" turns the version value into a String.
            appModel.version = VersionUtils.getVersion(this) + "";
            updateLoc.appinfo = new Gson().toJson(appModel);
            session.uploadLocation(updateLoc);
        }
    }

    public void hideKeyboard(IBinder token) {
        // A null token makes this a no-op, unlike hiddenKeyBords, which dereferences its view.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public Bitmap captureView(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, even if it was never
        // attached. Laying it out at the origin then gives the drawing cache those exact bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, not a separate copy made here.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Copies the style asset into internal storage because setCustomMapStylePath takes a file
     * path, not an asset. The whole asset is read with one read call into a buffer sized by
     * available().
     */
    public void applyMapStyle(AMap aMap) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String filePath = null;

        try {
            inputStream = getAssets().open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            filePath = getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style.data");
            // Deletes and recreates the file, so each call replaces the previous copy.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (fileOutputStream != null) fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        aMap.setCustomMapStylePath(filePath + "/style.data");
        // Hides map text labels on top of the custom style.
        aMap.showMapText(false);
    }

    /**
     * type is passed unchanged to myLocationType. The transparent stroke and fill hide the
     * accuracy circle, leaving only the gps_point icon.
     */
    public void setLocationStyle(AMap aMap, int type) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(type);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Installs a fresh user config on every onStart, so the listener belongs to whichever
        // activity started most recently.
        initImStatusListener();
    }

    private void initImStatusListener() {
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.e("--------chatFragment", "-被T了-");
                forceOfflineReceiver = new ForceOfflineReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(logoutAction);
                registerReceiver(forceOfflineReceiver, intentFilter);
                Intent intent = new Intent(logoutAction);
                sendBroadcast(intent);
            }

            @Override
            public void onUserSigExpired() {
                Log.e("--------chatFragment", "-过期-");

            }
        });
        TIMManager.getInstance().setUserConfig(userConfig);
    }

    /**
     * Decodes the bytes as UTF-8 JSON, reads the integer "type" and asks
     * CustomMessage.isSupportedType(type, 0). Malformed JSON, a missing or non-integer "type", or
     * an unsupported type all return false.
     */
    protected boolean isSupportedMessage(byte[] data) {
        String json = null;
        try {
            json = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.getInt("type");
            if (CustomMessage.isSupportedType(type, 0)) {
                return true;
            }
        } catch (IOException | JSONException e) {
            Log.e("", "parse json error");
        }
        return false;
    }

    class ForceOfflineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the literal action string that logoutAction holds.
            if (intent.getAction().equals("logout")) {
                showForceLogoutDialog("下线通知", "您的账号于另一台设备上登录");
            }
        }
    }

    /**
     * Creates a new dialog only when none exists or the previous one is no longer showing, so
     * repeated force-offline events don't stack dialogs.
     */
    public void showForceLogoutDialog(String title, String content) {
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new TipDialog(this, R.style.MyDialogStyle,
                    title, content, new TipDialog.OnConfirmListener() {
                @Override
                public void onConfirmed(View v) {
                    //注销登录
                    LoginResp resp = new LoginResp();
                    // Logs out on the server with the current user id and token before leaving for
                    // the login screen.
                    resp.userid = session.getUserId();
                    resp.token = session.getSecret().token;
                    session.logoutServer(resp);
                    Intent intent = new Intent(BaseActivity.this, RegisterLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // setFlags replaces the flags set by addFlags on the line above, so only
                    // FLAG_ACTIVITY_CLEAR_TOP remains on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Finishes the home tab activity through its static reference when one is set,
                    // then finishes this activity.
                    if (HomeTabActivity.instance2 != null) {
                        HomeTabActivity.instance2.finish();
                    }
                    finish();
                }
            });
            DialogUtils.showCenterDialog(tipDialog);
        }
    }

    private TipDialog tipDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume, so the two calls stay paired per visible
        // period.
        trackPageEnd(getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field exists only if a forced offline happened while this activity was
        // started.
        if (forceOfflineReceiver != null) {
            unregisterReceiver(forceOfflineReceiver);
        }
        unregisterCloseDialogReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume and unregistered only in onDestroy.
        registerCloseDialogReceiver();
        trackPageStart(getLocalClassName());
    }

    protected void trackPageStart(String pageName) {
        // The regex escape is needed because a bare "." matches any character. For example,
        // "setting.RegisterLoginActivity" is reported as "RegisterLoginActivity".
        String[] names = pageName.split("\\.");
        TCAgent.onPageStart(this, names[names.length-1]);
    }

    protected void trackPageEnd(String pageName) {
        String[] names = pageName.split("\\.");
        TCAgent.onPageEnd(this, names[names.length-1]);
    }

    public void showToast(String toast) {
        // A null message is ignored rather than passed to ToastUtils.
        if (toast != null)
            ToastUtils.showToast(this, toast);
    }

    public void dialPhone(String phone) {
        // From API 23, CALL_PHONE is checked at runtime, and without it the user only gets a
        // toast. Older versions start the call directly. ACTION_CALL dials without the dialer's
        // confirmation step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_CALL);
                intent2.setData(Uri.parse("tel:" + phone));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
            } else {
                showToast("暂无权限，请去设置页面修改权限");
            }
        } else {
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_CALL);
            intent2.setData(Uri.parse("tel:" + phone));
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
        }

    }

    public void hiddenKeyBords(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard regardless of how it was opened; view must not be null.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    /**
     * Only an EditText is considered. Its window rectangle is compared with the event point using
     * strict bounds, so a touch exactly on the edge counts as outside. For example, with the view
     * at (100,200) and size 300x80, a touch at (150,250) keeps focus, while (50,250) clears it and
     * returns true.
     */
    public boolean clearFocusOutside(View v, MotionEvent event) {
        boolean clearFocus = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
            } else {
                v.clearFocus();
                clearFocus = true;
            }
        }
        return clearFocus;

    }

    /**
     * 取得视频某一帧图片的分辨率
     */
    protected String getVideoResolution(String videoPath) {
        Bitmap bitmap = null;
        ContentResolver c = getContentResolver();

        Uri u = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cc = c.query(u, null, "", null, MediaStore.Video.Media.TITLE);
        cc.moveToFirst();
        cc.close();
        // The extracted frame's width and height stand for the video's resolution; any failure to
        // open the file leaves bitmap null.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(videoPath);
            bitmap = retr.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String resolution = "";
        if (bitmap != null) {
            resolution = bitmap.getWidth() + "*" + bitmap.getHeight();
        } else {
            // Falls back to the screen size, for example "1080*1920", when no frame could be read.
            resolution = screenWidth + "*" + screenHeight;
        }
        return resolution;
    }

    /**
     * Shows a long custom toast at the bottom right, offset 10,10, with the number text hidden.
     * animateExpToast then runs the chain: the layout slides in, the number appears and animates
     * in, and after 1500 ms both animate out.
     */
    public void showExpToast(String msg) {
        View view = getLayoutInflater().inflate(R.layout.popuwindow_exp_up, null);
        expLayout = (RelativeLayout) view.findViewById(R.id.rl_exp);
        expNumView = (TextView) view.findViewById(R.id.tv_exp_num);
        expNumView.setText(msg);
        expNumView.setVisibility(View.GONE);
        expToast = new Toast(this);
        expToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 10, 10);
        expToast.setDuration(Toast.LENGTH_LONG);
        expToast.setView(view);
        expToast.show();

        animateExpToast(false, expLayout);
    }

    /**
     * isTimer selects the phase. When false, the end of the layout animation reveals the number
     * and reruns this method on it with true. When true, the end of the number animation schedules
     * the exit after 1500 ms.
     */
    private void animateExpToast(final boolean isTimer, View view) {
        final Animation animationIn = AnimationUtils.loadAnimation(this, R.anim.exp_bg_in);
        view.startAnimation(animationIn);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isTimer) {
                    expNumView.setVisibility(View.VISIBLE);
                    animateExpToast(true, expNumView);
                } else {
                    // The Handler binds to the current thread's looper, which is the UI thread
                    // inside an animation callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateViewOut(false, expNumView, R.anim.exp_num_disappear);
                        }
                    }, 1500);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * When the number's exit animation starts, it starts the layout's exit in parallel. Each view
     * is set GONE when its own animation ends, chosen by isLayout.
     */
    private void animateViewOut(boolean isLayout, View view, int anim) {
        final Animation animationOut = AnimationUtils.loadAnimation(this, anim);
        view.startAnimation(animationOut);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!isLayout) {
                    animateViewOut(true, expLayout, R.anim.disappear_bottom_right_out);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isLayout) {
                    expLayout.setVisibility(View.GONE);
                } else {
                    expNumView.setVisibility(View.GONE);
                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    protected String padTwoDigits(int number) {
        // Any value below 10, including negatives, gets a leading "0": 7 becomes "07", 12 stays
        // "12".
        return (number < 10) ? ("0" + number) : ("" + number);
    }

    /**
     * With no clubs, a fixed label is returned. Otherwise the first club's name is the default,
     * replaced by the club whose id string equals getDefaultClubId. Any exception is swallowed,
     * and the first club's name is kept.
     */
    protected String getCurrentClubName() {
        if (session.getClubs().size() == 0) {
            return "来自车友会";
        }
        String name = session.getClubs().get(0).name;
        try {
            if (session.getDefaultClubId() != null) {
                for (ClubBean b : session.getClubs()) {
                    if (session.getDefaultClubId().equals(DialogUtils.idToString(b.clubid))) {
                        name = b.name;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Same lookup as getCurrentClubName but returns the club id as a string, or "0" when the list
     * is empty.
     */
    protected String getCurrentClubId() {
        if (session.getClubs().size() == 0) {
            return "0";
        }
        String id = DialogUtils.idToString(session.getClubs().get(0).clubid);
        try {
            if (session.getDefaultClubId() != null) {
                for (ClubBean b : session.getClubs()) {
                    if (session.getDefaultClubId().equals(DialogUtils.idToString(b.clubid))) {
                        id = DialogUtils.idToString(b.clubid);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    protected File createImageFile() {
        // Images go under the app-specific external directory "UCar/UCarImage", created when
        // missing.
        File direct = new File(getExternalFilesDir("UCar") + "/UCarImage");
        if (!direct.exists()) {
            direct.mkdirs();
        }
        File image = direct;
        try {
            // createTempFile picks a unique name with prefix "IMG" and suffix ".jpg". If it fails,
            // the method returns the directory itself.
            image = File.createTempFile("IMG", ".jpg", direct);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    protected void showPhotos(List<CTResItem> photos, int position) {
        Photo photo = new Photo();
        photo.photoList.addAll(photos);
        Intent intent = new Intent(this, LookPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", photo);
        intent.putExtra("position", position);
        // putExtras merges the bundle into the intent, so both the "position" and "data" extras
        // reach LookPhotoActivity.
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Opens LookPhotoActivity with the same extras and fade transition as showPhotos.
     */
    protected void showBigImage(List<CTResItem> photos, int position) {
        Photo photo = new Photo();
        photo.photoList.addAll(photos);
        Intent intent = new Intent(this, LookPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", photo);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void navigateToLocation(double lat, double lng, String name) {
        // Shows the chooser if at least one of the three checked map packages is installed;
        // otherwise it shows a toast.
        if (DialogUtils.isAppInstalled(this, "com.baidu.BaiduMap") || DialogUtils.isAppInstalled(this, "com.google.android.apps.maps") || DialogUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            showMapChooser(lat, lng, name);
        } else {
            showToast("您手机上还没安装任何地图工具");
        }
    }

    /**
     * The cancel branch only dismisses the dialog. The two URI branches build a route from the
     * session's stored lat/lon to the target. The last branch passes only the target and pins the
     * intent to its package. Each branch dismisses the dialog after starting the activity.
     */
    private void showMapChooser(double lat, double lng, String name) {
        mapDialog = new AppMapDialog(this, R.style.MyDialogStyleBottom, new AppMapDialog.OnMapSelectListener() {
            @Override
            public void onMapSelected(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel: {
                        mapDialog.dismiss();
                    }
                    break;
                    case R.id.tv_gaode: {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(DialogUtils.getGaodeNavigationUri(session.getSecret().lat, session.getSecret().lon, lat, lng, name)));
                        startActivity(intent);
                        mapDialog.dismiss();
                    }
                    break;
                    case R.id.tv_baidu: {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(DialogUtils.getBaiduNavigationUri(session.getSecret().lat, session.getSecret().lon, lat, lng, name)));
                        startActivity(intent);
                        mapDialog.dismiss();
                    }
                    break;
                    case R.id.tv_google: {
                        Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lat + "," + lng);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);
                        mapDialog.dismiss();
                    }
                    break;
                }
            }
        });
        DialogUtils.showBottomDialog(mapDialog);
    }

    protected void initPush() {
        // These calls only make sure both singletons are created before push messages arrive.
        MessageNotifier.getInstance();
        MessageEvent.getInstance();

        String phoneBrand = Build.MANUFACTURER;
        // Build.MANUFACTURER is compared with case-sensitive exact strings. The first client
        // registers only in the main process, the second requests a token in any process, and
        // other devices use only the IM SDK's offline push.
        if (phoneBrand.equals("Xiaomi") && isMainProcess()) {
            // 小米推送
            MiPushClient.registerPush(this.getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (phoneBrand.equals("HUAWEI")) {
            // 华为推送
            PushManager.requestToken(this);
        }
        // 离线消息设置
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);//开启离线推送
        TIMManager.getInstance().setOfflinePushSettings(settings);
    }

    private boolean isMainProcess() {
        // Returns true when an entry has this process's pid and a process name equal to the
        // package name, which is the default main process name.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
