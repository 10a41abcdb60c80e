/*
 * Displays news items of type "086009001" in a paged, two-column staggered grid and opens a tapped
 * item as a web page, an article or a video. The first onCreateView inflates and binds the layout,
 * registers with EventBus and runs initView, which sets up the list, the adapter and a scroll
 * listener and then loads page 0. loadNews requests pageIndex with pageSize items, and its
 * callback appends the result, sets hasMore and switches between the grid and the empty view. The
 * list, the scroll listener and RefreshEvent2 all reach loadNews through onRefresh or onLoadMore,
 * which adjust pageIndex first.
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
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.LuxuryCarAdapter;
import com.meltadex.ucar.ui.entertainment.CarModelActivity;
import com.meltadex.ucar.ui.entertainment.EntertainDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainVideoDetailActivity;
import com.meltadex.ucar.ui.entertainment.EntertainWebViewActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.SpaceItemDecoration;
import com.meltadex.ucar.widget.WrapContentStaggeredManager;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LuxuryCarLocalFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Given to the adapter's constructor and read by adapter position when an item is tapped.
     */
    private List<NewsModel> newsList;
    private LuxuryCarAdapter newsAdapter;

    /**
     * Zero-based page number: onLoadMore increments it, onRefresh sets it to 0, and a failed
     * request decrements it.
     */
    private int pageIndex = 0;
    /**
     * Used as the number of items requested and as the test for a full page. Fewer items than this
     * means the last page.
     */
    private int pageSize = 12;
    private String newsTypeId = "086009001";
    /**
     * Checked by the scroll listener before it loads more. Only a received page updates it.
     */
    private boolean hasMore = false;

    /**
     * Held across onCreateView calls so setup happens once per instance.
     */
    private View rootView;

    private void initView() {

        // Must exist before initAdapter hands it to the adapter and before loadNews adds to it.
        newsList = new ArrayList<>();

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);

        WrapContentStaggeredManager layoutManager = new WrapContentStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Safe to cast because the grid was given a WrapContentStaggeredManager above.
                WrapContentStaggeredManager manager = (WrapContentStaggeredManager)mRecyclerView.getLayoutManager();
                // The manager fills one entry per column, so the array length equals the span
                // count of 2.
                int[] lastVisibleItemPositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);

                int maxPosition = max(lastVisibleItemPositions);

                // loads the next page once the item at position 8 of the current page is reached
                if (hasMore && maxPosition >= pageIndex * pageSize + 8) {
                    // For example, on pageIndex 2 with pageSize 12 the threshold is 32. After
                    // onLoadMore moves to page 3 the threshold becomes 44, and hasMore false after
                    // a short page stops these calls.
                    onLoadMore();
                }
            }
        });

        initAdapter();
        loadNews();
    }

    private void openNewsItem(int position) {
        Intent intent = new Intent();
        // The id is set before the type check. A video value other than 0 or 1 returns without
        // starting anything.
        intent.putExtra("newsid", newsList.get(position).id);
        if (newsList.get(position).video == 0) {
            intent.setClass(getActivity(), EntertainDetailActivity.class);
        } else if (newsList.get(position).video == 1) {
            intent.setClass(getActivity(), EntertainVideoDetailActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    private void openNewsWebView(NewsModel info) {
        Intent intent = new Intent(getActivity(), EntertainWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", info);
        // Both the URL, built from the user id and the news id, and the serialized model travel in
        // the intent extras.
        String url = DialogUtils.getNewsUrl(appHelper.getUserId(), info.id);
        intent.putExtra("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initAdapter() {
        newsAdapter = new LuxuryCarAdapter(getActivity(), appHelper.getUserId(), newsList, screenWidth, new LuxuryCarAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items with hashtml above 0 open in the web view. The rest go to the article or
                // video screen, depending on the video flag.
                if (newsList.get(position).hashtml > 0) {
                    openNewsWebView(newsList.get(position));
                } else {
                    openNewsItem(position);
                }
            }
        });
        mRecyclerView.setAdapter(newsAdapter);
    }

    private void loadNews() {

        // The static CarModelActivity.activityType and clubId are read when each request is built,
        // so pages follow their current values.
        api.getNewsList(appHelper.getUserId(), CarModelActivity.activityType, CarModelActivity.clubId, newsTypeId, pageIndex, pageSize).map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(NewsResp newsResp) {

                        // The fresh list replaces a null newslist with an empty one, so the checks
                        // and addData below never see null.
                        List<NewsModel> list = new ArrayList<>();
                        if (newsResp.newslist != null) {
                            list.addAll(newsResp.newslist);
                        }
                        // A full page of 12 leaves hasMore true. A page of 3 turns it false and
                        // disables load-more until onRefresh re-enables it.
                        hasMore = true;
                        if (list.size() < pageSize) {
                            hasMore = false;
                            mRecyclerView.setLoadMoreEnabled(false);
                        }

                        // On page 0 the list is cleared and the adapter notified before appending,
                        // so a refresh shows only the new page.
                        if (pageIndex == 0) {
                            newsList.clear();
                            newsAdapter.notifyDataSetChanged();
                        }

                        newsAdapter.addData(list, newsAdapter.getItemCount());

                        // Both indicators are completed regardless of whether a refresh or a
                        // load-more started the request.
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Reports the error, steps pageIndex back so the same page is requested
                        // again, and ends both indicators. The list and hasMore keep their values.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Casts the untyped result to NewsResp and passes it to onResult.
                        onResult((NewsResp) o);
                    }
                }));
    }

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
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds, registers and initialises. EventBus would throw on
        // a second registration of the same subscriber.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_model, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);

            initView();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // Removing the cached view from its old parent avoids giving it two parents when it is
        // added to the new container.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView, so events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent2 event) {
        if (event.type == RefreshEvent2.EventType.REFRESH) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Clears the grid immediately and re-enables load-more, which a short page may have
        // disabled. hasMore stays as it was until the response arrives.
        pageIndex = 0;
        newsList.clear();
        newsAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        loadNews();
    }

    @Override
    public void onLoadMore() {
        // Incrementing before the request makes loadNews ask for the next page. onFailure undoes
        // the increment if the request fails.
        pageIndex++;
        loadNews();
    }
}
