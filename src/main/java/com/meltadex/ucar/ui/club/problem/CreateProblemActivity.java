/*
 * Lets a user write a car question for a club, attach up to three uploaded photos or a video, pick
 * a tag and optionally a target engineer, and then submit it. initData reads the club id and the
 * optional engineer from the intent, builds the presenter, and then initViews sets up the grid
 * with a trailing "add" cell. Picker screens are started with startActivityForResult, and their
 * answers arrive in onActivityResult. There, media is uploaded through the session, and the
 * returned resource ids go back into photoList through addPhoto. On submit, the shared problem
 * model is filled in and sent through the presenter; showCreatedProblem then opens the new
 * question, posts a COMMENT ProblemEvent and closes this screen.
 */
package com.meltadex.ucar.ui.club.problem;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.problem.CreateProblemPresenter;
import com.meltadex.ucar.problem.CreateProblemView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.CreateProblemPhotoAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CreateProblemActivity extends BaseActivity implements View.OnClickListener, CreateProblemView {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_problem_subtitle)
    EditText mEtSubTitle;
    @BindView(R.id.gv_photo)
    MyGridView mGvPhoto;

    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_tag)
    TextView mTvTag;

    @BindView(R.id.ll_engineer)
    LinearLayout mLlEngineer;
    @BindView(R.id.tv_engineer)
    TextView mTvEngineer;

    /**
     * Grid entries in display order. An entry with a null resid is the trailing "add" cell, and
     * every other entry holds an uploaded resource id.
     */
    private List<ProblemPhotoModel> photoList;
    private CreateProblemPhotoAdapter photoAdapter;
    private ChooseCoverDialog coverDialog;

    /**
     * Request codes that tell the four picker results apart in onActivityResult.
     */
    private int requestSelectImage = 100;
    private int requestTakePhoto = 200;
    private int requestSelectTag = 300;
    private int requestSelectEngineer = 400;

    /**
     * Paths returned by the image picker. Its size is the number of callbacks that
     * checkUploadFinished waits for.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Counts the finished uploads in the current gallery batch, whether they succeeded or failed.
     */
    private int uploadedCount = 0;
    private String clubId;
    private LoadingDialog uploadDialog;
    /**
     * The question being built. Its fields are filled from the intent engineer, the tag picker and
     * the submit handler before it goes to the presenter.
     */
    private ProblemMainModel problem = new ProblemMainModel();
    private EngineerModel engineer;
    private CreateProblemPresenter presenter;


    private void initViews() {
        mTvTitle.setText("编辑");
        mTvRight.setText("发布");
        mTvLeft.setText("取消");

        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mLlTag.setOnClickListener(this);
        mLlEngineer.setOnClickListener(this);

        uploadDialog = new LoadingDialog(this);

        photoList=new ArrayList<>();
        initCoverDialog();

        // A non-empty manid selects the t-man fields; otherwise the engineer's user fields are
        // copied. Either way, the name is shown in the engineer row.
        if(engineer!=null){
            if(!TextUtils.isEmpty(engineer.manid)){
                problem.tmanid=engineer.manid;
                problem.tmanname=engineer.manname;
                problem.tmanavatar=engineer.manavatar;
                mTvEngineer.setText(engineer.manname);
            }else{
                problem.tuserid=engineer.userid;
                problem.tusername=engineer.name;
                problem.tuseravatar=engineer.avatar;
                mTvEngineer.setText(engineer.name);
            }
        }

        // Seeds the grid with a single "add" cell so the user has something to tap to add media.
        photoList.add(createPhotoModel(null));
        refreshPhotoGrid();

    }

    private void initCoverDialog() {
        // A bottom dialog with two choices: the first opens the camera flow and the second opens
        // the gallery picker. Each path dismisses the dialog before moving on.
        coverDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, 0, "选择照片",
                "拍摄", "从相册选取", new DialogClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        coverDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        coverDialog.dismiss();
                        requestCameraAndRecord();
                        break;
                    case R.id.tv_option_2:
                        coverDialog.dismiss();
                        selectImages();
                        break;

                }
            }
        });
    }

    /**
     * Creates the adapter on the first call and attaches it to the grid. Later calls only notify
     * it, because the adapter was built over this same photoList instance.
     */
    private void refreshPhotoGrid() {

        if (photoAdapter == null) {
            photoAdapter = new CreateProblemPhotoAdapter(this, screenWidth, photoList, new CreateProblemPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            // If the last entry is a real photo, the grid is full (three photos
                            // and no add cell), so an add cell is appended before the removal. For
                            // example, deleting position 1 from [r1,r2,r3] gives [r1,r2,r3,add]
                            // and then [r1,r3,add]. Appending at the end keeps position pointing
                            // at the same item.
                            if (photoList.get(photoList.size() - 1).resid != null)
                                photoList.add(createPhotoModel(null));
                            photoList.remove(position);
                            photoAdapter.notifyDataSetChanged();
                            break;
                        case R.id.rl_add:
                            DialogUtils.showDialog(coverDialog);
                            break;
                    }
                }
            });
            mGvPhoto.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }

    }

    private void requestCameraAndRecord() {

        // Asks for camera and microphone together. The callback receives one Boolean for the
        // combined request.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1() {

                    public void onPermissionResult(Boolean aBoolean) {
                        if (aBoolean) {
                            //相机 和 录音权限开启了  跳出
                            if(DialogUtils.isCameraAvailable()){
                            Intent intentP = new Intent(instance, TakeVideoAndPhotoActivity.class);
                            intentP.putExtra("TAG", "CreateProblem");
                            startActivityForResult(intentP, requestTakePhoto);}else{
                                DialogUtils.openAppSettings(instance);
                                showToast("请去系统设置打开摄像头和麦克风的权限");
                            }
                        } else {
                            DialogUtils.openAppSettings(instance);
                            showToast("请去系统设置打开摄像头和麦克风的权限");

                        }
                    }

                    @Override
                    public void call(Object o) {
                        onPermissionResult((Boolean) o);
                    }
                });

    }

    private void selectImages() {

        if (selectedImages != null && !selectedImages.isEmpty()) {
            selectedImages.clear();
        }
        // The limit subtracts the whole photoList, including the add cell. So [add] allows 3 picks
        // and [r1,add] allows 2, which matches the three-photo cap kept by addPhoto.
        int maxReqImageCount = 4 - photoList.size();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", maxReqImageCount);
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedImages != null && selectedImages.size() > 0) intent.putExtra("default_list", selectedImages);
        startActivityForResult(intent, requestSelectImage);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        // Both extras are optional, and a null engineer leaves the engineer row empty. They must
        // be read before initViews, because initViews uses engineer.
        clubId=getIntent().getStringExtra("clubId");
        engineer= (EngineerModel) getIntent().getSerializableExtra("engineer");

        presenter=new CreateProblemPresenter(this,this);
        initViews();
    }



    @Override
    public void showCreatedProblem(ProblemMainModel body) {
        // Keeps the server-assigned id so openProblemDetail can pass it on.
        problem.askid=body.askid;
        openProblemDetail();

        // A COMMENT event also makes EngineerDetailActivity finish itself while it is registered
        // on the bus.
        ProblemEvent event= new ProblemEvent();
        event.type= ProblemEvent.EventType.COMMENT;
        EventBus.getDefault().post(event);

        finish();
    }

    private void openProblemDetail() {
        Intent intent=new Intent(this,NewProblemDetailActivity.class);
        intent.putExtra("askId",problem.askid);
        intent.putExtra("clubId",clubId);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_problem;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                String subTitle = mEtSubTitle.getText().toString();
                // A description and a tag are both required. If either is missing, submit stops
                // with a toast and nothing is sent.
                if (TextUtils.isEmpty(subTitle)) {
                    showToast("请填写问题描述");
                    return;
                }if (TextUtils.isEmpty(problem.askflag)) {
                    showToast("请选择标签");
                    return;
                }

                problem.subtitle=subTitle;
                // The title is always sent empty; the description goes into subtitle.
                problem.title="";

                // resids is reset before joining so that a repeated submit does not add the ids
                // twice. Add cells are skipped, so [r1,r2,add] gives "r1,r2", and with no photos
                // resids stays null.
                problem.resids=null;
                for(ProblemPhotoModel model:photoList){
                    if(model.resid!=null){
                    if(problem.resids==null){
                        problem.resids=model.resid;
                    }else{
                        problem.resids=problem.resids+","+model.resid;
                    }
                    }
                }

                problem.clubid=clubId;
                problem.userid=session.getUserId();
                problem.type=0;
                presenter.createProblem(problem);
                break;
            case R.id.ll_tag:
                Intent intent=new Intent(this,ProblemFlagActivity.class);
                startActivityForResult(intent,requestSelectTag);
                break;
            case R.id.ll_engineer:
                Intent intentE=new Intent(this,CheckEngineerListActivity.class);
                Bundle bundle=new Bundle();
                // The current problem goes to the engineer picker under "body", and the picker's
                // answer comes back under the same key in onActivityResult.
                bundle.putSerializable("body",problem);
                intentE.putExtras(bundle);
                intentE.putExtra("clubId",clubId);
                startActivityForResult(intentE,requestSelectEngineer);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data intent are ignored entirely.
        if (data != null) {
            if (requestCode == requestSelectImage) {
                if (resultCode == RESULT_OK) {
                    // Starts a new batch: the counter is reset, and selectedImages is replaced by
                    // the picker result so that checkUploadFinished compares against this batch's
                    // size.
                    uploadedCount=0;
                    selectedImages.clear() ;
                    selectedImages = data.getStringArrayListExtra("select_result");
                    uploadDialog.show();
                    uploadDialog.setMessage("图片上传中...");
                    for(String path:selectedImages){
                        // Each picked image is uploaded as jpg with result type 0. Type 0 counts
                        // toward batch completion instead of closing the dialog right away.
                        uploadImage(path,"jpg",0);
                    }
                }
            } else if (requestCode==requestTakePhoto){
                // A camera result is a single file uploaded with result type 1, so the dialog
                // closes after this one upload. A resType of "video" switches the upload to mp4.
                uploadDialog.show();
                uploadedCount=0;
                String path=data.getStringExtra("path");
                String resType= data.getStringExtra("resType");
                if (resType!=null&&resType.equals("video")) {
                    uploadDialog.setMessage("视频上传中...");
                    uploadImage(path, "mp4", 1);
                } else {
                    uploadDialog.setMessage("图片上传中...");
                    uploadImage(path,"jpg",1);
                }

            }else if(requestCode==requestSelectTag){
                // "flag" carries the text shown in the tag row, and "askflag" carries the value
                // stored on the problem. Nothing changes when the text is missing.
                String askflag=data.getStringExtra("flag");
                String askId=data.getStringExtra("askflag");
                if(askflag!=null){
                    problem.askflag=askId;
                    mTvTag.setText(askflag);
                }
            }else if (requestCode==requestSelectEngineer){
                // The whole problem model is replaced by the one that comes back. Fields set
                // before the picker opened survive only if they are present in the returned model.
                problem= (ProblemMainModel) data.getSerializableExtra("body");
                String name = data.getStringExtra("name");
                mTvEngineer.setText(name);
            }
        }
    }

    /**
     * Appends the uploaded photo, then adds an add cell while the grid has fewer than three
     * entries: [add] becomes [r1,add], then [r1,r2,add], then [r1,r2,r3]. Callers remove the
     * trailing add cell first.
     */
    private void addPhoto(String resid){
        photoList.add(createPhotoModel(resid));
        if(photoList.size()<3){
            photoList.add(createPhotoModel(null));
        }
        refreshPhotoGrid();
    }

    private ProblemPhotoModel createPhotoModel(String resid) {
        ProblemPhotoModel model=new ProblemPhotoModel();
        model.resid=resid;
        // Every grid entry is marked deletable, the add cell included.
        model.isdelete=true;
       return model;
    }

    /**
     * Uploads one file through the session. A resultType of 0 means the file belongs to a gallery
     * batch; 1 means a single camera capture.
     */
    public void uploadImage(String imgPath, String contentType, final int resultType){
        File file = new File(imgPath);


        session.uploadVideoOrImage(0.0, 0.0, file, "exp", contentType, 1, new ResultCallback() {
            public void onUploaded(String resId) {

                if(resultType==0){
                uploadedCount++;
                checkUploadFinished();
                }else{
                    uploadDialog.dismiss();
                }
                // On success, the trailing add cell is dropped and addPhoto appends the new id,
                // followed by a fresh add cell if there is still room.
                photoList.remove(photoList.size()-1);
                addPhoto(resId);
            }

            @Override
            public void onSuccess(Object obj) {
                onUploaded((String) obj);
            }

            @Override
            public void onFailure(Throwable t) {
                // Failures still count toward the batch, so the loading dialog closes even if some
                // uploads fail. The grid is left unchanged.
                if(resultType==0){
                    uploadedCount++;
                    checkUploadFinished();
                }else{
                    uploadDialog.dismiss();
                }
                ErrorToaster.handleErrorWithFallback(instance, t, null);
                DialogUtils.reportError(CreateProblemActivity.this, t, CreateProblemActivity.this.getLocalClassName(), "img_upload_failed", "汽车问题图片上传失败");
            }

        });
    }

    private void checkUploadFinished() {
        // Closes the dialog once every image in the batch has reported back. For example, three
        // picks close it after the third callback.
        if(uploadedCount==selectedImages.size()){
            if(uploadDialog.isShowing()){
            uploadDialog.dismiss();}
        }
    }

}
