/*
 * Shows the photos passed in the intent's "data" extra under the title from its "title" extra.
 * Tapping a photo opens showPhotos at that photo. initData sets the status bar colour and then
 * builds the list. That step relies on mTvTitle and mRecyclerView already being bound. Refresh and
 * load-more are turned off because the intent supplies the whole list and nothing is fetched.
 */
package com.meltadex.ucar.ui.roadbook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RoadBookImageAdapter;
import com.meltadex.ucar.widget.SpaceItemDecoration;
import com.meltadex.ucar.widget.WrapContentStaggeredManager;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RoadBookImageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    private RoadBookImageAdapter adapter;
    private List<CTResItem> photos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText(getIntent().getStringExtra("title"));
        photos = new ArrayList<>();
        // The screen needs a Photo stored under "data". Without it, photo is null and the next
        // line throws before any view is set up.
        Photo photo = (Photo) getIntent().getSerializableExtra("data");
        photos.addAll(photo.photoList);
        // Both gestures are disabled because this screen has no loader to answer them.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new WrapContentStaggeredManager(2, 1));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        adapter = new RoadBookImageAdapter(this, photos, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position goes to showPhotos unchanged, together with the same photos
                // list the adapter shows. Tapping the third tile opens the viewer at index 2.
                showPhotos(photos, position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar is coloured first; the content is filled in afterwards from the intent.
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    /**
     * The view binder attaches this to the fl_back view with a debouncing listener.
     */
    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }
}
