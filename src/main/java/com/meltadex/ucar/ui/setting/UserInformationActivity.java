/*
 * Shows and edits the signed-in user's profile. On start the profile is fetched from the API,
 * bound into the views and cached in the session. Each edit changes the session profile and sends
 * the whole object through saveProfile, whose success callback copies the screen's values back
 * into the session. Pictures come from the camera or the gallery, pass through
 * CustomCropViewActivity, and are then uploaded as the avatar, a gallery photo or the background,
 * depending on uploadTarget. The grid shows the avatar at index 0 and then the photo ids; edit
 * mode adds an "end" add-slot and per-item delete flags.
 */
package com.meltadex.ucar.ui.setting;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import rx.functions.Action1;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoActivity;
import com.meltadex.ucar.ui.adapter.UserCenterPhotoAdapter;
import com.meltadex.ucar.ui.chat.emoji.CustomCropViewActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.dialog.TwoOptionsDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.k.a.a_2;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles clicks on the header and profile rows, and item clicks on the photo grid.
 */
public class UserInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private String TAG = "UserInformationActivity";

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_right)
    FrameLayout mFlEdit;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.tv_right)
    TextView mTvEdit;

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    @BindView(R.id.gv_upload_photo)
    MyGridView mGvPhoto;

    @BindView(R.id.ll_change_bg)
    LinearLayout mLlChangeBg;

    @BindView(R.id.tv_user_speed_no)
    TextView mTvSpeedNo;

    @BindView(R.id.tv_user_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_user_nick_name)
    TextView mTvNickName;

    @BindView(R.id.ll_nick_name)
    LinearLayout mLlNickName;


    @BindView(R.id.iv_map_icon)
    ImageView mIvMapIcon;

    @BindView(R.id.ll_map_icon)
    LinearLayout mLlMapIcon;


    @BindView(R.id.ll_gender)
    LinearLayout mLlGender;
    @BindView(R.id.iv_gender_icon)
    ImageView mIvGender;


    @BindView(R.id.ll_age)
    LinearLayout mLlAge;

    @BindView(R.id.tv_user_age)
    TextView mTvAge;

    @BindView(R.id.ll_signature)
    LinearLayout mLlSignature;

    @BindView(R.id.tv_user_signature)
    TextView mTvSignature;

    @BindView(R.id.ll_city)
    LinearLayout mLlCity;

    @BindView(R.id.tv_user_city)
    TextView mTvCity;

    /**
     * Holds "avatar", "photo" or "background". It is set just before takePhotoDialog is shown and
     * read when the crop result arrives. With the initial "" a crop result uploads nothing.
     */
    private String uploadTarget = "";
    /**
     * Rebuilt from scratch on every delete as the comma-joined photo ids to send.
     */
    private String photoIdsString = "";

    /*拍照启动类型*/
    private final int REQUEST_CAMERA = 1;
    /*相册选照片类型*/
    private final int REQUEST_GALLERY = 2;
    /*裁剪照片类型*/
    private final int REQUEST_CROP = 3;
    /**
     * These three codes are used both as request codes and as the result codes the child screens
     * return; onActivityResult matches them against resultCode, not requestCode.
     */
    private final int RESULT_MAP_ICON = 4;

    private final int RESULT_NICK_NAME = 5;

    private final int RESULT_SIGNATURE = 6;

    /**
     * The camera's output file, or the file resolved from a gallery pick. It is kept in the saved
     * state so the camera path survives the activity being recreated while the camera app is open.
     */
    private File photoFile;
    private LoadingDialog loadingDialog;

    /**
     * 1 means male and 2 female, as set by genderDialog; bindProfile shows the female icon for any
     * value other than 1.
     */
    private int gender;
    /**
     * Kept in yyyy-MM-dd form; it is parsed back to preselect the birthday picker and to compute
     * the age label.
     */
    private String birthDate = "";
    /**
     * Server city code; it is matched against Province.allcity entries to find a name or picker
     * indices.
     */
    private String cityCode = "";
    private OneOptionsDialog<String> genderDialog;
    private TakePhotoDialog takePhotoDialog;

    private TimeDialog birthdayDialog;
    private TwoOptionsDialog cityDialog;
    private boolean inEditMode = false;

    /**
     * Holds the avatar (or the "begin" placeholder) at index 0, then the uploaded photo ids. Items
     * added by addPhotoItem are the same objects in displayPhotoList, so setting a delete flag on
     * one list changes the other.
     */
    private List<CTResItem> photoList;
    private List<CTResItem> displayPhotoList;
    private UserCenterPhotoAdapter photoAdapter;

    /**
     * Parallel tables: provinceNames4.get(p) names province p and cityNames.get(p) lists its city
     * names for the two-column picker.
     */
    private ArrayList<Province> provinces;
    private ArrayList<String> provinceNames4;
    private ArrayList<ArrayList<String>> cityNames;
    /**
     * Current map icon id, passed to ChangeMapIconActivity so it can show the present choice.
     */
    private String mapIconId = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the camera file path written by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        loadingDialog = new LoadingDialog(this);
        bindClickListeners();
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // Allocates the lists that initImStatusListener and the profile callback fill; it must run
        // before both.
        unregisterCloseDialogReceiver();
        registerCloseDialogReceiver();
        mTvTitle.setText("个人信息");
        mFlEdit.setVisibility(View.VISIBLE);
        mIvRight.setVisibility(View.GONE);
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText("编辑");
        // Loads the province tables before the profile request, so bindProfile can turn the
        // returned city code into a name.
        initImStatusListener();
        // Starts the asynchronous profile fetch; the response is handled by bindProfile.
        isMainProcess();

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; initData rebuilds the File from it.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first pass dispatches on the request code for the image flow: camera or gallery,
        // then crop, then upload.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera wrote to the file given as EXTRA_OUTPUT, so the result intent is
                    // ignored and the crop reads photoFile directly.
                    startCropActivity(photoFile.getPath());
                }
                break;
            case REQUEST_GALLERY:
                if (data != null) {
                    // Both branches resolve the picked URI to a file path and then open the crop
                    // screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        handleCroppedPickImageApi19(data);
                    } else {
                        handlePickedImage(data);
                    }
                }
                break;
            case REQUEST_CROP:
                if (data != null) {
                    // The crop screen returns an EmojiBean under "data" whose path is the cropped
                    // file.
                    EmojiBean emojiBean = (EmojiBean) data.getSerializableExtra("data");

                    String path = emojiBean.path;
                    loadingDialog.show();
                    loadingDialog.setMessage("图片上传中...");
                    // The background goes through uploadAvatar with type "bg", whose non-avatar
                    // branch stores it as the profile resid.
                    if (uploadTarget.equals("avatar")) {
                        uploadAvatar(new File(path), "avatar", 1);
                    } else if (uploadTarget.equals("photo")) {
                        uploadPhoto(new File(path), "photo", 1);
                    } else if (uploadTarget.equals("background")) {
                        uploadAvatar(new File(path), "bg", 1);
                    }
                }
                break;
            default:
                break;
        }
        // The second pass dispatches on resultCode, independent of the switch. For example, the
        // nickname screen returning resultCode 5 updates the name label and saves the profile.
        if (data != null) {
            if (resultCode == RESULT_MAP_ICON) {
                // Falls back to the first map icon resource when the extra is missing.
                int iconRes = data.getIntExtra("iconRes", R.mipmap.ctic_0001);
                String iconId = data.getStringExtra("iconId");
                Log.e(TAG, "返回的地图" + iconId);
                mIvMapIcon.setImageResource(iconRes);
                UserProfile userProfile = session.getSecret().profile;
                userProfile.iconid = iconId;
                mapIconId = iconId;
                saveProfile(userProfile);
            } else if (resultCode == RESULT_NICK_NAME) {
                String value1 = data.getStringExtra("value");
                mTvNickName.setText(value1);
                UserProfile userProfile = session.getSecret().profile;
                userProfile.name = value1;
                saveProfile(userProfile);
            } else if (resultCode == RESULT_SIGNATURE) {
                String value = data.getStringExtra("value");
                mTvSignature.setText(value);
                UserProfile userProfile = session.getSecret().profile;
                userProfile.intro = value;
                saveProfile(userProfile);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
            case R.id.fl_right:
                // Each toggle rebuilds the display list from photoList, so the "end" slot from an
                // earlier edit session is dropped.
                displayPhotoList.clear();
                displayPhotoList.addAll(photoList);
                if (inEditMode) {
                    mTvEdit.setText("编辑");
                    mLlChangeBg.setVisibility(View.GONE);
                    inEditMode = false;
                    // Starts at 1 so the avatar never carries a delete flag; leaving edit mode
                    // hides the delete marks on the photos.
                    for (int i = 1; i < displayPhotoList.size(); i++) {
                        displayPhotoList.get(i).delete = 0;
                    }
                    refreshPhotoGrid(displayPhotoList);
                } else {
                    mTvEdit.setText("完成");
                    mLlChangeBg.setVisibility(View.VISIBLE);
                    inEditMode = true;
                    //添加添加按钮
                    CTResItem item = new CTResItem();
                    item.resid = "end";
                    item.delete = 0;
                    displayPhotoList.add(item);
                    for (int i = 1; i < displayPhotoList.size() - 1; i++) {
                        displayPhotoList.get(i).delete = 1;
                    }
                    refreshPhotoGrid(displayPhotoList);
                }
                break;
            case R.id.ll_nick_name:
                Intent nickName = new Intent(this, EditUserInformationActivity.class);
                nickName.putExtra("tag", "nick_name");
                nickName.putExtra("resultCode", RESULT_NICK_NAME);
                nickName.putExtra("value", mTvNickName.getText().toString());
                // The same code goes in as the request code and as an extra, so the edit screen
                // can echo it back as its result code.
                startActivityForResult(nickName, RESULT_NICK_NAME);
                break;
            case R.id.ll_map_icon:
                Intent mapIcon = new Intent(this, ChangeMapIconActivity.class);
                mapIcon.putExtra("mapIcon", mapIconId);
                startActivityForResult(mapIcon, RESULT_MAP_ICON);
                break;

            case R.id.ll_gender:
                DialogUtils.showDialog(genderDialog);
                break;
            case R.id.ll_age:
                // Preselects the picker with the stored birthday.
                showBirthdayPicker(DateUtils.parseDate(birthDate, "yyyy-MM-dd"));
                break;
            case R.id.ll_signature:
                Intent signature = new Intent(this, EditUserInformationActivity.class);
                signature.putExtra("tag", "signature");
                signature.putExtra("resultCode", RESULT_SIGNATURE);
                signature.putExtra("value", mTvSignature.getText().toString());
                startActivityForResult(signature, RESULT_SIGNATURE);
                break;
            case R.id.ll_city:
                // Searches every province's cities for cityCode to preselect the picker. If
                // nothing matches, or cityCode is null, the indices stay at 0, 0.
                int provinceIndex = 0;
                int cityIndex = 0;
                for (int i = 0; i < provinces.size(); i++) {
                    for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                        if (cityCode != null && cityCode.equals(provinces.get(i).allcity.get(j).code)) {
                            provinceIndex = i;
                            cityIndex = j;
                            break;
                        }
                    }
                }
                showCityPicker(provinceIndex, cityIndex);
                break;

            case R.id.ll_change_bg:
                uploadTarget = "background";
                DialogUtils.showDialog(takePhotoDialog);
                break;
        }
    }


    /**
     * Builds a new picker on each call, starting at the given province and city indices.
     */
    private void showCityPicker(int Pindex, int Cindex) {
        cityDialog = new TwoOptionsDialog<>(this, R.style.MyDialogStyleBottom, "选择城市", Pindex, Cindex, false, true, provinceNames4, cityNames, new TwoOptionsDialog.OnOptionsConfirmListener() {
            @Override
            public void onOptionsSelected(int provinceIndex, int cityIndex, int thirdLevelIndex) {
                // The picker reports indices, but the code is recovered by matching the chosen
                // city's name against every province's cities.
                mTvCity.setText(cityNames.get(provinceIndex).get(cityIndex));
                for (int i = 0; i < provinces.size(); i++) {
                    for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                        if (cityNames.get(provinceIndex).get(cityIndex).equals(provinces.get(i).allcity.get(j).city)) {
                            cityCode = provinces.get(i).allcity.get(j).code;
                            break;
                        }
                    }
                }
                // Sets the user id on the session profile before sending it.
                UserProfile userProfile = session.getSecret().profile;
                userProfile.userid = session.getUserId();
                userProfile.city = cityCode;
                saveProfile(userProfile);
            }
        });
        DialogUtils.showDialog(cityDialog);
    }

    private void bindProfile(UserProfileResp resp) {
        // The session now holds this response's profile object, which later edits mutate in place
        // before calling saveProfile.
        session.getSecret().profile = resp.profile;
        session.save();
        mTvNickName.setText(resp.profile.name);
        mTvSpeedNo.setText(resp.profile.userid);
        mTvPhone.setText(resp.profile.phone);
        // A null or empty intro shows as a blank signature.
        if (resp.profile.intro == null || resp.profile.intro.equals("")) {
            mTvSignature.setText("");
        } else {
            mTvSignature.setText(resp.profile.intro + "");
        }
        // An empty resid shows the bundled background; otherwise Glide loads the URL built with
        // size argument 0 and shows the same image while loading.
        if (resp.profile.resid.equals("")) {
            mIvBg.setImageResource(R.mipmap.user_bg);
        } else {
            session.getSecret().profile.resid = resp.profile.resid;
            session.save();
            String url = DialogUtils.buildImageUrl(resp.profile.resid, 0);
            Glide.with(UserInformationActivity.this).load(url).fitCenter().placeholder(R.mipmap.user_bg).into(mIvBg);
        }
        // Kept so the map-icon screen receives the current id.
        mapIconId = resp.profile.iconid;
        mIvMapIcon.setImageResource(resp.profile.iconResId());
        cityCode = resp.profile.city;
        Log.e(TAG, cityCode + "城市编码");
        // Finds the city name by exact code match; a null code leaves the city label untouched.
        if (cityCode != null) {
            for (int i = 0; i < provinces.size(); i++) {
                for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                    if (cityCode.equals(provinces.get(i).allcity.get(j).code)) {
                        mTvCity.setText(provinces.get(i).allcity.get(j).city);
                        break;
                    }
                }
            }
        }
        gender = resp.profile.gender;
        if (resp.profile.gender == 1) {
            mIvGender.setImageResource(R.mipmap.icon_male);
        } else {
            mIvGender.setImageResource(R.mipmap.icon_female);
        }
        birthDate = resp.profile.dob;
        // Any exception while parsing dob or computing the age is caught, and the age label keeps
        // its previous text.
        try {
            int year = DateUtils.getAge(DateUtils.parseDate(birthDate, "yyyy-MM-dd"));
            mTvAge.setText(year + "岁");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilds the photo lists and the grid from the avatar and the comma-separated photo ids.
        loadPhotos(resp);
    }

    private void saveProfile(UserProfile userProfile) {
        // Turns the "begin" avatar placeholder, or a null avatar, into "" so the placeholder is
        // never sent. This changes the passed object, which callers take from the session.
        if (userProfile.avatar == null || userProfile.avatar.equals("begin")) {
            userProfile.avatar = "";
        }
        // The response is unwrapped by ResultExtractor and scheduled by SchedulerTransformer
        // before reaching the callback.
        api.updateUserInformation(session.getUserId(), userProfile).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<RegistorResp>() {

                    public void onResult(RegistorResp resp) {
                        a_2.b(resp.success);
                        // Dismisses the loading dialog that the upload and delete paths show.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // After a successful save, copies the screen's current name, intro, city,
                        // birthday and gender into the session profile and persists it.
                        session.getSecret().profile.name = mTvNickName.getText().toString();
                        session.getSecret().profile.intro = mTvSignature.getText().toString();
                        session.getSecret().profile.city = cityCode;
                        session.getSecret().profile.dob = birthDate;
                        session.getSecret().profile.gender = gender;
                        session.save();
                    }

                    @Override
                    public void onSuccess(RegistorResp resp) {
                        onResult(resp);
                    }


                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the caller's changes to the session profile object stay in
                        // memory; only the dialog is dismissed and the error shown.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        a_2.b(e);
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * Uploads a gallery photo; on success it adds the photo to both lists, redraws the grid and
     * saves the new id list.
     */
    private void uploadPhoto(File file, String type, int opera) {
        session.uploadVideoOrImage(0.0, 0.0, file, type, "jpg", opera, new ResultCallback<String>() {
            public void onResult(String photoId) {
                loadingDialog.hideLoading();
                //添加成功 更新界面
                CTResItem item = new CTResItem();
                item.resid = photoId;
                // New photos get delete = 1 because uploads start from the edit-mode add slot.
                item.delete = 1;
                photoList.add(item);
                // Inserts before the last element, which in edit mode is the "end" slot: [avatar,
                // p1, end] becomes [avatar, p1, new, end].
                if (displayPhotoList.size() > 0) {
                    displayPhotoList.add(displayPhotoList.size() - 1, item);
                } else {
                    displayPhotoList.add(item);
                }
                // Adds an "end" slot when the list is under 4 items and does not already end with
                // one.
                if (displayPhotoList.size() < 4 && !displayPhotoList.get((displayPhotoList.size() - 1)).resid.equals("end")) {
                    CTResItem ctResItem = new CTResItem();
                    ctResItem.resid = "end";
                    ctResItem.delete = 0;
                    displayPhotoList.add(ctResItem);
                }
                refreshPhotoGrid(displayPhotoList);
                UserProfile userProfile = session.getSecret().profile;
                userProfile.userid = session.getUserId();
                // Joins photoList from index 1 (skipping the avatar), leaving out empty and "end"
                // ids. [avatar, "a", "b"] gives "a,b".
                String ids = "";
                for (int i = 1; i < photoList.size(); i++) {
                    if (photoList.get(i).resid != null && photoList.get(i).resid.length() > 0 && !photoList.get(i).resid.equals("end")) {
                        if (ids.length() > 0) {
                            ids += "," + photoList.get(i).resid;
                        } else {
                            ids = photoList.get(i).resid;
                        }
                    }
                }
                userProfile.photos = ids;
                saveProfile(userProfile);
                // Also written to the session right away, not just in saveProfile's success
                // callback.
                session.getSecret().profile.photos = ids;
                session.save();

            }

            @Override
            public void onSuccess(String s) {
                onResult(s);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingDialog.hideLoading();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
                DialogUtils.reportError(UserInformationActivity.this, e, UserInformationActivity.this.getLocalClassName(), "img_upload_failed", "上传用户资源图片失败");
            }


        });
    }

    /**
     * Puts one shared item in both lists with delete = 0, the non-edit state.
     */
    private void addPhotoItem(String resId) {
        CTResItem item = new CTResItem();
        item.resid = resId;
        item.delete = 0;
        photoList.add(item);
        displayPhotoList.add(item);
    }

    private void showBirthdayPicker(Date selectedDate) {
        // The picker starts at year 1916 with selectedDate preselected.
        birthdayDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "选择生日", 1916, selectedDate, PickerOptions.PickerType.YEAR_MONTH_DAY, new PickerOptions.OnTimeSelectListener() {


            @Override
            public void onTimeSelect(Date date) {
                DateUtils dateUtils = new DateUtils();
                String birthdayStr = dateUtils.formatDate(date, "yyyy-MM-dd");
                String now = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY);
                // Accepts the date only if today is not before it, so today or any past date
                // passes. Choosing tomorrow shows a toast, and nothing changes or is saved.
                if (DateUtils.isNotBefore(now, birthdayStr, "yyyy-MM-dd")) {
                    birthDate = birthdayStr;
                    try {
                        int year = DateUtils.getAge(DateUtils.parseDate(birthDate, "yyyy-MM-dd"));
                        mTvAge.setText(year + "岁");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UserProfile userProfile = session.getSecret().profile;
                    userProfile.dob = birthdayStr;
                    saveProfile(userProfile);
                } else {
                    ToastUtils.showToast(UserInformationActivity.this, "选择的时间不能超过今天");
                }
            }
        });
        DialogUtils.showDialog(birthdayDialog);
    }

    /**
     * Shows the grid only for a non-empty list and builds a new adapter on each call.
     */
    private void refreshPhotoGrid(List<CTResItem> list) {
        if (list.size() > 0) {
            mGvPhoto.setVisibility(View.VISIBLE);
            // Caps the grid at 4 cells by dropping one trailing item. Avatar plus three photos
            // plus "end" is 5 items, so the add slot is removed once the grid is full.
            if (list.size() > 4) {
                list.remove(list.size() - 1);
            }

            photoAdapter = new UserCenterPhotoAdapter(UserInformationActivity.this, list, new UserCenterPhotoAdapter.OnDeleteListener() {
                @Override
                public void onDelete(View view, final int position) {
                    // Removes the same position from both lists, which assumes they line up up to
                    // the "end" slot.
                    photoIdsString = "";
                    photoList.remove(position);
                    displayPhotoList.remove(position);
                    refreshPhotoGrid(displayPhotoList);
                    // Rebuilds the id string from photoList index 1 onward.
                    if (photoList.size() < 5) {
                        for (int i = 1; i < photoList.size(); i++) {
                            if (photoIdsString.equals("")) {
                                photoIdsString = photoList.get(i).resid;
                            } else {
                                photoIdsString = photoIdsString + "," + photoList.get(i).resid;
                            }
                        }
                    }
                    // Removes any "avatarId," occurrence, and clears the string if it equals the
                    // avatar id alone.
                    photoIdsString = photoIdsString.replace(photoList.get(0).resid + ",", "");
                    if (photoIdsString.equals(photoList.get(0).resid)) {
                        photoIdsString = "";
                    }
                    Log.e(TAG, "" + photoIdsString);
                    // The loading dialog is dismissed in saveProfile's callbacks.
                    loadingDialog.show();
                    loadingDialog.setMessage("删除图片中...");
                    UserProfile userProfile = session.getSecret().profile;
                    userProfile.photos = photoIdsString;
                    userProfile.userid = session.getUserId();
                    saveProfile(userProfile);
                }
            });
            mGvPhoto.setAdapter(photoAdapter);
        } else {
            mGvPhoto.setVisibility(View.GONE);
        }
    }

    private void loadPhotos(UserProfileResp resp) {
        // Only photoList is cleared here; addPhotoItem then appends to both lists.
        photoList.clear();
        //第一张显示头像
        Log.e(TAG, "头像" + resp.profile.avatar);
        // A missing avatar becomes "begin" so index 0 always holds an avatar slot; saveProfile
        // turns it back into "" before sending.
        if (resp.profile.avatar == null || resp.profile.avatar.equals("")) {
            resp.profile.avatar = "begin";
        }
        addPhotoItem(resp.profile.avatar);
        if (resp.profile.photos != null && !resp.profile.photos.equals("")) {
            // The stored photos are comma-separated ids, each added after the avatar.
            String[] photos = resp.profile.photos.split(",");
            if (photos.length > 0) {
                for (int i = 0; i < photos.length; i++) {
                    addPhotoItem(photos[i]);
                }
            }
        }
        refreshPhotoGrid(displayPhotoList);
    }

    /**
     * Posts the upload 800 ms later on a Handler tied to the calling thread's looper, here the
     * main thread from onActivityResult.
     */
    private void uploadAvatar(final File file, final String type, final int opera) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                session.uploadVideoOrImage(0.0, 0.0, file, type, "jpg", opera, new ResultCallback<String>() {
                    public void onResult(String photoId) {
                        loadingDialog.hideLoading();
                        UserProfile userProfile = session.getSecret().profile;
                        userProfile.userid = session.getUserId();
                        // "avatar" replaces index 0 in both lists and redraws the grid; any other
                        // type, such as "bg", becomes the background resid and is loaded with size
                        // argument 640.
                        if (type.equals("avatar")) {
                            userProfile.avatar = photoId;
                            //添加成功 更新界面
                            photoList.get(0).resid = userProfile.avatar;
                            displayPhotoList.get(0).resid = userProfile.avatar;
                            refreshPhotoGrid(displayPhotoList);
                            session.getSecret().profile.avatar = userProfile.avatar;
                            session.save();
                        } else {
                            userProfile.resid = photoId;
                            session.getSecret().profile.resid = userProfile.resid;
                            session.save();
                            String url = DialogUtils.buildImageUrl(userProfile.resid, 640);
                            Glide.with(UserInformationActivity.this).load(url).fitCenter().placeholder(R.mipmap.icon_random_one).into(mIvBg);
                        }
                        // Both branches send the updated profile to the server.
                        saveProfile(userProfile);

                    }

                    @Override
                    public void onSuccess(String s) {
                        onResult(s);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingDialog.hideLoading();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        DialogUtils.reportError(UserInformationActivity.this, e, UserInformationActivity.this.getLocalClassName(), "img_upload_failed", "上传用户资源图片失败");
                    }
                });
            }
        }, 800);
    }

    /**
     * 图片的裁剪
     *
     * @param data
     */
    @TargetApi(19)
    private void handleCroppedPickImageApi19(Intent data) {
        String path;
        // Resolves the picked content URI to a file path, keeps it as photoFile, and crops it.
        String id = DialogUtils.getPathFromUri(this, data.getData());
        path = id;
        photoFile = new File(path);
        startCropActivity(path);
    }

    /**
     * Wraps a copy of the items in a Photo and opens the viewer at the given position.
     */
    private void openPhotoViewer(List<CTResItem> photoList, int position) {
        Photo photo = new Photo();
        photo.photoList.addAll(photoList);
        Intent intent = new Intent(this, LookPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", photo);
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePickedImage(Intent data) {
        String path;
        // Used below API 19; it resolves the picked URI with an extra null argument, then crops
        // the same way.
        String id = DialogUtils.getPathFromUri(this, data.getData(), null);
        path = id;
        photoFile = new File(path);
        startCropActivity(path);
    }

    /**
     * Requests a fixed 450x450 crop; the result returns under REQUEST_CROP.
     */
    private void startCropActivity(String path) {
        Intent intent = new Intent(UserInformationActivity.this, CustomCropViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("width", 450);
        intent.putExtra("height", 450);
        intent.putExtra("cropType", 1);
        intent.putExtra("fromType", "Hidden");
        startActivityForResult(intent, REQUEST_CROP);
    }


    private void clearSemiTransparentStatusBar() {
        // 背景图宽高都设为屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        ViewGroup.LayoutParams linearParams = mIvBg.getLayoutParams();
        linearParams.width = width;
        linearParams.height = width;
        mIvBg.setLayoutParams(linearParams);

    }

    /**
     * 申请相机权限后拍照
     */
    private void readScreenSize() {

        // Asks for the CAMERA permission, then opens the camera with photoFile as the output
        // target; a refusal only shows a toast.
        RxPermissions.getInstance(this).request(new String[]{"android.permission.CAMERA"}).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    try {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                            Uri photoURI = FileProvider.getUriForFile(UserInformationActivity.this, "com.meltadex.provider", photoFile);
                            List<ResolveInfo> resInfoList =
                                    getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            // Grants write access on the content URI to every activity that can
                            // handle the capture intent, so the chosen camera app can write the
                            // file.
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        } else {
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                        }
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        showToast("无法启动相机");
                    }
                } else {
                    ToastUtils.showToast(UserInformationActivity.this, "请去系统设置打开摄像头的权限");
                }
            }
        });

    }

    private void registerCloseDialogReceiver() {
        // Builds the shared photo-source dialog and the gender dialog. Each caller sets
        // uploadTarget before showing the photo-source dialog.
        takePhotoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_option_3:
                        takePhotoDialog.dismiss();
                        // The gallery pick accepts any image type and returns under
                        // REQUEST_GALLERY.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                        break;
                    case R.id.tv_option_1:
                        takePhotoDialog.dismiss();
                        //拍照
                        photoFile = createImageFile();
                        readScreenSize();
                        break;
                    case R.id.tv_cancel:
                        takePhotoDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        ArrayList<String> genders = new ArrayList<>();
        genders.add("男");
        genders.add("女");
        genderDialog = new OneOptionsDialog<>(this, R.style.MyDialogStyleBottom, "选择性别", 0, false, genders, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int options3) {
                // Option 0 ("男") maps to gender 1 and any other option to 2, matching the icons
                // bindProfile uses.
                if (options1 == 0) {
                    gender = 1;
                    mIvGender.setImageResource(R.mipmap.icon_male);
                } else {
                    gender = 2;
                    mIvGender.setImageResource(R.mipmap.icon_female);
                }
                UserProfile userProfile = session.getSecret().profile;
                userProfile.gender = gender;
                saveProfile(userProfile);
            }
        });

    }

    private void unregisterCloseDialogReceiver() {
        // Called once from initData, before any code that fills or reads these lists.
        provinces = new ArrayList<>();
        provinceNames4 = new ArrayList<>();
        cityNames = new ArrayList<>();
        photoList = new ArrayList<>();
        displayPhotoList = new ArrayList<>();
    }

    private void initImStatusListener() {
        // Clears, then refills, the three province tables from the session.
        provinces.clear();
        provinceNames4.clear();
        cityNames.clear();
        provinces.addAll(session.getProvinces());
        provinceNames4.addAll(session.getAreaNames());
        cityNames.addAll(session.getAreaTree());
    }

    private void isMainProcess() {
        // Fetches the user's profile; success goes to bindProfile and failure only shows an error.
        api.getUserInformation(session.getUserId()).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<UserProfileResp>() {

                    public void onResult(UserProfileResp resp) {
                        bindProfile(resp);
                    }

                    @Override
                    public void onSuccess(UserProfileResp userProfileResp) {
                        onResult(userProfileResp);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(UserInformationActivity.this, e, null);
                    }
                }));
    }

    private void bindClickListeners() {
        // Routes every header and profile row to onClick, and grid cells to onItemClick.
        mFlBack.setOnClickListener(this);
        mFlEdit.setOnClickListener(this);
        mLlNickName.setOnClickListener(this);
        mLlChangeBg.setOnClickListener(this);
        mLlMapIcon.setOnClickListener(this);
        mLlGender.setOnClickListener(this);
        mLlAge.setOnClickListener(this);
        mLlSignature.setOnClickListener(this);
        mLlCity.setOnClickListener(this);
        mGvPhoto.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the avatar: in edit mode it starts an avatar upload; otherwise it opens
        // the viewer on photoList.
        if (position == 0) {
            if (inEditMode) {
                uploadTarget = "avatar";
                DialogUtils.showDialog(takePhotoDialog);
            } else {
                List<CTResItem> list = new ArrayList<>();
                list.addAll(photoList);
                openPhotoViewer(list, position);
            }
        } else if (photoList.size() < 5) {
            if (position == photoList.size()) {
                uploadTarget = "photo";
                DialogUtils.showDialog(takePhotoDialog);
            } else {
                // Outside edit mode, a photo cell opens the viewer on the display list at that
                // position.
                if (!inEditMode) {
                    List<CTResItem> list = new ArrayList<>();
                    list.addAll(displayPhotoList);
                    openPhotoViewer(list, position);
                }
            }
        }
    }
}
