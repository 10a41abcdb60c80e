/*
 * Lists one conversation's messages and, when opened with the choose flag, lets the user tick
 * messages and send their texts and image ids back to the caller. initView reads the intent
 * extras, sets up the list and asks ConversationPresenter2 for the messages. showConversations
 * then pre-ticks images named in the incoming resids, queues unknown sender ids for
 * UserListPresenter and appends the sorted messages. showUserList fills the shared profile map.
 * The adapter, messages list and userProfiles map are shared objects, so each callback changes
 * them in place and then calls notifyDataSetChanged. Tapping the right-hand frame joins the ticked
 * items into the result intent and finishes.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.account.UserListPresenter;
import com.meltadex.ucar.account.UserListView;
import com.meltadex.ucar.ask.contract.ConversationPresenter2;
import com.meltadex.ucar.ask.contract.ConversationView2;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.http.protocal.SearchFriendsResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.chat.CustomMessageBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ChatMessageAdapter;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseConversationActivity extends BaseActivity implements
        ConversationView2,UserListView,View.OnClickListener {

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private ConversationPresenter2 conversationPresenter;
    private UserListPresenter userProfilePresenter;

    private String fromUserId;
    private String clubId;
    private String askId;
    private String title;
    /**
     * Comma-separated ids of images the caller already chose. It is read only in choose mode and
     * used to pre-tick matching image messages.
     */
    private String resIds;
    private ChatMessageAdapter chatAdapter;
    private List<CustomMessageBean> messages = new ArrayList<>();
    /**
     * Maps sender id to profile. A null value marks an id whose profile has been requested but not
     * yet returned.
     */
    private HashMap<String, UserProfile> userProfiles = new HashMap<>();
    private View footerView;
    private boolean showChoose;
    /**
     * Read from the intent in choose mode, with 0 when absent, and sent back as the result code in
     * onClick.
     */
    private int requestCode;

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
        clubId = getIntent().getStringExtra("clubid");
        fromUserId = getIntent().getStringExtra("fromuserid");
        askId = getIntent().getStringExtra("askid");
        title = getIntent().getStringExtra("title");
        showChoose = getIntent().getBooleanExtra("showChoose",false);
        // In choose mode the right-hand frame becomes the confirm button. Otherwise it stays
        // hidden with no listener, so onClick never runs.
        if(showChoose){
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText("完成");
            mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
            mFlRight.setOnClickListener(this);
            requestCode = getIntent().getIntExtra("requestCode",0);
            resIds = getIntent().getStringExtra("resids");
        }else{
            mTvRight.setVisibility(View.GONE);
        }
        mTvTitle.setText(title);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, null);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        conversationPresenter = new ConversationPresenter2(this, this);
        conversationPresenter.loadEngineerConversations(clubId, fromUserId, askId);
        initAdapter();
        userProfilePresenter = new UserListPresenter(this, this);
    }

    private void initAdapter() {
        chatAdapter = new ChatMessageAdapter(this, showChoose, userProfiles, messages, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_item:
                        // Each tap flips checked between 0 and 1 and redraws the whole list. Any
                        // value other than 1 counts as unticked and becomes 1.
                        CustomMessageBean bean = messages.get(position);
                        if(bean.checked == 1){
                            bean.checked = 0;
                        }else{
                            bean.checked = 1;
                        }
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_shot:
                        List<CTResItem> cTResItems = new ArrayList<CTResItem>();
                        CTResItem item = new CTResItem();
                        // The image viewer gets a single item at index 0. It uses rawurl when that
                        // is non-empty and falls back to resid.
                        if(!TextUtils.isEmpty(messages.get(position).rawurl)) {
                            item.resid = messages.get(position).rawurl;
                        }
                        else {
                            item.resid = messages.get(position).resid;
                        }
                        cTResItems.add(item);
                        showBigImage(cTResItems, 0);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(chatAdapter);
    }

    @Override
    public void showConversations(CustomMessageResp info) {
        if (info != null) {
            List<String> userIds = new ArrayList<>();
            for (CustomMessageBean bean: info.chatloglist) {
                // Storing a null placeholder means each sender id is requested only once across
                // later loads.
                if (!userProfiles.containsKey("" + bean.userid)) {
                    userIds.add(bean.userid);
                    userProfiles.put(bean.userid, null);
                }
                // 预先勾选已选中的图片消息
                if(resIds!=null&&resIds.length()>0){
                    // Only image messages (msgtype 1) are touched. The ids are scanned in order: a
                    // non-matching id sets checked to 0, and the first match sets it to 1 and
                    // stops the scan. For resids "a,b" and a message whose rawurl is "b", "a" sets
                    // 0, then "b" sets 1 and breaks.
                    String[] currentResIds = resIds.split(",");
                    for(String cString:currentResIds){
                        if(bean.msgtype==1){
                            if(!TextUtils.isEmpty(bean.rawurl) && bean.rawurl.equals(cString)){
                                bean.checked = 1;
                                break;
                            }else if(!TextUtils.isEmpty(bean.resid) && bean.resid.equals(cString)){
                                bean.checked = 1;
                                break;
                            }
                            else{
                                bean.checked = 0;
                            }
                        }
                    }
                }
            }
            // At most one profile request is made per batch, and none when every sender is already
            // known.
            if (userIds.size() > 0) {
                userProfilePresenter.loadUserList(userIds);
            }
            // Sorted messages are appended to the list, not swapped in, so any existing entries
            // stay above them.
            messages.addAll(ListSorter.sortMessagesByTime(info.chatloglist));
            mRecyclerView.smoothScrollToPosition(0);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showUserList(BatchUserProfile info) {
        if (info != null) {
            for (SearchFriendsResp friend : info.userlist) {
                if (userProfiles.get(friend.profile.userid) == null) {
                    userProfiles.put(friend.profile.userid, friend.profile);
                }
            }
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_right: {
                String textMsg = "";
                String textResIds = "";
                for(CustomMessageBean bean : messages){
                    if(bean.checked == 1){
                        // Ticked text messages (msgtype 0) contribute msg, and ticked image
                        // messages (msgtype 1) contribute resid. Other types are ignored. For
                        // example, ticked texts "hi" and "ok" plus an image with resid "r1" give
                        // text "hi,ok" and resids "r1". With nothing ticked, both extras are empty
                        // strings.
                        if(bean.msgtype ==0){
                            if(textMsg.length() == 0){
                                textMsg = bean.msg;
                            }else{
                                textMsg = textMsg + "," + bean.msg;
                            }
                        }else if(bean.msgtype == 1){
                            if(textResIds.length() == 0){
                                textResIds = bean.resid;
                            }else{
                                textResIds = textResIds + "," + bean.resid;
                            }
                        }
                    }
                }
                Intent data = new Intent();
                data.putExtra("text", textMsg);
                data.putExtra("resids", textResIds);
                // The result code is the requestCode extra, not RESULT_OK.
                setResult(requestCode, data);
                finish();
            }
        }
    }
}
