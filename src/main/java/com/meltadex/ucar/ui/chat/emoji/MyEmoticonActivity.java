/*
 * Shows the user's stored favorite emoticons in a grid, lets the user add one from the gallery
 * and, in edit mode, select entries to move forward or delete. The emoticons list starts with a
 * placeholder entry at index 0 that opens the image picker; the entries after it mirror
 * session.getFavEmotions() and are written back by saveEmoticonList. Adding runs through the
 * picker (request 100), an optional crop (request 200), the upload, a local insert at index 1, and
 * then submitFaceUpdate, which fills in the server-assigned emoid. Deleting sends the checked
 * emoids to the server and prunes the local list through selectedEmoticons, which
 * updateDeleteCount keeps in step with the checked flags.
 */
package com.meltadex.ucar.ui.chat.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EmoticonChangedEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.EmojiResp;
import com.meltadex.ucar.model.chat.UpDateFaceReq;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MyEmoticonAdapter;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tencent.qcloud.emoji.FavEmotion;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表情表页面
 */

public class MyEmoticonActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.gv_my_emoticon)
    GridView mGvEmoticon;
    @BindView(R.id.rl_bottom_layout)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_move)
    TextView mTvMove;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    /**
     * Built once over the same emoticons list object, so in-place edits to that list reach the
     * grid after notifyDataSetChanged.
     */
    private MyEmoticonAdapter adapter;

    private List<FavEmotion> emoticons; // 表情列表
    private boolean editMode = false; // 是否处于编辑模式

    /**
     * Keyed by emoid and rebuilt from the checked flags by updateDeleteCount;
     * saveEmoticonList("delete") removes entries whose emoid is a key. Entries that share an emoid
     * share one key.
     */
    private HashMap<Integer, FavEmotion> selectedEmoticons = new HashMap<Integer, FavEmotion>(); // 已选中的表情

    /**
     * Filled from the picker result; only the first path is used, and selectedFile points at it
     * for the GIF size check and the upload.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    private File selectedFile;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_emoji_test;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Picker result; max_select_count is 1, so index 0 holds the only chosen path.
            case 100:
                //调用相册
                if (resultCode == RESULT_OK && data != null) {
                    selectedImagePaths = data.getStringArrayListExtra("select_result");
                    selectedFile = new File(selectedImagePaths.get(0));
                    handlePickedImage(selectedImagePaths.get(0));
                }
                break;
            // Crop result: the path and share flag come from the EmojiBean extra, and 240 is used
            // when width or height is missing. Only data is checked here, not resultCode.
            case 200:
                //调用裁剪界面
                if (data != null) {
                    EmojiBean bean = (EmojiBean) data.getSerializableExtra("data");
                    String imagePath = bean.path;
                    uploadEmoticon(new File(imagePath), getImageExtension(imagePath), data.getIntExtra("width", 240),
                            data.getIntExtra("height", 240), bean.checked);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back: // 返回
                finish();
                break;
            case R.id.fl_right: // 编辑
                // Leaving edit mode resets every checked flag, the selection map and the count
                // label, so the next edit session starts with nothing marked.
                if (editMode) {
                    editMode = false;
                    mTvRight.setText("编辑");
                    readScreenSize();
                    mTvDelete.setText("删除(0)");
                    selectedEmoticons.clear();
                    // The animation's end handler reads editMode, which is already flipped, so the
                    // bar becomes GONE here and VISIBLE in the other branch.
                    animateBottomLayout(R.anim.push_bottom_out);
                } else {
                    editMode = true;
                    mTvRight.setText("完成");
                    animateBottomLayout(R.anim.push_bottom_in);
                }
                // Applied to every entry, placeholder included, and then redrawn through the
                // adapter refresh below.
                for (FavEmotion model : emoticons) {
                    model.isShow = editMode;
                }
                unregisterCloseDialogReceiver();
                break;
            case R.id.tv_move:
                List<FavEmotion> emoticonList1 = new ArrayList<FavEmotion>();
                List<FavEmotion> movedEmoList = new ArrayList<FavEmotion>();

                emoticonList1.addAll(emoticons);

                // Iterates over a copy because emoticons is modified inside the loop.
                for (FavEmotion model : emoticonList1) {
                    if (1 == model.checked) {
                        movedEmoList.add(model);
                        emoticons.remove(model);
                    }
                }
                // Checked entries go right after the placeholder in their existing order. Example:
                // [start, A, B*, C, D*] becomes [start, A, C], then [start, B, D, A, C].
                emoticons.addAll(1, movedEmoList);
                adapter.notifyDataSetChanged();

                break;
            case R.id.tv_delete:
                if (selectedEmoticons.size() > 0) {
                    // The id string is built first because saveEmoticonList resets the checked
                    // flags and removes the selected entries. The request is asynchronous, so the
                    // local removal and save happen without waiting for it.
                    deleteEmoticons(initImStatusListener());
                    saveEmoticonList("delete");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FavEmotion model = emoticons.get(position);
        // Position 0 is the placeholder, so it opens the picker even in edit mode; other positions
        // react only while editing.
        if (0 == position) { // 去相册选择图片
            isMainProcess();
        } else if (editMode) { // 编辑模式
            if (model.checked == 1) {
                model.checked = 0;
            } else {
                model.checked = 1;
            }
            updateDeleteCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 去相册选择图片
     */
    private void isMainProcess() {
        // Clears the previous pick so the new result replaces it.
        if (selectedImagePaths != null) {
            if (!selectedImagePaths.isEmpty()) {
                selectedImagePaths.clear();
            }
        }
        Intent intent = new Intent(MyEmoticonActivity.this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 允许选择图片最大数
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 0);

        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            intent.putExtra("default_list", selectedImagePaths);
        }
        // The choice comes back through onActivityResult with request code 100.
        startActivityForResult(intent, 100);
    }

    /**
     * 处理选中的图片
     * 1. GIF图片不超过600KB时直接上传
     * 2. 其他图片超过240 * 240时先进入裁剪页面，否则直接上传
     *
     * @param imagePath 图片路径
     */
    private void handlePickedImage(String imagePath) {
        String imageExtension = getImageExtension(imagePath);
        int imageWidth = BitmapUtils.getImageWidth(imagePath);
        int imageHeight = BitmapUtils.getImageHeight(imagePath);
        if (imageExtension.equals("gif")) {
            try {
                long fileSize = BitmapUtils.getFileSize(selectedFile);
                // Integer division by 1024: 614400 bytes gives 600 and is uploaded, while 615424
                // bytes gives 601 and returns without uploading.
                long file_size = fileSize / 1024;
                if (file_size > 600) { // GIF图片不可超过600kb
                    return;
                }
                uploadEmoticon(selectedFile, imageExtension, imageWidth, imageHeight, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only non-GIF images are cropped. A 300x200 image goes to the crop screen because its
            // width exceeds 240. A 240x240 image uploads directly with its own size and share 1.
            if (imageWidth > 240 || imageHeight > 240) {
                Intent intent = new Intent(MyEmoticonActivity.this, CustomCropViewActivity.class);
                intent.putExtra("path", imagePath);
                intent.putExtra("width", 240);
                intent.putExtra("height", 240);
                intent.putExtra("cropType", 1);
                startActivityForResult(intent, 200);
            } else {
                uploadEmoticon(selectedFile, imageExtension, imageWidth, imageHeight, 1);
            }
        }
    }

    /**
     * 获得图片的扩展名
     *
     * @param imagePath 绝对路径
     * @return 图片扩展名
     */
    private String getImageExtension(String imagePath) {
        // Only all-lowercase or all-uppercase .png and .gif suffixes are recognized; any other
        // path is labeled jpg.
        if (imagePath.endsWith(".png") || imagePath.endsWith(".PNG")) {
            return "png";
        } else if (imagePath.endsWith(".gif") || imagePath.endsWith(".GIF")) {
            return "gif";
        } else {
            return "jpg";
        }
    }

    /**
     * 上传表情
     *
     * @param resPicture     图片文件
     * @param imageExtension 文件扩展名
     * @param width          表情宽度
     * @param height         表情高度
     * @param share          分享标志
     */
    private void uploadEmoticon(final File resPicture, String imageExtension, final int width, final int height, final int share) {
        // The dialog stays up until the upload callback dismisses it on success or failure.
        final LoadingDialog progressDialog = new LoadingDialog(this);
        progressDialog.show();
        progressDialog.setMessage("图片上传中");
        session.uploadVideoOrImage(0.0, 0.0, resPicture, "face", imageExtension, 1, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                onEmoticonUploaded((String) object);
            }

            // Called only from onSuccess, with the upload result cast to the resource id.
            public void onEmoticonUploaded(String resId) {
                progressDialog.dismiss();
                FavEmotion model = new FavEmotion();
                model.resid = resId;
                // Stores the size as text, for example "240*240".
                model.info = width + "*" + height;
                // Index 1 places the new emoticon first after the placeholder. Its emoid is not
                // set until submitFaceUpdate gets a response.
                emoticons.add(1, model);
                saveEmoticonList("add");
                adapter.notifyDataSetChanged();
                submitFaceUpdate(resId, share); // 调用表情面板刷新接口
            }

            @Override
            public void onFailure(Throwable throwable) {
                progressDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }
        });
    }

    /**
     * 同步表情列表到用户信息并保存，删除时先移除选中的表情
     *
     * @param handleType 操作类型
     */
    private void saveEmoticonList(String handleType) {
        List<FavEmotion> emoticonList = new ArrayList<FavEmotion>();
        emoticonList.addAll(emoticons);
        if (handleType.equals("delete")) {
            // Walks a copy because matching entries are removed from emoticons. Every entry's
            // checked flag is reset, kept ones included.
            for (FavEmotion emoticon : emoticonList) {
                emoticon.checked = 0;
                if (selectedEmoticons.containsKey(emoticon.emoid)) {
                    emoticons.remove(emoticon);
                }
            }
        }
        // 保存表情列表，不含首项占位
        session.getFavEmotions().emotions.clear();
        // Guards subList when only the placeholder remains; in that case the stored list is saved
        // empty.
        if (emoticons.size() > 1) {
            session.getFavEmotions().emotions.addAll(emoticons.subList(1, emoticons.size()));
        }
        session.save();
    }

    /**
     * 修改自己的表情面板
     *
     * @param resId 表情资源id
     * @param share 分享标志
     */
    private void submitFaceUpdate(final String resId, final int share) {
        UpDateFaceReq req = new UpDateFaceReq();
        // Sends the new resource id, with the same share flag passed both in the body and as a
        // call argument.
        req.resids.add(resId);
        req.share = share;
        api.updateEmotionFace(session.getUserId(), share, req).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback<EmojiResp>() {
            @Override
            public void onSuccess(EmojiResp entity) {
                // The server gives each added face its id, which a later delete sends.
                for (EmojiBean face : entity.facelist) {
                    for (FavEmotion emotion : emoticons) {
                        if (face.resid.equals(emotion.resid)) emotion.emoid = face.emoid;
                    }
                }
                // Saves again after the emoid values are filled in above.
                session.save();
                showToast("更新成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, "更新失败");
            }
        }));
    }

    /**
     * 开启或关闭底部编辑控件
     *
     * @param animResLayout 动画资源
     */
    private void animateBottomLayout(int animResLayout) {
        Animation animation = AnimationUtils.loadAnimation(this, animResLayout);
        mRlBottom.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is decided when the animation ends, from the editMode value at that
                // moment.
                if (editMode) {
                    mRlBottom.setVisibility(View.VISIBLE);
                } else {
                    mRlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 初始化控件和表情列表
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("表情整理");
        mTvRight.setText("编辑");
        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvMove.setOnClickListener(this);
        mGvEmoticon.setOnItemClickListener(this);
        // A new list is created and the placeholder is added first, so the stored emoticons follow
        // from index 1.
        emoticons = new ArrayList<FavEmotion>();
        registerCloseDialogReceiver();
        if (session.getFavEmotions() != null && session.getFavEmotions().emotions.size() > 0) {
            emoticons.addAll(session.getFavEmotions().emotions);
            // Clears checked and isShow on the loaded entries so nothing starts selected or in
            // edit display.
            readScreenSize();
        }
        // On this first call adapter is still null, so the adapter is created and attached to the
        // grid.
        unregisterCloseDialogReceiver();
    }

    /**
     * 重置所有表情的选中和显示状态
     */
    private void readScreenSize() {
        for (FavEmotion emotion : emoticons) {
            emotion.checked = 0;
            emotion.isShow = false;
        }
    }

    /**
     * 添加列表首项的占位表情，点击后选择图片
     */
    private void registerCloseDialogReceiver() {
        // Marked by resid "start" and emoid -1. Other methods rely on it being at index 0:
        // onItemClick, the id builder and saveEmoticonList skip or special-case that position.
        FavEmotion model = new FavEmotion();
        model.resid = "start";
        model.emoid = -1;
        emoticons.add(model);
    }

    /**
     * 创建或刷新适配器
     */
    private void unregisterCloseDialogReceiver() {
        // The first call creates the adapter; later calls only refresh it, since it already holds
        // emoticons.
        if (adapter == null) {
            adapter = new MyEmoticonAdapter(MyEmoticonActivity.this, emoticons, screenWidth);
            mGvEmoticon.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 拼接选中表情的id，以逗号分隔
     */
    private String initImStatusListener() {
        String strIds = "";
        List<FavEmotion> emoticonList = new ArrayList<FavEmotion>();
        emoticonList.addAll(emoticons);
        // Drops the placeholder at index 0 so it can never be sent.
        emoticonList.remove(0);
        // Joins the checked emoids with commas: if the entries with emoid 12 and 15 are checked,
        // the result is "12,15"; with none checked it stays empty.
        for (FavEmotion emotion : emoticonList) {
            if (1 == emotion.checked) {
                if (strIds.equals("")) {
                    strIds += emotion.emoid;
                } else {
                    strIds += "," + emotion.emoid;
                }
            }
        }
        return strIds;
    }

    /**
     * 删除表情
     *
     * @param strID 多个表情id用 , 号分割
     */
    private void deleteEmoticons(String strID) {
        api.deleteEmoji(session.getUserId(), strID).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        // Posting the event lets other listeners reload their emoticon data after
                        // the server confirms the delete.
                        EventBus.getDefault().post(new EmoticonChangedEvent());
                        mTvDelete.setText("删除(0)");
                        ToastUtils.showToast(MyEmoticonActivity.this, "删除成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showToast(MyEmoticonActivity.this, "删除失败");
                    }
                }));
    }

    /**
     * 更新删除数量
     */
    private void updateDeleteCount() {
        // Rebuilt from scratch on each toggle, so the map and label match the flags. Three checked
        // entries give "删除(3)", even if two of them share an emoid and so share one map entry.
        selectedEmoticons.clear();
        int count = 0;
        for (FavEmotion emoticon : emoticons) {
            if (1 == emoticon.checked) {
                count++;
                selectedEmoticons.put(emoticon.emoid, emoticon);
            }
        }
        mTvDelete.setText("删除(" + count + ")");
    }
}
