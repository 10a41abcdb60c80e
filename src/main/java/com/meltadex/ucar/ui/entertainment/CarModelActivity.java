/*
 * Hosts a two-page screen that switches between a local list and a nationwide list, and opens a
 * publish screen from the right-hand camera button. initData reads the type and club id extras
 * into static fields, then sets up the tabs and builds the pager adapter. The adapter reads the
 * same static type when it creates fragments, so the extras must be stored first. Tab selection is
 * the path that moves the non-swiping pager, and both start on index 1. The fragments array
 * belongs to the activity but is allocated and filled by the adapter.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.fragment.CarModelFragment;
import com.meltadex.ucar.ui.fragment.CarModelLocalFragment;
import com.meltadex.ucar.ui.fragment.LuxuryCarFragment;
import com.meltadex.ucar.ui.fragment.LuxuryCarLocalFragment;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;

import java.util.ArrayList;

public class CarModelActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener {
    private final String TAG = "CarModelActivity";
    /**
     * Static, so the value from the latest intent is seen by the adapter's getItem and by onClick,
     * and it remains after this activity finishes. A value of 10 picks the CarModel fragments and
     * PublishBeautyActivity; any other value, including the default 0 when the extra is missing,
     * picks the luxury car ones.
     */
    public static int activityType;
    /**
     * Null when the intent carries no clubid extra; it is forwarded unchanged to the publish
     * screen.
     */
    public static String clubId;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    private final int localTabIndex = 0;
    private final int nationalTabIndex = 1;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Titles in tab order: index 0 is the local tab and index 1 the nationwide tab, matching the
     * adapter's positions.
     */
    private String[] tabTitles = {"苏州", "全国"};
    private ArrayList<TabItem> tabEntities;
    private CarModelPagerAdapter pagerAdapter;
    /**
     * Cached fragment per pager position; it is allocated by the adapter's constructor and filled
     * lazily by getItem.
     */
    private Fragment[] fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_luxury_car;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Both extras must be stored before the call below, because that call creates the adapter
        // that reads activityType.
        activityType = getIntent().getIntExtra("type", 0);
        clubId = getIntent().getStringExtra("clubid");
        clearSemiTransparentStatusBar();
    }


    /**
     * Shows the camera icon and wires the two header buttons. It then builds one tab entry per
     * title with zero icon ids, selects the nationwide tab, and sets up the pager on the same
     * index.
     */
    private void clearSemiTransparentStatusBar() {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_camera_dark);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            TabItem tabEntity = new TabEntity(tabTitles[i], 0, 0);
            tabEntities.add(tabEntity);
        }

        mTabLayout.setTabData(tabEntities);
        // Index 1 is selected both here and in readScreenSize, so the tab strip and the pager
        // start on the same page.
        mTabLayout.setCurrentTab(nationalTabIndex);
        mTabLayout.setOnTabSelectListener(this);
        readScreenSize();
    }


    @Override
    public void onTabSelect(int position) {
        // With no-scroll set on the pager, this listener is how pages change; tab position maps
        // directly to pager position.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void readScreenSize() {
        pagerAdapter = new CarModelPagerAdapter(getSupportFragmentManager());
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the page beside the visible one created as
        // well.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(nationalTabIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // A logged-in user goes to the publish screen chosen by activityType, with the
                // type and club id passed on. Otherwise the login screen opens, tagged with this
                // activity's name as its origin.
                if (session.isLoggedIn()) {
                    Intent intent = new Intent();
                    if (activityType == 10) {
                        intent.setClass(this, PublishBeautyActivity.class);
                    } else {
                        intent.setClass(this, PublishLuxuryCarActivity.class);
                    }
                    intent.putExtra("type", activityType);
                    intent.putExtra("clubid", clubId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "CarModelActivity"));
                }
                break;
        }
    }

    private class CarModelPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at two to match the two tab titles; the fragments array is sized from it.
         */
        private int pageCount = 2;

        public CarModelPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new Fragment[pageCount];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 creates a local fragment and position 1 a nationwide one, each chosen by
            // activityType. The result is cached, so later calls return the same instance. A
            // position of 2 or more would fail on the array index before reaching the switch.
            Fragment fragment = fragments[position];
            if (fragment == null) {
                switch (position) {
                    case 0:
                        if (activityType == 10) {
                            fragments[position] = new CarModelLocalFragment();
                        } else {
                            fragments[position] = new LuxuryCarLocalFragment();
                        }
                        break;
                    case 1:
                        if (activityType == 10) {
                            fragments[position] = new CarModelFragment();
                        } else {
                            fragments[position] = new LuxuryCarFragment();
                        }
                        break;
                }
                fragment = fragments[position];
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

}
