/*
 * Shows a club activity after sign-up: a header with a static map, status and check-in icons, a
 * grid of checked-in members, and below it a list of activity steps, each holding the photos
 * assigned to it. initData reads the intent extras, builds the header, fills the step lists and
 * the list adapter, and then fetches photo details, which rebuild the member grid and spread
 * photos across steps. Uploading goes from the upload button to the image selector and back
 * through onActivityResult. There, each photo is given a step from its EXIF time, uploaded as a
 * file, and then posted as a step photo. Shared counters track when the whole batch is done.
 * EventBus events can close the screen, add a check-in, or trigger a reload.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.location.GeoUtils;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActPhotoDetailResp;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.UploadActPhotoModel;
import com.meltadex.ucar.model.club.UserActModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookActBigPhotoActivity;
import com.meltadex.ucar.ui.adapter.ActPhotoStepAdapter;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, so one onClick switch on view id serves the header and bottom
 * bar, and onItemClick serves the member grid.
 */
public class ActivitiesOverActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * These four fields are filled by the view binder above and set back to null by its unbind.
     */
    @BindView(R.id.recycle_view)
    ListView mListView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_money)
    ImageView mIvMoney;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;

    /**
     * These header views are inflated and wired in readScreenSize and are then added as the
     * ListView header.
     */
    private View headerView;
    private ImageView bgView, checkinView, statusView;
    private TextView themeView;
    private LinearLayout detailLayout, discussionLayout, galleryLayout;
    private RelativeLayout uploadLayout;
    private MyGridView memberGrid;
    /**
     * Check-in users followed by one placeholder profile whose lastone is true; onItemClick relies
     * on the placeholder being the last entry.
     */
    private List<UserProfile> members;
    /**
     * Steps from the activity detail in their received order; distributePhotos clears and refills
     * each step's photo list in place.
     */
    private List<ActivityStep> marks;
    /**
     * Created once, and it reads displaySteps by reference, so that list must be changed in place
     * and never replaced.
     */
    private ActPhotoStepAdapter photoStepAdapter;
    /**
     * Taken from the "data" extra; onClick, openSection, onItemClick and the upload checks read
     * detailResp.activity directly and expect it to be set.
     */
    private ActivityDetailResp detailResp;
    private ClubBean club;
    /**
     * A non-null fromTag keeps the bottom bar hidden even for a finished activity.
     */
    private String actId, avatar, fromTag;

    private final String TAG = "ActivitiesOverActivity";

    /**
     * The same step objects as marks but in reversed order, so readExif scans from the last step
     * back to the first.
     */
    private List<ActivityStep> timelineSteps = new ArrayList<>();
    /**
     * What the adapter shows: the steps from marks, plus one extra step for photos marked "0" when
     * there are any.
     */
    private List<ActivityStep> displaySteps;
    /**
     * A role of 3 shows the money icon and may create travel notes; a status of 2 means checked
     * in, and -1 means the response had no user record.
     */
    private int userRole, userStatus;

    private final int MAX_SELECT = 200;

    // 上传进度计数
    private int shownCount = 1, uploadedCount = 0;
    private HashMap<String, String> pathMap = new HashMap<>();

    /**
     * Replaced by the selector's result list; its size is the target that both upload counters are
     * compared against.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Set from the "isCamera" extra; it decides whether a photo without an EXIF date still gets a
     * step from the current time.
     */
    private boolean isFromCamera = false;

    /**
     * Runs after compressImage, on model.path, the path that was selected, and writes back the
     * time and GPS tags that readExif read from it. Any error is only printed, so the upload still
     * goes ahead.
     */
    private void writeExif(ActPhotoModel model) {
        try {
            ExifInterface exif = new ExifInterface(model.path);
            // Uses the same "yyyy:MM:dd HH:mm:ss" pattern that readExif parses, so a timestamp
            // read in and written back keeps its value down to the second.
            exif.setAttribute(ExifInterface.TAG_DATETIME, DateUtils.formatTime(model.timeline,
                    "yyyy:MM:dd HH:mm:ss"));
            // GPS tags that were absent when read stay null and are skipped, rather than being
            // written as empty values.
            if (model.attrLATITUDE != null)
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, model.attrLATITUDE);
            if (model.attrLATITUDE_REF != null)
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, model.attrLATITUDE_REF);
            if (model.attrLONGITUDE != null)
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, model.attrLONGITUDE);
            if (model.attrLONGITUDE_REF != null)
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, model.attrLONGITUDE_REF);
            exif.saveAttributes();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom bar starts hidden on every call and is shown only in the finished branch. The
     * explicit statuses are tested first, and isFinished is tested before isGoing, so an activity
     * that matches both gets the ended icon.
     */
    private void updateStatusIcon(ActivityModel activityModel) {
        int status = activityModel.status;
        mLlBottom.setVisibility(View.GONE);
        if (status == ActStatus.eClubActStatNormal) {
            statusView.setImageResource(R.mipmap.act_stat_normal);
        } else if (status == ActStatus.eClubActStatPendding) {
            statusView.setImageResource(R.mipmap.act_stat_pending);
        } else if (status == ActStatus.eClubActStatRejected) {
            statusView.setImageResource(R.mipmap.act_stat_reject);
        } else if (ActStatus.isFinished(activityModel)) {
            statusView.setImageResource(R.mipmap.act_stat_ended);
            mLlBottom.setVisibility(fromTag==null?View.VISIBLE:View.GONE);
        } else if (ActStatus.isGoing(activityModel)) {
            statusView.setImageResource(R.mipmap.act_stat_going);
        } else {
            statusView.setImageResource(R.mipmap.act_stat_closed);
        }
        // The money icon depends only on the role, whatever the activity status is.
        mIvMoney.setVisibility(userRole == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the whole ActivityModel as a Serializable, together with the index of the step to
     * open; a tap on the header background opens index 0.
     */
    private void openStepDetail(ActivityModel activityModel, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(ActivitiesOverActivity.this, ActivitiesStepDetailActivity.class);
        intent.putExtra("position", position);
        bundle.putSerializable("model", activityModel);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * This is the second stage of an upload, after uploadPhoto has returned the resource id.
     * uploadedCount rises on both success and failure, but the reload runs only from onSuccess.
     * For example, with three photos, the list reloads only if the post that brings the count to 3
     * succeeds.
     */
    private void postStepPhoto(UploadActPhotoModel model) {
        api.postActStepPhoto(session.getUserId(), actId, club.clubid, model).map(new ApiClient.ResultExtractor
                ()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                uploadedCount++;
                if (uploadedCount == selectedPaths.size()) {
                    loadActPhotoDetail(1);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                uploadedCount++;
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        }));
    }

    /**
     * A null user record maps to -1. Only status 2 shows the success icon and disables taps; any
     * other value keeps check-in tappable.
     */
    private void updateCheckinState(UserActModel useract) {
        userStatus = useract == null ? -1 : useract.status;
        if (userStatus == 2) {
            checkinView.setImageResource(R.mipmap.checkinsuccess);
            checkinView.setClickable(false);
        } else {
            checkinView.setImageResource(R.mipmap.checkinnormal);
            checkinView.setClickable(true);
        }
    }

    /**
     * shownCount starts at 1 and rises once per finished upload, and the dialog is dismissed on
     * the call where it already equals the batch size. For example, with 3 paths, the calls move
     * it 1→2 and 2→3, and the third call dismisses the dialog.
     */
    private void advanceDialog(LoadingDialog dialog) {
        if (shownCount == selectedPaths.size()) {
            dialog.dismiss();
        } else {
            shownCount++;
        }
    }

    /**
     * The compressed file is sent through the session. On success, the returned string becomes the
     * photo's resid and is posted as a one-photo UploadActPhotoModel. advanceDialog runs on both
     * outcomes, so the shared dialog still closes after a failed file. A failed file never reaches
     * postStepPhoto, so uploadedCount does not count it.
     */
    private void uploadPhoto(File file, final String path, final LoadingDialog dialog, final ActPhotoModel
            photo) {
        session.uploadVideoOrImage(0d, 0d, file, "trip", "jpg", 1,
                new ResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        onImageUploaded((String) result);
                    }

                    public void onImageUploaded(String resid) {
                        advanceDialog(dialog);
                        UploadActPhotoModel model = new UploadActPhotoModel();
                        photo.resid = resid;
                        model.photos.add(photo);
                        postStepPhoto(model);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                        advanceDialog(dialog);
                    }
                });
    }

    /**
     * The tag "gallery" opens the gallery with only actId and actStatus. "detail" opens the detail
     * screen with the club and avatar. Any other tag opens the data screen with showMoney 0. The
     * bundle and userRole are attached only in the two non-gallery branches.
     */
    private void openSection(String tag) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("actId", actId);
        if (tag.equals("gallery")) {
            intent.setClass(this, MyActGalleryActivity.class);
            intent.putExtra("actStatus", detailResp.activity.status);
        } else {
            if (tag.equals("detail")) {
                intent.setClass(this, ActivitiesDetailActivity.class);
                bundle.putSerializable("club", club);
                intent.putExtra("avatar", avatar);
            } else {
                intent.setClass(this, ActivitiesDataActivity.class);
                intent.putExtra("tag", "detail");
                intent.putExtra("feeStatus", detailResp.activity.feestat);
                intent.putExtra("actStatus", detailResp.activity.status);
                intent.putExtra("userStatus", userStatus);
                intent.putExtra("showMoney", 0);
                intent.putExtra("clubId", club.clubid);
            }

            intent.putExtra("userRole", userRole);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The caller must clear displaySteps first, because this method only appends to it; the mode 1
     * load does so. Every photo needs a non-null markid. A photo whose markid matches no step id
     * and is not "0" ends up in no step.
     */
    private void distributePhotos(List<ActPhotoModel> photos) {
        List<ActPhotoModel> holdones = new ArrayList<>();
        for (ActivityStep step : marks) {
            // The photo lists are emptied first so a repeated load does not add the same photos
            // twice.
            step.photomodel.clear();
        }
        for (ActivityStep step : marks) {
            for (ActPhotoModel photo : photos) {
                // Each step is matched against every photo, which costs steps × photos
                // comparisons; one photo can land in only one step as long as step ids are
                // distinct.
                if (photo.markid.equals(step.id)) {
                    step.photomodel.add(photo);
                }
            }
        }
        for (ActPhotoModel photo : photos) {
            if (photo.markid.equals("0")) {
                holdones.add(photo);
            }
        }
        displaySteps.addAll(marks);
        if (holdones.size() > 0) {
            // onStepClick recognises this extra step by its title together with null actid and
            // markid, so these must stay as they are for it to be left out of step details.
            ActivityStep holdStep = new ActivityStep();
            holdStep.title = "其他照片...";
            holdStep.photomodel = holdones;
            holdStep.place = null;
            displaySteps.add(holdStep);
        }
        // Creates the adapter on the first call and only refreshes it after that.
        unregisterCloseDialogReceiver();
    }

    /**
     * Copies the raw GPS strings onto the model so writeExif can restore them, then sets timeline,
     * markid, lat and lon. If an exception is thrown, only timeline is set, to now, and markid and
     * the coordinates are left unset.
     */
    private void readExif(ActPhotoModel model) {
        try {
            ExifInterface exif = new ExifInterface(model.path);
            String date = exif.getAttribute(ExifInterface.TAG_DATETIME)
                    , lat = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE)
                    , lat_Ref = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)
                    , lon = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE)
                    , lon_Ref = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);

            model.attrLATITUDE = lat;
            model.attrLATITUDE_REF = lat_Ref;
            model.attrLONGITUDE = lon;
            model.attrLONGITUDE_REF = lon_Ref;

            if (date != null) {
                long timeMills = DateUtils.parseTimeMillis(date, "yyyy:MM:dd HH:mm:ss");
                // A parse result of 0 is treated as unusable, and the current time is used
                // instead.
                model.timeline = timeMills == 0 ? System.currentTimeMillis() : timeMills;
                String markId = "0";
                // With marks in ascending time, timelineSteps runs latest first, so the first step
                // earlier than the photo is the latest step that began before it. For example,
                // with steps A at 9:00 and B at 12:00, a photo at 10:30 gets A's id and a photo at
                // 8:00 gets "0".
                for (ActivityStep step : timelineSteps) {
                    if (model.timeline > step.timeline) {
                        markId = step.id;
                        break;
                    }
                }
                model.markid = markId;
            } else {
                model.timeline = System.currentTimeMillis();
                // Without an EXIF date, a camera shot is placed by the current time, while a
                // gallery picture goes to "0", the extra step.
                if(isFromCamera){
                    String markId = "0";
                    for (ActivityStep step : timelineSteps) {
                        if (model.timeline > step.timeline) {
                            markId = step.id;
                            break;
                        }
                    }
                    model.markid = markId;
                }else{
                    model.markid = "0";
                }
            }

            LatLng parseExifLatLng = GeoUtils.parseExifLatLng(exif);
            // When the EXIF has no usable position, the user's stored session location is used for
            // both coordinates.
            model.lat = parseExifLatLng == null ? session.getSecret().lat : parseExifLatLng.latitude;
            model.lon = parseExifLatLng == null ? session.getSecret().lon : parseExifLatLng.longitude;
        } catch (Exception e) {
            model.timeline = System.currentTimeMillis();
            e.printStackTrace();
        }

    }

    /**
     * Mode 1 refreshes the member grid and the photo steps in place. Mode 2 opens travel-note
     * creation with this response attached. Any other mode does nothing with the result.
     */
    private void loadActPhotoDetail(final int mode) {
        api.getActPhotoDetail(session.getUserId(), actId).map(new ApiClient.ResultExtractor
                ()).compose(new ApiClient.SchedulerTransformer
                ()).subscribe(new ProgressSubscriber(new ResultCallback
                () {

            @Override
            public void onSuccess(Object result) {
                onActPhotoDetailLoaded((ActPhotoDetailResp) result);
            }

            public void onActPhotoDetailLoaded(ActPhotoDetailResp resp) {
                if (mode == 1) {
                    // The members list is rebuilt in place: check-in users first and the
                    // placeholder last, which is the order onItemClick expects.
                    members.clear();
                    members.addAll(resp.checkinusers);
                    members.add(registerCloseDialogReceiver());
                    if (members.size() > 0) {
                        memberGrid.setAdapter(new ClubAdminAdapter(instance,
                                0, members));
                    }
                    // An empty photo list leaves displaySteps, and so the visible steps, as they
                    // were.
                    if (resp.actphotos.size() > 0) {
                        displaySteps.clear();
                        distributePhotos(resp.getActPhoto());
                    }
                } else if (mode == 2) {
                    // The fetched photo response goes along with detailResp, club, avatar and
                    // role, so the next screen has everything it needs to build the travel notes.
                    Intent intent = new Intent(instance, CreateTravelsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailResp", detailResp);
                    bundle.putSerializable("resp", resp);
                    bundle.putSerializable("club", club);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("userRole", userRole);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        }, this, false, "数据加载中..."));
    }

    // 初始化头部视图和点击事件
    private void readScreenSize() {
        // Must run before anything else uses the header views or the three lists, because it
        // creates all of them. The layout is inflated with a null parent because the ListView
        // adopts it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_view_act_over, null);
        bgView = (ImageView) headerView.findViewById(R.id.view_bg);
        checkinView = (ImageView) headerView.findViewById(R.id.iv_checkin);
        statusView = (ImageView) headerView.findViewById(R.id.iv_status);
        themeView = (TextView) headerView.findViewById(R.id.tv_activity_theme);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.ll_detail);
        discussionLayout = (LinearLayout) headerView.findViewById(R.id.ll_discussion);
        galleryLayout = (LinearLayout) headerView.findViewById(R.id.ll_gallery);
        uploadLayout = (RelativeLayout) headerView.findViewById(R.id.rl_upload);
        memberGrid = (MyGridView) headerView.findViewById(R.id.gv_member);

        // The header is added here, before unregisterCloseDialogReceiver sets the adapter.
        mListView.addHeaderView(headerView);

        memberGrid.setOnItemClickListener(this);
        bgView.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvMoney.setOnClickListener(this);
        checkinView.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        discussionLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        mLlBottom.setOnClickListener(this);

        // These lists are created once; the adapter keeps displaySteps, so later code changes
        // their contents and never reassigns them.
        members = new ArrayList<>();
        marks = new ArrayList<>();
        displaySteps = new ArrayList<>();
    }

    // 成员列表末尾的占位项
    private UserProfile registerCloseDialogReceiver() {
        // lastone marks the trailing grid entry that onItemClick ignores.
        UserProfile model = new UserProfile();
        model.lastone = true;
        return model;
    }

    // 首次调用时创建照片步骤适配器，之后只刷新
    private void unregisterCloseDialogReceiver() {
        if (photoStepAdapter == null) {
            // screenWidth comes from BaseActivity, and both listeners read displaySteps when they
            // are tapped, so they see its current contents.
            photoStepAdapter = new ActPhotoStepAdapter(this, displaySteps, screenWidth, new ActPhotoStepAdapter
                    .OnPhotoItemClickListener() {

                @Override
                public void onPhotoItemClick(View view, int parentPosition, int childPosition) {
                    ActivityStep mark = displaySteps.get(parentPosition);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // A photo entry with lastone equal to 1 opens the more-photos gallery; any
                    // other photo opens the large view at childPosition. Both screens receive the
                    // whole step.
                    if (mark.photomodel.get(childPosition).lastone == 1) {
                        intent.setClass(instance, ActMoreGalleryActivity.class);
                    } else {
                        intent.setClass(instance, LookActBigPhotoActivity.class);
                        intent.putExtra("position", childPosition);
                    }
                    bundle.putSerializable("model", mark);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }, new ActPhotoStepAdapter.OnStepClickListener() {

                @Override
                public void onStepClick(View view, int position) {
                    // The list is copied so the extra photo step can be removed while looping over
                    // the original, which avoids a ConcurrentModificationException. The position
                    // is passed on unchanged.
                    List<ActivityStep> steps = new ArrayList<>();
                    steps.addAll(displaySteps);
                    for (ActivityStep step : displaySteps) {
                        if (step.actid == null && step.markid == null && step.title.equals("其他照片...")) {
                            steps.remove(step);
                        }
                    }

                    ActivityModel activityModel = new ActivityModel();
                    activityModel.marks = steps;
                    openStepDetail(activityModel, position);
                }
            });
            mListView.setAdapter(photoStepAdapter);
        } else {
            photoStepAdapter.notifyDataSetChanged();
        }
    }

    // 用各站点坐标加载静态地图作为头部背景
    private void initImStatusListener() {
        // Joins the step coordinates as "lon,lat" pairs separated by "|". For example, steps at
        // (120.1, 30.2) and (120.3, 30.4) give "120.1,30.2|120.3,30.4". With no steps, the string
        // stays empty.
        String poi = "";
        for (int i = 0; i < marks.size(); i++) {
            ActivityStep step = marks.get(i);
            if (poi.length() == 0) {
                poi = step.lon + "," + step.lat;
            } else {
                poi += "|" + step.lon + "," + step.lat;
            }
        }
        String url = DialogUtils.buildStaticMapUrl("660*390",
                poi);
        // The color placeholder stays in the header background until the map image loads.
        Glide.with(this).load(url).placeholder(R.color.random_1).into(bgView);

    }

    // 活动已截止或已结束时才可上传照片
    private boolean isMainProcess() {
        // Photo upload is open only while the activity status is Deadline or Finished.
        int status = detailResp.activity.status;
        return status == ActStatus.eClubActStatDeadline || status == ActStatus.eClubActStatFinished;
    }

    /**
     * A missing user record counts as not joined; otherwise the status must be Payed or Joined.
     */
    private boolean isUserJoined() {
        boolean bool = false;
        if (detailResp.useract != null) {
            int status = detailResp.useract.status;
            bool = status == ActStatus.eClubActUserStatPayed || status == ActStatus.eClubActUserStatJoined;
        }
        return bool;
    }

    private boolean isNotStarted() {
        // Today's date at 00:00 and the start time, formatted in the same minute pattern, are
        // passed to DateUtils.isNotBefore. A true result blocks the upload with the not-started
        // message.
        long startTime = detailResp.activity.starttime;
        String start_nowymd = DateUtils.formatNow(DateUtils.YEAR_MONTH_DAY) + " 00:00";
        return DateUtils.isNotBefore(start_nowymd, DateUtils.formatTime(startTime, DateUtils.DATE_MINUTE_PATTERN),
                DateUtils.DATE_MINUTE_PATTERN);
    }

    private void checkChatGroup() {
        // Searches the groups returned by the IM SDK for a "Private" group with id "ucar" plus the
        // activity's chatid. The chat opens only if one is found; an error or a missing group does
        // nothing.
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> result) {
                onGroupListLoaded(result);
            }

            @Override
            public void onError(int code, String desc) {

            }

            public void onGroupListLoaded(List<TIMGroupBaseInfo> result) {
                boolean contained = false;
                for (TIMGroupBaseInfo info : result) {
                    if (info.getGroupType().equals("Private") && info.getGroupId().equals
                            ("ucar" + detailResp.activity.chatid)) {
                        contained = true;
                    }
                }

                if (contained) {
                    ChatActivity.start(instance, "ucar" + detailResp.activity.chatid,
                            TIMConversationType.Group, null);
                }
            }
        });
    }

    private void doCheckIn() {
        // Sends the user's stored session location with the check-in.
        api.actCheckIn(session.getUserId(), actId, club.clubid, session.getSecret().lat, session.getSecret().lon)
                .map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new ProgressSubscriber(new
                ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                // On success the screen is updated locally without a reload. The profile is
                // inserted at index 0, so the placeholder stays last, and the grid gets a new
                // adapter over the same list.
                userStatus = 2;
                checkinView.setImageResource(R.mipmap.checkinsuccess);
                checkinView.setClickable(false);
                members.add(0, session.getSecret().profile);
                memberGrid.setAdapter(new ClubAdminAdapter(instance, 0, members));
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        }, this, false, "签到中..."));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events reach only a live screen.
        EventBus.getDefault().register(this);
        detailResp = (ActivityDetailResp) getIntent().getSerializableExtra("data");
        actId = getIntent().getStringExtra("actId");
        club = (ClubBean) getIntent().getSerializableExtra("club");
        avatar = getIntent().getStringExtra("avatar");
        // Without a "userRole" extra the role is 1, which neither shows the money icon nor allows
        // travel notes.
        userRole = getIntent().getIntExtra("userRole", 1);
        fromTag = getIntent().getStringExtra("fromTag");
        readScreenSize();
        // 初始化已有图片
        if (detailResp!=null) {
            updateCheckinState(detailResp.useract);
            if (detailResp.activity != null) {
                // All three lists hold the same step objects; only timelineSteps is reversed.
                marks.addAll(detailResp.activity.marks);
                displaySteps.addAll(marks);
                timelineSteps.addAll(marks);
                Collections.reverse(timelineSteps);
                // The adapter starts with the bare steps, and photos are added once the mode 1
                // load returns.
                unregisterCloseDialogReceiver();
                updateStatusIcon(detailResp.activity);

                themeView.setText(detailResp.activity.title);
            }
        }
        initImStatusListener();

        // This first load also fills the member grid, which stays empty until then.
        loadActPhotoDetail(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_over;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 200:
                    if (resultCode == RESULT_OK) {
                        selectedPaths.clear();
                        // isFromCamera is read before the loop because readExif uses it for each
                        // photo.
                        isFromCamera = data.getBooleanExtra("isCamera",false);
                        selectedPaths = data.getStringArrayListExtra("select_result");

                        // 上传进度对话框
                        LoadingDialog dialog = new LoadingDialog(this);

                        // The counters are reset before any upload starts, because the callbacks
                        // compare them with the size of the new selectedPaths.
                        shownCount = 1;
                        uploadedCount = 0;
                        pathMap.clear();

                        // 批量上传照片
                        for (String path : selectedPaths) {
                            // For each path, the EXIF is read from the original file first, then
                            // the file is compressed, the tags are written back, and the upload
                            // starts. The uploads are not awaited, so they can finish in any
                            // order.
                            ActPhotoModel photo = new ActPhotoModel();
                            photo.path = path;
                            readExif(photo);
                            File file = BitmapUtils.compressImage(new File(path), path, 1280);
                            writeExif(photo);
                            uploadPhoto(file, path, dialog, photo);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener set in readScreenSize lands in this switch by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_money:
                openSection("data");
                break;
            case R.id.view_bg:
                openStepDetail(detailResp.activity, 0);
                break;
            case R.id.ll_bottom_layout:
                String founderId = detailResp.activity.founderid;
                // Travel notes are offered only to role 3 or to the activity's founder, whose id
                // is compared with the session user id.
                if (userRole == 3 || (founderId != null && founderId.equals
                        (session.getUserId())))
                    loadActPhotoDetail(2);
                else
                    showToast("游记只能由会长或创建者生成");
                break;
            case R.id.iv_checkin:
                doCheckIn();
                break;
            case R.id.ll_detail:
                openSection("detail");
                break;
            case R.id.ll_discussion:
                // Logged-out users are sent to the login screen, with this screen's name as
                // fromTag.
                if (session.isLoggedIn()) {
                    checkChatGroup();
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag",
                            "ActivitiesOverActivity"));
                }
                break;
            case R.id.ll_gallery:
                openSection("gallery");
                break;
            case R.id.rl_upload:
                // The checks run in order, and the first one that fails shows its message and
                // stops; only when all pass is the image selector opened.
                if (!isMainProcess()) {
                    showToast("该活动照片上传已关闭");
                    break;
                }
                if (!isUserJoined()) {
                    showToast("活动参与者才能上传");
                    break;
                }
                if (isNotStarted()) {
                    showToast("活动尚未开始");
                    break;
                }
                clearSemiTransparentStatusBar();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * CHECKIN_ACT adds the current profile at the top of the grid, as doCheckIn does, but leaves
     * userStatus and the check-in icon unchanged.
     */
    @Subscribe
    public void onEvent(ActivityEvent event) {
        if (event.type == ActivityEvent.ActionType.DELETE_ACT)
            finish();
        else if (event.type == ActivityEvent.ActionType.CHECKIN_ACT) {
            members.add(0, session.getSecret().profile);
            memberGrid.setAdapter(new ClubAdminAdapter(instance, 0, members));
        }
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // A refresh event repeats the mode 1 load, which rebuilds members and photo steps.
        if (event.type == CarEvent.EventType.REFRESHACTOVER)
            loadActPhotoDetail(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the placeholder and does nothing. Any member opens the same
        // check-in data screen with showMoney 1; the tapped position is not passed on.
        if (position != members.size() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, ActivitiesDataActivity.class);
            intent.putExtra("userRole", userRole);
            intent.putExtra("feeStatus", detailResp.activity.feestat);
            intent.putExtra("userStatus", userStatus);
            intent.putExtra("actStatus", detailResp.activity.status);
            intent.putExtra("tag", "checkin");
            intent.putExtra("actId", actId);
            intent.putExtra("showMoney", 1);
            intent.putExtra("clubId", club.clubid);
            startActivity(intent);
        }
    }

    // 打开图片选择器
    public void clearSemiTransparentStatusBar() {
        // Empties any previous selection before the selector opens. The result comes back under
        // request code 200, which onActivityResult handles.
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            selectedPaths.clear();
        }
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 5);
        // 设置模式 (支持 单选/SINGLE 或者 多选/MULTI)
        intent.putExtra("select_count_mode", 1);
        if (selectedPaths != null && selectedPaths.size() > 0) {
            // 添加默认选中图片
            intent.putExtra("default_list", selectedPaths);
        }
        startActivityForResult(intent, 200);
    }
}
