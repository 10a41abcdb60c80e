/*
 * Shows a paged, two-column staggered grid of news items requested with news type "0", and opens
 * each item as a web page, an article or a video. onCreateView inflates and binds the layout once,
 * registers for refresh events and calls initView, which builds the list, the adapter and a scroll
 * listener and then requests page 0. loadNews sends pageIndex and pageSize, and its callback
 * appends the page, updates hasMore and toggles the empty view. onRefresh and onLoadMore can be
 * triggered by the list, by the scroll listener or by a RefreshEvent2, and each changes pageIndex
 * before calling loadNews.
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

public class LuxuryCarFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Passed to the adapter's constructor and indexed by adapter position in the click handler.
     */
    private List<NewsModel> newsList;
    private LuxuryCarAdapter newsAdapter;

    /**
     * Zero-based page sent to the server. onLoadMore raises it before each request, onRefresh
     * resets it to 0, and a failed request steps it back.
     */
    private int pageIndex = 0;
    /**
     * Serves both as the request size and as the full-page test, so a response with fewer items
     * ends paging.
     */
    private int pageSize = 12;
    private String newsTypeId = "0";
    /**
     * Gates the scroll listener's load-more. Only a page that arrives sets it: true for a full
     * page, false for a short one.
     */
    private boolean hasMore = false;;

    /**
     * Kept across onCreateView calls, so the view is inflated, bound and set up only once per
     * fragment instance.
     */
    private View rootView;

    private void initView() {

        // Created before initAdapter passes it to the adapter and before loadNews starts filling
        // it.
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

                // The cast holds because the layout manager set above is a
                // WrapContentStaggeredManager.
                WrapContentStaggeredManager manager = (WrapContentStaggeredManager)mRecyclerView.getLayoutManager();
                // The call returns one last visible position per column, so the array is sized to
                // the span count, which is 2 here.
                int[] lastVisibleItemPositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);

                int maxPosition = max(lastVisibleItemPositions);

                // loads the next page once the item at position 8 of the current page is reached
                if (hasMore && maxPosition >= pageIndex * pageSize + 8) {
                    // With pageIndex 1 and pageSize 12 the threshold is 20. onLoadMore then raises
                    // pageIndex to 2, so the next threshold is 32. Once a short page sets hasMore
                    // to false, no further calls come from here.
                    onLoadMore();
                }
            }
        });

        initAdapter();
        loadNews();
    }

    private void openNewsItem(int position) {
        Intent intent = new Intent();
        // The id goes on the intent first. A video value other than 0 or 1 returns before any
        // activity starts.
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
        // The web view receives both a URL built from the user id and the news id, and the
        // serialized model in the merged extras.
        String url = DialogUtils.getNewsUrl(appHelper.getUserId(), info.id);
        intent.putExtra("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initAdapter() {
        newsAdapter = new LuxuryCarAdapter(getActivity(), appHelper.getUserId(), newsList, screenWidth, new LuxuryCarAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A hashtml value above 0 opens the web view. Any other value opens the article or
                // video screen, chosen by the video flag.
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

        // CarModelActivity.activityType and clubId are static fields read at each request, so
        // every page uses whatever they hold at that moment.
        api.getNewsList(appHelper.getUserId(), CarModelActivity.activityType, CarModelActivity.clubId, newsTypeId, pageIndex, pageSize).map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(NewsResp newsResp) {

                        // Copying into a new list turns a null newslist into an empty one, so the
                        // size check and addData below always get a list.
                        List<NewsModel> list = new ArrayList<>();
                        if (newsResp.newslist != null) {
                            list.addAll(newsResp.newslist);
                        }

                        // With pageSize 12, a page of 12 items keeps hasMore true. A page of 5
                        // sets it false and turns load-more off, and only onRefresh turns it back
                        // on.
                        hasMore = true;
                        if (list.size() < pageSize) {
                            hasMore = false;
                            mRecyclerView.setLoadMoreEnabled(false);
                        }

                        // Page 0 replaces the contents: the list is cleared and the adapter
                        // notified before the new items are appended. This happens even when
                        // onRefresh has already cleared the list.
                        if (pageIndex == 0) {
                            newsList.clear();
                            newsAdapter.notifyDataSetChanged();
                        }

                        newsAdapter.addData(list, newsAdapter.getItemCount());

                        // Both indicators end here, whichever one started the request.
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows the error, steps pageIndex back so the same page is
                        // requested again, and ends both indicators. The list and hasMore are left
                        // unchanged.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The subscriber hands over an untyped result, which is cast to NewsResp
                        // and passed to onResult.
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
        // Later calls reuse the cached view, so binding, EventBus registration and initView each
        // run once. EventBus would throw if the same subscriber registered twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_model, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initView();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is detached from its previous
        // container before it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView and stops delivery to the destroyed
        // fragment.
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
        // Empties the grid at once and turns load-more back on in case a short page turned it off.
        // hasMore keeps its old value until the response sets it.
        pageIndex = 0;
        newsList.clear();
        newsAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        loadNews();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so loadNews sends the new index. onFailure steps
        // it back if the request fails.
        pageIndex++;
        loadNews();
    }
}
