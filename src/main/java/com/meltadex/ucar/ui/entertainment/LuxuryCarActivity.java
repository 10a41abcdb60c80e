/*
 * Shows a two-column staggered grid of news items fetched page by page, with two tabs that switch
 * between region "0" and a fixed region id. The type and club id come from the launching intent;
 * they go into every list request and into the publish screen opened by the right-hand button. Tab
 * selection, pull-to-refresh, load-more and a RefreshEvent2 posted on the default EventBus all set
 * pageIndex (and, for tabs, regionId) and then call loadNewsList. Its callback appends the page to
 * the adapter, clears the list first when pageIndex is 0, and toggles the no-data layout. Tapping
 * an item opens a web page or a native detail screen.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.LuxuryCarAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.SpaceItemDecoration;
import com.meltadex.ucar.widget.WrapContentStaggeredManager;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LuxuryCarActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener,
        SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    private ArrayList<TabItem> tabItems;

    /**
     * Position matters: onTabSelect maps index 1 to regionId "0" and any other index to a fixed
     * region id.
     */
    private String tabTitles[] = {"苏州", "全国"};
    /**
     * The same list object is handed to the adapter in initAdapter; initViews creates it before
     * that call.
     */
    private List<NewsModel> news;
    private LuxuryCarAdapter adapter;
    private int type;
    private String clubId;

    //分页页数
    private int pageIndex = 0;
    //分页每页大小
    private int pageSize = 10;
    /**
     * Starts as "0" to match tab 1, which initViews selects before the first load.
     */
    private String regionId = "0";

    /**
     * Passes the whole item as a serializable "model" extra, plus a URL built from the session
     * token and the item id.
     */
    private void openNewsInWebView(NewsModel item) {
        Intent intent = new Intent(this, EntertainWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", item);
        intent.putExtra("url", DialogUtils.buildNewsUrl(session.getToken(), item.id));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Chooses the screen by the video flag: 0 opens the article detail, 1 the video detail, and
     * any other value returns without starting anything.
     */
    private void openNewsDetail(int position) {
        Intent intent = new Intent();
        intent.putExtra("newsid", news.get(position).id);
        if (news.get(position).video == 0) {
            intent.setClass(this, EntertainDetailActivity.class);
        } else if (news.get(position).video == 1) {
            intent.setClass(this, EntertainVideoDetailActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Order matters: news must exist before initAdapter hands it to the adapter, and the adapter
     * must be set before loadNewsList can deliver results into it.
     */
    private void initViews() {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_camera_dark);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        //tab初始化
        tabItems = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(tabItems);
        mTabLayout.setCurrentTab(1);
        mTabLayout.setOnTabSelectListener(this);
        mFlBack.setOnClickListener(this);
        news = new ArrayList<>();
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        // Two columns laid out vertically; the decoration below adds a gap of 10 between cells.
        mRecyclerView.setLayoutManager(new WrapContentStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        initAdapter();
        loadNewsList();
    }

    /**
     * Requests page pageIndex of size pageSize with the current regionId, so callers must set
     * those fields first. A failure shows an error, steps pageIndex back and ends loading, and
     * leaves the list as it is.
     */
    private void loadNewsList() {
        api.getNewsList(session.getToken(), type, clubId, regionId, pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    // Not an override but a helper that onSuccess calls after casting. A null
                    // newslist is treated as an empty page.
                    public void onNewsResult(NewsResp data) {
                        List<NewsModel> itemdates = new ArrayList<>();
                        if (data.newslist != null) {
                            itemdates.addAll(data.newslist);
                        }
                        //数据全部加载完毕，则不显示
                        if (itemdates.size() < pageSize) {
                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                        // Needed for tab switches, which reset pageIndex without clearing, so the
                        // old region's items stay visible until the new first page replaces them.
                        if(pageIndex == 0) {
                            news.clear();
                            adapter.notifyDataSetChanged();
                        }
                        // Inserts at the adapter's current item count, so the new page goes after
                        // everything already shown.
                        adapter.addData(itemdates, adapter.getItemCount());
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();

                        // Runs after every successful page, so an empty first page swaps the grid
                        // for the no-data layout.
                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        mRecyclerView.completeRefresh();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onNewsResult((NewsResp) data);
                    }
                }));
    }

    private void initAdapter() {
        adapter = new LuxuryCarAdapter(this, session.getToken(), news, screenWidth, new LuxuryCarAdapter.NewsItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A hashtml value above 0 takes priority over the video flag; only items without
                // it reach openNewsDetail.
                if(news.get(position).hashtml > 0) {
                    openNewsInWebView(news.get(position));
                } else {
                    openNewsDetail(position);
                }
            }

        });
        mRecyclerView.setAdapter(adapter);
    }

    private void updateEmptyView() {
        if(news.size() == 0) {
            mLlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mLlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registered here and unregistered in onDestroy, so RefreshEvent2 is received only during
        // the activity's lifetime.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        clubId = getIntent().getStringExtra("clubid");
        initViews();
    }

    @Override
    public void onTabSelect(int position) {
        // Resets paging and re-enables load-more, since a short last page in the previous tab may
        // have turned it off.
        pageIndex = 0;
        if (position == 1)
            regionId = "0";
        else
            regionId = "086009001";
        mRecyclerView.setLoadMoreEnabled(true);
        loadNewsList();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luxury_car;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.fl_right:
                // Forwards the same type and clubid extras this activity was started with.
                Intent intent = new Intent(this, PublishLuxuryCarActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("clubid", clubId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(RefreshEvent2 event) {
        // Only the REFRESH type reloads; other event types are ignored.
        if(event.type == RefreshEvent2.EventType.REFRESH)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clears and redraws the grid at once, so the old items vanish while the request is in
        // flight; onNewsResult then fills in page 0.
        pageIndex = 0;
        news.clear();
        adapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        loadNewsList();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading; if that request fails, onFailure steps back, so the next
        // load-more asks for the same page again.
        pageIndex ++;
        loadNewsList();
    }
}
