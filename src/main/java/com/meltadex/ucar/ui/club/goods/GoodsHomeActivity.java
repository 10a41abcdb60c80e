/*
 * Builds the parts-shop home: a header with a countdown spotlight item, two theme blocks and a
 * horizontal category strip, above a paged list of all goods. initData first prepares the header
 * and list in registerCloseDialogReceiver, then unregisterCloseDialogReceiver fetches the home
 * data, fills whichever header sections it contains and only then requests page 0 of all goods
 * through initImStatusListener. onLoadMore advances pageIndex and repeats that request, and a
 * failed request steps it back. Header blocks open GoodsForCarActivity in theme mode, categories
 * open it in category mode with the home response, and spotlight or product clicks open
 * GoodsDetailActivity.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.GoodsHomeResp;
import com.meltadex.ucar.http.protocal.ThemeResp;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.goods.GoodsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.GoodsCarAdapter;
import com.meltadex.ucar.ui.adapter.GoodsProjectAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CountdownView;
import com.meltadex.ucar.widget.HorizontalListView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 配件商城
 */
public class GoodsHomeActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private View headerView,footerView;
    private CountdownView countdownView;
    private RelativeLayout spLayout;//聚焦商品，倒计时
    private RelativeLayout rightLayout;//同类商品2
    private LinearLayout rightLinearLayout;//同类商品1
    private TextView spTitleText,spPriceIntText,spPriceDecText,spStockText;//聚焦的商品标题，价格，库存
    private TextView title1Text,title2Text,content1Text,content2Text;
    private ImageView spImage,image1View,image2View;
    private HorizontalListView categoryList;//分类品牌

    /**
     * Backing list shared with projectAdapter; the home response's categories are appended to it.
     */
    private List<GoodsModel>categories;

    private List<GoodsDetailBean> products;
    private GoodsCarAdapter adapter;
    private GoodsProjectAdapter projectAdapter;
    private GoodsHomeResp homeResp;
    /**
     * Filled from the home response and null until it arrives, which is why onClick checks each
     * before use.
     */
    private GoodsModel spotlightGoods,firstSubGoods,secondSubGoods;
    /**
     * Zero-based page of the all-goods list; onLoadMore raises it and a failed request lowers it
     * again.
     */
    private int pageIndex=0;
    private int pageSize=10;
    private String clubId;

    @Override
    public void onRefresh() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists must exist before the requests started below can call back into them.
        products=new ArrayList<>();
        categories=new ArrayList<>();
        // Header views must be found before the home request, whose success callback writes into
        // them.
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.iv_to_top)
    public void toTop(){
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        // Each header block acts only after its model has been set from the home response; until
        // then a click does nothing.
        switch (v.getId()){
            case R.id.rl_sp:
                if (spotlightGoods!=null){
                    openGoodsDetail(spotlightGoods.prodid+"",spotlightGoods.detailid+"");
                }
                break;
            case R.id.ll_right_1:
                if (firstSubGoods!=null){
                    // Theme mode: fromTag 0 with the block's id passed as the theme id.
                    openGoodsForCar(0,0,firstSubGoods.id+"",firstSubGoods.title);
                }
                break;
            case R.id.rl_right_1:
                if (secondSubGoods!=null){
                    openGoodsForCar(0,0,secondSubGoods.id+"",secondSubGoods.title);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Category mode: fromTag 1 with the clicked strip position; GoodsForCarActivity adds one
        // to it for the all-goods tab it inserts.
        openGoodsForCar(1,position,null,"车品优选");
    }

    /**
     * The home response is always forwarded, because category mode builds its tabs from it;
     * position is sent only in category mode and themeId only in theme mode.
     */
    private void openGoodsForCar(int fromTag,int position,String themeId,String title) {
        Intent intent=new Intent(this,GoodsForCarActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("resp",homeResp);
        intent.putExtra("fromTag",fromTag);
        if (fromTag>0){
            intent.putExtra("position",position);
        }else {
            intent.putExtra("themeId",themeId);
        }
        intent.putExtra("title",title);
        intent.putExtra("clubId",clubId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //显示第一个聚焦商品
    private void showSpotlight(List<GoodsModel> data) {
        // Only the first item is shown; the caller passes a non-empty list. expiretime is compared
        // with System.currentTimeMillis, so it is in epoch milliseconds, and a past expiry gives a
        // negative remaining time.
        spotlightGoods=data.get(0);
        if (spotlightGoods!=null) {
            long millis = data.get(0).expiretime - System.currentTimeMillis();
            countdownView.setRemainTime(millis);
            // Locale.US fixes the decimal separator as a dot. Because split takes a regular
            // expression in which a dot matches any character, the dot is first replaced by a
            // dash; for 12.5 this gives "12.50 " then "12-50 ", split into "12" and "50 ", and the
            // trailing space stays in the decimal part.
            String price = String.format(Locale.US, "%.2f ", spotlightGoods.price);
            String content[] = price.replace(".", "-").split("-");
            spPriceIntText.setText(content[0] + ".");
            spPriceDecText.setText(content[1]);
            //库存>0时，显示仅剩；否则已售罄
            if (spotlightGoods.stock > 0) {
                spStockText.setText("仅剩" + spotlightGoods.stock + "件");
            } else {
                spStockText.setText("已售罄");
            }
            spTitleText.setText(spotlightGoods.title);
            Glide.with(this).load(DialogUtils.thumbnailUrl(spotlightGoods.coverid,320))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.random_1)
                    .into(spImage);
        }
    }

    private void openGoodsDetail(String proId,String detailId) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("clubId",clubId);
        intent.putExtra("proId", proId);
        intent.putExtra("detailId", detailId);
        startActivity(intent);
    }

//商品分组显示
    private void showSubItems(List<GoodsModel> data) {
        // Subtype 1 fills the left block and subtype 2 the right block; other subtypes are
        // ignored, and a later item of the same subtype overwrites an earlier one, including the
        // model its click opens.
        for (GoodsModel model:data){
            if (model.subtype==1){
                firstSubGoods=model;
                title1Text.setText(model.title);
                content1Text.setText(model.content);
                Glide.with(this).load(DialogUtils.thumbnailUrl(model.coverid,320))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.random_1)
                        .into(image1View);
            }else if (model.subtype==2){
                secondSubGoods=model;
                title2Text.setText(model.title);
                content2Text.setText(model.content);
                Glide.with(instance).load(DialogUtils.thumbnailUrl(model.coverid,320))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.random_1)
                        .into(image2View);
            }
        }


    }



    /**
     * A page with fewer than pageSize items is taken as the last one; with pageSize 10, a page of
     * 7 turns load more off. Page 0 replaces the list and later pages append. The adapter and its
     * header are created on the first call only, and later calls just notify.
     */
    private void showProducts(List<GoodsDetailBean>prods) {
        if (prods.size()< pageSize){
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
                    openGoodsDetail(products.get(position).prodid,products.get(position).detailid);
                }
            });
            // The header is attached once, when the adapter is first created, so it sits above the
            // products in the list.
            adapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(adapter);
        }else {
            adapter.notifyDataChanged();
        }
        mRecyclerView.completeRefresh();
        updateEmptyState(products);
    }

    /**
     * Any earlier footer is always removed; when the list is empty the inflated footer is shown as
     * the empty view, with a height of the screen height less 150 dp.
     */
    private void updateEmptyState(List<GoodsDetailBean> data) {
        if (data.size()==0){
            adapter.clearFooter();
            adapter.showEmptyView(footerView,screenHeight-DialogUtils.dpToPx(150,this));
        }else {
            adapter.clearFooter();
        }
        adapter.notifyDataChanged();
    }

    private void registerCloseDialogReceiver() {
        // clubId is read here, before any request or detail launch uses it.
        clubId=getIntent().getStringExtra("clubId");
        // Both views are inflated against the list's parent for their layout params but not
        // attached; the adapter adds them later.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_goods_home, (ViewGroup) mRecyclerView.getParent(),false);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(),false);
        countdownView= (CountdownView) headerView.findViewById(R.id.cv_countdownView);
        categoryList= (HorizontalListView) headerView.findViewById(R.id.list_view);
        spLayout= (RelativeLayout) headerView.findViewById(R.id.rl_sp);
        rightLinearLayout= (LinearLayout) headerView.findViewById(R.id.ll_right_1);
        rightLayout= (RelativeLayout) headerView.findViewById(R.id.rl_right_1);
        spTitleText= (TextView) headerView.findViewById(R.id.tv_sp_title);
        spPriceIntText= (TextView) headerView.findViewById(R.id.tv_sp_price_1);
        spPriceDecText= (TextView) headerView.findViewById(R.id.tv_sp_price_2);
        spStockText= (TextView) headerView.findViewById(R.id.tv_sp_prod_cnt);
        spImage= (ImageView) headerView.findViewById(R.id.iv_sp_bg);
        title1Text= (TextView) headerView.findViewById(R.id.tv_title_1);
        title2Text= (TextView) headerView.findViewById(R.id.tv_title_2);
        image1View= (ImageView) headerView.findViewById(R.id.iv_1);
        content1Text= (TextView) headerView.findViewById(R.id.tv_content_1);
        content2Text= (TextView) headerView.findViewById(R.id.tv_content_2);
        image2View= (ImageView) headerView.findViewById(R.id.iv_2);


        // This activity handles clicks for the category strip and all three header blocks.
        categoryList.setOnItemClickListener(this);
        spLayout.setOnClickListener(this);
        rightLinearLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is turned off, and onRefresh does nothing.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                countdownView.setRemainTime(countdownView.getRemainTime());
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
                                FutureTarget<File> imageFuture = Glide.with(GoodsHomeActivity.this)
                                        .load(DialogUtils.thumbnailUrl(products.get(position).coverresid,640))
                                        .downloadOnly(640, 640);
                                File fileResult = null;
                                try {
                                    fileResult = imageFuture.get();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            }
        });

        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {

            }
        });

    }

    /**
     * Requests page pageIndex of the all-goods list, category 0, for this club. A failure steps
     * pageIndex back so that the next load more asks for the same page again; page 0 stays at 0.
     */
    private void initImStatusListener() {
        //请求全部商品列表
        api.getCategory(clubId,0,pageIndex,pageSize)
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

    private void unregisterCloseDialogReceiver() {
        // Stores the response so openGoodsForCar can forward it, and fills each header section
        // only when its data is present. The first product page is requested only after this
        // succeeds; a failure only shows the error, and no product list is loaded.
        api.getGoodsHomeData()
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<GoodsHomeResp>() {
                    @Override
                    public void onSuccess(GoodsHomeResp data) {
                        handleResult(data);
                    }

                    public void handleResult(GoodsHomeResp resp) {
                        homeResp=resp;
                        if (homeResp.category!=null){
                            // Categories are appended, not replaced, onto the list that
                            // projectAdapter shares.
                            categories.addAll(homeResp.category);
                            isMainProcess();
                        }

                        if (homeResp.theme!=null){
                            showSubItems(homeResp.theme);
                        }

                        if (homeResp.prods!=null && !homeResp.prods.isEmpty()){
                            showSpotlight(homeResp.prods);
                        }


                        initImStatusListener();

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t,null);
                    }
                }));

    }

    /**
     * Creates the category adapter on the first call over the shared categories list and the
     * screen width; later calls only notify it.
     */
    private void isMainProcess() {
        if (projectAdapter == null) {
            projectAdapter = new GoodsProjectAdapter(this, screenWidth, categories);
            categoryList.setAdapter(projectAdapter);
        } else {
            projectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, which reads pageIndex; the failure callback
        // lowers it again.
        pageIndex++;
        initImStatusListener();
    }
}
