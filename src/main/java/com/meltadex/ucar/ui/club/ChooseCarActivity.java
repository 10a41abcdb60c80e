/*
 * Lets the user pick a car brand and then one of that brand's series, and passes the choice on to
 * ChooseCarNameActivity. initData reads the intent extras, wires the click listeners and builds
 * the brand list with a side index and section headers. It then requests the brands, and the
 * response refills one shared list and refreshes every view that reads it. Tapping a brand records
 * its index, reloads the series and switches into series mode, which shows a right-hand panel; the
 * fl_right button leaves that mode. Tapping a series copies brand and series into carInfo and
 * opens the next screen, unless the user already owns that series. Events on EventBus for buying a
 * car or adding an insurance comparison close the screen.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarBrandsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.Car;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarAdapter;
import com.meltadex.ucar.ui.adapter.CarPlateAdapter;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyListView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.sidebar.widget.SuperSideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCarActivity extends BaseActivity implements View.OnClickListener,
        SuperBaseAdapter.OnItemClickListener {
    public static String TAG = ChooseCarActivity.class.getSimpleName();
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.fl_left)
    FrameLayout mRlLeft;

    @BindView(R.id.super_recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.super_side_bar)
    SuperSideBar superSideBar;
    @BindView(R.id.super_tv_hint)
    TextView mTvSideBarHint;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_car_brand)
    TextView mTvCarBrand;
    @BindView(R.id.list_car_brand)
    MyListView mLvCarBrand;

    public HashMap<String, Integer> indexMap = new HashMap<>();
    /**
     * One list instance, created in readScreenSize and refilled in place. It is shared by
     * brandAdapter, sectionDecoration and the side bar, so all three see the same contents.
     */
    private List<Car> brands;
    private CarAdapter brandAdapter;
    /**
     * Series of the brand at selectedBrandIndex. Row positions in mLvCarBrand index into this
     * list.
     */
    private List<Car> seriesList;
    /**
     * The list that plateAdapter holds. showSeries copies rows into it instead of replacing it, so
     * the adapter keeps the same list.
     */
    private List<Car> displaySeries;
    private CarPlateAdapter plateAdapter;
    private String fromTag;
    /**
     * True while the series panel is shown. onItemClick sets it and the fl_right click clears it.
     */
    private boolean seriesMode = false;
    /**
     * Index in brands of the brand tapped last. Responses that belong to another brand are dropped
     * by comparing against it, and series taps take their brand fields from it.
     */
    private int selectedBrandIndex = 0;

    /**
     * Replaces seriesList with the response for the currently selected brand. A response for a
     * brand that is no longer selected is ignored, so series from an earlier brand do not remain.
     */
    private void loadCarSeries(final String bid) {
        api.getCarSeriesList(bid)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResponse(CarBrandsResp resp) {
                        // Example: the user taps brand A at 0 and then brand B at 3 before A's
                        // reply arrives. A's bid does not equal the bid of brands.get(3), so the
                        // reply returns here and B's series are kept.
                        if (!bid.equals(brands.get(selectedBrandIndex).getBid())) {
                            return;
                        }
                        // Clearing and refilling the same instance keeps the index used by series
                        // taps in step with the new rows.
                        seriesList.clear();
                        seriesList.addAll(resp.cartypes);
                        showSeries(seriesList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure seriesList stays as onItemClick cleared it, so the series
                        // list shows no rows.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The result after ResultExtractor must be a CarBrandsResp, or this cast
                        // throws.
                        handleResponse((CarBrandsResp) o);
                    }
                }));
    }

    /**
     * Copies list into displaySeries. The adapter is created and attached on the first call only;
     * later calls just notify it, so the adapter has to keep seeing this one list.
     */
    private void showSeries(List<Car> list) {
        displaySeries.clear();
        displaySeries.addAll(list);
        if (plateAdapter == null) {
            plateAdapter = new CarPlateAdapter(this, displaySeries);
            mLvCarBrand.setAdapter(plateAdapter);
        } else {
            plateAdapter.notifyDataSetChanged();
        }
    }

    private String clubId;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        fromTag = getIntent().getStringExtra("fromTag");
        clubId = getIntent().getStringExtra("clubId");
        carInfo = (CarInfor) getIntent().getSerializableExtra("data");
        clearSemiTransparentStatusBar();
        // readScreenSize must run before registerCloseDialogReceiver. The brand response fills
        // brands and refreshes brandAdapter and sectionDecoration, and all three are created in
        // readScreenSize.
        readScreenSize();
        registerCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_car;
    }

    /**
     * Wires the back button, the fl_right button and the item listener of the series list.
     */
    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        initImStatusListener();
    }

    private LinearLayoutManager layoutManager;
    private com.superrecycleview.superlibrary.sidebar.SuspensionDecoration sectionDecoration;

    /**
     * Sets the title texts, creates the three lists and attaches the adapter, layout manager and
     * decorations to the RecyclerView.
     */
    private void readScreenSize() {
        mTvTitle.setText("选择汽车品牌");
        mTvRight.setText("收起");

        brands = new ArrayList<>();
        seriesList = new ArrayList<>();
        displaySeries = new ArrayList<>();

        brandAdapter = new CarAdapter(this, brands);
        recyclerView.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The decoration starts from the still-empty brands list and is given the loaded list
        // again through setSourceData once the response arrives.
        sectionDecoration = new com.superrecycleview.superlibrary.sidebar.SuspensionDecoration(this, brands);
        recyclerView.addItemDecoration(sectionDecoration);

        recyclerView.addItemDecoration(com.superrecycleview.superlibrary.recycleview.DividerDecoration.create()
                .setHeight(1)
                .setRightInset(1)
                .setLeftInset(10));

        // The side bar is given the same layoutManager as the RecyclerView, and mTvSideBarHint as
        // its hint view.
        superSideBar.setHintView(mTvSideBarHint)
                .setRealIndexOnly(true).setLayoutManager(layoutManager);
    }

    /**
     * Requests the full brand list once. On success brands is replaced in place and the views are
     * refreshed; on failure brands stays empty and ErrorToaster shows the error.
     */
    private void registerCloseDialogReceiver() {
        api.getBrandsList()
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResponse(CarBrandsResp resp) {
                        brands.clear();
                        brands.addAll(resp.brands);
                        unregisterCloseDialogReceiver();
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
     * Pushes the loaded brands to the adapter, the side bar and the section decoration. Leaving
     * out any one of them leaves that view with stale or empty data.
     */
    private void unregisterCloseDialogReceiver() {
        brandAdapter.setDatas(brands);
        brandAdapter.notifyDataSetChanged();
        superSideBar.setSourceData(brands).invalidate();
        sectionDecoration.setSourceData(brands);
    }

    /**
     * The CarInfor read from the "data" extra. A series tap overwrites its brand and series fields
     * and sends it on as "data".
     */
    private CarInfor carInfo;

    private void initImStatusListener() {
        mLvCarBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                Intent intent = new Intent(ChooseCarActivity.this, ChooseCarNameActivity.class);
                intent.putExtra("fromTag", fromTag);

                // The duplicate check applies only when fromTag is "MyCarList" or "compareIns" and
                // the session holds at least one car. Example: the user owns a car whose sid
                // equals the tapped series' sid; a toast is shown and nothing opens.
                if (fromTag != null && (fromTag.equals("MyCarList") || fromTag.equals("compareIns")) && session.getUserCarList().size() > 0) {
                    for (CarInfor dt : session.getUserCarList()) {
                        // i indexes seriesList. That list matches the rows shown because
                        // showSeries copies it into displaySeries.
                        if (dt.sid.equals(seriesList.get(i).getSid())) {
                            ToastUtils.showToast(ChooseCarActivity.this, "您已经拥有该车型的汽车");
                            return;
                        }
                    }
                }
                // The brand fields come from selectedBrandIndex, which is the brand whose series
                // are listed.
                carInfo.bid = brands.get(selectedBrandIndex).getBid();
                carInfo.brand = brands.get(selectedBrandIndex).getBrand();
                carInfo.resid = brands.get(selectedBrandIndex).getResid();

                carInfo.carresid = seriesList.get(i).getCarresid();
                carInfo.series = seriesList.get(i).getSeries();
                carInfo.sid = seriesList.get(i).getSid();
                Bundle bundle = new Bundle();
                // clubId goes in as a plain extra, while carInfo goes in through a Bundle merged
                // with putExtras. Both end up in the same intent extras.
                intent.putExtra("clubId", clubId);
                bundle.putSerializable("data", carInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // The index is stored before loadCarSeries runs, so the response check compares against
        // this brand.
        selectedBrandIndex = position;
        Car car = brands.get(position);
        // Cleared first, and the shown rows with it, so rows of an earlier brand cannot be tapped.
        seriesList.clear();
        showSeries(seriesList);
        loadCarSeries(car.getBid());
        mTvCarBrand.setText(car.getBrand());

        // The mode switch runs only when leaving brand mode. Tapping another brand while already
        // in series mode only reloads the series and the brand label.
        if (!seriesMode) {
            seriesMode = true;
            mTvTitle.setText("选择车系");
            mTvRight.setVisibility(View.VISIBLE);
            mRlRight.setVisibility(View.VISIBLE);
            // Focus moves to the right panel and away from mRlLeft. The fl_right click reverses
            // both.
            mRlRight.setFocusable(true);
            mRlRight.setFocusableInTouchMode(true);

            mRlLeft.setFocusable(false);
            mRlLeft.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Only the panel and the title are reset. seriesList and selectedBrandIndex keep
                // their values until the next brand tap.
                seriesMode = false;
                mTvRight.setVisibility(View.GONE);
                mRlRight.setVisibility(View.GONE);
                mRlRight.setFocusable(false);
                mRlRight.setFocusableInTouchMode(false);
                mRlLeft.setFocusable(true);
                mRlLeft.setFocusableInTouchMode(true);
                mTvTitle.setText("选择汽车品牌");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that the bus no longer delivers events to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        // Either of these two event types ends this screen. Any other type is ignored.
        if (event.type == CarEvent.EventType.BUY_CAR || event.type == CarEvent.EventType.ADD_INS_COMPARE) {
            finish();
        }
    }
}
