/*
 * Shows a paged list of car clubs from which the user picks a new current topic: first the clubs
 * the user has joined, then nearby clubs the user is not a member of. Start-up wires the views and
 * then loads the joined clubs. Only after that load succeeds is the adapter built and the first
 * page of nearby clubs fetched, so both loads share topicClubs and the addedClubIds set, which
 * keeps a club from appearing twice. Picking a public club saves it as the default on the server
 * before a CHANGE_TOPIC ClubEvent is broadcast and the screen closes; any other club is broadcast
 * and closed at once.
 */
package com.meltadex.ucar.ui.club.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.event.ClubEvent.EventType;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubResp;
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MoreTopicAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView.LoadingListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 切换话题页
 */

public class ChangeTopicActivity extends BaseActivity implements View.OnClickListener, LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private MoreTopicAdapter topicAdapter;
    /**
     * Backs the adapter: joined clubs come first, then nearby clubs are appended page by page, and
     * click positions index straight into this list.
     */
    private List<ClubBean> topicClubs;
    /**
     * Set on item click and read again in the server callback to fill the event's club id.
     */
    private ClubBean selectedClub;
    /**
     * Page number sent to getAroundClubs; it starts at 0 and rises by one per load-more.
     */
    private int pageIndex = 0;
    /**
     * A page with fewer clubs than this is taken as the last one and turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Ids of the clubs already listed or joined, so that a later page cannot add them again.
     */
    private Set addedClubIds = new HashSet();

    /**
     * Registers on the bus before the network load, so a CHANGE_TOPIC event posted during loading
     * still closes the screen. View setup must come before the club request because that request's
     * callbacks use topicClubs and mRecyclerView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_rights_obli;
    }

    /**
     * A result code of 1 with data comes back from the search screen. The chosen club id is passed
     * through with the same result code, and this screen closes so that its caller receives the id
     * directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != data && resultCode == 1) {
            String clubId = data.getStringExtra("clubId");

            Intent intent = new Intent();
            intent.putExtra("clubId", clubId);
            setResult(1, intent);

            finish();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // The search screen is started with request code 1 and a topic extra of 1; its result
            // arrives in onActivityResult.
            case R.id.tv_search:
                intent = new Intent(this, SearchTopicActivity.class);
                intent.putExtra("topic", 1);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Pairs with the register call in initData; without it the bus would keep this finished
     * activity and still call onEvent on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Called by the recycler view at the end of the list while load-more is enabled; it reuses the
     * first-page request with the raised pageIndex.
     */
    @Override
    public void onLoadMore() {
        // The page index moves before the request and is moved back if the request fails.
        pageIndex++;

        initImStatusListener();
    }

    /**
     * Closes this screen on any CHANGE_TOPIC event, including the one this screen posts just
     * before it calls finish itself.
     */
    @Subscribe
    public void onEvent(ClubEvent event) {
        if (event.type == EventType.CHANGE_TOPIC) {
            this.finish();
        }
    }

    /**
     * Sets the title, click handlers and a visible search bar, and configures the list for
     * load-more only, with refresh off and this activity as the loading listener. It creates
     * topicClubs but not the adapter.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("车友会");
        mFlBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mLlSearch.setVisibility(View.VISIBLE);

        topicClubs = new ArrayList<>();

        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
    }

    /**
     * Loads every club the user has joined and stores them in the session. The club whose def
     * equals 1 becomes the default and current club, with its bid and sid saved as well.
     */
    private void unregisterCloseDialogReceiver() {
        api.getUserAllClubs(session.getUserId())
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onSuccess(UserClubResp resp) {
                        // With a null list nothing is added, yet the adapter is still built and
                        // nearby clubs still load, so the screen shows only recommended clubs.
                        if (resp.clublist != null) {
                            session.setClubs(resp.clublist);
                            for (ClubBean club : resp.clublist) {
                                addedClubIds.add(club.clubid);
                                if (club.def == 1) {
                                    session.setDefaultClubId(club.clubid);
                                    session.setDefaultClubCarBid(club.bid);
                                    session.setDefaultClubCarSid(club.sid);
                                    session.setCurrentClub(club);
                                }
                            }

                            // Reads back the list just stored in the session and gives each joined
                            // club the first header label, so the adapter can group them.
                            for (ClubBean club : session.getClubs()) {
                                club.head = "我的车友会";

                                topicClubs.add(club);
                                addedClubIds.add(club.clubid);
                            }
                        }
                        // The adapter must exist before the nearby request runs, because that
                        // request's success handler calls notifyDataSetChanged on it.
                        isMainProcess();
                        initImStatusListener();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void initImStatusListener() {
        api.getAroundClubs(session.getUserId(), pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<ClubResp>() {
                    @Override
                    public void onSuccess(ClubResp resp) {
                        // For example, with pageSize 10 a page of 7 clubs disables load-more; a
                        // null list leaves it enabled.
                        if (resp.clublist != null && resp.clublist.size() < pageSize) {
                            mRecyclerView.setLoadMoreEnabled(false);
                        }

                        if (resp.clublist != null) {
                            for (ClubBean club : resp.clublist) {
                                // Only clubs not yet listed and with member equal to 0 are
                                // recommended, so a joined club or one returned on an earlier page
                                // is skipped.
                                if (!addedClubIds.contains(club.clubid) && club.member == 0) {
                                    club.head = "推荐车友会";
                                    topicClubs.add(club);
                                    addedClubIds.add(club.clubid);
                                }
                            }

                            mRecyclerView.completeRefresh();
                            topicAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Undoes the increment from onLoadMore so the next scroll retries the same
                        // page; a failed first page stays at 0.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        // Ends the loading footer so the recycler view can request more again.
                        mRecyclerView.completeLoadMore();
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void isMainProcess() {
        // Clicks read the club at the clicked position in topicClubs, so the adapter's positions
        // must match that list.
        topicAdapter = new MoreTopicAdapter(this, topicClubs, new ItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                selectedClub = topicClubs.get(position);
                // Clears def on every listed club so that only the chosen one can carry 1
                // afterwards.
                resetDefaultFlags();

                // Public clubs also become the user's default on the server. The privacy entry is
                // keyed by "userid_" plus the user id and holds a JSON PrivacyResp with only
                // defaultclubid set.
                if (ClubBean.isPublicClub(selectedClub.type)) {
                    selectedClub.def = 1;
                    session.setCurrentClub(selectedClub);

                    PrivacyReq privacyReq = new PrivacyReq();
                    privacyReq.key = "userid_" + session.getUserId();
                    PrivacyResp resp = new PrivacyResp();
                    resp.defaultclubid = selectedClub.clubid;
                    privacyReq.value = new Gson().toJson(resp);

                    updateDefaultClub(privacyReq);
                } else {
                    // Other clubs change the topic without touching the saved default.
                    ClubEvent event = new ClubEvent();
                    event.clubId = selectedClub.clubid;
                    event.type = EventType.CHANGE_TOPIC;
                    EventBus.getDefault().post(event);

                    finish();
                }
            }
        });
        mRecyclerView.setAdapter(topicAdapter);
    }

    private void resetDefaultFlags() {
        for (ClubBean club : topicClubs) {
            club.def = 0;
        }
    }

    /**
     * Sends the privacy entry with the "put" action. The event is broadcast and the screen closes
     * only on success; on failure the screen stays open with the local def flags and current club
     * already changed.
     */
    private void updateDefaultClub(PrivacyReq privacyReq) {
        api.setPrivacy(session.getUserId(), "put", privacyReq)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<PrivacyResp>() {
                    @Override
                    public void onSuccess(PrivacyResp resp) {
                        ClubEvent event = new ClubEvent();
                        event.clubId = selectedClub.clubid;
                        event.type = EventType.CHANGE_TOPIC;
                        EventBus.getDefault().post(event);

                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }
}
