/*
 * Shows a grid of cover images fetched from the server and lets the user pick one, returning its
 * resid to the caller. initData sets up the title bar and listeners, creates the empty photoModels
 * list, and then requests the covers. On success the covers are appended and the grid adapter is
 * built. Checking an item clears every other check, so at most one stays checked, and the confirm
 * button finishes with result code 16 only after a pick. Tapping a grid cell opens a full-size
 * viewer over all covers.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CoverResp;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookActBigPhotoActivity;
import com.meltadex.ucar.ui.adapter.CoverAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActCoverModelActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.gv_cover)
    GridView mGvCover;

    private CoverAdapter coverAdapter;
    /**
     * Null until a cover is checked; while it is null the confirm button does nothing.
     */
    private String selectedResId;
    private List<ActPhotoModel> photoModels;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // Runs after the list is created above, because the success callback appends into
        // photoModels.
        readScreenSize();
    }

    /**
     * 初始化标题栏和点击事件
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("封面选择");
        mTvRight.setText("确定");
        mTvRight.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        photoModels = new ArrayList<>();
        mGvCover.setOnItemClickListener(this);
    }

    /**
     * 请求封面列表
     */
    private void readScreenSize() {
        api.getCoverList()
                .map(new ApiClient.ResultExtractor<CoverResp>())
                .compose(new ApiClient.SchedulerTransformer<CoverResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CoverResp>() {
                    @Override
                    public void onSuccess(CoverResp coverResp) {
                        // Covers are only ever appended, and the adapter is built only here, so a
                        // failed request leaves the grid with no adapter.
                        photoModels.addAll(coverResp.covers);
                        registerCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error,
                                null);
                    }
                }));
    }

    /**
     * 创建封面列表适配器
     */
    private void registerCloseDialogReceiver() {
        coverAdapter = new CoverAdapter(this, screenWidth, photoModels, new CoverAdapter.OnCheckClickListener() {
            @Override
            public void onItemCheck(View view, int position) {
                // Clearing every flag first keeps the selection single. Checking cover 2 after
                // cover 0 leaves only cover 2 with checked = 1.
                unregisterCloseDialogReceiver();
                ActPhotoModel photoModel = photoModels.get(position);
                // Only taps on the check icon change the selection; other view ids fall through.
                switch (view.getId()) {
                    case R.id.iv_check:
                        photoModel.checked = 1;
                        selectedResId = photoModel.resid;
                        coverAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        mGvCover.setAdapter(coverAdapter);
    }

    /**
     * 取消所有封面的选中状态
     */
    private void unregisterCloseDialogReceiver() {
        for (ActPhotoModel photoModel : photoModels) {
            photoModel.checked = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_act_cover_model;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // With no pick the tap is ignored and the screen stays open.
                if (selectedResId != null) {
                    Intent intent = new Intent();
                    intent.putExtra("resid", selectedResId);
                    // The caller reads the chosen cover from the "resid" extra under result code
                    // 16.
                    setResult(16, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, LookActBigPhotoActivity.class);
        Bundle bundle = new Bundle();
        ActivityStep activityStep = new ActivityStep();
        // Every model's size is overwritten before the whole list is handed to the viewer together
        // with the tapped position.
        for (ActPhotoModel photoModel1 : photoModels) {
            photoModel1.size = "340*200";
        }
        activityStep.photomodel.addAll(photoModels);
        bundle.putSerializable("model", activityStep);
        intent.putExtras(bundle);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
