/*
 * Shows the car-club member levels: a header with a level pager, that level's description and a
 * rights grid, added as the header of a recycler list whose own item list stays empty. initData
 * sets up the title bar, calls clearSemiTransparentStatusBar to inflate the header and wire
 * clicks, creates the two lists, then readScreenSize requests the user's levels. On success the
 * response is stored and the levels are appended. selectLevel then picks and shows the current
 * page, registerCloseDialogReceiver puts the header into the list, and showRights fills the grid.
 * The stored response is what the rights area hands to the rights detail screen when tapped.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CMmemberLevelResp;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CMMemberVPAdapter;
import com.meltadex.ucar.ui.adapter.RightsAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车盟会员
 */

public class CheMengMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife fields are set by CheMengMemberActivity$$ViewBinder and nulled again on unbind.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    /**
     * The header views are found by hand in clearSemiTransparentStatusBar, because they live in
     * the inflated header and not in the activity layout.
     */
    private ViewPager viewPager;
    private TextView levelDesc;
    private MyGridView rightsGrid;
    private RelativeLayout viewPagerBox;
    private RelativeLayout rightsBox;
    private View headerView;
    /**
     * Both adapters are created on the first call that needs them; later calls only notify them.
     */
    private LevelAdapter headerAdapter;
    private RightsAdapter rightsAdapter;
    /**
     * levels holds the pager pages; levelItems stays empty, so the recycler shows only its header.
     */
    private List<ContributeLevel> levels;
    private List<ContributeLevel> levelItems;
    /**
     * Null until the level request succeeds, so tapping the rights area before that puts a null
     * "data" extra in the bundle.
     */
    private CMmemberLevelResp levelResp;

    /**
     * On the first call, the grid gets an adapter built from these rights, the level and the
     * screen width; on later calls both arguments are ignored and the existing adapter is just
     * notified.
     */
    private void showRights(List<ContributeLevel> rights, int mylv) {
        if (rightsAdapter == null) {
            rightsAdapter = new RightsAdapter(this, screenWidth, mylv, rights);
            rightsGrid.setAdapter(rightsAdapter);
        } else {
            rightsAdapter.notifyDataSetChanged();
        }
    }


    private void selectLevel(int mylv) {
        // the first level not below the user's level is current; falls back to the first page
        int cur = 0;
        // Worked example: with page levels 1, 3, 5 and mylv 4, index 2 (level 5) becomes current
        // and is flagged isCur; with mylv 6 no page matches, cur stays 0 and no page is flagged.
        // levels must not be empty, because the intro at index cur is read below.
        for (int i = 0; i < levels.size(); i++) {
            if (mylv <= levels.get(i).level) {
                cur = i;
                levels.get(i).isCur = true;
                break;
            }
        }
        // The isCur flag is set before this adapter is built, so the pages are built with the
        // current page already marked.
        viewPager.setAdapter(new CMMemberVPAdapter(this, levels));
        viewPager.setCurrentItem(cur);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        levelDesc.setText(levels.get(cur).intro);
        // Keeps the description in step with whichever page the user settles on.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                levelDesc.setText(levels.get(position).intro);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * convert fills nothing and levelItems is empty, so this adapter exists only to carry the
     * header view.
     */
    class LevelAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ContributeLevel> {

        public LevelAdapter(Context context, List<ContributeLevel> data) {
            super(context, data);
        }

        @Override
        protected int getItemViewLayoutId(int viewType, ContributeLevel m) {
            return R.layout.item_new_keep_car_project;
        }

        @Override
        protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, final ContributeLevel m, int position) {
        }
    }

    private void clearSemiTransparentStatusBar() {
        // The parent is passed only so that layout params are generated; the view is not attached
        // until it is added as the adapter's header.
        headerView = getLayoutInflater().inflate(R.layout.header_chemeng_member, (ViewGroup) superRecyclerView.getParent(), false);
        viewPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        levelDesc = (TextView) headerView.findViewById(R.id.tv_desc);
        viewPagerBox = (RelativeLayout) headerView.findViewById(R.id.view_pager_box);
        rightsBox = (RelativeLayout) headerView.findViewById(R.id.rl_right);
        rightsGrid = (MyGridView) headerView.findViewById(R.id.gv_right);
        // The pager is half the screen wide and 150dp high; for example, a 1080px-wide screen
        // gives a 540px pager.
        int width = screenWidth / 2;
        int height = DialogUtils.dp2px(150, this);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = width;
        params.height = height;
        viewPager.setLayoutParams(params);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        rightsBox.setOnClickListener(this);
        // Refresh and load-more are off because the list has no pages of items to fetch.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // lets swipes on the whole box drive the narrower pager
        viewPagerBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the pager's result means the box consumes a touch only when the pager
                // does.
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }


    private void readScreenSize() {

        // The response is unwrapped by ResultExtractor, scheduled by SchedulerTransformer, and
        // routed to the success or failure branch below.
        api.getCMmemberLevels(session.getUserId(), "0")
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CMmemberLevelResp>() {
                    @Override
                    public void onSuccess(final CMmemberLevelResp resp) {
                        levelResp = resp;
                        // Appends without clearing; initData calls this request only once, so the
                        // pages are not duplicated.
                        levels.addAll(resp.levels);
                        // selectLevel fills the header's pager and description before
                        // registerCloseDialogReceiver hands the header to the list.
                        selectLevel(resp.mylevel);
                        registerCloseDialogReceiver();
                        showRights(resp.rights, resp.mylevel);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        // On failure the error is shown and the pager stays without an adapter.
                        ErrorToaster.handleErrorWithFallback(instance, cause, null);
                    }
                }));
    }

    private void registerCloseDialogReceiver() {
        // The header is added only when the adapter is first made, so later calls do not add it a
        // second time.
        if (headerAdapter == null) {
            headerAdapter = new LevelAdapter(this, levelItems);
            headerAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(headerAdapter);
        } else {
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mLlBottomLayout.setVisibility(View.GONE);
        mTvTitle.setText("车盟会员");
        mTvRight.setText("会员说明");
        mTvRight.setVisibility(View.VISIBLE);
        clearSemiTransparentStatusBar();
        // Both lists must exist before readScreenSize, whose success callback appends to levels.
        levelItems = new ArrayList<>();
        levels = new ArrayList<>();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                Intent intent = new Intent(this, ContributionDescriptionActivity.class);
                intent.putExtra("title", "会员说明");
                startActivity(intent);
                break;
            // Sends the whole stored level response to the rights detail screen under "data".
            case R.id.rl_right:
                Intent intent1 = new Intent(this, RightsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", levelResp);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
        }
    }
}
