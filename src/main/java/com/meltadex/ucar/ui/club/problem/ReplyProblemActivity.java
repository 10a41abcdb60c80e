/*
 * Screen for writing an answer to a problem, attaching photos or a video, and posting the answer.
 * initData first builds the views, dialogs, photo list and presenter, then reads the intent's
 * "model" problem and optional "answer" to prefill the text and existing resource ids. The photos
 * list drives the grid: real entries carry a resid, and a trailing placeholder with a null resid
 * is the add slot. Each upload returns a resource id that addPhoto puts at the front of the list.
 * Publishing joins every non-null resid with commas, fills in the problem and user fields, and
 * hands the answer to the presenter; on success it posts a refresh event and closes with result
 * 100.
 */
package com.meltadex.ucar.ui.club.problem;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.problem.AnswerProblemPresenter;
import com.meltadex.ucar.problem.AnswerProblemView;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.CreateProblemPhotoAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

//回复问题
public class ReplyProblemActivity extends BaseActivity implements View.OnClickListener, AnswerProblemView {
    private LoadingDialog loadingDialog;
    /**
     * The two request codes tell gallery results apart from camera results in onActivityResult.
     */
    private int requestCodeGallery = 100;
    private int requestCodeCamera = 200;
    /**
     * Paths from the last gallery pick. Its size is the batch total that uploadCount is checked
     * against.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Counts both successes and failures in a gallery batch, so the loading dialog still closes
     * when some uploads fail.
     */
    private int uploadCount = 0;//已上传完成的文件数
    private ChooseCoverDialog coverDialog;
    //图片集合
    private List<ProblemPhotoModel> photos;
    private CreateProblemPhotoAdapter photoAdapter;
    @BindView(R.id.gv_res)
    MyGridView mGvPhoto;
    private AnswerProblemPresenter answerPresenter;
    private ChooseDialog exitDialog;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_title)
    TextView mTvRight, mTvTitle;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    /**
     * Either the answer passed in for editing or a new one; onClick fills in its content before
     * publishing.
     */
    private ProblemAnswerModel answer;
    private ProblemMainModel problem;

    /**
     * 初始化布局
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Must run before clearSemiTransparentStatusBar, because it creates the photos list that
        // the prefill step adds to.
        unregisterCloseDialogReceiver();
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        // problem may be null; in that case askid and clubid are simply not set when the answer is
        // published.
        problem = (ProblemMainModel) getIntent().getSerializableExtra("model");
        ProblemAnswerModel model = (ProblemAnswerModel) getIntent().getSerializableExtra("answer");
        if (model != null) {
            answer = model;
            mEtAnswer.setText(answer.answer == null ? "" : answer.answer);
            if (answer.resids != null && answer.resids.length() > 0) {
                // Existing resids such as "a,b" become two deletable entries with resid "a" and
                // "b".
                String[] resIds = answer.resids.split(",");
                for (String resId : resIds) {
                    ProblemPhotoModel photo = new ProblemPhotoModel();
                    photo.resid = resId;
                    photo.isdelete = true;
                    photos.add(photo);
                }
            }
        } else {
            answer = new ProblemAnswerModel();
        }
        //不足3张时添加一个空位
        if (photos.size() < 3) {
            photos.add(createEmptyPhoto());
        }
        refreshPhotoGrid();
    }

    private void unregisterCloseDialogReceiver() {
        mTvTitle.setText("话题回复");
        mTvRight.setText("发布");
        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        photos = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        initImStatusListener();
        answerPresenter = new AnswerProblemPresenter(this, this);
    }

    private void initImStatusListener() {
        // Confirming exit finishes without saving the edit; cancelling only closes the dialog.
        exitDialog = new ChooseDialog(ReplyProblemActivity.this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        finish();
                        break;
                }
            }
        }, "确定取消吗？", "取消后将不保存编辑的内容");
        // Options 1 and 2 open the camera and the gallery, and each option closes the dialog
        // first.
        coverDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, 0,
                "选择照片", "拍摄", "从相册选取", new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        coverDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        coverDialog.dismiss();
                        openCamera();
                        break;
                    case R.id.tv_option_2:
                        coverDialog.dismiss();
                        openGallery();
                        break;
                }
            }
        });
    }


    /**
     * Inserting at index 0 keeps the placeholder last. Trimming past three drops the last entry.
     * Example: [x, placeholder], then y and z give [y, x, placeholder] and then [z, y, x,
     * placeholder], which is trimmed to [z, y, x].
     */
    private void addPhoto(String resId) {
        ProblemPhotoModel photo = new ProblemPhotoModel();
        photo.resid = resId;
        photo.isdelete = true;
        photos.add(0, photo);
        if (photos.size() > 3) {
            photos.remove(photos.size() - 1);
        }
        refreshPhotoGrid();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Both camera and microphone are requested because the capture screen can return a video.
        // If permission is refused or the camera is not usable, the app settings open with a hint.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean composable) {
                if (composable) {
                    if (DialogUtils.isCameraUsable()) {
                        Intent intent = new Intent(instance, TakeVideoAndPhotoActivity.class);
                        intent.putExtra("TAG", "CreateProblem");
                        startActivityForResult(intent, requestCodeCamera);
                    } else {
                        DialogUtils.openAppSettings(instance);
                        showToast("请去系统设置打开摄像头和麦克风的权限");
                    }
                } else {
                    DialogUtils.openAppSettings(instance);
                    showToast("请去系统设置打开摄像头和麦克风的权限");
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Clears the previous batch so the next pick starts empty.
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        // photos includes the placeholder. For [a, placeholder], size 2 allows 2 more, for three
        // photos in total.
        int maxCount = 4 - photos.size();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", maxCount);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, requestCodeGallery);
    }

    @Override
    public void showAnswerResult(ProblemAnswerModel model) {
        // A null result leaves the screen open. Otherwise a REFRESH ProblemEvent is posted and the
        // screen closes with result 100.
        if (model != null) {
            ProblemEvent event = new ProblemEvent();
            event.type = ProblemEvent.EventType.REFRESH;
            EventBus.getDefault().post(event);
            setResult(100, new Intent());
            finish();
        }
    }

    private void checkUploadDone() {
        // The dialog is dismissed only once every path in the batch has reported, and only if it
        // is still showing.
        if (uploadCount == selectedPaths.size() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 上传图片或视频
     */
    public void uploadFile(String filePath, String type, final int mode) {
        File file = new File(filePath);
        session.uploadVideoOrImage(0.0, 0.0,
                file, "trip", type, 1, new ResultCallback() {
                    public void onUploaded(String resId) {
                        if (mode == 0) {
                            uploadCount++;
                            checkUploadDone();
                        } else {
                            loadingDialog.dismiss();
                        }
                        addPhoto(resId);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (mode == 0) {
                            uploadCount++;
                            checkUploadDone();
                        } else {
                            loadingDialog.dismiss();
                        }
                        // A failed upload adds no photo; it shows the error and reports it with
                        // this class name.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        DialogUtils.reportError(ReplyProblemActivity.this, e, getLocalClassName(), "img_upload_failed",
                                "汽车问题回答图片上传失败");
                    }

                    @Override
                    public void onSuccess(Object resp) {
                        // The response is taken to be the uploaded resource id.
                        onUploaded((String) resp);
                    }
                });
    }

    private void refreshPhotoGrid() {
        // The adapter is built once and shares the photos list, so later calls only need to notify
        // it.
        if (photoAdapter == null) {
            photoAdapter = new CreateProblemPhotoAdapter(this, screenWidth,
                    photos, new CreateProblemPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            // If the last entry has a resid, the grid is full with no add slot, so
                            // a placeholder is appended before removing. Example: deleting
                            // position 1 of [a, b, c] gives [a, b, c, placeholder], then [a, c,
                            // placeholder].
                            if (photos.get(photos.size() - 1).resid != null) {
                                photos.add(createEmptyPhoto());
                            }
                            photos.remove(position);
                            photoAdapter.notifyDataSetChanged();
                            break;
                        case R.id.rl_add:
                            DialogUtils.showBottomDialog(coverDialog);
                            break;
                    }
                }
            });
            mGvPhoto.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建一个空的占位model
     */
    private ProblemPhotoModel createEmptyPhoto() {
        // A null resid marks the add slot; onClick skips it when building resids.
        ProblemPhotoModel photo = new ProblemPhotoModel();
        photo.resid = null;
        photo.isdelete = false;
        return photo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                DialogUtils.showDialog(exitDialog);
                break;
            case R.id.fl_right:
                // Publishing needs text, but photos are optional.
                String content = mEtAnswer.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请填写回答内容");
                    return;
                }
                answer.answer = content;
                //发布
                answer.resids = "";
                // resids is rebuilt from scratch, and only entries with a resid are joined. For
                // example, [a, b, placeholder] gives "a,b".
                for (ProblemPhotoModel photo : photos) {
                    if (photo.resid != null) {
                        if (answer.resids.equals("")) {
                            answer.resids = photo.resid;
                        } else {
                            answer.resids = answer.resids + "," + photo.resid;
                        }
                    }
                }
                if (problem != null) {
                    answer.askid = problem.askid;
                    answer.clubid = problem.clubid;
                }
                // The author fields come from the session profile, and type is always set to 0
                // here.
                answer.userid = session.getSecret().profile.userid;
                answer.useravatar = session.getSecret().profile.avatar;
                answer.username = session.getSecret().profile.name;
                answer.type = 0;
                answerPresenter.answerProblem(answer);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_problem;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent data are ignored.
        if (data != null) {
            if (requestCode == requestCodeGallery) {
                if (resultCode == RESULT_OK) {
                    uploadCount = 0;
                    // The returned list replaces selectedPaths and becomes the batch that
                    // checkUploadDone counts against.
                    selectedPaths.clear();
                    selectedPaths = data.getStringArrayListExtra("select_result");
                    loadingDialog.show();
                    loadingDialog.setMessage("图片上传中...");
                    for (String filePath : selectedPaths) {
                        uploadFile(filePath, "jpg", 0);
                    }
                }
            } else if (requestCode == requestCodeCamera) {
                // The camera branch does not check resultCode. A resType of "video" uploads as
                // mp4, and anything else uploads as jpg, both in single mode 1.
                uploadCount = 0;
                String path = data.getStringExtra("path");
                String resType = data.getStringExtra("resType");
                loadingDialog.show();
                if (resType != null && resType.equals("video")) {
                    loadingDialog.setMessage("视频上传中...");
                    uploadFile(path, "mp4", 1);
                } else {
                    loadingDialog.setMessage("图片上传中...");
                    uploadFile(path, "jpg", 1);
                }
            }
        }
    }
}
