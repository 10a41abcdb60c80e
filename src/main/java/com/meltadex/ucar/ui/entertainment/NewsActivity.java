/*
 * Shows a single-column list of news items for the type and club id given in the launching intent,
 * loaded in pages of 10 with region "0". initViews sets the title from type, prepares an
 * empty-state footer and the list, then requests page 0; pull-to-refresh and load-more adjust
 * pageIndex and call loadNewsList again. Each successful page is appended through the adapter,
 * after which updateEmptyView rebuilds the footer and redraws. Tapping an item's row opens either
 * a web page or a native detail screen.
 */
package com.meltadex.ucar.ui.entertainment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.NewsAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Inflated once and reused: updateEmptyView removes and re-adds it, and footerText is the text
     * view inside it that shows the empty message.
     */
    private View footerView;
    private TextView footerText;
    private List<NewsModel> news;
    private NewsAdapter adapter;
    private int type;
    private String clubId;

    //分页页数
    private int pageIndex = 0;
    //分页每页大小
    private int pageSize = 10;

    /**
     * The item travels as a serializable "model" extra, and the URL extra combines the session
     * token with the item id.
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
     * video 0 leads to the article screen and 1 to the video screen; for any other value the
     * intent is dropped and nothing opens.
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

    private void initViews() {
        // Types other than 0, 1 and 2 leave the title as the layout set it.
        if (type == 0) {
            mTvTitle.setText("车盟新闻");
        } else if (type == 1) {
            mTvTitle.setText("我爱自驾游");
        } else if (type == 2) {
            mTvTitle.setText("改装我最酷");
        }

        news = new ArrayList<>();
        // Passing the list's parent with attachToRoot false gives the footer layout params from
        // that parent without adding it there; the adapter attaches it later.
        footerView =  LayoutInflater.from(this).inflate(R.layout.footer_view_club,(ViewGroup)mRecyclerView.getParent(), false);
        footerText = (TextView) footerView.findViewById(R.id.tv_dev);
        mFlBack.setOnClickListener(this);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        // initAdapter needs news to exist, which is why the list is created above before this
        // call.
        initAdapter();
        loadNewsList();
    }

    private void loadNewsList() {
        // Requests page pageIndex of size pageSize, so callers set pageIndex first. A failure shows
        // an error, steps pageIndex back and ends loading, and leaves the list unchanged.
        api.getNewsList(session.getToken(), type, clubId, "0", pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    // Called from onSuccess below; a missing newslist counts as an empty page.
                    public void onNewsResult(NewsResp data) {
                        List<NewsModel> itemdates = new ArrayList<>();
                        if (data.newslist != null) {
                            itemdates.addAll(data.newslist);
                        }
                        //数据全部加载完毕，则不显示
                        if (itemdates.size() < pageSize) {
                            // With pageSize 10, a page of 4 items turns load-more off until
                            // onRefresh turns it back on.
                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                        // Clears without notifying; updateEmptyView ends with
                        // notifyDataSetChanged, which redraws the cleared and refilled list in one
                        // pass.
                        if(pageIndex == 0)
                            news.clear();
                        // Appends at the adapter's current count, after the items already listed.
                        adapter.addData(itemdates, adapter.getItemCount());
                        mRecyclerView.completeRefresh();
                        mRecyclerView.completeLoadMore();

                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Never goes below 0, so a failed first page leaves pageIndex at 0.
                        if(pageIndex > 0)
                            pageIndex--;
                        mRecyclerView.completeRefresh();
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        onNewsResult((NewsResp) data);
                    }
                }));
    }

    private void initAdapter() {
        adapter = new NewsAdapter(this, session.getToken(), news, new NewsAdapter.NewsClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only clicks reported from the ll_item row view open anything; other view ids are
                // ignored.
                switch (v.getId()) {
                    case R.id.ll_item:
                        if(news.get(position).hashtml > 0) {
                            openNewsInWebView(news.get(position));
                        } else {
                            openNewsDetail(position);
                        }
                        break;
                    default:
                        break;
                }
            }

        });
        mRecyclerView.setAdapter(adapter);
    }

    private void updateEmptyView() {
        // Removing first keeps at most one footer, however often this runs.
        adapter.removeAllFooterView();
        if(news.size() == 0) {
            // The footer fills the screen below a 70 dp band: with screenHeight 1920 and dpToPx
            // returning 210, it is 1710 pixels tall.
            adapter.addFooterView(footerView,screenHeight - DialogUtils.dpToPx(70,this));
            footerText.setText("暂无数据!");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        type = getIntent().getIntExtra("type", 0);
        clubId = getIntent().getStringExtra("clubid");
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears and redraws at once, so the stale list disappears before the request returns, and
        // re-enables load-more that a short page may have turned off.
        pageIndex = 0;
        news.clear();
        adapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        loadNewsList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFailure undoes it, so a page that failed is requested
        // again on the next load-more.
        pageIndex ++;
        loadNewsList();
    }
}
