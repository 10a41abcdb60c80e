/*
 * Shows the current IM account's friends and opens a user page when one is tapped. On every
 * onResume it asks the Tencent IM friendship manager for the friend list and turns each identifier
 * into a user id. It then requests full profiles from the app's api, and showFriends puts them
 * into the list the adapter shares. A DELETE_FRIENDS ClubEvent removes matching friends in place.
 * The root view is cached and reused, so the setup in onCreateView, including EventBus
 * registration, runs once per fragment instance, and onDestroy undoes the registration.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.SearchFriendsAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsFragment extends BaseFragment implements
        AdapterView.OnItemClickListener {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Handed to the adapter by reference, so it is only changed in place with clear, addAll or
     * remove, each followed by a notify.
     */
    private List<SearchFriendsResp> friends;
    private SearchFriendsAdapter friendsAdapter;
    /**
     * Cached root view, kept across view recreation so that binding, lists and registration are
     * set up once.
     */
    private View friendsView;
    private List<String> friendIds;

    private void initRecyclerView() {
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void openUserCenter(SearchFriendsResp resp) {
        Intent intent = new Intent(getActivity(), NewUserCenterActivity.class);
        intent.putExtra("userId", resp.profile.userid);
        startActivity(intent);
    }

    private void loadUserProfiles(List<String> friendIds) {
        // Profiles for every id are fetched in a single request. The result is mapped and
        // scheduled before the callback runs.
        api.getUserList("0","profile,loc,club,level", friendIds)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only logs, so the list keeps whatever it showed before.
                        Log.e("获取用户失败", e.toString());
                    }

                    @Override
                    public void onSuccess(BatchUserProfile requestResult) {
                        showFriends(requestResult.userlist);
                    }
                }));
    }

    private void loadFriendList() {
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("获取好友列表失败", i + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> users) {
                // friendIds is cleared here and friends in showFriends, so repeated onResume calls
                // don't duplicate friends. When the list is empty, only the views swap.
                if (users.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                    friendIds.clear();
                    for (TIMUserProfile user : users) {
                        // Each IM identifier goes through DialogUtils.identifierToUserId before
                        // being added to the profile request.
                        friendIds.add(DialogUtils.identifierToUserId(user.getIdentifier()));
                    }
                    loadUserProfiles(friendIds);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showFriends(List<SearchFriendsResp> datas) {
        // Replacing the contents instead of the list object keeps the adapter's reference valid.
        // The adapter is created on the first result and only notified after that.
        friends.clear();
        friends.addAll(datas);
        if (friendsAdapter == null) {
            friendsAdapter = new SearchFriendsAdapter(getActivity(), friends,
                    appHelper.getLatLng(),new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()){
                        case R.id.ll_item:
                            openUserCenter(friends.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(friendsAdapter);
        } else {
            friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated, bound and registered only on the first call, and later calls reuse
        // it.
        if (friendsView == null) {
            friendsView = inflater.inflate(R.layout.fragment_slidemenu_club, container, false);
            ButterKnife.bind(this, friendsView);
            EventBus.getDefault().register(this);
            friends = new ArrayList<>();
            friendIds = new ArrayList<>();
            initRecyclerView();
        }
        // A view can have only one parent, so the cached view is detached from its previous
        // container before being returned. Otherwise attaching it again would throw.
        ViewGroup parent = (ViewGroup) friendsView.getParent();
        if (parent != null) {
            parent.removeView(friendsView);
        }
        return friendsView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events still arrive while the view is detached, for as
        // long as the fragment exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        if(event.type== ClubEvent.EventType.DELETE_FRIENDS){
            if(friends.size() > 0) {
                // The loop runs over a copy because removing from friends while iterating it would
                // throw ConcurrentModificationException. Every entry with the deleted user id is
                // removed.
                List<SearchFriendsResp> tempList = new ArrayList<>();
                tempList.addAll(friends);
                for(SearchFriendsResp item : tempList){
                   if(item.profile.userid.equals(event.userId)){
                       friends.remove(item);
                   }
                }
                if(friendsAdapter != null){
                    friendsAdapter.notifyDataSetChanged();
                }
                if(friends.size() > 0){
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                }else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }else{
                mRecyclerView.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does the same lookup and launch as openUserCenter, indexing friends by the clicked
        // position.
        SearchFriendsResp resp = friends.get(position);
        Intent intent = new Intent(getActivity(), NewUserCenterActivity.class);
        intent.putExtra("userId", resp.profile.userid);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The friend list and profiles are fetched again each time the fragment resumes.
        loadFriendList();
    }
}
