/*
 * Shows a paged list of shops where the coupon passed in the intent extra "model" can be used, and
 * opens an appointment screen for a chosen shop. initData reads the coupon and the location,
 * builds the loader and starts the first load. The loader reports back through onServiceList,
 * which merges the page into the shared services list and then builds or refreshes the adapter.
 * Pull-to-refresh resets the page and load-more advances it before reloading. A SUCCESS car event
 * received over EventBus closes the screen.
 */
package com.meltadex.ucar.ui.setting.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.coupon.CouponShopLoader;
import com.meltadex.ucar.coupon.ServiceListCallback;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.model.coupon.CouponBean;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ServiceAdapter;
import com.meltadex.ucar.ui.club.goods.ServerAppointActivity;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppointShopActivity extends BaseActivity implements ServiceListCallback, SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * The same list instance is handed to the adapter, so pages added here appear after
     * notifyDataSetChanged.
     */
    private List<ServiceModel> services;
    private ServiceAdapter serviceAdapter;
    /**
     * Zero-based page index sent to the loader; 0 means the list is replaced rather than appended
     * to.
     */
    private int page = 0;
    private double latitude;
    private double longitude;
    private CouponShopLoader servicePresenter;
    private CouponBean coupon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        coupon = (CouponBean) getIntent().getSerializableExtra("model");
        // The loader takes the coupon id, so the coupon has to be read before this line.
        servicePresenter = new CouponShopLoader(this, coupon.couponid, this);
        latitude = session.getLocation().lat;
        longitude = session.getLocation().lon;
        // fall back to a default position when no location is known
        if (latitude == 0.0) {
            latitude = 31.266550;
        }
        if (longitude == 0.0) {
            longitude = 120.726070;
        }
        // Must follow the loader's construction, because it starts the first load.
        registerCloseDialogReceiver();
    }


    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }


    private void registerCloseDialogReceiver() {
        mTvTitle.setText("预约店铺");
        services = new ArrayList<>();
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        servicePresenter.loadCouponShops(page);
    }


    private void unregisterCloseDialogReceiver() {
        if (serviceAdapter == null) {
            // Latitude and longitude are passed to the adapter by value here, so later changes to
            // the fields don't reach it.
            serviceAdapter = new ServiceAdapter(this, latitude, longitude, services, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    ServiceModel service = services.get(position);
                    switch (view.getId()) {
                        case R.id.ll_location:
                            navigateToLocation(service.lat, service.lon, service.name);
                            break;
                        case R.id.btn_reserve:
                            openAppointment(service);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.notifyDataSetChanged();
        }

        // Both spinners are stopped on every result, because either a refresh or a load-more may
        // have started the request.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    @Override
    public void onServiceList(ServiceListResp response) {

        // A null response keeps the current list and steps the page back so the same page is
        // requested again, but the adapter and the list view are still updated.
        if (response != null) {
            // For example, a refresh sets page to 0, so the old rows are cleared; a load-more to
            // page 2 appends its rows instead.
            if (page == 0) {
                services.clear();
            }
            services.addAll(response.manlist);
        } else if (page > 0) {
            // For example, a load-more raises page from 1 to 2; if that request fails, page
            // returns to 1, so the next load-more asks for 2 again.
            page = page - 1;
        }
        unregisterCloseDialogReceiver();
    }


    private void openAppointment(ServiceModel service) {
        Intent intent = new Intent(this, ServerAppointActivity.class);
        // The ids are sent as strings, and clubId is always "0" from this screen.
        intent.putExtra("prodId", service.prodid+"");
        intent.putExtra("manId", service.manid+"");
        intent.putExtra("detailId", service.detailid+"");
        intent.putExtra("clubId", "0");

        Bundle extras = new Bundle();
        extras.putSerializable("coupon", coupon);
        intent.putExtras(extras);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        page = 0;
        servicePresenter.loadCouponShops(page);
    }


    @Override
    public void onLoadMore() {
        page = page + 1;
        servicePresenter.loadCouponShops(page);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        if (event.type == CarEvent.EventType.SUCCESS) {
            finish();
        }
    }
}
