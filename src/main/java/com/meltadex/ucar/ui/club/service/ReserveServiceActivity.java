/*
 * Lists shops offering a reserved service and lets the user book one, navigate to it, or open
 * customer chat. The first page of shops arrives in the "resp" intent extra. Scrolling to the end
 * fetches further pages for the current location and appends them to the list the adapter shows.
 * Booking a shop forwards it, with the order, car and pricing extras received here, to the
 * appointment-commit screen.
 */
package com.meltadex.ucar.ui.club.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.SubOrder;
import com.meltadex.ucar.model.goods.ServiceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ServiceAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.maintenance.CommitAppointActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class ReserveServiceActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener{

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private final String TAG = "ReserveServiceActivity";
    /**
     * Index of the last page requested. The intent-supplied list counts as page 0, so the first
     * load-more asks for page 1.
     */
    private int page = 0;
    private int themeId;  // 主题id
    private String clubId;
    private ServiceAdapter adapter;
    private List<ServiceModel> services;
    private double longitude, latitude;

    /**
     * subOrder, carInfo, gconfig, allMoney and addInfo are only read from the intent and passed on
     * in startCommitActivity; supId is also sent with every page request.
     */
    private SubOrder subOrder;
    private CarInfor carInfo; // 车辆信息
    private String gconfig;
    private int supId;
    private double allMoney;
    private String addInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Location is read before initRecyclerView because the adapter receives latitude and
        // longitude as plain values at construction.
        latitude = session.getLocation().lat;
        longitude = session.getLocation().lon;
        // 未取到定位时使用默认坐标
        if (latitude == 0) latitude = 31.26655;
        if (longitude == 0) longitude = 120.72607;
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新已禁用
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFailure steps it back so the next load-more retries the
        // same page.
        page++;
        loadReserveServices();
    }

    private void initRecyclerView() {
        mTvTitle.setText("预约店铺");
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        mIvRight.setVisibility(View.VISIBLE);
        services = new ArrayList<>();
        themeId = getIntent().getIntExtra("themeid", 0);
        ServiceListResp serializableExtra = (ServiceListResp) getIntent().getSerializableExtra("resp");
        // The "resp" extra must carry a non-null manlist, which seeds the first page.
        services.addAll(serializableExtra.manlist);
        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carInfo");
        gconfig = getIntent().getStringExtra("gconfig");
        subOrder = (SubOrder) getIntent().getSerializableExtra("data");
        themeId = getIntent().getIntExtra("themeId", 0);
        addInfo = getIntent().getStringExtra("addinfo");
        allMoney = getIntent().getDoubleExtra("allMoney", 0);
        supId = getIntent().getIntExtra("supid", 0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setRefreshEnabled(false);  // 禁用下拉刷新
        mRecyclerView.setLoadingListener(this);
        // A first page shorter than 10 items is treated as the last; e.g. 7 shops means load-more
        // stays off and no request is sent.
        if (services.size() < 10){
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Row clicks arrive with a position used as an index into services. Only the reserve
        // button and the location area act on it.
        adapter = new ServiceAdapter(ReserveServiceActivity.this, latitude, longitude, services,  new ItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                ServiceModel model = services.get(position);
                switch (v.getId()){
                    case R.id.btn_reserve:
                        startCommitActivity(model);
                        break;
                    case R.id.ll_location:
                        navigateToLocation(model.lat, model.lon, model.name);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void loadReserveServices() {
        api.getReserveServices(themeId, supId, latitude, longitude, page)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ServiceListResp>() {
                    @Override
                    public void onSuccess(ServiceListResp model) {
                        // A page of fewer than 10 items or a null list ends paging; a full page of
                        // 10 keeps load-more on.
                        if (model.manlist != null){
                            if (model.manlist.size() < 10){
                                mRecyclerView.setLoadMoreEnabled(false);
                            }
                            services.addAll(model.manlist);
                            adapter.notifyDataSetChanged();
                            mRecyclerView.completeRefresh();
                        }else {
                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Undo the increment and end the loading state so another load-more can
                        // retry the failed page.
                        page--;
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_right:
                // Chat opens only when a user id exists and the session is logged in. With an id
                // but no login, the login screen opens tagged with this activity's name. With no
                // id the tap does nothing.
                if (session.getUserId() != null){
                    if (session.isLoggedIn()){
                        ChatActivity.start(this, "ucar" + session.getUserId(), TIMConversationType.C2C, null);
                    }else {
                        startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag","ReserveServiceActivity"));
                    }
                }
                break;
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * The model and the three Serializable objects go into a Bundle added with putExtras, the rest
     * as plain extras; all end up as extras of one intent.
     */
    private void startCommitActivity(ServiceModel model){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this, CommitAppointActivity.class);
        bundle.putSerializable("manmodel", model);

        bundle.putSerializable("data", subOrder);
        bundle.putSerializable("carInfo", carInfo);
        intent.putExtra("gconfig", gconfig);
        intent.putExtra("themeId", themeId);
        intent.putExtra("allMoney", allMoney);
        intent.putExtra("clubId", clubId);
        intent.putExtra("addinfo", addInfo);

        intent.putExtras(bundle);
        startActivity(intent);
    }
}
