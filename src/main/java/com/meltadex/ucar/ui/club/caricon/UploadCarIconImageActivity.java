/*
 * Lets the user pick car photos, upload them, and submit the uploaded resource ids for
 * certification. photos backs the grid and starts with an "end" marker item at index 0 that acts
 * as the add button, so the photo at grid position i matches resIds entry i - 1. Picked files are
 * uploaded one call per file; each callback records the id and advances a shared counter that
 * closes the loading dialog after the last one. Submitting shows a level dialog and then
 * ShareCarIconActivity, whose FINISH event closes this screen.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.MessageEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.ServicePhotoUploadReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAddPhotoAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LevelDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class UploadCarIconImageActivity extends BaseActivity implements View.OnClickListener {
    private ClubAddPhotoAdapter photoAdapter;
    private List<CTResItem> photos;
    private ArrayList<String> selectedPaths;
    private LoadingDialog progressDialog;
    private LevelDialog levelDialog;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_layout)
    GridView mGvImage;
    @BindView(R.id.tv_cert)
    TextView mTvCert;

    private String clubId;
    private String markIds;
    private List<String> resIds;
    int maxPhotos = 6;
    private int requestCode = 2;
    /**
     * Counts finished uploads of the current batch; onActivityResult resets it to 0 before the
     * uploads start.
     */
    private int uploadIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_car_icon_image;
    }

    private void uploadFile(final File file){
        // Every result, success or failure, calls readScreenSize so the loading dialog can close
        // after the last file; a successful id goes both into the grid and into resIds.
        session.uploadVideoOrImage(0.0, 0.0,file, "car","jpg",1,new ResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                readScreenSize();
                addPhoto(result);
                resIds.add(result);
            }

            @Override
            public void onFailure(Throwable reason) {
                readScreenSize();
                ErrorToaster.handleErrorWithFallback(instance, reason, "上传失败");
                DialogUtils.reportError(UploadCarIconImageActivity.this, reason, getLocalClassName(),
                        "img_upload_failed", "汽车图库图片上传失败");

            }
        });
    }
    /**
     * Marked deletable with delete = 1 and appended after the existing items, then the grid is
     * created or refreshed.
     */
    private void addPhoto(String result){
        CTResItem ctResItem = new CTResItem();
        ctResItem.resid = result;
        ctResItem.delete = 1;
        photos.add(ctResItem);
        clearSemiTransparentStatusBar();
    }
    /**
     * Asks for the camera permission first; only when it is granted does it open the image
     * selector, otherwise a toast points to system settings.
     */
    private void pickImages(final List<CTResItem> datas) {
        RxPermissions.getInstance(UploadCarIconImageActivity.this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    // datas includes the "end" marker, so the limit set below is 6 minus the real
                    // photos: the marker plus two photos gives 6 - (3 - 1) = 4 more.
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        selectedPaths.clear();
                    }
                    // 最多选择的数量
                    maxPhotos = 6 - (datas.size() - 1);
                    // 打开相册
                    Intent intent = new Intent(UploadCarIconImageActivity.this, MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra("show_camera", true);
                    // max select image amount
                    intent.putExtra("max_select_count", maxPhotos);
                    // select mode
                    intent.putExtra("select_count_mode", 1);
                    // default select images (support array list)
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        intent.putExtra("default_list", selectedPaths);
                    }
                    // The picked paths come back to onActivityResult under this requestCode.
                    startActivityForResult(intent, requestCode);

                } else {
                    showToast("请去系统设置打开摄像头的权限");
                }
            }
        });
    }
    private void addItem(List<CTResItem> resPaths, String path){
        CTResItem item = new CTResItem();
        item.resid = path;
        resPaths.add(item);
    }
    /**
     * Builds a fresh list from resIds without the marker, so position is already the resIds index
     * passed to showPhotos.
     */
    private void buildResItems(int position){
        ArrayList<CTResItem> carts = new ArrayList<CTResItem>();
        for (String item : resIds) {
            addItem(carts, item);
        }
        showPhotos(carts, position);
    }
    /**
     * Only the first call creates the adapter and its click handling; later calls just refresh the
     * grid for the changed photos list.
     */
    private void clearSemiTransparentStatusBar(){
        if (photoAdapter == null) {
            photoAdapter = new ClubAddPhotoAdapter(this, photos, true, new ClubAddPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.iv_photo: {
                            // Grid position p above 0 is a real photo and maps to resIds index p -
                            // 1 because of the leading marker.
                            if (position > 0) {
                                buildResItems(position - 1);
                            } else {
                                //超过6张，不能再添加
                                if (resIds.size() > 5) {
                                    // Six or more ids are already held, so the picker stays
                                    // closed.
                                    showToast("最多只能上传6张");
                                    return;
                                }
                                if (photos.get(position).resid.equals("end")) {
                                    pickImages(photos);
                                }

                            }
                            break;
                        }
                        case R.id.iv_delete: {
                            // Removes the grid item and the matching id at position - 1 so the two
                            // lists stay aligned.
                            photos.remove(position);
                            resIds.remove(position - 1);
                            photoAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
            mGvImage.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }
    private void readScreenSize(){
        // With n selected paths, the first n - 1 callbacks advance the counter and the next one
        // dismisses: for 3 paths the index goes 0 to 1 to 2, then the third callback finds 2 == 2
        // and closes the dialog.
        if(uploadIndex < (selectedPaths.size()-1)){
            uploadIndex++;
        }else{
            progressDialog.dismiss();
        }
    }
    private void registerCloseDialogReceiver() {
        ServicePhotoUploadReq servicePhotoUploadReq = new ServicePhotoUploadReq();
        String resIdss = null;
        // Joins ids with commas, e.g. a, b, c give "a,b,c"; the tv_cert handler only calls this
        // when resIds is not empty, so the joined value is not null.
        for (String resid : resIds) {
            resIdss = resIdss == null ? resid : resIdss + "," + resid;
        }
        servicePhotoUploadReq.resids = resIdss;
        api.certImages(session.getUserId(), clubId, servicePhotoUploadReq)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable reason) {
                        ErrorToaster.handleErrorWithFallback(instance, reason, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Success leads to the level dialog, whose button opens
                        // ShareCarIconActivity.
                        unregisterCloseDialogReceiver();
                    }
                }, this, "图片认证中..."));
    }

    private void unregisterCloseDialogReceiver() {
        // Shows the avatar from the session's profile; levelDialog is assigned before any click,
        // so dismiss in the listener acts on this instance.
        levelDialog = new LevelDialog(this, R.style.MyDialogStyle,session.getSecret().profile.avatar,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                levelDialog.dismiss();
                initImStatusListener();
            }
        });
        DialogUtils.showLevelDialog(levelDialog);
    }
    private void initImStatusListener() {
        Intent intent = new Intent(UploadCarIconImageActivity.this,ShareCarIconActivity.class);
        intent.putExtra("clubId",clubId);
        startActivity(intent);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        mTvTitle.setText("上传照片");
        mFlBack.setOnClickListener(this);
        mTvCert.setOnClickListener(this);
        // The lists must exist before addItem and addPhoto below, which append to them.
        photos = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        resIds = new ArrayList<>();
        clubId = getIntent().getStringExtra("clubId");
        markIds = getIntent().getStringExtra("markids");
        // The marker goes in first so it sits at index 0 ahead of any preloaded ids.
        addItem(photos, "end");
        // Ids already held arrive as the comma-separated markids extra and are shown and kept just
        // like uploaded ones.
        if(markIds!=null&& markIds.length() > 0){
            String[] markidss = markIds.split(",");
            for (String markStr : markidss) {
                addPhoto(markStr);
                resIds.add(markStr);
            }
        }
        // Ensures the adapter exists even when no ids were preloaded, since addPhoto then never
        // ran.
        clearSemiTransparentStatusBar();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {

            // The old list is emptied and replaced by the picker's result, and the counter reset,
            // before any upload starts, so readScreenSize counts only this batch.
            this.selectedPaths.clear();
            uploadIndex = 0;
            this.selectedPaths = data.getStringArrayListExtra("select_result");
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            progressDialog.setMessage("图片上传中...");
            for (String path : this.selectedPaths) {
                uploadFile(new File(path));
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back: {
                finish();
                break;
            }
            case R.id.tv_cert: {
                // Nothing is submitted without at least one id.
                if(resIds.size()>0){
                    registerCloseDialogReceiver();
                }

                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(MessageEvent2 event) {
        if(event.type == MessageEvent2.EventType.FINISH){
            finish();
        }
    }
}
