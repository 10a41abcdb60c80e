/*
 * Shows incoming friend requests in a list and fills in each requester's profile. initData opens a
 * loading dialog, binds the adapter to the shared friendFutures list and asks
 * FriendshipManagerPresenter for the requests. The presenter answers through
 * onGetFriendshipMessage, which appends the entries, fetches their profiles with loadUserProfiles
 * and marks the requests read. The profile response changes the same FriendFuture objects the
 * adapter shows, so each stage ends with notifyDataSetChanged. The loading dialog closes on an
 * empty answer or when the profile call ends.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.model.chat.FriendFuture;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.FriendFutureAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友验证
 */
public class FriendshipManageMessageActivity extends BaseActivity implements FriendshipMessageView {

    private ListView        listView;
    private FriendshipManagerPresenter presenter;
    /**
     * Backing list shared by the adapter, the item-click handler and the profile merge. A position
     * in the list view is used directly as an index here.
     */
    private List<FriendFuture> friendFutures = new ArrayList<FriendFuture>();

    private FriendFutureAdapter adapter;
    private LoadingDialog loadingDialog;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friendship_manage_message;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        mTvTitle.setText("好友申请");

        // The dialog is closed only by an empty request answer or by the success or failure of the
        // profile call.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setLoadingText("数据加载中...");

        listView = (ListView) findViewById(R.id.list);

        adapter = new FriendFutureAdapter(this, R.layout.item_two_line, friendFutures);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FriendshipManageMessageActivity.this, NewUserCenterActivity.class);
                // The identify value goes through DialogUtils.toUserId, the same conversion used
                // for the profile request ids.
                intent.putExtra("userId", DialogUtils.toUserId(friendFutures.get(position).getIdentify()));
                FriendshipManageMessageActivity.this.startActivity(intent);
            }
        });

        // The presenter is created after the adapter, so the adapter already exists whenever
        // onGetFriendshipMessage writes into friendFutures and refreshes it.
        presenter = new FriendshipManagerPresenter(this);
        presenter.getFriendshipMessage();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> futures) {

        List<String> identifiers = new ArrayList<>();

        // With a null or empty answer the dialog closes here, because loadUserProfiles, which
        // would otherwise close it, is not reached.
        if (futures == null || futures.size() == 0) {
            loadingDialog.dismiss();
            return;
        }

        // Entries are appended, not replaced, so a repeated answer adds its items a second time.
        for (TIMFriendFutureItem future : futures) {
            friendFutures.add(new FriendFuture(future));
            identifiers.add(DialogUtils.toUserId(future.getIdentifier()));
        }

        adapter.notifyDataSetChanged();

        loadUserProfiles(identifiers);

        // The add time of the first entry is passed to readFriendshipMessage. For entries A with
        // add time 500 and B with add time 300, it passes 500.
        presenter.readFriendshipMessage(futures.get(0).getAddTime());
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem futureItem, long num) {
    }

    /**
     * 加载需要的用户资料信息，如用户头像、所在地等信息
     *
     * @param identifiers
     */
    private void loadUserProfiles(final List<String> identifiers) {
        // Asks for the converted ids with the fields profile and loc. ResultExtractor unwraps the
        // response before it reaches the ResultCallback below.
        api.getUserList("0", "profile,loc", identifiers)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(
                        new ResultCallback<BatchUserProfile>() {
                            @Override
                            public void onSuccess(BatchUserProfile result) {
                                loadingDialog.dismiss();

                                for (int i = 0; i < result.userlist.size(); i++) {
                                    SearchFriendsResp userInfo = result.userlist.get(i);

                                    // Every request whose converted id equals the returned userid
                                    // is updated, so two requests from one user both get the
                                    // profile. The work grows as returned users times list size.
                                    for (int j = 0; j < friendFutures.size(); j++) {
                                        if (userInfo.profile.userid.equals(DialogUtils.toUserId(friendFutures.get(j).getIdentify()))) {
                                            friendFutures.get(j).setAvatar(userInfo.profile.avatar);
                                            // Location is optional in the response. Without it,
                                            // the entry keeps whatever location it already had.
                                            if (userInfo.loc != null) {
                                                friendFutures.get(j).setLocation(new LatLng(userInfo.loc.lat, userInfo.loc.lon));
                                            }
                                            friendFutures.get(j).setCitycode(userInfo.profile.city);
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // Failure still closes the dialog, and the rows stay without
                                // avatar, location or city.
                                loadingDialog.dismiss();
                                Log.e("获取用户失败——申请", t.toString());
                            }
                        }
                ));
    }
}
