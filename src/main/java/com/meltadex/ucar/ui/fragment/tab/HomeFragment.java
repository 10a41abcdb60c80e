/*
 * Shows the home tab: a pull-to-refresh, load-more list of past activities under a header. The
 * header shows a horizontal strip of ongoing and notice activities or, when there are none, a
 * default cover image. onCreateView inflates and binds the layout once and calls initViews, which
 * creates the presenter, requests history page 0 and the ongoing list, and wires the header and
 * adapters. The presenter answers through onHistoryLoaded and onGoingLoaded. onRefresh and
 * onLoadMore move the shared page counter before each history request, and onHistoryLoaded reads
 * that counter to choose between replacing and appending.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.mvp.activity.ActivityPresenter;
import com.meltadex.ucar.mvp.activity.ActivityView;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.protocal.GoingActResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ActivityAdapter;
import com.meltadex.ucar.ui.adapter.ActivityAdapter3;
import com.meltadex.ucar.ui.club.activities.TravelDetailActivity;
import com.meltadex.ucar.ui.club.activities.WelfareDetailActivity;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements ActivityView, SuperRecyclerView.LoadingListener {

    private View rootView;
    @BindView(R.id.ll_title) LinearLayout mLlTitle;
    @BindView(R.id.recycle_view) SuperRecyclerView mRecyclerView;

    private ActivityAdapter activityAdapter;
    private List<ActivityModel> activities;
    private ActivityPresenter presenter;
    /**
     * History page index. It starts at 0, q() resets it to 0, r() increments it and a failed
     * load steps it back.
     */
    private int page;

    private View headerView;
    private RecyclerView actRecyclerView;
    private ActivityAdapter3 otherAdapter;
    private List<ActivityModel> otherActivities;
    private ImageView coverImage;


    /**
     * The two loads are requested before headerView, coverImage and activityAdapter are assigned,
     * yet both callbacks use those fields, so the callbacks must not run before this method
     * returns.
     */
    private void initViews() {
        // The adapters keep these same list instances, and the callbacks change them in place and
        // then notify, so the lists must never be reassigned.
        activities = new ArrayList<>();
        otherActivities = new ArrayList<>();
        mLlTitle.setVisibility(View.VISIBLE);

        presenter = new ActivityPresenter(this, getActivity());
        presenter.loadHistory(page); // 历史活动
        presenter.loadGoingActivities(); // 正在进行的活动

        // The header is inflated against the list's parent with attach set to false, so its layout
        // params resolve without adding it there; the adapter takes it as its header further down.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_fragment,
                (ViewGroup) mRecyclerView.getParent(), false);
        actRecyclerView = (RecyclerView) headerView.findViewById(R.id.recycle_view_act);
        coverImage = (ImageView) headerView.findViewById(R.id.iv_cover);
        mRecyclerView.setRefreshEnabled(true);   // 设置是否支持刷新
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadMoreEnabled(true);   // 设置是否支持上拉加载
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLoadingListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        actRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));

        activityAdapter = new ActivityAdapter(getActivity(), activities, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item:
                        // 活动详情
                        startTravelDetail(activities.get(position).actid);
                        break;
                    case R.id.iv_play:
                        // 活动视频
                        List<CTResItem> list = new ArrayList<>();
                        CTResItem theresitem = new CTResItem();
                        theresitem.resid = activities.get(position).videourl;
                        list.add(theresitem);
                        openBigImage(list, 0);

                        break;
                }
            }
        });
        // The header is added before setAdapter, so the list shows it from the first layout.
        activityAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(activityAdapter);
    }

    private void startTravelDetail(String actId) {
        Intent intent = new Intent(getActivity(), TravelDetailActivity.class);
        intent.putExtra("actId", actId);
        startActivity(intent);
    }

    // 福利详情
    private void startWelfareDetail(String actId) {
        startActivity(new Intent(getActivity(), WelfareDetailActivity.class).putExtra("actId", actId));
    }

    @Override
    public void onHistoryLoaded(ActivityResp resp) {
        if (resp != null) {
            // A page with fewer than 10 items counts as the last one; for example, 7 items turn
            // load-more off until onRefresh turns it back on.
            if (resp.activities.size() < 10)
                mRecyclerView.setLoadMoreEnabled(false);
            // Page 0, from the first load or a refresh, replaces the list; later pages append to
            // it.
            if (page == 0) activities.clear();
            activities.addAll(resp.activities);
            activityAdapter.notifyDataSetChanged();

            // Both indicators are ended because this one callback serves both a refresh and a
            // load-more.
            mRecyclerView.completeRefresh();   //下拉刷新结束
            mRecyclerView.completeLoadMore();   //上拉加载结束
        } else {
            // A null response is a failed load; a failed later page is requested again on the
            // next load-more.
            if (page > 0) page--;
            mRecyclerView.completeLoadMore();   //上拉加载结束
        }
    }

    @Override
    public void onGoingLoaded(GoingActResp resp) {
        if (resp != null) {
            // The strip is rebuilt on each result, with other activities first and notice
            // activities after, and either part may be null.
            otherActivities.clear();
            if (resp.otheractivities != null)
                otherActivities.addAll(resp.otheractivities);
            if (resp.noticeactivities != null)
                otherActivities.addAll(resp.noticeactivities);
            // The strip is shown by default, and the empty case below switches to the cover
            // instead.
            coverImage.setVisibility(View.GONE);
            actRecyclerView.setVisibility(View.VISIBLE);

            if (otherActivities.size() == 0) {
                coverImage.setVisibility(View.VISIBLE);
                actRecyclerView.setVisibility(View.GONE);
                // The default cover is center-cropped and then given rounded corners of 5.
                Glide.with(getActivity()).load(R.mipmap.act_cover_default)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(getActivity()), new RoundedCornersTransform(getActivity(), 5)})
                        .placeholder(R.color.random_1)
                        .into(coverImage);
            } else if (otherAdapter == null) {
                // The adapter is created on the first non-empty result and shares otherActivities,
                // so later results only need to notify it.
                otherAdapter = new ActivityAdapter3(getActivity(), otherActivities, new ItemClickListener2() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Taps in the strip open the welfare detail, not the travel detail that
                        // the main list opens.
                        startWelfareDetail(otherActivities.get(position).actid);
                    }
                });
                actRecyclerView.setAdapter(otherAdapter);
            } else {
                otherAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached for the fragment's life, so binding and initViews run only the first
        // time. A cached root may still sit in an earlier container, so it is detached before it
        // is returned for the framework to attach again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A refresh resets to page 0, turns load-more back on and reloads both the strip and the
        // history.
        page = 0;
        mRecyclerView.setLoadMoreEnabled(true);
        presenter.loadGoingActivities();
        presenter.loadHistory(page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the response is null, onHistoryLoaded steps it
        // back so the same page is requested again.
        page++;
        presenter.loadHistory(page);
    }
}
