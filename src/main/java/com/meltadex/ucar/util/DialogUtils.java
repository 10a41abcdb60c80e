package com.meltadex.ucar.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.http.ApiUrls;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App-wide static helpers: media URLs on the file server (ApiUrls.qiniuUrl, set at start-up from
 * the privacy/config response), IM id conversions ("ucar" + id), dp/px and screen sizes, showing
 * dialogs, map-app navigation URIs, permission and camera checks, and small text checks.
 *
 * Many callers use different names for the same helper; each name hands on to one of the private
 * implementations below.
 */
public class DialogUtils {

    /** Prefix of every IM identifier: user "12" is "ucar12", club "7" is group "ucar7". */
    private static final String IM_PREFIX = "ucar";
    /** AMap web-service key for static map pictures (placeholder, as in CTApplication). */
    private static final String AMAP_WEB_KEY = "YOUR_AMAP_KEY";

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    // ------------------------------------------------------------------ media URLs

    /** Full URL of a stored resource: resids are keys on the media server; full URLs pass. */
    private static String mediaUrl(String resid) {
        if (resid == null || resid.length() == 0) {
            return "";
        }
        if (resid.startsWith("http://") || resid.startsWith("https://") || resid.startsWith("file:")
                || resid.startsWith("/")) {
            return resid;
        }
        return String.format("%s%s", ApiUrls.qiniuUrl, resid);
    }

    /** Image scaled on the server to at most size px wide; size 0 means the original. */
    private static String imageUrl(String resid, int size) {
        String url = mediaUrl(resid);
        if (size <= 0 || url.length() == 0 || !isRemote(url)) {
            return url;
        }
        return url + (url.contains("?") ? "|" : "?") + "imageView2/2/w/" + size;
    }

    /** First frame of a video as a jpg, at most size px wide (size 0: full size). */
    private static String videoFrameUrl(String resid, int size) {
        String url = mediaUrl(resid);
        if (url.length() == 0 || !isRemote(url)) {
            return url;
        }
        String frame = "vframe/jpg/offset/1" + (size > 0 ? "/w/" + size : "");
        return url + (url.contains("?") ? "|" : "?") + frame;
    }

    private static boolean isRemote(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static String getImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getImageUrl(String resid) { return mediaUrl(resid); }
    public static String getThumbnailUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getThumbUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String thumbUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String buildImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getResUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getOssImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getAvatarUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String thumbnailUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getResizedImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getScaledImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String buildThumbUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getResizedUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String getSizedImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String thumbnail(String resid, int size) { return imageUrl(resid, size); }
    public static String resizeImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String buildAvatarUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String resolveImageUrl(String resid, int size) { return imageUrl(resid, size); }
    public static String resolveImageUrl(String resid) { return mediaUrl(resid); }
    public static String getIconUrl(String resid) { return mediaUrl(resid); }
    public static String toUrl(String resid) { return mediaUrl(resid); }

    public static String getVideoThumbUrl(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String videoThumbUrl(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String videoThumbnail(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String getVideoThumb(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String getVideoCoverUrl(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String buildVideoThumbUrl(String resid, int size) { return videoFrameUrl(resid, size); }
    public static String getVideoUrlPlaceholder(String resid, int size) { return videoFrameUrl(resid, size); }
    /** With a size the caller shows a picture of the video (its first frame). */
    public static String getVideoUrl(String resid, int size) { return videoFrameUrl(resid, size); }
    /** The video file itself (download or playback). */
    public static String getVideoUrl(String resid) { return mediaUrl(resid); }
    public static String buildVideoUrl(String resid) { return mediaUrl(resid); }
    public static String getPlayUrl(String resid) { return mediaUrl(resid); }

    // ------------------------------------------------------------------ web pages

    private static String appendQuery(String url, String query) {
        if (url == null) {
            url = "";
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * Base of the app server's H5 pages: the API host the app talks to (the "NetHost" setting
     * ApiClient uses), else ApiUrls.hostUrl.
     */
    static String webHost() {
        Context ctx = CTApplication.getContext();
        if (ctx != null) {
            String host = new PrefsHelper(ctx).getString("NetHost", "");
            if (host != null && host.length() > 0) {
                return host.endsWith("/") ? host : host + "/";
            }
        }
        return ApiUrls.hostUrl;
    }

    /** H5 page of one news item on the app server, for the given user. */
    private static String newsPage(String user, int newsId) {
        return appendQuery(webHost() + "h5/news.html",
                "newsid=" + newsId + "&uid=" + Uri.encode(user == null ? "" : user));
    }

    public static String getNewsUrl(String user, int newsId) { return newsPage(user, newsId); }
    public static String buildNewsUrl(String user, int newsId) { return newsPage(user, newsId); }

    /** An ad or activity page, given the user id and token so the page knows who is viewing. */
    public static String buildUrl(String userId, String token, String url) {
        return appendQuery(url, "userid=" + Uri.encode(userId == null ? "" : userId)
                + "&token=" + Uri.encode(token == null ? "" : token));
    }

    public static String buildWebUrl(String userId, String token, String url) {
        return buildUrl(userId, token, url);
    }

    // ------------------------------------------------------------------ static maps (AMap)

    /** One marker at "lon,lat", size "w*h", zoom level. */
    public static String getStaticMapUrl(String location, String size, int zoom) {
        return "https://restapi.amap.com/v3/staticmap?location=" + location + "&zoom=" + zoom
                + "&size=" + size + "&markers=mid,,A:" + location + "&key=" + AMAP_WEB_KEY;
    }

    /** Markers at "lon,lat|lon,lat|...", the map fitted around them. */
    public static String getStaticMapUrl(String size, String points) {
        return "https://restapi.amap.com/v3/staticmap?size=" + size + "&markers=mid,,:" + points
                + "&key=" + AMAP_WEB_KEY;
    }

    public static String buildStaticMapUrl(String size, String points) {
        return getStaticMapUrl(size, points);
    }

    // ------------------------------------------------------------------ navigation in map apps

    /** Baidu Map driving route from (slat,slon) to (dlat,dlon); coordinates are GCJ-02 (AMap). */
    private static String baiduRoute(double slat, double slon, double dlat, double dlon, String name) {
        return "baidumap://map/direction?origin=latlng:" + slat + "," + slon + "|name:我的位置"
                + "&destination=latlng:" + dlat + "," + dlon + "|name:" + (name == null ? "" : name)
                + "&mode=driving&coord_type=gcj02";
    }

    /** AMap (Gaode) driving route from (slat,slon) to (dlat,dlon). */
    private static String gaodeRoute(double slat, double slon, double dlat, double dlon, String name) {
        return "amapuri://route/plan/?sourceApplication=UCar&slat=" + slat + "&slon=" + slon
                + "&sname=我的位置&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + (name == null ? "" : name)
                + "&dev=0&t=0";
    }

    public static String buildBaiduUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String getBaiduNavigationUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String buildBaiduMapUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String getBaiduMapUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String getBaiduNaviUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String baiduNaviUri(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }
    public static String getBaiduNaviUrl(double slat, double slon, double dlat, double dlon, String name) { return baiduRoute(slat, slon, dlat, dlon, name); }

    public static String getGaodeNavigationUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String buildGaodeUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String buildGaodeMapUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String buildAmapUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String getGaodeMapUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String getGaodeNaviUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String gaodeNaviUri(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }
    public static String getGaodeNaviUrl(double slat, double slon, double dlat, double dlon, String name) { return gaodeRoute(slat, slon, dlat, dlon, name); }

    // ------------------------------------------------------------------ IM ids

    /** "ucar12" -> "12"; ids without the prefix are returned unchanged, null stays null. */
    private static String stripImPrefix(String id) {
        if (id == null) {
            return null;
        }
        return id.startsWith(IM_PREFIX) ? id.substring(IM_PREFIX.length()) : id;
    }

    private static String stripImPrefixSafe(String id) {
        return id == null ? "" : stripImPrefix(id);
    }

    public static String toClubId(String id) { return stripImPrefix(id); }
    public static String parseUserId(String id) { return stripImPrefix(id); }
    public static String formatClubId(String id) { return stripImPrefix(id); }
    public static String normalizeId(String id) { return stripImPrefix(id); }
    public static String toUserId(String id) { return stripImPrefix(id); }
    public static String parseId(String id) { return stripImPrefix(id); }
    public static String idToString(String id) { return stripImPrefix(id); }
    public static String toIdentifier(String id) { return stripImPrefix(id); }
    public static String getClubId(String id) { return stripImPrefix(id); }
    public static String formatId(String id) { return stripImPrefix(id); }
    public static String normalizeClubId(String id) { return stripImPrefix(id); }
    public static String parseGroups(String id) { return stripImPrefix(id); }
    public static String getUserId(String id) { return stripImPrefix(id); }
    public static String getGroupId(String id) { return stripImPrefix(id); }
    public static String identifierToUserId(String id) { return stripImPrefix(id); }
    public static String parseClubId(String id) { return stripImPrefix(id); }
    public static String groupIdToClubId(String id) { return stripImPrefix(id); }
    public static String toSafeString(String id) { return stripImPrefixSafe(id); }
    public static String safeString(String id) { return stripImPrefixSafe(id); }
    public static String toSafeId(String id) { return stripImPrefixSafe(id); }

    /** IM member role as a level: Normal 1, Admin 2, Owner 3, otherwise 0. */
    public static int roleToValue(TIMGroupMemberRoleType role) { return AppHelper.toRoleLevel(role); }
    public static int toInt(TIMGroupMemberRoleType role) { return AppHelper.toRoleLevel(role); }

    // ------------------------------------------------------------------ sizes

    private static int dpToPxImpl(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int dpToPx(Context context, int dp) { return dpToPxImpl(context, dp); }
    public static int dp2px(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int dp2px(float dp, Context context) { return dpToPxImpl(context, dp); }
    public static int dp2px(Context context, int dp) { return dpToPxImpl(context, dp); }
    public static int dip2px(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int dp(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int scale(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int dipToPixels(int dp, Context context) { return dpToPxImpl(context, dp); }
    public static int toPx(Context context, int dp) { return dpToPxImpl(context, dp); }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    // ------------------------------------------------------------------ dialogs

    private static boolean canShow(Dialog dialog) {
        if (dialog == null) {
            return false;
        }
        Context ctx = dialog.getContext();
        while (ctx instanceof android.content.ContextWrapper && !(ctx instanceof Activity)) {
            ctx = ((android.content.ContextWrapper) ctx).getBaseContext();
        }
        return !(ctx instanceof Activity) || !((Activity) ctx).isFinishing();
    }

    /**
     * Shows the dialog as its theme and layout lay it out (centred); nothing is shown once the
     * owning activity is finishing, which would otherwise throw BadTokenException.
     */
    private static void showCentered(Dialog dialog) {
        if (!canShow(dialog)) {
            return;
        }
        dialog.show();
    }

    /** Shows the dialog across the full width at the bottom of the screen. */
    private static void showAtBottom(Dialog dialog) {
        if (!canShow(dialog)) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Centered dialog with a text field: the keyboard opens with it. */
    private static void showWithInput(Dialog dialog) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        showCentered(dialog);
    }

    public static void showDialog(Dialog dialog) { showCentered(dialog); }
    public static void show(Dialog dialog) { showCentered(dialog); }
    public static void showChooseDialog(Dialog dialog) { showCentered(dialog); }
    public static void showNewDialog(Dialog dialog) { showCentered(dialog); }
    public static void showTipDialog(Dialog dialog) { showCentered(dialog); }
    public static void showConfirmDialog(Dialog dialog) { showCentered(dialog); }
    public static void showCenterDialog(Dialog dialog) { showCentered(dialog); }
    public static void showDialogWindow(Dialog dialog) { showCentered(dialog); }
    public static void showRedPayFailDialog(Dialog dialog) { showCentered(dialog); }
    public static void showFailedDialog(Dialog dialog) { showCentered(dialog); }
    public static void showFailDialog(Dialog dialog) { showCentered(dialog); }
    public static void showNoticeDialog(Dialog dialog) { showCentered(dialog); }
    public static void showLevelDialog(Dialog dialog) { showCentered(dialog); }
    public static void showInsuranceDialog(Dialog dialog) { showCentered(dialog); }
    public static void showPayDialog(Dialog dialog) { showCentered(dialog); }
    public static void showPayMoneyDialog(Dialog dialog) { showCentered(dialog); }
    public static void showPaymentDialog(Dialog dialog) { showCentered(dialog); }
    public static void showInputDialog(Dialog dialog) { showWithInput(dialog); }
    public static void showTextareaDialog(Dialog dialog) { showWithInput(dialog); }

    public static void showBottomDialog(Dialog dialog) { showAtBottom(dialog); }
    public static void showTimeDialog(Dialog dialog) { showAtBottom(dialog); }
    public static void showMapDialog(Dialog dialog) { showAtBottom(dialog); }
    public static void showCoverDialog(Dialog dialog) { showAtBottom(dialog); }
    public static void showListDialog(Dialog dialog) { showAtBottom(dialog); }
    public static void showOptionsDialog(Dialog dialog) { showAtBottom(dialog); }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Explains that a permission is off and offers the app's settings page. */
    private static void showGoToSettings(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                })
                .show();
    }

    public static void showPermissionDialog(Activity activity) {
        showGoToSettings(activity, "请在设置中开启相机、麦克风、存储和定位权限");
    }

    public static void showPermissionTip(Activity activity) {
        showGoToSettings(activity, "请在设置中开启存储权限，以便选择图片");
    }

    public static void showPermissionDenied(Activity activity) {
        showGoToSettings(activity, "请在设置中开启拨打电话权限");
    }

    /** Asks the user to switch on location services and opens the system location settings. */
    public static void showOpenLocationDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启定位")
                .setMessage("请开启定位服务，以便查看附近的车友和服务")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /** AMap search result codes other than success (1000). */
    public static void showSearchError(Context context, int rCode) {
        String msg;
        if (rCode == 1802 || rCode == 1804 || rCode == 1806) {
            msg = "网络连接失败，请检查网络";
        } else if (rCode == 1001 || rCode == 1002 || rCode == 1003) {
            msg = "搜索服务验证失败";
        } else {
            msg = "搜索失败，错误码：" + rCode;
        }
        ToastUtils.showToast(context, msg);
    }

    // ------------------------------------------------------------------ system pages and apps

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** This app's page in the installed app market. */
    public static Intent getAppStoreIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** Update: the app market page from which the new version is installed. */
    public static Intent getInstallIntent(Context context) {
        return getAppStoreIntent(context);
    }

    /** Closes every activity of the app's task. */
    public static void exitApp(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /** Clears Glide's memory cache now and its disk cache on a background thread. */
    public static void clearImageCache(final Context context) {
        Glide.get(context).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    /** A content Uri for a file the camera writes to (FileProvider "com.meltadex.provider"). */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, "com.meltadex.provider", file);
            } catch (IllegalArgumentException e) {
                return Uri.fromFile(file);
            }
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriForFile(Context context, File file) {
        return getFileUri(context, file);
    }

    /** File path behind a picked image Uri. */
    public static String resolveImagePath(Context context, Uri uri) {
        return FileUtil.getPathFromUri(context, uri);
    }

    public static String resolveImagePath(Context context, Uri uri, String selection) {
        return FileUtil.getPathFromUri(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return FileUtil.getPathFromUri(context, uri);
    }

    public static String getPathFromUri(Context context, Uri uri, String selection) {
        return FileUtil.getPathFromUri(context, uri);
    }

    // ------------------------------------------------------------------ permissions and devices

    /**
     * Xiaomi (MIUI) answers RxPermissions wrongly, so there the platform request is used; other
     * devices use RxPermissions.
     */
    private static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean shouldUseNativePermissions() { return isMiui(); }
    public static boolean useSystemPermissionCheck() { return isMiui(); }
    public static boolean isSystemPermissionFlow() { return isMiui(); }
    public static boolean isSpecialDevice() { return isMiui(); }

    /** Some systems grant the permission but refuse the camera: the only sure test is opening it. */
    private static boolean cameraOpens() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.setParameters(camera.getParameters());
            }
            return camera != null;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /** Same test for the microphone: start a recording and see that it runs. */
    private static boolean microphoneOpens() {
        AudioRecord record = null;
        try {
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            record.startRecording();
            boolean ok = record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            record.stop();
            return ok;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }

    public static boolean isCameraUsable() { return cameraOpens(); }
    public static boolean isCameraAvailable() { return cameraOpens(); }
    public static boolean checkCameraPermission() { return cameraOpens(); }
    public static boolean hasCameraAndMicPermission() { return cameraOpens() && microphoneOpens(); }

    // ------------------------------------------------------------------ error reports

    public static void reportError(Context context, Throwable e, String where, String key, String desc) { ErrorReporter.reportException(context, e, where, key, desc); }
    public static void reportError(Context context, String msg, String where, String key, String desc) { ErrorReporter.reportMessage(context, msg, where, key, desc); }
    public static void reportUploadError(Context context, Throwable e, String where, String key, String desc) { ErrorReporter.reportException(context, e, where, key, desc); }
    public static void reportFailure(Context context, Throwable e, String where, String key, String desc) { ErrorReporter.reportException(context, e, where, key, desc); }
    public static void logException(Context context, Exception e, String where, String key, String desc) { ErrorReporter.reportException(context, e, where, key, desc); }
    public static void logEvent(Context context, String msg, String where, String key, String desc) { ErrorReporter.reportMessage(context, msg, where, key, desc); }

    // ------------------------------------------------------------------ text and values

    public static boolean isPhoneNumber(String s) { return s != null && PHONE.matcher(s.trim()).matches(); }
    public static boolean isPhoneValid(String s) { return isPhoneNumber(s); }
    public static boolean isMobileNumber(String s) { return isPhoneNumber(s); }
    public static boolean isValidPhone(String s) { return isPhoneNumber(s); }

    public static boolean isEmail(String s) { return s != null && EMAIL.matcher(s.trim()).matches(); }

    public static boolean isEmpty(String s) { return s == null || s.trim().length() == 0; }

    /** 13812345678 -> 138****5678 (the masked form the profile checks look for). */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Price with thousands separators and two decimals, as the server writes totals: 3200 -> "3,200.00". */
    public static String formatPrice(double price) {
        return new DecimalFormat("#,##0.00").format(price);
    }

    /** Groups a code by the pattern: ("1234567890", "4-3-3") -> "1234 567 890". */
    public static String formatCode(String code, String pattern) {
        if (code == null) {
            return "";
        }
        if (pattern == null) {
            return code;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (String part : pattern.split("-")) {
            if (pos >= code.length()) {
                break;
            }
            int len;
            try {
                len = Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            int end = Math.min(code.length(), pos + len);
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(code, pos, end);
            pos = end;
        }
        if (pos < code.length()) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(code.substring(pos));
        }
        return sb.toString();
    }

    /** ("15万", "万", 10000) -> 150000; anything unparsable counts as 0. */
    public static long parseUnitValue(String text, String unit, int multiplier) {
        if (text == null) {
            return 0;
        }
        String number = unit == null ? text : text.replace(unit, "");
        try {
            return (long) (Double.parseDouble(number.trim()) * multiplier);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Device key for the wake-up report: short MD5 of the device id. */
    public static String createVerifyKey(String udid) {
        return Md5Util.encryptMd5Short(udid == null ? "" : udid);
    }

    /** Current time in ms as text, used to name new files. */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** When a photo was taken (EXIF), in ms as text; the file's time when it has none. */
    public static String getCaptureTime(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (date == null) {
                date = exif.getAttribute(ExifInterface.TAG_DATETIME);
            }
            if (date != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
                return String.valueOf(format.parse(date).getTime());
            }
        } catch (IOException | ParseException | RuntimeException e) {
            // fall through to the file time
        }
        File file = new File(path);
        long time = file.exists() ? file.lastModified() : System.currentTimeMillis();
        return String.valueOf(time);
    }

    /** Size of an image file as "width*height", the form stored in resource info fields. */
    public static String getImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth + "*" + options.outHeight;
    }

    /** Callers store this as the item's info: the picture's "width*height". */
    public static String getFileName(String path) {
        return getImageInfo(path);
    }
}
