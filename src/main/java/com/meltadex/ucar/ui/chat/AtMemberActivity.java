/*
 * Screen for picking group members to @-mention in a chat, either one member with a single tap or
 * up to five in multi-select mode. It reads the group's member list from the IM SDK, splits the
 * ids into owners, admins and ordinary members, and then fetches profiles through the app API: the
 * owners and admins first, and the ordinary members a page at a time. The owner and admin lists,
 * each headed by a role row of type 1, are shown before the first page of members. The chosen
 * profiles go back to the caller in an AtModule under the key "data", with result code 1024 for a
 * single tap and 2048 for multi-select.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.AtMemberAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.xlistview.XListView;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.qcloud.emoji.AtModule;
import com.tencent.qcloud.emoji.AtUserProfile;

import java.util.ArrayList;
import java.util.List;

public class AtMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_left)
    TextView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlMore;
    @BindView(R.id.tv_right)
    TextView mTvMore;
    @BindView(R.id.listView)
    XListView mListView;

    private String logTag = "AtMemberActivity";
    private List<SearchFriendsResp> displayList;
    private AtMemberAdapter adapter;
    private String groupId;

    /**
     * The owner and admin ids are rebuilt from the IM member list on every load; memberIds holds
     * the ordinary members in the order the SDK returned them and is paged in steps of pageSize.
     */
    private List<String> ownerIds = new ArrayList<>();
    private List<String> adminIds = new ArrayList<>();
    /**
     * Counts the owner and admin profile responses; when it reaches 2, both role lists are ready
     * and the first page of members can be requested.
     */
    private int roleLoadCount = 0;
    /**
     * ownerList and adminList hold a header row followed by the profiles, and they are joined onto
     * the top of page 0. They are created in clearSemiTransparentStatusBar, so that method must
     * run before any load.
     */
    private List<SearchFriendsResp> ownerList;
    private List<SearchFriendsResp> adminList;
    private List<String> memberIds = new ArrayList<>();
    /**
     * pageIndex is the zero-based page of memberIds currently shown; it moves forward only in
     * onLoadMore and is reset to 0 on refresh.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean selectMode = false;
    /**
     * selectedCount tracks how many rows are checked in multi-select mode, and onItemClick keeps
     * it between 0 and 5.
     */
    private int selectedCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    private AtUserProfile toAtUserProfile(UserProfile origin) {
        AtUserProfile profile = new AtUserProfile();
        profile.name = origin.name;
        profile.userid = origin.userid;
        return profile;
    }

    /**
     * When a batch has fewer than pageSize rows, load-more is turned off. On page 0 the header and
     * role rows count as well: one owner, no admins and three members give 3 header rows plus 4
     * profiles, 7 rows in all, so load-more stops.
     */
    private void showMembers(List<SearchFriendsResp> members) {
        if (members.size() < pageSize) {
            mListView.setPullLoadEnable(false);
        }
        // Page 0 replaces the whole list, which is how a refresh drops the old rows; later pages
        // are appended.
        if (pageIndex == 0) {
            displayList.clear();
        }
        displayList.addAll(members);
        if (adapter == null) {
            adapter = new AtMemberAdapter(this, displayList);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mListView.stopRefresh();
        mListView.stopLoadMore();
        mListView.setRefreshTime("");
    }

    /**
     * Every request goes through the same callback, and role decides what is done with the
     * returned profiles: "owner" and "admin" fill their lists, while "member" builds the rows to
     * show.
     */
    private void loadRoleMembers(List<String> list, final String role) {
        api.getUserList(DialogUtils.toIdentifier(groupId), "profile", list)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onSuccess(BatchUserProfile userProfileList) {
                        if (role.equals("owner")) {
                            roleLoadCount++;
                            // The first page of members is requested once both role responses have
                            // arrived, or already at the owner response when there are no admin
                            // ids.
                            if (roleLoadCount == 2) {
                                initImStatusListener();
                            } else {
                                if (adminIds.size() == 0) {
                                    initImStatusListener();
                                }
                            }
                            // A type-1 row carries only a role name and acts as a section header;
                            // onItemClick ignores it.
                            SearchFriendsResp type = new SearchFriendsResp();
                            type.setType(1);
                            type.setRoleName("群主");
                            ownerList.add(type);
                            ownerList.addAll(userProfileList.userlist);
                            for (SearchFriendsResp resp : userProfileList.userlist) {
                                resp.setUserRole(1);
                            }
                        } else if (role.equals("admin")) {
                            roleLoadCount++;
                            if (roleLoadCount == 2) {
                                initImStatusListener();
                            }
                            SearchFriendsResp type = new SearchFriendsResp();
                            type.setType(1);
                            type.setRoleName("管理员");
                            adminList.add(type);
                            adminList.addAll(userProfileList.userlist);
                            for (SearchFriendsResp resp : userProfileList.userlist) {
                                resp.setUserRole(1);
                            }
                        } else if (role.equals("member")) {
                            // Only page 0 puts the owner and admin sections and the member header
                            // before the returned profiles, so later pages are plain appends.
                            List<SearchFriendsResp> list = new ArrayList<>();
                            if (memberIds.size() > 0) {
                                if (pageIndex == 0) {
                                    list.addAll(ownerList);
                                    list.addAll(adminList);
                                    SearchFriendsResp type2 = new SearchFriendsResp();
                                    type2.setType(1);
                                    type2.setRoleName("车友");
                                    list.add(type2);
                                }
                                list.addAll(userProfileList.userlist);
                                showMembers(list);
                            } else {
                                // With no ordinary members, only the owner and admin sections are
                                // shown and the profiles returned for this request are not used.
                                list.addAll(ownerList);
                                list.addAll(adminList);
                                showMembers(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(logTag, "getUserList " + role, e);
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                    }
                }));
    }

    /**
     * Creates the three row lists that showMembers and loadRoleMembers fill, so it must run before
     * unregisterCloseDialogReceiver starts a load.
     */
    private void clearSemiTransparentStatusBar() {
        displayList = new ArrayList<>();
        adminList = new ArrayList<>();
        ownerList = new ArrayList<>();
    }

    /**
     * Sets up the title bar texts and click handling, and connects pull-to-refresh and load-more
     * to the member loading below.
     */
    private void readScreenSize() {
        mFlBack.setOnClickListener(this);
        mFlMore.setOnClickListener(this);
        mTvBack.setText("取消");
        mTvTitle.setText("成员列表");
        mTvMore.setText("多选");
        mTvMore.setVisibility(View.VISIBLE);
        mFlMore.setVisibility(View.VISIBLE);
        mListView.setOnItemClickListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                registerCloseDialogReceiver();
            }

            @Override
            public void onLoadMore() {
                // The next page is the slice from pageSize × (pageIndex + 1), clamped to the list
                // size. With 25 members and pageIndex 0 this is 10 to 20; at pageIndex 1 it is 20
                // to 25; at pageIndex 2 the start, 30, is past the end, so load-more is turned
                // off.
                int nextPage = pageIndex + 1;
                int from = pageSize * nextPage;
                int to = Math.min(pageSize * (nextPage + 1), memberIds.size());
                if (from < memberIds.size()) {
                    pageIndex = nextPage;
                    loadRoleMembers(memberIds.subList(from, to), "member");
                } else {
                    mListView.setPullLoadEnable(false);
                }
            }
        });
    }

    /**
     * Refresh resets the page, the role counter and the cached ids and role lists, then reloads
     * everything from the IM member list; displayList is cleared later, when page 0 arrives in
     * showMembers.
     */
    private void registerCloseDialogReceiver() {
        pageIndex = 0;
        roleLoadCount = 0;
        memberIds.clear();
        ownerList.clear();
        adminList.clear();
        unregisterCloseDialogReceiver();

    }

    /**
     * Reads the group's members from the IM SDK, sorts their ids by role, and starts the owner and
     * admin profile requests. The ordinary members are added to memberIds only after both requests
     * have been issued, and initImStatusListener reads memberIds only from inside a role response.
     */
    private void unregisterCloseDialogReceiver() {
        TIMGroupManagerExt.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                Log.e(logTag, "错误吗" + i + "--" + s);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                List<String> list = new ArrayList<>();
                ownerIds.clear();
                adminIds.clear();
                // Members whose role is not Owner, Admin or Normal are not placed in any list.
                for (TIMGroupMemberInfo info : timGroupMemberInfos) {
                    if (info.getRole() == TIMGroupMemberRoleType.Owner) {
                        ownerIds.add(DialogUtils.toIdentifier(info.getUser()));
                    } else if (info.getRole() == TIMGroupMemberRoleType.Admin) {
                        adminIds.add(DialogUtils.toIdentifier(info.getUser()));
                    } else {
                        if (info.getRole() == TIMGroupMemberRoleType.Normal) {
                            list.add(DialogUtils.toIdentifier(info.getUser()));
                        }
                    }
                }
                loadRoleMembers(ownerIds, "owner");
                loadRoleMembers(adminIds, "admin");
                memberIds.addAll(list);
            }
        });
    }

    /**
     * Requests the first batch of ordinary members: all of them when there are at most pageSize,
     * otherwise the page at pageIndex, which is 0 to 10 on the first load. With no ordinary
     * members, a "member" request is sent with the owner ids so that the member branch shows only
     * the role sections.
     */
    private void initImStatusListener() {
        if (memberIds.size() > 0) {
            mListView.setPullLoadEnable(true);
            if (memberIds.size() <= pageSize) {
                loadRoleMembers(memberIds, "member");
            } else {
                loadRoleMembers(memberIds.subList(pageSize * pageIndex, (pageIndex + 1) * pageSize), "member");
            }
        } else {
            loadRoleMembers(ownerIds, "member");
            mListView.setPullLoadEnable(false);
        }
    }

    /**
     * Order matters here: the views are set up and the lists created before groupId is read from
     * the "identify" extra and the member load is started.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        readScreenSize();
        clearSemiTransparentStatusBar();
        groupId = getIntent().getStringExtra("identify");
        unregisterCloseDialogReceiver();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                // The right button switches between two states: the first tap enters multi-select
                // mode, and the second sends back every checked row with result code 2048 and
                // closes the screen.
                if (selectMode) {
                    selectMode = false;
                    AtModule at = new AtModule();
                    for (SearchFriendsResp resp : displayList) {
                        if (resp.getChecked() == 1) {
                            at.profile.add(toAtUserProfile(resp.profile));
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", at);
                    intent.putExtras(bundle);
                    setResult(2048, intent);
                    finish();
                } else {
                    // 多选
                    selectMode = true;
                    // Entering multi-select shows a check control on every row and clears any
                    // earlier checks, so the count starts again from zero.
                    mTvMore.setText("完成");
                    selectedCount = 0;
                    for (SearchFriendsResp resp : displayList) {
                        resp.setShow(true);
                        resp.setChecked(0);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * List position 0 is skipped and the rest are shifted by one, so position 1 maps to
     * displayList index 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position > 0) {
            SearchFriendsResp resp = displayList.get(position - 1);
            if (resp.getType() == 0) {
                if (selectMode) {
                    // A new check is allowed only while fewer than five rows are checked, but
                    // unchecking always works; at the limit a toast is shown instead.
                    if (selectedCount < 5 || resp.getChecked() == 1) {
                        if (resp.getChecked() == 1) {
                            resp.setChecked(0);
                            if (selectedCount > 0) {
                                selectedCount -= 1;
                            } else {
                                selectedCount = 0;
                            }
                        } else {
                            resp.setChecked(1);
                            selectedCount += 1;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(this, "最多只能@5个人哦");
                    }
                } else {
                    // Outside multi-select mode a tap returns just that member at once, with
                    // result code 1024 and the extra "TAG" set to "at".
                    Intent intent = new Intent();
                    AtModule at = new AtModule();
                    at.profile.add(toAtUserProfile(resp.profile));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", at);
                    intent.putExtras(bundle);
                    intent.putExtra("TAG", "at");
                    setResult(1024, intent);
                    finish();
                }
            }
        }
    }
}
