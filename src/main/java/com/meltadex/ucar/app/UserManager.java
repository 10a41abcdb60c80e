/*
 * Holds the signed-in user's state and wraps the server calls that read or change it. A UserSecret
 * carries credentials, tokens, club defaults and settings; it is loaded from shared preferences as
 * JSON when the manager is built, and every setter that touches it calls save(), which writes the
 * whole object back under the same key. Network calls share one chain: a UCarApi request, mapped
 * through ResultExtractor, given threading by SchedulerTransformer, and delivered to a
 * ResultCallback through a subscriber. Login stores the response and then signs in to Tencent IM;
 * logout clears local state, signs out of IM and posts the secret on EventBus. File uploads first
 * fetch a token from the server, then send the file with the Qiniu UploadManager, while the
 * remaining fields are in-memory caches that live only as long as this instance.
 */
package com.meltadex.ucar.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.HttpResultException;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.http.protocal.LoginReq;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.http.protocal.ServerAddressHistoryResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.GetFileTokenReq;
import com.meltadex.ucar.model.GetFileTokenResp;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.Location;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.UpdateLoc;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.UserSecret;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.club.BaseGroupModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.KeepCarProject;
import com.meltadex.ucar.model.user.UserLevel;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DeviceUuidFactory;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.VersionUtils;
import com.google.gson.Gson;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.qcloud.emoji.MyFavEmotions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserManager {

    /**
     * Used to start the login screen, show error toasts, build the device id and user agent, read
     * the app version and load the bundled province data.
     */
    private Context context;
    private UCarApi api;

    private String city;

    /**
     * Kept in memory only; setCurrentClub persists just its sid, bid and clubid into the secret.
     */
    private ClubBean currentClub;
    /**
     * Stays null until setClubs or getClubs runs; getClubs replaces null with an empty list, so
     * callers that go through it never see null.
     */
    private List<ClubBean> clubs;

    private boolean locationUploaded;
    /**
     * Null until setLocation is called or getLocation first builds a value from the secret's
     * stored coordinates.
     */
    private Location location;

    private SharedPreferences prefs;

    private List<KeepCarProject> keepCarProjects = new ArrayList<KeepCarProject>();
    private List<KeepCarProject> keepCarHistory = new ArrayList<KeepCarProject>();
    private List<CarInsuranceList> carInsuranceLists = new ArrayList<CarInsuranceList>();
    private List<Insurance> insurances = new ArrayList<Insurance>();


    /**
     * The three picker lists are never reassigned, only cleared and refilled, so lists already
     * returned by the getters see later updates.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private ArrayList<String> areaNames = new ArrayList<>();
    /**
     * Parallel to areaNames: entry i holds the city names of the province named at areaNames index
     * i.
     */
    private ArrayList<ArrayList<String>> areaTree = new ArrayList<>();
    private int pageIndex = 0;
    private int clubPage = 0;


    private UserProfile profile;

    private boolean needLogin;
    private UploadManager uploader;

    private String weChatTag;

    private IWXAPI wxApi;

    private int historyType;

    private String deviceId;
    private String userAgent;
    private int unusedFlag = 0;
    private int clubType;

    /**
     * Chooses how login2 reacts to a failed login: open the login screen when set, show a toast
     * when not; loginWithRequest and logout2 both reset it to false.
     */
    private boolean forceLogin = false;

    private boolean locationEnabled;
    private String helpId;
    private int batteryLevel;
    /**
     * Starts at 100 rather than 0, so it holds a nonzero value before setBatteryScale is first
     * called.
     */
    private int batteryScale = 100;
    private int screenWidth;
    private int screenHeight;
    private boolean voicePlaying;


    /**
     * The secret is read from preferences here, synchronously, so isLoggedIn() and every
     * secret-backed getter reflect the stored state as soon as the constructor returns.
     */
    public UserManager(Context context, UCarApi api, SharedPreferences prefs) {
        this.context = context;
        this.api = api;
        this.prefs = prefs;
        loadSecret();
    }


    /**
     * Field initializers run before the constructor body, so this empty secret exists first and is
     * replaced only when loadSecret finds stored JSON.
     */
    private UserSecret secret = new UserSecret();

    private void loadSecret() {
        // Same key that save() writes, so a save followed by a new UserManager reads back the same
        // object.
        String secretStr = prefs.getString("CT.kUserSecret", null);
        if (secretStr != null) {
            Gson gson = new Gson();
            secret = gson.fromJson(secretStr, UserSecret.class);
        }
        // Gson can yield null, and every accessor dereferences secret without a check, so an empty
        // UserSecret is substituted to keep it non-null.
        if (secret == null) {
            secret = new UserSecret();
        }
    }

    /**
     * Logs in with whatever credentials the secret currently holds; on success the response is
     * persisted and IM login starts, and on failure the UI is notified before the optional
     * callback runs.
     */
    private void login2(final ResultCallback<LoginResp> callback) {
        // These fields come from loginWithRequest or, when called otherwise, from the values
        // persisted at the last save.
        LoginReq loginReq = new LoginReq(secret.phone, secret.authSecret, secret.type, secret.openid);
        api
                .postLogin(1, loginReq)
                .map(new ResultExtractor<LoginResp>())
                .compose(new SchedulerTransformer<LoginResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<LoginResp>() {
                    public void handleSuccess(LoginResp result) {
                        // saveLogin runs first so secret.third_token and the user id already hold
                        // this response's values when IM login starts; the IM result is not
                        // awaited before the caller's callback fires.
                        saveLogin(result);
                        loginIM(secret.third_token, getUserId(), null);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // When forceLogin is set, no toast is shown and the login screen is opened
                        // instead; SINGLE_TOP avoids stacking a second copy if it is already on
                        // top.
                        if (forceLogin) {
                            Intent intent = new Intent();
                            intent.setClass(context, RegisterLoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);
                        } else {
                            Log.e("debug", "exception = " + e.toString());
                            // The fixed login-failure text is passed as the fallback message to
                            // ErrorToaster.
                            ErrorToaster.handleErrorWithFallback(context, e, "登录失败,请稍后再试");
                        }
                        // The caller's callback is told of the failure in both branches, after the
                        // UI reaction.
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }

                    @Override
                    public void onSuccess(LoginResp result) {
                        handleSuccess(result);
                    }
                }));
    }

    /**
     * Sends one file to the upload service under the given key and token; the result reaches the
     * caller only through callback, which must not be null.
     */
    private void uploadFile(File file, String key, String token, UploadOptions options, final com.qiniu.android.storage.UpCompletionHandler callback) {
        // Created on first use with the application's upload configuration and reused for every
        // later upload.
        if (uploader == null) {
            uploader = new UploadManager(CTApplication.uploadConfig);
        }
        uploader.put(file, key, token, new com.qiniu.android.storage.UpCompletionHandler() {
            @Override
            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject rsp) {
                callback.complete(key, info, rsp);
            }
        }, options);
    }

    /**
     * Returns the live list, so callers that add to it change the manager's clubs.
     */
    public List<ClubBean> getClubs() {
        if (clubs==null)
            clubs = new ArrayList<ClubBean>();
        return clubs;
    }

    public ClubBean getCurrentClub()
    {

        return currentClub;
    }

    public int getPrivacy() {
        return secret.privacy;
    }

    public String getGroupMessageSetting() {
        return secret.groupMessageSetting;
    }

    public List<CarInfor> getUserCarList() {
        return secret.userCarList;
    }

    public List<Insurance> getInsurances() {
        return insurances;
    }

    /**
     * Falls back to "0" when not logged in or when the stored id is empty, so the result is never
     * null; for example, after logout2 this returns "0" even if a profile id was known.
     */
    public String getUserId() {
        if (isLoggedIn() && secret != null && !TextUtils.isEmpty(secret.userId))
            return secret.userId;
        else
            return "0";
    }

    public UserSecret getSecret() {
        return secret;
    }

    public boolean isLoggedIn() {
        return secret.isLogin();
    }

    /**
     * Clears login state locally only, with no server call; resetLogin's changes are persisted
     * right away and the cached profile is dropped.
     */
    public void logout2() {
        forceLogin = false;
        secret.resetLogin();
        save();

        profile = null;
    }


    public void logoutIM() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("logoutIM error", code + desc);
            }

            @Override
            public void onSuccess() {
                // Cleared in memory only; it reaches preferences when a later save() runs.
                secret.third_token = "";
            }
        });
    }


    /**
     * Serializes the whole secret each time; apply() writes asynchronously, so a process killed
     * right after may lose the last change.
     */
    public void save() {
        String jsonString = secret.toJson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("CT.kUserSecret", jsonString);
        editor.apply();
    }

    /**
     * 上传图片或视频
     *
     * @param lat       纬度
     * @param lng       经度
     * @param file      文件
     * @param imagetype 图片类型
     * @param fileType  文件格式
     * @param count     获取几个token
     * @param callback  回调
     */
    public void uploadVideoOrImage(final double lat, final double lng, final File file, final String imagetype, final String fileType, int count, final ResultCallback<String> callback) {
        // Two steps: ask the server for an upload token for this file type, then upload the file
        // with metadata params under the first returned resource id and report that key through
        // callback.
        GetFileTokenReq req = new GetFileTokenReq();
        req.count = count;
        req.format = fileType;
        req.imagetype = imagetype;
        // With no login getUserId() returns "0", so the request carries "0" as the user id.
        if (getUserId() != null && getUserId().length() != 0)
            req.userid = getUserId();
        else
            req.userid = null;
        api.getFileToken(req).map(new ResultExtractor<GetFileTokenResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<GetFileTokenResp>() {
                    public void handleSuccess(GetFileTokenResp result) {
                        Map<String, String> params = new HashMap<>();
                        // Video files take the current time in milliseconds as capture time; other
                        // files read it from the file at its path.
                        if (fileType.equals("mp4")) {
                            params.put("x:capturetime", System.currentTimeMillis() + "");
                        } else {
                            String time = DialogUtils.getCaptureTime(file.getPath());
                            params.put("x:capturetime", time);
                        }
                        if (getUserId() != null && getUserId().length() != 0)
                            params.put("x:userid", getUserId());
                        else
                            params.put("x:userid", null);
                        // If either coordinate is exactly 0 the position is treated as absent and
                        // neither x:lat nor x:lon is sent.
                        if (lng != 0 && lat != 0) {
                            params.put("x:lat", lat + "");
                            params.put("x:lon", lng + "");
                        }
                        params.put("x:imagetype", imagetype);
                        UploadOptions uploadOptions = new UploadOptions(params, null, true, null, null);
                        // Only the first resource id is used even when count asks for several
                        // tokens; the completion key passed to callback.onSuccess is the key the
                        // upload finished under.
                        uploadFile(file, result.upload.resids.get(0), result.upload.token, uploadOptions, new com.qiniu.android.storage.UpCompletionHandler() {
                            @Override
                            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject rsp) {
                                if (info.isOK()) {
                                    callback.onSuccess(key);
                                } else {
                                    // The failure message is a fixed text when the upload info has
                                    // no error, otherwise the error prefixed with a fixed tag.
                                    HttpResultException e = new HttpResultException(info.error == null ? "七牛视频上传失败" : "七牛_" + info.error);
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(GetFileTokenResp result) {
                        handleSuccess(result);
                    }
                }));
    }


    public void setHistoryType(int historyType) {
        this.historyType = historyType;
    }


    /**
     * 历史足迹
     */
    public void fetchAddressHistory(final Context context, int page, final ResultCallback<ServerAddressHistoryResp> callback) {
        // Fetches one page of the current user's address history; unlike the other fetches it uses
        // a ProgressSubscriber that is given the caller's context.
        api.getAddressHistory(getUserId(), page).map(new ResultExtractor<ServerAddressHistoryResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<ServerAddressHistoryResp>() {
                    public void handleSuccess(ServerAddressHistoryResp result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(ServerAddressHistoryResp result) {
                        handleSuccess(result);
                    }
                }, context));
    }


    /***
     * 申请俱乐部
     */
    public void applyClub(ApplyClub applyClub, String remark, final ResultCallback<ApplyClub> callback) {
        // Sends the club application for the current user id with the remark and passes the result
        // or error straight to callback.
        api.applyClub(getUserId(), remark, applyClub).map(new ResultExtractor<ApplyClub>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ApplyClub>() {
                    public void handleSuccess(ApplyClub result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(ApplyClub result) {
                        handleSuccess(result);
                    }
                }));
    }


    /***
     * 登陆
     */
    public void loginWithRequest(LoginReq req, final ResultCallback<LoginResp> callback) {
        // Copies the request's credentials into the secret before calling login2, which reads them
        // from there; they are not saved until login succeeds and saveLogin runs.
        forceLogin = false;
        secret.phone = req.phone;
        secret.authSecret = req.password;
        secret.openid = req.openid;
        secret.type = req.type;
        this.login2(callback);
    }


    public void logoutServer(LoginResp loginResp) {
        // The server logout is sent without a callback and is not awaited.
        api.getLogout(loginResp).map(new ResultExtractor<Object>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(null));
        // Local state is cleared at once, whatever the server call returns.
        logout2();
        logoutIM();

        // Subscribers receive the now logged-out secret, the same event type that saveLogin posts
        // after a login.
        EventBus.getDefault().post(secret);
    }

    public void voteItem(CTResItem resItem, final ResultCallback<Object> callback) {
        // Passes the vote result or error straight to callback, which must not be null.
        api.userVote(resItem).map(new ResultExtractor<Object>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                    }
                }));
    }


    /**
     * Overrides the location built lazily by getLocation from the secret's stored coordinates.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    public void uploadLocation(final UpdateLoc updateLoc) {
        // Reports the position to the server; failure is only logged and leaves lastTime
        // unchanged.
        api.updateUserLoc(updateLoc).map(new ResultExtractor<Object>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("上报位置", "失败");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The position's time becomes the secret's last upload time and is
                        // persisted only after the server accepts it.
                        secret.lastTime = updateLoc.time;
                        save();
                    }
                }));
    }


    public void fetchWxSign(AliSignBean aliSignBean, final ResultCallback<WxSignResp> callback) {
        // Requests a signature for the current user id, "0" when logged out, and forwards the
        // result to callback.
        api.getWxSign(getUserId(), aliSignBean).map(new ResultExtractor<WxSignResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<WxSignResp>() {

                    public void handleSuccess(WxSignResp result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(WxSignResp result) {
                        handleSuccess(result);
                    }
                }));
    }

    public void setDefaultClub(BaseGroupModel model) {
        // Persisted at once; separate from defaultClubId, which setCurrentClub maintains.
        secret.defaultClub = model;
        save();
    }


    public void setCurrentClub(ClubBean currentClub) {
        // currentClub must not be null since its fields are read; each of the three setters calls
        // save(), so the secret is written three times.
        this.currentClub = currentClub;
        setDefaultClubCarSid(currentClub.sid + "");
        setDefaultClubCarBid(currentClub.bid + "");
        setDefaultClubId(currentClub.clubid);
    }

    /**
     * Persisted role that isClubManager checks.
     */
    public void setUserRole(TIMGroupMemberRoleType userRole) {
        secret.userRole = userRole;
        save();
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    public void setFavEmotions(MyFavEmotions favEmotions) {
        getSecret().myFavEmotions = favEmotions;
        save();
    }


    /**
     * Same two-step upload as uploadVideoOrImage, except that the token request also carries key
     * as its multipart key and no position params are sent.
     */
    public void uploadFileWithKey(File file, String imagetype, String fileType, String key, int count, final ResultCallback<String> callback) {
        GetFileTokenReq req = new GetFileTokenReq();
        req.count = count;
        req.format = fileType;
        req.imagetype = imagetype;
        req.multipartkey = key;
        if (getUserId() != null && getUserId().length() != 0)
            req.userid = getUserId();
        else
            req.userid = null;
        api.getFileToken(req).map(new ResultExtractor<GetFileTokenResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<GetFileTokenResp>() {
                    public void handleSuccess(GetFileTokenResp result) {
                        Map<String, String> params = new HashMap<>();
                        if (fileType.equals("mp4")) {
                            params.put("x:capturetime", System.currentTimeMillis() + "");
                        } else {
                            String time = DialogUtils.getCaptureTime(file.getPath());
                            params.put("x:capturetime", time);
                        }
                        if (getUserId() != null && getUserId().length() != 0)
                            params.put("x:userid", getUserId());
                        else
                            params.put("x:userid", null);

                        params.put("x:imagetype", imagetype);
                        UploadOptions uploadOptions = new UploadOptions(params, null, true, null, null);
                        uploadFile(file, result.upload.resids.get(0), result.upload.token, uploadOptions, new com.qiniu.android.storage.UpCompletionHandler() {
                            @Override
                            public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject rsp) {
                                if (info.isOK()) {
                                    callback.onSuccess(key);
                                } else {
                                    HttpResultException e = new HttpResultException(info.error == null ? "七牛视频上传失败" : "七牛_" + info.error);
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(GetFileTokenResp result) {
                        handleSuccess(result);
                    }
                }));
    }


    public void setWeChatTag(String weChatTag) {
        this.weChatTag = weChatTag;
    }

    /**
     * Uses the user id passed in, not the signed-in user's, so it can query any account.
     */
    public void fetchBalance(String userid, final ResultCallback<BalanceResp> callback) {
        api.getBalance(userid).map(new ResultExtractor<BalanceResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BalanceResp>() {
                    public void handleSuccess(BalanceResp result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(BalanceResp result) {
                        handleSuccess(result);
                    }
                }));
    }

    /**
     * Forwards the level of the given user in the given club to callback.
     */
    public void fetchUserLevel(String clubid, String userid, final ResultCallback<UserLevel> callback) {
        api.getUserLevelInClub(clubid, userid).map(new ResultExtractor<UserLevel>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<UserLevel>() {
                    public void handleSuccess(UserLevel result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(UserLevel result) {
                        handleSuccess(result);
                    }
                }));
    }

    public void loginIM(String userid, String identifier, final TIMCallBack callback) {
        // The IM identifier is the given id prefixed with "ucar"; the second argument is passed
        // through as the login credential, which login2 fills with the third-party token.
        TIMManager.getInstance().login("ucar" + identifier, userid, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                if (callback != null)
                    callback.onError(code, desc);
                // Errors are forwarded to the optional callback first, then logged.
                Log.e("loginIM error", code + desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    public void setAreaTree(ArrayList<ArrayList<String>> areaTree) {
        // Copies into the existing list rather than keeping the argument, which must not be null.
        this.areaTree.clear();
        this.areaTree.addAll(areaTree);
    }

    public void setCarInsuranceLists(List<CarInsuranceList> carInsuranceLists) {
        this.carInsuranceLists.clear();
        this.carInsuranceLists.addAll(carInsuranceLists);
    }

    public void setLocationUploaded(boolean locationUploaded) {
        this.locationUploaded = locationUploaded;
    }

    public boolean isLocationUploaded() {
        return locationUploaded;
    }

    public Location getLocation() {
        // Built once from the secret's stored lat and lon and then cached, so later changes to
        // those fields are not seen until setLocation replaces it.
        if (location == null) {
            location = new Location();
            LatLng latLng = new LatLng(secret.lat, secret.lon);
            location.lat = latLng.latitude;
            location.lon = latLng.longitude;
        }
        return location;
    }


    public void setClubType(int clubType) {
        this.clubType = clubType;
    }

    /**
     * Marks the secret logged in with loginType 1, stores the id and tokens, saves and posts the
     * secret on EventBus; login2 calls it, and it can be called directly with a response.
     */
    public void saveLogin(LoginResp resp) {
        secret.loginType = 1;
        secret.userId = resp.userid;
        secret.token = resp.token;
        secret.third_token = resp.third_token;
        // A trimmed login (user id and token only, as logout and force-offline save it) has no profile.
        if (resp.profile != null) secret.userId = resp.profile.userid;
        secret.profile = resp.profile;
        secret.clubcnt = resp.clubcnt;
        // Without a profile, experience and role keep their previous values while profile itself
        // becomes null.
        if (resp.profile != null) secret.experience = resp.profile.experience;
        if (resp.profile != null) secret.role = resp.profile.role;
        profile = resp.profile;

        // Saved before posting, so subscribers that reload from preferences read the new login.
        save();
        EventBus.getDefault().post(secret);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void fetchCarSeries(String bid, String type, final ResultCallback<CarSeriesResp> callback) {
        // Forwards the series list for the given brand and type to callback.
        api.getCarSeriesList(bid, type).map(new ResultExtractor<CarSeriesResp>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CarSeriesResp>() {
                    public void handleSuccess(CarSeriesResp result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }

                    @Override
                    public void onSuccess(CarSeriesResp result) {
                        handleSuccess(result);
                    }
                }));
    }

    /**
     * Copied in place; while this list stays empty, getProvinces falls back to loading the bundled
     * data.
     */
    public void setProvinces(List<Province> provinces) {
        this.provinces.clear();
        this.provinces.addAll(provinces);
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }


    public int getHistoryType() {
        return historyType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setDefaultClubId(String defaultClubId) {
        secret.defaultClubId = defaultClubId;
        save();
    }


    public void setAreaNames(List<String> areaNames) {
        this.areaNames.clear();
        this.areaNames.addAll(areaNames);
    }

    public int getClubType() {
        return clubType;
    }


    public void setClubPage(int clubPage) {
        this.clubPage = clubPage;
    }

    public void setDefaultClubCarBid(String defaultClubCarBid) {
        secret.defaultClubCarBid = defaultClubCarBid;
        save();
    }

    /**
     * Keeps the caller's list itself, unlike the other list setters; passing null is allowed
     * because getClubs then recreates an empty list.
     */
    public void setClubs(List<ClubBean> clubs) {
        this.clubs = clubs;
    }

    public MyFavEmotions getFavEmotions() {
        // Creates an empty set on first access without saving it; it is persisted only on a later
        // save(), for example through setFavEmotions.
        if (getSecret().myFavEmotions == null)
            getSecret().myFavEmotions = new MyFavEmotions();
        return getSecret().myFavEmotions;
    }


    public void setPrivacy(int privacy) {
        secret.privacy = privacy;
        save();
    }

    public void setDefaultClubCarSid(String defaultClubCarSid) {
        secret.defaultClubCarSid = defaultClubCarSid;
        save();
    }

    public void setUserCarList(List<CarInfor> userCarList) {
        // Replaces the contents of the secret's list in place and persists them.
        secret.userCarList.clear();
        secret.userCarList.addAll(userCarList);
        save();

    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setGroupMessageSetting(String groupMessageSetting) {
        this.secret.groupMessageSetting = groupMessageSetting;
        save();
    }

    public void setInsurances(List<Insurance> insurances) {
        this.insurances.clear();
        this.insurances.addAll(insurances);
    }

    public int getClubPage() {
        return clubPage;
    }

    public String getDeviceId() {
        // Computed once per instance and cached.
        if (deviceId == null) {
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context);
            deviceId = deviceUuidFactory.getDeviceUuid().toString();
        }
        return deviceId;
    }


    public IWXAPI getWxApi() {
        return wxApi;
    }

    public String getUserAgent() {
        // Built once in the form UCar/<versionName> (<model>; Android <release>;).
        if (null == userAgent) {
            StringBuilder ua = new StringBuilder("UCar");
            ua.append('/' + VersionUtils.getVersionName(context));// App Version
            ua.append(" (" + Build.MODEL); // 手机型号
            ua.append("; Android " + Build.VERSION.RELEASE + ";)"); // Android版本
            userAgent = ua.toString();
        }
        return userAgent;
    }

    public int getVersionCode() {
        return VersionUtils.getVersionCode(context);
    }

    public String getProfileUserId() {
        // Null when no login response with a profile has been handled in this instance, even if
        // the secret holds one.
        return profile != null ? profile.userid : null;
    }

    public String getWeChatTag() {
        return weChatTag;
    }

    public TIMGroupMemberRoleType getUserRole() {
        return secret.userRole;
    }

    public String getCity() {
        // A null or empty city is replaced by a fixed default city name, which is then stored, so
        // later calls return the same value.
        if (city == null || city.equals(""))
            city = "苏州市";
        return city;
    }

    public List<Province> getProvinces() {
        // The loaded list is not stored in provinces, so every call made while it is empty loads
        // again.
        return provinces.size() > 0 ? provinces : CityDataUtil.loadProvinces(context);
    }

    public ArrayList<String> getAreaNames() {
        return areaNames;
    }

    public ArrayList<ArrayList<String>> getAreaTree() {
        return areaTree;
    }

    public LatLng getLatLng() {
        // Builds a new LatLng from the secret on each call and ignores the cached location field.
        return new LatLng(getSecret().lat, getSecret().lon);
    }

    public List<BaseGroupModel> getClubsList() {
        return secret.clubsList;
    }

    public BaseGroupModel getDefaultClub() {
        return secret.defaultClub;
    }

    public String getDefaultClubId() {
        return secret.defaultClubId;
    }

    public String getDefaultClubCarBid() {
        return secret.defaultClubCarBid;
    }

    public String getDefaultClubCarSid() {
        return secret.defaultClubCarSid;
    }


    public List<ClubBean> getGroupClubs() {
        // Returns a new list each time, so changes to it do not affect the stored clubs; the type
        // test is done by ClubBean.
        List<ClubBean> clubBeans = new ArrayList<>();
        for (ClubBean clubBean : getClubs())
            if (ClubBean.isGroupClub(clubBean.type)) {
                clubBeans.add(clubBean);
            }
        return clubBeans;
    }

    public List<ClubBean> getPublicClubs() {
        List<ClubBean> clubBeans = new ArrayList<>();
        for (ClubBean clubBean : getClubs())
            if (ClubBean.isPublicClub(clubBean.type)) {
                clubBeans.add(clubBean);
            }
        return clubBeans;
    }

    public String getToken() {
        return secret.token;
    }

    public boolean isClubManager() {
        // True only for the Owner and Admin roles stored by setUserRole; null or any other role
        // gives false.
        return secret.userRole == TIMGroupMemberRoleType.Owner || secret.userRole == TIMGroupMemberRoleType.Admin;
    }

    /**
     * Whether the location permission was granted; lists show distances only then.
     */
    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    /**
     * Id of the customer-service account; chats with it are opened as "ucar" + id.
     */
    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getBatteryScale() {
        return batteryScale;
    }

    public void setBatteryScale(int batteryScale) {
        this.batteryScale = batteryScale;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    /**
     * Fills the picker options from the provinces: one name per province, and per province the
     * names of its cities, in the same order.
     */
    public void initCityOptions(List<Province> provinces) {
        // Example: provinces A with cities a1, a2 and B with city b1 give areaNames [A, B] and
        // areaTree [[a1, a2], [b1]]; earlier contents are dropped first.
        areaNames.clear();
        areaTree.clear();
        for (Province province : provinces) {
            areaNames.add(province.province);
            areaTree.add(province.getAllcityName());
        }
    }
}
