/*
 * Screen for composing a club activity, or for editing one passed in when fromTag is "edit". A
 * list header holds the cover, theme, summary and three setting rows, and the list rows are the
 * activity steps in steps, rendered by CreateActivityAdapter. Setting rows start sub-pages for a
 * result, and onActivityResult copies the returned model fields into the shared activity object.
 * Cover and step photos go through a permission check, album pick, optional crop and upload;
 * selectingCover and currentStepIndex decide where the uploaded id is stored. Create validates the
 * form and the step times, fills activity, calls the update or create API, posts an ActivityEvent
 * and finishes, while preview opens the detail page with the unsaved model.
 */
package com.meltadex.ucar.ui.club.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CreateActivityAdapter;
import com.meltadex.ucar.ui.chat.SendLocationActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.pickerview.view.TimePickerView;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * A single onClick handles the title bar, header and create button by view id; list rows report
 * clicks through the adapter's listener instead.
 */
public class ActivitiesCreateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_create)
    TextView mTvCreate;
    private String clubId;
    /**
     * In edit mode this is read from the intent: 0 makes the cover and theme read-only, 1 makes
     * them editable. It is also forwarded to the fee page.
     */
    private int editType = 1;
    /**
     * Only the value "edit" matters: it loads the passed model, and submit then calls update
     * instead of create.
     */
    private String fromTag;
    private View headerView;
    private LinearLayout addPhotoLayout;
    private LinearLayout settingTimeLayout, settingMoneyLayout, settingSignLayout;
    private TextView settingDateText, settingMoneyText, settingSignText;
    private ImageView activityPhoto;
    private EditText themeEdit, contentEdit;
    private CreateActivityAdapter adapter;
    /**
     * Passed to the adapter; this class never reads it.
     */
    private List<SwipeLinearLayout> swipeLayouts = new ArrayList<>();
    /**
     * Backs the list rows and becomes activity.marks on submit or preview; new activities start
     * with one blank step, and delete never removes the last one.
     */
    private List<ActivityStep> steps = new ArrayList<>();
    /**
     * Set by every row click before a photo, time or location action starts, so the asynchronous
     * result is written into the row that was tapped.
     */
    private int currentStepIndex = 0;
    /**
     * Request codes 2, 500 and 200 belong to the album, location and crop flows. The setting pages
     * reuse 256, 257 and 272, and the cover template page uses 16.
     */
    private int albumRequestCode = 2;
    private int locationRequestCode = 500;
    private int cropRequestCode = 200;
    /**
     * True while picking the cover, false while picking a step photo; it routes both the album
     * result and the upload result.
     */
    private boolean selectingCover = true;
    /**
     * Shared model that the setting pages, cover choice and submit all write into; edit mode
     * replaces it with the model from the intent.
     */
    private ActivityModel activity = new ActivityModel();
    private TimeDialog timeDialog;
    private ChooseDialog exitDialog;
    private ChooseCoverDialog coverDialog;
    private int userRole;
    private ClubBean club;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // Builds the time and exit dialogs first; the screen setup that follows builds the adapter
        // those dialog callbacks refresh.
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_activities;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without a data Intent change nothing, so a sub-page closed
        // without a result leaves the form as it was.
        if (data != null) {
            List<String> pathList;
            if (requestCode == albumRequestCode) {
                if (resultCode == RESULT_OK) {
                    // A cover pick is sent to the cropper first, while a step photo is uploaded
                    // uncropped; only the first selected path is used in the step case.
                    if (selectingCover) {
                        pathList = Album.parseResult(data);
                        startCrop((ArrayList<String>) pathList);
                    } else {
                        pathList = Album.parseResult(data);
                        uploadCover(pathList.get(0));
                    }
                }
            } else if (requestCode == locationRequestCode) {
                SendLocation loc = (SendLocation) data.getSerializableExtra("location");
                String pcq = data.getStringExtra("pcq");
                if (loc != null) {
                    steps.get(currentStepIndex).place = loc.title;
                    steps.get(currentStepIndex).lat = loc.lat;
                    steps.get(currentStepIndex).lon = loc.lon;
                }
                // area is assigned even when no SendLocation came back, so it can become null
                // while place, lat and lon keep their old values.
                steps.get(currentStepIndex).area = pcq;
                adapter.notifyDataSetChanged();
            } else if (requestCode == cropRequestCode && resultCode == RESULT_OK) {
                List<String> pathlist = Durban.parseResult(data);
                addPhotoLayout.setVisibility(View.GONE);
                activityPhoto.setVisibility(View.VISIBLE);
                String picPath = pathlist.get(0);
                Glide.with(this)
                        .load(new File(picPath))
                        .transform(new CenterCrop(this), new RoundedCornersTransform(this, 5))
                        .placeholder(R.color.random_1)
                        .into(activityPhoto);
                uploadCover(picPath);
            }
            // 设置页和封面选择页通过 resultCode 返回结果
            switch (resultCode) {
                // This switch runs after the request-code branches and matches on resultCode
                // alone; RESULT_OK is -1, so it never collides with these codes.
                case 256:
                    ActivityModel timeModel = (ActivityModel) data.getSerializableExtra("model");
                    // Only the fields each page owns are copied, so values set by another setting
                    // page are kept.
                    activity.starttime = timeModel.starttime;
                    activity.endtime = timeModel.endtime;
                    settingDateText.setText("已设置");
                    break;
                case 257:
                    ActivityModel feeModel = (ActivityModel) data.getSerializableExtra("model");
                    activity.adultfee = feeModel.adultfee;
                    activity.childlimit = feeModel.childlimit;
                    activity.childfee = feeModel.childfee;
                    activity.partnerlimit = feeModel.partnerlimit;
                    activity.userlimit = feeModel.userlimit;
                    settingMoneyText.setText("已设置");
                    break;
                case 272:
                    ActivityModel signModel = (ActivityModel) data.getSerializableExtra("model");
                    activity.reqinfo = signModel.reqinfo;
                    activity.deadline = signModel.deadline;
                    settingSignText.setText("已设置");
                    break;
                // A template cover is stored by its resource id directly, with no upload step.
                case 16:
                    addPhotoLayout.setVisibility(View.GONE);
                    activityPhoto.setVisibility(View.VISIBLE);
                    String resid = data.getStringExtra("resid");
                    activity.cover = resid;
                    Glide.with(this)
                            .load(DialogUtils.getImageUrl(resid, 0))
                            .transform(new CenterCrop(this), new RoundedCornersTransform(this, 5))
                            .placeholder(R.color.random_1)
                            .into(activityPhoto);
                    break;
            }
        }
    }

    private void postEvent(ActivityEvent.ActionType actionType) {
        ActivityEvent activityEvent = new ActivityEvent();
        activityEvent.type = actionType;
        // Other screens learn about the create or update through the default EventBus.
        EventBus.getDefault().post(activityEvent);
    }

    /**
     * Shows a blocking loading dialog, uploads the file as a "trip" jpg and stores the returned
     * resource id, or reports the error and leaves the model unchanged.
     */
    private void uploadCover(String url) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("图片上传中...");
        session.uploadVideoOrImage(0, 0, new File(url),
                "trip", "jpg", 1,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onUploaded(s);
                    }

                    public void onUploaded(String rid) {
                        loadingDialog.dismiss();
                        // The flag is read when the upload finishes, not when it starts, so it
                        // decides whether the id becomes the cover or the current step's photo.
                        if (selectingCover) {
                            activity.cover = rid;
                        } else {
                            steps.get(currentStepIndex).resid = rid;
                            // Step photos are rendered by the adapter, so the list must be
                            // refreshed; the cover was already shown from the local file.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                });
    }

    private void startCrop(ArrayList<String> selectList) {
        // Crops to a 5:3 aspect ratio, limited to 750 by 450 pixels at quality 80, writes into the
        // app storage directory and returns with cropRequestCode.
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.colorPrimaryBlack))
                .inputImagePaths(selectList)
                .outputDirectory(FileUtil.getStorageDir(this).getAbsolutePath())
                .aspectRatio(5f, 3f)
                .compressQuality(80)
                .maxWidthHeight(750, 450)
                .requestCode(cropRequestCode)
                .start();
    }

    private void adjustCoverSize(View view) {
        // The views span the screen minus 44 dp, with height at 44/75 of that width. For example,
        // a 1080 px screen at density 3 gives 1080 - 132 = 948 wide and 948 * 44 / 75 = 556 high,
        // after integer division.
        int width = screenWidth - DialogUtils.dpToPx(44, this);
        int height = (screenWidth - DialogUtils.dpToPx(44, this)) * 44 / 75;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * With a null tag only ids and the club are sent, so the detail page works from actId; with a
     * tag it also gets the unsaved model as a preview.
     */
    private void openDetail(String actId, String tag) {
        Intent intent = new Intent(this, ActivitiesDetailActivity.class);
        Bundle bundle = new Bundle();
        if (tag != null) {
            intent.putExtra("tag", tag);
            // The live steps list is assigned, so the preview shows the current rows.
            activity.marks = steps;
            bundle.putSerializable("model", activity);
            intent.putExtras(bundle);
        }
        bundle.putSerializable("club", club);
        // putExtras is called again so that club also reaches the intent when no tag was given.
        intent.putExtras(bundle);
        intent.putExtra("actId", actId);
        intent.putExtra("clubId", clubId);
        intent.putExtra("avatar", session.getSecret().profile.avatar);
        intent.putExtra("userRole", userRole);
        startActivity(intent);
    }

    /**
     * The same code is used as the request code and as the result code the sub-page returns, which
     * is how onActivityResult's switch identifies the page. Each page receives the current model
     * to prefill its fields.
     */
    private void openSettingPage(int resultCode) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", activity);
        intent.putExtras(bundle);
        if (resultCode == 256) {
            intent.setClass(this, ActivitiesTimeSettingActivity.class);
        } else if (resultCode == 257) {
            intent.setClass(this, ActivitiesMoneySettingActivity.class);
            // Only the fee page receives fromTag and editType.
            intent.putExtra("fromTag", fromTag);
            intent.putExtra("editType", editType);
        } else if (resultCode == 272) {
            intent.setClass(this, ActivitiesSignUpSettingActivity.class);
        }
        startActivityForResult(intent, resultCode);
    }

    /**
     * Sets up the whole screen: the title bar, intent extras, the inflated list header and its
     * views, click listeners, cover sizing, then the edit model or one blank step, then the
     * adapter.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("活动创建");
        mTvRight.setText("预览");
        mTvRight.setVisibility(View.VISIBLE);
        clubId = getIntent().getStringExtra("clubId");
        // When the extra is missing, userRole defaults to 1.
        userRole = getIntent().getIntExtra("userRole", 1);
        fromTag = getIntent().getStringExtra("fromTag");
        club = (ClubBean) getIntent().getSerializableExtra("club");
        headerView = LayoutInflater.from(this).inflate(R.layout.header_view_create_activities, null);

        addPhotoLayout = (LinearLayout) headerView.findViewById(R.id.ll_add_photo);
        settingTimeLayout = (LinearLayout) headerView.findViewById(R.id.ll_setting_time);
        settingMoneyLayout = (LinearLayout) headerView.findViewById(R.id.ll_setting_money);
        settingSignLayout = (LinearLayout) headerView.findViewById(R.id.ll_setting_sign);

        settingDateText = (TextView) headerView.findViewById(R.id.tv_setting_date);
        settingMoneyText = (TextView) headerView.findViewById(R.id.tv_setting_money);
        settingSignText = (TextView) headerView.findViewById(R.id.tv_setting_sign);

        activityPhoto = (ImageView) headerView.findViewById(R.id.iv_activity_photo);

        themeEdit = (EditText) headerView.findViewById(R.id.et_activities_theme);
        contentEdit = (EditText) headerView.findViewById(R.id.et_activities_content);

        // The header is added before initImStatusListener sets the adapter; older ListView
        // versions accept headers only before setAdapter.
        listView.addHeaderView(headerView);

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        activityPhoto.setOnClickListener(this);
        settingTimeLayout.setOnClickListener(this);
        settingMoneyLayout.setOnClickListener(this);
        settingSignLayout.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        // Builds the cover choice dialog that the cover views open.
        registerCloseDialogReceiver();
        adjustCoverSize(addPhotoLayout);
        adjustCoverSize(activityPhoto);
        // In edit mode the passed model replaces the blank one, the header is filled from it, and
        // its marks become the step rows.
        if (fromTag != null && fromTag.equals("edit")) {
            activity = (ActivityModel) getIntent().getSerializableExtra("model");
            editType = getIntent().getIntExtra("editType", 1);
            readScreenSize();
            steps.clear();
            steps.addAll(activity.marks);
        } else {
            ActivityStep step = new ActivityStep();
            steps.add(step);
        }
        initImStatusListener();
    }

    /**
     * Fills the header from the edit model. The cover is shown only when it has a non-empty id,
     * and all three setting labels are marked as set without checking the model's values.
     */
    private void readScreenSize() {
        if (activity.cover != null && activity.cover.length() > 0) {
            addPhotoLayout.setVisibility(View.GONE);
            activityPhoto.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(DialogUtils.getImageUrl(activity.cover, 0))
                    .transform(new CenterCrop(this), new RoundedCornersTransform(this, 5))
                    .placeholder(R.color.random_1)
                    .into(activityPhoto);
        }
        // Other editType values leave the views in their layout defaults.
        if (editType == 0) {
            activityPhoto.setClickable(false);
            themeEdit.setFocusable(false);
            themeEdit.setFocusableInTouchMode(false);
        } else if (editType == 1) {
            activityPhoto.setClickable(true);
            themeEdit.setFocusable(true);
            themeEdit.setFocusableInTouchMode(true);
        }
        themeEdit.setText(activity.title == null ? "" : activity.title);
        contentEdit.setText(activity.subtitle == null ? "" : activity.subtitle);
        settingDateText.setText("已设置");
        settingMoneyText.setText("已设置");
        settingSignText.setText("已设置");
    }

    private void registerCloseDialogReceiver() {
        // Option 1 opens the cover template page, which returns result code 16. Option 2 goes to
        // the permission and album flow, where selectingCover is already true from the click that
        // opened the dialog.
        coverDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        coverDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        coverDialog.dismiss();
                        Intent intent = new Intent(instance, ActCoverModelActivity.class);
                        startActivityForResult(intent, 16);
                        break;
                    case R.id.tv_option_2:
                        coverDialog.dismiss();
                        isMainProcess();
                        break;
                }
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
        timeDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "活动时间",
                DateUtils.getCurrentYear(), new Date(), PickerOptions.PickerType.ALL,
                new PickerOptions.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // The picked date is stored in milliseconds as the timeline of the row
                        // that opened the dialog.
                        steps.get(currentStepIndex).timeline = date.getTime();
                        adapter.notifyDataSetChanged();
                    }
                });
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    // Confirming finishes without saving; the dialog's text warns that unsaved
                    // content is lost.
                    case R.id.sure_exit:
                        finish();
                        break;
                }
            }
        }, "退出编辑？", "退出将丢失未保存的内容");
    }

    private void initImStatusListener() {
        // The adapter is created once and wraps the same steps list, so later calls only refresh
        // it.
        if (adapter == null) {
            adapter = new CreateActivityAdapter(this, steps, swipeLayouts, new CreateActivityAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    currentStepIndex = position;
                    Intent intent;
                    switch (v.getId()) {
                        case R.id.iv_photo:
                            // Routes the album and upload results to this step's photo instead of
                            // the cover.
                            selectingCover = false;
                            isMainProcess();
                            break;
                        case R.id.ll_time:
                            DialogUtils.showDialog(timeDialog);
                            break;
                        case R.id.ll_address:
                            intent = new Intent(ActivitiesCreateActivity.this, SendLocationActivity.class);
                            intent.putExtra("tag", "chooselocation");
                            startActivityForResult(intent, locationRequestCode);
                            break;
                        case R.id.tv_delete:
                            // The last remaining step cannot be deleted; the refresh runs either
                            // way.
                            if (steps.size() > 1) {
                                steps.remove(steps.get(position));
                            }
                            adapter.notifyDataSetChanged(); // 刷新适配器
                            break;
                        case R.id.iv_add:
                            ActivityStep actStep = new ActivityStep();
                            // The new blank step goes right after the tapped row, so tapping add
                            // on row 0 of [A, B] gives [A, new, B].
                            steps.add(currentStepIndex + 1, actStep);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void isMainProcess() {
        // Below API 23 storage permissions are granted at install, so the album opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.isSpecialDevice()) {
                // Special devices check only the read permission and request both, with request
                // code 100; the answer arrives in onRequestPermissionsResult.
                int hasCameraPermission = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            100);
                } else {
                    pickImages();
                }
            } else {
                // Other devices use RxPermissions, which emits a single combined result: true only
                // when both permissions are granted.
                RxPermissions.getInstance(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            pickImages();
                        } else {
                            DialogUtils.showPermissionTip(ActivitiesCreateActivity.this);
                        }
                    }
                });
            }
        } else {
            pickImages();
        }
    }

    private void pickImages() {
        // Opens a three-column album picker without a camera option; its result returns with
        // albumRequestCode.
        Album.album(this)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.colorPrimaryBlack))
                .columnCount(3)
                .camera(false)
                .start(albumRequestCode);
    }

    private void updateActivity() {
        // ResultExtractor unwraps the response into the model. Success shows a toast, posts
        // UPDATE_ACT and closes the screen, while failure keeps the form open.
        api.updateActivity(session.getToken(), activity).map(new ResultExtractor<ActivityModel>())
                .compose(new SchedulerTransformer<ActivityModel>())
                .subscribe(new CallbackSubscriber<ActivityModel>(new ResultCallback<ActivityModel>() {
                    public void onUpdated(ActivityModel activityModel) {
                        showToast("活动更新成功");
                        postEvent(ActivityEvent.ActionType.UPDATE_ACT);
                        finish();
                    }

                    @Override
                    public void onSuccess(ActivityModel activityModel) {
                        onUpdated(activityModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(ActivitiesCreateActivity.this, error, null);
                    }
                }));
    }

    private void createActivity() {
        api.createActivity(session.getToken(), activity).map(new ResultExtractor<ActivityModel>())
                .compose(new SchedulerTransformer<ActivityModel>())
                .subscribe(new CallbackSubscriber<ActivityModel>(new ResultCallback<ActivityModel>() {
                    public void onCreated(ActivityModel activityModel) {
                        postEvent(ActivityEvent.ActionType.CREATE_ACT);
                        showToast("活动创建成功");
                        // Opens the new activity by the id the server returned, with no preview
                        // tag, and this screen finishes.
                        openDetail(activityModel.actid, null);
                        finish();
                    }

                    @Override
                    public void onSuccess(ActivityModel activityModel) {
                        onCreated(activityModel);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(ActivitiesCreateActivity.this, error, null);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                DialogUtils.showChooseDialog(exitDialog);
                break;
            case R.id.fl_right:
                // Preview copies the typed texts into the model without any validation.
                activity.title = themeEdit.getText().toString();
                activity.subtitle = contentEdit.getText().toString();
                openDetail("", "surface_view");
                break;
            case R.id.tv_create:
                String title = themeEdit.getText().toString();
                String subtitle = contentEdit.getText().toString();
                // The checks run in order, and the first failing one shows its toast and stops; a
                // missing cover is reported even when the theme is empty too. An adult fee of
                // exactly zero counts as not set.
                if (activity.cover == null || activity.cover.length() == 0) {
                    showToast("请上传活动封面");
                    break;
                } else if (TextUtils.isEmpty(title)) {
                    showToast("请输入活动主题");
                    break;
                } else if (TextUtils.isEmpty(subtitle)) {
                    showToast("请输入活动内容简介");
                    break;
                } else if (activity.starttime == 0 || activity.endtime == 0) {
                    showToast("请设置活动时间");
                    break;
                } else if (activity.adultfee == 0.0) {
                    showToast("请设置活动费用");
                    break;
                } else if (activity.deadline == 0) {
                    showToast("请设置报名截止时间");
                    break;
                }
                // Titles, places and subtitles are read back from the adapter's row inputs, and
                // every step gets type 1.
                for (int i = 0; i < steps.size(); i++) {
                    steps.get(i).type = 1;
                }
                for (int i = 0; i < steps.size(); i++) {
                    steps.get(i).title = adapter.getTitle(i);
                }
                for (int i = 0; i < steps.size(); i++) {
                    steps.get(i).place = adapter.getPlace(i);
                }
                for (int i = 0; i < steps.size(); i++) {
                    steps.get(i).subtitle = adapter.getSubtitle(i);
                }


                // latest starts at 0 and earliest at the first step's time. For timelines 100, 50
                // and 200 this gives earliest 50 and latest 200.
                long latestTime = 0;
                long earliestTime = steps.get(0).timeline;
                for (int i = 0; i < steps.size(); i++) {
                    if (steps.get(i).timeline > latestTime) {
                        latestTime = steps.get(i).timeline;
                    }
                }
                for (int i = 0; i < steps.size(); i++) {
                    if (steps.get(i).timeline < earliestTime) {
                        earliestTime = steps.get(i).timeline;
                    }
                }

                // Because earliest is never above latest, these checks require every step time to
                // lie between starttime and endtime inclusive. A step with no time (0) fails here
                // as a start conflict before the completeness check below.
                if (latestTime < activity.starttime || earliestTime < activity.starttime) {
                    showToast("活动流程时间与活动开始时间冲突");
                    break;
                } else if (latestTime > activity.endtime || earliestTime > activity.endtime) {
                    showToast("活动流程时间与活动结束时间冲突");
                    break;
                }
                for (ActivityStep step : steps) {
                    // Any step with an empty title or place, or a zero time, stops the submit;
                    // return ends onClick just as break would.
                    if (step.title.length() == 0 || step.timeline == 0 || step.place.length() == 0) {
                        showToast("请完善活动流程");
                        return;
                    }
                }
                if (steps.size() > 1) {
                    // Adjacent steps must be in non-decreasing time; for timelines 10, 30 and 20
                    // the pair 30 and 20 fails.
                    for (int i = 0; i < steps.size() - 1; i++) {
                        if (steps.get(i).timeline > steps.get(i + 1).timeline) {
                            showToast("活动步骤请按时间排序");
                            return;
                        }
                    }
                }

                // The model fields are written only after every check passes; status 10 and an
                // empty userlist are sent on both create and update.
                activity.clubid = clubId;
                activity.type = 1;
                activity.title = title;
                activity.subtitle = subtitle;
                activity.marks = steps;
                activity.status = 10;
                activity.userlist = new ArrayList<>();
                if (fromTag != null && fromTag.equals("edit")) {
                    updateActivity();
                } else {
                    createActivity();
                }
                break;
            // Both cover views set the flag so the album and upload results go to the cover.
            case R.id.ll_add_photo:
                selectingCover = true;
                DialogUtils.showDialog(coverDialog);
                break;
            case R.id.iv_activity_photo:
                selectingCover = true;
                DialogUtils.showDialog(coverDialog);
                break;
            case R.id.ll_setting_time:
                // The codes opened here match the result-code cases in onActivityResult.
                openSettingPage(256);
                break;
            case R.id.ll_setting_money:
                openSettingPage(257);
                break;
            case R.id.ll_setting_sign:
                openSettingPage(272);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request made on special devices arrives here, and only the first grant result,
        // the read permission, is checked.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImages();
            } else {
                DialogUtils.showPermissionTip(this);
            }
        }
    }
}
