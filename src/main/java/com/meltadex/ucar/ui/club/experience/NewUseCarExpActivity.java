/*
 * Shows a club's car experiences either as a pager of cards or as a pull-to-refresh list, and a
 * button switches between the two. Each page load chains three requests: first the experiences,
 * then their authors' profiles, then like counts and voters. The results are merged into the
 * Experience objects before the views are updated. The list and the pager keep separate page
 * counters (pageIndex, viewPagerPage) but share one loader and one isLoading flag. A failure at
 * any stage rolls back the counter of the active mode. An EventBus subscription, registered in
 * initData and removed in onDestroy, restarts loading from page 0.
 */
package com.meltadex.ucar.ui.club.experience;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.ExperienceResp;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Like;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoVideoByOneActivity;
import com.meltadex.ucar.ui.adapter.ExpViewPagerAdapter;
import com.meltadex.ucar.ui.adapter.NewExpAdapter;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.ScalePageTransformer;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewUseCarExpActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    XListView mListView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.iv_change)
    ImageView mIvChange;

    private List<Experience> listExperiences;
    private int pageIndex = 0, pageSize = 10;
    private CarInfor carInfor;
    private String clubId, expIds;
    private NewExpAdapter expAdapter;
    private LoadingDialog loadingDialog;
    private ExpViewPagerAdapter viewPagerAdapter;
    private List<Experience> viewPagerExperiences;
    private int viewPagerPage = 0;
    private boolean isListMode = false;
    private boolean isFirstLoad = true;
    private boolean isLoading = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
        clubId = getIntent().getStringExtra("clubId");
        // carInfor is read only by addExp to decide whether adding an experience is allowed.
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        listExperiences = new ArrayList<>();
        viewPagerExperiences = new ArrayList<>();
        clearSemiTransparentStatusBar();
        loadingDialog.show();
        loadingDialog.setMessage("正在加载...");
        loadExperiences(pageIndex);
    }

    @OnClick(R.id.fl_add_exp)
    public void addExp() {
        // Only bought == 1 opens the add screen, which receives the car id and club id. Any other
        // value shows a toast instead.
        if (carInfor.bought == 1) {
            Intent intent = new Intent(this, NewAddExpActivity.class);
            intent.putExtra("carId", carInfor.carid);
            intent.putExtra("clubId", clubId);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, "请去车友购车页点击右上角完善信息");
        }
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.fl_change_list)
    public void changeList() {
        // Toggling only swaps visibility and the icon and triggers no reload. Each view keeps the
        // data it last received, and after the first load only the visible mode gets new pages.
        if (!isListMode) {
            viewPager.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mIvChange.setImageResource(R.mipmap.exp_layout_big);
            isListMode = true;
        } else {
            isListMode = false;
            viewPager.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mIvChange.setImageResource(R.mipmap.exp_layout_list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_use_car_exp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRevceived(EventMessage message) {
        // Only type 6 is handled. Both counters and isFirstLoad are reset, so the next successful
        // chain refills both the list and the pager from page 0.
        switch (message.type) {
            case 6:
                pageIndex = 0;
                viewPagerPage = 0;
                isFirstLoad = true;
                viewPager.setCurrentItem(0);
                loadExperiences(0);
                break;
        }
    }

    /**
     * The same loader serves list pages (pageIndex) and pager pages (viewPagerPage), always with
     * pageSize 10.
     */
    private void loadExperiences(final int page) {
        api.getCarExperience(page, pageSize, 0, session.getUserId(), clubId).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            public void onExperiences(ExperienceResp experienceResp) {
                if (experienceResp.explist.size() > 0) {
                    List<String> userIds = new ArrayList<>();
                    // expIds is rebuilt for each response as a comma-joined string: ids "11",
                    // "12", "13" give "11,12,13". userIds keeps duplicates when one user wrote
                    // several experiences.
                    expIds = "";
                    for (Experience experience : experienceResp.explist) {
                        userIds.add(experience.userid);
                        if (expIds == null || expIds.equals("")) {
                            expIds = experience.expid;
                        } else {
                            expIds += "," + experience.expid;
                        }
                    }
                    loadUserProfiles(experienceResp.explist, userIds, expIds);
                } else {
                    // An empty page ends the chain here. The dialog is dismissed and load-more is
                    // turned off.
                    readScreenSize();
                    mListView.setPullLoadEnable(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                onExperiences((ExperienceResp) o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Each failure branch in the chain rolls back the active page counter, clears
                // isLoading, dismisses the dialog and reports the error.
                restorePageAfterFailure();
                isLoading = false;
                readScreenSize();
                ErrorToaster.handleErrorWithFallback(NewUseCarExpActivity.this, throwable, null);
            }
        }));
    }

    private void updateListView(List<Experience> experienceList) {
        // Load-more stays enabled only after a full page. For example, 10 items keep it on, while
        // 7 turn it off.
        if (experienceList.size() < pageSize) {
            mListView.setPullLoadEnable(false);
        } else {
            mListView.setPullLoadEnable(true);
        }
        // Page 0 replaces the list contents, as on refresh or reset, and later pages append. The
        // adapter is created once over listExperiences and afterwards only notified.
        if (pageIndex == 0) {
            listExperiences.clear();
        }
        listExperiences.addAll(experienceList);
        if (expAdapter == null) {
            expAdapter = new NewExpAdapter(this, listExperiences);
            mListView.setAdapter(expAdapter);
        } else {
            expAdapter.notifyDataSetChanged();
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("");
    }

    private void loadUserProfiles(final List<Experience> experiences, List<String> userIds, final String expIds) {
        // Each returned profile is copied onto every experience whose userid matches. A user with
        // two experiences therefore fills both.
        api.getUserList("0", "profile", userIds).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            public void onUserProfiles(BatchUserProfile batchUserProfile) {
                if (batchUserProfile.userlist.size() > 0) {
                    for (SearchFriendsResp resp : batchUserProfile.userlist) {
                        for (Experience experience : experiences) {
                            if (resp.profile.userid.equals(experience.userid)) {
                                experience.profile = resp.profile;
                            }
                        }
                    }
                    loadLikes(experiences, expIds);
                } else {
                    // With no profiles returned, the chain stops without requesting likes or
                    // updating either view.
                    readScreenSize();
                }
            }

            @Override
            public void onSuccess(Object o) {
                onUserProfiles((BatchUserProfile) o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                restorePageAfterFailure();
                ErrorToaster.handleErrorWithFallback(NewUseCarExpActivity.this, throwable, null);
                readScreenSize();
                isLoading = false;
            }
        }));
    }

    private void loadLikes(final List<Experience> experiences, String expIds) {
        api.getExpListLike(expIds, "expid", 5).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber(new ResultCallback() {
            public void onLikes(ZoneResListResp zoneResListResp) {
                // isLoading is cleared before the views update, so the pager can request its next
                // page once this callback has run.
                isLoading = false;
                if (zoneResListResp.batchfavlist.size() > 0) {
                    List<Like> likes = zoneResListResp.setLikeProfileList();
                    for (Like like : likes) {
                        for (Experience experience : experiences) {
                            // A like's count and voters go onto the first experience with the same
                            // expid, and the inner loop then breaks.
                            if (experience.expid.equals(like.favtoid)) {
                                experience.count = like.count;
                                for (CTResItem ctResItem : like.favlist) {
                                    experience.voteList.add(ctResItem.profile);
                                }
                                break;
                            }
                        }
                    }
                }
                // The first load fills both views so that either mode has content when the user
                // switches. Later loads go only to the mode currently visible, whichever counter
                // asked for them.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    updateViewPager(experiences);
                    updateListView(experiences);
                } else {
                    if (isListMode) {
                        updateListView(experiences);
                    } else {
                        updateViewPager(experiences);
                    }
                }
                readScreenSize();
            }

            @Override
            public void onSuccess(Object o) {
                onLikes((ZoneResListResp) o);
            }

            @Override
            public void onFailure(Throwable throwable) {
                restorePageAfterFailure();
                ErrorToaster.handleErrorWithFallback(NewUseCarExpActivity.this, throwable, null);
                readScreenSize();
                isLoading = false;
            }
        }));
    }

    private void updateViewPager(List<Experience> experiencesList) {
        // viewPagerPage 0 replaces the cards, and higher pages append to them.
        if (viewPagerPage == 0) {
            viewPagerExperiences.clear();
        }
        viewPagerExperiences.addAll(experiencesList);
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ExpViewPagerAdapter(this, viewPagerExperiences, new ExpViewPagerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_bg:
                            String coverresid = viewPagerExperiences.get(position).coverresid;
                            String videoresid = viewPagerExperiences.get(position).videoresid;
                            Intent intent = new Intent(NewUseCarExpActivity.this, LookPhotoVideoByOneActivity.class);
                            // Media choice: if both ids are null nothing opens. If a video exists
                            // it is shown even when a cover also exists. Only when the cover
                            // exists alone is the cover shown.
                            if (coverresid == null && videoresid == null) {
                                return;
                            } else if ((coverresid != null && videoresid != null) || (coverresid == null)) {
                                intent.putExtra("path", viewPagerExperiences.get(position).videoresid);
                            } else {
                                intent.putExtra("path", viewPagerExperiences.get(position).coverresid);
                            }
                            startActivity(intent);
                            break;
                        case R.id.ll_detail:
                            intent = new Intent(NewUseCarExpActivity.this, NewExpDetailActivity.class);
                            intent.putExtra("clubId", clubId);
                            intent.putExtra("expid", viewPagerExperiences.get(position).expid);
                            intent.putExtra("userid", viewPagerExperiences.get(position).userid);
                            startActivity(intent);
                            break;
                    }
                }
            });
            viewPager.setAdapter(viewPagerAdapter);
            // The transformer and page margin are set only once, when the adapter is first
            // created.
            viewPager.setPageTransformer(false, new ScalePageTransformer(this, 220, 0.38f));
            viewPager.setPageMargin(40);
        } else {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    private void clearSemiTransparentStatusBar() {
        // Wires the pager page listener, list item clicks and pull-to-refresh. onRefresh resets
        // pageIndex to 0 so updateListView clears the list. onLoadMore increments the index before
        // loading, and restorePageAfterFailure undoes that increment on failure.
        viewPager.setOnPageChangeListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadExperiences(pageIndex);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadExperiences(pageIndex);
            }
        });
    }

    private void restorePageAfterFailure() {
        // In list mode a failure steps pageIndex back, for example from 2 to 1 but never below 0,
        // and stops the refresh and load-more indicators. In pager mode viewPagerPage steps back
        // instead.
        if (isListMode) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            mListView.stopRefresh();
            mListView.stopLoadMore();
        } else if (viewPagerPage > 0) {
            viewPagerPage--;
        }
    }

    private void readScreenSize() {
        // Dismisses the loading dialog only if it is showing. This is called wherever the load
        // chain ends, whether on success, on an empty result or on failure.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is ignored and the other positions are shifted by one, so tapping position 1
        // opens listExperiences.get(0).
        if (position > 0) {
            Experience experience = listExperiences.get(position - 1);
            Intent intent = new Intent(this, NewExpDetailActivity.class);
            intent.putExtra("clubId", clubId);
            intent.putExtra("expid", experience.expid);
            intent.putExtra("userid", experience.userid);
            startActivity(intent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //滑到最后一页时加载下一页
        if (position == viewPagerExperiences.size() - 1) {
            // Reaching the last card requests the next pager page: with 10 cards, selecting index
            // 9 loads viewPagerPage 1. isLoading blocks a second request until the likes callback
            // or a failure clears it.
            if (!isLoading) {
                isLoading = true;
                viewPagerPage++;
                loadExperiences(viewPagerPage);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
