/*
 * Shows a club's car photo gallery, filtered by interior and exterior color. On start it inflates
 * a header with three grids, asks the server for the club's color options, fills the two color
 * grids and then loads the first page of photos with no filter. Tapping a color toggles it as its
 * grid's filter and reloads from page zero, scrolling to the end loads the next page, and a
 * REFRESH ClubEvent reloads page zero. Every photo request reads the shared page index and the two
 * selected color strings, and each reply lands in the photo list behind the photo grid.
 */
package com.meltadex.ucar.ui.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarPhotoListResp;
import com.meltadex.ucar.model.club.CarColor;
import com.meltadex.ucar.model.club.CarColorResp;
import com.meltadex.ucar.model.club.CarInforDetail;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubCarColorAdapter;
import com.meltadex.ucar.ui.adapter.ClubInforDetailAdapter;
import com.meltadex.ucar.widget.MyGridView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *车友会图库
 */
public class CarInformationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlAdd;
    @BindView(R.id.iv_right)
    ImageView mIvAdd;
    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    /**
     * Header that holds the three grids below; clearSemiTransparentStatusBar creates it once,
     * before any listener or adapter touches the grids.
     */
    private View headerView;
    private MyGridView inColorGrid;
    private MyGridView outColorGrid;
    private MyGridView carPhotoGrid;
    /**
     * Zero-based page number sent with each photo request, plus the page length; a reply shorter
     * than pageSize marks the last page.
     */
    private int pageIndex=0,pageSize=10;
    /**
     * Current filters as "name,value" strings built from a CarColor, or empty for no filter; both
     * are sent on every photo request.
     */
    private String selectedInColor="", selectedOutColor="";
    private String clubId;
    private List<CarColor> inColors, outColors;
    /**
     * Backing list of the photo grid adapter, so it is cleared and appended in place rather than
     * replaced.
     */
    private List<CarInforDetail> carPhotos;
    private ClubCarColorAdapter inColorAdapter, outColorAdapter;
    /**
     * photoAdapter drives the recycler view with an empty item list, while carPhotoAdapter drives
     * the photo grid inside the header.
     */
    private CarPhotoAdapter photoAdapter;
    private ClubInforDetailAdapter carPhotoAdapter;
    @Subscribe
    public void onEvent(ClubEvent event) {
        // EventBus delivers this once initData has registered the activity; a refresh restarts
        // paging at zero so showPhotos replaces the list, and it keeps the current color filters.
        if (event.type == ClubEvent.EventType.REFRESH) {
            pageIndex = 0;
            loadCarPhotos(selectedOutColor, selectedInColor);
        }
    }
    /**
     * Requests one page for clubId, pageIndex and pageSize. The parameters arrive outer then
     * inner, but the API call takes inner then outer. On success the list goes to showPhotos.
     */
    private void loadCarPhotos(String outColor, String inColor) {
        api.getCarInfor(clubId, pageIndex, pageSize, inColor, outColor)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarPhotoListResp>() {
                    @Override
                    public void onSuccess(CarPhotoListResp carPhotoListResp) {
                        showPhotos(carPhotoListResp.reslist);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Rolls back the increment from onLoadMore so the same page is asked for
                        // next time. For example, a failed page 2 leaves pageIndex at 1, and the
                        // next load-more asks for page 2 again; page 0 stays at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // Ends the recycler's load-more state on failure, as showPhotos does on
                        // success.
                        superRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }
                }));
    }
    /**
     * Each server color entry is one "name,value" string split at the comma; for "a,b" the
     * CarColor gets name "a" and value "b", unchecked. Both grids are filled before the first
     * photo load, and no color is checked yet.
     */
    private void applyColors(CarColorResp item) {
        for(CarColorResp i:item.innercolors){
            String split[]=i.innercolor.split(",");
            CarColor carColor=new CarColor();
            carColor.setColorName(split[0]);
            carColor.setColorValue(split[1]);
            carColor.setCheckBox(0);
            inColors.add(carColor);
        }
        for(CarColorResp o:item.outercolors){
            String split[]=o.outercolor.split(",");
            CarColor carColor=new CarColor();
            carColor.setColorName(split[0]);
            carColor.setColorValue(split[1]);
            carColor.setCheckBox(0);
            outColors.add(carColor);
        }
        // The adapters are created on the first call and only notified after that, because they
        // hold these same list objects.
        refreshInColors(inColors);
        refreshOutColors(outColors);
        loadCarPhotos(selectedOutColor, selectedInColor);
    }

    /**
     * Creates the adapter over the given list on first use and afterwards only notifies it, so
     * every call must pass the list that was handed in first.
     */
    private void refreshInColors(List<CarColor> clubColorLists) {
        if (inColorAdapter == null) {
            inColorAdapter = new ClubCarColorAdapter(this, clubColorLists);
            inColorGrid.setAdapter(inColorAdapter);
        } else {
            inColorAdapter.notifyDataSetChanged();
        }
    }

    private void refreshOutColors(List<CarColor> clubColorLists) {
        if (outColorAdapter == null) {
            outColorAdapter = new ClubCarColorAdapter(this, clubColorLists);
            outColorGrid.setAdapter(outColorAdapter);
        } else {
            outColorAdapter.notifyDataSetChanged();
        }
    }
    private void showPhotos(List<CarInforDetail> carInforDetails) {
        // With pageSize 10, a reply of 7 items disables load-more as the last page. Exactly 10
        // keeps it enabled, so one further request may come back empty.
        if (carInforDetails.size() < pageSize) {
            superRecyclerView.setLoadMoreEnabled(false);
        } else {
            superRecyclerView.setLoadMoreEnabled(true);
        }
        // Page 0 means a fresh query (first load, filter change or refresh), so old photos are
        // dropped; later pages are appended.
        if (pageIndex == 0) {
            carPhotos.clear();
        }
        carPhotos.addAll(carInforDetails);
        if(carPhotoAdapter==null){
            carPhotoAdapter=new ClubInforDetailAdapter(this,carPhotos);
            carPhotoGrid.setAdapter(carPhotoAdapter);
        }else {
            carPhotoAdapter.notifyDataSetChanged();
        }

        // the recycler view only hosts the header with the color and photo grids
        if (photoAdapter == null) {
            photoAdapter = new CarPhotoAdapter(this, new ArrayList<>());
            photoAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(photoAdapter);
        } else {
            photoAdapter.notifyDataSetChanged();
        }
        // Both completion calls run on every success, whichever of refresh or load-more started
        // the request.
        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters. clubId is read before the color request that needs it, the header grids
        // exist before readScreenSize attaches listeners, and the lists are allocated before the
        // color request can fill them.
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        clubId = getIntent().getStringExtra("clubId");
        clearSemiTransparentStatusBar();
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
        readScreenSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void clearSemiTransparentStatusBar() {
        // Inflates the header with the recycler's parent for layout parameters but does not attach
        // it; the recycler shows it later through photoAdapter.addHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.fragment_car_information, (ViewGroup) superRecyclerView.getParent(), false);
        inColorGrid = (MyGridView) headerView.findViewById(R.id.gv_in_color);
        outColorGrid = (MyGridView) headerView.findViewById(R.id.gv_out_color);
        carPhotoGrid = (MyGridView) headerView.findViewById(R.id.gv_car_photo);
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setRefreshProgressStyle(22);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {

            // refresh is disabled
            @Override
            public void onRefresh() {
            }

            // load the next page
            @Override
            public void onLoadMore() {
                // Advanced before the request; the failure path in loadCarPhotos steps it back.
                pageIndex++;
                loadCarPhotos(selectedOutColor, selectedInColor);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_information;
    }

    private void readScreenSize() {
        // Sets up the title bar and add button and wires the click handlers for the buttons and
        // all three grids; it uses the grid fields, so it must run after the header is inflated.
        mTvTitle.setText("车友会图库");
        mFlAdd.setVisibility(View.VISIBLE);
        mIvAdd.setImageResource(R.mipmap.add_btn);
        mIvAdd.setVisibility(View.VISIBLE);
        mFlAdd.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        carPhotoGrid.setOnItemClickListener(this);
        inColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an unchecked color clears the others and checks it, so at most one
                // interior color is selected. Tapping the checked one unchecks it and removes the
                // filter. Either way paging restarts at zero.
                if (inColors.get(i).getCheckBox() == 0) {
                    clearCheckBoxes(inColors);
                    inColors.get(i).setCheckBox(1);
                    selectedInColor = inColors.get(i).getColorName()+","+inColors.get(i).getColorValue();
                } else {
                    inColors.get(i).setCheckBox(0);
                    selectedInColor = "";
                }
                refreshInColors(inColors);
                pageIndex = 0;
                loadCarPhotos(selectedOutColor, selectedInColor);
            }
        });
        outColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same single-select toggle as the interior grid, applied to the exterior colors
                // and selectedOutColor.
                if (outColors.get(i).getCheckBox() == 0) {
                    clearCheckBoxes(outColors);
                    outColors.get(i).setCheckBox(1);
                    selectedOutColor = outColors.get(i).getColorName()+","+outColors.get(i).getColorValue();
                } else {
                    outColors.get(i).setCheckBox(0);
                    selectedOutColor = "";
                }
                refreshOutColors(outColors);
                pageIndex = 0;
                loadCarPhotos(selectedOutColor, selectedInColor);
            }
        });
    }

    private void clearCheckBoxes(List<CarColor> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheckBox(0);
        }
    }

    private void registerCloseDialogReceiver() {
        // Allocated once; the adapters keep references to these lists, so later code only clears
        // and refills them.
        inColors =new ArrayList<>();
        outColors =new ArrayList<>();
        carPhotos=new ArrayList<>();
    }

    private void unregisterCloseDialogReceiver() {
        // Fetches the club's color options. On success both lists are emptied before applyColors
        // appends to them, and applyColors then starts the first photo load; on failure no photos
        // are requested.
        api.getCarColor(clubId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarColorResp>() {
                    @Override
                    public void onSuccess(CarColorResp item) {
                        inColors.clear();
                        outColors.clear();
                        applyColors(item);
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                Intent intent = new Intent(this, AddCarPhotoActivity.class);
                // The add screen gets the carId from this activity's own intent, which nothing
                // else here reads.
                intent.putExtra("carId",getIntent().getStringExtra("carId"));
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CarPhotoDetailActivity.class);
        // The grid position indexes carPhotos directly, because the grid adapter was built on that
        // list.
        CarInforDetail carInforDetail = carPhotos.get(position);
        intent.putExtra("userName", carInforDetail.profile.name);
        intent.putExtra("carId", carInforDetail.car.carid);
        intent.putExtra("userId", carInforDetail.profile.userid);
        intent.putExtra("userIcon",carInforDetail.profile.avatar);
        startActivity(intent);
    }

    /**
     * Its list is created empty in showPhotos and never filled, so the item methods have no rows
     * to serve and only the header is displayed.
     */
    class CarPhotoAdapter extends SuperBaseAdapter<CarInforDetail> {
        public CarPhotoAdapter(Context context, List<CarInforDetail> list) {
            super(context, list);
        }

        @Override
        protected int getItemViewLayoutId(int i, CarInforDetail carInforDetail) {
            return 0;
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, CarInforDetail carInforDetail, int i) {

        }
    }
}
