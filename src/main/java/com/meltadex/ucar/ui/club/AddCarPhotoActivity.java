/*
 * Lets the user pick exterior and interior car photos, upload each one and publish the resulting
 * resource ids for a car. initData sets up the title bar, the grid listeners, the lists and a
 * placeholder at position 0 of both grids, then loads the car's saved photos. Tapping position 0
 * opens a multi-image picker, and its result uploads every chosen file. Each upload success
 * appends a grid item and a resource id to the side chosen by currentPhotoType. Deleting trims
 * both lists. Publishing sends both id lists with their comments, posts a refresh event and opens
 * the detail screen.
 */
package com.meltadex.ucar.ui.club;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.CarInforResp;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAddPhotoAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Screen for adding exterior and interior photos of a car and publishing them.
 */
public class AddCarPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back) FrameLayout mFlBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.fl_right) FrameLayout mFlFinish;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.gv_out_color) MyGridView mGvOutColor;
    @BindView(R.id.gv_in_color) MyGridView mGvInColor;
    @BindView(R.id.et_out_color) EditText mEtOutColor;
    @BindView(R.id.et_in_color) EditText mEtInColor;
    @BindView(R.id.et_video) EditText mEtVideo;
    @BindView(R.id.gv_car_video) MyGridView mGvVideo;

    /**
     * Built on the first refreshInColorGrid call and reused afterwards, so later refreshes only
     * notify it.
     */
    private ClubAddPhotoAdapter innerAdapter;
    /**
     * Interior grid items. Index 0 is the placeholder and real photos follow, so the photo at
     * index i has its server id at index i - 1 of innerResIds.
     */
    private List<CTResItem> innerPhotoItems;
    private List<CTResItem> outerPhotoItems;
    /**
     * The list the interior adapter actually holds. refreshInColorGrid overwrites it with the
     * contents of innerPhotoItems.
     */
    private List<CTResItem> innerAdapterItems;
    private List<CTResItem> outerAdapterItems;
    private List<CTResItem> videoItems;
    private ClubAddPhotoAdapter outerAdapter;
    /**
     * Paths returned by the picker. initImStatusListener compares the upload count with its size
     * to find the last reply of a batch.
     */
    private ArrayList<String> selectedImagePaths;
    private String carId;
    /**
     * Recomputed on every openImagePicker call from how many photos the tapped grid already holds.
     */
    int maxSelectCount = 9;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private int requestPickImage = 2;
    /**
     * Read only by handlePermissionResult.
     */
    private int requestCameraPermission = 100;
    /**
     * Restarted at zero for each picker result and advanced by initImStatusListener on every
     * upload reply.
     */
    private int uploadedCount = 0;
    private LoadingDialog loadingDialog;
    /**
     * Read when an upload succeeds to choose which grid and id list receive it. The video grid
     * sets 3, for which neither grid nor id list is updated.
     */
    private int currentPhotoType = 1;    // 装饰: 1-外观   2-内饰
    /**
     * Server resource ids of exterior photos, in grid order after the placeholder. Publishing
     * sends this list, not the grid items.
     */
    private List<String> outerResIds;
    private List<String> innerResIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_car_photo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. readScreenSize needs the bound views, and clearSemiTransparentStatusBar
        // must create the lists before addPhoto inserts the placeholder. The saved photos are
        // fetched last so they land after the placeholder.
        applyStatusBarColor();
        carId = getIntent().getStringExtra("carId");
        readScreenSize();
        clearSemiTransparentStatusBar();
        addPhoto("end");
        unregisterCloseDialogReceiver();
        registerCloseDialogReceiver();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result starts uploads; a cancelled picker leaves both grids
        // untouched.
        if (requestCode == requestPickImage && resultCode == RESULT_OK) {
            selectedImagePaths.clear();
            selectedImagePaths = data.getStringArrayListExtra("select_result");
            // The counter restarts so initImStatusListener closes this dialog once every upload in
            // this batch has answered.
            uploadedCount = 0;
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            loadingDialog.setMessage("图片上传中...");
            // All uploads start at once and may finish in any order. Each success appends its own
            // item and id in the same callback, which keeps the two lists in step.
            for (String path : selectedImagePaths) {
                File file = new File(path);
                uploadPhoto(file, path);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Each adapter list includes the placeholder, so a size below 2 means no photo of
                // that type. For example, the placeholder plus one photo gives 2 and passes.
                if (outerAdapterItems.size() < 2){
                    ToastUtils.showToast(this, "至少上传1张外观图片");
                    break;
                }
                if (innerAdapterItems.size() < 2){
                    ToastUtils.showToast(this, "至少上传1张内饰图片");
                    break;
                }
                isMainProcess();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == requestCameraPermission) {
            // Only the first result is read, since the request asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(this, "权限获取成功");
            } else {
                ToastUtils.showToast(this, "权限获取失败，请去系统设置里修改权限");
            }
        }
    }

    /**
     * Each returned Photo group carries a subtype (1 exterior, 2 interior), a comment for the
     * matching text box and its resource ids. Every id becomes a grid item and is recorded in the
     * id list of the same type. Items are appended after the placeholder, so the one-off index
     * relation with the id lists holds.
     */
    private void fillPhotos(CarInforResp carInforResp) {
        List<Photo> photos = carInforResp.photos;
        if (photos.size() > 0) {
            for (Photo photo : photos) {
                if (photo.subtype == 1){
                    mEtOutColor.setText(photo.comment);
                }else if (photo.subtype == 2){
                    mEtInColor.setText(photo.comment);
                }
                for (String resid: photo.resids) {
                    CTResItem items = new CTResItem();
                    items.resid = resid;
                    items.delete = 1;
                    if (photo.subtype == 2){
                        innerPhotoItems.add(items);
                        innerResIds.add(items.resid);
                    }else if (photo.subtype == 1){
                        outerPhotoItems.add(items);
                        outerResIds.add(items.resid);
                    }
                }
                // Both grids are refreshed after each group, so they show everything gathered so
                // far.
                refreshOutColorGrid(outerPhotoItems);
                refreshInColorGrid(innerPhotoItems);
            }

        }
    }

    private void uploadPhoto(File file, final String path) {
        // Both callbacks report to initImStatusListener, so a failed file still counts toward
        // closing the loading dialog for the batch.
        session.uploadVideoOrImage(0.0, 0.0, file, "carshare", "jpg",
                1, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String resId) {
                        initImStatusListener();
                        addUploadedPhoto(path);
                        // currentPhotoType is read when the reply arrives, so it reflects the grid
                        // tapped most recently.
                        if (currentPhotoType == 1){
                            outerResIds.add(resId);
                        }else if (currentPhotoType == 2){
                            innerResIds.add(resId);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        initImStatusListener();
                        ErrorToaster.handleErrorWithFallback(AddCarPhotoActivity.this, error, "上传失败");
                        DialogUtils.reportFailure(AddCarPhotoActivity.this, error,
                                getLocalClassName(), "img_upload_failed", "汽车图库图片上传失败");
                    }
                });
    }

    /**
     * One item object goes into both lists and becomes position 0 of each grid, the slot whose tap
     * opens the picker.
     */
    private void addPhoto(String resid) {
        CTResItem items = new CTResItem();
        items.resid = resid;
        outerPhotoItems.add(items);
        innerPhotoItems.add(items);
        refreshInColorGrid(innerPhotoItems);
        refreshOutColorGrid(outerPhotoItems);
    }

    /**
     * Requests the camera permission first and opens the picker only when it is granted. The limit
     * excludes the placeholder. With the placeholder and 3 photos the list size is 4, so 9 - (4 -
     * 1) = 6 more images may be chosen.
     */
    private void openImagePicker(final List<CTResItem> adapterItems) {
        RxPermissions.getInstance(this).request(new String[]{Manifest.permission.CAMERA}).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    if (selectedImagePaths != null && !selectedImagePaths.isEmpty()) {
                        selectedImagePaths.clear();
                    }
                    maxSelectCount = 9 - (adapterItems.size() - 1);
                    Intent intent = new Intent(AddCarPhotoActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("max_select_count", maxSelectCount);
                    intent.putExtra("select_count_mode", 1);
                    if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                        intent.putExtra("default_list", selectedImagePaths);
                    }
                    startActivityForResult(intent, requestPickImage);
                } else {
                    ToastUtils.showToast(AddCarPhotoActivity.this, "请去系统设置打开摄像头的权限");
                }
            }
        });
    }

    /**
     * Copies the given items into innerAdapterItems so the adapter's own list changes in place.
     * The adapter and its click listener are created once, and later calls only notify it.
     */
    private void refreshInColorGrid(List<CTResItem> adapterItems) {
        innerAdapterItems.clear();
        innerAdapterItems.addAll(adapterItems);
        if (innerAdapter == null) {
            innerAdapter = new ClubAddPhotoAdapter(this, innerAdapterItems,
                    false, new ClubAddPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_photo:
                            if (position == 0){
                                currentPhotoType = 2;
                                // The size includes the placeholder, so the warning appears only
                                // once the list exceeds 10 items.
                                if (innerPhotoItems.size() > 10){
                                    ToastUtils.showToast(AddCarPhotoActivity.this, "最多只能上传9张");
                                }else if (position == 0) {
                                    openImagePicker(innerAdapterItems);
                                }
                            }
                            break;
                        case R.id.iv_delete:
                            // Position p shows photo p, whose id is at p - 1 in innerResIds
                            // because that list has no placeholder. For example, deleting at
                            // position 2 sends id index 1 and removes item index 2. The lists
                            // shrink regardless of the server's reply.
                            deletePhoto(innerResIds.get(position - 1));
                            innerResIds.remove(position - 1);
                            // Both item lists are trimmed because every refresh copies
                            // innerPhotoItems over innerAdapterItems. Removing from only one would
                            // bring the photo back at the next refresh.
                            innerPhotoItems.remove(position);
                            innerAdapterItems.remove(position);
                            innerAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            mGvInColor.setAdapter(innerAdapter);
        } else {
            innerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same scheme as refreshInColorGrid for the exterior side. Its position 0 sets
     * currentPhotoType to 1 before opening the picker.
     */
    private void refreshOutColorGrid(List<CTResItem> adapterItems) {
        outerAdapterItems.clear();
        outerAdapterItems.addAll(adapterItems);
        if (outerAdapter == null) {
            outerAdapter = new ClubAddPhotoAdapter(this, outerAdapterItems, false,
                    new ClubAddPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_photo:
                            if (position == 0){
                                currentPhotoType = 1;
                                if (outerPhotoItems.size() > 10){
                                    ToastUtils.showToast(AddCarPhotoActivity.this, "最多只能上传9张");
                                }else if (position == 0){
                                    openImagePicker(outerAdapterItems);
                                }
                            }
                            break;
                        case R.id.iv_delete:
                            // The same one-off mapping as on the interior side: item position p
                            // pairs with outerResIds index p - 1.
                            deletePhoto(outerResIds.get(position - 1));
                            outerResIds.remove(position - 1);
                            outerPhotoItems.remove(position);
                            outerAdapterItems.remove(position);
                            outerAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            });
            mGvOutColor.setAdapter(outerAdapter);
        } else {
            outerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The item's resid is the local file path, which lets the grid show the picked image. The
     * server id is recorded separately by the upload callback.
     */
    private void addUploadedPhoto(String path){
        CTResItem item = new CTResItem();
        item.resid = path;
        item.delete = 1;
        item.restype = 1;
        if (currentPhotoType == 1){
            outerPhotoItems.add(item);
            refreshOutColorGrid(outerPhotoItems);
        }else if (currentPhotoType == 2){
            innerPhotoItems.add(item);
            refreshInColorGrid(innerPhotoItems);
        }
    }

    /**
     * Shows a dialog while the server removes the id for the current user. Either outcome only
     * dismisses the dialog, because the caller has already removed the item locally.
     */
    private void deletePhoto(String resId){
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("删除中...");
        UserProfile profile = new UserProfile();
        profile.userid = session.getUserId();
        api.deleteCarPhoto(resId, profile)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object res) {
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Creates every list this screen uses. It must run before addPhoto or any network callback
     * touches them.
     */
    private void clearSemiTransparentStatusBar() {
        outerPhotoItems = new ArrayList<>();
        innerPhotoItems = new ArrayList<>();
        innerAdapterItems = new ArrayList<>();
        outerAdapterItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        selectedImagePaths = new ArrayList<>();
        outerResIds = new ArrayList<>();
        innerResIds = new ArrayList<>();
    }

    /**
     * Sets the title bar texts and sends clicks on the back and publish frames to onClick.
     */
    private void readScreenSize() {
        mTvTitle.setText("添加照片");
        mTvRight.setText("发布");
        mTvRight.setVisibility(View.VISIBLE);
        mFlFinish.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
    }

    /**
     * Fetches the car's saved photos for the current user and carId and passes them to fillPhotos.
     * A failure only shows an error, leaving just the placeholders in the grids.
     */
    private void registerCloseDialogReceiver() {
        api.getCarInforDetail(session.getUserId(), carId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarInforResp>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(AddCarPhotoActivity.this, error, null);
                    }

                    @Override
                    public void onSuccess(CarInforResp res) {
                        fillPhotos(res);
                    }
                }));
    }

    /**
     * Installs item listeners on all three grids. Position 0 opens the picker after setting
     * currentPhotoType: 2 for interior, 1 for exterior, 3 for video.
     */
    private void unregisterCloseDialogReceiver() {
        mGvInColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                currentPhotoType = 2;
                if (innerPhotoItems.size() > 10){
                    ToastUtils.showToast(AddCarPhotoActivity.this, "最多只能上传9张");
                }else if (position == 0) {
                    openImagePicker(innerAdapterItems);
                }
            }
        });
        mGvOutColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                if (position == 0) {
                    currentPhotoType = 1;
                    if (outerPhotoItems.size() > 10){
                        ToastUtils.showToast(AddCarPhotoActivity.this, "最多只能上传9张");
                    }else {
                        openImagePicker(outerAdapterItems);
                    }
                }
            }
        });
        mGvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                if (position == 0){
                    currentPhotoType = 3;
                    openImagePicker(videoItems);
                }
            }
        });
    }

    /**
     * Counts upload replies and dismisses the dialog on the last one. With 3 paths, the first two
     * replies raise the count to 1 and 2. The third finds 2 equal to size - 1 and dismisses.
     */
    private void initImStatusListener() {
        if (uploadedCount < selectedImagePaths.size() - 1){
            uploadedCount ++;
        }else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds one Photo group per type, exterior first, from the collected ids and the trimmed
     * comment texts, then publishes them for carId. The dialog is dismissed on both outcomes.
     */
    private void isMainProcess(){
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("发布中...");
        CarInforResp resp = new CarInforResp();
        Photo outColorPhoto = new Photo();
        outColorPhoto.subtype = 1;
        outColorPhoto.resids.addAll(outerResIds);
        outColorPhoto.comment = mEtOutColor.getText().toString().trim();
        Photo inColorPhoto = new Photo();
        inColorPhoto.subtype = 2;
        inColorPhoto.resids.addAll(innerResIds);
        inColorPhoto.comment = mEtInColor.getText().toString().trim();
        List<Photo> photos = new ArrayList<>();
        photos.add(outColorPhoto);
        photos.add(inColorPhoto);
        resp.photos.addAll(photos);
        api.publishCarInfor(session.getUserId(), carId, resp)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarInforResp>() {
                    @Override
                    public void onFailure(Throwable error) {
                        dialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(AddCarPhotoActivity.this, error, "发布失败...");
                    }

                    @Override
                    public void onSuccess(CarInforResp res) {
                        dialog.dismiss();
                        // 发送刷新事件
                        ClubEvent event = new ClubEvent();
                        event.type = ClubEvent.EventType.REFRESH;
                        // Listeners of ClubEvent receive REFRESH so other screens can reload after
                        // the publish.
                        EventBus.getDefault().post(event);
                        // 跳转到汽车详情页
                        Intent intent = new Intent(AddCarPhotoActivity.this, CarPhotoDetailActivity.class);
                        intent.putExtra("carId", carId);
                        // The detail screen receives carId together with the name, id and avatar
                        // taken from the session's profile.
                        intent.putExtra("userName", session.getSecret().profile.name);
                        intent.putExtra("userId", session.getUserId());
                        intent.putExtra("userIcon", session.getSecret().profile.avatar);
                        startActivity(intent);
                        finish();
                    }
                }));
    }
}
