/*
 * Shows one user's car entry: avatar, name, time, car name, exterior and interior colour names
 * with comments, and two photo grids. initData shows a loading dialog, creates the photo lists,
 * sets the grid tap handlers, reads the intent extras and loads the avatar, then requests the
 * detail by user id and car id. The response fills the text views and sorts photos by subtype into
 * outerPhotos and innerPhotos, which back the two adapters. Tapping a cell opens the large image
 * view at that position over a copy of the matching list. The dialog is dismissed on success and
 * on failure.
 */
package com.meltadex.ucar.ui.club;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.CarInforResp;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAddPhotoAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

//车厢展示详细页

public class CarPhotoDetailActivity extends BaseActivity {
    @BindView(R.id.iv_user_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvName;
    @BindView(R.id.tv_take_photo_time)
    TextView mTvTime;
    @BindView(R.id.fl_edit)
    FrameLayout mFlEdit;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_out)
    TextView mTvOut;
    @BindView(R.id.tv_inner)
    TextView mTvInner;
    @BindView(R.id.gv_out_color)
    MyGridView mGvOut;
    @BindView(R.id.tv_out_comment)
    TextView mTvOutComment;
    @BindView(R.id.gv_in_color)
    MyGridView mGvInner;
    @BindView(R.id.tv_in_comment)
    TextView mTvInComment;

    /**
     * Each entry holds one resource id; subtype 1 photos go to outerPhotos and subtype 2 photos go
     * to innerPhotos.
     */
    private List<CTResItem > outerPhotos, innerPhotos;
    private ClubAddPhotoAdapter outerAdapter, innerAdapter;
    private LoadingDialog loadingDialog;
    private String carId;
    private String userId;


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        loadingDialog = new LoadingDialog(this);
        // Shown before the request starts and dismissed in both callbacks.
        loadingDialog.show();
        loadingDialog.setMessage("数据加载中...");
        clearSemiTransparentStatusBar();
        readScreenSize();
        // Must run before the request below, because it sets the userId and carId that the request
        // uses.
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_photo_detail;
    }

    /**
     * The lists must exist before any response adds photos or any adapter is built.
     */
    private void clearSemiTransparentStatusBar() {
        outerPhotos = new ArrayList<>();
        innerPhotos = new ArrayList<>();
    }

    private void readScreenSize() {
        mGvOut.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A copy is passed, so showBigImage does not get the list object the adapter
                // shares.
                List<CTResItem > res = new ArrayList<>();
                res.addAll(outerPhotos);
                showBigImage(res, position);
            }
        });
        mGvInner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CTResItem > res = new ArrayList<CTResItem >();
                res.addAll(innerPhotos);
                showBigImage(res, position);
            }
        });
    }

    private void registerCloseDialogReceiver() {
        mTvName.setText(getIntent().getStringExtra("userName"));
        carId = getIntent().getStringExtra("carId");
        userId = getIntent().getStringExtra("userId");
        // Loads the userIcon extra through DialogUtils.getImageUrl at size 320, crops it to a
        // circle, and shows default_avatar_1 until it loads.
        Glide.with(this).load(DialogUtils.getImageUrl(getIntent().getStringExtra("userIcon"), 320)).fitCenter().transform(new BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.drawable.default_avatar_1).into(mIvIcon);
    }

    private void unregisterCloseDialogReceiver() {
        // The response passes through ResultExtractor and then SchedulerTransformer before the
        // callback receives it.
        api.getCarInforDetail(userId, carId)
                .map(new ApiClient.ResultExtractor<CarInforResp>())
                .compose(new ApiClient.SchedulerTransformer<CarInforResp>())
                .subscribe(new CallbackSubscriber<CarInforResp>(new ResultCallback<CarInforResp>() {
                    @Override
                    public void onSuccess(CarInforResp carInforResp) {
                        loadingDialog.dismiss();
                        showCarInfo(carInforResp);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(CarPhotoDetailActivity.this, e, null);
                    }
                }));
    }

    /**
     * A null response leaves every view as it was, and the grids stay empty.
     */
    private void showCarInfo(CarInforResp carInforResp) {
        if (carInforResp != null) {
            if (carInforResp.createtime > 0) {
                long time = carInforResp.createtime;
                String date = DateUtils.formatTime(time, "yyyy-MM-dd HH:mm");
                // The pattern gives 16 characters, so substring(5, 16) drops the year and its dash
                // and keeps MM-dd HH:mm.
                mTvTime.setText(date.substring(5, 16));
            }
            mTvCarName.setText(carInforResp.car.name);

            if (carInforResp.car.outercolor != null) {
                // Colours are stored as "name,value", so only the part before the first comma is
                // shown; for example, "Red,FF0000" shows Red.
                String[] str = carInforResp.car.outercolor.split(",");
                mTvOut.setText(str[0]);
            }
            if (carInforResp.car.innercolor != null) {
                String[] str = carInforResp.car.innercolor.split(",");
                mTvInner.setText(str[0]);
            }
            // With no photos, neither adapter is created.
            if (carInforResp.photos.size() > 0) {
                for (Photo photo : carInforResp.photos) {
                    // Other subtypes set no comment and add no photos. A later photo of the same
                    // subtype overwrites the comment set by an earlier one.
                    if (photo.subtype == 1) {
                        mTvOutComment.setText(photo.comment);
                    } else if (photo.subtype == 2) {
                        mTvInComment.setText(photo.comment);
                    }
                    for (String bid: photo.resids) {
                        CTResItem res = new CTResItem ();
                        res.resid = bid;
                        if (photo.subtype == 2) {
                            innerPhotos.add(res);
                        } else if (photo.subtype == 1) {
                            outerPhotos.add(res);
                        }
                    }
                }
                // Both grids are attached or refreshed only after all photos have been sorted.
                initImStatusListener();
                isMainProcess();
            }
        }
    }

    /**
     * Created once around outerPhotos; later calls only notify it, which relies on the list object
     * never being replaced.
     */
    private void initImStatusListener() {
        if (outerAdapter == null) {
            outerAdapter = new ClubAddPhotoAdapter(this, outerPhotos);
            mGvOut.setAdapter(outerAdapter);
        } else {
            outerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern as the outer grid, using innerPhotos and mGvInner.
     */
    private void isMainProcess() {
        if (innerAdapter == null) {
            innerAdapter = new ClubAddPhotoAdapter(this, innerPhotos);
            mGvInner.setAdapter(innerAdapter);
        } else {
            innerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The view binder calls this for fl_back through a debounced click listener.
     */
    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }
}
