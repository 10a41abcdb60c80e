/*
 * Searches clubs by keyword within a chosen city and then acts on the club the user taps. initData
 * reads the intent extras and registers for events, then unregisterCloseDialogReceiver wires the
 * views and starts two loads: default brands for a 4-column grid, and supported cities for the
 * city dialog. A search clears clubList and resets page to 0; searchClubs then fetches pages of
 * pageSize that onClubsLoaded appends, and onLoadMore advances page. Tapping a club fetches its
 * default member data. onClubChosen puts the club at the front of the saved view history and then,
 * by fromTag, asks to join, opens the home tab, or posts a CHANGE_CLUB event. The ll_result panel
 * sends the current keyword as feedback once per distinct keyword.
 */
package com.meltadex.ucar.ui.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.DefaultBrandsResp;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.DeviceModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.FeedBackBody;
import com.meltadex.ucar.model.club.LookClubHistory;
import com.meltadex.ucar.model.club.SearchBody;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.adapter.MoreTopicsAdapter;
import com.meltadex.ucar.ui.adapter.SearchTopicAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CustomSearchView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ChooseCityDialog;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewSearchClubActivity extends BaseActivity implements View.OnClickListener,CustomSearchView.OnSearchClickListener
        ,SuperRecyclerView.LoadingListener{
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    LinearLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.search_view)
    CustomSearchView mSearchView;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    @BindView(R.id.recycle_view)
    RecyclerView mRvClub;
    @BindView(R.id.tv_search_by_type)
    TextView mTvSearchType;
    @BindView(R.id.ll_result)
    LinearLayout mLlResult;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;


    /**
     * Tag of the calling screen. openSearchByBrand, onClubChosen and the search-by-type button use
     * it to choose what to open next and whether to finish. A null value takes their default
     * branches.
     */
    private String fromTag;
    private List<CarInfor> brandList;
    private SearchBody searchBody;
    private ChooseCityDialog cityDialog;
    /**
     * Read from the "notback" extra. When true, the back button is hidden and onKeyDown skips the
     * back key.
     */
    private boolean notBack;
    /**
     * Stays null until loadSupportCity succeeds. The search-by-type button does nothing while it
     * is null.
     */
    private SearchCityResp cityResp;
    /**
     * Zero-based page index sent with each search. onLoadMore increments it, a failed search rolls
     * it back, and doSearch and a city pick reset it to 0.
     */
    private int page=0;
    private int pageSize=10;
    private String keyword = "";
    /**
     * Keyword last sent as feedback. Both fields start as "", so tapping the feedback panel before
     * any search only shows the toast and sends nothing.
     */
    private String lastKeyword = "";
    /**
     * Handed to clubAdapter at setup and afterwards only cleared or appended in place, with
     * notifyDataSetChanged after each change.
     */
    private List<ClubBean> clubList;
    private SearchTopicAdapter brandAdapter;
    private MoreTopicsAdapter clubAdapter;
    /**
     * Stays "0" within this class; checkCarLimit compares each car's bid against the selected
     * club's bid.
     */
    private String bid = "0";//品牌id
    /**
     * Sent with every search. It is replaced by the first loaded city in loadCities, or by the
     * city picked in the dialog.
     */
    private String cityCode = "086009001";//苏州市
    private List<AllCity> cities = new ArrayList<>();
    /**
     * Set when a club row is tapped, before its member data loads. checkCarLimit, openCarPage and
     * openBoughtPage read its ids.
     */
    private ClubBean selectedClub;
    /**
     * Null until checkCarLimit sets it. openBoughtPage turns a remaining null into "0".
     */
    private String carId;
    private boolean hasClub=false;/**名下的俱乐部是否包含选中的*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_search_club;
    }

    /**
     * Pull-to-refresh is turned off in unregisterCloseDialogReceiver, so this callback has nothing
     * to do.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The extras must be read before unregisterCloseDialogReceiver runs, because that method
        // uses notBack to show or hide the back button.
        fromTag = getIntent().getStringExtra("fromTag");
        notBack = getIntent().getBooleanExtra("notback", false);
        // Paired with the unregister in onDestroy. While registered, onEvent receives CarEvent
        // posts.
        EventBus.getDefault().register(this);
        unregisterCloseDialogReceiver();

    }

    /**
     * Runs only from onCityLoaded. It rebuilds the city dialog, then appends either the server's
     * cities or a single fallback city. Both branches add at least one entry, so index 0 exists
     * when cityCode is taken from it. For example, an empty city list from the server yields one
     * fallback entry, and that entry's code becomes cityCode.
     */
    private void loadCities() {
        registerCloseDialogReceiver();
        if (cityResp != null && cityResp.cities.size() > 0) {
            cities.addAll(cityResp.cities);
        } else {
            AllCity city = new AllCity();
            city.code = "086009001";
            city.city = "苏州市";
            city.state = "江苏省";
            cities.add(city);
        }
        cityCode = cities.get(0).code;
    }


    /**
     * Car rules for joining the selected club. With 5 or more cars, only a car matching the club's
     * bid and sid may continue; otherwise a toast. With 1 to 4 cars, a matching car opens its
     * own page and anything else opens the bought page. With no cars, carId becomes "-1".
     */
    private void checkCarLimit() {
        if (session.getUserCarList().size() > 0){
            if (session.getUserCarList().size() >= 5){
                for (CarInfor carInfor : session.getUserCarList()){
                    String bid1 = carInfor.bid;
                    String sid = carInfor.sid;
                    // Appending "" turns the club's bid and sid into strings, so equals can
                    // compare them with the car's string fields.
                    if (bid1.equals(selectedClub.bid+"") && sid.equals(selectedClub.sid+"")){
                        hasClub = true;
                        openCarPage(carInfor);
                        break;
                    }
                }
                if (!hasClub){
                    showToast("您名下汽车已经5辆了哦");
                }
            }else if (session.getUserCarList().size() < 5){
                // carInfor is overwritten on each pass and is the matching car after a break. With
                // no match, openBoughtPage runs instead. For example, two cars where neither
                // matches lead to ClubCheckActivity with carid "0" if carId was still null.
                CarInfor carInfor = new CarInfor();
                boolean hasBrand = false;
                for (CarInfor ehCarInfor : session.getUserCarList()){
                    carInfor = ehCarInfor;
                    String bid1 = carInfor.bid;
                    String sid = carInfor.sid;
                    if (bid1.equals(selectedClub.bid+"") && sid.equals(selectedClub.sid+"")){
                        hasBrand = true;
                        carId = ehCarInfor.carid;
                        break;
                    }
                }
                if (hasBrand){
                    openCarPage(carInfor);
                }else {
                    openBoughtPage(0);
                }
            }else {
                showToast("您名下已经超过5辆车了");
            }
        }else {
            // "-1" is passed through unchanged by openBoughtPage, since only a null carId becomes
            // "0".
            carId="-1";
            openBoughtPage(0);
        }
    }


    /**
     * A car with bought == 0 goes to ClubCheckActivity, any other value to GetCarResidActivity.
     * Both receive the club id, fromTag and the car under "data". Finishing afterwards removes
     * this screen from the back stack.
     */
    private void openCarPage(CarInfor ehCarInfor) {
        Intent it = new Intent();
        CarInfor selectedCar = ehCarInfor;
        Bundle bundle = new Bundle();
        if (selectedCar.bought == 0) {
            it.setClass(this, ClubCheckActivity.class);
        } else {
            it.setClass(this, GetCarResidActivity.class);
        }
        it.putExtra("clubId", selectedClub.clubid);
        it.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", selectedCar);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }

    /**
     * 城市选择对话框
     */
    private void registerCloseDialogReceiver() {
        // Picking a city updates cityCode and the right-hand label and resets page to 0, but it
        // does not search again. The new city takes effect on the next search.
        cityDialog = new ChooseCityDialog(this, R.style.MyDialogStyleBottom,
                cities, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                cityCode = cities.get(position).code;
                mTvRight.setText(cities.get(position).city);
                page = 0;
                cityDialog.dismiss();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void unregisterCloseDialogReceiver() {
        // Both lists must exist before isMainProcess and initImStatusListener run, because those
        // methods give the lists to the adapters.
        clubList = new ArrayList<>();
        brandList = new ArrayList<>();
        mIvSearch.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mLlResult.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mSearchView.setOnSearchClickListener(this);
        if (notBack) {
            mFlBack.setVisibility(View.GONE);
        } else {
            mFlBack.setVisibility(View.VISIBLE);
        }

        // Both requests run asynchronously. Their callbacks later fill brandList and the city
        // list; until then the grid is empty and cityDialog is null.
        loadDefaultBrands();
        loadSupportCity();
        // 4列
        StaggeredGridLayoutManager mLayoutManager1 = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        mRvClub.setLayoutManager(mLayoutManager1);
        isMainProcess();

        // Load-more is switched off and then on, so it ends up enabled. doSearch enables it again
        // for each new search, and onClubsLoaded turns it off once the results run out.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);//不可以刷新
        mRecyclerView.setLoadMoreEnabled(true);//可以加载更多
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);//上拉加载接口
        mTvSearchType.setOnClickListener(this);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mLlResult.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if (clubList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        initImStatusListener();
    }

    private void initImStatusListener() {
        // A tap records the club and fetches its default member data. Navigation continues in
        // onClubChosen once that request succeeds.
        clubAdapter = new MoreTopicsAdapter(this, clubList, new com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectedClub = clubList.get(position);
                loadClubDefaultMember(selectedClub.clubid);
            }
        });
        mRecyclerView.setAdapter(clubAdapter);
    }


    private void isMainProcess() {
        // A tap on a brand hands that brand's position to openSearchByBrand.
        brandAdapter = new SearchTopicAdapter(this, brandList, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                openSearchByBrand(position);
            }
        });
        mRvClub.setAdapter(brandAdapter);
    }

    // 默认车型列表
    private void loadDefaultBrands() {

        api.getDefaultBrands()
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<DefaultBrandsResp>() {
                    @Override
                    public void onSuccess(DefaultBrandsResp value) {
                        onBrandsLoaded(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }

                }));
    }

    /**
     * The list is replaced only when brands is non-null; otherwise the previous contents stay.
     * Failures in loadDefaultBrands are ignored, leaving the grid as it was.
     */
    private void onBrandsLoaded(DefaultBrandsResp result) {


        if (result.brands != null) {
            brandList.clear();
            brandList.addAll(result.brands);
            brandAdapter.notifyDataSetChanged();
        }


    }

    /**
     * The activity stays open only when fromTag is "MainActivity"; for any other or null tag it
     * finishes after starting the brand search.
     */
    private void openSearchByBrand(int position) {
        Intent it = new Intent(NewSearchClubActivity.this, SearchClubActivity.class);
        it.putExtra("fromTag", fromTag);
        it.putExtra("brand", brandList.get(position).brand);
        it.putExtra("bid", brandList.get(position).bid);
        startActivity(it);
        if (fromTag != null && fromTag.equals("MainActivity")) {

        } else {
            NewSearchClubActivity.this.finish();
        }
    }

    /**
     * Starts a fresh search from the trimmed text: clears the results, resets page to 0 and hides
     * the feedback panel. searchBody is created once and reused, with only keyword overwritten. An
     * empty keyword is still sent.
     */
    private void doSearch() {
        keyword = mSearchView.getText().toString().trim();
        clubList.clear();
        clubAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        mLlResult.setVisibility(View.GONE);
        page = 0;
        if (searchBody == null) {
            searchBody = new SearchBody();
        }
        searchBody.keyword = keyword;
        searchClubs();
    }

    // 搜索俱乐部

    private void searchClubs() {
        api.searchClubs(0, page, cityCode, pageSize, searchBody)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onSuccess(UserClubResp value) {
                        onClubsLoaded(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Rolls back the page that onLoadMore advanced, so the next load-more asks
                        // for the same page again. For example, a failure on page 2 sets page to
                        // 1, and the next onLoadMore requests 2 again. Page 0 stays 0.
                        if (page > 0) {
                            page--;
                        }
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, e,"搜索失败");
                    }

                }));
    }

    /**
     * Handles three cases. A non-empty page is appended, and a page shorter than pageSize (say 7
     * of 10) is taken as the last one, which disables load-more. An empty page after the first
     * also ends load-more. An empty first page shows the brand grid and the feedback panel. A
     * final page of exactly 10 keeps load-more on until the next request comes back empty.
     */
    public void onClubsLoaded(final UserClubResp result) {
        if (result.clublist != null && result.clublist.size() > 0) {
            if(result.clublist.size()<pageSize){
                mRecyclerView.setLoadMoreEnabled(false);
            }
            clubList.addAll(result.clublist);
            clubAdapter.removeAllFooterView();
            clubAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mLlDefault.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else if (page > 0) {
            mRecyclerView.setLoadMoreEnabled(false);
            mRecyclerView.completeRefresh();
        } else {
            mLlDefault.setVisibility(View.VISIBLE);
            mLlResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    private void loadSupportCity() {
        api.getSupportCity()
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<SearchCityResp>() {
                    @Override
                    public void onSuccess(SearchCityResp value) {
                        onCityLoaded(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e,null);
                    }
                }));
    }

    /**
     * cityResp must be set before loadCities runs, because loadCities reads it.
     */
    private void onCityLoaded(SearchCityResp result) {
        cityResp = result;
        loadCities();
    }



    /**
     * 上拉加载列表,俱乐部
     */
    @Override
    public void onLoadMore() {
        page++;
        searchClubs();
    }

    private void loadClubDefaultMember(final String clubId) {
        api.getClubDefaultMember(clubId,0,session.getUserId())
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ClubDefaultMemberResp>() {
                    @Override
                    public void onSuccess(ClubDefaultMemberResp value) {
                        onMemberLoaded(value);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }

                    // A response without clubinfo is dropped silently, so the tap leaves the
                    // screen unchanged.
                    public void onMemberLoaded(final ClubDefaultMemberResp result) {
                        if (result.clubinfo != null) {
                            onClubChosen(result.clubinfo);
                            return;
                        }
                    }
                }));
    }

    private void onClubChosen(ClubBean club) {
        if (club != null) {
            // History is kept as JSON under the user id plus "club". Any entry with the same
            // clubid is removed and the club is inserted at index 0, so it appears once, at the
            // front. For example, [A, B, C] with B chosen becomes [B, A, C].
            String lookhistory = lifecycleHelper.getString(session.getUserId() + "club", "");
            LookClubHistory lookClubHistory;
            if (lookhistory != null && lookhistory.length() > 0) {
                Gson gson = new Gson();
                lookClubHistory = gson.fromJson(lookhistory, LookClubHistory.class);
                List<ClubBean> lookHistorys = new ArrayList<>();
                lookHistorys.addAll(lookClubHistory.lookhistory);
                // The loop walks a copy of the list, so removing from lookClubHistory.lookhistory
                // inside it does not disturb the iteration.
                for (ClubBean ehClub : lookHistorys) {
                    if (ehClub.clubid.equals(club.clubid)) {
                        lookClubHistory.lookhistory.remove(ehClub);
                    }
                }
            } else {
                lookClubHistory = new LookClubHistory();
            }
            lookClubHistory.lookhistory.add(0, club);
            lifecycleHelper.putString(session.getUserId() + "club", new Gson().toJson(lookClubHistory));
            lifecycleHelper.putString(session.getUserId() + "clubid", club.clubid);
            lifecycleHelper.putString(session.getUserId() + "clubname", club.name);
            // Picks the next step by fromTag. "MyCarListActivity" asks to join. "MainActivity"
            // stores the club as "CasualLook" and opens the home tab at index 1.
            // "RegisterLoginActivity" opens the home tab. Any other tag, or null, posts
            // CHANGE_CLUB and closes this screen.
            if (fromTag != null && fromTag.equals("MyCarListActivity")) {
                showApplyJoinDialog(club.name);
            } else if (fromTag != null && fromTag.equals("MainActivity")) {

                lifecycleHelper.putString("CasualLook", club.clubid);
                Intent intent = new Intent(NewSearchClubActivity.this, HomeTabActivity.class);
                intent.putExtra("selectIndex", 1);
                startActivity(intent);
                finish();

            } else if (fromTag != null && fromTag.equals("RegisterLoginActivity")) {
                startActivity(new Intent(NewSearchClubActivity.this, HomeTabActivity.class));
                finish();
            } else {
                ClubEvent event = new ClubEvent();
                event.clubId = club.clubid;
                event.type = ClubEvent.EventType.CHANGE_CLUB;
                EventBus.getDefault().post(event);

                finish();

            }
        } else {
            reportClubError(session.getUserId() + "_"
                    + club.clubid + "车友会自定义数据有误");

            this.showToast("车友会数据获取失败");
        }
    }

    // 反馈
    private void submitFeedBack(FeedBackBody body) {

        // The user id goes both in the call and inside the body. Success shows a toast; failure is
        // ignored.
        api.feedBackToCheMeng(body.userid, body)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object value) {
                        showToast("车盟已收到您的反馈，会尽快为您创建所属的车友会");


                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.fl_back:
                hiddenKeyBords(view);
                finish();
                break;
            case R.id.iv_search:
                hiddenKeyBords(view);
                doSearch();
                break;
            case R.id.fl_right:
                // cityDialog is null until the city list has loaded, so a tap before then does
                // nothing.
                if (cityDialog != null) {
                    DialogUtils.showBottomDialog(cityDialog);
                }
                break;
            case R.id.ll_result:
                // 反馈
                if (lastKeyword.equals(keyword)) {
                    showToast("车盟已收到您的反馈，会尽快为您创建所属的车友会");
                    return;
                }

                // Updated before the request, so a keyword whose submission fails will not be sent
                // again from this screen.
                lastKeyword = keyword;

                FeedBackBody body = new FeedBackBody();
                body.appversion = session.getVersionCode() + "";
                body.msg = lastKeyword;
                body.type = 1;
                DeviceModel device = new DeviceModel();
                device.name = Build.BRAND;
                device.model = Build.MANUFACTURER;
                device.osVersion = Build.VERSION.RELEASE;
                body.deviceinfo = new Gson().toJson(device);
                // A logged-out user is reported with userid "0".
                if (session.isLoggedIn()) {
                    body.userid= session.getUserId();
                }else{
                    body.userid= "0";
                }
                submitFeedBack(body);

                break;
            case R.id.tv_search_by_type:
                // Opens the type search only after the city list has loaded.
                if (cityResp != null) {
                    it = new Intent(this, SearchClubActivity.class);
                    it.putExtra("fromTag", fromTag);
                    startActivity(it);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 提示申请加入车友会
    private void showApplyJoinDialog(String clubName) {
        // The dialog cannot be cancelled by touching outside it. Cancel only dismisses and leaves
        // this screen open; confirm runs checkCarLimit.
        AlertDialog.Builder dialog = new AlertDialog.Builder(NewSearchClubActivity.this)
                .setTitle("申请加入车友会").setMessage("您将申请加入" + clubName + "，入会申请需要上传汽车钥匙短视频！")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkCarLimit();
                    }
                });
        dialog.create().show();

    }


    /**
     * Builds a placeholder car from the selected club's bid and sid, marked "nohave". Both shown
     * callers pass 0, so this always opens ClubCheckActivity.
     */
    private void openBoughtPage(int bought) {
        Intent it = new Intent();
        CarInfor selectedCar = new CarInfor();
        selectedCar.bid = selectedClub.bid;
        selectedCar.sid = selectedClub.sid;
        selectedCar.havecar = "nohave";
        selectedCar.bought = bought;
        if (carId == null) {
            carId = "0";
        }
        selectedCar.carid = carId;
        Bundle bundle = new Bundle();
        if (selectedCar.bought == 0) {
            it.setClass(this, ClubCheckActivity.class);
        } else {
            it.setClass(this, GetCarResidActivity.class);
        }
        it.putExtra("clubId", selectedClub.clubid);
        it.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", selectedCar);
        it.putExtras(bundle);
        startActivity(it);
        finish();
    }


    //===================eventbus==================

    @Subscribe
    public void onEvent(CarEvent event) {

        // A CloseType car event from elsewhere closes this screen; other event types are ignored.
        if (event.type == CarEvent.EventType.CloseType) {
            finish();
        }
    }

    private void reportClubError(String errorInfo) {
        DialogUtils.reportError(this, errorInfo,
                getLocalClassName(), "search_club_failed","车友会数据载入异常");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When notBack is set, the back key returns false without reaching super, so it does not
        // close the screen. Every other key goes to super.
        return notBack && (keyCode == KeyEvent.KEYCODE_BACK) ? false : super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSearchClick(View v) {
        // Behaves like a tap on the search icon: hides the keyboard and starts a fresh search.
        hiddenKeyBords(v);
        doSearch();
    }

}
