/*
 * Lets the user search clubs by keyword, showing a grid of default brands until results arrive,
 * and sends a chosen club on to a follow-up screen. initData reads the topic and fromTag extras,
 * then sets up lists, listeners and both adapters and requests the brands. search clears the clubs
 * list, resets page to 0 and calls isMainProcess; onLoadMore raises page and calls it again, and
 * each page is appended to the list the adapter shows. A tapped club is either reported back, or,
 * when opened from HomeTabActivity, leads through an apply dialog and a check of the user's cars.
 */
package com.meltadex.ucar.ui.club.chatroom;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.DefaultBrandsResp;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.LookClubHistory;
import com.meltadex.ucar.model.club.SearchBody;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MoreTopicsAdapter;
import com.meltadex.ucar.ui.adapter.SearchTopicAdapter;
import com.meltadex.ucar.ui.club.ClubCheckActivity;
import com.meltadex.ucar.ui.club.GetCarResidActivity;
import com.meltadex.ucar.ui.club.SearchClubActivity;
import com.meltadex.ucar.widget.CustomSearchView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入关键字搜索车友会
 */
public class SearchTopicActivity extends BaseActivity implements View.OnClickListener, CustomSearchView.OnSearchClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.search_view)
    CustomSearchView mSearchView;
    @BindView(R.id.ll_default)
    LinearLayout mLlDefault;
    @BindView(R.id.recycle_view)
    RecyclerView mRvClub;
    @BindView(R.id.tv_search_by_type)
    TextView mTvSearchType;//按照城市或者品牌搜索
    @BindView(R.id.tv_search_result)
    TextView mTvResult;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    /**
     * Shows the clubs list in mRecyclerView; it holds the same list object, so clearing or
     * appending to clubs followed by notifyDataSetChanged is how results appear.
     */
    private MoreTopicsAdapter clubAdapter;
    /**
     * Shows carInfos in the four-column brand grid mRvClub.
     */
    private SearchTopicAdapter brandAdapter;
    private List<ClubBean> clubs;
    private List<CarInfor> carInfos;
    /**
     * Zero-based page of search results; it goes up by one on each load more and back down when
     * that request fails.
     */
    private int page = 0;
    /**
     * Page size sent with every search; a page shorter than this is taken as the last one.
     */
    private int pagesize = 10;
    /**
     * Read from the intent, sent with each search, and forwarded to SearchClubActivity; 0 makes a
     * club tap post a share event, any other value returns the club id as the result.
     */
    private int topic = 0;
    private String keyword;//搜索关键字
    /**
     * Created on the first search and reused, only its keyword being replaced each time.
     */
    private SearchBody searchBody;
    /**
     * Club last tapped; the dialog and car-check steps read it after the tap.
     */
    private ClubBean club;
    /**
     * When equal to HomeTabActivity a club tap starts the apply flow instead of returning a club;
     * it is passed on to every screen this one opens.
     */
    private String fromTag;
    /**
     * Snapshot of the session's car list taken at setup, used to decide which screen joining a
     * club needs.
     */
    private List<CarInfor> carInfor;
    /**
     * Car id handed to the club check screen: set from a matching car, -1 when the user has no
     * cars, and 0 when still unset in goToCarCheck.
     */
    private String carid;
    /**
     * Sent as the city argument of every club search; nothing here changes it.
     */
    private String cityCode = "086009001";

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Without a topic extra this defaults to 0, the share-event branch on a club tap.
        topic = getIntent().getIntExtra("topic", 0);
        fromTag = getIntent().getStringExtra("fromTag");
        registerCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    /**
     * Builds the list state and the views before any search can run: lists, click listeners, the
     * paged result list, the brand grid and its request, the text watcher and the club adapter.
     */
    private void registerCloseDialogReceiver() {
        clubs = new ArrayList<>();
        carInfos = new ArrayList<>();
        carInfor = new ArrayList<>();
        carInfor.clear();
        // Copies the list rather than keeping the session's object, so later changes in the
        // session are not seen here.
        carInfor.addAll(session.getUserCarList());

        mIvSearch.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mSearchView.setOnSearchClickListener(this);

        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        // Load more is left on; search turns it on again and a short or empty page turns it off.
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);

        mTvSearchType.setOnClickListener(this);

        initImStatusListener();
        // Four brands per row, stacked vertically.
        mRvClub.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        unregisterCloseDialogReceiver();

        //文字监听
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty search box always brings back the default brand panel and hides both
                // the no-result text and the results.
                if (editable.toString().length() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mTvResult.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    // With text typed, the results show only if the last search found clubs; for
                    // example after a search that found 3 clubs, editing the text keeps those 3
                    // visible.
                    if (clubs.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mLlDefault.setVisibility(View.GONE);
                    }
                }
            }
        });

        //搜索车友会
        clubAdapter = new MoreTopicsAdapter(this, clubs, new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored in the field because the dialog and the car checks run after this
                // callback returns.
                club = clubs.get(position);
                if (fromTag != null && fromTag.equals("HomeTabActivity")) {
                    // Saved under the user id plus clubid so the chosen club is known to later
                    // screens.
                    lifecycleHelper.putString(session.getUserId() + "clubid", club.clubid);
                    showApplyDialog(clubs.get(position).name);
                } else {
                    if (topic == 0) {
                        ClubEvent event = new ClubEvent();
                        event.type = ClubEvent.EventType.SHARECLUB;
                        // Records the club as most recently viewed before the event goes out.
                        saveLookHistory(club);
                        event.data = club.clubid;
                        EventBus.getDefault().post(event);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("clubId", club.clubid);
                        // Result code 1 with the club id in clubId lets the starting screen read
                        // the choice.
                        setResult(1, intent);
                    }
                    // Both non-apply branches close the search screen.
                    finish();
                }
            }
        });
        mRecyclerView.setAdapter(clubAdapter);
    }

    /**
     * 加载默认品牌
     */
    private void initImStatusListener() {
        // Fills carInfos with the default brands; the callback redraws through brandAdapter, which
        // unregisterCloseDialogReceiver creates, and a failure leaves the grid empty.
        api.getDefaultBrands()
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onBrandsResult(DefaultBrandsResp resp) {
                        // A null brand list keeps whatever the grid already shows.
                        if (resp.brands != null) {
                            carInfos.clear();
                            carInfos.addAll(resp.brands);
                            brandAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        onBrandsResult((DefaultBrandsResp) result);
                    }
                }));
    }

    //车友会匹配搜索
    private void isMainProcess() {
        // Sends one page of the current search; the caller sets page and searchBody first, and
        // results are appended so pages add up in clubs.
        api.searchClubs(topic, page, cityCode, pagesize, searchBody)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onClubsResult(UserClubResp resp) {
                        if (resp.clublist != null && resp.clublist.size() > 0) {
                            // With pagesize 10, a page of 7 clubs disables load more, since no
                            // further page is expected.
                            if (resp.clublist.size() < pagesize) {
                                mRecyclerView.setLoadMoreEnabled(false);
                            }
                            clubs.addAll(resp.clublist);
                            // Footer removal and completeRefresh end the loading indicator shown
                            // for this page.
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
                            mTvResult.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        ErrorToaster.handleErrorWithFallback(instance, err, "搜索失败");
                        // Stepping page back makes the next load more ask for the same page again;
                        // a failed first search leaves page at 0.
                        if (page > 0) {
                            page--;
                            mRecyclerView.completeLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onClubsResult((UserClubResp) result);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back: //返回
                hiddenKeyBords(view);
                finish();
                break;
            case R.id.iv_search://搜索
                hiddenKeyBords(view);
                search();
                break;
            case R.id.tv_search_by_type:
                //选择城市
                openCitySearch();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a new search from page 0: the old results are cleared from the adapter and load more
     * is re-enabled before the request goes out.
     */
    private void search() {
        keyword = mSearchView.getText().toString().trim();
        clubs.clear();
        clubAdapter.notifyDataSetChanged();
        mRecyclerView.setLoadMoreEnabled(true);
        // Hides any no-result text from an earlier search until this one answers.
        mTvResult.setVisibility(View.GONE);
        page = 0;
        if (searchBody == null) {
            searchBody = new SearchBody();
        }
        searchBody.keyword = keyword;
        isMainProcess();
    }

    //打开城市列表搜索
    private void openCitySearch() {
        // Loads the supported cities, then opens SearchClubActivity with them as city, plus topic
        // and fromTag, and closes this screen.
        api.getSupportCity()
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onCityResult(SearchCityResp resp) {
                        Intent intent = new Intent(SearchTopicActivity.this, SearchClubActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("city", resp);
                        intent.putExtra("topic", topic);
                        intent.putExtra("fromTag", fromTag);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable err) {
                        ErrorToaster.handleErrorWithFallback(SearchTopicActivity.this, err, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onCityResult((SearchCityResp) result);
                    }
                }));
    }


    /**
     * 保存浏览历史到本地
     */
    private void saveLookHistory(ClubBean club) {
        // The history is a JSON LookClubHistory stored per user under the user id plus club.
        String clubJson = lifecycleHelper.getString(session.getUserId() + "club", "");
        LookClubHistory lookBrands;
        if (clubJson != null && clubJson.length() > 0) {
            Gson g = new Gson();
            lookBrands = g.fromJson(clubJson, LookClubHistory.class);
            // Loops over a copy so entries with the same clubid can be removed from the real list
            // while iterating.
            List<ClubBean> list = new ArrayList<>();
            list.addAll(lookBrands.lookhistory);
            for (ClubBean c : list) {
                if (c.clubid.equals(club.clubid)) {
                    lookBrands.lookhistory.remove(c);
                }
            }
        } else {
            lookBrands = new LookClubHistory();
        }
        // Puts the club first, so the list runs newest to oldest; for example viewing B in a
        // history of A, B gives B, A.
        lookBrands.lookhistory.add(0, club);
        lifecycleHelper.putString(session.getUserId() + "club", new Gson().toJson(lookBrands));
        // Also stores the club's id and name per user as the current club.
        lifecycleHelper.putString(session.getUserId() + "clubid", club.clubid);
        lifecycleHelper.putString(session.getUserId() + "clubname", club.name);

    }


    /**
     * Set once a car matching the club is found among five or more cars; it is not reset
     * afterwards.
     */
    private boolean isMatch = false;

    /**
     * The dialog cannot be dismissed outside its buttons; only the confirm button goes on to
     * checkOwnedCars.
     */
    private void showApplyDialog(String clubname) {
        new AlertDialog.Builder(this).setTitle("申请加入车友会").setMessage("您将申请加入" + clubname + "，入会申请需要上传汽车钥匙短视频！").setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                checkOwnedCars();
            }
        }).create().show();
    }

    /**
     * 检查名下车和已经加入的车友会的车个数（最多5辆）
     */
    private void checkOwnedCars() {
        // With no cars the user goes straight to the club check screen with car id -1.
        if (carInfor.size() > 0) {
            // At five or more cars, joining needs a car of the club's brand and series already
            // owned; otherwise a toast says the limit is reached.
            if (carInfor.size() >= 5) {
                for (CarInfor c : carInfor) {
                    String bid = c.bid;
                    String sid = c.sid;
                    // bid and sid are compared as strings, so the club's values are turned into
                    // strings first.
                    if (bid.equals(club.bid + "") && sid.equals(club.sid + "")) {
                        isMatch = true;
                        startCarActivity(c);
                        break;
                    }
                }
                if (!isMatch) {
                    showToast("您名下汽车已经5辆了哦");
                }

            } else if (carInfor.size() < 5) {
                // Under five cars a matching car is reused with its carid; if none matches, a new
                // car goes to the club check screen.
                CarInfor c = new CarInfor();
                boolean isSame = false;
                for (CarInfor carInfor1 : carInfor) {
                    String bid = carInfor1.bid;
                    String sid = carInfor1.sid;
                    if (bid.equals("" + club.bid) && sid.equals("" + club.sid)) {
                        c = carInfor1;
                        isSame = true;
                        // Keeps the matching car's id in the field.
                        carid = c.carid;
                        break;
                    }
                }
                if (isSame) {
                    startCarActivity(c);
                } else {
                    goToCarCheck(0);
                }
            } else {
                showToast("您名下已经超过5辆车了");
            }
        } else {
            carid = "-1";
            goToCarCheck(0);
        }
    }

    /**
     * Opens the club check screen for a car with bought 0, otherwise GetCarResidActivity, passing
     * the club id, fromTag and the car as data, and closes this screen.
     */
    private void startCarActivity(CarInfor c) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (c.bought == 0) {
            intent.setClass(this, ClubCheckActivity.class);
        } else {
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("clubId", club.clubid);
        intent.putExtra("fromTag", fromTag);
        bundle.putSerializable("data", c);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a car for the tapped club with havecar set to nohave, bought set to type and the
     * current carid, then opens the same screen choice as startCarActivity.
     */
    private void goToCarCheck(int type) {
        Intent intent = new Intent();
        CarInfor c = new CarInfor();
        c.bid = club.bid;
        c.sid = club.sid;
        c.havecar = "nohave";
        c.bought = type;
        // No id chosen earlier, as when cars exist but none matches, gives 0.
        if (carid == null) {
            carid = "0";
        }
        c.carid = carid;
        Bundle bundle = new Bundle();
        if (c.bought == 0) {
            intent.setClass(this, ClubCheckActivity.class);
        } else {
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("clubId", club.clubid);
        bundle.putSerializable("data", c);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Creates the brand grid adapter over carInfos, so a brand tap opens that brand's clubs.
     */
    private void unregisterCloseDialogReceiver() {
        brandAdapter = new SearchTopicAdapter(this, carInfos, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                openBrandClubs(position);
            }
        });
        mRvClub.setAdapter(brandAdapter);
    }

    @Override
    public void onSearchClick(View view) {
        hiddenKeyBords(view);
        search();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page of the same search; isMainProcess's failure path takes the
        // increment back.
        page++;
        isMainProcess();
    }

    /**
     * 根据品牌加载车友会
     */
    private void openBrandClubs(int position) {
        // Opens SearchClubActivity for the tapped brand with its name and bid, plus fromTag and
        // topic.
        Intent i = new Intent(this, SearchClubActivity.class);
        i.putExtra("fromTag", fromTag);
        i.putExtra("topic", topic);
        i.putExtra("brand", carInfos.get(position).brand);
        i.putExtra("bid", carInfos.get(position).bid);
        startActivity(i);
        // This screen closes once the brand screen has been started.
        finish();
    }
}
