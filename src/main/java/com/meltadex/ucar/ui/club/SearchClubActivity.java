/*
 * Lets the user pick a car club from a list of clubs for one city and brand, fetched page by page
 * from the server, or by entering a club number in a search dialog. initData reads the intent
 * extras, sets up views, brand, list and dialogs, requests the supported cities and requests page
 * 0 right away. Choosing a club fetches its details and moves it to the front of a per-user
 * viewing history. Then, depending on fromTag, it asks to join, opens the home tab, or posts a
 * club-change event. pageIndex, cityCode, brandId and the clubs list shared with the adapter are
 * the state every reload reads.
 */
package com.meltadex.ucar.ui.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.SearchClubModelResp;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.LookClubHistory;
import com.meltadex.ucar.model.club.SearchClubModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.adapter.ActivitiesStepAdapter;
import com.meltadex.ucar.ui.adapter.ClubListAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseCityDialog;
import com.meltadex.ucar.widget.dialog.SearchClubDialog;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车友会搜索页面
 */

public class SearchClubActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_car_brand)
    TextView mTvBrand;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_brand)
    LinearLayout mLlBrand;

    private List<AllCity> cities;
    private ChooseCityDialog cityDialog;
    private SearchClubDialog searchDialog;
    /**
     * Sent as the city filter. Page 0 is requested right after the city request is sent, so unless
     * the city reply has already been handled, that first request still carries this value.
     */
    private String cityCode = "086009001";//默认车友会城市苏州
    private String brand;//品牌
    /**
     * Replaced in initData by the "bid" extra, which may be null. registerCloseDialogReceiver then
     * fills it from the user's cars when it is null, or when it is "0" and no brand name came with
     * it.
     */
    private String brandId = ""+ 0;//品牌id
    private String fromTag;//来源标签
    /**
     * Page size sent with every request; a reply with fewer clubs than this ends loading more.
     */
    private int pageSize = 10;//返回个数
    private int pageIndex = 0;//分页
    /**
     * Raw club count of the last reply, taken before the series filter, so the end-of-list test in
     * showClubs looks at what the server sent, not at what is shown.
     */
    private int serverPageCount = 0;//服务器返回个数
    private ArrayList<Province> provinces;//省和城市列表
    private SearchCityResp cityResp;//支持的城市列表
    private String carId;
    private String sid;
    /**
     * The same list object the adapter shows; page 0 clears and refills it in place, and later
     * pages append to it.
     */
    private List<SearchClubModel> clubs;
    private ClubListAdapter clubAdapter;
    /**
     * Set by a list tap or a number search, and read by the join flow for the club id and series.
     */
    private SearchClubModel selectedClub;
    /**
     * From the "canChoose" extra; when false, the search, city and brand pickers stay closed and
     * only back works.
     */
    private boolean canChoose = true;
    private List<CarInfor> carList;//车辆列表
    private View footerView;
    private TextView footerText;
    /**
     * Set once a car matching the chosen brand and series is found while the user has five or more
     * cars.
     */
    private boolean hasMatchingCar = false;
    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        fromTag = getIntent().getStringExtra("fromTag");
        canChoose = getIntent().getBooleanExtra("canChoose", true);
        brand = getIntent().getStringExtra("brand");
        brandId = getIntent().getStringExtra("bid");
        sid = getIntent().getStringExtra("sid");
        // Needs the bound views and the brand and bid extras read above. It also creates the lists
        // that both network replies use, so it runs before either request.
        registerCloseDialogReceiver();
        // "0" means no series filter: loadSearchClubs then keeps every club of the page.
        if (sid == null){
            sid = "0";
        }
        initImStatusListener();//初始化城市
        // Only this first request passes the sid from the intent; paging, city changes and brand
        // changes all request with "0".
        loadSearchClubs(sid);//load默认车型车友会
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_club;
    }

    /**
     * Requests page pageIndex of clubs for brandId, the given series and cityCode. On success it
     * names each club's city and, when a series is set, keeps only clubs of that series and brand
     * before handing them to showClubs.
     */
    private void loadSearchClubs(String str){
        api.getSearchClubList(brandId,str,cityCode,pageIndex,pageSize)
                .map(new ApiClient.ResultExtractor<SearchClubModelResp>())
                .compose(new ApiClient.SchedulerTransformer<SearchClubModelResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<SearchClubModelResp>() {
                    @Override
                    public void onSuccess(SearchClubModelResp resp) {
                        List<SearchClubModel> showClubs = new ArrayList<>();
                        serverPageCount = resp.clublist == null ? 0 : resp.clublist.size();
                        if (resp.clublist != null && resp.clublist.size() > 0){
                            for (SearchClubModel club : resp.clublist){
                                if (club.citycode != null){
                                    // City names come from the session's province list. The club's
                                    // code is compared with every city of every province, and if
                                    // several match, the last one wins.
                                    for (Province province : provinces){
                                        for (AllCity city : province.allcity){
                                            if (club.citycode.equals(city.code)){
                                                club.cityname = city.city;
                                            }
                                        }
                                    }
                                }
                            }
                            // No filter applies when brandId is null or the series is "0".
                            // Otherwise a club is kept only if both sid and bid match: with sid
                            // "5" and bid "12", a club with sid "5" and bid "7" is dropped.
                            if (brandId == null || sid.equals("0")){
                                showClubs.addAll(resp.clublist);
                            }else {
                                for (SearchClubModel club : resp.clublist){
                                    if (club.sid.equals(sid) && club.bid.equals(brandId)){
                                        showClubs.add(club);
                                    }
                                }
                            }
                        }else {
                            // An empty reply ends paging. showClubs still runs, so an empty page 0
                            // clears the list and shows the no-result footer.
                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                        showClubs(showClubs);
                    }

                    // On failure the page index is rolled back and a message is shown. The list stays as it was.
                    @Override
                    public void onFailure(Throwable error) {
                        // The guard keeps page 0 from going negative; at higher pages, the next
                        // load more asks for the failed page again.
                        if (pageIndex > 0) {
                            pageIndex -= 1;
                        }
                        // Both calls end the list's loading state even though no data arrived.
                        mRecyclerView.completeRefresh();
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    /**
     * Fetches one club's details by id for the current user. Type 1 means the call came from the
     * search dialog, type 0 from a tap in the list.
     */
    private void searchClubByNumber(String clid, int type){
        api.getClubDefaultMember(clid, 0, session.getUserId())
                .map(new ApiClient.ResultExtractor<ClubDefaultMemberResp>())
                .compose(new ApiClient.SchedulerTransformer<ClubDefaultMemberResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ClubDefaultMemberResp>() {
                    @Override
                    public void onSuccess(ClubDefaultMemberResp resp) {
                        // Only a dialog search closes the dialog and empties its input, and only
                        // once the reply succeeds.
                        if (type == 1) {
                            searchDialog.dismiss();
                            searchDialog.mEtClubNum.setText("");
                        }
                        // A reply without clubinfo changes nothing.
                        if (resp.clubinfo != null) {
                            // The join flow reads the club from selectedClub, also when it was
                            // found by number rather than tapped in the list.
                            selectedClub = new SearchClubModel();
                            selectedClub.clubid = resp.clubinfo.clubid;
                            selectedClub.bid = resp.clubinfo.bid;
                            selectedClub.sid = resp.clubinfo.sid;
                            handleClubSelected(resp.clubinfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    /**
     * Merges one page into clubs and refreshes the list. Example: with pageSize 10 and a reply of
     * 7 clubs, serverPageCount is 7, so load more is turned off.
     */
    private void showClubs(List<SearchClubModel> clubModels){
        if (serverPageCount <pageSize){
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list; any later page is appended.
        if (pageIndex == 0){
            clubs.clear();
        }
        clubs.addAll(clubModels);
        // The adapter is built once around the clubs list itself, so later pages only need
        // notifyDataSetChanged.
        if (clubAdapter == null){
            clubAdapter = new ClubListAdapter(this, clubs, new ActivitiesStepAdapter.OnStepMapClickListener() {
                @Override
                public void onMapClick(View view, int postion) {
                    // A tap takes the club at that position and then loads its full details, which
                    // lead on to handleClubSelected.
                    selectedClub = clubs.get(postion);
                    searchClubByNumber(selectedClub.clubid, 0);
                }
            });
            mRecyclerView.setAdapter(clubAdapter);
        }else {
            clubAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();

        updateFooter(clubs);
    }

    /**
     * With no clubs, a single footer fills the screen below a 120 dp strip and shows the no-result
     * text; with clubs, the footer is removed. Example: a screenHeight of 1920 and a dpToPx result
     * of 360 give a 1560 px footer.
     */
    private void updateFooter(List<SearchClubModel> dataList) {
        if(dataList.size() == 0) {
            // Removing first keeps repeated empty results from stacking footers.
            clubAdapter.removeAllFooterView();
            int footerHeight = screenHeight - DialogUtils.dpToPx(120, this);
            clubAdapter.addFooterView(footerView, footerHeight);
            footerText.setText("没有搜索结果");
        } else {
            clubAdapter.removeAllFooterView();
        }
        clubAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new car record from the selected club's brand and series, marked "nohave", with
     * bought set to type and carid taken from carId ("0" if none was set). Both callers pass 0, so
     * it opens ClubCheckActivity; a bought other than 0 would open GetCarResidActivity. Either way
     * this screen finishes.
     */
    private void gotoCarCheck(int type){
        Intent intent = new Intent();
        CarInfor carInfo = new CarInfor();
        carInfo.bid = selectedClub.bid;
        carInfo.sid = selectedClub.sid;
        carInfo.havecar = "nohave";
        carInfo.bought = type;
        if (carId == null){
            carId = "0";
        }

        carInfo.carid = carId;
        Bundle bundle = new Bundle();
        if (carInfo.bought == 0) { //未提车
            intent.setClass(this, ClubCheckActivity.class);
        } else { //已提车
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("clubId", selectedClub.clubid);
        intent.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", carInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Same routing as gotoCarCheck, but it sends one of the user's own car records unchanged, so
     * that record's bought value picks the next screen.
     */
    private void gotoCarPage(CarInfor carInfor){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (carInfor.bought == 0){
            intent.setClass(this, ClubCheckActivity.class);
        }else {
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("clubId", selectedClub.clubid);
        intent.putExtra("fromTag",fromTag);
        bundle.putSerializable("data",carInfor);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Records the club in the user's viewing history, saved as JSON under the user id plus "club",
     * and then routes by fromTag.
     */
    private void handleClubSelected(ClubBean club) {
        if (club != null) {
            String clubs = lifecycleHelper.getString(session.getUserId()+ "club", "");
            LookClubHistory history;
            if (clubs != null && clubs.length() > 0) {
                Gson gson = new Gson();
                history = gson.fromJson(clubs, LookClubHistory.class);
                // Iterates a copy so entries can be removed from the real list inside the loop;
                // every earlier entry with the same clubid is removed.
                List<ClubBean> copyLookHistory = new ArrayList<>();
                copyLookHistory.addAll(history.lookhistory);
                for (ClubBean clubBean : copyLookHistory) {
                    if (clubBean.clubid.equals(club.clubid)) {
                        history.lookhistory.remove(clubBean);
                    }
                }
            } else {
                history = new LookClubHistory();
            }

            // The chosen club goes to the front: history A, B, C with B chosen gives B, A, C.
            history.lookhistory.add(0, club);
            lifecycleHelper.putString(session.getUserId()+ "club", new Gson().toJson(history));
            // Also stores the chosen club's id and name under the user id plus "clubid" and
            // "clubname".
            lifecycleHelper.putString(session.getUserId()+ "clubid", DialogUtils.normalizeId(club.clubid));
            lifecycleHelper.putString(session.getUserId()+ "clubname", club.name);

            // ApplyClub and HomeTabActivity ask to join; MainActivity and RegisterLoginActivity
            // open the home tab at index 1; any other fromTag, or a null one, posts a club change
            // and closes.
            if(fromTag != null && (fromTag.equals("ApplyClub") || fromTag.equals("HomeTabActivity"))) {
                //到申请入会界面
                showJoinDialog(club.name);
            } else if (fromTag != null && (fromTag.equals("MainActivity") || fromTag.equals("RegisterLoginActivity")) ){
                // Keeps the club id, as normalizeId returns it, under "CasualLook" before the home
                // tab opens.
                lifecycleHelper.putString("CasualLook",DialogUtils.normalizeId(club.clubid));
                Intent intent = new Intent(SearchClubActivity.this, HomeTabActivity.class);
                intent.putExtra("selectIndex", 1);
                startActivity(intent);

                // A CloseType car event is posted on the default EventBus for its subscribers
                // before this screen finishes.
                CarEvent carEvent = new CarEvent();
                carEvent.type = CarEvent.EventType.CloseType;
                EventBus.getDefault().post(carEvent);
                finish();
            }else {
                ClubEvent clubEvent = new ClubEvent();
                clubEvent.clubId = club.clubid;
                clubEvent.type = ClubEvent.EventType.CHANGE_CLUB;
                EventBus.getDefault().post(clubEvent);
                finish();
            }
        } else {
            reportLoadError(session.getUserId()+ "_" + club.clubid + "车友会自定义数据有误");
            showToast("车友会数据获取失败");
        }
    }

    /**
     * A prompt that can't be cancelled and names the club; confirming runs isMainProcess, while
     * cancelling only closes it.
     */
    private void showJoinDialog(String name){
        new AlertDialog.Builder(this)
                .setTitle("申请加入车友会")
                .setMessage("您将申请加入"+name+"，入会申请需要上传汽车钥匙短视频！")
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
                        isMainProcess();
                    }
                })
                .create().show();
    }

    private void reportLoadError(String msg) {
        // Passes the message on with this activity's class name and a fixed tag and title.
        DialogUtils.reportError(this, msg, getLocalClassName(), "search_club_failed", "车友会数据载入异常");
    }


    /**
     * Fills cities from the server reply, or with one default city when the reply is missing or
     * empty. It then makes the first city current and builds the city dialog. Only cityCode and
     * the label change; no reload happens here.
     */
    private void clearSemiTransparentStatusBar() {
        if(cityResp != null && cityResp.cities.size() > 0) {
            cities.addAll(cityResp.cities);
        } else {
            AllCity city = new AllCity();
            city.code = "086009001";
            city.city = "苏州市";
            city.state = "江苏省";
            cities.add(city);
        }
        cityCode = cities.get(0).code;
        mTvCity.setText(cities.get(0).city);
        readScreenSize();
    }

    /**
     * Builds the city picker over the cities list. Choosing a city makes it current, restarts at
     * page 0, reloads with series "0" and closes the dialog.
     */
    private void readScreenSize(){
        cityDialog = new ChooseCityDialog(this, R.style.MyDialogStyleBottom, cities, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityCode = cities.get(position).code;
                mTvCity.setText(cities.get(position).city);
                // A short or empty page for the old city may have switched load more off, so it is
                // enabled again before reloading.
                mRecyclerView.setLoadMoreEnabled(true);
                pageIndex = 0;
                loadSearchClubs("0");
                cityDialog.dismiss();
            }

        });
    }

    /**
     * Wires click handlers and the title, copies the session's cars and provinces, picks the brand
     * filter, configures the list and builds the search dialog.
     */
    private void registerCloseDialogReceiver(){
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mLlBrand.setOnClickListener(this);
        mIvRight.setImageResource(R.mipmap.add_search_btn);
        mIvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("筛选车友会");
        carList= new ArrayList<>();
        cities = new ArrayList<>();
        provinces = new ArrayList<>();
        carList.clear();
        carList.addAll(session.getUserCarList());
        provinces.addAll(session.getProvinces());
        clubs = new ArrayList<>();
        // With both brand and bid extras, the given name is shown. With only a bid other than "0",
        // the name comes from the user's car of that brand; the label stays unchanged if none
        // matches, and brand resets to "0" if the user has no car. Otherwise the first car with
        // got 1 is used, else the first car, else "0".
        if (brand != null && brandId != null){
            mTvBrand.setText(brand);
        }else if (brandId!= null && !brandId.equals("0")){
            if (session.getUserCarList().size() > 0){
                for (CarInfor carInfor : session.getUserCarList()){
                    if (carInfor.bid.equals(brandId)){
                        brandId = carInfor.bid;
                        mTvBrand.setText(carInfor.brand);
                        break;
                    }
                }
            }else {
                brandId = "0";
                mTvBrand.setText("品牌");
            }
        }else {
            if (session.getUserCarList().size() > 0){
                boolean isUse = false;
                for (CarInfor carInfor : session.getUserCarList()){
                    if (carInfor.got == 1){
                        isUse = true;
                        brandId = carInfor.bid;
                        mTvBrand.setText(carInfor.brand);
                        break;
                    }
                }
                if (!isUse){
                    brandId = session.getUserCarList().get(0).bid;
                    mTvBrand.setText(session.getUserCarList().get(0).brand);
                }
            }else {
                brandId = "0";
                mTvBrand.setText("品牌");
            }
        }
        // Inflated against the list's parent without attaching it, so it can be added later as the
        // no-result footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        footerText = (TextView) footerView.findViewById(R.id.tv_dev);
        mRecyclerView.setLoadMoreEnabled(true);
        // Pull-to-refresh is off, so only onLoadMore moves paging; it asks for the next page with
        // series "0".
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setArrowImageView(R.mipmap.xlistview_arrow);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pageIndex += 1;
                loadSearchClubs("0");
            }
        });
        unregisterCloseDialogReceiver();
    }

    /**
     * Builds the club-number dialog. Search with text starts a number search of type 1; search
     * with empty text, or cancel, only closes it.
     */
    private void unregisterCloseDialogReceiver(){
        searchDialog = new SearchClubDialog(this, true,R.style.MyDialogStyle,
                "找组织", "请输入车友会会号", new SearchClubDialog.SearchListener() {
            @Override
            public void onSearch(View view, String text) {
                switch (view.getId()){
                    case R.id.rl_search:
                        if (text != null && !text.equals("")){
                            searchClubByNumber(text, 1);
                        }else {
                            searchDialog.dismiss();
                        }
                        break;
                    case R.id.rl_cancel:
                        searchDialog.dismiss();
                        break;

                }
            }
        });
    }

    /**
     * Asks for the supported cities. On failure the city dialog is never built, so tapping the
     * city label does nothing.
     */
    private void initImStatusListener() {
        api.getSupportCity()
                .map(new ApiClient.ResultExtractor<SearchCityResp>())
        .compose(new ApiClient.SchedulerTransformer<SearchCityResp>())
        .subscribe(new CallbackSubscriber<>(new ResultCallback<SearchCityResp>() {
            @Override
            public void onSuccess(SearchCityResp searchCityResp) {
                cityResp = searchCityResp;
                clearSemiTransparentStatusBar();
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(SearchClubActivity.this.instance, error,null);
            }
        }));
    }

    /**
     * Picks the next screen once joining is confirmed, based on how many cars the user has and
     * whether one matches brandId and the selected club's series. No cars: carId becomes "-1" and
     * the check screen opens. One to four: a matching car opens its own page, else the check
     * screen opens. Five or more: a matching car opens its page, else a toast appears.
     */
    private void isMainProcess(){
        if (carList.size()>0){
            if (carList.size()>=5) {//5辆车
                for (CarInfor carInfor : carList){
                    String carBid = carInfor.bid;
                    String carSid = carInfor.sid;
                    if (carBid.equals(""+brandId) && carSid.equals(""+selectedClub.sid)){
                        hasMatchingCar = true;
                        gotoCarPage(carInfor);
                        break;
                    }
                }
                if (!hasMatchingCar){
                    showToast("您名下汽车已经5辆了哦");
                }
            } else if (carList.size()<5) {
                CarInfor carInfo  = new CarInfor();
                boolean canGetCarId = false;
                for (CarInfor carInfor : carList){
                    String carBid = carInfor.bid;
                    String carSid = carInfor.sid;
                    // Example: with brandId "12" and selected sid "40", a car with bid "12" and
                    // sid "40" matches; its carid becomes carId and that car is sent on.
                    if (carBid.equals(""+brandId) && carSid.equals(""+selectedClub.sid)){
                        canGetCarId = true;
                        carInfo = carInfor;
                        carId = carInfor.carid;
                        break;
                    }
                }
                if (canGetCarId){
                    gotoCarPage(carInfo);
                }else {
                    gotoCarCheck(0);
                }

            }else {
                showToast("您名下已经超过5辆车了");
            }
        }else {//0辆车
            carId = "-1";
            gotoCarCheck(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (resultCode) {
                case 16://品牌
                    String brand = data.getStringExtra("brand");
                    brandId = data.getStringExtra("bid");
                    mTvBrand.setText(brand+"");
                    mRecyclerView.setLoadMoreEnabled(true);
                    pageIndex=0;
                    loadSearchClubs("0");//获取搜索车友会请求网络
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // Each picker opens only when canChoose is true; the city dialog also needs the
                // city list to have arrived.
                if (canChoose){
                    DialogUtils.showDialog(searchDialog);
                }
                break;
            case R.id.tv_city:
                if (canChoose){
                    if (cityDialog != null) {
                        DialogUtils.showBottomDialog(cityDialog);
                    }
                }
                break;
            case R.id.ll_brand:
                if (canChoose){
                    Intent brandIntent = new Intent(this, ChooseCarBrandActivity.class);
                    // Request code 16 for the brand picker; onActivityResult branches on the
                    // result code, not on this.
                    startActivityForResult(brandIntent,16);
                }
                break;
        }
    }
}
