/*
 * Lets the user build and publish an entertainment post made of a recorded video or a list of
 * images, each a CarModelItem with a caption, plus an optional location and summary text. initData
 * sets the hint, then the setup method wires listeners, dialogs and the list adapter, and launches
 * capture half a second later. Camera, picker and location results come back through
 * onActivityResult, which uploads files; the upload callbacks fill carModelItems and the cover id.
 * The right header button copies captions from the adapter into the shared carModel and calls
 * publish, which on success broadcasts a refresh event, opens the matching detail screen and
 * finishes.
 */
package com.meltadex.ucar.ui.entertainment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.PublishEntertainResp;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.entertain.CarModelBean;
import com.meltadex.ucar.model.entertain.CarModelItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.WXTakePhotoActivity;
import com.meltadex.ucar.ui.adapter.PublishCarModelAdapter;
import com.meltadex.ucar.ui.chat.SendLocationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.MyVideoView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class PublishLuxuryCarActivity extends BaseActivity implements View.OnClickListener {
    private int entertainType;
    private String clubId;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_desc)
    EditText mEditText;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_video_layout)
    LinearLayout mLlVideoLayout;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.video_view)
    MyVideoView mVideoView;
    @BindView(R.id.tv_re_take)
    TextView mTvReTake;
    @BindView(R.id.rl_image)
    RelativeLayout mRlImage;
    @BindView(R.id.iv_image)
    ImageView mIvFace;
    @BindView(R.id.tv_change_face)
    TextView mTvChangeFace;

    /**
     * Index of the item last clicked in the adapter; the delete dialog, image replacement and the
     * up/down moves all act on it.
     */
    private int selectedPosition = 0;
    private ArrayList<String> selectedPaths;
    private int selectMode = 1; // 选择模式：0 单张，1 多张
    /**
     * onActivityResult tells results apart by these codes, and by 16 for the capture screen.
     */
    private int requestCodeImages = 2, requestCodeLocation = 500;
    private PublishCarModelAdapter adapter;
    /**
     * Handed to the adapter at setup and refreshed through notifyDataSetChanged after changes; on
     * publish it becomes the details list.
     */
    public List<CarModelItem> carModelItems;

    private int uploadIndex = 0; // 上传图片是从数组下标0开始
    private int replacing = 0; // 1：替换选中项的图片
    /**
     * When true, an uploaded image becomes carModel.coverid instead of a new list item, and the
     * list is not refreshed.
     */
    private boolean changingFace = false;

    private android.support.v7.app.AlertDialog deleteDialog;
    /**
     * One request body for the screen; location, cover and details are written into it just before
     * each publish attempt.
     */
    private CarModelBean carModel = new CarModelBean();

    private SendLocation location;
    private String region;
    private LoadingDialog loadingDialog;
    /**
     * Local path of the recorded video; once set it enables playback in onPause and onResume and
     * is passed on to the video detail screen.
     */
    private String videoUrl;
    private TakePhotoDialog takePhotoDialog;

    /**
     * Sends carModel for the current user through the ApiClient ResultExtractor and
     * SchedulerTransformer with a progress dialog. On success a REFRESH RefreshEvent2 goes to the
     * default EventBus, the detail screen opens with the returned newsid, and this screen
     * finishes. On failure only an error toast is shown, so the user can press publish again.
     */
    private void publish(final CarModelBean carModel) {
        Log.e("LuxuryCar", new Gson().toJson(carModel));
        api.publishBeauty(session.getUserId(), carModel)
                .map(new ApiClient.ResultExtractor<PublishEntertainResp>())
                .compose(new ApiClient.SchedulerTransformer<PublishEntertainResp>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<PublishEntertainResp>() {
                    @Override
                    public void onSuccess(PublishEntertainResp response) {
                        RefreshEvent2 event = new RefreshEvent2();
                        event.type = RefreshEvent2.EventType.REFRESH;
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                        openDetail(carModel, response.newsid);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }, this, "正在发布..."));
    }

    // 打开美色详情
    private void openDetail(CarModelBean carModel, int newsid) {
        // carModel.video of 1 opens the video detail with the local videoUrl as its path; any
        // other value opens the image detail.
        Intent intent = new Intent();
        intent.putExtra("newsid", newsid);
        if (carModel.video == 1) {
            intent.setClass(this, EntertainVideoDetailActivity.class);
            intent.putExtra("videoPath", videoUrl);
        } else {
            intent.setClass(this, EntertainDetailActivity.class);
        }
        startActivity(intent);
    }

    // 上传视频
    private void uploadVideo(final File file, final String videoInfo, String type) {
        // A successful upload replaces all items with a single video item whose resid is the
        // server response. Success and failure both advance the upload counter, so the loading
        // dialog closes either way.
        session.uploadFileWithKey(file, "trip", type, "stream", 1, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                advanceUploadProgress();
                carModelItems.clear();
                CarModelItem videoItem = new CarModelItem();
                videoItem.resid = response;
                videoItem.info = videoInfo;
                carModelItems.add(videoItem);
                // The cover id comes from the video id by replacing ".mp4" with ".jpg", e.g.
                // "abc_m3u8.mp4" becomes "abc_m3u8.jpg".
                carModel.coverid = carModelItems.get(0).resid.replace(".mp4", ".jpg");
            }

            @Override
            public void onFailure(Throwable t) {
                advanceUploadProgress();
                ErrorToaster.handleErrorWithFallback(instance, t, "上传失败");
                DialogUtils.reportUploadError(instance, t, getLocalClassName(), "img_upload_failed", "车模图片上传失败");
            }
        });
    }

    // 封面
    private void showVideoCover(String originUrl) {
        // Starts playback of videoUrl, so videoUrl must be set before this is called; the still at
        // originUrl goes into the cover view.
        isMainProcess();
        File file = new File(originUrl);
        Glide.with(this).load(file).placeholder(R.mipmap.icon_random_four).into(mIvFace);
    }

    private void adjustViewSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width is half of the screen width minus 36dp, and height keeps the screen's aspect
        // ratio. E.g. on a 1080x1920 screen where 36dp is 108px: width (1080-108)/2 = 486 and
        // height 486*1920/1080 = 864, computed left to right in integer math.
        params.width = (screenWidth - DialogUtils.dpToPx(36, this)) / 2;
        params.height = (screenWidth - DialogUtils.dpToPx(36, this)) / 2 * screenHeight / screenWidth;
        view.setLayoutParams(params);
    }

    // 上传图片
    private void uploadImage(final File file, final String resolution, String type) {
        // With replacing == 1 the selected item's resid and info are overwritten. Otherwise the
        // response becomes the cover id when changingFace is set, or is appended as a new item,
        // one per successful callback. A failure adds nothing but still advances the counter.
        session.uploadVideoOrImage(0.0, 0.0, file, "trip", type, 1, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                advanceUploadProgress();
                if (replacing == 1) {
                    carModelItems.get(selectedPosition).resid = response;
                    carModelItems.get(selectedPosition).info = resolution;
                } else {
                    CarModelItem item = new CarModelItem();
                    item.resid = response;
                    item.info = resolution;
                    if (changingFace) {
                        carModel.coverid = response;
                    } else {
                        carModelItems.add(item);
                    }
                }
                if (!changingFace && adapter != null) adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable t) {
                advanceUploadProgress();
                ErrorToaster.handleErrorWithFallback(instance, t, "上传失败");
                DialogUtils.reportUploadError(instance, t, getLocalClassName(), "img_upload_failed", "车模图片上传失败");
            }
        });
    }

    // type 为 1 时拍摄，否则从相册选择
    private void checkPermissionAndCapture(int type) {
        // Asks for camera and microphone together, even when only the picker will open.
        // RxPermissions emits one Boolean that is true only when both are granted; otherwise a
        // toast asks the user to enable the camera in settings.
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    if (type == 1) startVideoCapture();
                    else startImagePicker();
                } else showToast("请去系统设置打开摄像头的权限");
            }
        });
    }

    /**
     * Performs all one-time screen setup: header texts and click listeners, view sizing, the
     * dialogs, the item lists and the list adapter, then schedules video capture.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("编辑");
        mTvRight.setText("发布");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvLocation.setOnClickListener(this);
        mTvReTake.setOnClickListener(this);
        mTvChangeFace.setOnClickListener(this);

        adjustViewSize(mRlVideo);
        adjustViewSize(mVideoView);
        adjustViewSize(mRlImage);
        readScreenSize();
        // The lists must exist before registerCloseDialogReceiver runs, because it passes
        // carModelItems to the adapter constructor.
        carModelItems = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        registerCloseDialogReceiver();
        // Restarts playback from videoUrl each time the video ends, so the preview loops.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isMainProcess();
            }
        });
        // 进入页面后自动打开拍摄
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissionAndCapture(1);
            }
        }, 500);
    }

    /**
     * Builds the delete confirmation and the capture-or-album sheet that later clicks show.
     */
    private void readScreenSize() {
        deleteDialog = new android.support.v7.app.AlertDialog.Builder(this).setTitle("删除图片").setMessage("确定删除吗？").setCancelable(true)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the item at selectedPosition, which the adapter click that
                        // opened this dialog set.
                        carModelItems.remove(selectedPosition);
                        adapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteDialog.dismiss();
                    }
                }).create();
        takePhotoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, "拍摄", "从相册获取", new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View view) {
                switch (view.getId()) {
                    // Option 1 opens the camera screen. Option 3 opens the multi-image picker to
                    // append items and clears changingFace so the results go to the list.
                    case R.id.tv_option_1:
                        takePhotoDialog.dismiss();
                        checkPermissionAndCapture(1);
                        break;
                    case R.id.tv_option_3:
                        takePhotoDialog.dismiss();
                        selectMode = 1;
                        changingFace = false;
                        checkPermissionAndCapture(0);
                        break;
                    case R.id.tv_cancel:
                        takePhotoDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Creates and attaches the list adapter only on the first call; any later call just refreshes
     * the list.
     */
    private void registerCloseDialogReceiver() {
        if (adapter == null) {
            adapter = new PublishCarModelAdapter(this, carModelItems, new PublishCarModelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedPosition = position;
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            deleteDialog.show();
                            break;
                        case R.id.iv_res:
                            // Replace uses a single-image pick whose upload overwrites the item at
                            // position. replacing stays 1 until the add button or a captured photo
                            // resets it.
                            replacing = 1;
                            selectMode = 0;
                            changingFace = false;
                            checkPermissionAndCapture(0);
                            break;
                        case R.id.iv_up:
                            // Moving up swaps with the previous item, e.g. position 2 swaps with
                            // 1; the first item cannot move up and the last cannot move down.
                            if (position != 0) {
                                Collections.swap(carModelItems, selectedPosition, selectedPosition - 1);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.iv_down:
                            if (position != carModelItems.size() - 1) {
                                Collections.swap(carModelItems, selectedPosition, selectedPosition + 1);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                    }
                }
            });
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void startVideoCapture() {
        // Started with request code 16, which onActivityResult handles in its last branch; the
        // RESULT_CODE extra carries the same number.
        Intent intent = new Intent(this, WXTakePhotoActivity.class);
        intent.putExtra("RESULT_CODE", 16);
        intent.putExtra("FEATURES", 259);
        startActivityForResult(intent, 16);
    }

    private void startImagePicker() {
        // selectedPaths is emptied first. The picker allows up to 6 images with a camera shortcut,
        // in single or multi mode according to selectMode.
        if (selectedPaths != null && !selectedPaths.isEmpty()) selectedPaths.clear();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 6);
        intent.putExtra("select_count_mode", selectMode);
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, requestCodeImages);
    }

    /**
     * Plays the local video at videoUrl in the preview view; the completion listener and
     * showVideoCover call it.
     */
    private void isMainProcess() {
        mVideoView.setVideoPath(videoUrl);
        mVideoView.start();
    }

    /**
     * Each upload callback, success or failure, calls this, and the call that finds uploadIndex at
     * the last index of selectedPaths closes the loading dialog. E.g. with three paths the first
     * two calls raise uploadIndex to 1 and 2, and the third dismisses; with one path the first
     * call dismisses.
     */
    private void advanceUploadProgress() {
        if ((uploadIndex < selectedPaths.size() - 1)) uploadIndex++;
        else {
            if (loadingDialog != null) loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The type also goes out later as carModel.type; type 20 gets its own hint text.
        entertainType = getIntent().getIntExtra("type", 0);
        clubId = getIntent().getStringExtra("clubid");
        if (entertainType == 20) mEditText.setHint("一句话介绍…");
        else mEditText.setHint("一句话香车美女介绍");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_beauty;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data are ignored in every branch.
        if (data != null) {
            if (requestCode == requestCodeImages) {
                if (resultCode == RESULT_OK) {
                    selectedPaths.clear();
                    uploadIndex = 0;
                    // The picker's list becomes selectedPaths and uploadIndex restarts at 0, so
                    // the loading dialog closes after that many callbacks.
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    if (selectedPaths.size() > 0) {
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.show();
                        loadingDialog.setMessage("图片上传中...");
                        mListView.setVisibility(View.VISIBLE);
                        // For a new cover the list is hidden and the first picked image shows as
                        // the cover preview right away, before its upload finishes.
                        if (changingFace) {
                            mListView.setVisibility(View.GONE);
                            Glide.with(this).load(new File(selectedPaths.get(0))).centerCrop().placeholder(R.mipmap.icon_random_four).into(mIvFace);
                        }
                        for (String url : selectedPaths) {
                            uploadImage(new File(url), DialogUtils.getFileName(url), "jpg");
                        }
                    }
                }
            } else if (requestCode == requestCodeLocation) {
                // The chosen place and its region string are read whenever data is present; the
                // title is shown now and both are used at publish.
                location = (SendLocation) data.getSerializableExtra("location");
                region = data.getStringExtra("pcq");
                mTvLocation.setText(location.title);
            } else if (requestCode == 16) {
                selectedPaths.clear();
                uploadIndex = 0;
                String path = data.getStringExtra("path");
                String type = data.getStringExtra("res_type");
                // Both extras are required; if either is missing, selectedPaths stays empty and no
                // upload starts.
                if (type != null && path != null) {
                    selectedPaths.add(path);
                    carModelItems.clear();
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    // A res_type containing "video" switches to video mode: the list and add
                    // button hide, the video panel shows, and the file at the url extra is
                    // uploaded; the path extra is used only for the cover still.
                    if (type.contains("video")) {
                        loadingDialog.setMessage("视频上传中...");
                        videoUrl = data.getStringExtra("url");
                        showVideoCover(path);
                        mListView.setVisibility(View.GONE);
                        mIvAdd.setVisibility(View.GONE);
                        mLlVideoLayout.setVisibility(View.VISIBLE);
                        String resolution = getVideoResolution(videoUrl);
                        uploadVideo(new File(videoUrl), resolution, "mp4");
                    } else {
                        // Otherwise the capture was a photo: photo mode returns with replacing and
                        // changingFace cleared, and after its upload the file becomes the only
                        // list item.
                        loadingDialog.setMessage("图片上传中...");
                        replacing = 0;
                        changingFace = false;
                        mListView.setVisibility(View.VISIBLE);
                        mIvAdd.setVisibility(View.VISIBLE);
                        mLlVideoLayout.setVisibility(View.GONE);
                        String resolution = DialogUtils.getFileName(path);
                        uploadImage(new File(path), resolution, "jpg");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_add:
                replacing = 0;
                // When items exist, tapping add goes straight to the multi picker to append; with
                // no items the capture-or-album sheet shows instead.
                if (!carModelItems.isEmpty()) { // 直接在视频或照片后面追加照片,也要判断changingFace
                    selectMode = 1;
                    changingFace = false;
                    checkPermissionAndCapture(0);
                } else DialogUtils.showDialog(takePhotoDialog);
                break;
            case R.id.fl_right:
                if (carModelItems.size() == 0) {
                    showToast("至少上传一张图片");
                    break;
                }
                // Location is optional. Province and city are set only when the region splits on
                // spaces into at least two parts, e.g. "A B C" gives province A and city B.
                if (location != null) {
                    carModel.address = location.title;
                    carModel.lon = location.lon;
                    carModel.lat = location.lat;
                    if (region != null && region.length() > 0) {
                        String[] pq = region.split(" ");
                        if (pq.length > 1) {
                            carModel.province = pq[0];
                            carModel.city = pq[1];
                        }
                    }
                }
                // Captions typed into the adapter rows are copied into each item's content by
                // index before sending.
                for (int i = 0; i < carModelItems.size(); i++) {
                    carModelItems.get(i).content = adapter.getTextAt(i);
                }
                // A first resid containing "_m3u8.mp4" marks a video post: only the first item is
                // sent as details and the cover id from uploadVideo is kept. Otherwise every item
                // is sent and the first one is the cover.
                if (carModelItems.get(0).resid.contains("_m3u8.mp4")) {
                    carModel.video = 1;
                    carModel.details = carModelItems.subList(0, 1);
                } else {
                    carModel.video = 0;
                    carModel.coverid = carModelItems.get(0).resid;
                    carModel.details = carModelItems;
                }
                carModel.coverinfo = carModelItems.get(0).info;
                carModel.summary = mEditText.getText().toString().trim();
                carModel.fromclubid = getCurrentClubId();
                carModel.type = entertainType;
                publish(carModel);
                break;
            case R.id.tv_location:
                Intent intent = new Intent(this, SendLocationActivity.class);
                intent.putExtra("tag", "sendlocation");
                startActivityForResult(intent, requestCodeLocation);
                break;
            case R.id.tv_re_take:
                checkPermissionAndCapture(1);
                break;
            case R.id.tv_change_face:
                // A cover change picks a single image, and its upload sets coverid instead of
                // adding a list item.
                changingFace = true;
                selectMode = 0;
                checkPermissionAndCapture(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes only once videoUrl has been set.
        if (videoUrl != null) mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoUrl != null) mVideoView.start();
    }
}
