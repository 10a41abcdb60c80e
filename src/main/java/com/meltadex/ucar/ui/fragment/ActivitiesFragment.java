/*
 * Shows a home screen with two parts. A list header holds function shortcuts, an ad carousel and
 * four tabs, and below it is a paged list of past activities or news. onCreateView inflates the
 * view once and calls initHeader, which wires the views and creates the backing lists, and then it
 * starts loadActivities and loadAdvs. Each loader wraps server rows into ActHomeModel items tagged
 * with a showType and passes them to showHomeList, which owns the adapter and the pageIndex rule
 * of replacing or appending. onResume picks currentGroup and refreshes userRole asynchronously,
 * and both are read later when detail intents are built. SupportEvent posts on EventBus update
 * like counts in place.
 */
package com.meltadex.ucar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.SupportEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.protocal.AdvResp;
import com.meltadex.ucar.http.protocal.NewsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.ActHomeModel;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.BaseGroupModel;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.news.AdvModel;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ActHomeAdapter;
import com.meltadex.ucar.ui.adapter.AdvPagerAdapter;
import com.meltadex.ucar.ui.club.activities.ActivitiesDetailActivity;
import com.meltadex.ucar.ui.club.activities.ActivitiesMainActivity;
import com.meltadex.ucar.ui.club.activities.ActivitiesOverActivity;
import com.meltadex.ucar.ui.club.activities.TravelDetailActivity;
import com.meltadex.ucar.ui.club.news.NewsDetailActivity;
import com.meltadex.ucar.ui.karting.KartingMainActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.ScalePageTransformer;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivitiesFragment extends BaseFragment implements View.OnClickListener, OnTabSelectListener, SuperRecyclerView.LoadingListener {
    /**
     * Cached across onCreateView calls so the view tree, adapter and loaded data survive the
     * fragment's view being recreated.
     */
    private View rootView;
    private AdvPagerAdapter advAdapter;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    private LinearLayout actLayout, kartLayout, expLayout, problemLayout, newsLayout;
    private ViewPager advPager;
    private CommonTabLayout tabLayout;
    private RelativeLayout advContainer;
    private View headerView, footerView;
    private TextView titleView, emptyTextView;
    /**
     * pageIndex is the zero-based page requested next. It is incremented before a load-more and
     * rolled back when that request fails.
     */
    private int pageIndex = 0, pageSize = 10;
    /**
     * Index into tabTitles. 0 lists activities, 1 lists news, and 2 and 3 show only the empty
     * footer.
     */
    private int currentTab = 0;
    /**
     * Created in initHeader and shared by reference with ActHomeAdapter, so the adapter sees every
     * clear and addAll made in showHomeList.
     */
    private List<ActHomeModel> actHomeList;
    private List<AdvModel> advList;
    private ActHomeAdapter actAdapter;

    private BaseGroupModel currentGroup; // 当前群组
    /**
     * Stays null until the first refreshUserRole callback has run after onResume.
     */
    private TIMGroupMemberRoleType userRole; // 用户角色

    /**
     * Tab titles, in the order that currentTab values 0 to 3 refer to.
     */
    private String[] tabTitles = {"活动回顾", "车盟新闻", "改装秀", "最美车主"};
    private ArrayList<TabItem> tabEntities = new ArrayList<>();

    private void refreshUserRole() {
        /**
         * 在已加入的群组中查找当前车友会的公开群, 取得用户角色; 找不到则视为非成员
         */
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            // A failed group-list request counts as not being a member.
            @Override
            public void onError(int i, String s) {
                userRole = TIMGroupMemberRoleType.NotMember;
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> timGroupBaseInfos) {
                // An empty group list or a null currentGroup skips the search and falls through to
                // NotMember.
                if (timGroupBaseInfos.size() > 0 && currentGroup != null) {
                    for (TIMGroupBaseInfo each : timGroupBaseInfos) {
                        // The first public group whose id equals the current group's id decides
                        // the role. The return stops the loop so the NotMember assignment below is
                        // not reached.
                        if (each.getGroupType().equals("Public") && currentGroup.getGroupId().equals(each.getGroupId())) {
                            BaseGroupModel model = BaseGroupModel.getModel(each);
                            userRole = model.getRole();
                            return;
                        }
                    }
                }
                userRole = TIMGroupMemberRoleType.NotMember;
            }
        });
    }

    private void loadActivityDetail(int position) {
        // The ad's eventid is sent to the server as the activity id. When the detail comes back it
        // is routed by openActivityDetail.
        api.getActDetails(appHelper.getUserId(), advList.get(position).eventid)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityDetailResp>() {
                    @Override
                    public void onSuccess(ActivityDetailResp response) {
                        // A response without an activity opens nothing.
                        if (response.activity != null) {
                            openActivityDetail(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }));
    }

    /**
     * eventType 1 and 2 index actHomeList, which holds list rows, while eventType 3 indexes
     * advList, which holds ad pages. Each branch passes the id that the chosen detail screen
     * reads, and every branch gets the same club bundle.
     */
    private void openItemDetail(int eventType, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (eventType == 1) {
            intent.setClass(getActivity(), TravelDetailActivity.class);
            intent.putExtra("actId", actHomeList.get(position).act.actid);
            // The role is converted with AppHelper.toRoleLevel before it is put into the extras.
            intent.putExtra("userRole", AppHelper.toRoleLevel(userRole));
        } else if (eventType == 2) {
            intent.setClass(getActivity(), NewsDetailActivity.class);
            intent.putExtra("newsid", actHomeList.get(position).news.id);
        } else if (eventType == 3) { //adv 1-活动，2-新闻
            if (advList.get(position).event == 2) {
                intent.setClass(getActivity(), NewsDetailActivity.class);
                // Ad eventids are strings, so the id is parsed to int here to match the int newsid
                // that list rows pass.
                intent.putExtra("newsid", Integer.parseInt(advList.get(position).eventid));
            }
        }
        bundle.putSerializable("club", buildClubBean());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openActivityDetail(ActivityDetailResp data) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ActivityModel activity = data.activity;
        // The activity's status picks the screen. Deadline and finished both open the over screen,
        // travel opens the travel detail, and any other status opens the plain detail. Only the
        // first two receive the fetched response as "data".
        if (activity.status == ActStatus.eClubActStatDeadline || activity.status == ActStatus.eClubActStatFinished) {
            intent.setClass(getActivity(), ActivitiesOverActivity.class);
            bundle.putSerializable("data", data);
        } else if (activity.status == ActStatus.eClubActStatTravel) {
            intent.setClass(getActivity(), TravelDetailActivity.class);
            bundle.putSerializable("data", data);
        } else {
            intent.setClass(getActivity(), ActivitiesDetailActivity.class);
        }
        bundle.putSerializable("club", buildClubBean());
        intent.putExtra("actId", activity.actid);
        // Here userRole is put into the extras as it stands, not converted as in openItemDetail.
        intent.putExtra("userRole", userRole);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A page of real rows shorter than pageSize is taken as the last one and turns load-more off.
     * pageIndex 0 replaces the list, higher pages append.
     */
    private void showHomeList(List<ActHomeModel> data) {
        // For example, the five placeholder rows (5 < 10, showType 0) keep load-more on. Seven
        // fetched activities (7 < 10, showType 1) or an empty page turn it off.
        if (data.size() < pageSize && (data.isEmpty() || data.get(0).showType != 0)) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // On the first page the real response replaces the placeholders, because pageIndex is
        // still 0 when it arrives.
        if (pageIndex == 0) {
            actHomeList.clear();
        }
        actHomeList.addAll(data);
        // The adapter is built once, on the first call, and later calls only notify it. The header
        // is added before the adapter is attached to the view.
        if (actAdapter == null) {
            actAdapter = new ActHomeAdapter(getActivity(), actHomeList, loadingHelper, appHelper.getUserId(), new ActHomeAdapter.ActHomeItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks on an activity row background open a travel detail, and clicks on a
                    // news row background open a news detail. Clicks on other views inside a row
                    // are ignored.
                    switch (view.getId()) {
                        case R.id.ll_act_bg:
                            openItemDetail(1, position);
                            break;
                        case R.id.ll_news_bg:
                            openItemDetail(2, position);
                            break;
                    }
                }
            });
            actAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(actAdapter);
        } else {
            actAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        // Called last because it needs actAdapter, which the first call above has just created.
        updateEmptyState(actHomeList);
    }

    private void initHeader() {
        // The parent is passed only so the layout params resolve. With attachToRoot false the
        // header is not attached here and is added to the adapter later.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_activities_layout, ((ViewGroup) mRecyclerView.getParent()), false);
        titleView = (TextView) headerView.findViewById(R.id.view);
        advContainer = (RelativeLayout) headerView.findViewById(R.id.rl_view);
        advPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        actLayout = (LinearLayout) headerView.findViewById(R.id.ll_act);
        kartLayout = (LinearLayout) headerView.findViewById(R.id.ll_kart);
        expLayout = (LinearLayout) headerView.findViewById(R.id.ll_exp);
        problemLayout = (LinearLayout) headerView.findViewById(R.id.ll_problem);
        newsLayout = (LinearLayout) headerView.findViewById(R.id.ll_news);
        tabLayout = (CommonTabLayout) headerView.findViewById(R.id.com_tab_layout);

        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_club, ((ViewGroup) mRecyclerView.getParent()), false);
        // The footer's text view shows the empty-state message, which updateEmptyState sets for
        // each tab.
        emptyTextView = (TextView) footerView.findViewById(R.id.tv_dev);

        // Pull-to-refresh is off, so the empty onRefresh is not called through a refresh gesture.
        // Paging works only through onLoadMore.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setLoadingListener(this);

        actLayout.setOnClickListener(this);
        kartLayout.setOnClickListener(this);
        expLayout.setOnClickListener(this);
        problemLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        StatusBarUtil.setStatusBarHeight(getActivity(), titleView);

        // Forwards every touch on the surrounding container to the pager, so gestures over the
        // container area also swipe the carousel.
        advContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return advPager.dispatchTouchEvent(event);
            }
        });
        // Both lists must exist before loadActivities and loadAdvs run. Adapters hold these same
        // instances, so they are never reassigned afterwards.
        actHomeList = new ArrayList<>();
        advList = new ArrayList<>();

        // Builds one tab entity per title, so the number of tabs follows tabTitles.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(this);
    }

    /**
     * position matches the header shortcuts: 1 for activities, 2 for karting, 3 for the shortcut
     * that only toasts and 4 for the one that does nothing. Only position 1 sends the club bundle
     * and a role value, converted through DialogUtils.roleToValue.
     */
    private void openFunction(int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (position == 1) {
            intent.setClass(getActivity(), ActivitiesMainActivity.class);
            bundle.putSerializable("club", buildClubBean());
            intent.putExtra("userRole", DialogUtils.roleToValue(userRole));
            intent.putExtras(bundle);
        } else if (position == 2) {
            intent.setClass(getActivity(), KartingMainActivity.class);
        } else if (position == 3) {
            showToast("功能暂未开发");
            return;
        } else if (position == 4) {
            // 不跳转
            return;
        }
        startActivity(intent);
    }

    private void updateEmptyState(List<ActHomeModel> data) {
        // Footers are removed first so repeated calls never stack more than one empty-state
        // footer.
        actAdapter.removeAllFooterView();
        if (data.size() == 0) {
            // The footer's height is screenHeight minus 380dp converted to pixels, so that
            // together with the header it fills the screen.
            actAdapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(380, getActivity()));
            if (currentTab == 0) {
                emptyTextView.setText("还没有活动哦");
            } else if (currentTab == 1) {
                emptyTextView.setText("还没有新闻哦");
            } else {
                emptyTextView.setText("该功能暂未开放");
            }
        }
        actAdapter.notifyDataSetChanged();
    }

    private void setupAdvPager() {
        // A new adapter is built on every successful ad load, over the same advList instance.
        advAdapter = new AdvPagerAdapter(getActivity(), advList, new AdvPagerAdapter.OnAdvClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // The ad's event field picks the route. Event 1 needs a server round trip to learn
                // the activity's status, while event 2 opens the news detail directly.
                if (advList.get(position).event == 1) {
                    loadActivityDetail(position);
                } else if (advList.get(position).event == 2) {
                    // An ad of any other event has no screen to open.
                    openItemDetail(3, position);
                }
            }
        });
        advPager.setAdapter(advAdapter);
        advPager.setPageTransformer(false, new ScalePageTransformer(getActivity(), 120, 0.18f));
        advPager.setPageMargin(20);
        advPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt during a swipe.
        advPager.setOffscreenPageLimit(3);
    }

    /**
     * With no currentGroup, it returns a ClubBean whose fields are left at their defaults.
     */
    private ClubBean buildClubBean() {
        ClubBean currentClub = new ClubBean();
        if (currentGroup != null) {
            // The clubid is derived from the group id through DialogUtils.groupIdToClubId and not
            // read from a club field.
            currentClub.clubid = DialogUtils.groupIdToClubId(currentGroup.getGroupId());
            currentClub.name = currentGroup.getGroupName();
            currentClub.clubavatar = currentGroup.getFaceUrl();
        }
        return currentClub;
    }

    private void loadNews() {
        api.getNewsList(appHelper.getUserId(), 0, appHelper.getDefaultClubId(), "0", pageIndex, pageSize)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<NewsResp>(){

                    @Override
                    public void onSuccess(NewsResp response) {
                        List<ActHomeModel> list = new ArrayList<>();
                        // A null response or a null news list gives an empty page. showHomeList
                        // then turns load-more off and, on page 0, shows the empty footer.
                        if (response != null && response.newslist != null) {
                            for (NewsModel news : response.newslist) {
                                ActHomeModel home = new ActHomeModel();
                                home.news = news;
                                home.showType = 2; // 新闻
                                list.add(home);
                            }
                        }
                        showHomeList(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Undoes the increment made in onLoadMore so the next load-more asks for
                        // the same page again. Page 0 is never decremented below zero.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // Ends the load-more spinner here, because showHomeList, which normally
                        // ends it, is not called on failure.
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }, getActivity(), false, "数据加载中..."));
    }

    private void loadActivities() {
        // Unlike loadNews, this request takes no club id, only the user, page index and page size.
        api.getHistoryAct(appHelper.getUserId(), pageIndex, pageSize)
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<ActivityResp>() {
                    @Override
                    public void onSuccess(ActivityResp response) {
                        List<ActHomeModel> list = new ArrayList<>();
                        if (response != null && response.activities != null) {
                            for (ActivityModel act : response.activities) {
                                ActHomeModel home = new ActHomeModel();
                                home.act = act;
                                home.showType = 1; // 活动
                                list.add(home);
                            }
                        }
                        showHomeList(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Same rollback as in loadNews, so a failed page is requested again.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }, getActivity(), false, "数据加载中..."));

        // For the first page, five showType 0 rows go through showHomeList right after the request
        // is subscribed, which also creates actAdapter on the first call from onCreateView.
        if (pageIndex == 0) {
            // Five empty ActHomeModel rows with showType 0 stand in for the list until the
            // response arrives. The showType 0 check in showHomeList keeps these rows from turning
            // load-more off.
            List<ActHomeModel> list = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                ActHomeModel home = new ActHomeModel();
                home.showType = 0;
                list.add(home);
            }
            showHomeList(list);
        }
    }

    private void loadAdvs() {
        api.getAdvList()
                .map(new ResultExtractor<>())
                .compose(new SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AdvResp>() {
                    @Override
                    public void onSuccess(AdvResp response) {
                        // Clears the list before adding, so each successful load replaces the ads
                        // and does not pile up duplicates.
                        advList.clear();
                        // The ads arrive as a JSON string inside response.list and are parsed here
                        // with Gson into AdvModel objects.
                        List<AdvModel> tempList = new Gson().fromJson(response.list, new TypeToken<ArrayList<AdvModel>>(){}.getType());
                        advList.addAll(tempList);
                        setupAdvPager();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }
                }));
    }

    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        // Resetting to page 0 makes the next showHomeList call replace the rows of the previous
        // tab.
        pageIndex = 0;
        if (currentTab == 0) {
            loadActivities();
        } else if (currentTab == 1) {
            loadNews();
        } else {
            // Tabs 2 and 3 load nothing. Passing an empty list clears the rows and shows the
            // footer text chosen for those tabs.
            showHomeList(new ArrayList<ActHomeModel>());
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_act:
                // The activities shortcut and the problem shortcut require at least one club in
                // appHelper. Without one they show a toast instead of opening.
                if (appHelper.getClubs().size() == 0) {
                    showToast("请添加车友会");
                } else {
                    openFunction(1);
                }
                break;
            case R.id.ll_kart:
                openFunction(2);
                break;
            case R.id.ll_exp:
                openFunction(3);
                break;
            case R.id.ll_problem:
                if (appHelper.getClubs().size() == 0) {
                    showToast("请添加车友会");
                } else {
                    openFunction(4);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding, loading and EventBus registration run only once per fragment
        // instance. A recreated view reuses rootView, and registration is paired with the
        // unregister in onDestroy.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_new_activities, container, false);
            ButterKnife.bind(this, rootView);
            initHeader();
            loadActivities();
            loadAdvs();
            EventBus.getDefault().register(this);
        }
        // Android does not allow a view to have two parents, so the cached rootView is detached
        // from its old container before it is returned for reuse.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(SupportEvent event) {
        // Only SUPPORT events change anything. Each news row whose id matches the event's newsId
        // takes the like count from the event, and other rows are left as they are.
        if (event.kind == SupportEvent.Kind.SUPPORT) {
            for (ActHomeModel model : actHomeList) {
                if (model.news != null && model.news.id == event.newsId) {
                    model.news.likecnt = event.likeCount;
                }
            }
            actAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default club is preferred. If there is none and the club list is not empty, the
        // first entry is used. userRole is then refreshed for whichever group was chosen.
        currentGroup = appHelper.getDefaultClub();
        if (currentGroup == null && appHelper.getClubsList().size() > 0) {
            currentGroup = appHelper.getClubsList().get(0); // 默认选中第一个
        }
        refreshUserRole();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is made, and the loaders' failure paths roll it
        // back. Any tab other than 0 loads news.
        pageIndex++;
        if (currentTab == 0) {
            loadActivities();
        } else {
            loadNews();
        }
    }
}
