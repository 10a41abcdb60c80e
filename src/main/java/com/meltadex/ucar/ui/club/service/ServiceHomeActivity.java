/*
 * Home screen for car care services in a club: a header with three service shortcuts and two tabs
 * sits above a list of service providers that loads more as it scrolls. initViews reads clubId,
 * carInfo and userRole from the intent, builds the header and adapter, then asks
 * ServiceHomePresenter for the header layout and the first page of 4S shops. The presenter answers
 * through showServiceHome and show4SList. Tab changes and load-more requests reuse load4SList with
 * the shared serviceType and pageIndex, and clicks open detail or service screens carrying clubId.
 */
package com.meltadex.ucar.ui.club.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.service.home.ServiceHomePresenter;
import com.meltadex.ucar.service.home.ServiceHomeView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.OffServerAdapter;
import com.meltadex.ucar.ui.club.maintenance.CustomMaintenanceActivity;
import com.meltadex.ucar.ui.club.maintenance.PaintingActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 养修服务主页
 */

public class ServiceHomeActivity extends BaseActivity implements View.OnClickListener, ServiceHomeView,
        OnTabSelectListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private CommonTabLayout tabLayout;
    private View headerView, footerView;
    private RelativeLayout paintLayout, maintLayout, diyLayout;
    private OffServerAdapter serviceAdapter;
    private TextView firstTitle, secondTitle, thirdTitle;
    private TextView firstSubtitle, secondSubtitle, thirdSubtitle;

    /**
     * Header entries from showServiceHome; the first three fill the shortcut titles.
     */
    private List<LayoutModel> layoutModels;
    /**
     * Shared with OffServerAdapter and changed in place, so the adapter always sees the current
     * content.
     */
    private List<OffServerBean> serverList;
    private String clubId;
    private int userRole;
    private CarInfor carInfo = null;
    private ServiceHomePresenter presenter;
    /**
     * 0 is the first page; show4SList replaces the list only when this is 0 and appends otherwise.
     */
    private int pageIndex = 0;
    //服务类型，1：4S店，2：快修店
    private int serviceType = 1;
    private String[] tabTitles = {"4S店服务", "快修店服务"};

    /**
     * Filled in initViews with one entry per tabTitles element.
     */
    private ArrayList<TabItem> tabEntities = new ArrayList<>();

    /**
     * itemPosition indexes serverList and modelPosition indexes that entry's prods; the whole
     * entry and the chosen product travel as Serializable extras.
     */
    private void openMaintDetail(int manPosition, int modelPosition) {
        Intent service_intent = new Intent(ServiceHomeActivity.this, MaintDetailActivity.class);
        service_intent.putExtra("clubId", clubId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", serverList.get(manPosition));
        bundle.putSerializable("model", serverList.get(manPosition).prods.get(modelPosition));
        service_intent.putExtras(bundle);
        startActivity(service_intent);
    }

    /**
     * Type 0 opens painting, 1 custom maintenance and 2 ChangeCarActivity. Only 0 and 1 carry
     * carInfo, and each type gets userRole and clubId.
     */
    private void openServiceByType(int layoutType) {
        Intent service_intent = new Intent();
        if (layoutType == 0) {
            service_intent.setClass(ServiceHomeActivity.this, PaintingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carInfo", carInfo);
            service_intent.putExtras(bundle);
        } else if (layoutType == 1) {
            service_intent.setClass(ServiceHomeActivity.this, CustomMaintenanceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carInfo", carInfo);
            service_intent.putExtras(bundle);
        } else if (layoutType == 2) {
            service_intent.setClass(ServiceHomeActivity.this, ChangeCarActivity.class);
        }
        service_intent.putExtra("userRole", userRole);
        service_intent.putExtra("clubId", clubId);
        startActivity(service_intent);
    }

    private void openDetail4S(int position) {
        Intent service_intent = new Intent(ServiceHomeActivity.this, Detail4SActivity.class);
        service_intent.putExtra("clubId", clubId);
        // manid becomes a String by concatenation, so 12 is sent as "12".
        service_intent.putExtra("manId", ("" + serverList.get(position).manid));
        startActivity(service_intent);
    }

    private void initViews() {
        mTvTitle.setText("养修服务");

        mFlBack.setOnClickListener(this);

        layoutModels = new ArrayList<>();
        serverList = new ArrayList<>();
        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carInfo");
        userRole = getIntent().getIntExtra("userRole", 0);
        // Must run before setupAdapter, which adds headerView to the new adapter, and before the
        // tab setup, because tabLayout is found inside that header.
        initHeaderViews();
        setupAdapter();

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);

        mRecycleView.setLoadingMoreProgressStyle(3);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setLoadMoreEnabled(true);
        mRecycleView.setRefreshEnabled(false);
        mRecycleView.setLoadingListener(this);

        // Created after the views are ready, because its responses land in showServiceHome and
        // show4SList, which use the header and adapter.
        presenter = new ServiceHomePresenter(clubId, this, api, this);
        presenter.loadServiceHome();

        //默认显示4S列表
        presenter.load4SList(1, pageIndex);
    }

    private void initHeaderViews() {
        // Both views are inflated against the list's parent without attaching them, so the adapter
        // decides where they go.
        headerView = getLayoutInflater().inflate(R.layout.header_car_service, (ViewGroup) mRecycleView.getParent(), false);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club,
                (ViewGroup) mRecycleView.getParent(), false);

        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);
        paintLayout = (RelativeLayout) headerView.findViewById(R.id.rl_paint);
        maintLayout = (RelativeLayout) headerView.findViewById(R.id.rl_maint);
        diyLayout = (RelativeLayout) headerView.findViewById(R.id.rl_diy);

        firstTitle = (TextView) headerView.findViewById(R.id.tv_title_0);
        secondTitle = (TextView) headerView.findViewById(R.id.tv_title_1);
        thirdTitle = (TextView) headerView.findViewById(R.id.tv_title_2);

        firstSubtitle = (TextView) headerView.findViewById(R.id.tv_sub_title);
        secondSubtitle = (TextView) headerView.findViewById(R.id.tv_sub_title_1);
        thirdSubtitle = (TextView) headerView.findViewById(R.id.tv_sub_title_2);

        paintLayout.setOnClickListener(this);
        maintLayout.setOnClickListener(this);
        diyLayout.setOnClickListener(this);
    }

    /**
     * The first call creates the adapter with the session's location and the click routing and
     * adds the header. Later calls only notify it, because serverList is shared.
     */
    private void setupAdapter() {
        if (serviceAdapter == null) {
            serviceAdapter = new OffServerAdapter(this, serverList,
                    session.getLatLng(), new ItemClickListener() {
                @Override
                public void onItemClick(View view, int itemPosition, int childPosition) {
                    // The more link or the card body opens the 4S detail for that item; a product
                    // row opens the maintenance detail for that product.
                    switch (view.getId()) {
                        case R.id.tv_look_more:
                        case R.id.ll_item:
                            openDetail4S(itemPosition);
                            break;
                        case R.id.ll_prod_item:
                            openMaintDetail(itemPosition, childPosition);
                            break;
                        default:
                            break;
                    }
                }
            });
            serviceAdapter.addHeaderView(headerView);
            mRecycleView.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Footer height is screenHeight minus toolbar height, status bar height and
     * DialogUtils.dp2px(230, this). For example, 1920 - 112 - 50 - 460 gives 1298 pixels. Footers
     * are removed first so they never stack.
     */
    private void updateEmptyView() {
        serviceAdapter.removeAllFooterView();
        if (serverList.size() == 0) {
            serviceAdapter.addFooterView(footerView,
                    screenHeight - mToolbar.getHeight() -
                            StatusBarUtil.getStatusBarHeight((Context) this) -
                            DialogUtils.dp2px(230, this));
        }
        serviceAdapter.notifyDataSetChanged();
    }

    private void bindHeaderTitles() {
        // Needs at least three entries, which showServiceHome checks before calling.
        firstTitle.setText(layoutModels.get(0).title);
        firstSubtitle.setText(layoutModels.get(0).subtitle);

        secondTitle.setText(layoutModels.get(1).title);
        secondSubtitle.setText(layoutModels.get(1).subtitle);

        thirdTitle.setText(layoutModels.get(2).title);
        thirdSubtitle.setText(layoutModels.get(2).subtitle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initViews();
    }

    @Override
    public void showServiceHome(List<LayoutModel> result) {
        if (result != null) {
            layoutModels.clear();
            layoutModels.addAll(result);

            if (result.size() > 2) {
                bindHeaderTitles();
            }
        }
    }

    @Override
    public void show4SList(List<OffServerBean> result) {
        // Copying into a fresh list lets a null result count as zero items.
        List<OffServerBean> all4SList = new ArrayList<>();

        if (result != null) {
            all4SList.addAll(result);
        }
        // Fewer than 10 items is taken as the last page: 7 items turn load-more off, while exactly
        // 10 keep it on so the next onLoadMore asks for the next index.
        if (all4SList.size() < 10) {
            mRecycleView.setLoadMoreEnabled(false);
        }
        if (pageIndex == 0) {
            serverList.clear();
        }
        serverList.addAll(all4SList);
        serviceAdapter.notifyDataSetChanged();
        updateEmptyView();
        // Ends the loading indicator started by a load-more.
        mRecycleView.completeRefresh();
        setupAdapter();
    }

    @Override
    public void onTabSelect(int position) {
        // A new tab restarts at page 0 and turns load-more back on after a short earlier page
        // disabled it. Position 0 maps to type 1 (4S) and any other position to type 2.
        pageIndex = 0;
        mRecycleView.setLoadMoreEnabled(true);
        if (position == 0) {
            serviceType = 1;
        } else {
            serviceType = 2;
        }
        presenter.load4SList(serviceType, pageIndex);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_home;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_paint:
                openServiceByType(0);
                break;
            case R.id.rl_maint:
                openServiceByType(1);
                break;
            case R.id.rl_diy:
                openServiceByType(2);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // The index advances before the request, so show4SList sees a non-zero pageIndex and
        // appends the new page.
        pageIndex++;
        presenter.load4SList(serviceType, pageIndex);
    }
}
