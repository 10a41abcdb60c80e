/*
 * Lets the user build a post of captioned images with an optional place, then publish it to the
 * server. Setup builds the delete dialog and the list adapter over mItems. Half a second later it
 * asks for camera permission and opens a multi-image picker. Each returned path is uploaded, and
 * each upload callback either appends an item or replaces the one at mCurrentPosition, depending
 * on mPickMode. A place chosen on another screen fills mLocation and mProvinceCity. Publishing
 * copies the adapter's texts into the items and builds a CarModelBean with the first item as its
 * cover. On success it posts a refresh event and opens the new entry.
 */
package com.meltadex.ucar.ui.entertainment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.PublishEntertainResp;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.entertain.CarModelBean;
import com.meltadex.ucar.model.entertain.CarModelItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.PublishCarModelAdapter;
import com.meltadex.ucar.ui.chat.SendLocationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/*
车模
 */
public class PublishBeautyActivity extends BaseActivity implements View.OnClickListener {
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


    /**
     * Ordered image entries shown in the list and sent as the post details; index 0 becomes the
     * cover. The adapter holds this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    public List<CarModelItem> mItems;
    private SendLocation mLocation;
    private String mProvinceCity;
    /**
     * Row index of the last tap in the list. The delete dialog and replace-mode upload callbacks
     * both read it.
     */
    private int mCurrentPosition = 0;
    private PublishCarModelAdapter mAdapter;
    private AlertDialog mDeleteDialog;

    /**
     * Request codes for the image picker and the location screen; onActivityResult uses them to
     * tell the two results apart.
     */
    private int mImageRequestCode = 2;
    private ArrayList<String> mSelectedPaths;
    private int mLocationRequestCode = 500;

    private LoadingDialog mLoadingDialog;

    /**
     * Upload callbacks counted so far for the current batch; isMainProcess compares this count
     * against mSelectedPaths.
     */
    private int mUploadedCount = 0;
    /**
     * 0 appends each uploaded image as a new item, and 1 overwrites the item at mCurrentPosition.
     */
    private int mPickMode = 0;
    private int mType;
    private String mClubId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_beauty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        // Missing extras give type 0 and a null club id.
        mType = getIntent().getIntExtra("type", 0);
        mClubId = getIntent().getStringExtra("clubid");

        // Sets up the views, the list and the delete dialog, and schedules the first opening of
        // the picker.
        clearSemiTransparentStatusBar();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == mImageRequestCode) { //选择图片返回
            // A cancelled pick leaves the list unchanged.
            if (resultCode == RESULT_OK) {
                mSelectedPaths.clear();
                mUploadedCount = 0;
                // The list is replaced by the picker's result, and the loading dialog appears only
                // when that result holds at least one path.
                mSelectedPaths = data.getStringArrayListExtra("select_result");

                if (mSelectedPaths.size() > 0) {
                    mLoadingDialog = new LoadingDialog(this);
                    mLoadingDialog.show();
                    mLoadingDialog.setMessage("图片上传中...");
                    // Each path starts its own upload right away; isMainProcess closes the dialog
                    // once the last callback arrives.
                    for (String e : mSelectedPaths) {
                        File file = new File(e);
                        String description = DialogUtils.getImageInfo(e);
                        // 上传原图
                        uploadImage(file, description);
                    }
                }


            }
        } else if (requestCode == mLocationRequestCode) {  //发送定位
            // When no data comes back, the earlier place is kept.
            if (data != null) {
                mLocation = (SendLocation) data.getSerializableExtra("location");
                mProvinceCity = data.getStringExtra("pcq");
                mTvLocation.setText(mLocation.title);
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
                // This guard keeps the get(0) calls below in range.
                if (mItems.size() == 0) {
                    showToast("至少上传一张图片");
                    return;
                }

                CarModelBean carModel = new CarModelBean();
                if (mLocation != null) {
                    carModel.address = mLocation.title;
                    carModel.lon = mLocation.lon;
                    carModel.lat = mLocation.lat;

                    // Expects province and city separated by a space: "A B" sets province A and
                    // city B, while a single word sets neither.
                    if (mProvinceCity != null && mProvinceCity.length() > 0) {
                        String[] strings = mProvinceCity.split(" ");
                        if (strings.length > 1) {
                            carModel.province = strings[0];
                            carModel.city = strings[1];
                        }
                    }
                }

                // Row texts live in the adapter, so they are copied into the items by position
                // before sending.
                for (int i = 0; i < mItems.size();i++){
                    mItems.get(i).content = mAdapter.getTextAt(i);
                }

                carModel.coverid = mItems.get(0).resid;
                carModel.coverinfo = mItems.get(0).info;
                carModel.summary = mEditText.getText().toString().trim();
                carModel.fromclubid = getCurrentClubId();
                carModel.type = mType;
                carModel.details = mItems;

                publish(carModel);
                break;
            case R.id.iv_add:
                // The add button appends new items, unlike the replace mode set from a row.
                mPickMode = 0;
                unregisterCloseDialogReceiver();
                break;
            case R.id.tv_location:
                Intent intent = new Intent(this, SendLocationActivity.class);
                intent.putExtra("tag", "sendlocation");
                startActivityForResult(intent, mLocationRequestCode);
                break;
        }
    }

    private void publish(CarModelBean carModel) {

        Log.e("Beauty", new Gson().toJson(carModel));

        // The response passes through ResultExtractor and SchedulerTransformer before the callback
        // receives it.
        api.publishBeauty(session.getUserId(), carModel)
                .map(new ApiClient.ResultExtractor<PublishEntertainResp>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<PublishEntertainResp>(new ResultCallback<PublishEntertainResp>() {

                    @Override
                    public void onSuccess(PublishEntertainResp activityDTO) {
                        // Posts a REFRESH event on the default bus, then opens the new entry by
                        // its id and closes this screen.
                        RefreshEvent2 event = new RefreshEvent2();
                        event.type = RefreshEvent2.EventType.REFRESH;
                        EventBus.getDefault().post(event);

                        openDetail(activityDTO.newsid);
                        finish();

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }, this, "正在发布..."));
    }

    private void uploadImage(final File file, final String info) {

        // Uploads with zero coordinates; on success the callback receives the new resource id.
        session.uploadVideoOrImage(0.0, 0.0, file, "trip", "jpg", 1, new ResultCallback<String>() {

            @Override
            public void onSuccess(String resid) {

                // Success and failure both count, so a failed upload still lets the dialog close.
                isMainProcess();

                if (mPickMode == 1) {   //替换图片
                    // Replace mode keeps the row in place and changes only its resource id and
                    // info, leaving its other fields as they were.
                    mItems.get(mCurrentPosition).resid = resid;
                    mItems.get(mCurrentPosition).info = info;

                } else {
                    CarModelItem model = new CarModelItem();
                    model.resid = resid;
                    model.info = info;
                    mItems.add(model);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable error) {
                isMainProcess();
                // A failed image adds no item, and the failure is also reported under the
                // img_upload_failed tag.
                ErrorToaster.handleErrorWithFallback(instance, error, "上传失败");

                DialogUtils.reportError(instance, error, getLocalClassName(), "img_upload_failed", "车模图片上传失败");
            }
        });
    }

    private void openDetail(int activityId) {
        Intent intent2 = new Intent();
        intent2.putExtra("newsid", activityId);
        intent2.setClass(this, EntertainDetailActivity.class);
        startActivity(intent2);
    }

    /**
     * Sets the title bar texts and click handlers, then builds the dialog, the item list and the
     * adapter, in that order.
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

        mListView.setVisibility(View.VISIBLE);

        readScreenSize();

        // The list is created before registerCloseDialogReceiver runs, so the adapter receives
        // this list and not null.
        mItems = new ArrayList<>();

        mSelectedPaths = new ArrayList<>();

        registerCloseDialogReceiver();

        // 延迟打开图片选择
        final Handler handler = new Handler();
        // After 500 ms this requests camera permission and, if it is granted, opens the picker in
        // append mode, since mPickMode starts at 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unregisterCloseDialogReceiver();
            }
        }, 500);

    }

    /**
     * Builds, but does not show, the confirm dialog that deletes the row at mCurrentPosition.
     */
    private void readScreenSize() {
        mDeleteDialog = new AlertDialog.Builder(this).setTitle("删除图片")
                .setMessage("确定删除吗？").setCancelable(true)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mCurrentPosition was set by the row tap that opened this dialog.
                        mItems.remove(mCurrentPosition);
                        mAdapter.notifyDataSetChanged();

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDeleteDialog.dismiss();
                    }
                }).create();
    }

    /**
     * The first call creates the adapter over mItems and attaches it to the list; later calls only
     * refresh it.
     */
    private void registerCloseDialogReceiver() {
        if (mAdapter == null) {
            mAdapter = new PublishCarModelAdapter(this, mItems, new PublishCarModelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every row action records its position first, for later use by the dialog and
                    // by replace-mode uploads.
                    mCurrentPosition = position;
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            mDeleteDialog.show();
                            break;
                        case R.id.iv_res:   //替换
                            mPickMode = 1;
                            unregisterCloseDialogReceiver();
                            break;
                        case R.id.iv_up:
                            if (position != 0) {
                                // Moving up swaps a row with the one before it: tapping up on row
                                // 2 swaps rows 2 and 1. The first row cannot move up.
                                Collections.swap(mItems, mCurrentPosition, mCurrentPosition - 1);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                        case R.id.iv_down:
                            // The last row cannot move down.
                            if (position != mItems.size() - 1) {
                                Collections.swap(mItems, mCurrentPosition, mCurrentPosition + 1);
                                mAdapter.notifyDataSetChanged();
                            }
                            break;
                    }

                }
            });
            mListView.setAdapter(mAdapter);

        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests camera permission each time and opens the picker only when it is granted; otherwise
     * it shows a toast.
     */
    private void unregisterCloseDialogReceiver() {
            RxPermissions.getInstance(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                initImStatusListener();
                            } else {
                                showToast("请去系统设置打开摄像头的权限");
                            }
                        }
                    });

    }

    private void initImStatusListener() {
        if (mSelectedPaths != null && !mSelectedPaths.isEmpty()) {
            mSelectedPaths.clear();
        }

        Intent defaultIntent = new Intent(this, MultiImageSelectorActivity.class);
        defaultIntent.putExtra("show_camera", true);
        // Allows up to six images per pick.
        defaultIntent.putExtra("max_select_count", 6);
        defaultIntent.putExtra("select_count_mode", 1);
        if (mSelectedPaths != null && mSelectedPaths.size() > 0) {
            defaultIntent.putExtra("default_list", mSelectedPaths);
        }
        // The chosen paths come back through onActivityResult under mImageRequestCode.
        startActivityForResult(defaultIntent, mImageRequestCode);
    }

    /**
     * Raises the counter until it reaches one less than the batch size, and the next call
     * dismisses the dialog. With three paths, calls one and two raise it to 1 and 2, and call
     * three dismisses the dialog.
     */
    private void isMainProcess() {
        if (mUploadedCount < mSelectedPaths.size() - 1) {
            mUploadedCount++;
        } else {
            mLoadingDialog.dismiss();

        }
    }
}
