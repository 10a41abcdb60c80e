/*
 * Runs the car-verification step, where the user records or replays a video of the car, uploads it
 * and moves on to the next step of a car or club application. initData wires the listeners and
 * reads the car record from the intent. A recorded clip comes back through onActivityResult and is
 * uploaded, and the server's resid is kept until the finish button calls submitResult.
 * submitResult uses fromTag and the car record to choose its next step: return the resid, update
 * the car on the server, open a color, date or name screen, or apply to the club and join its chat
 * group. The finish button is disabled while an application is pending and enabled again on its
 * failure paths and after the success dialog.
 */
package com.meltadex.ucar.ui.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeVideoActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyVideoView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class GetCarResidActivity extends BaseActivity implements MediaPlayer.OnErrorListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_take_photo)
    LinearLayout mLlTake;
    @BindView(R.id.vv_player)
    MyVideoView mVideoView;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_btn)
    ImageView mIvTake;
    @BindView(R.id.btn_finish)
    TextView mBtnFinish;
    /**
     * The car record being built or edited; it goes to each following screen as the serializable
     * "data" extra and is non-null once initData has run.
     */
    private CarInfor carInfor;
    /**
     * Latest resid, copied into carInfor.carresids on finish; null until a video exists.
     */
    private String carResids = null;
    private PermissionDialog permissionDialog;
    /**
     * Playback position in milliseconds: saved in onSaveInstanceState, restored in initData and
     * used by onResume to seek.
     */
    private int position;
    /**
     * Cache file for the car's existing video; it is set only when the incoming car already has a
     * resid.
     */
    private String localVideoPath = "";
    /**
     * Path of a clip just recorded in TakeVideoActivity; onPause and onResume act only when it is
     * set.
     */
    private String videoPath;
    private String clubId;
    /**
     * Set when an upload succeeds; while it is false and videoPath is set, the finish button
     * retries the upload instead of moving on.
     */
    private boolean videoUploaded = false;
    /**
     * uploadDialog covers the video upload, and loadingDialog covers the club application and the
     * group join.
     */
    private LoadingDialog uploadDialog;
    /**
     * oldCarId and carBought are set by isMainProcess; oldCarId stays -1 when no car in the user's
     * garage matches.
     */
    private int oldCarId;
    private int carBought;
    private LoadingDialog loadingDialog;
    /**
     * Names the screen that opened this one and selects which branch submitResult and the routing
     * take.
     */
    private String fromTag;

    /**
     * Opens the car-name screen with the matched garage car id (or -1), the club id and the car
     * record; callers finish this activity afterwards.
     */
    private void jumpToChooseCarName(Intent intent, Bundle bundle) {
        intent.setClass(GetCarResidActivity.this, ChooseCarNameActivity.class);
        intent.putExtra("oldCarId", oldCarId);
        intent.putExtra("clubId", clubId);
        intent.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", carInfor);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the club application and, on success, joins the club's chat group. The loading dialog
     * stays up across both calls and is dismissed either in joinGroup's callbacks or on failure
     * here.
     */
    private void applyClub(ApplyClub applyClub) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("正在加载...");
        session.applyClub(applyClub, clubId, new ResultCallback<ApplyClub>() {
            @Override
            public void onSuccess(ApplyClub applyClub) {
                // The group id is the club id with a fixed prefix, so club "12" gives "ucar12";
                // joinGroup's success path turns it back into a club id.
                String groupId = "ucar" + clubId;
                // Only an application started from the home tab announces the new membership with
                // an ADD_CLUB event.
                if (fromTag != null && fromTag.equals("HomeTabActivity")) {
                    ClubEvent clubEvent = new ClubEvent();
                    clubEvent.clubId = clubId;
                    clubEvent.type = ClubEvent.EventType.ADD_CLUB;
                    EventBus.getDefault().post(clubEvent);
                }
                // A missing or empty city is replaced by a default, so the application text never
                // carries a null city.
                if (session.getCity() == null || session.getCity().equals("")) {
                    session.setCity("苏州市");//默认苏州
                }
                // The application text is comma-joined as applyid, city and resid; for example,
                // applyid 88 and resid "abc" give "88,<city>,abc".
                String applyInfo = applyClub.applyid + "," + session.getCity() + "," + carInfor.carresids;
                joinGroup(groupId, applyInfo);
            }

            @Override
            public void onFailure(Throwable error) {
                // Failure enables the finish button again, since callers disable it before
                // sending.
                loadingDialog.dismiss();
                mBtnFinish.setClickable(true);
                ErrorToaster.handleErrorWithFallback(GetCarResidActivity.this, error, null);
            }
        });
    }

    private void playVideo(String videoPath) {
        Log.e("carresid", videoPath);
        mVideoView.setVideoPath(videoPath);
        mVideoView.start();
    }

    /**
     * color is a "#RRGGBB" string parsed by Color.parseColor; the blue style is used once a video
     * is present and the grey one while none is.
     */
    private void setButtonStyle(String color, int drawable) {
        mBtnFinish.setTextColor(Color.parseColor(color));
        mBtnFinish.setBackground(getResources().getDrawable(drawable));
    }

    /**
     * Checks the car record's fields in order (outer color, inner color, purchase date) and opens
     * the screen for the first one that is null, finishing this activity. Only when all three are
     * set does it apply to the club directly, and only the outer-color screen also receives the
     * club id.
     */
    private void goToNextPage(Intent intent, Bundle bundle) {
        if (carInfor.outercolor == null) {
            intent.setClass(GetCarResidActivity.this, CarOutColorActivity.class);
            bundle.putSerializable("data", carInfor);
            intent.putExtra("fromTag", fromTag);
            intent.putExtra("clubId", clubId);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            if (carInfor.innercolor == null) {
                intent.setClass(GetCarResidActivity.this, CarInnerColorActivity.class);
                bundle.putSerializable("data", carInfor);
                intent.putExtra("fromTag", fromTag);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                if (carInfor.bdate == null) {
                    intent.setClass(GetCarResidActivity.this, BuyCarTimeActivity.class);
                    bundle.putSerializable("data", carInfor);
                    intent.putExtra("fromTag", fromTag);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    ApplyClub applyClub = new ApplyClub();
                    applyClub.carid = carInfor.carid;
                    applyClub.applyresid = carResids;
                    applyClub.applycity = session.getCity();
                    // Disabled so that a second tap cannot send another application while this one
                    // is pending.
                    mBtnFinish.setClickable(false);

                    applyClub(applyClub);
                }
            }
        }
    }

    /**
     * On error the dialog is dismissed and the button enabled so the user can retry. On success a
     * FINISH event carries the club id parsed from groupId, and the success dialog is shown.
     */
    private void joinGroup(final String groupId, final String applyInfo) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, applyInfo, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e("申请车友会失败", code + desc);
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                mBtnFinish.setClickable(true);
            }

            @Override
            public void onSuccess() {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                ClubEvent clubEvent = new ClubEvent();
                clubEvent.type = ClubEvent.EventType.FINISH;
                clubEvent.clubId = DialogUtils.parseClubId(groupId);
                EventBus.getDefault().post(clubEvent);
                showApplySuccessDialog();
            }
        });
    }

    /**
     * Handles the finish tap, testing its branches in order: edit mode returns the resid at once,
     * an unuploaded recording is uploaded, a known resid continues the flow, and no video at all
     * shows a toast. name must be true for the upload branch to run; the button passes true.
     */
    private void submitResult(boolean name) {
        if (fromTag != null && fromTag.equals("EditCarInfo")) {
            Intent intent = new Intent();
            intent.putExtra("carresids", carResids);
            // Result code 400 hands carResids to the calling edit screen; when nothing new was
            // uploaded, this is still the value that came with the intent.
            setResult(400, intent);
            finish();
        } else if (!videoUploaded && videoPath != null && name) {
            uploadVideo();
        } else if (carResids != null) {
            // The old resid is kept before being overwritten so a change can be detected; for
            // example, stored "abc" and uploaded "xyz" differ, so a car with havecar null is first
            // updated on the server.
            String savedResids = carInfor.carresids;
            carInfor.carresids = carResids;
            // With an empty carid, an unchanged resid or havecar set, no server update is made and
            // routing follows at once.
            if (carInfor.carid.length() != 0) {
                if (savedResids == null || !carResids.equals(savedResids)) {
                    if (carInfor.havecar == null)
                        initImStatusListener();
                    else
                        unregisterCloseDialogReceiver();
                } else
                    unregisterCloseDialogReceiver();
            } else
                unregisterCloseDialogReceiver();
        } else
            ToastUtils.showToast(GetCarResidActivity.this, "请上传视频");
    }

    /**
     * Reads the club id, the car record and fromTag from the intent, then sets up the screen for
     * either an existing video or a new recording. When the car already has a resid, it hides the
     * capture prompt, dims the toolbar and plays the cached copy, downloading it first if it is
     * absent.
     */
    private void clearSemiTransparentStatusBar() {
        clubId = getIntent().getStringExtra("clubId");
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        fromTag = getIntent().getStringExtra("fromTag");
        if (fromTag != null && fromTag.equals("EditCarInfo")) {
            mBtnFinish.setText("完成");
        }
        if (carInfor != null) {
            carResids = carInfor.carresids;
            if (carResids != null && carResids.length() > 0) {
                mLlTake.setVisibility(View.GONE);
                mToolbar.getBackground().setAlpha(60);
                setButtonStyle("#00B4EB", R.drawable.blue_stroke_shape_normal_bg);
                // The cache name is the resid plus "CM" under the app's external "UCar/UCarVideo"
                // directory, so resid "abc" maps to ".../UCarVideo/abcCM".
                localVideoPath = getExternalFilesDir("UCar") + "/UCarVideo/" + carInfor.carresids + "CM";
                loadVideo();
            } else {
                mToolbar.getBackground().setAlpha(255);
                mVideoView.setVisibility(View.GONE);
                mLlTake.setVisibility(View.VISIBLE);
                setButtonStyle("#AEB7BC", R.drawable.btn_storke_normal_shape);
            }
        } else {
            // Without an incoming record, a fresh one owned by the session user is created, so
            // later code can read carInfor without a null check.
            carInfor = new CarInfor();
            carInfor.userid = session.getUserId();
            mToolbar.getBackground().setAlpha(255);
            mVideoView.setVisibility(View.GONE);
            mLlTake.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the title and the click, error and completion listeners, stretches the player to
     * screenWidth and builds the permission dialog. initData calls it before the intent is read,
     * so the listeners are in place before any playback starts.
     */
    private void readScreenSize() {
        mTvTitle.setText("汽车认证");
        mFlBack.setOnClickListener(this);
        mBtnFinish.setOnClickListener(this);
        mIvTake.setOnClickListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // On completion the recorded clip is replayed if there is one; otherwise
                        // the car's stored video is loaded again, so playback loops.
                        if (videoPath != null && videoPath.length() != 0) {
                            playVideo(videoPath);
                        } else if (carInfor.carresids != null && carInfor.carresids.length() > 0) {
                            carResids = carInfor.carresids;
                            loadVideo();
                        }
                    }
                });
        ViewGroup.LayoutParams videoPlayerParams = mVideoView.getLayoutParams();
        videoPlayerParams.width = screenWidth;
        mVideoView.setLayoutParams(videoPlayerParams);
        registerCloseDialogReceiver();
    }

    /**
     * Builds the camera-permission dialog without showing it: confirm opens the app's settings and
     * cancel closes it. onClick shows it when permission is refused or the camera is unavailable.
     */
    private void registerCloseDialogReceiver() {
        permissionDialog = new PermissionDialog(this, R.style.MyDialogStyle, false,
                "在设置－应用－车盟－权限中开启相机权限，以正常使用车盟功能", "去设置",
                new PermissionDialog.PermissionDialogListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_sure:
                                DialogUtils.openAppSettings(instance);
                                break;
                            case R.id.tv_cancel:
                                permissionDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Routes after the video step according to fromTag: "CheckClub" checks the garage, "ApplyClub"
     * applies at once, and any other tag, null included, opens the car chooser.
     */
    private void unregisterCloseDialogReceiver() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (fromTag != null && fromTag.equals("CheckClub")) {
            // isMainProcess has to run before the branches below, since it sets the carBought and
            // oldCarId values they read.
            if (isMainProcess()) {//车库中已有同品牌同车系的车
                if (carBought == 1) {//车辆已买
                    goToNextPage(intent, bundle);
                } else {
                    jumpToChooseCarName(intent, bundle);
                    finish();
                }
            } else {
                jumpToChooseCarName(intent, bundle);
                finish();
            }
        } else if (fromTag != null && fromTag.equals("ApplyClub")) {
            ApplyClub applyClub = new ApplyClub();
            applyClub.carid = carInfor.carid;
            applyClub.applyresid = carResids;
            applyClub.applycity = session.getCity();
            mBtnFinish.setClickable(false);

            applyClub(applyClub);
        } else {
            intent.setClass(GetCarResidActivity.this, ChooseCarActivity.class);
            // The chooser receives the same value under both "Tag" and "fromTag".
            intent.putExtra("Tag", fromTag);
            intent.putExtra("fromTag", fromTag);
            bundle.putSerializable("data", carInfor);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Saves the updated car record, with its new resid, to the server and continues routing only
     * on success; a failure shows an error and leaves the user on this screen.
     */
    private void initImStatusListener() {
        api
                .updateCar(session.getUserId(), carInfor.carid, carInfor)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {

                    @Override
                    public void onSuccess(Object result) {
                        unregisterCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(GetCarResidActivity.this, error,
                                null);
                    }
                }));
    }

    /**
     * Scans the session's garage for the first car whose bid and sid both match this record,
     * records that car's bought flag and parsed carid, and returns true. For example, a garage car
     * with bid "3", sid "7", carid "42" and bought 1 gives carBought 1 and oldCarId 42. No match,
     * or an empty garage, leaves carBought 0 and oldCarId -1.
     */
    private boolean isMainProcess() {
        carBought = 0;
        oldCarId = -1;
        if (session.getUserCarList().size() > 0) {
            for (CarInfor carInfor : session.getUserCarList()) {
                String bid = carInfor.bid;
                String sid = carInfor.sid;
                if (bid.equals(this.carInfor.bid) && sid.equals(this.carInfor.sid)) {
                    carBought = carInfor.bought;
                    oldCarId = Integer.parseInt(carInfor.carid);
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled, so only its button closes it and finishes the activity;
     * meanwhile the finish button is enabled again.
     */
    private void showApplySuccessDialog() {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("申请加入车友会")
                .setMessage("审核已提交，审核通过后可享受车友会福利，请耐心等待！").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).create().show();
        mBtnFinish.setClickable(true);
    }

    /**
     * Registers for events first, then restores the saved playback position before readScreenSize
     * and the intent read. readScreenSize must come before clearSemiTransparentStatusBar, which
     * may start playback.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        StatusBarUtil.setupToolbar(this, mToolbar);
        uploadDialog = new LoadingDialog(this);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_carresid;
    }

    /**
     * Request code 16 is the recording started from onClick, and its "url" extra is the recorded
     * file, which starts an upload. Without data, playback resumes from the recording or from the
     * cached video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 16) {
                videoPath = data.getStringExtra("url");
                if (videoPath != null) {
                    uploadVideo();
                }
            }
        } else {
            if (videoPath != null && videoPath.length() != 0)
                playVideo(videoPath);
            else if (carInfor != null && carInfor.carresids != null && carInfor.carresids.length() > 0)
                loadVideo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_btn:
                // Camera and audio must both be granted; a refusal, or a camera reported
                // unavailable, shows the settings dialog instead of the recorder.
                RxPermissions.getInstance(this).request("android.permission.CAMERA", "android.permission.RECORD_AUDIO").subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            if (DialogUtils.isCameraAvailable()) {
                                Intent intent = new Intent(GetCarResidActivity.this, TakeVideoActivity.class);
                                intent.putExtra("TAG", "onlyVideo");
                                startActivityForResult(intent, 16);
                            } else {
                                DialogUtils.showDialog(permissionDialog);
                            }
                        } else {
                            DialogUtils.showDialog(permissionDialog);
                        }

                    }
                });
                break;
            case R.id.btn_finish:
                // 完成
                submitResult(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returning true marks the error as handled, so the player does not go on to call the
     * completion listener that would restart playback.
     */
    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        mVideoView.pause();
        return true;
    }

    /**
     * A BUY_CAR event posted elsewhere closes this screen.
     */
    @Subscribe
    public void onEvent(CarEvent carEvent) {
        if (carEvent.type == CarEvent.EventType.BUY_CAR) {
            finish();
        }
    }

    /**
     * Only a recorded clip is paused here and resumed in onResume; playback of the cached video is
     * not touched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPath != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPath != null) {
            mVideoView.seekTo(position);
            mVideoView.start();
        }
    }

    /**
     * Stores the playback position under "position" for initData and onResume to use.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        position = mVideoView.getCurrentPosition();
        mVideoView.pause();
        outState.putInt("position", position);
    }

    /**
     * 上传本地视频，显示进度对话框
     */
    private void uploadVideo() {
        // Shows the player and the blue button at once and plays the local file while the upload
        // runs.
        mBtnFinish.setClickable(true);
        mVideoView.setVisibility(View.VISIBLE);
        mLlTake.setVisibility(View.GONE);
        mToolbar.getBackground().setAlpha(60);
        setButtonStyle("#00B4EB", R.drawable.blue_stroke_shape_normal_bg);
        uploadDialog.show();
        uploadDialog.setMessage("视频上传中...");
        File video = new File(videoPath);
        playVideo(videoPath);
        session.uploadVideoOrImage(0.0, 0.0, video, "car", "mp4", 1, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String carresids) {
                        showToast("视频上传成功");
                        uploadDialog.dismiss();
                        // The server's resid is kept in carResids, so submitResult takes the resid
                        // path on the next tap and sees it differ from the car's stored resid.
                        carResids = carresids;
                        if (!videoUploaded)
                            videoUploaded = true;
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        uploadDialog.dismiss();
                        // A failure leaves videoUploaded false, so the next finish tap retries the
                        // upload.
                        videoUploaded = false;
                        ErrorToaster.handleErrorWithFallback(instance, error,
                                null);
                        DialogUtils.reportError(GetCarResidActivity.this, error, getLocalClassName(), "video_save_failed", "上传视频失败");
                    }
                }

        );
    }

    /**
     * 播放本地缓存的视频，本地没有时先从服务器下载，显示进度对话框
     */
    private void loadVideo() {
        // A cached file plays directly. Otherwise a thumbnail derived from the resid is shown
        // while the video downloads into localVideoPath, and the video plays once the download
        // completes. On a download error only the dialog is dismissed and the thumbnail stays; the
        // other callbacks only log.
        if (new File(localVideoPath).exists()) {
            mVideoView.setVisibility(View.VISIBLE);
            mIvVideo.setVisibility(View.GONE);
            playVideo(localVideoPath);
        } else {
            mVideoView.setVisibility(View.GONE);
            mIvVideo.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(DialogUtils.getThumbnailUrl(carInfor.carresids, 960))
                    .centerCrop()
                    .placeholder(R.color.random_1)
                    .into(mIvVideo);
            final LoadingDialog downloadDialog = new LoadingDialog(this);
            downloadDialog.show();
            downloadDialog.setMessage("视频下载中...");
            FileDownloader.getImpl().create(DialogUtils.getVideoUrl(carInfor.carresids))
                    .setPath(localVideoPath).setListener(new FileDownloadListener() {
                @Override
                protected void blockComplete(BaseDownloadTask task) {
                    Log.e("downfailed", "");
                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    Log.e("downfailed", "");
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    Log.e("downfailed", "");
                    downloadDialog.dismiss();
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    Log.e("downfailed", "");
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    downloadDialog.dismiss();
                    mVideoView.setVisibility(View.VISIBLE);
                    mIvVideo.setVisibility(View.GONE);
                    playVideo(localVideoPath);
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    Log.e("downfailed", "");
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    Log.e("downfailed", "");
                }
            }).start();
        }
    }
}
