/*
 * Lists car goods page by page in one of two modes chosen from the launch extras. With a positive
 * fromTag it shows a tab strip built from the passed home response's categories and loads the
 * selected category; otherwise it hides the strip and loads one theme's products by themeId. Both
 * request paths share pageIndex and pageSize and feed showProducts, which replaces the list on
 * page 0, appends later pages and turns off load more after a short page. onLoadMore advances
 * pageIndex and repeats the request for the current mode, and a failed request steps it back.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.GoodsHomeResp;
import com.meltadex.ucar.http.protocal.ThemeResp;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.goods.GoodsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.GoodsCarAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 车品优选
 */
public class GoodsForCarActivity extends BaseActivity implements OnTabSelectListener,SuperRecyclerView.LoadingListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.hor_scrollview)
    HorizontalScrollView mScrollView;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Home response passed in by the launching screen; its category list backs the tabs and
     * supplies each tab's catid.
     */
    private GoodsHomeResp homeResp;
    private List<GoodsDetailBean> products;
    private GoodsCarAdapter adapter;
    private String title="车品优选";
    private int fromTag=0;
    private ArrayList<TabItem> tabEntities= new ArrayList<>();
    private String themeId;
    private View footerView;
    /**
     * Zero-based page being requested; onLoadMore raises it and a failed request lowers it again.
     */
    private int pageIndex=0;
    private int pageSize=10;
    /**
     * Index into homeResp.category after the all-goods entry has been inserted, so 0 means all
     * goods.
     */
    private int currentTab=0;
    private String clubId;

    @Override
    public void onRefresh() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_for_car;
    }

    /**
     * Reads the launch extras, then starts the first page request for whichever mode fromTag
     * selects.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        products=new ArrayList<>();
        // Must run before any request, because it inflates the footer used by updateEmptyState and
        // installs the load-more listener.
        registerCloseDialogReceiver();
        title=getIntent().getStringExtra("title");
        homeResp= (GoodsHomeResp) getIntent().getSerializableExtra("resp");
        fromTag=getIntent().getIntExtra("fromTag",0);
        clubId=getIntent().getStringExtra("clubId");
        mTvTitle.setText(title);
        if (fromTag >0){
            //直接切换tag
            currentTab=getIntent().getIntExtra("position",0)+1;
            // The scroll itself is posted, so it runs after the tabs below have been set up.
            scrollToTab(currentTab);
            //合并同级目录，因为车品优选目录少一个全部商品
            GoodsModel goodsModel=new GoodsModel();
            goodsModel.title="全部商品";
            goodsModel.catid=0;
            // Inserting at index 0 shifts every passed category up by one, which is why currentTab
            // was incremented above.
            homeResp.category.add(0,goodsModel);

            mScrollView.setVisibility(View.VISIBLE);
            for (int i = 0; i < homeResp.category.size(); i++) {
                tabEntities.add(new TabEntity(homeResp.category.get(i).title, 0, 0));
            }
            mTabLayout.setTabData(tabEntities);
            mTabLayout.setCurrentTab(currentTab);
            mTabLayout.setOnTabSelectListener(this);
            // First request, for page 0 of the selected tab's category; catid 0 is the inserted
            // all-goods entry.
            loadCategory(homeResp.category.get(currentTab).catid);
        }else {
            mScrollView.setVisibility(View.GONE);
            themeId=getIntent().getStringExtra("themeId");
            //请求专题列表
            unregisterCloseDialogReceiver();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.fl_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.iv_to_top)
    public void toTop(){
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Switching tabs restarts paging at page 0, empties the list and re-enables load more, which a
     * short page from the previous tab may have turned off.
     */
    @Override
    public void onTabSelect(int position) {
        currentTab=position;
        pageIndex=0;
        products.clear();
        mRecyclerView.setLoadMoreEnabled(true);
        int id=homeResp.category.get(currentTab).catid;
        // Tab clicks stay off until loadCategory's success or failure callback turns them back on.
        mTabLayout.setClickable(false);
        loadCategory(id);
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void openGoodsDetail(String proId) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("proId", proId);
        startActivity(intent);
    }

    /**
     * A page with fewer than pageSize items is taken as the last one; with pageSize 10, a page of
     * 7 items turns load more off. Page 0 replaces the list and later pages append. The adapter is
     * created on the first call over the shared products list, so later calls only notify it.
     */
    private void showProducts(List<GoodsDetailBean>prods) {
        if (prods.size()<pageSize){
            mRecyclerView.setLoadMoreEnabled(false);
        }
        if (pageIndex==0){
            products.clear();
        }
        products.addAll(prods);
        if (adapter == null) {
            adapter = new GoodsCarAdapter(this, products, new GoodsCarAdapter.CarItemClickListener() {
                @Override
                public void onCarItemClick(View view, int position) {
                    // Only clicks on the item row open the detail screen; other view ids are
                    // ignored.
                    switch (view.getId()){
                        case R.id.ll_item:
                            openGoodsDetail(products.get(position).prodid);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataChanged();
        }
        mRecyclerView.completeRefresh();
        updateEmptyState(products);
    }

    /**
     * Removes any earlier footer, then, when the list is empty, shows the inflated footer as the
     * empty view with a height of the screen height less 150 dp.
     */
    private void updateEmptyState(List<GoodsDetailBean> data) {
        adapter.clearFooter();
        if (data.size()==0){
            adapter.showEmptyView(footerView,screenHeight-DialogUtils.dpToPx(150,this));
        }
        adapter.notifyDataChanged();
    }

    //请求品项列表
    private void loadCategory(int categoryId){
        // Requests page pageIndex of pageSize products for the category. Both callbacks re-enable
        // tab clicks; a response without a prods list leaves the shown list unchanged.
        api.getCategory(clubId,categoryId,pageIndex,pageSize)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ThemeResp>() {
                    @Override
                    public void onSuccess(ThemeResp data) {
                        handleResult(data);
                    }

                    public void handleResult(ThemeResp resp) {
                        mTabLayout.setClickable(true);
                        if (resp.prods != null) {
                            showProducts(resp.prods);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mTabLayout.setClickable(true);
                        // Rolling back the page means the next load more asks for the same page
                        // again; for example a failed page 3 returns pageIndex to 2, and the next
                        // onLoadMore requests 3. Page 0 stays at 0.
                        if (pageIndex>0){
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, t,null);
                    }
                }));
    }
    //滑动到tab所在的位置
    private void scrollToTab(final int position){
        // With each tab taken as 100 dp wide, count is how many tabs fit across the screen, and
        // the strip scrolls only when the target tab is at or past that count; for count 4 and
        // position 5 it scrolls to twice half of (screen width minus one tab width). Position 0
        // never scrolls.
        if (position>0) {
            final int widthItem=DialogUtils.dpToPx(100,this);
            double count = screenWidth / widthItem;
            if ((int) count <= position) {
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo((int) (((screenWidth - widthItem)) / 2  * (position - count + 1)), 0);
                    }
                });
            }
        }
    }

    //初始化列表，停止滑动时预加载后面几张图片
    private void registerCloseDialogReceiver() {
        // Inflated against the list's parent for its layout params but not attached;
        // updateEmptyState adds it through the adapter.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(),false);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is turned off, and onRefresh does nothing.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity's onLoadMore is called when the user reaches the end of the list.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // When scrolling stops, the loop covers up to four positions after the last
                // visible one, bounded by the adapter's item count; with last visible 5 and count
                // 20 it covers 6 to 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemPos=manager.findLastVisibleItemPosition();
                    int count=adapter.getItemCount();
                    for (int i=itemPos+1;i<Math.min(itemPos+5,count);i++){
                        final  int position=i;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //预加载item大图
                                FutureTarget<File> imageFuture = Glide.with(GoodsForCarActivity.this)
                                        .load(DialogUtils.thumbnailUrl(products.get(position).coverresid,640))
                                        .downloadOnly(640, 640);
                                File fileResult = null;
                                try {
                                    fileResult = imageFuture.get();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Requests page pageIndex of pageSize products for themeId; unlike loadCategory it leaves tab
     * clickability alone, since the tab strip is hidden in this mode. A failure steps pageIndex
     * back in the same way.
     */
    private void unregisterCloseDialogReceiver() {
        //请求专题商品列表
        api.getThemeDetail(clubId,themeId,pageIndex,pageSize)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ThemeResp>() {
                    @Override
                    public void onSuccess(ThemeResp data) {
                        handleResult(data);
                    }

                    public void handleResult(ThemeResp resp) {
                        if (resp.prods != null) {
                            showProducts(resp.prods);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (pageIndex>0){
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, t,null);
                    }
                }));
    }

    @Override
    public void onLoadMore() {
        // The next page comes from the same source as the first: the current tab's category when
        // fromTag is positive, otherwise the theme.
        pageIndex++;
        if (fromTag>0){
            loadCategory(homeResp.category.get(currentTab).catid);
        }else {
            unregisterCloseDialogReceiver();
        }
    }
}
