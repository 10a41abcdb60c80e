/*
 * Screen for composing an experience post: a cover image or video, with title, price and
 * description fields in a list header, above an ordered list of photo items, followed by a type
 * choice and submission. Photos come from a capture screen or a multi-image picker, and each
 * chosen file is uploaded. Each returned resource id is routed by the coverChange and addChange
 * flags to the cover, to the item at replaceIndex, or to a new item at insertIndex. The click that
 * opens the photo dialog sets those flags and indices, and they must still hold when the upload
 * callback runs. A shared countFinish counter closes the loading dialog after the last callback of
 * a batch.
 */
package com.meltadex.ucar.ui.club.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.model.club.ExperienceRequest;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoVideoByOneActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.NewAddExpAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as its own click listener, so one onClick switch serves both the bound views and the header
 * views.
 */
public class NewAddExpActivity extends BaseActivity implements View.OnClickListener {

    private TakePhotoDialog takePhotoDialog;
    private ChooseDialog deleteDialog;
    private ChooseDialog exitDialog;
    private LinearLayout doLayout,titleLayout;
    private TextView tipsText,changeFaceText,deleteText;
    private ImageView bgImage,playIcon,headerAddImage;
    private EditText titleEdit,priceEdit,contentEdit;
    /**
     * Ordered photo items shown by the adapter. Upload results insert or replace entries here by
     * index, and the whole list is sent as photolist on submit.
     */
    private List<CTResItem> items;
    private NewAddExpAdapter adapter;
    private View headerView;
    /**
     * title and summary are filled from the header edits only when finish is tapped, so submit
     * sends those captured values even if the text changes afterwards.
     */
    private String title = "";
    private String summary = "";
    private String coverResid = "";
    private int expType = 0;
    private String carId;
    private String clubId;

    /**
     * Paths of the current upload batch; their combined size tells isMainProcess how many upload
     * callbacks to wait for.
     */
    private ArrayList<String> selectedImages;
    private ArrayList<String> selectedVideos;
    /**
     * Recomputed in initImStatusListener before each picker launch.
     */
    int maxSelectCount = 9;
    private int imageRequestCode = 2;//多图片选择请求码
    private int videoRequestCode = 200;//拍摄请求码
    private LoadingDialog uploadDialog;//上传等待弹窗
    private int countFinish = 0;//记录上传完成的次数
    /**
     * Set to 0 by the header add button and to position + 1 by an item's add icon.
     */
    private int insertIndex = 0;//图片列表插入位置
    private int replaceIndex = 0;//图片列表替换位置
    private boolean video = false;//当前上传的是否为视频

    private boolean addChange = false;//替换图片
    private boolean coverChange = false;//换脸（修改封面）
    private boolean changeVideoCover = false;//封面有视频时换脸，相册中显示相机
    private int retry = 0;
    private List<SwipeLinearLayout> list=new ArrayList<>();
    private int temp = 0;

    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.fl_right) FrameLayout mFlFinish;
    @BindView(R.id.tv_right) TextView mTvFinish;
    @BindView(R.id.listView) ListView listView;
    @BindView(R.id.ll_add_layout) LinearLayout mLlAddLayout;
    @BindView(R.id.rl_choose_type) RelativeLayout mRlType;
    @BindView(R.id.tv_type_1) TextView mTvType1;
    @BindView(R.id.tv_type_2) TextView mTvType2;
    @BindView(R.id.tv_type_3) TextView mTvType3;
    @BindView(R.id.tv_commit) TextView mTvCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_exp;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // Builds the photo-source, cover-delete and exit dialogs first, because the click handlers
        // wired next can show them.
        unregisterCloseDialogReceiver();
        carId = getIntent().getStringExtra("carId");
        clubId = getIntent().getStringExtra("clubId");
        // Runs last because the adapter takes the items and list collections created just above.
        readScreenSize();
    }

    /**
     * Sets the title bar text and creates the item and path lists. It then inflates the header
     * that holds the cover, title, price and content fields, and routes every clickable view to
     * onClick.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("添加经验");
        mTvFinish.setText("完成");
        mTvFinish.setVisibility(View.VISIBLE);
        mFlFinish.setVisibility(View.VISIBLE);
        mTvFinish.setTextColor(getResources().getColor(R.color.white));
        items = new ArrayList<>();
        selectedImages = new ArrayList<>();
        selectedVideos = new ArrayList<>();
        //列表头部view
        headerView = LayoutInflater.from(this).inflate(R.layout.add_exp_header_view, null);
        tipsText = (TextView) headerView.findViewById(R.id.tv_tips);
        changeFaceText = (TextView) headerView.findViewById(R.id.tv_change_face);
        deleteText = (TextView) headerView.findViewById(R.id.tv_delete);
        doLayout = (LinearLayout) headerView.findViewById(R.id.ll_do);
        playIcon = (ImageView) headerView.findViewById(R.id.iv_play);
        bgImage = (ImageView) headerView.findViewById(R.id.iv_bg);
        headerAddImage = (ImageView) headerView.findViewById(R.id.iv_header_add);
        titleLayout = (LinearLayout) headerView.findViewById(R.id.ll_title);
        titleEdit = (EditText) headerView.findViewById(R.id.et_exp_title);
        priceEdit = (EditText) headerView.findViewById(R.id.et_exp_price);
        contentEdit = (EditText) headerView.findViewById(R.id.et_exp_content);
        // The header is added before readScreenSize sets the adapter, and it sits above the photo
        // rows.
        listView.addHeaderView(headerView);

        mTvType1.setOnClickListener(this);
        mTvType2.setOnClickListener(this);
        mTvType3.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        bgImage.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
        headerAddImage.setOnClickListener(this);
        mFlFinish.setOnClickListener(this);
        changeFaceText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    //初始化图片列表的适配器
    private void readScreenSize() {
        // Only the first call builds and attaches the adapter; any later call just refreshes it.
        if (adapter == null) {
            //监听事件
            adapter = new NewAddExpAdapter(this, items, list, new NewAddExpAdapter.OnExpClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_exp_photo:
                            Intent intent = new Intent(NewAddExpActivity.this,LookPhotoVideoByOneActivity.class);
                            // position is used directly as an index into items, just as the
                            // adapter passes it.
                            intent.putExtra("path", items.get(position).resid);
                            startActivity(intent);
                            break;
                        case R.id.iv_add:
                            coverChange = false;
                            addChange = false;
                            // The new item goes right after the tapped one; tapping the add icon
                            // of item 2 sets insertIndex to 3.
                            insertIndex = position + 1;
                            DialogUtils.showBottomDialog(takePhotoDialog);
                            break;
                        case R.id.tv_change_image:
                            changeItemImage(position);
                            break;
                        case R.id.tv_delete:
                            // remove(Object) drops the first element equal to the one at position,
                            // then the list is redrawn.
                            items.remove(items.get(position));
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

    //请求摄像和录音权限
    private void registerCloseDialogReceiver() {
        // Camera and audio must both be granted as one result. A false result from isCameraUsable
        // shows the same settings hint as a refusal.
        RxPermissions.getInstance(this).request("android.permission.CAMERA", "android.permission.RECORD_AUDIO").subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    if (DialogUtils.isCameraUsable()) {
                        Intent intent = new Intent(NewAddExpActivity.this, TakeVideoAndPhotoActivity.class);
                        intent.putExtra("TAG", "NewAddExpActivity");
                        // The capture screen answers in onActivityResult with a path and a resType
                        // of image or video.
                        startActivityForResult(intent, videoRequestCode);//打开自定义的拍摄界面
                    } else {
                        ToastUtils.showToast(NewAddExpActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                    }
                } else {
                    ToastUtils.showToast(NewAddExpActivity.this, "请去系统设置打开摄像头和麦克风的权限");
                }
            }
        });
    }

    //拍照选择、删除封面和退出确认弹窗
    private void unregisterCloseDialogReceiver() {
        // The bottom dialog only picks the source. Whether the upload sets the cover, replaces an
        // item or adds one depends on the flags the opening click set.
        takePhotoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_option_1://拍摄入口
                        takePhotoDialog.dismiss();
                        registerCloseDialogReceiver();
                        break;
                    case R.id.tv_option_3://图片选择入口
                        takePhotoDialog.dismiss();
                        initImStatusListener();
                        break;
                    case R.id.tv_cancel:
                        takePhotoDialog.dismiss();
                        break;
                }
            }
        });
        deleteDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.sure_exit:
                        deleteDialog.dismiss();
                        // Clearing both ids returns the header to its empty state. The next cover
                        // tap then opens the photo dialog again, and finish reports an empty
                        // cover.
                        coverResid = "";//封面删除，把resid置为空
                        videoResid = "";
                        bgImage.setImageResource(R.mipmap.icon_add_exp_face);
                        doLayout.setVisibility(View.GONE);
                        playIcon.setVisibility(View.GONE);
                        tipsText.setVisibility(View.VISIBLE);
                        break;
                    case R.id.cancel_exit:
                        deleteDialog.dismiss();
                        break;
                }
            }
        }, "确定删除吗", null);
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        // Confirming leaves the screen without saving anything.
                        finish();
                        break;
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                }
            }
        }, "确定退出吗", "退出将丢失未保存的内容");
    }

    //图片选择
    private void initImStatusListener() {
        if (selectedImages != null && !selectedImages.isEmpty()) {
            selectedImages.clear();
        }
        boolean showCamera = false;
        int selectMode = 1;//1多选，0单选
        // A cover change allows single select with one image at most, and shows the camera tile
        // only when replacing a video's cover.
        if (coverChange) {//如果是换脸
            maxSelectCount = 1;
            showCamera = changeVideoCover;
            selectMode = 0;
        } else {
            // Otherwise the limit is based on the current item count: with 3 items, 9 - (3 - 1) =
            // 7.
            maxSelectCount = 9 - (items.size() - 1);
            // Replacing one item keeps that count but switches the picker to single select.
            if (addChange) {
                selectMode = 0;//换一张图片的表示单选
            }
        }
        // 返回图片地址集合时如果你需要继续返回上次你拍摄的图片，可以把这个集合传入到extra中作为默认值
        Intent intent = new Intent(NewAddExpActivity.this, MultiImageSelectorActivity.class);
        // whether show camera
        intent.putExtra("show_camera", showCamera);
        // max select image amount
        intent.putExtra("max_select_count", maxSelectCount);
        // select mode
        intent.putExtra("select_count_mode", selectMode);
        // default select images (support array list)
        if (selectedImages != null && selectedImages.size() > 0) {
            intent.putExtra("default_list", selectedImages);//默认选择的图片
        }
        startActivityForResult(intent, imageRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imageRequestCode) {//多图片返回
            // Only a confirmed picker result starts uploads; a cancel leaves the flags and lists
            // as they were.
            if (resultCode == RESULT_OK) {//图片添加完成
                selectedImages.clear();
                selectedVideos.clear();
                changeVideoCover = false;
                // Get the result list of select image paths
                selectedImages = data.getStringArrayListExtra("select_result");
                //开始上传
                countFinish = 0;
                uploadDialog = new LoadingDialog(this);//加载动画，等待图片上传
                uploadDialog.show();
                uploadDialog.setMessage("图片上传中...");
                // Each file gets its own upload call. Every added item goes in at the same
                // insertIndex, so a later success lands ahead of an earlier one.
                for (String image : selectedImages) {
                    video = false;
                    upLoadFile(new File(image), "jpg");
                }
            }
        } else if (requestCode == videoRequestCode) {
            // Only the presence of data is checked here. resType chooses between an image and a
            // video upload, and video later tells showCover whether to store the id as video or
            // cover.
            if (data != null) {
                String path = data.getStringExtra("path");
                String resType = data.getStringExtra("resType");
                selectedVideos.clear();
                selectedImages.clear();
                countFinish = 0;
                uploadDialog = new LoadingDialog(this);//加载动画，等待上传
                uploadDialog.show();
                if (resType.equals("image")) {
                    selectedImages.add(path);
                    video = false;
                    uploadDialog.setMessage("图片上传中...");
                    upLoadFile(new File(path), "jpg");
                } else if (resType.equals("video")) {
                    selectedVideos.add(path);
                    video = true;
                    uploadDialog.setMessage("视频上传中...");
                    upLoadFile(new File(path), "mp4");
                }
            }
        }
    }

    //上传文件
    private void upLoadFile(final File file, String ext) {
        // The callback never checks which file it belongs to; it reads the shared flags and
        // indices as they are when it runs.
        session.uploadVideoOrImage(0.0, 0.0, file, "exp", ext, 1, new ResultCallback<String>() {
            @Override
            public void onSuccess(String resid) {
                //上传成功
                isMainProcess();
                if (coverChange) {//如果是换脸
                    // Cleared on the first success, so any further success in the same batch would
                    // be added to the list instead.
                    coverChange = false;
                    showCover(resid);//修改封面
                } else {
                    if (addChange) {//如果是替换图片
                        addChange = false;
                        //刷新，显示照片
                        items.get(replaceIndex).resid = resid;
                        adapter.notifyDataSetChanged();
                    } else {//添加图片
                        CTResItem item = new CTResItem();
                        item.resid = resid;
                        // add(index) shifts the later items right, and it needs insertIndex to be
                        // within 0..items.size().
                        items.add(insertIndex, item);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            @Override
            public void onFailure(Throwable throwable) {
                //上传失败
                ErrorToaster.handleErrorWithFallback(NewAddExpActivity.this, throwable, null);
                isMainProcess();
                // Both flags are cleared so a failed cover or replacement upload does not steer
                // the next result.
                coverChange = false;
                addChange = false;
            }
        });
    }

    //显示封面
    private void showCover(String resid) {
        // The id is stored as video or cover according to the video flag of the last upload
        // started. The thumbnail choice below depends instead on whether the id's text contains
        // .mp4.
        doLayout.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.GONE);
        if (video) {
            videoResid = resid;
        } else {
            coverResid = resid;
        }
        if(resid.contains(".mp4")){
            Glide.with(NewAddExpActivity.this).load(DialogUtils.getVideoThumbUrl(resid, 640)).fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
            changeFaceText.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        }else {
            Glide.with(NewAddExpActivity.this).load(DialogUtils.getImageUrl(resid, 640)).fitCenter().placeholder(R.mipmap.icon_random_one).into(bgImage);
            changeFaceText.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        }
        // While a video id is held, the change-face text and play icon stay visible even if the
        // new id is an image, such as a new cover picked for that video.
        if(!videoResid.equals("")){
            changeFaceText.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
        }
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);//居中裁剪显示
    }

    //    修改图片
    private void changeItemImage(int position) {
        // The next upload result overwrites items[position] instead of inserting a new item.
        coverChange = false;//不是换脸
        addChange = true;//换一张
        replaceIndex = position;
        DialogUtils.showBottomDialog(takePhotoDialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                // expType stays 0 until one of the three type buttons is tapped.
                if (expType == 0) {
                    ToastUtils.showToast(this, "请选择经验类型");
                    return;
                }
                submitExperience();
                break;
            case R.id.iv_bg://没有封面时弹出拍照选择菜单，否则查看封面
                // With no cover at all, the tap starts choosing one. Otherwise it opens the
                // viewer, which shows the video when both a video and a cover image are held.
                if (coverResid.equals("") && videoResid.equals("")) {
                    coverChange = true;//换脸
                    DialogUtils.showBottomDialog(takePhotoDialog);
                } else {
                    Intent intent = new Intent(NewAddExpActivity.this,LookPhotoVideoByOneActivity.class);
                    if(coverResid.equals("")){
                        intent.putExtra("path", videoResid);
                    }else if(videoResid.equals("")){
                        intent.putExtra("path", coverResid);
                    }else {
                        intent.putExtra("path", videoResid);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.fl_back:
                DialogUtils.showDialog(exitDialog);
                break;
            case R.id.fl_right:
                // The text is captured here; submitExperience later sends these values, not the
                // live fields.
                title = titleEdit.getText().toString();
                summary = contentEdit.getText().toString();
                // Checks run in the order cover, title, description, item count, and stop at the
                // first failure with a toast; price is not checked.
                if (coverResid.equals("")&&videoResid.equals("")) {
                    ToastUtils.showToast(this, "封面不能为空");
                    return;
                }
                if (title.equals("")) {
                    ToastUtils.showToast(NewAddExpActivity.this, "标题不能为空");
                    return;
                }
                if (summary.equals("")) {
                    ToastUtils.showToast(NewAddExpActivity.this, "描述不能为空");
                    return;
                }
                if (items.size() < 1) {
                    ToastUtils.showToast(NewAddExpActivity.this, "内容最少为一条");
                    return;
                }
                // Passing every check swaps the add layout for the type chooser, where tv_commit
                // submits.
                mRlType.setVisibility(View.VISIBLE);
                mLlAddLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_title:
                // Makes the title field focusable and focused when its row is tapped, then asks
                // for the soft keyboard.
                titleEdit.setFocusable(true);
                titleEdit.setFocusableInTouchMode(true);
                titleEdit.requestFocus();
                InputMethodManager inputManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager2.showSoftInput(v, 2);
                break;
            case R.id.tv_type_1:
                // Each type button resets all three backgrounds and then marks only itself, so one
                // type is highlighted at a time.
                expType = 1;
                resetBtnBackground();
                mTvType1.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_selected));
                break;
            case R.id.tv_type_2:
                expType = 2;
                resetBtnBackground();
                mTvType2.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_selected));
                break;
            case R.id.tv_type_3:
                expType = 3;
                resetBtnBackground();
                mTvType3.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_selected));
                break;
            case R.id.tv_delete:
                // This tv_delete belongs to the header and asks before clearing the cover; item
                // deletion goes through the adapter listener instead.
                DialogUtils.showDialog(deleteDialog);
                break;
            case R.id.tv_change_face://换脸
                coverChange = true;
                if (videoResid.equals("")){//如果当前封面不是视频则可以换脸，显示拍照选择菜单
                    DialogUtils.showBottomDialog(takePhotoDialog);
                }else {//否则直接进入选择相册，限制单选
                    // Makes the picker show its camera tile; the next confirmed picker result
                    // clears it.
                    changeVideoCover = true;
                    initImStatusListener();
                }
                break;
            case R.id.iv_header_add:
                // This adds items at the top of the list, not a cover or a replacement.
                coverChange = false;
                addChange = false;
                insertIndex = 0;
                DialogUtils.showBottomDialog(takePhotoDialog);
                break;
        }
    }

    /**
     * Puts all three type buttons back on the unselected background.
     */
    private void resetBtnBackground() {
        mTvType1.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_normal));
        mTvType2.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_normal));
        mTvType3.setBackground(getResources().getDrawable(R.mipmap.icon_choose_exp_type_normal));
    }


    //统计上传完成的次数，全部完成后关闭等待弹窗
    private void isMainProcess() {
        // The batch size is the images plus the videos of the current batch. With 3 images,
        // callbacks 1 and 2 raise countFinish to 1 and 2, and the third sees 2 < 2 false and
        // dismisses. With one file, the first callback dismisses.
        List<String> selectedPathList = new ArrayList<>();
        selectedPathList.addAll(selectedImages);
        selectedPathList.addAll(selectedVideos);
        if (countFinish < selectedPathList.size() - 1) {
            countFinish++;
        } else {
            uploadDialog.dismiss();
        }
    }


    //提交经验
    private String videoResid = "";
    /**
     * Builds the request from the title and summary captured at finish, the current price text and
     * each row's caption, then posts it.
     */
    private void submitExperience() {
        ExperienceRequest request = new ExperienceRequest();
        request.userid = session.getUserId();
        request.carid = carId;
        request.type = expType;
        request.title = title;
        // The club id sent comes from the session; the clubId extra is only forwarded to the
        // detail screen.
        request.clubid = session.getDefaultClubId();
        // The video id is set only when one is held, while the cover id is always sent, possibly
        // empty.
        if(!videoResid.equals("")){
            request.videoresid = videoResid;
        }
        request.coverresid = coverResid;
        request.summary = summary;
        request.createtime = System.currentTimeMillis();
        request.cost = priceEdit.getText().toString();
        // Copies each row's caption from the adapter into its item before the list is added to the
        // request.
        for (int i=0;i<items.size();i++){
            items.get(i).summary = adapter.getSummary(i);
        }
        request.photolist.addAll(items);

        // On success the detail screen opens for the new expid and this screen finishes. On
        // failure an error toast is shown and the form stays as it is.
        api.createExp(request).map(new ApiClient.ResultExtractor<Experience>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<Experience>(new ResultCallback<Experience>() {
                    @Override
                    public void onSuccess(Experience result) {
                        Intent intent = new Intent(NewAddExpActivity.this,NewExpDetailActivity.class);
                        intent.putExtra("clubId",clubId);//车圈id
                        intent.putExtra("expid",result.expid);//经验id
                        intent.putExtra("userid",session.getUserId());//登录者id
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(NewAddExpActivity.this, throwable, null);
                    }
                }));
    }

}
