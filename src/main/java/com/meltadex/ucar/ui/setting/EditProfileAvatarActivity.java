/*
 * Collects an avatar, a gender and a name to complete the user's profile, then saves them and
 * moves on. Tapping the avatar opens a dialog that offers a camera shot or a gallery pick. Either
 * result is cropped through CustomCropViewActivity and the cropped file is uploaded; the returned
 * address becomes avatarUrl and is displayed. Commit validates the three values, writes them into
 * the session profile and hands that profile to UserProfileUpdatePresenter, whose
 * showProfileUpdate callback saves the session and opens club search or the home tabs. photoFile
 * survives activity recreation through the saved-instance bundle, so a later camera result can
 * still be cropped.
 */
package com.meltadex.ucar.ui.setting;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.presenter.FileUploadPresenter;
import com.meltadex.ucar.presenter.UploadView;
import com.meltadex.ucar.account.UserProfileUpdatePresenter;
import com.meltadex.ucar.account.UserProfileUpdateView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.chat.emoji.CustomCropViewActivity;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

/**
 * 类描述：完善个人信息
 */

public class EditProfileAvatarActivity extends BaseActivity implements View.OnClickListener,UploadView, UserProfileUpdateView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_gender_male)
    ImageView mIvMale;
    @BindView(R.id.iv_gender_female)
    ImageView mIvFemale;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    private UserProfileUpdatePresenter profilePresenter;
    /**
     * 0 means no choice yet, 1 male and 2 female, matching updateGenderIcons and the commit check.
     */
    private int gender;
    /**
     * The camera's output file, or the picked image's file; it is kept across recreation.
     */
    private File photoFile;
    private FileUploadPresenter imageUploader;
    /**
     * Address returned by the upload or taken from the existing profile; commit requires it to be
     * non-empty.
     */
    private String avatarUrl;
    /**
     * The three request codes differ so that onActivityResult can route each result.
     */
    private final int REQUEST_CAPTURE = 0x01;
    private final int REQUEST_PICK = 0x02;
    private final int REQUEST_CROP = 0X03;

    private TakePhotoDialog takePhotoDialog;

    /**
     * Hooked to the back view by the generated binder, not by initViews.
     */
    @OnClick({R.id.fl_back})
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_profile_avatar;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The name is trimmed, and an empty name returns silently, without the toast the
                // other checks show.
                String name = mEtName.getText().toString().trim();


                // The checks run in this order: avatar, name, forbidden text, gender. The first
                // failure stops the commit.
                if (TextUtils.isEmpty(avatarUrl)) {
                    showToast("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Any name containing four asterisks in a row is refused; initViews also skips
                // prefilling such a name.
                if (name.contains("****")) {
                    showToast("含有非法字符");
                    return;
                }
                if (gender == 0) {
                    showToast("请选择性别");
                    return;
                }
                // The session profile is created if missing so the new values have somewhere to
                // go; it is changed before the server answers.
                UserProfile profile = session.getSecret().profile;
                if (profile == null) {
                    profile = new UserProfile();
                    session.getSecret().profile = profile;
                }
                profile.avatar = avatarUrl;
                profile.gender = gender;
                profile.name = name;
                // The server's answer comes back through showProfileUpdate.
                profilePresenter.updateUserProfile(profile);
                break;
            case R.id.iv_avatar:
                DialogUtils.showDialog(takePhotoDialog);
                break;
            case R.id.iv_gender_male:
                gender = 1;
                updateGenderIcons();
                break;
            case R.id.iv_gender_female:
                gender = 2;
                updateGenderIcons();
                break;

        }
    }

    private void setupPhotoDialog() {
        // The dialog's first option takes a photo and its third option picks an image; cancel only
        // closes the dialog.
        takePhotoDialog = new TakePhotoDialog(this, R.style.MyDialogStyleBottom, new TakePhotoDialog.OptionClickListener() {
            @Override
            public void onOptionClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_option_1: {
                        takePhotoDialog.dismiss();
                        // The target file is prepared before the permission request, because the
                        // capture intent built in the permission callback writes into it.
                        photoFile = createImageFile();
                        requestCameraPermission();
                        break;
                    }
                    case R.id.tv_option_3: {
                        takePhotoDialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_PICK);
                        break;
                    }
                    case R.id.tv_cancel: {
                        takePhotoDialog.dismiss();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void requestCameraPermission() {
        // Requests the camera permission at runtime; the callback receives whether it was granted.
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(new String[]{Manifest.permission.CAMERA})
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            try {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Above API 23 the file is shared as a content Uri through the
                                // FileProvider authority, and write access is granted to every app
                                // that can handle the capture intent. Older versions pass a plain
                                // file Uri.
                                if (Build.VERSION.SDK_INT > 23) {
                                    Uri photoUri = FileProvider.getUriForFile(EditProfileAvatarActivity.this, "com.meltadex.provider", photoFile);
                                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                    for (ResolveInfo resolveInfo : resInfoList) {
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    }
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                }
                                // The camera writes into photoFile, so the capture result is read
                                // from that file, not from the returned intent.
                                startActivityForResult(intent, REQUEST_CAPTURE);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                showToast("无法启动相机");
                            }
                        } else {
                            showToast("请去系统设置打开摄像头的权限");
                        }
                    }
                });
    }

    private void updateGenderIcons() {
        if (gender == 1) {
            mIvMale.setImageResource(R.mipmap.icon_male_pressed);
            mIvFemale.setImageResource(R.mipmap.icon_female_normal);
        } else if (gender == 2) {
            mIvMale.setImageResource(R.mipmap.icon_male_normal);
            mIvFemale.setImageResource(R.mipmap.icon_female_pressed);
        } else {
            mIvMale.setImageResource(R.mipmap.icon_male_normal);
            mIvFemale.setImageResource(R.mipmap.icon_female_normal);
        }
    }

    private void loadAvatar() {
        // The stored address and the value 320 go through DialogUtils.resolveImageUrl; the image
        // is drawn as a circle, with a default avatar shown while it loads.
        String url = DialogUtils.resolveImageUrl(avatarUrl, 320);
        Glide.with(this)
                .load(url)
                .transform(new BitmapTransformation[]{new CircleTransform(this)})
                .placeholder(R.drawable.default_avatar_1)
                .into(mIvAvatar);
    }

    private void navigateAfterSave() {
        Intent intent = new Intent();
        // For example, with clubcnt 0 and no stored "CasualLook" value, the user goes to club
        // search with the "fromTag" and "notback" extras. With any clubs, or with a stored
        // CasualLook, the user goes to the home tabs.
        if (session.getSecret().clubcnt == 0) {
            String casualLook = lifecycleHelper.getString("CasualLook", "");
            if (casualLook.length() == 0) {
                intent.setClass(this, NewSearchClubActivity.class);
                intent.putExtra("fromTag","RegisterLoginActivity");
                intent.putExtra("notback",true);
            }else {
                intent.setClass(this, HomeTabActivity.class);
            }
        } else {
            intent.setClass(this, HomeTabActivity.class);
        }
        startActivity(intent);
        // After the next screen starts, a MAIN_ACTIVITY event is posted on the default EventBus,
        // then this screen closes.
        postMainActivityEvent();
        finish();
    }

    private void postMainActivityEvent(){
        CarEvent carEvent = new CarEvent();
        carEvent.type = CarEvent.EventType.MAIN_ACTIVITY;
        org.greenrobot.eventbus.EventBus.getDefault().post(carEvent);
    }

    @TargetApi(19)
    private void handleKitKatResult(Intent data) {
        String path = DialogUtils.resolveImagePath(this, data.getData());
        // photoFile is pointed at the picked image, so that file is the one saved if the activity
        // is recreated.
        photoFile = new File(path);
        startCrop(path);
    }

    private void handleImageResult(Intent data) {
        String path = DialogUtils.resolveImagePath(this, data.getData(), null);
        photoFile = new File(path);
        startCrop(path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a successful capture is cropped, and the photo is read from photoFile; after
            // recreation, that value comes from the restored bundle.
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    startCrop(photoFile.getPath());
                }
                break;
            case REQUEST_PICK:
                // A cancelled pick or crop delivers no data and is ignored.
                if (data != null) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        handleKitKatResult(data);
                    } else {
                        handleImageResult(data);
                    }
                }
                break;

            case REQUEST_CROP:
                if (data != null) {
                    // The crop screen returns an EmojiBean whose path is the cropped file.
                    EmojiBean emojiBean = (EmojiBean) data.getSerializableExtra("data");
                    String path = emojiBean.path;
                    // The uploader is created on first use and reused for later crops.
                    if (imageUploader == null) {
                        imageUploader = new FileUploadPresenter(this, this);
                    }
                    // The cropped file is uploaded as an "avatar" jpg; the resulting address
                    // arrives in onUploaded.
                    imageUploader.upload(0.0, 0.0, new File(path), "avatar", "jpg", 1);
                }
                break;
        }
    }

    @Override
    public void onUploaded(String resp) {
        // A null response leaves the current avatar unchanged.
        if (resp != null) {
            avatarUrl = resp;
            loadAvatar();
        }
    }

    private void startCrop(String path) {
        // Requests a 450 by 450 crop of the given file; the result returns as REQUEST_CROP.
        Intent intent = new Intent(this, CustomCropViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("width", 450);
        intent.putExtra("height", 450);
        intent.putExtra("cropType", 1);
        intent.putExtra("fromType", "Hidden");
        startActivityForResult(intent, REQUEST_CROP);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the camera file saved by onSaveInstanceState before the views are set up.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        applyStatusBarColor();
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getPath());
        }
    }

    @Override
    public void showProfileUpdate(RegistorResp resp) {
        if (resp != null) {
            // A non-null response means success: the session profile is overwritten with the
            // screen's current values and saved before navigating.
            session.getSecret().profile.name = mEtName.getText().toString();
            session.getSecret().profile.gender = gender;
            session.getSecret().profile.avatar = avatarUrl;
            session.save();
            navigateAfterSave();
        }
    }

    private void initViews() {
        mTvTitle.setText("完善信息");
        mIvAvatar.setOnClickListener(this);
        mIvMale.setOnClickListener(this);
        mIvFemale.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);

        setupPhotoDialog();

        // Prefills from an existing profile: the avatar if set, the name unless it is empty or
        // contains four asterisks, and the gender, with matching icons.
        UserProfile profile = session.getSecret().profile;
        if (profile != null) {
            if (!TextUtils.isEmpty(profile.avatar)) {
                avatarUrl = profile.avatar;
                loadAvatar();
            }

            if (!TextUtils.isEmpty(profile.name) && !profile.name.contains("****")) {
                mEtName.setText(profile.name);
            }
            gender = profile.gender;
            updateGenderIcons();
        }

        // Created here so that commit clicks, which call updateUserProfile, find it.
        profilePresenter = new UserProfileUpdatePresenter(this, this);
    }
}
