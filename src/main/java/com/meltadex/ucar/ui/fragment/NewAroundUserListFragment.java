/*
 * Lists nearby users page by page in a vertical list of ten per page and opens a user's profile on
 * tap. onCreateView runs a one-time setup: it restores the type argument, binds the views, wires
 * pull-to-refresh and load-more, reads the location with fallback coordinates and requests page 0.
 * loadUsers sends the location, the type and NearByProfileActivity's filters. Its callback hands
 * each page to showUsers, which replaces or appends the list and creates the adapter on the first
 * non-empty result. A short, empty or failed page stops paging until a refresh. An EventMessage of
 * type 4 received while the fragment is started also reloads page 0.
 */
package com.meltadex.ucar.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.analytics.report.Analytics;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.UserInfoAdapter;
import com.meltadex.ucar.ui.entertainment.NearByProfileActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewAroundUserListFragment extends BaseFragment {

    /**
     * Cached so onCreateView inflates and sets up the view only once per instance.
     */
    private View rootView;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private List<UserProfile> userList;
    private UserInfoAdapter userAdapter;

    /**
     * Any page shorter than this turns load-more off.
     */
    private int pageSize = 10;
    private int pageIndex = 0;

    /**
     * Sent with each request. The constructor sets it, and onCreateView restores it from the
     * arguments.
     */
    private String filterType;
    /**
     * Read once in onCreateView and reused for every request and as the adapter's distance origin.
     */
    private double latitude;
    private double longitude;
    private String cityCode;


    /**
     * The platform recreates fragments through the no-argument constructor; the type passed here
     * is kept in the arguments, which onCreateView restores.
     */
    @SuppressLint("ValidFragment")
    public NewAroundUserListFragment(String type) {
        filterType = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    // Default constructor
    public NewAroundUserListFragment() {
    }

    private void initRecyclerView() {

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 with load-more back on, which a short page or failure
                // may have switched off. showUsers clears the list when that page arrives.
                mRecyclerView.setLoadMoreEnabled(true);
                pageIndex = 0;
                loadUsers();
            }

            @Override
            public void onLoadMore() {
                // The index is not stepped back on failure. onFailure turns load-more off instead,
                // so paging resumes only after a refresh.
                pageIndex++;
                loadUsers();
            }
        });
    }

    /**
     * Page 0 replaces the contents and later pages append. An empty page 0 shows tv_no_data.
     */
    private void showUsers(List<UserProfile> users) {

        // For example, 4 users against a pageSize of 10 turn load-more off.
        if (users.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }

        if (pageIndex == 0) {
            userList.clear();
        }
        userList.addAll(users);

        // Visibility follows the accumulated list, not the page just received.
        if (userList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);

            if (userAdapter == null) {
                // The adapter is created on the first non-empty result, using the location as it
                // stands at that moment. Later calls reuse it, refreshing only the distance
                // setting and notifying it of the change.
                userAdapter = new UserInfoAdapter(getActivity(), userList, new LatLng(latitude, longitude), new UserInfoAdapter.UserInfoItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), NewUserCenterActivity.class);
                        // The position indexes userList, the same list given to the adapter.
                        intent.putExtra("userId", userList.get(position).userid);
                        startActivity(intent);
                    }
                });
                userAdapter.setShowDistance(appHelper.isLocationEnabled());
                mRecyclerView.setAdapter(userAdapter);
            } else {
                userAdapter.setShowDistance(appHelper.isLocationEnabled());
                userAdapter.notifyDataSetChanged();
            }
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        }

        // Both indicators end here, whichever action started the request.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }

    private void loadUsers() {
        // The location is sent as one "latitude,longitude" string. With the fallback values it is
        // "31.26655,120.72607".
        api.getAroundUserList(latitude + "," + longitude, NearByProfileActivity.filterType,
                pageIndex, pageSize, cityCode, NearByProfileActivity.genderFilter, filterType).map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    public void onResult(ZoneResListResp respData) {

                        // A null list, an empty list and a failure all end paging by disabling
                        // load-more. On page 0 a null or empty list also clears the shown users.
                        if (respData.userlist == null) {
                            if (pageIndex == 0) {
                                mRecyclerView.completeLoadMore();
                                showUsers(new ArrayList<UserProfile>());
                            }

                            mRecyclerView.setLoadMoreEnabled(false);
                            return;
                        }

                        // Non-empty pages are shown. A page shorter than pageSize also turns
                        // load-more off here, as showUsers does too.
                        if (respData.userlist.size() > 0) {
                            if (respData.userlist.size() < pageSize) {
                                mRecyclerView.setLoadMoreEnabled(false);
                            }

                            showUsers(respData.userlist);
                        } else {
                            // An empty later page leaves the shown users as they are and only
                            // stops paging.
                            if (pageIndex == 0) {
                                mRecyclerView.completeLoadMore();
                                showUsers(respData.userlist);
                            }

                            mRecyclerView.setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The error is reported first. Paging then stops on every page, and the
                        // load-more indicator is ended only on page 0.
                        Analytics.reportError(e);

                        if (pageIndex == 0) {
                            mRecyclerView.completeLoadMore();
                        }
                        mRecyclerView.setLoadMoreEnabled(false);
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        onResult((ZoneResListResp) o);
                    }
                }));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            // Restoring the type here lets a fragment recreated through the no-argument
            // constructor send the same type.
            if (getArguments() != null) filterType = getArguments().getString("type");
            rootView = inflater.inflate(R.layout.fragment_club_list, container, false);
            ButterKnife.bind(this, rootView);

            // Created before initRecyclerView and loadUsers, because showUsers clears and appends
            // to it.
            userList = new ArrayList<>();

            initRecyclerView();

            // Read once, so later pages and refreshes send the same coordinates.
            latitude = appHelper.getLocation().lat;
            longitude = appHelper.getLocation().lon;

            // default coordinates when no location is known
            if (latitude == 0) {
                // Each axis is checked on its own, so a zero on one axis is replaced even when the
                // other is set.
                latitude = 31.26655;
            }
            if (longitude == 0) {
                longitude = 120.72607;
            }

            cityCode = appHelper.getUserId();
            loadUsers();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached view is detached from the old container
        // before it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Subscribe
    public void onEventRevceived(EventMessage msg) {
        // Re-enables refresh and load-more and reloads page 0, whose result showUsers uses to
        // replace the list.
        if (msg.type == 4) {
            mRecyclerView.setRefreshEnabled(true);
            mRecyclerView.setLoadMoreEnabled(true);
            pageIndex = 0;
            loadUsers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a message posted while the fragment is
        // stopped is not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
