/*
 * Shows news for a fixed category id in a two-column staggered list fetched page by page, with
 * pull-to-refresh, load-more and a no-data view. The first onCreateView inflates, binds, registers
 * on the EventBus and runs initViews, which sets up the list and adapter and sends the first
 * request; later calls hand back that same root view. Each loadNews response replaces the list on
 * page 0 or appends to it, and sets hasMore and isLoading, which decide whether scrolling may
 * fetch more. onRefresh, also run by a REFRESH event, restarts at page 0; onLoadMore moves one
 * page on.
 */
package com.meltadex.ucar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.NewsAdapter2;
import com.meltadex.ucar.ui.entertainment.CarModelActivity;
import com.meltadex.ucar.ui.entertainment.EntertainDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainVideoDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainWebViewActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.WrapContentStaggeredManager;
import com.meltadex.ucar.widget.SpaceItemDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarModelLocalFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    private View rootView;
    private List<NewsModel> newsList;
    private NewsAdapter2 adapter;
    /**
     * Zero-based page sent with each request; onLoadMore increments it first and a failure
     * decrements it again.
     */
    private int pageIndex = 0;
    /**
     * A response shorter than this is the last page: with 12, a page of 7 clears hasMore and
     * disables load-more.
     */
    private int pageSize = 12;
    private String categoryId ="086009001";

    /**
     * Stays false until a full page arrives, so scrolling cannot fetch more before the first
     * response.
     */
    private boolean hasMore = false;

    /**
     * True while a request is running; the scroll listener reads it so it does not start another.
     */
    private boolean isLoading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root view is reused, so inflating, binding, EventBus registration and the first load
        // happen once per fragment instance, in step with the single unregister in onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_model,
                    container, false);
            //初始化控件
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);//注册事件总线
            initViews();
        }


        // A reused root view may still be attached to the old container, and Android will not add
        // a view that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }


        return rootView;
    }

    private void initViews() {

        newsList = new ArrayList<>();
        mRecyclerView.setRefreshEnabled(true);//设置为true，可刷新
        mRecyclerView.setLoadMoreEnabled(true);//设置loadmore
        mRecyclerView.setShowAppLogoLayout(true);//显示顶部行的图标和文字
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new WrapContentStaggeredManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));

        //监听滚动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                WrapContentStaggeredManager layoutManager = (WrapContentStaggeredManager)mRecyclerView.getLayoutManager();
                // Holds the last visible position of each column; for {8, 5} the larger, 8, is the
                // value tested below.
                int [] positions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
                // 得到当前显示的最后一个item的位置

                int lastItemPosition = max(positions);

                // Scroll paging fires only while the last page came back full, no request is in
                // flight and the furthest visible position is exactly 8.
                if(hasMore && !isLoading && (lastItemPosition == 8)){//最后可见的item位置为8时，再加载下一页
                    onLoadMore();
                }
            }
        });


        initAdapter();
        loadNews();
    }
    /**
     * video 0 opens the article screen and 1 the video screen; other values return without
     * navigating.
     */
    private void openNewsDetail(int position) {
        Intent intent = new Intent();
        intent.putExtra("newsid",newsList.get(position).id);//把新闻ID通过intent传递过去
        if (newsList.get(position).video == 0){
            intent.setClass(getActivity(), EntertainDetailActivity.class);
        } else if (newsList.get(position).video == 1){
            intent.setClass(getActivity(), EntertainVideoDetailActivity.class);
        } else {
            return;
        }
        // 跳转activity
        startActivity(intent);
    }
    /**
     * The page URL combines the current user id and the item's id; the item is passed along as a
     * serializable extra.
     */
    private void openWebPage(NewsModel model) {
        Intent intent = new Intent(getActivity(), EntertainWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        intent.putExtra("url", DialogUtils.getNewsUrl(appHelper.getUserId(), model.id));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initAdapter() {
        adapter = new NewsAdapter2(getActivity(), appHelper.getUserId(), newsList, screenWidth, new NewsAdapter2.CarModelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // hashtml above 0 opens the web page; otherwise the video field picks the native
                // detail screen.
                if (newsList.get(position).hashtml > 0) {
                    openWebPage(newsList.get(position));
                } else {
                    openNewsDetail(position);
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Flags a request as running and asks for page pageIndex, filtered by the user,
     * CarModelActivity's static activityType and clubId, and this fragment's categoryId.
     */
    private void loadNews() {
        isLoading = true;
        api.getNewsList(
                appHelper.getUserId(),
                CarModelActivity.activityType,
                CarModelActivity.clubId,
                categoryId,
                pageIndex,
                pageSize
        ).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((NewsResp) o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure reports the error, steps pageIndex back so the same page is
                        // requested again, and ends both indicators. The list is left as it is.
                        isLoading = false;
                        // Never lets the index drop below 0; a failed load-more from page 0 to 1
                        // brings it back to 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeRefresh();
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }

                    //线程调用返回的结果
                    public void handleResponse(NewsResp resp) {
                        isLoading = false;
                        final List<NewsModel> dataList = new ArrayList<NewsModel>();
                        // A null newslist is treated as an empty page, which stops paging and, on
                        // page 0, shows the no-data view.
                        if (resp.newslist != null) {
                            dataList.addAll(resp.newslist);
                        }
                        // With pageSize 12, a full page of 12 leaves paging on and 11 or fewer
                        // turns it off until onRefresh re-enables load-more.
                        hasMore = true;
                        if (dataList.size() < pageSize) {
                            hasMore = false;
                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                        // Page 0 replaces the shown items; later pages go after the adapter's
                        // current count.
                        if (pageIndex == 0) {
                            newsList.clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.addData(dataList, adapter.getItemCount());//添加新数据

                        mRecyclerView.completeRefresh();
                        mRecyclerView.completeLoadMore();

                        updateEmptyState();

                    }
                }));
    }
    /**
     * Only a successful response calls this, so a failure leaves the visibility as it was.
     */
    private void updateEmptyState() {
        if (newsList.size() == 0) {
            mLlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Events whose type is not REFRESH are ignored.
     */
    @Subscribe
    public void onEvent(RefreshEvent2 refreshEvent) {
        if (refreshEvent.type == RefreshEvent2.EventType.REFRESH)
            onRefresh();
    }


    /**
     * Empties the list immediately and re-enables load-more that a short page may have turned off,
     * then fetches page 0.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        newsList.clear();
        adapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        loadNews();
    }

    /**
     * Moves on a page before requesting; onFailure moves back if the request fails.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadNews();
    }
}
