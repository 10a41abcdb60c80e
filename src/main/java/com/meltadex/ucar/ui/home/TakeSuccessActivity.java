/*
 * Preview-and-send screen for a freshly captured file. It reads the path and type extras, shows
 * the image or plays the video, reverse-geocodes the session location into an address, and
 * measures the media. The user picks one of three sub-types. Send uploads the file through
 * session. On success, the returned resource id is posted to a group chat and submitted through
 * api.updateRes along with the location, address parts, capture time, restype and subtype, after
 * which the detail screen opens. Address fields are filled only when onRegeocodeSearched succeeds;
 * until then they stay null. The send button is disabled while a request runs and re-enabled on
 * failure.
 */
package com.meltadex.ucar.ui.home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.ResReq;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.ShareMapCustom;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.File;

/**
 * @描述: 拍摄图片和视频成功界面activity
 */
public class TakeSuccessActivity extends BaseActivity implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {


    @BindView(R.id.video)
    VideoView mVideo;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_type_1)
    LinearLayout mLlType_1;
    @BindView(R.id.ll_type_2)
    LinearLayout mLlType_2;
    @BindView(R.id.ll_type_3)
    LinearLayout mLlType_3;
    @BindView(R.id.iv_type_1)
    ImageView mIvType1;
    @BindView(R.id.iv_type_2)
    ImageView mIvType2;
    @BindView(R.id.iv_type_3)
    ImageView mIvType3;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    private String filePath;
    /**
     * Set from the multipartkey extra; it decides between playing a video and showing a photo, and
     * between the two measuring paths.
     */
    private boolean isVideo = false;
    private String multipartKey;
    /**
     * mediaType and fileExtension are chosen together, "gvid"/"mp4" or "gimg"/"jpg", and passed to
     * the upload.
     */
    private String mediaType;
    private String fileExtension;
    /**
     * The four address parts below are written only by onRegeocodeSearched; submitResource copies
     * a part only if it is non-null.
     */
    private String province;
    private String city;
    private String street;
    private String poiName;
    private int resType;
    private long captureTime;
    private LoadingDialog loadingDialog;
    private int screenWidth3 = 0;
    /**
     * Media size, sent as the text "width*height". It stays 0 when the file is empty or missing.
     */
    private int mediaWidth = 0;
    private int mediaHeight = 0;
    /**
     * Index of the chosen type tile, 0 to 2. It defaults to the first tile even though no check
     * icon has been shown for it yet.
     */
    private int subType = 0;
    private GeocodeSearch geocodeSearch;
    /**
     * Cleared only when no frame can be read from a video. Send then shows a toast instead of
     * uploading.
     */
    private boolean fileExists = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //实例化Loading框
        loadingDialog = new LoadingDialog(this);
        // Order matters. isMainProcess must create geocodeSearch before readScreenSize queries it.
        // clearSemiTransparentStatusBar must set filePath and isVideo before
        // registerCloseDialogReceiver reads them.
        initImStatusListener();
        isMainProcess();
        clearSemiTransparentStatusBar();
        readScreenSize();    //逆地理编码获取地址
        registerCloseDialogReceiver(); //获取拍摄文件的宽高
    }

    /*
     * 根据设备自己适配屏幕宽度计算动作图标的宽度
     */
    private void initImStatusListener() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth3 = dm.widthPixels;
        ViewGroup.LayoutParams params = mLlType_1.getLayoutParams();
        // Each tile is a square of side (width - 20) / 5. For example, 1080 px gives 1060 / 5 =
        // 212 px for all three tiles.
        params.width = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        params.height = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        mLlType_1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = mLlType_2.getLayoutParams();
        params2.width = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        params2.height = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        mLlType_2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = mLlType_3.getLayoutParams();
        params3.width = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        params3.height = (screenWidth3 - 5 - 5 - 5 - 5) / 5;
        mLlType_3.setLayoutParams(params3);
    }


    /*
     * 设置监听事件并初始化逆地理编码
     */
    private void isMainProcess() {
        mLlType_1.setOnClickListener(this);
        mLlType_2.setOnClickListener(this);
        mLlType_3.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        // On completion, playback is started again through unregisterCloseDialogReceiver, so the
        // video loops.
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                unregisterCloseDialogReceiver();
            }
        });
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return true;
            }
        });
    }


    /*
     * 读取拍摄参数并显示图片或视频
     */
    private void clearSemiTransparentStatusBar() {
        filePath = getIntent().getStringExtra("path");
        multipartKey = getIntent().getStringExtra("multipartkey");
        // If the extras are missing, restype falls back to 101 and the capture time to the moment
        // this screen reads it.
        resType = getIntent().getIntExtra("restype", 101);
        captureTime = getIntent().getLongExtra("capturetime", System.currentTimeMillis());
        // Any other value, including null, takes the photo branch.
        if (multipartKey != null && multipartKey.equals("video")) {
            mediaType = "gvid";
            fileExtension = "mp4";
            isVideo = true;
            mVideo.setVisibility(View.VISIBLE);
            mIvPhoto.setVisibility(View.GONE);
            unregisterCloseDialogReceiver();
        } else {
            mediaType = "gimg";
            fileExtension = "jpg";
            isVideo = false;
            mVideo.setVisibility(View.GONE);
            mIvPhoto.setVisibility(View.VISIBLE);
            // Glide loads the file asynchronously and shows the placeholder until the image is
            // ready.
            Glide.with(this)
                    .load(new File(filePath))
                    .fitCenter()
                    .placeholder(R.mipmap.icon_random_three)
                    .into(mIvPhoto);
        }
    }

    /*
     * 逆地理编码当前位置
     */
    private void readScreenSize() {
        // Queries around the session coordinates with radius 100, given as GPS-type coordinates.
        // The answer arrives later in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(session.getLocation().lat,
                session.getLocation().lon), 100, "gps");
        geocodeSearch.getFromLocationAsyn(query);
    }

    /*
     * 获取图片或视频的宽高
     */
    private void registerCloseDialogReceiver() {
        Bitmap bitmap = null;
        // File.length() is 0 for a missing file, so nothing is measured then: the sizes stay 0 and
        // fileExists stays true.
        if (new File(filePath).length() > 0) {
            if (isVideo) {
                Cursor cursor = getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                        "",
                        null, "title");
                cursor.moveToFirst();
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(filePath);
                    // The size of a decoded frame is taken as the video's width and height.
                    bitmap = mmr.getFrameAtTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    mediaWidth = bitmap.getWidth();
                    mediaHeight = bitmap.getHeight();
                } else {
                    //文件不存在;
                    fileExists = false;
                    // Fallback size 400*500, paired with fileExists = false, which blocks sending.
                    mediaWidth = 400;
                    mediaHeight = 500;
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the image header, so no pixel buffer is allocated. If decoding fails,
                // outWidth and outHeight come back as -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                mediaWidth = options.outWidth;
                mediaHeight = options.outHeight;
            }
        }
    }

    /*
     * 播放视频
     */
    private void unregisterCloseDialogReceiver() {
        mVideo.setVideoURI(Uri.parse(filePath));
        mVideo.start();
    }

    /*
     * 点击事件响应
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type_1:
                // Each tile sets its index, then hideTypeIcons clears all check icons before this
                // one is shown, so exactly one tile is marked.
                subType = 0;
                hideTypeIcons();
                mIvType1.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_type_2:
                subType = 1;
                hideTypeIcons();
                mIvType2.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_type_3:
                subType = 2;
                hideTypeIcons();
                mIvType3.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_send:
                loadingDialog.show();
                // Blocks repeat sends. It is re-enabled only by a failure path; on success the
                // screen closes.
                mBtnSend.setClickable(false);
                if (fileExists) {
                    if (!isVideo) {
                        loadingDialog.setMessage("图片上传中...");
                    } else {
                        loadingDialog.setMessage("视频上传中...");
                    }
                    uploadFile(new File(filePath));
                } else {
                    loadingDialog.dismissLoading();
                    mBtnSend.setClickable(true);
                    ToastUtils.showToast(this, "拍摄的文件不存在");
                }
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /*
     * 隐藏类型图标;
     */
    private void hideTypeIcons() {
        mIvType1.setVisibility(View.GONE);
        mIvType2.setVisibility(View.GONE);
        mIvType3.setVisibility(View.GONE);
    }

    /**
     * 上传图片或视频文件
     *
     * @param file 所要上传的文件
     */
    private void uploadFile(File file) {
        session.uploadVideoOrImage(session.getLocation().lat, session.getLocation().lon,
                file, mediaType, fileExtension, 1,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // 发起提交资源信息请求
                        shareToGroup(s);
                        submitResource(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // 上传失败，弹出Toast
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        loadingDialog.dismissLoading();
                        mBtnSend.setClickable(true);
                    }
                });
    }


    /*
     * 发起提交资源信息请求
     */
    private void submitResource(String resid) {
        ResReq req = new ResReq();
        req.lat = session.getLocation().lat;
        req.lon = session.getLocation().lon;
        req.userid = session.getUserId();
        req.resid = resid;
        // Each null check keeps the request field at its default when geocoding has not filled
        // that part.
        if (province != null) {
            req.province = province;
        }
        if (city != null) {
            req.city = city;
        }
        if (street != null) {
            req.street = street;
        }
        if (poiName != null) {
            req.poiname = poiName;
        }
        req.capturetime = captureTime;
        req.restype = resType;
        req.subtype = subType;
        // The response passes through ResultExtractor and then SchedulerTransformer before the
        // callbacks run.
        api.updateRes(resid, req)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {

                    @Override
                    public void onSuccess(Object body) {
                        // 上传成功，停止上传动画
                        loadingDialog.dismissLoading();

                        // 跳转到媒体目录的Detail页面
                        Intent intent = new Intent(TakeSuccessActivity.this, HomeImageListDetailActivity.class);
                        intent.putExtra("userid", session.getUserId());
                        intent.putExtra("resid", resid);
                        intent.putExtra("restype", resType);
                        intent.putExtra("subtype", subType);
                        intent.putExtra("lat", session.getLocation().lat);
                        intent.putExtra("lon", session.getLocation().lon);
                        // Same "width*height" text as the chat share, for example "1080*1350".
                        intent.putExtra("info", mediaWidth + "*" + mediaHeight);
                        intent.putExtra("capturetime", captureTime);
                        startActivity(intent);
                        // Closes this screen so that returning from the detail page does not show
                        // the sent file again.
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        // 上传失败，停止上传动画
                        loadingDialog.dismissLoading();
                        ErrorToaster.handleErrorWithFallback(instance, err, null);
                        mBtnSend.setClickable(true);
                    }
                }));
    }


    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any other status, or a missing address, leaves every address field and the label
        // unchanged.
        if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        // Appending "" turns each part into a String; a null part becomes the text "null".
        province = regeocodeResult.getRegeocodeAddress().getProvince() + "";
        if (regeocodeResult.getRegeocodeAddress().getPois() != null
                && !regeocodeResult.getRegeocodeAddress().getPois().isEmpty()) {
            poiName = regeocodeResult.getRegeocodeAddress().getPois().get(0).getTitle() + "";
        }
        city = regeocodeResult.getRegeocodeAddress().getCity() + "";
        String district = regeocodeResult.getRegeocodeAddress().getDistrict() + "";
        if (regeocodeResult.getRegeocodeAddress().getRoads() != null
                && !regeocodeResult.getRegeocodeAddress().getRoads().isEmpty()) {
            street = regeocodeResult.getRegeocodeAddress().getRoads().get(0).getName() + "";
        }

        // Concatenation never yields null, so the fallback applies only when every part is empty,
        // for example when province, city and district are "" and there is no road.
        String addr = province + city + district + (street != null ? street : "");
        if (addr == null || addr.equals("")) {
            addr = "地球村";
        }
        mTvAddress.setText(addr);
    }


    /*
     * 上传后将资源item分享到群聊中
     */
    private void shareToGroup(String resid) {
        ShareMapCustom shareMapCustom = new ShareMapCustom();
        shareMapCustom.lon = session.getLocation().lon;
        shareMapCustom.lat = session.getLocation().lat;
        shareMapCustom.userid = session.getUserId();
        shareMapCustom.province = province;
        shareMapCustom.city = city;
        shareMapCustom.street = street;
        shareMapCustom.poiname = poiName;
        shareMapCustom.capturetime = captureTime;
        shareMapCustom.info = mediaWidth + "*" + mediaHeight;
        shareMapCustom.restype = resType;
        shareMapCustom.subtype = subType;
        shareMapCustom.resid = resid;
        // Carries the same resource fields as submitResource, plus info, as a custom chat message.
        Message message = new CustomMessage(1, 1, shareMapCustom);
        // The group id is "ucar" followed by the session's default club id.
        TIMManager.getInstance().getConversation(TIMConversationType.Group,
                "ucar" + session.getDefaultClubId())
                .sendMessage(message.getMessage(), new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        // Both outcomes are only logged; neither affects the upload or the submit.
                        Log.e("街拍分享", "failed");
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        Log.e("街拍分享", "success");
                    }
                });
    }
}
