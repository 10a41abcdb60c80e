package com.meltadex.ucar.ui.club.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.event.ClubEvent.EventType;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.chat.CustomPushBean;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.model.chat.GroupTipMessage;
import com.meltadex.ucar.model.chat.MessageFactory;
import com.meltadex.ucar.model.chat.NormalConversation;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.presenter.club.ClubMessageCallback;
import com.meltadex.ucar.presenter.club.ClubMessagePresenter2;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.DiscussionGroupAdapter;
import com.meltadex.ucar.ui.chat.GroupChatActivity;
import com.meltadex.ucar.ui.fragment.tab.NewChatFragment;
import com.meltadex.ucar.util.StringUtil;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.presenter.ClubMessagePresenter;
import com.tencent.qcloud.presentation.viewfeatures.ClubView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function: 车盟解答消息列表
 */
public class ClubAnswerActivity extends BaseActivity
        implements ClubMessageCallback, ClubView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    ListView mListView;

    /**
     * Club type shown here, taken from the "groupType" extra (0 when absent). Only clubs of this
     * type are listed.
     */
    private int groupType;
    private ClubMessagePresenter2 presenter;
    private ClubMessagePresenter clubPresenter;
    private DiscussionGroupAdapter adapter;
    private List<DiscussionBean> conversations = new ArrayList<>();
    private List<SwipeLinearLayout> swipeLayouts = new ArrayList<>();
    /**
     * Holds one started presenter per group identify. Its size is the number of list callbacks
     * awaited before the adapter is built.
     */
    private Map<String, ClubMessagePresenter> presenterMap = new HashMap<>();
    /**
     * Counts showMessage(List) callbacks; one is expected per presenter.
     */
    private int loadedCount = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);

        // Created before the call below, which asks it to load the user's clubs.
        presenter = new ClubMessagePresenter2(this, this);

        clearSemiTransparentStatusBar();
    }

    @Override
    public void onUserClubsLoaded(UserClubResp resp) {
        if (resp != null) {
            // saveClubs is skipped for an empty list, so the stored clubs are kept.
            if (resp.clublist != null && resp.clublist.size() > 0) {
                session.setClubs(resp.clublist);
            }

            if (resp.clublist != null) {
                for (ClubBean club : resp.clublist) {
                    if (club.type == groupType) {
                        DiscussionBean discussion = new DiscussionBean();
                        discussion.conversationType = TIMConversationType.Group;
                        // Group identify is "ucar" plus the club id; club 12 gives "ucar12".
                        discussion.identify = "ucar" + club.clubid;
                        discussion.name = club.name;
                        discussion.avatar = club.resid;
                        discussion.bid = club.bid;
                        discussion.roleType = AppHelper.toImRole(club);
                        conversations.add(discussion);
                    }
                }
            }

            for (DiscussionBean discussion : conversations) {
                for (ClubBean club : session.getClubs()) {
                    // Links the session club with the same bid, compared as a string.
                    if (club.bid.equals("" + discussion.bid)) {
                        discussion.clubBean = club;
                        break;
                    }
                }

                // A presenter starts once per identify, so a repeated identify does not start a
                // second one.
                if (presenterMap.get(discussion.identify) == null) {
                    clubPresenter = new ClubMessagePresenter(this, discussion.identify);
                    presenterMap.put(discussion.identify, clubPresenter);
                    clubPresenter.start();
                }
            }
        }
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    @Override
    public void onMessageRead() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_answer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        if (event.type == EventType.QUIT_CLUB ||
                event.type == EventType.QUIT_CHATROOM) {
            this.finish();
        }
    }

    @Override
    public void showMessage(TIMMessage msg) {
        if (msg == null) {
            return;
        }

        // Group join tips never update the list.
        if (MessageFactory.getMessage(msg) instanceof GroupTipMessage) {
            TIMGroupTipsElem elem = (TIMGroupTipsElem) msg.getElement(0);
            if (elem.getTipsType() == TIMGroupTipsType.Join) {
                return;
            }
        }

        if (msg.getElement(0) instanceof TIMCustomElem) {
            TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
            if (elem.getType() == TIMElemType.Custom) {
                // With needOrder true, an existing push entry for the club takes this message's
                // time.
                handleCustomMessage(elem.getData(), msg.getMsg().time(), true);
            }
        }

        if ((MessageFactory.getMessage(msg) instanceof CustomMessage)
                && !(msg.getConversation().getPeer() != null
                || msg.getConversation().getPeer().equals("admin"))) {
            return;
        }

        NormalConversation conversation = new NormalConversation(msg.getConversation());
        conversation.setLastMessage(MessageFactory.getMessage(msg));
        // Only the first conversation with the same identify is updated.
        for (DiscussionBean discussion : conversations) {
            if (!discussion.identify.equals(conversation.getIdentify())) {
                continue;
            }
            discussion.conversation = conversation;
            discussion.newmsgcnt = conversation.getUnreadNum();
            discussion.lastmsg = conversation.getLastMessageSummary();
            discussion.lasttime = conversation.getLastMessageTime();
            break;
        }

        adapter.notifyDataSetChanged();
    }

    private void openChatRoom(DiscussionBean discussion) {
        Intent intent = new Intent(this, GroupChatActivity.class);
        intent.putExtra("identify", discussion.identify);
        intent.putExtra("grouptype", groupType);
        intent.putExtra("role", discussion.roleType);

        Bundle bundle = new Bundle();
        // A positive numeric bid passes the linked club. Otherwise the single session club is
        // passed when the user has exactly one, and no club extra is sent in any other case.
        if (!TextUtils.isEmpty(discussion.bid) && Integer.parseInt(discussion.bid) > 0) {
            bundle.putSerializable("club", discussion.clubBean);
        } else if (session.getClubs().size() == 1) {
            bundle.putSerializable("club", (Serializable) session.getClubs().get(0));
        }
        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * 标记本地会话消息为已读
     */
    private void markConversationRead(TIMConversationType type, String identify) {
        presenter.markConversationRead(type, identify);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        loadedCount++;

        if (messages != null && messages.size() > 0) {
            // Loops over a copy because join tips are removed from messages inside the loop.
            // Removing from messages while iterating it would throw
            // ConcurrentModificationException.
            List<TIMMessage> msgs = new ArrayList<>();
            msgs.addAll(messages);
            for (TIMMessage msg : msgs) {
                if (MessageFactory.getMessage(msg) instanceof GroupTipMessage) {
                    TIMGroupTipsElem elem = (TIMGroupTipsElem) msg.getElement(0);
                    if (elem.getTipsType() == TIMGroupTipsType.Join) {
                        messages.remove(msg);
                    }
                }
            }

            if (messages.size() > 0) {
                // The first remaining message stands for the conversation, and a null summary
                // shows "您有新消息".
                NormalConversation conversation = new NormalConversation(messages.get(0).getConversation());
                conversation.setLastMessage(MessageFactory.getMessage(messages.get(0)));
                for (DiscussionBean discussion : conversations) {
                    if (!discussion.identify.equals(conversation.getIdentify())) {
                        continue;
                    }
                    discussion.newmsgcnt = conversation.getUnreadNum();
                    discussion.lasttime = conversation.getLastMessageTime();
                    discussion.lastmsg = conversation.getLastMessageSummary() == null ?
                            "您有新消息" : conversation.getLastMessageSummary();
                    discussion.conversation = conversation;
                    break;
                }
            }
        }

        // The adapter is built once every presenter has reported; with 3 groups this happens on
        // the third call. Only the call that makes the count equal refreshes the list here.
        if (loadedCount == presenterMap.size()) {
            readScreenSize();
        }
    }

    /**
     * The payload is UTF-8 JSON. Only type 4 is handled, read from the "type", "from" and "club"
     * keys.
     */
    private void handleCustomMessage(byte[] data, long starttime, boolean needOrder) {
        try {
            String json = new String(data, "UTF-8");
            JSONObject object = new JSONObject(json);
            int type = object.getInt("type");

            switch (type) {
                case 4:
                    String from = object.getString("from");
                    String club = object.getString("club");

                    CustomPushBean bean = new CustomPushBean();
                    bean.type = type;
                    bean.club = club;
                    bean.from = from;
                    bean.starttime = starttime;

                    // Entries live in the static NewChatFragment.customPushBeans map, keyed by club
                    // and shared with the adapter. An existing entry only has its starttime
                    // replaced, and only when needOrder is true.
                    if (!NewChatFragment.customPushBeans.containsKey(club)) {
                        NewChatFragment.customPushBeans.put(club, bean);
                    } else {
                        if (needOrder) {
                            NewChatFragment.customPushBeans.get(club).starttime = starttime;
                        }
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        } catch (IOException | JSONException e) {
            Log.e("", "parse json error");
        }
    }

    private void clearSemiTransparentStatusBar() {
        String title = getIntent().getStringExtra("title");
        // groupType is set before the club load so onUserClubsLoaded can filter on it.
        groupType = getIntent().getIntExtra("groupType", 0);

        mTvTitle.setText(title);

        presenter.loadUserClubs();
    }

    private void readScreenSize() {
        // The adapter is created on the first call only; later calls just refresh it.
        if (adapter == null) {
            adapter = new DiscussionGroupAdapter(this, swipeLayouts,
                    conversations, NewChatFragment.customPushBeans, new DiscussionGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DiscussionBean discussion = conversations.get(position);

                    switch (view.getId()) {
                        case R.id.ll_conversion_bg: // 整个item区域点击，直接进入聊天详情的会话列表

                            // For a group NormalConversation, the open time is stored under
                            // "<userId>_<trimmed id>atinfo" before the room opens.
                            if (discussion.conversation != null
                                    && discussion.conversation instanceof NormalConversation
                                    && discussion.conversationType == TIMConversationType.Group) {
                                String cid = StringUtil.trimIdentify(discussion.identify);
                                lifecycleHelper.putLong(session.getUserId() + "_" + cid + "atinfo", System.currentTimeMillis());
                            }

                            openChatRoom(discussion);

                            // The count is cleared before markConversationRead so its refresh
                            // shows zero.
                            discussion.newmsgcnt = 0L;
                            markConversationRead(discussion.conversationType, discussion.identify);
                            break;
                        case R.id.iv_secretary: // 车盟官方小秘书

                            showToast("车盟官方小秘书");
                            break;
                        case R.id.tv_read: // 标为已读

                            discussion.newmsgcnt = 0L;
                            markConversationRead(discussion.conversationType, discussion.identify);
                            break;
                    }
                }
            });

            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
