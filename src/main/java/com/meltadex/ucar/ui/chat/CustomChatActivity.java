/*
 * Shows a paged message history between the clubs given in the intent. Pull-down prepends a page
 * and load-more appends one. CustomMessagePresenter delivers every page to showCustomMessages,
 * which queues unknown sender ids for UserListPresenter and inserts the sorted page at the front
 * or back according to isLoadingOlder. It then ends both loading indicators. showUserList fills
 * the profile map the adapter reads. While one direction is loading, the other gesture is switched
 * off, and the next delivered page switches both back on.
 */
package com.meltadex.ucar.ui.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.account.UserListPresenter;
import com.meltadex.ucar.account.UserListView;
import com.meltadex.ucar.ask.contract.CustomMessagePresenter;
import com.meltadex.ucar.ask.contract.CustomMessageView;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.chat.CustomMessageBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ChatMessageAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomChatActivity extends BaseActivity  implements CustomMessageView,UserListView,
        SuperRecyclerView.LoadingListener{

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private CustomMessagePresenter chatLogPresenter;
    private UserListPresenter userProfilePresenter;

    private String clubId;
    private String fromClubId;
    private ChatMessageAdapter chatAdapter;
    private List<CustomMessageBean> messages;
    private HashMap<String, UserProfile> userProfiles = new HashMap<>();
    /**
     * Set by onRefresh and cleared by onLoadMore, this flag decides whether the next page is
     * prepended or appended. It starts false, so the first page is appended.
     */
    private boolean isLoadingOlder = false;
    private View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initView();
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    private void initView() {
        mTvTitle.setText("技师问答");
        clubId = getIntent().getStringExtra("clubId");
        fromClubId = getIntent().getStringExtra("fromClubId");
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, null);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新的样式
        mRecyclerView.setShowRefreshStatus(false);//不在菊花下显示“正在刷新...”
        mRecyclerView.setLoadingMoreProgressStyle(3);//设置加载更多样式
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messages = new ArrayList<>();
        initAdapter();
        chatLogPresenter = new CustomMessagePresenter(this, fromClubId, clubId, this);
        // The first page is requested with the current time as the first argument and 0 as the
        // second, the same argument order onRefresh uses.
        chatLogPresenter.loadCustomMessages(System.currentTimeMillis(), 0);
        userProfilePresenter = new UserListPresenter(this, this);
    }

    private void initAdapter() {
        // No click listener is passed, so items on this screen do not respond to taps.
        chatAdapter = new ChatMessageAdapter(this, false,userProfiles, messages,null);
        mRecyclerView.setAdapter(chatAdapter);
    }

    // 没有消息时显示占满屏幕的空白页脚
    private void showEmptyFooter() {
        // Any earlier footer is removed first, so repeated calls never stack footers. When
        // messages exist, the list ends up with no footer.
        chatAdapter.removeAllFooterView();
        if(messages.size() == 0){
            // The footer height is screenHeight minus 80dp in pixels. On a 3x density screen 1920
            // px high that is 1920 - 240 = 1680 px.
            chatAdapter.addFooterView(footerView, screenHeight - DialogUtils.dpToPx(80, this));
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCustomMessages(CustomMessageResp info) {
        // Both gestures are re-enabled even when info is null, undoing the switch-off done in
        // onRefresh or onLoadMore.
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setRefreshEnabled(true);
        if (info != null) {
            List<String> userIds = new ArrayList<>();
            for (CustomMessageBean bean: info.chatloglist) {
                // The null placeholder stops the same sender id from being requested again on
                // later pages.
                if (!userProfiles.containsKey("" + bean.userid)) {
                    userIds.add(bean.userid);
                    userProfiles.put(bean.userid, null);
                }
            }
            if (userIds.size() > 0) {
                userProfilePresenter.loadUserList(userIds);
            }
            if (isLoadingOlder) {
                // A prepended page goes above the current first item and the list scrolls to the
                // top. An appended page goes below and the list scrolls to the end.
                messages.addAll(0, ListSorter.sortMessagesByTime(info.chatloglist));
                mRecyclerView.smoothScrollToPosition(0);
            } else {
                messages.addAll(ListSorter.sortMessagesByTime(info.chatloglist));
                mRecyclerView.smoothScrollToPosition(messages.size());
            }
            chatAdapter.notifyDataSetChanged();
        }
        // Both indicators are completed whichever gesture started the request, and also when info
        // was null.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }

    @Override
    public void showUserList(BatchUserProfile info) {
        if (info != null) {
            for (SearchFriendsResp friend : info.userlist) {
                // Only ids that are absent or still hold the null placeholder are filled, so a
                // stored profile is never overwritten.
                if (userProfiles.get(friend.profile.userid) == null) {
                    userProfiles.put(friend.profile.userid, friend.profile);
                }
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        isLoadingOlder = true;
        mRecyclerView.setLoadMoreEnabled(false);
        // With no messages there is no createtime to page from. The refresh ends at once, and a
        // full-height footer fills the empty list instead of a request being made.
        if (messages.size() == 0) {
            mRecyclerView.completeRefresh();
            showEmptyFooter();
        } else {
            // The first message's createtime goes in the first argument, with 0 in the second.
            chatLogPresenter.loadCustomMessages(messages.get(0).createtime, 0);
        }
    }

    @Override
    public void onLoadMore() {
        isLoadingOlder = false;
        mRecyclerView.setRefreshEnabled(false);
        if (messages.size() == 0) {
            mRecyclerView.completeLoadMore();
            showEmptyFooter();
        } else {
            // The last message's createtime goes in the second argument, with 0 in the first,
            // mirroring onRefresh.
            chatLogPresenter.loadCustomMessages(0, messages.get(messages.size() - 1).createtime);
        }
    }
}
