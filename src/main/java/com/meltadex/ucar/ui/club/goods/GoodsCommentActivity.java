/*
 * Lets the user write, or edit, a comment on a product identified by a trade number, attach photos
 * or a short video, and submit it. initData reads the product from intent extras and puts a
 * placeholder item first in resItems. It then prefills the text and resources from the user's
 * earlier comment, if one exists. Tapping the placeholder cell opens a dialog that leads to the
 * multi-image picker or the capture screen; their results arrive in onActivityResult, each file is
 * uploaded, and each returned resid is appended to resItems. resItems, hasVideo and maxResCount
 * are shared state kept in step by the upload, delete and prefill paths, and submitting joins the
 * real resids into one request before broadcasting an event and closing.
 */
package com.meltadex.ucar.ui.club.goods;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import rx.functions.Action1;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.GoodsCommentResAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back and submit views and as the item listener for the
 * resource grid, all registered in bindListeners.
 */
public class GoodsCommentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_goods_image)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.et_advice)
    EditText mEtAdvise;
    @BindView(R.id.gv_res)
    MyGridView mGvRes;
    @BindView(R.id.tv_res_count)
    TextView mTvResCount;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    /**
     * Starts with the "begin" placeholder added by loadGoodsData, followed by prefilled or
     * uploaded resources, so its size includes the placeholder and a size of 1 means nothing is
     * attached.
     */
    private List<CTResItem> resItems; //评论资源
    private String goodsJson; //商品详情json
    private String tradeNo; //商品交易号
    private GoodsCommentResAdapter resAdapter; //上传图片适配器
    private String clubId;//俱乐部id
    private TakePhotoDialog photoDialog; //打开相机相册
    private ChooseDialog deleteDialog; //删除图片确认框
    /**
     * Lets onActivityResult tell the picker's result apart from the capture screen's result, which
     * uses the other code below.
     */
    private int requestCodeImage = 2; //请求码：选取图片
    private int requestCodeVideo = 200; //请求码：录制视频
    /**
     * Written by the adapter's delete callback and read when the delete dialog is confirmed.
     */
    private int selectedResIndex; //选择的资源在列表中的位置
    /**
     * Together with selectedVideoPaths, holds the batch currently uploading; their combined size
     * is what updateUploadProgress counts against.
     */
    private ArrayList<String> selectedImagePaths; //选中的图片地址（本地地址）
    private ArrayList<String> selectedVideoPaths; //录制的视频地址（本地地址）
    /**
     * Set when a resid looks like an .mp4 and cleared only when a video item is deleted; it
     * decides which limits and dialog options apply.
     */
    private boolean hasVideo = false; //资源中是否有视频
    private LoadingDialog loadingDialog; //上传加载动画
    /**
     * Counts finished upload callbacks of the current batch and is reset to 0 before each batch
     * starts.
     */
    private int uploadIndex = 0; //上传资源数量
    /**
     * Passed to the image selector as max_select_count. After an upload or delete it is the photos
     * still allowed, keeping one slot for a video until one is present, e.g. placeholder + 2 photos gives 3.
     */
    private int maxResCount = 6;//最多上传资源数量

    /**
     * Order matters here. initLists must run before loadGoodsData and loadCommentList, because
     * both add to resItems. The placeholder is added synchronously in loadGoodsData, and the
     * earlier comment's resources are appended later by a callback, so the placeholder comes
     * first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        bindListeners();
        initLists();
        createDeleteDialog();
        loadGoodsData();
        loadCommentList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeImage) {
            if (resultCode == RESULT_OK) {
                selectedImagePaths.clear();
                selectedVideoPaths.clear();
                // The picker's select_result list replaces the path list, and every returned path
                // is uploaded as a jpg; the loading dialog is closed by updateUploadProgress when
                // the last callback arrives.
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                loadingDialog = new LoadingDialog(this);
                uploadIndex = 0;
                loadingDialog.show();
                loadingDialog.setMessage("图片上传中...");
                for (String imagePath : selectedImagePaths) {
                    uploadResource(new File(imagePath), "jpg");
                }
            }
        } else if (requestCode == requestCodeVideo) {
            // The capture result is handled whenever data is non-null, whatever the resultCode,
            // and resType reports whether a photo or a video was taken.
            if (data != null) {
                String videoCacheFile = data.getStringExtra("path");
                String resType = data.getStringExtra("resType");
                selectedVideoPaths.clear();
                selectedImagePaths.clear();
                loadingDialog = new LoadingDialog(this);
                uploadIndex = 0;
                if (resType.equals("image")) {
                    // A size of 6 is the placeholder plus five photos, so a captured photo is
                    // refused and only a video can still be added.
                    if (resItems.size() == 6) {
                        showToast("照片已满，请选择视频");
                    } else {
                        loadingDialog.show();
                        selectedImagePaths.add(videoCacheFile);
                        loadingDialog.setMessage("图片上传中...");
                        uploadResource(new File(videoCacheFile), "jpg");
                    }
                } else if (resType.equals("video")) {
                    loadingDialog.show();
                    selectedVideoPaths.add(videoCacheFile);
                    loadingDialog.setMessage("视频上传中...");
                    uploadResource(new File(videoCacheFile), "mp4");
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
            case R.id.tv_comment:
                String advise = mEtAdvise.getText().toString();
                // A size of 1 means only the placeholder is present, so the comment is blocked
                // until at least one resource exists.
                if (resItems.size() == 1) {
                    ToastUtils.showToast(this, "请至少上传一张照片或一个短视频");
                } else {
                    // Joins every resid except the placeholder with commas; for example,
                    // placeholder, "a" and "b" give "a,b", the same format loadCommentList splits.
                    String resIds = "";
                    for (CTResItem item : resItems) {
                        if (!item.resid.equals("begin")) {
                            if (resIds.length() == 0) {
                                resIds += item.resid;
                            } else {
                                resIds += "," + item.resid;
                            }
                        }
                    }

                    // The comment targets the trade number with type "prod" and carries the club
                    // id passed in by the launching intent.
                    CTResItem reqBean = new CTResItem();
                    reqBean.userid = session.getUserId();
                    reqBean.content = advise;
                    reqBean.saytoid = tradeNo;//商品交易号
                    reqBean.saytotype = "prod";
                    reqBean.clubid = clubId;//俱乐部id
                    reqBean.resids = resIds;
                    submitComment(reqBean);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only position 0, the placeholder cell, opens the add dialog; other positions do nothing
        // here.
        if (position == 0) {
            if (resItems.size() > 6) {
                ToastUtils.showToast(this, "最多只能上传6张照片或短视频哦~");
            } else {
                // Once a video is attached, the dialog is shown without its video option.
                if (hasVideo) {
                    showPhotoDialog(false);
                } else {
                    showPhotoDialog(true);
                }
            }
        }
    }

    //提交评论
    private void submitComment(CTResItem reqBean) {
        api.addComment(reqBean)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback<Comments>() {
                    @Override
                    public void onSuccess(Comments comments) {
                        EventMessage message = new EventMessage();
                        // Posts an EventMessage with code 10 on the default EventBus before
                        // closing, so a listening screen can react to the new comment.
                        message.code = 10;
                        EventBus.getDefault().post(message);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(GoodsCommentActivity.this, throwable, "评论失败");

                    }
                }, this, "正在评论..."));
    }

    //上传资源
    private void uploadResource(File file, final String resType) {
        // Each file is uploaded separately; success and failure both call updateUploadProgress, so
        // a failed file still counts toward closing the loading dialog.
        session.uploadVideoOrImage(0.0, 0.0, file, "prod", resType, 1, new ResultCallback<String>() {
            @Override
            public void onSuccess(String resId) {
                updateUploadProgress();
                CTResItem item = new CTResItem();
                item.resid = resId;
                // An uploaded item gets delete 1, unlike the placeholder's 0.
                item.delete = 1;
                resItems.add(item);
                resAdapter.notifyDataSetChanged();
                // E.g. placeholder + 3 photos gives 2 slots left, one more being kept for a video.
                updateResCountText();
                // Runs after updateResCountText, which may have just set hasVideo from an .mp4
                // resid, so the new limit uses the current value.
                maxResCount = (hasVideo ? 7 : 6) - resItems.size();
            }

            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                updateUploadProgress();
            }
        });
    }

    private void bindListeners() {
        mTvTitle.setText("评论");
        mFlBack.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        mGvRes.setOnItemClickListener(this);
    }

    //加载商品信息
    private void loadGoodsData() {
        // Expects three extras: the product as JSON, the trade number and the club id; the latter
        // two are reused when submitting.
        goodsJson = getIntent().getStringExtra("productdetail");
        tradeNo = getIntent().getStringExtra("trade_no");
        clubId = getIntent().getStringExtra("clubId");
        // The JSON is parsed with Gson only to show the cover image, resized to 320, and the
        // title.
        GoodsDetailBean goodsDetailBean = new Gson().fromJson(goodsJson, GoodsDetailBean.class);
        Glide.with(this).load(DialogUtils.getResizedUrl(goodsDetailBean.coverresid, 320)).fitCenter().placeholder(R.mipmap.icon_random_one).into(mIvGoods);
        mTvGoodsName.setText(goodsDetailBean.title);
        CTResItem reqBean = new CTResItem();
        // The "begin" resid marks the placeholder that submit skips and the grid shows at position
        // 0.
        reqBean.resid = "begin";
        reqBean.delete = 0;
        resItems.add(reqBean);
        refreshResAdapter();
    }


    //资源列表
    private void initLists() {
        resItems = new ArrayList<>();
        selectedImagePaths = new ArrayList<>();
        selectedVideoPaths = new ArrayList<>();

    }

    //初始化适配器
    private void refreshResAdapter() {
        if (resAdapter == null) {
            // The adapter is created once, on the first call; later calls only notify it, so
            // resItems changes appear after a notifyDataSetChanged.
            resAdapter = new GoodsCommentResAdapter(this, resItems, screenWidth, new GoodsCommentResAdapter.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(View v, int position) {
                    selectedResIndex = position;
                    DialogUtils.showDialog(deleteDialog);
                }
            });
            mGvRes.setAdapter(resAdapter);
        } else {
            resAdapter.notifyDataSetChanged();
        }
    }

    //删除图片确认框
    private void createDeleteDialog() {
        deleteDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        deleteDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        deleteDialog.dismiss();
                        // Deleting an .mp4 clears hasVideo; updateResCountText below sets it again
                        // if another .mp4 item remains.
                        if (resItems.get(selectedResIndex).resid.endsWith(".mp4")) { //删除视频
                            hasVideo = false;
                        }
                        resItems.remove(resItems.get(selectedResIndex));
                        resAdapter.notifyDataSetChanged();
                        updateResCountText();
                        // Uses the same formula as the upload path, so the picker limit matches
                        // the count text.
                        maxResCount = (hasVideo ? 7 : 6) - resItems.size();
                        break;
                }
            }
        }, "确定删除吗", null);
    }

    //打开图片选择器
    private void openImageSelector(boolean hideCamera) {
        if (selectedImagePaths != null && !selectedImagePaths.isEmpty()) {
            selectedImagePaths.clear();
        }
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示相机,默认为显示
        if (hideCamera) {
            intent.putExtra("show_camera", false);
        } else {
            intent.putExtra("show_camera", true);
        }
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxResCount);
        // 设置模式 (1：多选)
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            intent.putExtra("default_list", selectedImagePaths);
        }
        // The result comes back to onActivityResult under requestCodeImage.
        startActivityForResult(intent, requestCodeImage);
    }

    //打开相机相册
    private void showPhotoDialog(final boolean allowVideo) {
        // allowVideo controls whether the dialog offers recording, and it is later passed to the
        // picker as hideCamera.
        photoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, allowVideo, "从相册中选取", new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        photoDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        photoDialog.dismiss();
                        openVideoCapture();
                        break;
                    case R.id.tv_option_3:
                        photoDialog.dismiss();
                        // Without a video, a list of placeholder plus five photos blocks the
                        // picker so that the last slot stays free for a video; with a video, the
                        // picker opens and maxResCount limits the selection.
                        if (hasVideo) {
                            openImageSelector(allowVideo);
                        } else {
                            if (resItems.size() == 6) {
                                showToast("照片已满，请选择视频");
                            } else {
                                openImageSelector(allowVideo);
                            }
                        }
                        break;
                }
            }
        }
        );
        DialogUtils.showBottomDialog(photoDialog);
    }

    //录制视频
    private void openVideoCapture() {
        // Camera and microphone are requested together and the subscriber receives one combined
        // Boolean. DialogUtils.checkCameraPermission then adds a second check before the capture
        // screen starts, and a failure at either step shows the settings hint.
        RxPermissions.getInstance(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (DialogUtils.checkCameraPermission()) {
                                Intent intent = new Intent(GoodsCommentActivity.this, TakeVideoAndPhotoActivity.class);
                                intent.putExtra("TAG", "GoodsCommentActivity");
                                startActivityForResult(intent, requestCodeVideo);
                            } else {
                                ToastUtils.showToast(GoodsCommentActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                            }

                        } else {
                            ToastUtils.showToast(GoodsCommentActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                        }
                    }
                });
    }

    //更新评论资源上传提示文字
    private void updateResCountText() {
        // This loop only ever sets hasVideo to true; clearing it is left to the delete path.
        for (CTResItem item : resItems) {
            if (item.resid.endsWith(".mp4")) {
                hasVideo = true;
                break;
            }
        }
        if (hasVideo) {
            // For example, placeholder plus video plus one photo gives 7-3 = 4 photos; without a
            // video, placeholder plus two photos gives 6-3 = 3 photos and 1 video.
            mTvResCount.setText("您还可以上传" + (7 - resItems.size()) + "张照片");
        } else {
            mTvResCount.setText("您还可以上传" + (6 - resItems.size()) + "张照片和1个短视频");
        }
    }

    //更新评论资源上传进度
    private void updateUploadProgress() {
        // For three picked images the total is 3: the first callback moves uploadIndex to 1, the
        // second to 2, and the third finds 2 not below 2 and dismisses the dialog.
        ArrayList<String> tempUpLoadResource = new ArrayList<>();
        tempUpLoadResource.addAll(selectedImagePaths);
        tempUpLoadResource.addAll(selectedVideoPaths);
        if (uploadIndex < tempUpLoadResource.size() - 1){
            uploadIndex =uploadIndex + 1;
        }else {
            loadingDialog.dismiss();
        }
    }

    //加载当前用户以往评论
    private void loadCommentList() {
        // Fetches the user's earlier comments for this trade; only the first one returned is used
        // to prefill the screen.
        api.getCommentList(session.getUserId(), tradeNo, "prod", 10, 0)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ZoneResListResp>() {

                    @Override
                    public void onSuccess(ZoneResListResp response) {
                        if (response.commentlist != null && response.commentlist.size() > 0) {
                            String resids = response.commentlist.get(0).resids;
                            if (resids != null) {
                                // Splits on commas to undo the join made in onClick; an id counts
                                // as a video if it contains .mp4 or .MP4.
                                String[] residArr = resids.split(",");
                                for (String resid : residArr) {
                                    if (resid.contains(".mp4") || resid.contains(".MP4")) {
                                        hasVideo = true;
                                    }
                                    CTResItem reqBean = new CTResItem();
                                    reqBean.resid = resid;
                                    reqBean.delete = 1;
                                    resItems.add(reqBean);
                                }
                                refreshResAdapter();
                                // For two prefilled photos and no video the limit is 5-2 = 3, the
                                // same as the 6-(1+2) used after uploads.
                                if (hasVideo) {
                                    maxResCount = 6 - residArr.length;
                                } else {
                                    maxResCount = 5 - residArr.length;
                                }
                                if(response.commentlist.get(0).content!=null){
                                    mEtAdvise.setText(response.commentlist.get(0).content);
                                }

                                // Runs after the items are added, so the count text includes the
                                // prefilled resources.
                                updateResCountText();
                            }

                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }
                }));
    }
}
