/*
 * Lets the user pick up to six photos, uploads each one and saves the list of returned ids against
 * an order's trade number. resources backs the grid: index 0 is an "end" placeholder that opens
 * the picker, and each photo follows it, while uploadedResIds holds the same photos one position
 * lower. Picked files come back in onActivityResult and are uploaded one call each; readScreenSize
 * counts the callbacks and closes the loading dialog after the last one. updateResouce sends the
 * comma-joined ids, then either opens the order list or returns them to the caller.
 */
package com.meltadex.ucar.ui.club.service;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.ServicePhotoUploadReq;
import com.meltadex.ucar.model.club.GoodsOrderListBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAddPhotoAdapter;
import com.meltadex.ucar.ui.club.goods.MyOrderActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class UploadServiceResouceActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_layout)
    GridView mGvLayout;
    /**
     * Recomputed in pickPhotos as six minus the photos already shown.
     */
    int maxPhotoCount = 6;
    private String sourceTag;
    private String tradeNo;
    /**
     * Invariant: resources[k + 1] and uploadedResIds[k] describe the same photo, and index 0 is
     * always the placeholder.
     */
    private List<CTResItem> resources;
    private ClubAddPhotoAdapter photoAdapter;
    private ArrayList<String> selectedPaths;
    private List<String> uploadedResIds;
    private GoodsOrderListBean orderBean;
    private LoadingDialog loadingDialog;
    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    private int requestCode = 2;
    /**
     * Counts the upload callbacks already received for the current batch.
     */
    private int currentIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("照片上传");
        resources = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        uploadedResIds = new ArrayList<>();
        // placeholder item that opens the photo picker
        addResItem(resources, "end");
        sourceTag = getIntent().getStringExtra("fromTag");
        tradeNo = getIntent().getStringExtra("trade_no");
        orderBean = (GoodsOrderListBean) getIntent().getSerializableExtra("data");
        if(orderBean != null){
            // Existing ids are comma-separated. For example, "a,b" adds two grid items and two ids
            // in the same order, keeping both lists aligned.
            if (orderBean.resids != null && orderBean.resids.length() > 0){
                String[] resArr =  orderBean.resids.split(",");
                for (int i = 0; i < resArr.length; i++){
                    addResource(resArr[i]);
                    uploadedResIds.add(resArr[i]);
                }
            }
        }
        // Makes sure the adapter exists even when no existing ids were added; after that, calls
        // only refresh it.
        clearSemiTransparentStatusBar();
    }
    @OnClick
    public void back(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_service_resouce;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The old list is cleared and then replaced by the picker's result list.
            selectedPaths.clear();
            selectedPaths = data.getStringArrayListExtra("select_result");
            // The counter is reset before the uploads start, because readScreenSize compares it
            // with the size of this new list.
            currentIndex = 0;
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            loadingDialog.setMessage("图片上传中...");
            for (String item : selectedPaths) {
                File uploadFile = new File(item);
                uploadPhoto(uploadFile);
            }
        }
    }

    @OnClick
    public void updateResouce(){
        // With no uploaded ids, a tap on save sends nothing.
        if(uploadedResIds.size() > 0){
            StringBuilder resIds = new StringBuilder();
            for (String resId : uploadedResIds){
                // Commas go only between ids, so ["a","b","c"] becomes "a,b,c".
                if (resIds.length() == 0){
                    resIds.append(resId);
                }else{
                    resIds.append(",").append(resId);
                }
            }
            ServicePhotoUploadReq request = new ServicePhotoUploadReq();
            request.trade_no = tradeNo;
            request.resids = resIds.toString();
            api.updateOrder(session.getToken(),request).map(new ApiClient.ResultExtractor<Object>()).compose(new ApiClient.SchedulerTransformer<Object>()).subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                @Override
                public void onFailure(Throwable t) {
                    ErrorToaster.handleErrorWithFallback(instance,t,null);
                }

                @Override
                public void onSuccess(Object res) {
                    // A "create" caller is sent to MyOrderActivity with position 1. Any other
                    // caller gets the joined ids back with result code 100. Either way this screen
                    // closes.
                    if(sourceTag.equals("create")){
                        Intent intent = new Intent(UploadServiceResouceActivity.this, MyOrderActivity.class);
                        intent.putExtra("position",1);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("resids",request.resids);
                        setResult(100,intent);
                    }
                    finish();
                }
            }));
        }

    }

    private void uploadPhoto(File file) {
        session.uploadVideoOrImage(0.0, 0.0, file, "order", "jpg", 1, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // Both outcomes advance the counter, so the dialog closes after the last callback
                // even if some uploads fail. With three files, the counter goes 0 to 1 to 2, and
                // the third callback finds 2 not below 2 and dismisses.
                readScreenSize();
                // The returned url becomes the photo's id, and it goes into both lists in the same
                // order to keep the offset.
                addResource(url);
                uploadedResIds.add(url);
            }

            @Override
            public void onFailure(Throwable error) {
                readScreenSize();
                ErrorToaster.handleErrorWithFallback(instance, error, "上传失败");
                DialogUtils.reportError(UploadServiceResouceActivity.this, error, getLocalClassName(), "img_upload_failed", "汽车图库图片上传失败");
            }
        });
    }

    private void addResource(String url) {
        CTResItem item = new CTResItem();
        item.resid = url;
        // Real photos get delete = 1, which the placeholder built by addResItem never sets.
        item.delete = 1;
        resources.add(item);
        clearSemiTransparentStatusBar();
    }

    /**
     * Appends a bare item carrying only an id. It is used for the placeholder and for the preview
     * list in syncResources.
     */
    private void addResItem(List<CTResItem> targetResources, String resid) {
        CTResItem items = new CTResItem();
        items.resid = resid;
        targetResources.add(items);
    }

    private void pickPhotos(final List<CTResItem> currentResources) {
        // The picker is opened only after the CAMERA permission is granted; otherwise a toast asks
        // the user to enable it.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this).request(new String[]{Manifest.permission.CAMERA}).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    if (selectedPaths != null && !selectedPaths.isEmpty()) {
                        selectedPaths.clear();
                    }
                    // For example, the placeholder plus two photos gives size 3, so 6 - (3 - 1) =
                    // 4 more may be picked.
                    maxPhotoCount = 6 - (currentResources.size() - 1);
                    Intent intent = new Intent(UploadServiceResouceActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra("show_camera", true);
                    intent.putExtra("max_select_count", maxPhotoCount);
                    intent.putExtra("select_count_mode", 1);
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        intent.putExtra("default_list", selectedPaths);
                    }
                    startActivityForResult(intent, requestCode);
                } else {
                    showToast("请去系统设置打开摄像头的权限");
                }
            }
        });
    }

    private void clearSemiTransparentStatusBar() {
        if (photoAdapter == null) {
            photoAdapter = new ClubAddPhotoAdapter(this, resources, true, new ClubAddPhotoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.iv_photo:
                            // Any position above 0 is a photo, and position - 1 is its index in
                            // uploadedResIds. Position 0 is the placeholder, which opens the
                            // picker unless six ids are already stored.
                            if (position > 0) {
                                syncResources(position - 1);
                            } else {
                                if (uploadedResIds.size() > 5) {
                                    showToast("最多只能上传6张");
                                } else if (resources.get(position).resid.equals("end")) {
                                    pickPhotos(resources);
                                }
                            }
                            break;
                        case R.id.iv_delete:
                            // Both lists are shrunk together to keep the one-position offset. For
                            // example, deleting grid position 2 removes resources[2] and
                            // uploadedResIds[1].
                            resources.remove(position);
                            uploadedResIds.remove(position - 1);
                            photoAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            mGvLayout.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a preview list from the uploaded ids alone, with no placeholder, so the index passed
     * in points at the same photo that was tapped.
     */
    private void syncResources(final int current) {
        List<CTResItem> currentResources = new ArrayList<>();
        for (String resid : uploadedResIds) {
            addResItem(currentResources, resid);
        }
        showPhotos(currentResources, current);
    }

    private void readScreenSize() {
        // Every upload callback except the last in the batch only advances the counter, and the
        // last one dismisses the dialog.
        if (currentIndex < selectedPaths.size() - 1) {
            currentIndex++;
        } else {
            loadingDialog.dismiss();
        }
    }
}
