/*
 * Hosts the user's orders in three tabs for car products, offline services and insurance orders,
 * shown in a pager. initViews sets the title and the customer-service icon, picks the starting tab
 * from the "position" extra, gives the tab titles to the segment layout and forwards tab
 * selections to the pager. setupViewPager then attaches an adapter that creates each tab's
 * fragment the first time it is requested. onClick handles the back frame and the customer-service
 * frame.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.carinsurance.InsureOrderFragment;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.tablayout.SegmentTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.tencent.imsdk.TIMConversationType;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.tl_goods)
    SegmentTabLayout mTablayout;

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;
    private MyOrderPagerAdapter pagerAdapter;
    private final String tag = "MyOrderActivity";

    /**
     * These indexes match the positions in tabTitles and the cases in MyOrderPagerAdapter.getItem.
     */
    private final int firstTab = 0;
    private final int secondTab = 1;
    private final int thirdTab = 2;

    /**
     * The order must match getItem: 0 is the goods fragment, 1 the reservation fragment and 2 the
     * insurance fragment. The trailing comma still leaves three entries.
     */
    private String[] tabTitles = new String[]{"汽车用品","线下服务","保险订单",};
    private int currentTab = firstTab;

    private void initViews() {
        mTvTitle.setText("我的订单");
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mIvRight.setVisibility(View.VISIBLE);
        // Uses the first tab when the extra is absent. A value must be 0 to 2 to match the three
        // pages.
        currentTab = getIntent().getIntExtra("position" , firstTab);
        mTablayout.setTabData(tabTitles);
        mTablayout.setCurrentTab(currentTab);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager to the same index; nothing here reports pager
                // changes back to the tab layout.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        setupViewPager();
    }

    private void setupViewPager() {
        pagerAdapter = new MyOrderPagerAdapter(getSupportFragmentManager());
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Called after setAdapter so the pager has pages to select, opening on the same tab chosen
        // in initViews.
        mViewPager.setCurrentItem(currentTab);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // open the customer service chat, or ask the user to log in first
                if (session.getHelpId() != null) {
                    if (session.isLoggedIn()) {
                        // The conversation id is "ucar" followed by the help id, so help id 1001
                        // gives a one-to-one chat with "ucar1001".
                        ChatActivity.start(this,"ucar" + session.getHelpId(), TIMConversationType.C2C, null);
                    } else {
                        startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "MyOrderActivity"));
                    }
                }
                break;
        }
    }

    private class MyOrderPagerAdapter extends FragmentPagerAdapter{
        /**
         * Caches one fragment per position, so repeated getItem calls on the same adapter return
         * the instance made the first time.
         */
        private Fragment[] fragments = new Fragment[3];
        public MyOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes a three-slot array, so only 0 to 2 are valid, which matches
            // getCount.
            if (fragments[position] == null) {
                switch (position) {
                    case 0:
                        fragments[position] = new OrderGoodsFragment();
                        break;
                    case 1:
                        fragments[position] = new OrderReservationFragment();
                        break;
                    case 2:
                        fragments[position] = new InsureOrderFragment();
                        break;
                }
            }
            return fragments[position];
        }

        @Override
        public int getCount() {
            // Must stay equal to the length of both fragments and tabTitles.
            return 3;
        }
    }
}
