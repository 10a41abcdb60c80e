/*
 * Shows the members of a club or chat room in a paged list and works out the viewer's own role
 * from the loaded pages. initData reads the club, chatType and groupType from the intent, opens a
 * loading dialog, calls registerCloseDialogReceiver to set up the title, icon and adapter, then
 * calls unregisterCloseDialogReceiver to fetch page 0. onRefresh and onLoadMore change pageIndex
 * and call that same fetch. The fetch's success handler sorts members into the shared list by
 * role, and its failure handler rolls back the page. Tapping a member opens a detail screen chosen
 * by chatType. A ClubEvent for leaving the club or chat room closes the screen.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubMemberResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubMemberAdapter3;
import com.meltadex.ucar.ui.club.ClubManagerSettingActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupMemberActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {

    /**
     * Shared with the adapter. It is replaced once in registerCloseDialogReceiver and afterwards
     * only cleared or added to, so the adapter keeps seeing the same list.
     */
    private List<UserProfile> members;

    private ClubMemberAdapter3 adapter; //车友管理适配器

    /**
     * Null for a club, and "ChatRoom" when opened for a chat room. Any other value is treated like
     * a chat room when sorting but not when fetching or opening details.
     */
    private String chatType; //是否为聊天室

    private ClubBean clubBean;

    /**
     * Viewer's role, recomputed after each successful page when the viewer appears in members. If
     * the viewer is not found, the previous value stays.
     */
    private TIMGroupMemberRoleType userRole = TIMGroupMemberRoleType.Normal;

    private int groupType = 0;

    /**
     * Points to the latest instance once initData runs. The failure handler passes it to
     * ErrorToaster.
     */
    public static GroupMemberActivity instance4 = null;

    private LoadingDialog loadingDialog;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.iv_right)
    ImageView mIvRight;

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private int pageIndex = 0;

    /**
     * Page size used both in the request and as the threshold for the last page.
     */
    private int pageSize = 10;

    /**
     * 展示成员详情
     */
    private void openMemberDetail(int position) {
        // Role of the tapped member, passed on as "role" whichever screen opens.
        int groupRole = AppHelper.getUserRole(members.get(position));

        Intent intent = new Intent();

        if (chatType != null && chatType.equals("ChatRoom")) {
            // In a chat room, a viewer whose role level from AppHelper.toRoleLevel is 1 or less
            // gets no detail screen at all.
            if (AppHelper.toRoleLevel(userRole) <= 1) {
                return;
            }

            intent.setClass(this, ClubManagerSettingActivity.class);
        } else {
            intent.setClass(this, NewUserCenterActivity.class);
            // Only the profile path carries the viewer's role and the club name. Both paths carry
            // userId, groupId and role.
            intent.putExtra("userRole", userRole);
            intent.putExtra("groupName", clubBean.name);
        }

        intent.putExtra("userId", members.get(position).userid);
        intent.putExtra("groupId", clubBean.clubid);
        intent.putExtra("role", groupRole);
        startActivity(intent);
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("成员");

        // The settings icon shows only when a club is present and AppHelper.toImRole reports the
        // viewer as a member.
        if (clubBean != null && AppHelper.toImRole(clubBean) != TIMGroupMemberRoleType.NotMember) {
            mIvRight.setImageResource(R.mipmap.icon_setting_dark);
            mIvRight.setVisibility(View.VISIBLE);
        }

        mFlBack.setOnClickListener(this);
        // The right container gets its listener even when the icon stays hidden. onClick checks
        // the club again before it opens settings.
        mFlRight.setOnClickListener(this);

        members = new ArrayList<>();

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);

        // groupType from the intent is handed to the adapter, which reads from members.
        adapter = new ClubMemberAdapter3(this, groupType, members, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                openMemberDetail(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void unregisterCloseDialogReceiver() {
        boolean isChatRoom = false;

        if (chatType != null && chatType.equals("ChatRoom")) {
            isChatRoom = true;
        }

        // The second argument is 1 for chat rooms and 0 otherwise. Paging uses pageIndex and
        // pageSize as they stand when the call is made.
        api.getClubMembers(clubBean.clubid, isChatRoom ? 1 : 0, pageIndex, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(
                        new ResultCallback<ClubMemberResp>() {
                            @Override
                            public void onSuccess(ClubMemberResp result) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                if (result.userlist != null) {
                                    // With pageSize 10, a page of 4 users turns load-more off, and
                                    // a full page of 10 leaves it on.
                                    if (result.userlist.size() < pageSize) {
                                        mRecyclerView.setLoadMoreEnabled(false);
                                    }

                                    // Page 0 replaces the list, so a refresh does not duplicate
                                    // members; later pages are added to it.
                                    if (pageIndex == 0) {
                                        members.clear();
                                    }

                                    for (UserProfile userInfo : result.userlist) {
                                        // A null chatType gives view type 1 and an admin heading;
                                        // any other chatType gives view type 2 and a technician
                                        // heading for admins.
                                        if (chatType == null) {
                                            userInfo.viewType = 1;
                                            if (userInfo.holder == 1) {
                                                userInfo.head = "群主";
                                                // The holder always goes to the front of the whole
                                                // list, ahead of members from earlier pages.
                                                members.add(0, userInfo);
                                            } else if (userInfo.admin == 1) {
                                                userInfo.head = "管理员";
                                                // Admins go to index 1 when the list is not empty. A
                                                // page of normal A, admin B, holder C becomes [A],
                                                // then [A, B], then [C, A, B].
                                                if (members.size() > 0) {
                                                    members.add(1, userInfo);
                                                } else {
                                                    members.add(0, userInfo);
                                                }
                                            } else {
                                                userInfo.head = "车友";
                                                members.add(userInfo);
                                            }
                                        } else {
                                            userInfo.viewType = 2;
                                            if (userInfo.holder == 1) {
                                                userInfo.head = "群主";
                                                members.add(0, userInfo);
                                            } else if (userInfo.admin == 1) {
                                                userInfo.head = "技师";
                                                if (members.size() > 0) {
                                                    members.add(1, userInfo);
                                                } else {
                                                    members.add(0, userInfo);
                                                }
                                            } else {
                                                userInfo.head = "车友";
                                                members.add(userInfo);
                                            }
                                        }
                                    }

                                    // The viewer's role comes from the first entry matching the
                                    // session's user id: holder is Owner, admin is Admin,
                                    // otherwise Normal.
                                    for (UserProfile item : members) {
                                        if (item.userid != null && item.userid.equals(session.getUserId())) {
                                            if (item.holder == 1) {
                                                userRole = TIMGroupMemberRoleType.Owner;
                                            } else if (item.admin == 1) {
                                                userRole = TIMGroupMemberRoleType.Admin;
                                            } else {
                                                userRole = TIMGroupMemberRoleType.Normal;
                                            }
                                            break;
                                        }
                                    }

                                    // Both indicators end here because the same handler serves
                                    // refresh and load-more.
                                    mRecyclerView.completeLoadMore();
                                    mRecyclerView.completeRefresh();
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                // A failed later page is requested again on the next load-more.
                                if (pageIndex > 0) {
                                    pageIndex -= 1;
                                }

                                mRecyclerView.completeLoadMore();
                                mRecyclerView.completeRefresh();

                                // The error handler gets the static instance4 as its context and
                                // null as its fallback.
                                ErrorToaster.handleErrorWithFallback(instance4, t, null);
                            }
                        }
                ));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        instance4 = this;
        // Registered before any fetch so a quit event during loading still closes the screen.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        clubBean = (ClubBean) getIntent().getSerializableExtra("data");
        chatType = getIntent().getStringExtra("chatType");
        groupType = getIntent().getIntExtra("groupType", 0);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setLoadingText("正在加载...");

        registerCloseDialogReceiver();
        // The view setup must run first, since the fetch writes into members and the adapter that
        // it creates.
        unregisterCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_rights_obli;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.fl_right:
                // Settings open only for a club with a non-empty clubid, and receive chatType, the
                // club under "clubBean" and the viewer's role.
                if (clubBean != null && clubBean.clubid.length() > 0) {
                    Intent intent = new Intent(this, GroupSettingActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("chatType", chatType);//chatType 群类型
                    bundle.putSerializable("clubBean", clubBean);
                    intent.putExtras(bundle);
                    intent.putExtra("userRole", userRole);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent messageEvent) {
        // 接受EventBus传来的数据 根据实际需求自行定义是不是主线程
        if (messageEvent.type == ClubEvent.EventType.QUIT_CLUB
                || messageEvent.type == ClubEvent.EventType.QUIT_CHATROOM) {
            // Leaving the club or the chat room makes this member list stale, so the screen
            // closes.
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the success handler clear members. Load-more is turned back on
        // because the last short page may have turned it off.
        pageIndex = 0;

        mRecyclerView.setLoadMoreEnabled(true);

        unregisterCloseDialogReceiver();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page. A failure brings pageIndex back, so the same page is asked for
        // again next time.
        pageIndex += 1;

        unregisterCloseDialogReceiver();
    }
}
