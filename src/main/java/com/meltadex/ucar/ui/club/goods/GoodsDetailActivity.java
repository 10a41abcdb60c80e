/*
 * Shows one product: a detail request fills an image gallery, a price and stock block, buyer
 * avatars and a tabbed list of intro rows, parameter rows and paged buyer comments. initData reads
 * the ids from the intent, then unregisterCloseDialogReceiver inflates the header and footer,
 * wires listeners and allocates the lists before initImStatusListener sends the request. All three
 * tabs share one adapter whose backing list, detailList, is refilled by setupDetailList, and the
 * viewType on each ProductDetail tells the rows apart. Buying goes through a lazily built SKU
 * popup that updates the price block and the gallery's last image, then opens the order screen.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.GoodsDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.GoodsCommentResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.ProductDetail;
import com.meltadex.ucar.model.club.ProductIntro;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.goods.GoodsExtraInfo;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter;
import com.meltadex.ucar.ui.adapter.GoodsImageAdapter;
import com.meltadex.ucar.ui.adapter.ProductDetailAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CountdownView;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.magicindicator.MagicIndicator;
import com.meltadex.ucar.widget.magicindicator.MagicIndicatorHelper;
import com.meltadex.ucar.widget.magicindicator.navigator.circle.CircleNavigator;
import com.meltadex.ucar.widget.popup.BuyGoodsPopupWindow;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMConversationType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

//商品详情
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, OnTabSelectListener, SuperRecyclerView.LoadingListener {

    /**
     * Filled by the matching ViewBinder from fl_back, tv_buy_now and recycle_view, and set back to
     * null when it unbinds.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    /**
     * Footer shown only while the current tab has no rows; its tv_dev text carries the empty
     * message.
     */
    private View footerView;
    private LinearLayout countdownLayout;
    private LinearLayout priceLayout;
    private LinearLayout chooseGoodsLayout;
    private CountdownView countdownView;
    private TextView nowPriceView;
    private TextView priceView;
    private TextView surplusCountView;
    private TextView goodsNameView;
    private TextView goodsContentView;
    private TextView currentPriceView;
    private TextView allPriceView;
    private TextView expressView;
    private TextView cityView;
    private TextView buyNumView;
    private TextView descTitleView;
    private ImageView kefuView;
    private TextView emptyTextView;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private LinearLayout buyerLayout;
    private MyGridView avatarGridView;
    private CommonTabLayout tabLayout;
    private LinearLayoutManager layoutManager;
    private GoodsImageAdapter imageAdapter;
    private ClubAdminAdapter adminAdapter;
    /**
     * Gallery images for the ViewPager; the last entry is the SKU cover slot whose resid is
     * swapped when another SKU is chosen.
     */
    private List<CTResItem> resItems;
    /**
     * Its photoList holds the same CTResItem objects as resItems, so swapping the cover's resid
     * also changes what the big-image viewer opens.
     */
    private Photo photo;
    /**
     * Rows for the three tabs: introList (viewType 0), paramList (1) and commentList (2). They are
     * kept apart, so switching back to a filled tab needs no request.
     */
    private List<ProductDetail> introList;
    private List<ProductDetail> paramList;
    private List<ProductDetail> commentList;
    /**
     * Backing list handed to the single ProductDetailAdapter. setupDetailList clears and refills
     * it, so it must stay the same instance.
     */
    private List<ProductDetail> detailList;
    private ProductDetailAdapter detailAdapter;
    private BuyGoodsPopupWindow skuPopup;
    /**
     * SKUs in server order; the popup and onSkuSelected look them up by index.
     */
    private List<GoodsDetailBean> detailBeans;
    private String productId;
    private String clubId;
    private String productTitle;
    /**
     * SKU id from the intent to show first, compared as text against each detailid.
     */
    private String detailId;
    /**
     * Set only when the response has extrainfo. It stays null otherwise, and the service icon then
     * does nothing.
     */
    private String chatId;
    private View headerView;
    private final String tag = "GoodsDetailActivity";
    /**
     * Labels of the three tabs, in the position order onTabSelect handles: intro, parameters,
     * comments.
     */
    private String[] tabTitles = {"产品介绍", "参数详情", "车友晒单"};
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    /**
     * Zero-based comment page: onLoadMore advances it and a failed load steps it back.
     */
    private int pageIndex = 0;
    /**
     * Page size for comment requests, and the threshold for deciding whether more pages remain.
     */
    private int pageSize = 10;
    /**
     * Never changed here, so every comment request shows the loading dialog.
     */
    private boolean showLoading = true;

    private void loadComments() {
        // A fresh dialog is made on each call and captured by the callback, so each request
        // dismisses only its own.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        if (showLoading) {
            loadingDialog.show();
            loadingDialog.setMessage("加载中...");
        }
        api.getGoodsComment(clubId, productId, pageIndex, pageSize).map(new ApiClient.ResultExtractor<GoodsCommentResp>())
                .compose(new ApiClient.SchedulerTransformer<GoodsCommentResp>())
                .subscribe(new CallbackSubscriber<GoodsCommentResp>(new ResultCallback<GoodsCommentResp>() {
                    @Override
                    public void onSuccess(GoodsCommentResp resp) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        GoodsDetailActivity.this.onCommentsLoaded(resp.commentlist);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(GoodsDetailActivity.this.instance, error, null);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Undoes the increment made by onLoadMore, so the next load-more retries
                        // the same page; page 0 is never pushed below zero.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // Both indicators are ended because a failure can follow either a refresh
                        // or a load-more, and neither should stay active.
                        GoodsDetailActivity.this.superRecyclerView.completeRefresh();
                        GoodsDetailActivity.this.superRecyclerView.completeLoadMore();
                    }
                }));
    }

    /**
     * Sizes the parts of a price: the ￥ sign at 0.5x, the integer part at 1.1x and the decimal
     * point with the digits after it at 0.7x.
     */
    private Spannable buildPriceSpan(String priceString) {
        // The dot is turned into a dash before splitting because split takes a regex, in which a
        // bare dot matches any character. For "199.00", priceStrings[0] is "199", so the spans
        // cover 0–1, 1–4 and 4–7 of "￥199.00".
        String[] priceStrings = priceString.replace(".", "-").split("-");
        Spannable spannable = new SpannableString("￥" + priceString);
        spannable.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.1f), 1, priceStrings[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.7f), priceStrings[0].length() + 1, priceString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void handleDetail(GoodsDetailResp resp) {
        CTResItem resItem0;
        // Gallery images come from the comma-separated resids; a null value leaves only the cover.
        if (resp.prod.resids != null) {
            String[] resIdStrs = resp.prod.resids.split(",");
            for (int i = 0; i < resIdStrs.length; i++) {
                resItem0 = new CTResItem();
                resItem0.resid = resIdStrs[i];
                resItems.add(resItem0);
            }
        }

        // The first SKU's cover is appended last. onSkuSelected later overwrites this final slot,
        // so it must stay at the end of resItems.
        resItem0 = new CTResItem();
        resItem0.resid = resp.details.get(0).coverresid;
        resItems.add(resItem0);
        photo = new Photo();
        photo.photoList.addAll(resItems);

        List<CTResItem> needNetworkResItems = new ArrayList<>();
        needNetworkResItems.addAll(resItems);
        if (resp.details != null && resp.details.size() > 0) {
            for (GoodsDetailBean detailBean : resp.details) {
                CTResItem ctResItem = new CTResItem();
                ctResItem.resid = "" + detailBean.coverresid;
                needNetworkResItems.add(ctResItem);
            }
        }

        for (CTResItem ctResItem : needNetworkResItems) {
            final com.bumptech.glide.request.FutureTarget<File> imageRequest = Glide.with(GoodsDetailActivity.this)
                    .load(DialogUtils.getImageUrl(ctResItem.resid, 640))
                    .downloadOnly(640, 640);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = imageRequest.get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // Both steps read resItems, so they run only after it is filled: the indicator gets one
        // circle per image and the pager adapter is built on this list.
        setupIndicator();
        registerCloseDialogReceiver();
    }

    private void showPrice(GoodsDetailBean detailBean) {
        goodsNameView.setText(detailBean.title);
        // A positive expiretime marks a timed offer: the countdown block shows the spanned price,
        // mprice and the stock. Otherwise the plain block shows price and a spanned mprice.
        if (detailBean.expiretime > 0) {
            countdownLayout.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.GONE);
            nowPriceView.setText(buildPriceSpan("" + detailBean.price));
            priceView.setText("￥" + detailBean.mprice);

            // expiretime is compared with System.currentTimeMillis, so it is read as epoch
            // milliseconds; an expiretime 5,000 ms ahead starts a five-second countdown.
            long remainTime = detailBean.expiretime - System.currentTimeMillis();
            countdownView.start(remainTime);

            if (detailBean.stock > 0) {
                surplusCountView.setText("仅剩" + detailBean.stock + "件");
                // These calls run after setOnClickListener in setup, so setClickable(false) on a
                // sold-out SKU is not undone. Picking an SKU with stock makes the button clickable
                // again.
                mTvBuyNow.setClickable(true);
                mTvBuyNow.setBackgroundColor(Color.parseColor("#FE4070"));
            } else {
                surplusCountView.setText("已售罄");
                mTvBuyNow.setClickable(false);
                mTvBuyNow.setBackgroundColor(Color.parseColor("#C4C5C8"));
            }
        } else {
            countdownLayout.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            allPriceView.setText("￥" + detailBean.price);
            currentPriceView.setText(buildPriceSpan(detailBean.mprice));
            mTvBuyNow.setClickable(true);
            mTvBuyNow.setBackgroundColor(Color.parseColor("#FE4070"));
        }

    }

    private void showBuyers(List<UserProfile> buyers) {
        List<UserProfile> profileList = new ArrayList<>();
        // Caps the grid at seven real avatars plus a placeholder flagged lastone. For example, 12
        // buyers give 7 avatars and one placeholder, while 5 buyers would be shown as they are.
        if (buyers.size() > 7) {
            profileList.addAll(buyers.subList(0, 7));
            UserProfile userProfile = new UserProfile();
            userProfile.lastone = true;
            profileList.add(userProfile);
        } else {
            profileList.addAll(buyers);
        }

        // The adapter is built on the first call and reused after that.
        if (adminAdapter == null) {
            adminAdapter = new ClubAdminAdapter(this, 0, profileList);
            avatarGridView.setAdapter(adminAdapter);
        } else {
            adminAdapter.notifyDataSetChanged();
        }
    }

    private void setupDetailList(List<ProductDetail> data) {
        // Copying into detailList keeps the adapter's list instance, while the tab list passed in
        // as data keeps its own contents.
        detailList.clear();
        detailList.addAll(data);

        // The first call builds the adapter, attaches headerView (gallery, price, tabs) as its
        // header and sets it on the list; later calls only notify.
        if (detailAdapter == null) {
            detailAdapter = new ProductDetailAdapter(this, screenWidth, detailList,
                    new ProductDetailAdapter.CommentResClickListener() {
                        @Override
                        public void onCommentResClick(int position, int clickedPosition, View view) {
                            // position indexes detailList. The row's comma-separated resids become
                            // the viewer list, and clickedPosition picks the image to open first.
                            ProductDetail detail = detailList.get(position);
                            if (detail.resids != null && detail.resids.length() > 0) {
                                String[] resIdStrs = detail.resids.split(",");
                                List<CTResItem> ctResItems = new ArrayList<>();
                                for (int i = 0; i < resIdStrs.length; i++) {
                                    CTResItem resItem0 = new CTResItem();
                                    resItem0.resid = resIdStrs[i];
                                    ctResItems.add(resItem0);
                                }
                                showBigImage(ctResItems, clickedPosition);
                            }
                        }
                    }, new ProductDetailAdapter.ProductItemClickListener() {
                @Override
                public void onProductClick(View view, int position) {
                    Intent intent = new Intent();
                    // Avatar taps open the author's user center. Play taps pass the whole row and
                    // the displayed goods name to the video screen.
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            intent.setClass(GoodsDetailActivity.this, NewUserCenterActivity.class);
                            intent.putExtra("userId", detailList.get(position).userid);
                            startActivity(intent);
                            break;
                        case R.id.iv_play:
                            intent.setClass(GoodsDetailActivity.this, GoodsVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", detailList.get(position));
                            intent.putExtras(bundle);
                            intent.putExtra("goodsname", goodsNameView.getText().toString());
                            startActivity(intent);
                            break;
                    }
                }
            });
            detailAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyDataSetChanged();
        }
        updateEmptyState(detailList);
    }

    /**
     * Tags each row in place and returns the same list, so callers can store or show it directly.
     */
    private List<ProductDetail> setViewType(List<ProductDetail> details, int type) {
        for (ProductDetail detail : details) {
            detail.viewType = type;
        }
        return details;
    }

    /**
     * Needs detailAdapter to exist, so it is called only at the end of setupDetailList. Footers
     * are removed first, so at most one empty footer is attached.
     */
    private void updateEmptyState(List datas) {
        if (datas.size() == 0) {
            detailAdapter.removeAllFooterView();
            // The footer gets 200 dp of height, converted to pixels for this screen.
            detailAdapter.addFooterView(footerView, DialogUtils.dp2px(200, this));
            emptyTextView.setText("暂无数据");
        } else {
            detailAdapter.removeAllFooterView();
        }
        detailAdapter.notifyDataSetChanged();
    }

    //图片预加载
    private void preloadImages(int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = detailAdapter.getItemCount();
                // Covers up to four rows after the last visible one and stops at itemCount; last
                // visible 3 with 6 items gives positions 4 and 5.
                for (int x = lastVisiblePosition + 1; x < Math.min(lastVisiblePosition + 5, itemCount); x++) {
                    final int position = x;
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final com.bumptech.glide.request.FutureTarget<File> imageRequest = Glide.with(GoodsDetailActivity.this)
                                    .load(DialogUtils.getImageUrl(detailList.get(position).resid, 640))
                                    .downloadOnly(640, 640);
                            try {
                                File file = imageRequest.get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void onCommentsLoaded(List<ProductDetail> data) {
        // A short page means there are no more. For example, 6 rows with pageSize 10 turns
        // load-more off.
        if (data.size() < pageSize) {
            superRecyclerView.setLoadMoreEnabled(false);
        }

        // Page 0 replaces the cached comments, and later pages append to them.
        if (pageIndex == 0) {
            commentList.clear();
        }
        commentList.addAll(setViewType(data, 2));
        setupDetailList(commentList);
        superRecyclerView.completeRefresh();
    }

    private void handleBottomAction(int clickedPosition) {
        // Both actions need a login; logged-out users go to the login screen with a fromTag naming
        // this screen instead.
        if (session.isLoggedIn()) {
            // 0 opens a one-to-one chat with the service account; 1 scrolls up and opens the SKU
            // popup.
            if (clickedPosition == 0) {
                if (chatId != null) {
                    ChatActivity.start(this, chatId, TIMConversationType.C2C, null);
                }
            } else if (clickedPosition == 1) {
                scrollToBuy();
            }
        } else {
            startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", "GoodsDetailActivity"));
        }
    }

    private void parseParams(String param) {
        Gson gson = new Gson();
        // params is a JSON array of ProductDetail rows. They are only stored with viewType 1 and
        // are shown when the second tab is picked.
        List<ProductDetail> detailList = gson.fromJson(param, new TypeToken<ArrayList<ProductDetail>>() {
        }.getType());
        paramList.addAll(setViewType(detailList, 1));
    }

    private void parseIntro(String intro) {
        Gson gson = new Gson();
        // intro is a JSON object with a title and detail rows; a null parse result leaves the
        // title and list unchanged.
        ProductIntro productIntro = gson.fromJson(intro, ProductIntro.class);
        if (productIntro != null) {
            productTitle = productIntro.title;
            updateTitle();
            introList.addAll(productIntro.detail);
            // Intro is the default tab, so its rows go on screen right away.
            setupDetailList(setViewType(introList, 0));
        }
    }

    private void registerCloseDialogReceiver() {
        // Builds the gallery adapter on resItems and attaches it to viewPager, which must already
        // be inflated. Tapping a page opens the big-image viewer at that index over photo's list.
        imageAdapter = new GoodsImageAdapter(this, resItems, screenWidth, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                showBigImage(photo.photoList, position);
            }
        });

        viewPager.setAdapter(imageAdapter);
    }

    private void unregisterCloseDialogReceiver() {
        // Builds every view and list once, before any request: tab labels, header and footer
        // views, click listeners, list setup and pager size.
        tabEntities.add(new TabEntity(tabTitles[0], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[1], 0, 0));
        tabEntities.add(new TabEntity(tabTitles[2], 0, 0));

        // Inflated with the list's parent only for layout params and not attached, since the
        // adapter adds it as a header.
        headerView = getLayoutInflater().inflate(R.layout.header_view_goods_detail,
                (ViewGroup) superRecyclerView.getParent(), false);
        viewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        magicIndicator = (MagicIndicator) headerView.findViewById(R.id.magic_indicator_top);
        goodsNameView = (TextView) headerView.findViewById(R.id.tv_goods_name);
        goodsContentView = (TextView) headerView.findViewById(R.id.tv_goods_content);
        nowPriceView = (TextView) headerView.findViewById(R.id.tv_now_price);
        priceView = (TextView) headerView.findViewById(R.id.tv_price);
        surplusCountView = (TextView) headerView.findViewById(R.id.tv_surplus_cnt);
        countdownView = (CountdownView) headerView.findViewById(R.id.cv_countdownView);
        expressView = (TextView) headerView.findViewById(R.id.tv_kuai_di);
        cityView = (TextView) headerView.findViewById(R.id.tv_goods_city);
        kefuView = (ImageView) headerView.findViewById(R.id.iv_kefu);
        countdownLayout = (LinearLayout) headerView.findViewById(R.id.ll_countdown);
        priceLayout = (LinearLayout) headerView.findViewById(R.id.ll_price);
        chooseGoodsLayout = (LinearLayout) headerView.findViewById(R.id.ll_choose_goods);
        currentPriceView = (TextView) headerView.findViewById(R.id.tv_current_price);
        allPriceView = (TextView) headerView.findViewById(R.id.tv_all_price);
        buyerLayout = (LinearLayout) headerView.findViewById(R.id.rl_buyer);
        avatarGridView = (MyGridView) headerView.findViewById(R.id.gv_avatar);
        buyNumView = (TextView) headerView.findViewById(R.id.tv_buy_num);
        descTitleView = (TextView) headerView.findViewById(R.id.tv_desc_title);
        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);

        footerView = LayoutInflater.from(this)
                .inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        emptyTextView = (TextView) footerView.findViewById(R.id.tv_dev);

        tabLayout.setTabData(tabEntities);
        // The first tab is selected before the listener is set, so no onTabSelect fires during
        // setup.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);

        chooseGoodsLayout.setOnClickListener(this);
        mTvBuyNow.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        kefuView.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        superRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh stays off; load-more is turned on only by the comments tab.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(false);
        superRecyclerView.setLoadingListener(this);
        superRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Restarts the countdown with its own remaining time on every scroll state change,
                // then lets preloadImages act on the idle state.
                countdownView.start(countdownView.getRemainTime());
                preloadImages(newState);
            }
        });

        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        params.width = screenWidth;
        // Pager height keeps a 64:75 ratio to the width, so a 750 px width gives a 640 px height.
        // showSkuPopup uses the same formula.
        params.height = screenWidth * 64 / 75;
        viewPager.setLayoutParams(params);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);

        // Allocates every list field. It must run before the detail request so that handleDetail
        // and the tab handlers find the lists.
        isMainProcess();
    }

    private void initImStatusListener() {
        api.getGoodsDetail(clubId, productId).map(new ApiClient.ResultExtractor<GoodsDetailResp>())
                .compose(new ApiClient.SchedulerTransformer<GoodsDetailResp>())
                .subscribe(new CallbackSubscriber<GoodsDetailResp>(new ResultCallback<GoodsDetailResp>() {
                    @Override
                    public void onSuccess(GoodsDetailResp resp) {
                        mTvBuyNow.setVisibility(View.VISIBLE);
                        handleDetail(resp);
                        // detailBeans must hold the SKUs before the popup is built, since the
                        // popup and onSkuSelected index into it.
                        detailBeans.addAll(resp.details);

                        goodsContentView.setText(resp.prod.subtitle);

                        GoodsDetailBean detailBeanShow = null;
                        // Picks the SKU whose detailid matches the intent's detailId as text,
                        // falling back to the first one; detailId "12" matches detailid 12.
                        if (detailId != null) {
                            for (GoodsDetailBean detailBean : resp.details) {
                                if (detailId.equals("" + detailBean.detailid)) {
                                    detailBeanShow = detailBean;
                                    break;
                                }
                            }
                        }
                        if (detailBeanShow == null) {
                            detailBeanShow = resp.details.get(0);
                        }
                        showPrice(detailBeanShow);

                        GoodsExtraInfo extrainfo = resp.extrainfo;
                        if (extrainfo != null) {
                            expressView.setText(extrainfo.express);
                            cityView.setText(extrainfo.area);
                            // The service chat id is helpid with the ucar prefix.
                            chatId = "ucar" + extrainfo.helpid;
                        }

                        // Buyers show only with a nonzero count and at least eight profiles, so
                        // showBuyers always gets enough for its seven-plus-placeholder grid.
                        if (resp.buycnt == 0 || resp.buyers == null || resp.buyers.size() < 8) {
                            buyerLayout.setVisibility(View.GONE);
                        } else {
                            showBuyers(resp.buyers);
                            buyerLayout.setVisibility(View.VISIBLE);
                            buyNumView.setText(resp.buycnt + "位车友已购买");
                        }

                        // Without an intro, the title view is set from productTitle and the list
                        // is refreshed from detailList.
                        if (resp.prod.intro != null) {
                            parseIntro(resp.prod.intro);
                        } else {
                            updateTitle();
                            setupDetailList(detailList);
                        }
                        if (resp.prod.params != null) {
                            parseParams(resp.prod.params);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(GoodsDetailActivity.this.instance, error, null);
                    }
                }));
    }

    private void isMainProcess() {
        resItems = new ArrayList<>();

        detailList = new ArrayList<>();
        detailBeans = new ArrayList<>();
        introList = new ArrayList<>();
        paramList = new ArrayList<>();
        commentList = new ArrayList<>();
    }

    private void setupIndicator() {
        // The indicator is cleared first so a repeated call does not keep an old navigator's
        // views.
        magicIndicator.removeAllViews();
        CircleNavigator navigator = new CircleNavigator(this);
        navigator.setCircleCount(resItems.size());
        navigator.setRadius(12);
        navigator.setCircleSpacing(DialogUtils.dp2px(4, this));
        navigator.setCircleColor(Color.parseColor("#21C0E5"));
        magicIndicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }

    private void scrollToBuy() {
        // Scrolls back to the header, which holds the pager and price, then opens the SKU popup.
        superRecyclerView.smoothScrollToPosition(0);
        showSkuPopup();
    }

    private void updateTitle() {
        // The description title shows only for a non-empty productTitle.
        if (productTitle != null && productTitle.length() != 0) {
            descTitleView.setVisibility(View.VISIBLE);
            descTitleView.setText(productTitle);
        } else {
            descTitleView.setVisibility(View.GONE);
        }
    }

    private void showSkuPopup() {
        // Built on first use and reused; later calls only show it again.
        if (skuPopup == null) {
            // Height is the screen minus the pager and 50 dp. A 1334 px screen, a 750 px width and
            // 50 dp at 2x density give 1334 − 640 − 100 = 594 px.
            int popupHeight = screenHeight - screenWidth * 64 / 75 - DialogUtils.dp2px(50, this);
            skuPopup = new BuyGoodsPopupWindow(GoodsDetailActivity.this, detailId, popupHeight,
                    detailBeans,
                    new BuyGoodsPopupWindow.OnBuyClickListener() {
                        @Override
                        public void onBuyClick(View view, int clickedPosition) {
                            switch (view.getId()) {
                                case R.id.tv_buy_now:
                                    skuPopup.dismiss();
                                    Intent intent = new Intent(GoodsDetailActivity.this, GoodsOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", detailBeans.get(clickedPosition));
                                    // The quantity is parsed from the popup's count text;
                                    // non-numeric text throws NumberFormatException.
                                    intent.putExtra("count", Integer.parseInt(skuPopup.countView.getText().toString()));
                                    intent.putExtra("clubid", clubId);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }, new BuyGoodsPopupWindow.OnSkuSelectedListener() {
                @Override
                public void onSkuSelected(int position) {
                    GoodsDetailBean detailBean = detailBeans.get(position);
                    showPrice(detailBean);
                    // Overwrites the last gallery slot with this SKU's cover and jumps the pager
                    // there, so the picture follows the chosen SKU.
                    CTResItem item = resItems.get(resItems.size() - 1);
                    item.resid = detailBean.coverresid;
                    imageAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(resItems.size() - 1);
                }
            }, "goods");
        }

        // Shown at the bottom of the window, anchored to the view_goods_detail root.
        skuPopup.showAtLocation((View) findViewById(R.id.view_goods_detail), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Ids arrive as the string extras proId, clubId and detailId. Views are built before the
        // detail request is sent.
        productId = getIntent().getStringExtra("proId");
        clubId = getIntent().getStringExtra("clubId");
        detailId = getIntent().getStringExtra("detailId");
        unregisterCloseDialogReceiver();
        initImStatusListener();
    }

    @Override
    public void onTabSelect(int position) {
        // Each tab swaps its cached list into the shared adapter. Only the comments tab pages, so
        // the others turn load-more off.
        if (position == 0) {
            updateTitle();
            superRecyclerView.setLoadMoreEnabled(false);
            setupDetailList(introList);
        } else if (position == 1) {
            superRecyclerView.setLoadMoreEnabled(false);
            descTitleView.setVisibility(View.GONE);
            setupDetailList(paramList);
        } else {
            descTitleView.setVisibility(View.GONE);
            if (commentList.size() > 0) {
                // A full cached page suggests more remain: 10 comments with pageSize 10 enable
                // load-more, 4 do not. An empty cache fetches the current pageIndex.
                if (commentList.size() < pageSize) {
                    superRecyclerView.setLoadMoreEnabled(false);
                } else {
                    superRecyclerView.setLoadMoreEnabled(true);
                }
                setupDetailList(commentList);
            } else {
                superRecyclerView.setLoadMoreEnabled(true);
                loadComments();
            }
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        // Buy-now and the choose-goods row both go to the SKU popup through handleBottomAction(1);
        // the service icon goes to chat.
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_buy_now:
                handleBottomAction(1);
                break;
            case R.id.iv_kefu:
                handleBottomAction(0);
                break;
            case R.id.ll_choose_goods:
                handleBottomAction(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request, and loadComments steps it back on failure.
        pageIndex++;
        loadComments();
    }
}
