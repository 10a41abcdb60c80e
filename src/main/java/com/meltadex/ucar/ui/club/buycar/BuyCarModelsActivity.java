/*
 * Shows the car passed in the "data" extra and lists the models of its series so the user can pick
 * one. initData fills the header from the extra and then fetches the series list for the car's bid
 * and sid. Tapping a row opens a confirmation dialog. Confirming sends an update request; on
 * success the chosen model name goes back to the caller with result code 300 and the screen
 * closes. The car field set in initView is read by both later requests, so it has to be set before
 * loadCarSeries runs.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarSeriesResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarSeriesAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.CarModelsDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;

import java.util.List;

public class BuyCarModelsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_car_icon)
    ImageView mIvCarIcon;
    @BindView(R.id.tv_car_series)
    TextView mTvCarSeries;
    @BindView(R.id.lv_car_series)
    ListView mLvSeries;
    private CarSeriesAdapter seriesAdapter;

    /**
     * Car received in the "data" extra: its carid addresses the update request, and its bid and
     * sid select the series list.
     */
    private CarInfor car;

    /**
     * An empty list leaves the ListView untouched. The adapter is built only for the first
     * non-empty list; later calls only notify the existing adapter and do not hand it carList.
     */
    private void showSeries(List<CarInfor> carList) {
        if (carList.size() > 0) {
            if (seriesAdapter == null) {
                seriesAdapter = new CarSeriesAdapter(this, lifecycleHelper, carList);
                mLvSeries.setAdapter(seriesAdapter);
            } else {
                seriesAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens a bottom-styled dialog for the model name. Only a click reported for the tv_sure view
     * starts the update; any other view id does nothing here.
     */
    private void showModelsDialog(final String modelName,final String carId) {
        DialogUtils.showDialog(new CarModelsDialog(this, R.style.MyDialogStyleBottom,modelName,
                new CarModelsDialog.SelectListener() {
            @Override
            public void onSelect(View view) {
                switch (view.getId()){
                    case R.id.tv_sure:
                        updateCarModel(modelName,carId);
                        break;
                }
            }
        }));
    }

    /**
     * A loading dialog covers the request, and both outcomes close it. The body carries the user
     * id and the picked model's carid.
     */
    private void updateCarModel(final String modelName,String carId){
        final LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("信息更新中...");
        CarInfor carInfor = new CarInfor();
        carInfor.userid = session.getUserId();
        carInfor.carid = carId;
        // the request targets the currently shown car, the body carries the chosen model
        api.updateCar(session.getUserId(), car.carid + "", carInfor)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        loadingDialog.close();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        loadingDialog.close();
                        Intent intent = new Intent();
                        intent.putExtra("models", modelName);
                        intent.putExtra("bought", 1);
                        setResult(300, intent);
                        finish();
                    }
                }));
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initView();
        loadCarSeries();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_models;
    }

    private void initView() {
        mTvTitle.setText("我的车型");
        mLvSeries.setOnItemClickListener(this);
        car = (CarInfor) getIntent().getSerializableExtra("data");
        // When the extra is absent, the icon and series text are left unset.
        if (car != null) {
            Glide.with(this).load(DialogUtils.getImageUrl(car.resid, 0)).fitCenter()
                    .placeholder(R.color.random_1).into(mIvCarIcon);
            // Appending "" turns a null series into the text "null" instead of throwing.
            mTvCarSeries.setText(car.series + "");
        }
    }

    /**
     * ResultExtractor unwraps the response and SchedulerTransformer sets where the work runs; then
     * carlist goes to showSeries. A failure only reports the error, and the list keeps its current
     * contents.
     */
    private void loadCarSeries() {
        api.getCarSeriesList(car.bid, car.sid)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>()).subscribe(new CallbackSubscriber<CarSeriesResp>(new ResultCallback<CarSeriesResp>() {
            @Override
            public void onSuccess(CarSeriesResp response) {
                showSeries(response.carlist);
            }

            @Override
            public void onFailure(Throwable e) {
                ErrorToaster.handleErrorWithFallback(BuyCarModelsActivity.this, e, null);
            }
        }));
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CarInfor carInfor=seriesAdapter.getCarInfor(position);
        showModelsDialog(carInfor.name,carInfor.carid);
    }
}
