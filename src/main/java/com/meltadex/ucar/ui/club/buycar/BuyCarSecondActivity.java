/*
 * Collects purchase details for a car. It fills three price fields and a cover image from the
 * CarInfor in the "data" extra, lets the user upload a photo as the cover, and on Next writes the
 * prices back and opens BuyCarFinishActivity with the updated object. Tapping the image asks for
 * the camera permission and then opens the image selector under request code 2. The picked files
 * are compressed and uploaded, and a successful upload sets carInfor.cover and shows the picture.
 * The screen is registered on the default EventBus from initData until onDestroy, and it closes
 * itself when an ADD_CAR_INFO event arrives.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyCarSecondActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_luo_price)
    EditText mEtLuoPrice;
    @BindView(R.id.et_extra_price)
    EditText mEtExtraPrice;
    @BindView(R.id.et_plate_price)
    EditText mEtPlatePrice;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_photo_tips)
    TextView mTvTips;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    private LoadingDialog loadingDialog;
    /**
     * Shared object read from the intent. The price fields and the upload callback edit it, and it
     * is then passed to the next screen.
     */
    private CarInfor carInfor;
    private String TAG = "BuyCarSecondActivity";
    private final int maxSelectCount = 2;
    /**
     * Paths from the last selector result, handed back to the selector as its default selection.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Uploads with zero coordinates under type "car" and "jpg". Either outcome dismisses the
     * loading dialog shown in onActivityResult.
     */
    private void uploadCover(File file) {
        session.uploadVideoOrImage(0.0, 0.0, file, "car", "jpg", 1, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onCoverUploaded((String) result);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
                // Besides the error shown to the user, the failure is reported under a tag for
                // image upload errors.
                DialogUtils.reportError(BuyCarSecondActivity.this, e, getLocalClassName(), "img_upload_failed", "完善汽车信息图片上传失败");
            }

            // Storing the returned cover on carInfor is what lets Next skip the date check.
            public void onCoverUploaded(String cover) {
                loadingDialog.dismiss();
                carInfor.cover = cover;
                Glide.with(BuyCarSecondActivity.this).load(DialogUtils.getImageUrl(cover, 0))
                        .centerCrop().placeholder(R.color.random_1).into(mIvAdd);
                mTvTips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns true when carTime is at most 180 days before nowTime, both in yyyy-MM-dd. A carTime
     * later than nowTime gives a negative count and also returns true. A string that fails to
     * parse is reported and yields false.
     */
    private boolean isWithinDateLimit(String nowTime, String carTime) {
        boolean flag = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date carDate = sdf.parse(carTime);
            Date nowDate = sdf.parse(nowTime);
            long diff = nowDate.getTime() - carDate.getTime();
            // A day is 86,400,000 ms. Integer division drops any partial day, so a difference of
            // 180.9 days counts as 180 and passes, while 181 days fails.
            long days = diff / (1000 * 60 * 60 * 24);
            if (days <= 180) {
                flag = true;
            }
        } catch (Exception e) {
            DialogUtils.reportError(this, e, getLocalClassName(), "time_format_failed", "完善汽车信息时间格式化错误");
        }
        return flag;
    }

    /**
     * Registers this activity for clicks and sizes the image view to full screen width at a 68:51
     * aspect. For example, a width of 1080 px gives a height of 1080 * 51 / 68 = 810.
     */
    private void initView() {
        mTvTitle.setText("购车信息2/3");
        mFlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);
        ViewGroup.LayoutParams params = mIvAdd.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * 51 / 68;
    }

    /**
     * Only a grant opens the selector; a denial shows a toast asking the user to allow the camera
     * in system settings.
     */
    private void requestCameraPermission() {
        RxPermissions.getInstance(this).request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    openImageSelector();
                } else {
                    ToastUtils.showToast(BuyCarSecondActivity.this, "请去系统设置打开摄像头的权限");
                }
            }
        });
    }

    private void loadCarInfo() {
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        // A null or "0" value shows the "0.00" hint instead of text. Otherwise the text is filled
        // in and the cursor placed after it. The same rule applies to all three prices.
        if (carInfor.price != null && !carInfor.price.equals("0")) {
            mEtLuoPrice.setText(carInfor.price);
            mEtLuoPrice.setSelection(carInfor.price.length());
        } else {
            mEtLuoPrice.setHint("0.00");
        }
        if (carInfor.extrafee != null && !carInfor.extrafee.equals("0")) {
            mEtExtraPrice.setText(carInfor.extrafee);
            mEtExtraPrice.setSelection(carInfor.extrafee.length());
        } else {
            mEtExtraPrice.setHint("0.00");
        }
        if (carInfor.platefee != null && !carInfor.platefee.equals("0")) {
            mEtPlatePrice.setText(carInfor.platefee);
            mEtPlatePrice.setSelection(carInfor.platefee.length());
        } else {
            mEtPlatePrice.setHint("0.00");
        }
        // An empty value and "complete" are treated like a missing cover and leave the photo tip
        // visible.
        if (carInfor.cover != null && !carInfor.cover.equals("") && !carInfor.cover.equals("complete")) {
            Glide.with(this).load(DialogUtils.getImageUrl(carInfor.cover, 0)).centerCrop()
                    .placeholder(R.color.random_1).into(mIvAdd);
            mTvTips.setVisibility(View.GONE);
        } else {
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    private void openImageSelector() {
        Intent intent = new Intent(BuyCarSecondActivity.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 5);
        // 选择模式
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (selectedImages != null && selectedImages.size() > 0) {
            intent.putExtra("default_list", selectedImages);
        }
        // Request code 2 is the one matched in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        loadCarInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_second;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_add:
                requestCameraPermission();
                break;
            case R.id.tv_next:
                // The trimmed field values overwrite carInfor before validation, so they are kept
                // on the object even when a check below fails.
                carInfor.price = mEtLuoPrice.getText().toString().trim();
                carInfor.extrafee = mEtExtraPrice.getText().toString().trim();
                carInfor.platefee = mEtPlatePrice.getText().toString().trim();
                String nowTime = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY);
                // Only the purchase price is required; empty extra and plate fees pass.
                if (carInfor.price.equals("")) {
                    ToastUtils.showToast(this, "请填写购车价格");
                    return;
                }
                // Without a cover, the next step is allowed only for a car bought no more than 180
                // days before today. With a cover it always proceeds.
                if (carInfor.cover == null || carInfor.cover.equals("")) {
                    if (isWithinDateLimit(nowTime, carInfor.bdate)) {
                        Intent intent = new Intent(BuyCarSecondActivity.this, BuyCarFinishActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", carInfor);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(this, "请选择一张漂亮的汽车封面照吧！");
                    }
                } else {
                    Intent intent = new Intent(this, BuyCarFinishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", carInfor);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:// 图片选择
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Get the result list of select image paths
                        selectedImages = data.getStringArrayListExtra("select_result");
                        loadingDialog.show();
                        loadingDialog.setMessage("图片上传中...");
                        // Every picked path is compressed with a 1280 limit and uploaded
                        // separately. Each success overwrites carInfor.cover, so the cover ends up
                        // as whichever upload finishes last. The first callback to finish
                        // dismisses the loading dialog.
                        for (String p : selectedImages) {
                            File file = new File(p);
                            file = BitmapUtils.compressImage(file, p, 1280);
                            uploadCover(file);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("onDestroy", "执行了" + "BuyCarSecondActivity");
    }

    /**
     * Closes this step when another screen posts ADD_CAR_INFO, which removes it from the back
     * stack.
     */
    @Subscribe
    public void onEvent(CarEvent event) {
        if (event.type == CarEvent.EventType.ADD_CAR_INFO) {
            this.finish();
        }
    }
}
