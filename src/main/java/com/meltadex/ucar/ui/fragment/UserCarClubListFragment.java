/*
 * Lists clubs near the current user in a pull-to-refresh list and expands the detail area of a
 * tapped row. onCreateView builds the view once, copies the province list and requests clubs, and
 * pull-to-refresh repeats the same request. On success, each club's city code is matched against
 * the cities of every province to fill in its city name. showClubs then replaces the list contents
 * and stops the refresh indicators. A tap collapses the child layout of the previously selected
 * row, animates the tapped row's child layout and scrolls to it.
 */
package com.meltadex.ucar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.AroundClubAdapter;
import com.meltadex.ucar.widget.CollapseAnimation;
import com.meltadex.ucar.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class UserCarClubListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.listView)
    XListView mListView;


    private View rootView;
    private ArrayList<Province> provinces;
    private List<ClubBean> clubs;
    private AroundClubAdapter clubAdapter;
    private int pageSize = 10;
    /**
     * Tag of the row tapped last. It is used to find that row's view again through
     * findViewWithTag, because row views are reused.
     */
    private AroundClubAdapter.Holder selectedHolder = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_car_club_list, container, false);
            ButterKnife.bind(this, rootView);

            provinces = new ArrayList<Province>();
            clubs = new ArrayList<>();
            mListView.setOnItemClickListener(this);
            // Load-more is off, which is why onLoadMore below is empty.
            mListView.setPullLoadEnable(false);
            mListView.setPullRefreshEnable(true);
            mListView.setXListViewListener(new XListView.XListViewListener() {
                @Override
                public void onRefresh() {
                    loadClubs();
                }

                @Override
                public void onLoadMore() {
                }
            });
            // Copied once at creation. City names are looked up in this copy for every later
            // refresh.
            provinces.addAll(appHelper.getProvinces());
            loadClubs();
        }
        // The cached view may still belong to an earlier container, and a view with a parent
        // cannot be added again. So it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void loadClubs() {
        // The request arguments never change, so each refresh repeats the same call and replaces
        // the whole list.
        api.getAroundClubs(appHelper.getUserId(), 0, 30)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void handleResult(ClubResp clubResp) {
                        for (ClubBean clubResp1 : clubResp.getClub()) {

                            // Clubs without a city code keep their current cityName. Every city of
                            // every province is scanned, so if a code appears twice, the later
                            // match wins.
                            if (clubResp1.citycode != null) {
                                for (Province province : provinces) {
                                    for (AllCity allCity : province.allcity) {
                                        if (clubResp1.citycode.equals(allCity.code)) {
                                            clubResp1.cityName = allCity.city;
                                        }
                                    }
                                }
                            }
                        }
                        showClubs(clubResp.getClub());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // A response of another type throws ClassCastException here.
                        handleResult((ClubResp) o);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        // Stopping the refresh here keeps the pull header from staying in its
                        // loading state after an error.
                        mListView.stopRefresh();
                    }
                }));

    }

    private void showClubs(List<ClubBean> clubBeans) {
        // The list is refilled in place because the adapter holds this same list. So the adapter
        // is created on the first result, and later results only notify it.
        clubs.clear();
        clubs.addAll(clubBeans);

        if (clubAdapter == null) {
            clubAdapter = new AroundClubAdapter(getActivity(), clubs);
            mListView.setAdapter(clubAdapter);
        } else {
            clubAdapter.notifyDataSetChanged();
        }

        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Sets the refresh time label to an empty string.
        mListView.setRefreshTime("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Taps at position 0 are ignored, and other positions are shifted down by one to index the
        // adapter, e.g. position 3 selects club 2.
        if(position > 0){
            clubAdapter.setSelectedPosition(position - 1);
            if (selectedHolder != null) {
                // If the previous row is no longer on screen, the lookup returns null and nothing
                // is collapsed.
                View lastItemView = parent.findViewWithTag(selectedHolder);
                if (lastItemView != null) {
                    final View lastChildView = lastItemView.findViewById(R.id.ll_child_layout);
                    // Only a child layout that is not GONE is collapsed, so an already hidden row
                    // is not animated again.
                    if (lastChildView != null && lastChildView.getVisibility() != View.GONE) {
                        lastChildView.startAnimation(new CollapseAnimation(lastChildView));
                    }
                }
            }
            selectedHolder = (AroundClubAdapter.Holder) view.getTag();
            final View childView = view.findViewById(R.id.ll_child_layout);
            // An empty listener makes the child layout clickable, so taps inside it are taken by
            // it and do not reach the list row.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            CollapseAnimation animation = new CollapseAnimation(childView);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Runs only after the animation ends. It scrolls so that list position
                    // position - 1 sits 1 pixel below the top, over 100 ms.
                    mListView.smoothScrollToPositionFromTop(position - 1, 1, 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            childView.startAnimation(animation);
        }
    }
}
