/*
 * Edits an existing experience post: it loads the post's detail, fills a list header with title,
 * summary, price and a cover image or video, and lists the content photos below it. Picking or
 * shooting media uploads each file, and the returned resource id goes to the cover, replaces one
 * list item, or is inserted into the list, chosen by isCoverUpload, isReplaceUpload, clickedIndex
 * and insertIndex. These must be set before the photo dialog or picker opens. initData builds the
 * header views, then the adapter, then starts the detail load, because filling the form needs
 * both. The finish button validates the form and sends an update request.
 */
package com.meltadex.ucar.ui.club.experience;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ExpDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.model.club.ExperienceRequest;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoVideoByOneActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.NewAddExpAdapter;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NewExpEditActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_add_layout)
    LinearLayout mLlAddLayout;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlFinish;
    @BindView(R.id.tv_right)
    TextView mTvFinish;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Content items shown in the list; every change here is followed by notifyDataSetChanged on
     * the adapter.
     */
    private List<CTResItem> photoList;
    /**
     * Paths of the current pick; together with selectedVideoPaths their count tells
     * onUploadStepDone how many upload results to wait for.
     */
    private ArrayList<String> selectedPaths;
    private ArrayList<String> selectedVideoPaths;
    private View headerView;
    private TakePhotoDialog photoDialog;
    private ChooseDialog exitDialog;
    private NewAddExpAdapter adapter;
    private TextView tipsText;
    private LoadingDialog progressDialog;
    private LinearLayout doLayout, titleLayout;
    private ImageView bgImage, playIcon, headerAddImage;
    private TextView changeFaceText, deleteText;
    private EditText titleEdit, priceEdit, contentEdit;
    /**
     * An empty string means "none" for the cover and video ids, and all checks compare against ""
     * rather than null.
     */
    private String coverResid = "",//默认没有封面
            videoResid = "",//默认没有视频
            titleText = "",
            summaryText = "";
    /**
     * uploadStep counts results already handled in the current batch; insertIndex is where new
     * uploads go in photoList; clickedIndex is the item a replacement upload overwrites.
     */
    private int uploadStep = 0, insertIndex = 0, clickedIndex = 0;
    /**
     * The two upload flags route the next upload result: cover first, then replacement, otherwise
     * insertion. showCameraOption makes the picker offer its camera when a cover is being chosen.
     */
    private boolean isVideoUpload = false, isCoverUpload = false, isReplaceUpload = false, showCameraOption =
            false;
    private int mediaWidth = 0, mediaHeight = 0;
    int maxSelectCount = 9;
    private List<SwipeLinearLayout> swipeLayouts = new ArrayList<>();
    private String expId,
            clubId,
            carId;
    private Experience experience;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Views are built before the adapter, and the adapter before the detail load, because the
        // load callback writes into both.
        applyStatusBarColor();
        expId = getIntent().getStringExtra("expId");
        clubId = getIntent().getStringExtra("clubId");
        carId = getIntent().getStringExtra("carId");
        readScreenSize();
        registerCloseDialogReceiver();
        initImStatusListener();
        loadExpDetail(expId, clubId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_exp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 comes from the image picker, request 200 from the capture screen.
        if (requestCode == 2) {//相册返回
            if (resultCode == RESULT_OK) {
                selectedPaths.clear();
                selectedVideoPaths.clear();
                uploadStep = 0;
                showCameraOption = false;
                // The cleared list is swapped for the picker's result list, so the batch size seen
                // by onUploadStepDone is the number of picked images.
                selectedPaths = data.getStringArrayListExtra("select_result");
                progressDialog = new LoadingDialog(this);
                progressDialog.show();
                progressDialog.setMessage("图片上传中...");
                // All uploads are started at once without waiting for each other; one shared
                // progress dialog closes when the last result is counted.
                for (String path : selectedPaths) {
                    isVideoUpload = false;
                    processPickedFile(path);
                }
            }
        } else if (requestCode == 200 && data != null) {//拍摄返回
            String path = data.getStringExtra("path");
            String resType = data.getStringExtra("resType");
            selectedVideoPaths.clear();
            selectedPaths.clear();
            uploadStep = 0;
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            // Only "image" and "video" start an upload; the flag set here decides which branch
            // processPickedFile takes.
            if (resType.equals("image")) {
                selectedPaths.add(path);
                isVideoUpload = false;
                progressDialog.setMessage("图片上传中...");
                processPickedFile(path);
            } else if (resType.equals("video")) {
                selectedVideoPaths.add(path);
                isVideoUpload = true;
                progressDialog.setMessage("视频上传中...");
                processPickedFile(path);
            }
        }
    }

    /**
     * Measures the file, then uploads it. A zero length, which File.length also reports for a
     * missing file, ends with a toast and closes the progress dialog.
     */
    private void processPickedFile(String str) {
        File file = new File(str);
        if (file.length() > 0) {
            if (isVideoUpload) {
                Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "", null, MediaStore.Video.Media.TITLE);
                cursor.moveToFirst();
                cursor.close();
                MediaMetadataRetriever r = new MediaMetadataRetriever();
                r.setDataSource(str);
                // The first frame of the video gives the recorded width and height; no frame means
                // the file is not uploaded.
                Bitmap bitmap = r.getFrameAtTime();
                if (bitmap != null) {
                    mediaWidth = bitmap.getWidth();
                    mediaHeight = bitmap.getHeight();
                    uploadFile(file, "video", "mp4", 102);
                } else {
                    mediaWidth = 400;
                    mediaHeight = 500;
                    ToastUtils.showToast(NewExpEditActivity.this, "文件获取失败！");
                    // The failed file is still counted as a finished step so the progress dialog
                    // can close.
                    onUploadStepDone();
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is decoded, giving the image size without loading its pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(str, options);
                mediaWidth = options.outWidth;
                mediaHeight = options.outHeight;
                uploadFile(file, "image", "jpg", 101);
            }
        } else {
            ToastUtils.showToast(NewExpEditActivity.this, "上传失败");
            progressDialog.dismiss();
        }
    }

    private void uploadFile(File file, final String type, final String format, final int requestCode) {
        // The server's answer arrives in onSuccess as the new resource id string and is routed by
        // the flags in handleResult.
        session.uploadVideoOrImage(0d, 0d, file, "exp", format, 1, new ResultCallback() {

            public void handleResult(String str) {
                // The step is counted before routing, so the progress dialog closes on the last
                // result whichever branch handles it.
                onUploadStepDone();
                if (isCoverUpload) {//如果是封面
                    isCoverUpload = false;
                    doLayout.setVisibility(View.VISIBLE);
                    // A returned id containing ".mp4" is treated as a video and shown by its
                    // thumbnail; any other id becomes the cover image.
                    if (str.contains(".mp4")) {//如果是拍摄视频
                        videoResid = str;
                        playIcon.setVisibility(View.VISIBLE);
                        changeFaceText.setVisibility(View.VISIBLE);
                        tipsText.setVisibility(View.GONE);
                        Glide.with(NewExpEditActivity.this).load(DialogUtils.getVideoThumbUrl(str, 960))
                                .fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
                    } else {//如果是封面图片
                        coverResid = str;
                        // The change-cover action is shown only while a video is set.
                        if (videoResid.equals("")) {
                            changeFaceText.setVisibility(View.GONE);
                        } else {
                            changeFaceText.setVisibility(View.VISIBLE);
                        }
                        Glide.with(NewExpEditActivity.this).load(DialogUtils.getImageUrl(str, 960))
                                .fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
                    }
                } else if (isReplaceUpload) {//如果是替换原有图片
                    isReplaceUpload = false;
                    // A replacement keeps the item and its position and swaps only its resource
                    // id.
                    photoList.get(clickedIndex).resid = str;
                    adapter.notifyDataSetChanged();
                } else {
                    CTResItem item = new CTResItem();
                    item.resid = str;
                    // Every upload in a batch uses the same insertIndex, so results land in
                    // reverse order of arrival: with insertIndex 2, A then B gives B at 2 and A at
                    // 3.
                    photoList.add(insertIndex, item);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ErrorToaster.handleErrorWithFallback(instance, t, null);
                onUploadStepDone();
                isCoverUpload = false;
                isReplaceUpload = false;
            }

            @Override
            public void onSuccess(Object data) {
                handleResult((String) data);
            }

        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // The text is read into fields here because submitExperience sends titleText and
                // summaryText, not the edit fields.
                titleText = titleEdit.getText().toString();
                summaryText = contentEdit.getText().toString();
                // Checks run in order and only the first failure is shown: a cover or video, then
                // title, then summary, then at least one content item.
                if (coverResid.equals("") && videoResid.equals("")) {
                    ToastUtils.showToast(this, "封面不能为空");
                } else if (titleText.equals("")) {
                    ToastUtils.showToast(this, "标题不能为空");
                } else if (summaryText.equals("")) {
                    ToastUtils.showToast(this, "描述不能为空");
                } else if (photoList.size() < 1) {
                    ToastUtils.showToast(this, "内容最少为一条");
                } else {
                    submitExperience();
                }
                break;
            case R.id.tv_change_face:
                isCoverUpload = true;
                // Without a video the user chooses between camera and album; with a video the
                // album opens directly with its camera option, so the new cover is a still image
                // and the video stays.
                if (videoResid.equals("")) {
                    DialogUtils.showBottomDialog(photoDialog);
                } else {
                    showCameraOption = true;
                    isMainProcess();
                }
                break;
            case R.id.tv_delete:
                DialogUtils.showDialog(exitDialog);
                break;
            case R.id.iv_header_add:
                isCoverUpload = false;
                DialogUtils.showBottomDialog(photoDialog);
                break;
            case R.id.iv_bg:
                // An empty header starts a cover pick; otherwise the media is previewed, using the
                // video when both exist. For example, cover "a" and video "" sends "a".
                if (coverResid.equals("") && videoResid.equals("")) {
                    isCoverUpload = true;
                    DialogUtils.showBottomDialog(photoDialog);
                } else {
                    Intent intent = new Intent(this, LookPhotoVideoByOneActivity.class);
                    if (coverResid.equals("")) {
                        intent.putExtra("path", videoResid);
                    } else if (videoResid.equals("")) {
                        intent.putExtra("path", coverResid);
                    } else {
                        intent.putExtra("path", videoResid);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.ll_title:
                // The title field is made focusable before focus is requested, then the keyboard
                // is forced up for it.
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
                titleEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                break;
        }
    }

    private void loadExpDetail(String expId, String clubId) {
        // The response is unwrapped by ResultExtractor and moved to the app's schedulers before
        // the callback runs.
        api.getExpDetail(expId, clubId, this.clubId
        ).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleExpDetail(ExpDetailResp resp) {
                        // On failure experience stays null, and submitExperience then refuses to
                        // send.
                        experience = resp.expinfo;
                        unregisterCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(NewExpEditActivity.this, t, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handleExpDetail((ExpDetailResp) data);
                    }
                }));
    }

    private void showChangeImageDialog(int position) {
        // A replacement must not be taken as a cover upload, so isCoverUpload is cleared before
        // the dialog sets up the pick.
        isCoverUpload = false;
        isReplaceUpload = true;
        clickedIndex = position;
        DialogUtils.showBottomDialog(photoDialog);
    }

    /**
     * 申请摄像头和麦克风权限后打开拍摄界面
     */
    private void clearSemiTransparentStatusBar() {
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // All requested permissions are granted
                            if (DialogUtils.isCameraUsable()) {
                                Intent intent = new Intent(NewExpEditActivity.this, TakeVideoAndPhotoActivity.class);
                                intent.putExtra("TAG", "NewAddExpActivity");
                                // Request code 200 is handled by the capture branch of
                                // onActivityResult.
                                startActivityForResult(intent, 200);
                            } else {
                                ToastUtils.showToast(NewExpEditActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                            }
                        } else {
                            // At least one permission is denied
                            ToastUtils.showToast(NewExpEditActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                        }
                    }
                });
    }

    private void readScreenSize() {
        // Builds the two dialogs once. The photo dialog's first option goes to the camera and its
        // third to the album; neither sets any routing flag, so callers must set them first.
        photoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_option_1:
                        photoDialog.dismiss();
                        clearSemiTransparentStatusBar();
                        break;
                    case R.id.tv_option_3:
                        photoDialog.dismiss();
                        isMainProcess();
                        break;
                    case R.id.tv_cancel:
                        photoDialog.dismiss();
                        break;
                }
            }
        });
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        // Deleting clears both ids back to "", which puts the header back in its
                        // empty state and makes the finish check ask for a cover again.
                        coverResid = "";
                        videoResid = "";
                        bgImage.setImageResource(R.mipmap.icon_add_exp_face);
                        doLayout.setVisibility(View.GONE);
                        playIcon.setVisibility(View.GONE);
                        tipsText.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }, "确定删除吗", null);
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("修改经验");
        mTvFinish.setText("完成");
        mFlFinish.setVisibility(View.VISIBLE);
        mTvFinish.setVisibility(View.VISIBLE);
        mTvFinish.setTextColor(getResources().getColor(R.color.white));

        // The lists are created here, so this must run before the adapter is built or any result
        // arrives.
        photoList = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        selectedVideoPaths = new ArrayList<>();
        headerView = LayoutInflater.from(this).inflate(R.layout.add_exp_header_view, null);
        tipsText = headerView.findViewById(R.id.tv_tips);
        changeFaceText = headerView.findViewById(R.id.tv_change_face);
        deleteText = headerView.findViewById(R.id.tv_delete);
        doLayout = headerView.findViewById(R.id.ll_do);
        playIcon = headerView.findViewById(R.id.iv_play);
        bgImage = headerView.findViewById(R.id.iv_bg);
        headerAddImage = headerView.findViewById(R.id.iv_header_add);
        titleLayout = headerView.findViewById(R.id.ll_title);
        titleEdit = headerView.findViewById(R.id.et_exp_title);
        priceEdit = headerView.findViewById(R.id.et_exp_price);
        contentEdit = headerView.findViewById(R.id.et_exp_content);

        // The header is added before initImStatusListener sets the adapter, which older ListView
        // versions require.
        listView.addHeaderView(headerView);

        mFlBack.setOnClickListener(this);
        bgImage.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        headerAddImage.setOnClickListener(this);
        mFlFinish.setOnClickListener(this);
        changeFaceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    /**
     * Fills the form from the loaded experience; nothing changes if the load returned no
     * experience.
     */
    private void unregisterCloseDialogReceiver() {
        if (experience != null) {
            titleEdit.setText(experience.title);
            contentEdit.setText(experience.summary);
            // Appending "" turns the numeric cost into text for the price field.
            priceEdit.setText(experience.cost + "");
            doLayout.setVisibility(View.VISIBLE);
            if (experience.photolist.size() > 0) {
                photoList.addAll(experience.photolist);
                adapter.notifyDataSetChanged();
            }
            // Null ids from the server are stored as "" so the equals("") checks elsewhere work.
            videoResid = experience.videoresid != null ? experience.videoresid : "";
            coverResid = experience.coverresid != null ? experience.coverresid : "";
            tipsText.setVisibility(View.GONE);
            if (experience.videoresid != null) {
                playIcon.setVisibility(View.VISIBLE);
                changeFaceText.setVisibility(View.VISIBLE);
                // With a video, an existing cover image is shown first and the video thumbnail is
                // the fallback.
                if (experience.coverresid != null) {//有封面时显示封面
                    Glide.with(this).load(DialogUtils.getImageUrl(experience.coverresid, 960))
                            .fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
                } else {//没有封面时显示视频画面
                    Glide.with(this).load(DialogUtils.getVideoThumbUrl(experience.videoresid, 960))
                            .fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
                }
            } else {//如果是封面图片
                changeFaceText.setVisibility(View.GONE);
                Glide.with(this).load(DialogUtils.getImageUrl(experience.coverresid, 960))
                        .fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
            }
        }
    }

    /**
     * Creates the adapter only on the first call; later calls just refresh it.
     */
    private void initImStatusListener() {
        if (adapter == null) {
            adapter = new NewAddExpAdapter(this, photoList, swipeLayouts, new NewAddExpAdapter.OnExpClickListener() {
                @Override
                public void onItemClick(View v, int position) {//列表中的点击事件
                    switch (v.getId()) {
                        case R.id.iv_add:
                            isCoverUpload = false;
                            isReplaceUpload = false;
                            // New items go after the tapped row: tapping row 0 makes uploads
                            // insert at index 1.
                            insertIndex = position + 1;
                            DialogUtils.showBottomDialog(photoDialog);
                            break;
                        case R.id.tv_change_image:
                            showChangeImageDialog(position);
                            break;
                        case R.id.tv_delete:
                            // The item is looked up by position and then removed as an object.
                            photoList.remove(photoList.get(position));
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

            listView.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the image picker set up for the current upload target. Its result comes back through
     * request code 2.
     */
    private void isMainProcess() {
        boolean showCamera = false, selectCountMode = false;
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        //判断封面或列表
        if (isCoverUpload) {//如果上传的是封面
            // A cover pick allows one image, with the camera shown only when requested from the
            // change-cover action.
            maxSelectCount = 1;
            if (showCameraOption) {
                showCamera = true;
            }
        } else {
            // For list picks, with 3 items the limit is 9 - 2 = 7; with an empty list it is 10.
            maxSelectCount = 9 - (photoList.size() - 1);
            if (!isReplaceUpload) {//如果只是替换原有图片，只能走单图
                selectCountMode = true;
            }
        }
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", showCamera);
        intent.putExtra("max_select_count", maxSelectCount);
        // Mode 1 is used for insertion and mode 0 for replacement.
        if (selectCountMode) {
            intent.putExtra("select_count_mode", 1);
        } else {
            intent.putExtra("select_count_mode", 0);
        }
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, 2);
    }

    /**
     * Counts one finished upload and closes the progress dialog after the last one. With 3 paths,
     * the first two calls raise uploadStep to 1 and 2, and the third sees 2 < 2 false and
     * dismisses. With 1 path the first call dismisses.
     */
    private void onUploadStepDone() {
        List<String> paths = new ArrayList<>();
        paths.addAll(selectedPaths);
        paths.addAll(selectedVideoPaths);
        if (uploadStep < paths.size() - 1) {
            uploadStep++;
        } else {
            progressDialog.dismiss();
        }
    }

    private void submitExperience() {
        // Ids, car and type come from the loaded detail, so nothing can be sent until it has
        // loaded.
        if (experience == null) {
            ToastUtils.showToast(this, "经验详情加载失败");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("更新中...");
        //处理网络请求
        ExperienceRequest expinfo = new ExperienceRequest();
        expinfo.userid = session.getUserId();
        expinfo.expid = experience.expid;
        expinfo.carid = experience.carid;
        expinfo.type = experience.type;
        expinfo.title = titleText;
        // The video id is sent only when one exists, while the cover id is sent even when it is
        // "".
        if (videoResid != null && videoResid.length() > 0) {
            expinfo.videoresid = videoResid;
        }
        expinfo.coverresid = coverResid;
        expinfo.summary = summaryText;
        expinfo.createtime = System.currentTimeMillis();
        // The price is sent as the raw text from the field.
        expinfo.cost = priceEdit.getText().toString();

        // Per-row descriptions are kept by the adapter, so they are copied into the items by index
        // before the list is sent.
        for (int i = 0; i < photoList.size(); i++) {
            photoList.get(i).summary = adapter.getSummary(i);
        }
        expinfo.photolist.addAll(photoList);
        api.updateExp(session.getUserId(), expinfo)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable t) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Success closes the editor; failure keeps it open with the form intact.
                        loadingDialog.dismiss();
                        finish();
                    }
                }));
    }
}
