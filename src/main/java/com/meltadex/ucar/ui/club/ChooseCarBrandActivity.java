/*
 * Shows the car brands with a side index and section headers, and returns the tapped brand to the
 * calling activity. initData sets up the views first and then requests the brand list. The
 * response refills brandList in place and refreshes the adapter, the side bar and the decoration.
 * Tapping a brand finishes with result code 16 and that brand's name and bid. The back button
 * finishes without setting a result.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarBrandsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.Car;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择汽车品牌
 *
 */
public class ChooseCarBrandActivity extends BaseActivity implements View.OnClickListener,
        SuperBaseAdapter.OnItemClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.super_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.super_side_bar)
    SuperSideBar superSideBar;
    @BindView(R.id.super_tv_hint)
    TextView mTvSideBarHint;

    /**
     * A single list instance that the adapter, the decoration and the side bar all read. It is
     * refilled in place and never replaced.
     */
    private List<Car> brandList;
    private CarAdapter brandAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Must run before readScreenSize. The brand response fills brandList and refreshes
        // brandAdapter and sectionDecoration, and all three are created here.
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_car_brand;
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("选择汽车品牌");
        mFlBack.setOnClickListener(this);
        brandList = new ArrayList<>();
        brandAdapter = new CarAdapter(this, brandList);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        sectionDecoration = new com.superrecycleview.superlibrary.sidebar.SuspensionDecoration(this, brandList);
        recyclerView.addItemDecoration(sectionDecoration);

        recyclerView.addItemDecoration(com.superrecycleview.superlibrary.recycleview.DividerDecoration.create()
                        .setHeight(1)
                        .setRightInset(1)
                        .setLeftInset(10)
        );

        // The side bar is given the same layoutManager as the RecyclerView, and mTvSideBarHint as
        // its hint view.
        superSideBar.setHintView(mTvSideBarHint).setRealIndexOnly(true).setLayoutManager(layoutManager);
    }

    /**
     * Shared by the RecyclerView and the side bar.
     */
    private LinearLayoutManager layoutManager;
    private com.superrecycleview.superlibrary.sidebar.SuspensionDecoration sectionDecoration;

    /**
     * Requests the brand list once. On failure brandList stays empty and ErrorToaster shows the
     * error.
     */
    private void readScreenSize() {
        api.getBrandsList()
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResponse(CarBrandsResp resp) {
                        brandList.clear();
                        brandList.addAll(resp.brands);
                        registerCloseDialogReceiver();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((CarBrandsResp) o);
                    }
                }));
    }

    /**
     * Pushes the loaded list to the adapter, the side bar and the decoration. Leaving out any one
     * of them leaves that view stale or empty.
     */
    private void registerCloseDialogReceiver() {
        brandAdapter.setDatas(brandList);
        brandAdapter.notifyDataSetChanged();
        superSideBar.setSourceData(brandList).invalidate();
        sectionDecoration.setSourceData(brandList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes brandList, which is the list the adapter shows.
        Car car = brandList.get(position);
        Intent intent = new Intent();
        intent.putExtra("brand", car.getBrand());
        intent.putExtra("bid", car.getBid());
        // The caller has to check for result code 16 and then read the "brand" and "bid" extras.
        setResult(16, intent);
        finish();
    }
}
