/*
 * Presents an activity's photos as a list of groups and lets the user pick either one photo or,
 * when faceType is 2, up to three, returning the picks under result code 16. initData first
 * creates the lists and wires the buttons. It then reads the intent extras, sorts marked photos
 * into time-keyed groups with unmarked ones last, and builds the adapter. Selection state lives
 * both in each photo's checked flag and in selectedPhotos. The click handler keeps the two in step
 * and refreshes the count labels and the list after each change.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.ActPhotoDetailResp;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActTravelsMarkModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ActGalleryAdapter;
import com.meltadex.ucar.util.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Function：照片库
 */
public class ActGalleryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.tv_choose_count)
    TextView mTvChooseCnt;
    @BindView(R.id.tv_choosed_count)
    TextView mTvCheckedCnt;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Photos the user has picked, in the order they were added; the confirm button refuses to
     * finish while this is empty.
     */
    private List<ActPhotoModel> selectedPhotos;
    /**
     * Holds photos whose markid is null or "0"; they form the last group.
     */
    private List<ActPhotoModel> unselectedPhotos;
    private List<List<ActPhotoModel>> photoGroups;
    private ActGalleryAdapter galleryAdapter;
    private ActTravelsMarkModel travelsMark;
    private ActPhotoDetailResp photoDetailResp;
    /**
     * A value of 2 allows multiple picks capped at three; any other value allows a single pick.
     */
    private int faceType = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Must run before the next call, which fills the lists this one creates.
        unregisterCloseDialogReceiver();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_gallery;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (selectedPhotos.size() == 0) {
                    showToast("请选择图片");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                ActPhotoModel photoModel1 = new ActPhotoModel();
                // The picks are wrapped in the photolist of a fresh ActPhotoModel and sent back
                // under the "model" extra.
                photoModel1.photolist.addAll(selectedPhotos);
                bundle.putSerializable("model", photoModel1);
                intent.putExtras(bundle);
                setResult(16, intent);
                finish();
                break;
            case R.id.fl_back:
                finish();
                break;

        }
    }

    private void updateCountLabels(List<ActPhotoModel> selectedPhotos) {
        if (faceType == 2) {
            // Shows how many more photos may be picked. With faceType 2 and one photo selected
            // this reads 最多2张; otherwise the cap is one.
            mTvChooseCnt.setText("最多" +
                    (3 - selectedPhotos.size()) + "张");
        } else {
            mTvChooseCnt.setText("最多" +
                    (1 - selectedPhotos.size()) + "张");
        }
        mTvCheckedCnt.setText(selectedPhotos.size() + "");
    }

    /**
     * 读取传入数据，按时间把带标记的照片分组，无标记的照片放在最后一组
     */
    private void clearSemiTransparentStatusBar() {
        travelsMark = (ActTravelsMarkModel) getIntent().getSerializableExtra("model");
        photoDetailResp = (ActPhotoDetailResp) getIntent().getSerializableExtra("resp");
        faceType = getIntent().getIntExtra("faceType", 0);
        // Drops the last entry of the incoming photoList, so the list must hold at least one item
        // or remove(-1) throws.
        int position = travelsMark.photoList.size() - 1;
        travelsMark.photoList.remove(position);
        if (faceType == 2) {
            // In multi-pick mode the remaining entries start out selected and count against the
            // cap of three.
            selectedPhotos.addAll(travelsMark.photoList);
        }
        updateCountLabels(selectedPhotos);
        List<ActPhotoModel> markPhotos = new ArrayList<>();
        // A TreeMap keeps the group keys sorted ascending, so groups appear in the order of their
        // time strings.
        Map<String, List<ActPhotoModel>> mapIterator = new TreeMap<>();
        for (ActPhotoModel photo : photoDetailResp.getActPhoto()) {

            if (photo.markid != null && !photo.markid.equals("0")) {
                markPhotos.add(photo);
            } else {
                unselectedPhotos.add(photo);
            }
        }
        for (ActPhotoModel photo : markPhotos) {
            if (photo.timeline > 0) {
                // Keeps the first 14 characters of the formatted time and appends "00", so photos
                // whose strings share that prefix fall into one group. A non-positive timeline
                // keeps whatever formattime the photo already had.
                photo.formattime = DateUtils.formatTime(photo.timeline, DateUtils.DATE_MINUTE_PATTERN).substring(0, 14) + "00";
            }
            if (!mapIterator.containsKey(photo.formattime)) {
                List<ActPhotoModel> photos = new ArrayList<>();
                photos.add(photo);
                mapIterator.put(photo.formattime, photos);
            } else {
                mapIterator.get(photo.formattime).add(photo);
            }
        }
        Iterator<String> iterator = mapIterator.keySet().iterator();
        while (iterator.hasNext()) {
            photoGroups.add(mapIterator.get(iterator.next()));
        }
        if (unselectedPhotos.size() > 0) {
            photoGroups.add(unselectedPhotos);
        }
        // Each group is created holding a photo, and the unmarked group is added only when it is
        // non-empty, so this shows the list whenever any photo arrived.
        if (photoGroups.size() > 0 && photoGroups.get(0).size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            readScreenSize();
        } else {
            mListView.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 创建或刷新照片列表适配器
     */
    private void readScreenSize() {
        // The adapter is created once and reused; later calls only refresh it.
        if (galleryAdapter == null) {
            galleryAdapter = new ActGalleryAdapter(this, screenWidth, photoGroups, new ActGalleryAdapter.OnGalleryClickListener() {
                @Override
                public void onPhotoClick(View view, int parentPosition, int position) {
                    switch (view.getId()) {
                        case R.id.iv_check:
                            if (faceType == 2) {
                                // A fourth pick is refused, but a photo that is already checked
                                // can still be unchecked at the cap.
                                if (selectedPhotos.size() >= 3 && photoGroups.get(parentPosition).get(position).checked == 0) {
                                    showToast("最多只能选择" + (3 - travelsMark.photoList.size()) + "张");
                                    return;
                                }
                                if (photoGroups.get(parentPosition).get(position).checked == 0) {
                                    photoGroups.get(parentPosition).get(position).checked = 1;
                                    selectedPhotos.add(photoGroups.get(parentPosition).get(position));
                                } else {
                                    photoGroups.get(parentPosition).get(position).checked = 0;
                                    selectedPhotos.remove(photoGroups.get(parentPosition).get(position));
                                }
                            } else {
                                // Single-pick mode clears every flag and replaces the selection,
                                // so tapping a second photo moves the check instead of adding one.
                                registerCloseDialogReceiver();
                                photoGroups.get(parentPosition).get(position).checked = 1;
                                selectedPhotos.clear();
                                selectedPhotos.add(photoGroups.get(parentPosition).get(position));
                            }
                            updateCountLabels(selectedPhotos);
                            galleryAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            mListView.setAdapter(galleryAdapter);
        } else {
            galleryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 取消所有照片的选中状态
     */
    private void registerCloseDialogReceiver() {
        for (List<ActPhotoModel> photoModels : photoGroups) {
            for (ActPhotoModel photoModel : photoModels) {
                photoModel.checked = 0;
            }
        }
    }

    /**
     * 初始化标题栏、点击事件和列表
     */
    private void unregisterCloseDialogReceiver() {
        mTvTitle.setText("照片库");
        mFlBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        photoGroups = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
        unselectedPhotos = new ArrayList<>();
    }
}
