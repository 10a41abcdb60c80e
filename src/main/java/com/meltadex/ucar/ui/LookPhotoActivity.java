/*
 * Shows a user's photo list full screen in a pager, starting at a given index, and closes on any
 * photo tap. onCreate binds views, styles the status bar, reads the Photo and index from the
 * intent and, only when a Photo is present, fills items and builds the pager.
 */
package com.meltadex.ucar.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.util.StatusBarStyler;
import com.meltadex.ucar.util.TranslucentStatusBar;
import com.meltadex.ucar.widget.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LookPhotoActivity extends FragmentActivity {
    @BindView(R.id.image_look_view_pager)
    ViewPager mViewPager;

    private TranslucentStatusBar fileHelper;
    private StatusBarStyler helper;

    private List<CTResItem> items;
    private Photo photo;
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_photo);
        ButterKnife.bind(this);

        fileHelper = new TranslucentStatusBar(this);
        helper = new StatusBarStyler(this, fileHelper);
        helper.applyStatusBarColor();

        items = new ArrayList<>();

        // Intent extras: "data" as a serialized Photo and "position" as the start page, defaulting
        // to 0; without a Photo the pager gets no adapter.
        photo = (Photo) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        if (photo != null) {
            items.addAll(photo.photoList);
            setupPager();
        }
    }

    private void setupPager() {
        UrlPagerAdapter adapter = new UrlPagerAdapter(this, items,
                new UrlPagerAdapter.OnPhotoClickListener() {
                    @Override
                    public void onPhotoClick(View v) {
                        // Any photo tap finishes the activity.
                        LookPhotoActivity.this.finish();
                    }
                });
        // Keeps three pages on each side of the current one alive, so nearby pages are not rebuilt
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // Must follow setAdapter: ViewPager ignores setCurrentItem while it has no adapter.
        mViewPager.setCurrentItem(position);

    }
}
