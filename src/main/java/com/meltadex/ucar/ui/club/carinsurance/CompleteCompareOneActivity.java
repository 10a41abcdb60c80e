/*
 * Lets the user complete a car's owner, plate, transfer date and driving-licence details before an
 * insurance price comparison, then submits them and moves on. The car, city and flags arrive in
 * the launching intent and showCarInfo displays them. The licence can come from the camera screen,
 * from the album plus cropper, or from a manual-entry screen, and all three return through
 * onActivityResult. Pressing next validates the form into mCarInfo and posts it. It then re-reads
 * the stored info directly for an edit, or requests an offer first, and finally opens the package
 * comparison or returns result 16.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.event.RefreshEvent3;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.http.protocal.InsOfferResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.InOfferReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeDocumentsActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.OptionDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.popup.ProvincePopupWindow;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OnClickListener itself so initViews can send every plain click to the single switch
 * in onClick.
 */
public class CompleteCompareOneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)    TextView mTvTitle;
    @BindView(R.id.fl_back)     FrameLayout mFlBack;
    @BindView(R.id.iv_car)      ImageView   mIvCar;
    @BindView(R.id.tv_car_series) TextView  mTvSeries;
    @BindView(R.id.tv_car_name) TextView    mTvCarName;
    @BindView(R.id.tv_plate)    TextView    mTvCarPlate;
    @BindView(R.id.et_plate)           EditText mEtPlate;
    @BindView(R.id.et_owner_name)EditText       mEtOwnerName;
    @BindView(R.id.switch_btn)  ToggleButton mTgb;
    @BindView(R.id.checkbox)    CheckBox                mCheckBox;
    @BindView(R.id.ex_layout)   ExpandableLayout        mExLayout;
    @BindView(R.id.tv_date)     TextView                mTvDate;
    @BindView(R.id.tv_next)     TextView                mTvNext;
    @BindView(R.id.ll_take_photo) LinearLayout          mLlTake;
    @BindView(R.id.ll_re_take)   LinearLayout           mLlReTake;
    @BindView(R.id.iv_document) ImageView               mIvDocument;
    @BindView(R.id.ll_document_info) LinearLayout       mLlDocInfo;

    /**
     * Working copy of the car, written by the form, the licence upload and the server responses;
     * submit, upload and the next button dereference it with no null check.
     */
    private CarInfor                      mCarInfo;
    private AllCity                       mCityInfo;
    private String                        mClubId;
    private ProvincePopupWindow           mPlatePopup;
    private ArrayList<Province> mProvinces;
    private ArrayList<String> mCities;
    private ArrayList<ArrayList<String>>  mDistricts;
    private List<GiftBean>                mPlatePrefixes;
    private TimeDialog                    mTimeDialog;
    /**
     * The value edit selects the path that re-reads the info and returns a result; any other value
     * or null goes through the offer request.
     */
    private String                        mFromTag;
    private TipDialog                     mEditTipDialog;
    private TipDialog                     mOfferTipDialog;
    private LoadingDialog                 mLoadingDialog;
    private OptionDialog                  mOptionDialog;
    /**
     * Carried from the intent to both the manual-entry and comparison screens; nothing else here
     * reads it.
     */
    private boolean                       mForecast;
    /**
     * Starts from the intent and is replaced by the offer response before it is passed on.
     */
    private String                        mSumpids;
    /**
     * Set from the offer response and cleared before each submit; a non-empty value makes
     * fetchInsInfo show it in a tip before opening the comparison.
     */
    private String                        mOfferMsg;

    /**
     * showCarInfo runs after initViews because it needs the car read there and the toggle listener
     * set there; EventBus registration here pairs with onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        initViews();
        showCarInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_compare_one;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two independent switches follow: the first on result codes set by this app's screens,
        // the second on request codes for the album and cropper. RESULT_OK is -1, so album and
        // cropper results never match the first switch's cases.
        if (data != null) {
            switch (resultCode) {
                // 16 comes back from the manual-entry screen opened by openDocumentInfo and
                // replaces the car and city wholesale.
                case 16:
                    mCarInfo = (CarInfor) data.getSerializableExtra("car");
                    mCityInfo = (AllCity) data.getSerializableExtra("cityInfo");
                    mLlDocInfo.setVisibility(View.VISIBLE);
                    break;
                // 1 carries the captured file path. The preview is shown from the local file
                // before the upload ends, and uploadLicense dismisses the dialog created here.
                case 1:
                    String path = data.getStringExtra("path");
                    mLoadingDialog = new LoadingDialog(CompleteCompareOneActivity.this);
                    mLoadingDialog.show();
                    mLoadingDialog.setMessage("图片上传中...");
                    mLlReTake.setVisibility(View.VISIBLE);
                    mLlTake.setVisibility(View.GONE);
                    Glide.with(CompleteCompareOneActivity.this).load(new File(path)).placeholder(R.color.random_1).into(mIvDocument);
                    File file = new File(path);
                    uploadLicense(file);
                    break;
            }

            switch (requestCode) {
                case 2:
                    if (resultCode == RESULT_OK) {
                        ArrayList<String> mAlbumFiles = Album.parseResult(data);
                        cropImages(mAlbumFiles);
                    }
                    break;
                case 3:
                    if (resultCode == RESULT_OK) {
                        // Only the first cropped path is used, since one licence image is needed.
                        ArrayList<String> path = Durban.parseResult(data);
                        String path1 = path.get(0);
                        mLoadingDialog = new LoadingDialog(CompleteCompareOneActivity.this);
                        mLoadingDialog.show();
                        mLoadingDialog.setMessage("图片上传中...");
                        mLlReTake.setVisibility(View.VISIBLE);
                        mLlTake.setVisibility(View.GONE);
                        Glide.with(CompleteCompareOneActivity.this).load(new File(path1)).placeholder(R.color.random_1).into(mIvDocument);
                        uploadLicense(new File(path1));
                    }
                    break;
            }
        }
    }

    private void initViews() {
        mCarInfo = (CarInfor) getIntent().getSerializableExtra("car");
        mCityInfo = (AllCity) getIntent().getSerializableExtra("cityInfo");
        mClubId = getIntent().getStringExtra("clubId");
        mFromTag = getIntent().getStringExtra("fromTag");
        mForecast = getIntent().getBooleanExtra("forecast", false);
        mSumpids = getIntent().getStringExtra("sumpids");

        // the licence preview keeps a 13:9 aspect ratio
        ViewGroup.LayoutParams layoutParams = mIvDocument.getLayoutParams();
        // Example: if dpToPx(100) returns 300 on a 1080 px screen, the width is 780 and the height
        // is 780 × 9 / 13 = 540, the same shape as the crop in cropImages.
        layoutParams.width = screenWidth - DialogUtils.dpToPx(100, CompleteCompareOneActivity.this);
        layoutParams.height = (screenWidth - DialogUtils.dpToPx(100, CompleteCompareOneActivity.this)) * 9 / 13;
        mIvDocument.setLayoutParams(layoutParams);

        initProvinceData();
        initDialogs();

        mTvTitle.setText("车险比价");
        mFlBack.setOnClickListener(this);
        mTvCarPlate.setOnClickListener(this);
        mLlDocInfo.setOnClickListener(this);
        mLlTake.setOnClickListener(this);
        mLlReTake.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        // Next starts disabled and is enabled only while mCheckBox is checked; the listener below
        // switches both clickability and background colour.
        mTvNext.setClickable(false);

        mTgb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    mExLayout.expand();
                else
                {
                    // Unchecking only resets the hint. Any date text stays in mTvDate, but onClick
                    // ignores it while the toggle is off.
                    mTvDate.setHint("请选择");
                    if (mExLayout.isExpanded())
                        mExLayout.collapse();
                }
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mTvNext.setClickable(true);
                    mTvNext.setBackground(getResources().getDrawable(R.color.order_blue));
                } else {
                    mTvNext.setClickable(false);
                    mTvNext.setBackground(getResources().getDrawable(R.color.C4C5C8));
                }
            }
        });
    }

    private void initProvinceData() {
        mProvinces = new ArrayList<>();
        mCities = new ArrayList<>();
        mDistricts = new ArrayList<>();
        mPlatePrefixes = new ArrayList<>();
        mProvinces.clear();
        mCities.clear();
        mDistricts.clear();
        // Session lists are copied into fresh lists held by this screen.
        mProvinces.addAll(session.getProvinces());
        mCities.addAll(session.getAreaNames());
        mDistricts.addAll(session.getAreaTree());
        mPlatePrefixes = new ArrayList<>();
        // One unchecked entry per provinceNames item feeds the plate-prefix popup.
        for (int i = 0; i < provinceNames.length; i++) {
            GiftBean bean = new GiftBean();
            bean.checked = 0;
            bean.name = provinceNames[i];
            mPlatePrefixes.add(bean);
        }
        // The entry at index 13 starts checked, so provinceNames needs at least 14 entries or this
        // get throws.
        mPlatePrefixes.get(13).checked = 1;
        initPlatePopup();
    }

    private void initPlatePopup() {
        mPlatePopup = new ProvincePopupWindow(CompleteCompareOneActivity.this, screenWidth, mPlatePrefixes, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry only changes the prefix view; onClick later joins that text
                // with the typed plate.
                mTvCarPlate.setText(mPlatePrefixes.get(position).name + "");
            }
        });
    }

    private void showCarInfo() {
        if (mCarInfo != null) {
            Glide.with(this).load(DialogUtils.buildThumbUrl(mCarInfo.resid, 160)).placeholder(R.color.random_1).into(mIvCar);
            mTvSeries.setText(mCarInfo.series);
            mTvCarName.setText(mCarInfo.name);
            // A stored plate is split after its first character: a 7-character plate puts
            // character 1 in the prefix view and the other 6 in the edit box. Plates of length 0
            // or 1 are not shown.
            if (mCarInfo.plate != null && mCarInfo.plate.length() > 1) {
                mTvCarPlate.setText(mCarInfo.plate.substring(0, 1));
                mEtPlate.setText(mCarInfo.plate.substring(1));
            }
            if (mCarInfo.ownername != null){
                mEtOwnerName.setText(mCarInfo.ownername);
            }
            // transfer_date holds epoch milliseconds as a string and must parse as a long. A
            // present value checks the toggle, which runs the initViews listener when the state
            // changes and expands the date panel.
            if (mCarInfo.transfer_date!=null && mCarInfo.transfer_date.length() > 0) {
                mTgb.setChecked(true);
                String time = DateUtils.formatTime(Long.parseLong(mCarInfo.transfer_date),"yyyy-MM-dd");
                mTvDate.setText(time);
            }else{
                mTgb.setChecked(false);
            }

            // An existing licence URL shows the retake row and a 640 thumbnail; otherwise only the
            // take row is visible.
            if (mCarInfo.drivinglicense != null && mCarInfo.drivinglicense.length() > 0) {
                mLlTake.setVisibility(View.GONE);
                mLlReTake.setVisibility(View.VISIBLE);
                Glide.with(this).load(DialogUtils.buildThumbUrl(mCarInfo.drivinglicense, 640)).placeholder(R.color.random_1).into(mIvDocument);
            } else {
                mLlTake.setVisibility(View.VISIBLE);
                mLlReTake.setVisibility(View.GONE);
            }
        }
    }

    private void openDocumentInfo() {
        // Opens the manual-entry screen with the current car and city; its result 16 is handled at
        // the top of onActivityResult.
        Intent intent = new Intent(this, CompleteCompareFinishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", mCarInfo);
        bundle.putSerializable("cityInfo", mCityInfo);
        intent.putExtra("clubId", mClubId);
        intent.putExtra("fromTag", mFromTag);
        intent.putExtra("forecast", mForecast);
        intent.putExtras(bundle);
        startActivityForResult(intent, 16);
    }

    private void takeLicensePhoto() {
        // On a camera grant the capture screen starts, and its path is handled by the result-code
        // 1 case in onActivityResult; on a denial the user is sent to the app settings.
        RxPermissions
                .getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1() {

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            startActivityForResult(new Intent(CompleteCompareOneActivity.this, TakeDocumentsActivity.class), 1);
                        } else {
                            showToast("请修改权限");
                            DialogUtils.openAppSettings(CompleteCompareOneActivity.this);
                        }
                    }

                    @Override
                    public void call(Object o) {
                        onPermissionResult((Boolean) o);
                    }
                });
    }

    private void uploadLicense(File file) {
        // Both callers create and show mLoadingDialog before this call and both callbacks dismiss
        // it, so the dialog must exist first.
        session.uploadVideoOrImage(0, 0, file, "car", "jpg"
                , 1, new ResultCallback<String>() {
                    public void onUploaded(String url) {
                        mLoadingDialog.dismiss();
                        // Storing the URL on mCarInfo is what lets hasLicenseInfo pass when next
                        // is pressed; until the upload returns, the field keeps its old value.
                        mCarInfo.drivinglicense = url;
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        mLoadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, ex, "上传失败");
                        DialogUtils.reportError(instance, ex, getLocalClassName(), "img_upload_failed", "车模图片上传失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        this.onUploaded(result);
                    }
                });
    }

    private void submitCarInfo() {
        // ProgressSubscriber shows the given message while posting. onClick disabled the next
        // button before this call, and both outcomes enable it again.
        api
                .postCarInsInfo(session.getToken(), mCarInfo.carid, mCarInfo)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        mTvNext.setClickable(true);
                        // An edit only re-reads the stored info; any other or missing fromTag asks
                        // for a fresh offer first, which then re-reads it too.
                        if (mFromTag != null) {
                            if (mFromTag.equals("edit")) {
                                fetchInsInfo();
                            } else {
                                requestInsOffer();
                            }
                        } else {
                            requestInsOffer();
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        mTvNext.setClickable(true);
                        ErrorToaster.handleErrorWithFallback(instance, ex, "服务器异常");
                    }
                }, this, "数据上传中..."));
    }

    private void requestInsOffer() {
        InOfferReq req = new InOfferReq();
        req.plan = "default";
        api
                .insOffer(session.getToken(), mCarInfo.carid, req)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<InsOfferResp>() {
                    public void onOfferLoaded(InsOfferResp data) {
                        // The offer's message and sumpids are kept for fetchInsInfo and
                        // openComparePackage, and sumpids overrides the value from the intent.
                        mOfferMsg = data.msg;
                        mSumpids = data.sumpids;
                        fetchInsInfo();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        ErrorToaster.handleErrorWithFallback(instance, ex, "服务器异常");
                    }

                    @Override
                    public void onSuccess(InsOfferResp result) {
                        this.onOfferLoaded(result);
                    }
                }));
    }

    private void fetchInsInfo() {
        api
                .getCarInsInfo(session.getToken(), mCarInfo.carid)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<GetCarInsInfoResp>() {
                    public void onCarInsInfoLoaded(GetCarInsInfoResp data) {
                        // A null keyinfo ends the chain with no dialog or navigation. Otherwise
                        // the server copy replaces mCarInfo but keeps resid, series, brand and
                        // name from the local copy. citylist must be non-empty for get(0).
                        if (data.keyinfo != null) {
                            data.keyinfo.resid = mCarInfo.resid;
                            data.keyinfo.series = mCarInfo.series;
                            data.keyinfo.brand = mCarInfo.brand;
                            data.keyinfo.name = mCarInfo.name;
                            mCarInfo = data.keyinfo;
                            mCityInfo = data.citylist.get(0);
                            // An edit shows a confirmation and returns result 16. Otherwise a
                            // non-empty offer message is shown before the comparison opens, and an
                            // empty one opens it at once.
                            if (mFromTag != null && mFromTag.equals("edit"))
                                showEditTipDialog(data.keyinfo, data.citylist.get(0));
                            else {
                                if (mOfferMsg != null && mOfferMsg.length() != 0) {
                                    showPreviousInfoTip();
                                } else {
                                    openComparePackage(data.keyinfo, data.citylist.get(0));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        ErrorToaster.handleErrorWithFallback(instance, ex, "服务器异常");
                    }

                    @Override
                    public void onSuccess(GetCarInsInfoResp result) {
                        this.onCarInsInfoLoaded(result);
                    }
                }));
    }

    // a licence photo was uploaded, or all licence codes are present
    private boolean hasLicenseInfo() {
        // The codes are tested only for null, so empty strings count as present; onClick blanks
        // the masked codes after this check, not before it.
        return (mCarInfo.drivinglicense != null && mCarInfo.drivinglicense.length() > 0) ||
                (mCarInfo.lns_id_code != null &&
                        mCarInfo.lns_engine_code != null &&
                        mCarInfo.lns_brand_code != null);
    }

    private void showPreviousInfoTip() {
        // Only the confirm view continues, and it opens the comparison with the car and city that
        // fetchInsInfo just stored.
        mOfferTipDialog = new TipDialog(CompleteCompareOneActivity.this, R.style.MyDialogStyle, "信息提示", mOfferMsg, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        mOfferTipDialog.dismiss();
                        openComparePackage(mCarInfo, mCityInfo);
                        break;
                }
            }
        });
        DialogUtils.showDialog(mOfferTipDialog);
    }

    private void openComparePackage(CarInfor carinfo, AllCity citylist) {
        // Hands the comparison screen the car, city, club, forecast flag and current sumpids.
        Intent intent = new Intent(this, CompareInsPackageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", carinfo);
        bundle.putSerializable("cityInfo", citylist);
        intent.putExtra("clubId", mClubId);
        intent.putExtra("forecast", mForecast);
        intent.putExtra("sumpids", mSumpids);
        intent.putExtras(bundle);
        intent.putExtra("searchStatus", true);
        startActivity(intent);
        // Posting CLOSE finishes this screen through its own onEvent(RefreshEvent3) and any other
        // subscriber that reacts to that type.
        RefreshEvent3 event = new RefreshEvent3();
        event.type = RefreshEvent3.EventType.CLOSE;
        EventBus.getDefault().post(event);
        finish();
    }

    private void showEditTipDialog(CarInfor carinfo, AllCity citylist) {
        // The listener captures carinfo and citylist, so confirming returns the server values read
        // in fetchInsInfo.
        mEditTipDialog = new TipDialog(this, R.style.MyDialogStyle, "信息修改", "新车辆信息已提交，小秘书将在新的比价完成后通知您", "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        mEditTipDialog.dismiss();
                        returnResultAndFinish(carinfo, citylist);
                        break;
                }
            }
        });
        DialogUtils.showDialog(mEditTipDialog);
    }

    private void returnResultAndFinish(CarInfor carinfo, AllCity citylist) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", carinfo);
        bundle.putSerializable("cityInfo", citylist);
        intent.putExtra("clubId", mClubId);
        intent.putExtra("sumpids", mSumpids);
        intent.putExtras(bundle);
        // Result code 16, with car, city, club and sumpids, goes back to the screen that started
        // this one for a result.
        setResult(16, intent);
        finish();
    }

    private void initDialogs() {
        mTimeDialog = new TimeDialog(
                this, R.style.MyDialogStyleBottom, "选择过户日期", 2000, new Date(),
                PickerOptions.PickerType.YEAR_MONTH_DAY, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                DateUtils utils = new DateUtils();
                String s = utils.formatDate(date, "yyyy-MM-dd");
                String currentTime = utils.formatNow(DateUtils.YEAR_MONTH_DAY);
                // Only a date that isNotBefore accepts against today is shown; otherwise a toast
                // appears and the previous text stays.
                if (utils.isNotBefore(currentTime, s, "yyyy-MM-dd")) {
                    mTvDate.setText(s);
                } else {
                    ToastUtils.showToast(CompleteCompareOneActivity.this, "选择的时间不能超过今天");
                }
            }
        });
        mOptionDialog = new OptionDialog(
                this, R.style.MyDialogStyleBottom, "上传照片自动识别", "从相册中选取", "手动输入", 1, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_option_1:
                        mOptionDialog.dismiss();
                        CompleteCompareOneActivity.this.takeLicensePhoto();
                        break;
                    case R.id.tv_option_2:
                        mOptionDialog.dismiss();
                        CompleteCompareOneActivity.this.requestStoragePermission();
                        break;
                    case R.id.tv_option_3:
                        mOptionDialog.dismiss();
                        CompleteCompareOneActivity.this.openDocumentInfo();
                        break;
                    case R.id.tv_cancel:
                        mOptionDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void requestStoragePermission() {
        // Three paths reach openAlbum: directly below API 23, through the framework request with
        // code 100 when isSystemPermissionFlow is true, or through RxPermissions otherwise.
        if (Build.VERSION.SDK_INT >= 23) {
            if (DialogUtils.isSystemPermissionFlow()) {
                // Only read access is checked; if it is already granted, the album opens without
                // asking.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 100);
                } else {
                    openAlbum();
                }
            } else {
                RxPermissions
                        .getInstance(this)
                        .request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .subscribe(new Action1() {
                            public void onPermissionResult(Boolean result) {
                                if (result) {
                                    CompleteCompareOneActivity.this.openAlbum();
                                } else {
                                    DialogUtils.openAppSettings(CompleteCompareOneActivity.this);
                                }
                            }

                            @Override
                            public void call(Object o) {
                                onPermissionResult((Boolean) o);
                            }
                        });
            }
        } else {
            openAlbum();
        }
    }

    // picked images come back in onActivityResult with request code 2
    private void openAlbum() {
        // The picker's camera is off, since capture goes through takeLicensePhoto; picked paths
        // arrive in a three-column grid result under request code 2.
        Album.album(this)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.colorPrimaryBlack))
                .columnCount(3)
                .camera(false)
                .start(2);
    }

    // cropped images come back in onActivityResult with request code 3
    private void cropImages(ArrayList<String> outputs) {
        // Output goes to the app storage directory at 13:9, matching the preview shape set in
        // initViews, compressed at quality 90 and limited to 650 by 450.
        Durban.with(CompleteCompareOneActivity.this)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.colorPrimaryBlack))
                .inputImagePaths(outputs)
                .outputDirectory(FileUtil.getStorageDir(this).getAbsolutePath())
                .aspectRatio(13.0F, 9.0F)
                .compressQuality(90)
                .maxWidthHeight(650, 450)
                .requestCode(3)
                .start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_take_photo:
                DialogUtils.showBottomDialog(mOptionDialog);
                break;
            case R.id.ll_re_take:
                DialogUtils.showBottomDialog(mOptionDialog);
                break;
            // Checks run in order: owner name, then plate, then the transfer date when the toggle
            // is on, then licence data. Each failure shows a toast and leaves the next button as
            // it was.
            case R.id.tv_next:
                String plate = mEtPlate.getText().toString().trim();
                String owner = mEtOwnerName.getText().toString().trim();
                if (TextUtils.isEmpty(owner)) {
                    showToast("请填写车主姓名");
                    break;
                }
                // The owner name is written before the plate is checked, so it stays on mCarInfo
                // even when the plate is missing.
                mCarInfo.ownername = owner;
                if (TextUtils.isEmpty(plate)) {
                    showToast("请填写车牌号");
                } else {
                    // Example: prefix text X and typed 12345 store X12345.
                    mCarInfo.plate = mTvCarPlate.getText() + plate;
                    // With the toggle off, an existing transfer_date becomes 0 and one never set
                    // becomes empty.
                    if (mTgb.isChecked()) {
                        String time = mTvDate.getText().toString().trim();
                        if (TextUtils.isEmpty(time)) {
                            showToast("请选择过户日期");
                            return;
                        } else {
                            try {
                                // Stored as a millisecond count in string form, the same form
                                // showCarInfo parses; a parse failure only prints the stack trace
                                // and leaves the earlier value.
                                mCarInfo.transfer_date = DateUtils.parseTimeMillis(time,"yyyy-MM-dd")+"";
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (mCarInfo.transfer_date!=null)
                        mCarInfo.transfer_date = "0";
                    else
                        mCarInfo.transfer_date = "";
                    if (hasLicenseInfo()) {
                        // Cleared so that only an offer message from this submit's requestInsOffer
                        // can trigger the tip.
                        mOfferMsg = null;
                        // masked codes are cleared before submitting
                        if (mCarInfo.lns_id_code!=null && mCarInfo.lns_id_code.contains("***"))
                            mCarInfo.lns_id_code = "";
                        if (mCarInfo.lns_engine_code!=null && mCarInfo.lns_engine_code.contains("***"))
                            mCarInfo.lns_engine_code = "";
                        if (mCarInfo.lns_brand_code!=null && mCarInfo.lns_brand_code.contains("***"))
                            mCarInfo.lns_brand_code = "";

                        // Disabled to block a second submit while the request runs; the
                        // submitCarInfo callbacks turn it back on.
                        mTvNext.setClickable(false);
                        submitCarInfo();
                    }else {
                        showToast("请上传行驶证照片或手动填写信息");
                    }
                }
                break;
            case R.id.tv_plate:
                // The popup is anchored at the bottom edge of the root layout.
                mPlatePopup.showAtLocation((View) findViewById(R.id.ll_complete_compare), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_document_info:
                openDocumentInfo();
                break;
            case R.id.tv_date:
                DialogUtils.showBottomDialog(mTimeDialog);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        // Only JUMP_FINISH closes this screen; other CloseEvent types are ignored.
        if (event.type == CloseEvent.EventType.JUMP_FINISH) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent3 event) {
        if (event.type == RefreshEvent3.EventType.CLOSE) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 100 comes from requestStoragePermission. On a grant that method runs again,
        // finds read access granted and opens the album. Only the first result, read access, is
        // checked.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                DialogUtils.openAppSettings(CompleteCompareOneActivity.this);
            }
        }
    }

    @OnClick
    public void showTipToast(){
        // Shown for taps on tv_show_tips through the binder. It is not cancelable, so it closes
        // only through its button.
        new AlertDialog.Builder(CompleteCompareOneActivity.this)
                .setMessage("什么情况下选择？若车辆发生所有权变更登记后，首次使用最新车辆信息投保车险（一年内购置二手车通常符合该情况），请点选本按钮")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
