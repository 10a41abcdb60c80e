/*
 * Shows a mosaic of shared resources near the user for one category, and opens a detail screen
 * when a tile is tapped. onCreateView builds the view only once per instance. It restores the
 * category, binds views, inflates the mosaic header and footer, wires the tile click, reads the
 * location, requests the first page and then sets up the recycler view. Each load-more request
 * raises the page counter and repeats the request with the same location and category. onResume
 * sets the mosaic block patterns again on every resume.
 */
package com.meltadex.ucar.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.home.HomeImageListDetailActivity;
import com.meltadex.ucar.widget.mosaiclayout.listener.MosaicItemClickListener;
import com.meltadex.ucar.widget.mosaiclayout.view.MosaicBlockType;
import com.meltadex.ucar.widget.mosaiclayout.view.MosaicLayout;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪拍
 * A simple {@link Fragment} subclass.
 */
public class TakingSnapshotsFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    private String category;
    private View rootView;
    private View leftItemView;
    private View footerView;
    private MosaicLayout mosaicLayout;
    public static int currentTab = 0;

    private TextView devText;
    private List<CTResItem> resList;

    /**
     * Read once in onCreateView and not refreshed afterwards, so later pages use the position from
     * the first creation.
     */
    private double latitude, longitude;
    /**
     * offset starts at 0 and grows by one for each load-more request. pageSize 36 is sent with
     * every request.
     */
    private int offset = 0, pageSize = 36;

    /**
     * The platform recreates fragments through the no-argument constructor, which sets "all"; the
     * category passed here is kept in the arguments, which onCreateView restores.
     */
    @SuppressLint("ValidFragment")
    public TakingSnapshotsFragment(String category) {
        this.category = category;
        Bundle args = new Bundle();
        args.putString("category", category);
        setArguments(args);
    }

    // Default constructor
    public TakingSnapshotsFragment() {
        // onCreateView replaces this default when arguments are present.
        category = "all";
    }



    /**
     * Inflating against the recycler's parent with attachToRoot false gives the layout params a
     * parent type without adding the views anywhere. superRecyclerView must already be bound, or
     * getParent would fail.
     */
    private void initHeaderFooter() {
        leftItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_left_image,
                (ViewGroup)superRecyclerView.getParent(), false);
        mosaicLayout = (MosaicLayout) leftItemView.findViewById(R.id.listView_left);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_club,
                (ViewGroup)superRecyclerView.getParent(), false);
        devText = (TextView) footerView.findViewById(R.id.tv_dev);
    }

    /**
     * Depends on mosaicLayout from initHeaderFooter, so it must run after it.
     */
    private void initListeners() {

        mosaicLayout.setAnimationEnabled(false);
        mosaicLayout.setOnItemClickListener(new MosaicItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped tile's position is used directly as an index into resList, so a tile
                // with no matching entry throws.
                CTResItem item = resList.get(position);

                Intent intent = new Intent(getActivity(), HomeImageListDetailActivity.class);
                // item.profile is dereferenced, so an item without a profile throws here before
                // the activity starts.
                intent.putExtra("userid", item.profile.userid);
                intent.putExtra("resid", item.resid);
                intent.putExtra("restype", item.restype);
                intent.putExtra("subtype", item.subtype);
                intent.putExtra("lat", item.lat);
                intent.putExtra("lon", item.lon);
                intent.putExtra("info", item.info);
                intent.putExtra("street", item.street);
                intent.putExtra("city", item.city);
                intent.putExtra("capturetime", item.capturetime);
                startActivity(intent);
            }
        });
    }

    private void configureRecyclerView() {
        // Pull-to-refresh is off, which is why onRefresh below is left empty and only load-more
        // triggers requests.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setRefreshProgressStyle(22);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        superRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so the first load-more asks for offset
                // 1 after the initial 0.
                offset++;
                loadNearbyResources();
            }
        });
    }

    /**
     * Each pattern holds eight block sizes. A alternates pairs of BIG and SMALL, and C is the same
     * pairs starting with SMALL.
     */
    MosaicBlockType.BlockSize[] layoutPatternA = new MosaicBlockType.BlockSize[]{MosaicBlockType.BlockSize.BIG,
            MosaicBlockType.BlockSize.BIG, MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.SMALL,
            MosaicBlockType.BlockSize.BIG, MosaicBlockType.BlockSize.BIG, MosaicBlockType.BlockSize.SMALL,
            MosaicBlockType.BlockSize.SMALL};

    /**
     * Four SMALL blocks followed by four EMPTY ones.
     */
    MosaicBlockType.BlockSize[] layoutPatternB = new MosaicBlockType.BlockSize[]{MosaicBlockType.BlockSize.SMALL,
            MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.SMALL,
            MosaicBlockType.BlockSize.EMPTY, MosaicBlockType.BlockSize.EMPTY, MosaicBlockType.BlockSize.EMPTY,
            MosaicBlockType.BlockSize.EMPTY};

    MosaicBlockType.BlockSize[] layoutPatternC = new MosaicBlockType.BlockSize[]{MosaicBlockType.BlockSize.SMALL,
            MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.BIG, MosaicBlockType.BlockSize.BIG,
            MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.SMALL, MosaicBlockType.BlockSize.BIG,
            MosaicBlockType.BlockSize.BIG};


    /**
     * Passes the patterns in the order A, B, C, B. Animation is switched off again after they are
     * set.
     */
    private void applyMosaicLayouts() {
        mosaicLayout.setBlockPattern(layoutPatternA);
        mosaicLayout.setBlockPattern(layoutPatternB);
        mosaicLayout.setBlockPattern(layoutPatternC);
        mosaicLayout.setBlockPattern(layoutPatternB);
        mosaicLayout.setAnimationEnabled(false);
    }

    private void loadNearbyResources() {
        // The location is joined into one string, e.g. latitude 31.2 and longitude 121.5 give
        // "31.2,121.5". The response is unwrapped by ResultExtractor and moved onto the schedulers
        // of SchedulerTransformer before it reaches the callback.
        api.getAroundSharedResList(latitude + "," + longitude, category, offset, pageSize)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResult(ZoneResListResp response) {
                        if (response.recom != null) {

                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The unwrapped result is cast, so any other response type throws
                        // ClassCastException here.
                        handleResult((ZoneResListResp) o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are reported through ErrorToaster with a null fallback. offset
                        // stays advanced, so the next load-more moves past the failed page.
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Caching rootView means later calls return the same tree and skip the whole setup,
        // including the first request.
        if (rootView == null) {
            if (getArguments() != null) category = getArguments().getString("category");
            rootView = inflater.inflate(R.layout.fragment_taking_snapshots, container, false);
            ButterKnife.bind(this, rootView);

            initHeaderFooter();
            resList = new ArrayList<>();
            initListeners();

            latitude = appHelper.getLocation().lat;
            longitude = appHelper.getLocation().lon;

            // The first request goes out before configureRecyclerView attaches the loading
            // listener, so load-more cannot fire until setup is finished.
            loadNearbyResources();
            configureRecyclerView();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so the patterns are applied again each
        // time the fragment comes back.
        applyMosaicLayouts();
    }
}
