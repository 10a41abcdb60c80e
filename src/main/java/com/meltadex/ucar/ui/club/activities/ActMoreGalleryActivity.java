/*
 * Shows the photos of one activity stop in a grid, under a header of the place or title, the photo
 * count and the formatted time. initData reads the stop from the serializable "model" extra and
 * then runs initViews to fill the header and grid. Tapping a photo opens LookActBigPhotoActivity
 * with the same stop and the tapped index.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookActBigPhotoActivity;
import com.meltadex.ucar.ui.adapter.ActMorePhotoAdapter;
import com.meltadex.ucar.util.DateUtils;

public class ActMoreGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.gv_photo)
    GridView mGvPhoto;

    private ActivityStep step;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_act_gallery;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        step = (ActivityStep) getIntent().getSerializableExtra("model");
        initViews();
    }

    private void initViews() {
        mGvPhoto.setOnItemClickListener(this);

        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // The place is preferred; a null or empty place falls back to the title.
        if (step.place != null && step.place.length() != 0) {
            mTvTitle.setText(step.place);
        } else {
            mTvTitle.setText(step.title);
        }
        // Shows the number of photos followed by the Chinese counting word for sheets.
        mTvCount.setText(step.photomodel.size() + "张");
        String date = DateUtils.formatTime(step.timeline, DateUtils.DATE_MINUTE_PATTERN);
        mTvTime.setText(date);
        mGvPhoto.setAdapter(new ActMorePhotoAdapter(this, step.photomodel, screenWidth));
    }

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the whole stop in a bundle under "model" plus the tapped index as "position", so
        // the viewer receives every photo and a starting point.
        Intent intent = new Intent(this, LookActBigPhotoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("position", position);
        bundle.putSerializable("model", step);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
