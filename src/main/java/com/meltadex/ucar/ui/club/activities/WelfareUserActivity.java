/*
 * Shows a paged list of users for an id read from the launching intent, under a title from the
 * same intent. initData sets up pull-to-refresh and load-more on the recycler view, builds the
 * presenter and asks for page 0. Refresh resets pageIndex to 0, and load-more increments it before
 * each request. Results come back through onJoinUsersLoaded, which replaces the shared members
 * list on page 0 and appends to it otherwise. The adapter over that list is then created once, or
 * notified on later calls.
 */
package com.meltadex.ucar.ui.club.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.mvp.activity.ActJoinUserPresenter;
import com.meltadex.ucar.mvp.activity.ActJoinUserView;
import com.meltadex.ucar.model.club.ActJoinUserResp;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubMemberAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WelfareUserActivity extends BaseActivity implements ActJoinUserView, SuperBaseAdapter.OnItemClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String title;
    private String actId;
    /**
     * The adapter holds this same list, so the list is changed in place and never replaced.
     */
    private List<ClubDefaultMemberModel> members;

    private ClubMemberAdapter adapter;

    /**
     * Zero-based page number sent to the presenter. It starts at 0 and is stepped back when a page
     * fails.
     */
    private int pageIndex;
    private ActJoinUserPresenter presenter;

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();

        title = getIntent().getStringExtra("title");
        actId = getIntent().getStringExtra("actid");
        mTvTitle.setText(title);

        members = new ArrayList<>();
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        // Runs before any data arrives, so the adapter is attached to the still empty members
        // list.
        unregisterCloseDialogReceiver();

        presenter = new ActJoinUserPresenter(this, actId, this);
        presenter.loadJoinUsers(pageIndex);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onJoinUsersLoaded(ActJoinUserResp joinUserResp) {
        // A null response is a failed page: the index steps back and loading ends.
        if (joinUserResp == null) {
            // Example: load-more moved pageIndex from 2 to 3, and the page failed. The index drops
            // back to 2, so the next load-more asks for page 3 again. Page 0 is never decremented.
            if (pageIndex > 0)
                pageIndex--;
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
            return;
        }
        // A null list returns early, leaving members and the adapter untouched.
        if (joinUserResp.joinusers == null)
            return;
        // A page with fewer than 10 users is the last one
        if (joinUserResp.joinusers.size() < 10)
            mRecyclerView.setLoadMoreEnabled(false);

        // Page 0 comes only from the first load or a refresh, so it replaces the list instead of
        // adding to it.
        if (pageIndex == 0)
            members.clear();
        members.addAll(joinUserResp.joinusers);
        // Shows the changed list and stops both loading indicators.
        unregisterCloseDialogReceiver();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        presenter.loadJoinUsers(pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The index moves before the request, and onJoinUsersLoaded undoes the step on a null
        // response.
        pageIndex++;
        presenter.loadJoinUsers(pageIndex);
    }

    private void unregisterCloseDialogReceiver() {
        // The first call builds and attaches the adapter over members. Later calls only notify it,
        // which works because members stays the same list instance.
        if (adapter == null) {
            adapter = new ClubMemberAdapter(this, members);
            adapter.setOnItemClickListener(this);
            mRecyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
        // Both indicators are ended on every call, whichever of refresh or load-more started the
        // request.
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
    }
}
