/*
 * Shows a karting home screen: a header with the user's profile, the chosen venue and season,
 * score totals, rank and opponent avatars, above a paged list of past races. initData first builds
 * the lists, header and recycler in registerCloseDialogReceiver. It then calls
 * unregisterCloseDialogReceiver, which loads all venues, picks the last raced venue or the first
 * one, and starts the summary, ranking and history requests. Each request goes through ApiClient's
 * extractor and scheduler and updates views in its callback. Picking a venue resets paging and
 * reloads everything, and onLoadMore fetches further pages into the shared raceList.
 */
package com.meltadex.ucar.ui.karting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.meltadex.ucar.http.protocal.HistoryRaceResp;
import com.meltadex.ucar.http.protocal.KartingShopResp;
import com.meltadex.ucar.http.protocal.RaceAnaResp;
import com.meltadex.ucar.http.protocal.RankingResp;
import com.meltadex.ucar.model.karting.KartingShop;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.model.karting.RaceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.HistoryScoreAdapter;
import com.meltadex.ucar.ui.adapter.RankUserAvatarAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡丁车首页
 */
public class KartingMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SuperRecyclerView.LoadingListener {

    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    private ImageView avatarImage, genderImage;
    private TextView nameText, clubNameText,
            chooseShopText, bestScoreText,
            rankingText, rankingTypeText, circleCountText,
            allTimeText, gameCountText;

    private LinearLayout scoreLayout, buyLayout, eTicketLayout, teamLayout,
            rankingLayout, opponentLayout;
    private MyGridView avatarGrid;
    private View headerView, emptyView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * shopList and shopNames are filled in one pass and in the same order, so a picker index
     * selects both the KartingShop and its display name.
     */
    private List<KartingShop> shopList;
    private ArrayList<String> shopNames;
    private KartingShop currentShop;//当前选择场馆
    private OneOptionsDialog shopDialog;

    /**
     * raceList is the one list the race adapter holds; it is cleared and appended in place rather
     * than replaced, so the adapter sees the changes.
     */
    private List<RaceModel> raceList;
    private HistoryScoreAdapter raceAdapter;
    private RankUserAvatarAdapter avatarAdapter;
    /**
     * rateList feeds the avatar grid: the ranked entries followed by one extra entry whose avatar
     * is "end".
     */
    private List<MyRate> rateList;

    /**
     * seasonId is passed to the summary, ranking and history requests but is never changed in this
     * class, so they all send 0.
     */
    private int seasonId = 0;
    /**
     * Venue id sent with the history and summary requests and with the feature and ranking
     * screens; it is set from the last race or from the picked shop's manid.
     */
    private int placeId = 0;
    /**
     * pageSize is both the page size requested and the last-page threshold: a reply with fewer
     * than 10 races turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Zero-based page index: onLoadMore raises it before a request, a failed later page lowers it
     * again, and a venue pick resets it to 0.
     */
    private int pageNo = 0;

    /**
     * Latest ranking reply, read by onItemClick; it is set only when a ranking request succeeds.
     */
    private RankingResp rankingResp;

    @Override
    public void initData(Bundle state) {
        // Order matters: the first call creates the lists and header views that the venue-loading
        // callback of the second call writes into.
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_karting_main;
    }

    /**
     * 跳往成绩详情页
     */
    private void startScoreDetail(RaceModel raceModel) {
        // The detail screen gets the race's flowid and showid, kartid 0 and the session user id as
        // a long; parseLong throws if that id is not numeric.
        Intent intent = new Intent(this, ScoreDetailActivity.class);
        intent.putExtra("flowid", raceModel.flowid);
        intent.putExtra("showid", raceModel.showid);
        intent.putExtra("kartid", 0);
        intent.putExtra("userid", Long.parseLong(session.getUserId()));
        startActivity(intent);
    }

    /**
     * 设置场馆和赛季
     */
    private void showShopAndSeason(String shopAndSeason) {
        // Full-width brackets become a dash so the name splits in two: "A（S1）" becomes "A-S1",
        // giving club text "A" and shop text "S1本赛季". The name must contain a dash or "（", since
        // with only one part index 1 is out of range.
        String info = shopAndSeason.replace("（", "-").replace("）", "");
        String[] info_array = info.split("-");
        clubNameText.setText(info_array[0]);
        chooseShopText.setText(info_array[1] + "本赛季");
    }

    /**
     * 显示比赛记录列表
     */
    private void showRaces(List<RaceModel> races) {
        // A page shorter than pageSize is taken as the last one. Load-more is turned back on only
        // at startup setup, when the last race's shop loads and when a shop is picked.
        if (races.size() < pageSize) {
            superRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list; later pages append to it.
        if (pageNo == 0) {
            raceList.clear();
        }
        raceList.addAll(races);
        // The adapter, its header and the recycler binding are set up only on the first call;
        // later calls just notify.
        if (raceAdapter == null) {
            raceAdapter = new HistoryScoreAdapter(this, raceList, new HistoryScoreAdapter.OnHistoryItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only taps on the view with id ll_bg open the detail screen; position is used
                    // as an index into raceList as the adapter passes it.
                    switch (view.getId()) {
                        case R.id.ll_bg:
                            startScoreDetail(raceList.get(position));
                            break;
                        default:
                            break;
                    }
                }
            });
            raceAdapter.addHeaderView(headerView);
            superRecyclerView.setAdapter(raceAdapter);
        } else {
            raceAdapter.notifyDataSetChanged();
        }
        superRecyclerView.completeRefresh();
        updateEmptyState(raceList);
    }

    private void updateEmptyState(List<RaceModel> list) {
        // Both branches drop all footers first, so the empty view is never added twice; an empty
        // list gets it back with a height of 100 dp converted to pixels.
        if (list.size() == 0) {
            raceAdapter.removeAllFooterView();
            raceAdapter.addFooterView(emptyView, DialogUtils.dip2px(100, this));
        } else {
            raceAdapter.removeAllFooterView();
        }
        raceAdapter.notifyDataSetChanged();
    }

    /**
     * 加载成绩汇总信息
     */
    private void loadScoreSummary(int place) {
        // Fetches totals for the given venue and season; every outcome writes all three counters,
        // with 0 on a null reply, a null ana or a failure.
        api.getMyScoreDetail(session.getUserId(), place, seasonId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(RaceAnaResp data) {
                        if (data != null && data.ana != null) {
                            circleCountText.setText("" + data.ana.roundsum);
                            //展示向上取整时间（分钟）
                            int time = (int) Math.ceil(data.ana.scoresum / 60D);
                            // Example: a scoresum of 125 gives 125 / 60 = 2.08, which rounds up to
                            // 3.
                            allTimeText.setText("" + time);
                            gameCountText.setText("" + data.ana.cnt);
                        } else {
                            circleCountText.setText("0");
                            gameCountText.setText("0");
                            allTimeText.setText("0");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        circleCountText.setText("0");
                        gameCountText.setText("0");
                        allTimeText.setText("0");
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Casts the extracted result and forwards it to onResult, the same pattern
                        // the other requests use.
                        onResult((RaceAnaResp) o);
                    }
                }));
    }


    /**
     * 加载排行榜
     */

    private void loadRanking(int place) {
        // Ranking for a venue and the current season; the reply fills the opponent grid, the rank
        // and the best score.
        api.getRankingList(session.getUserId(), place, 6,
                seasonId, 0, 0)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(RankingResp data) {
                        // Stored first so onItemClick can pass it on later; rateList is rebuilt
                        // from empty on each reply.
                        rankingResp = data;
                        rateList.clear();
                        if (data.rates != null && data.rates.size() > 0) {
                            opponentLayout.setVisibility(View.VISIBLE);
                            rateList.addAll(data.rates);
                            // With more than six rates, the entry at index 6 is dropped: seven
                            // rates become six, and the "end" entry then makes seven.
                            if (rateList.size() > 6) {
                                rateList.remove(6);
                            }
                            // The marker entry goes after the real rates, and then the grid is
                            // bound or refreshed.
                            MyRate end = new MyRate();
                            end.avatar = "end";
                            rateList.add(end);
                            isMainProcess();
                        } else {
                            opponentLayout.setVisibility(View.GONE);
                        }
                        // With a myrate, the header shows its rank and the score to three
                        // decimals, so 41.2 shows as "41.200 "; without one it shows zeros under
                        // the 排行榜 label.
                        if (data.myrate != null) {
                            rankingTypeText.setText("排名对手");
                            rankingText.setText("" + data.myrate.num);
                            bestScoreText.setText(String.format("%.3f ", data.myrate.score));
                        } else {
                            rankingTypeText.setText("排行榜");
                            rankingText.setText("0");
                            bestScoreText.setText("0 ");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure rank and score are zeroed and the opponents are hidden, but
                        // rankingResp and rateList keep their earlier contents.
                        rankingText.setText("0");
                        bestScoreText.setText("0 ");
                        opponentLayout.setVisibility(View.GONE);

                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResult((RankingResp) o);
                    }
                }));
    }

    /**
     * 场馆选择
     */

    private void showShopPicker(int current) {
        // The dialog is rebuilt with current preselected; onClick can only open it once it exists,
        // which is after the venues have loaded.
        shopDialog = new OneOptionsDialog(KartingMainActivity.this, R.style.MyDialogStyleBottom,
                "选择场地", current, false, shopNames,
                new OneOptionsDialog.OptionsSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int option2, int options3) {

                        // Clearing the list and resetting to page 0 first means the history
                        // request below asks for page 0 and showRaces replaces the list; load-more
                        // is turned back on for the new venue.
                        raceList.clear();
                        pageNo = 0;
                        superRecyclerView.setLoadMoreEnabled(true);

                        // options1 indexes both shopList and shopNames, since the two were filled
                        // together.
                        currentShop = shopList.get(options1);
                        placeId = currentShop.manid;
                        showShopAndSeason(shopNames.get(options1));
                        loadScoreSummary(placeId);

                        initImStatusListener();
                        loadRanking(placeId);

                    }
                });
    }

    /**
     * 打开此场馆的功能
     */
    private void openFeature(int flag) {
        Intent intent = new Intent();
        // Flags 0, 1, 2 and 4 choose the score, ticket ordering, e-ticket and ranking screens, and
        // each one receives the current placeId as "placeid".
        if (flag == 0) {
            intent.setClass(this, ScoreActivity.class);
        } else if (flag == 1) {
            intent.setClass(this, OrderTicketActivity.class);
        } else if (flag == 2) {
            intent.setClass(this, ETicketActivity.class);
        } else if (flag == 4) {
            intent.setClass(this, RankingActivity.class);
        }
        intent.putExtra("placeid", placeId);
        startActivity(intent);
    }

    /**
     * Creates the shared lists, inflates the header and empty views, caches the header widgets,
     * and sets fonts, listeners, recycler options and the profile block. It must run before any
     * request callback, since those write into these fields.
     */
    private void registerCloseDialogReceiver() {
        raceList = new ArrayList<>();
        shopNames = new ArrayList<>();
        shopList = new ArrayList<>();
        rateList = new ArrayList<>();

        // The header and empty view are inflated against the recycler's parent for layout params
        // but are not attached; the adapter adds them later.
        headerView = getLayoutInflater().inflate(R.layout.header_karting_main,
                (ViewGroup) superRecyclerView.getParent(), false);

        avatarImage = (ImageView) headerView.findViewById(R.id.iv_avatar);
        genderImage = (ImageView) headerView.findViewById(R.id.iv_gender);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        clubNameText = (TextView) headerView.findViewById(R.id.tv_club_name);
        chooseShopText = (TextView) headerView.findViewById(R.id.tv_choose_shop);

        bestScoreText = (TextView) headerView.findViewById(R.id.tv_best_score);
        rankingText = (TextView) headerView.findViewById(R.id.tv_ranking);
        rankingTypeText = (TextView) headerView.findViewById(R.id.tv_ranking_type);

        circleCountText = (TextView) headerView.findViewById(R.id.tv_circle_cnt);
        allTimeText = (TextView) headerView.findViewById(R.id.tv_all_time);
        gameCountText = (TextView) headerView.findViewById(R.id.tv_game_cnt);

        scoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_score);
        buyLayout = (LinearLayout) headerView.findViewById(R.id.ll_buy);
        eTicketLayout = (LinearLayout) headerView.findViewById(R.id.ll_eticket);
        teamLayout = (LinearLayout) headerView.findViewById(R.id.ll_team);
        rankingLayout = (LinearLayout) headerView.findViewById(R.id.ll_ranking);

        opponentLayout = (LinearLayout) headerView.findViewById(R.id.ll_opponent);

        avatarGrid = (MyGridView) headerView.findViewById(R.id.gv_user_avatar);
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_score_layout,
                (ViewGroup) superRecyclerView.getParent(), false);
        StatusBarUtil.setupToolbar(this, mToolbar);

        //设置字体
        Typeface fontFace = Typeface
                .createFromAsset(getAssets(), "fonts/couture.otf");
        bestScoreText.setTypeface(fontFace);
        rankingText.setTypeface(fontFace);
        circleCountText.setTypeface(fontFace);
        allTimeText.setTypeface(fontFace);
        gameCountText.setTypeface(fontFace);

        mTvTitle.setText("我的成绩");

        mFlBack.setOnClickListener(this);
        chooseShopText.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);
        eTicketLayout.setOnClickListener(this);
        teamLayout.setOnClickListener(this);
        rankingLayout.setOnClickListener(this);
        avatarGrid.setOnItemClickListener(this);

        // Pull-to-refresh is turned off here, so paging comes only from onLoadMore.
        superRecyclerView.setRefreshEnabled(false);
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(this);

        //自己的头像和性别和姓名
        Glide.with(this).load(DialogUtils.getThumbnailUrl(session.getSecret().profile.avatar, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(avatarImage);
        // A gender value of 2 shows the female icon; any other value shows the male one.
        if (session.getSecret().profile.gender == 2) {
            genderImage.setImageResource(R.mipmap.buy_detail_female);
        } else {
            genderImage.setImageResource(R.mipmap.buy_detail_man);
        }
        nameText.setText(session.getSecret().profile.name);
        // pageNo is 0, so raceList is cleared and then re-added to itself empty. This builds the
        // adapter with header and empty view. Because 0 < pageSize it also turns load-more off
        // until the last race's shop loads or a shop is picked.
        showRaces(raceList);
    }

    /**
     * Loads every venue once; data.shops must hold at least one entry, because the first is read
     * as the default.
     */
    private void unregisterCloseDialogReceiver() {
        api.getAllKartingShops()
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(KartingShopResp data) {
                        shopList.addAll(data.shops);
                        currentShop = data.shops.get(0);
                        for (KartingShop shop :
                                data.shops) {
                            shopNames.add(shop.name);
                        }
                        int current = 0;
                        // With a last race, the venue whose manid equals its placeid becomes
                        // current and its index preselects the picker; then the summary and the
                        // first history page load for that placeId.
                        if (data.lastrace != null) {
                            for (int i = 0; i < data.shops.size(); i++) {
                                KartingShop shop = data.shops.get(i);
                                if (data.lastrace.placeid == shop.manid) {
                                    currentShop = shop;
                                    current = i;
                                    break;
                                }
                            }
                            placeId = data.lastrace.placeid;
                            loadScoreSummary(placeId);

                            // Load-more is re-enabled here because the startup showRaces call
                            // turned it off.
                            superRecyclerView.setLoadMoreEnabled(true);
                            initImStatusListener();
                        } else {
                            // With no last race the first venue is used, the totals are zeroed and
                            // the empty list is redrawn so the empty view shows; no history
                            // request is made on this path.
                            placeId = currentShop.manid;
                            circleCountText.setText("0");
                            gameCountText.setText("0");
                            allTimeText.setText("0");
                            showRaces(raceList);
                        }

                        // These run on both paths, and the picker, ranking and title all follow
                        // currentShop.
                        showShopPicker(current);
                        loadRanking(currentShop.manid);
                        showShopAndSeason(currentShop.name);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResult((KartingShopResp) o);
                    }
                }));
    }


    /**
     * 首次、上拉、下拉都要刷新的入口
     */
    private void initImStatusListener() {
        // Fetches one page of races, sized by pageSize and indexed by pageNo, for placeId and
        // seasonId; it serves both the first page and onLoadMore.
        api.getHistoryRaces(session.getUserId(), placeId, seasonId,
                pageSize, pageNo)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(HistoryRaceResp data) {
                        // A null races field with rows already shown only stops load-more and
                        // keeps those rows; with an empty list the empty state is redrawn.
                        if (data.races != null) {
                            showRaces(data.races);
                        } else {
                            if (raceList.size() > 0) {
                                superRecyclerView.setLoadMoreEnabled(false);
                            } else {
                                showRaces(raceList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A later page is stepped back and keeps the rows shown. On the first
                        // page the list already held is redrawn, so the empty view appears if
                        // nothing was loaded.
                        if (pageNo > 0) {
                            pageNo--;
                        } else {
                            showRaces(raceList);
                        }
                        superRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResult((HistoryRaceResp) o);
                    }
                }));
    }

    /**
     * On the first call this binds the avatar grid with rateList, the screen width and the user
     * id; later calls only notify, since the adapter holds the same rateList.
     */
    private void isMainProcess() {
        if (avatarAdapter == null) {
            avatarAdapter = new RankUserAvatarAdapter(this,
                    session.getUserId(), screenWidth, rateList);
            avatarGrid.setAdapter(avatarAdapter);
        } else {
            avatarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_choose_shop:
                // The picker exists only after the venues load, so taps before that do nothing.
                if (shopDialog != null)
                    DialogUtils.showDialog(shopDialog);
                break;
            case R.id.ll_score:
                openFeature(0);
                break;
            case R.id.ll_buy:
                openFeature(1);
                break;
            case R.id.ll_eticket:
                openFeature(2);
                break;
            case R.id.ll_team:
                showToast("暂未开放！");
                break;
            case R.id.ll_ranking:
                openFeature(4);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Grid items appear only after a ranking reply with rates, so rankingResp is set by then.
        // With a myrate the whole reply goes to CompetitorActivity as the serializable "data";
        // otherwise the ranking screen opens for placeId.
        if (rankingResp.myrate != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", rankingResp);
            intent.putExtras(bundle);
            intent.setClass(this, CompetitorActivity.class);
        } else {
            intent.setClass(this, RankingActivity.class);
            intent.putExtra("placeid", placeId);
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and the failure path of
        // initImStatusListener lowers it again.
        pageNo++;
        initImStatusListener();
    }
}
