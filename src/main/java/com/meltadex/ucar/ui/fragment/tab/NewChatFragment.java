package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.event.ConversationEvent;
import com.meltadex.ucar.event.LoginStateEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.chat.CustomPushBean;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.model.chat.FriendshipConversation;
import com.meltadex.ucar.model.chat.GroupManageConversation;
import com.meltadex.ucar.model.chat.GroupTipMessage;
import com.meltadex.ucar.model.chat.MessageFactory;
import com.meltadex.ucar.model.chat.NormalConversation;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.adapter.DiscussionGroupAdapter;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.qcloud.presentation.presenter.ClubMessagePresenter;
import com.tencent.qcloud.presentation.presenter.ConversationPresenter;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.presenter.GroupManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ClubView;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipMessageView;
import com.tencent.qcloud.presentation.viewfeatures.GroupManageMessageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewChatFragment extends BaseFragment implements View.OnClickListener, ClubView, ConversationView,
        FriendshipMessageView, GroupManageMessageView {
    public static HashMap<String, CustomPushBean> customPushBeans = new HashMap<>();

    @BindView(R.id.chat_list_view) ListView mListView;
    @BindView(R.id.ll_no_data) LinearLayout mLlNoData;
    @BindView(R.id.tv_login) TextView mTvLogin;


    /**
     * 对话列表的数据适配器
     */
    private DiscussionGroupAdapter adapter;
    private View rootView;

    private FriendshipConversation friendshipConversation;
    private GroupManageConversation groupManageConversation;
    private String TAG = "NewChatFragment";
    private ConversationPresenter conversationPresenter;
    private FriendshipManagerPresenter  friendshipManagerPresenter;
    private GroupManagerPresenter  groupManagerPresenter;
    private ClubMessagePresenter clubMessagePresenter;

    private List<SwipeLinearLayout> swipeLayouts = new ArrayList<>();
    private List<DiscussionBean> conversations = new LinkedList<>();
    private List<DiscussionBean> displayList = new ArrayList<>();
    private Map<String,ClubMessagePresenter> clubPresenters = new HashMap<>();

    private DiscussionBean wrapConversation(Conversation conversation) {
        DiscussionBean bean = new DiscussionBean();
        bean.conversation = conversation;
        bean.viewType = 1;
        return bean;
    }

    private void loadClubs(){
        api.getUserAllClubs(appHelper.getUserId()).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(UserClubResp result) {
                        if (result.clublist != null && result.clublist.size() > 0) {
                            appHelper.setClubs(result.clublist);
                        }
                        loadClubMessages();
                    }
                }));
    }

    private void markConversationRead(TIMConversationType type,String id){
        TIMConversation conversation = TIMManager.getInstance().getConversation(type, id);
        TIMConversationExt ext = new TIMConversationExt(conversation);
        ext.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });
        adapter.notifyDataSetChanged();
        updateUnreadTab(getUnreadCount() == 0L);
    }

    /**
     * 显示对话列表数据
     */
    private void showConversations(List<DiscussionBean> data){
        displayList.clear();
        displayList.addAll(data);
        if(adapter == null) {
            adapter = new DiscussionGroupAdapter(this.getActivity(), swipeLayouts, displayList, null, new DiscussionGroupAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_conversion_bg:
                            displayList.get(position).conversation.navToDetail(getActivity());
                            if (displayList.get(position).conversation instanceof GroupManageConversation) {
                                groupManagerPresenter.getGroupManageLastMessage();
                            }
                            markConversationRead(displayList.get(position).conversation.getType(),
                                    displayList.get(position).conversation.getIdentify());
                            break;
                        case R.id.tv_delete:
                            Conversation conversion = displayList.get(position).conversation;
                            markConversationRead(conversion.getType(),conversion.getIdentify());
                            if(conversion != null) {
                                boolean flag = conversationPresenter.delConversation(conversion.getType(), conversion.getIdentify());
                                if (flag) {
                                    for (DiscussionBean d : conversations) {
                                        String id = d.conversation.getIdentify();
                                        if (id != null && id.equals(conversion.getIdentify())) {
                                            conversations.remove(d);
                                            displayList.remove(d);
                                            break;
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                                updateEmptyView(displayList);
                            }
                            break;
                        case R.id.iv_secretary:
                            ToastUtils.showToast(getActivity(),"车盟官方小秘书");
                            break;
                        case R.id.tv_read:
                            Conversation conversion2 = displayList.get(position).conversation;
                            markConversationRead(conversion2.getType(),conversion2.getIdentify());
                            break;
                    }

                }
            });
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        updateEmptyView(displayList);
    }

    private void updateUnreadTab(boolean enable){
        if(getActivity() instanceof HomeTabActivity){
            ((HomeTabActivity) getActivity()).setTabAlert(enable,3);
        }
    }

    private void loadClubMessages(){
        List<ClubBean> clubList = appHelper.getClubs();
        for(ClubBean bean : clubList){
            ClubMessagePresenter presenter = clubPresenters.get(bean.clubid);
            if(presenter == null){
                clubMessagePresenter = new ClubMessagePresenter(this, "ucar" + bean.clubid);
                clubPresenters.put(bean.clubid,clubMessagePresenter);
                clubMessagePresenter.start();
            }
        }
    }

    private void updateEmptyView(List<DiscussionBean> data){
        if(getActivity() == null) return;
        if(data.size() == 0){
            mListView.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
        }else {
            mListView.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
        }
    }

    private long getUnreadCount(){
        long unreadCount = 0l;
        for(DiscussionBean bean : conversations){
            unreadCount += bean.conversation.getUnreadNum();
        }
        return unreadCount;
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        conversations.clear();
        List<DiscussionBean> tmp = new LinkedList<>();
        if (conversationList.size() > 0) {
            for (TIMConversation item : conversationList) {
                if(item.getType() == TIMConversationType.Group){
                    tmp.add(0,wrapConversation(new NormalConversation(item)));
                }else{
                    tmp.add(wrapConversation(new NormalConversation(item)));
                }
            }
            for(DiscussionBean bean : tmp){
                if(bean.conversation.getIdentify() != null && !bean.conversation.getIdentify().equals("admin")) {
                    conversations.add(bean);
                }
            }
        }
        showConversations(conversations);
        friendshipManagerPresenter.getFriendshipLastMessage();
        groupManagerPresenter.getGroupManageLastMessage();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 消息列表初始化、管理类初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_new_chat, container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            //初始化View UI管理类
            conversationPresenter = new ConversationPresenter(this);
            //初始化 关系链管理、群关系链管理类
            friendshipManagerPresenter = new FriendshipManagerPresenter(this);
            groupManagerPresenter = new GroupManagerPresenter(this);

            //加载会话列表
            conversationPresenter.getConversation();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(conversationPresenter != null) {
            conversationPresenter.stop();
        }
    }

    @Subscribe
    public void onEvent(ClubEvent clubEvent){
        if(clubEvent.type == ClubEvent.EventType.QUIT_CLUB){
            for (DiscussionBean bean:conversations) {
                String clubId = DialogUtils.toClubId(bean.conversation.getIdentify());
                if(clubId.equals(clubEvent.clubId)){
                    conversations.remove(bean);
                    showConversations(conversations);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onEvent(ConversationEvent event){
        if(event.type == 1){
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else if(event.type == 2){
            conversationPresenter.getConversation();
        }
    }

    @Subscribe
    public void onEventRevceived(LoginStateEvent event) {
        if(event.state == 1){
            if(conversationPresenter ==null) {
                conversationPresenter= new ConversationPresenter(this);
            }
            conversationPresenter.getConversation();
        }
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount) {
        if (friendshipConversation == null) {
            friendshipConversation = new FriendshipConversation(message);
            conversations.add(wrapConversation(friendshipConversation));
        } else {
            friendshipConversation.setLastMessage(message);
        }
        friendshipConversation.setUnreadCount(unreadCount);
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> messages) {
        Log.e(TAG,"onGetFriendshipMessage");
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long unreadCount) {
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            conversations.add(wrapConversation(groupManageConversation));
        } else {
            groupManageConversation.setLastMessage(message);
        }
        groupManageConversation.setUnreadCount(unreadCount);
        Collections.sort(conversations);
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> messages) {

    }

    @OnClick(R.id.tv_login)
    public void onLogin(){
        startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag",TAG));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (appHelper.isLoggedIn()) {
            mTvLogin.setVisibility(View.GONE);
        } else {
            mTvLogin.setVisibility(View.GONE);
        }
        loadClubs();
    }

    @Override
    public void refresh() {
        List<DiscussionBean> tmp = new LinkedList<>();
        tmp.addAll(conversations);
        List<DiscussionBean> groupConversations = new LinkedList<>();
        for (DiscussionBean bean : tmp) {
            if (bean.conversation.getType() == TIMConversationType.Group) {
                groupConversations.add(0, bean);
            }
        }
        conversations.clear();
        for (DiscussionBean bean : groupConversations) {
            if (bean.conversation.getType() == TIMConversationType.Group) {
                conversations.add(0, bean);
            }
        }
        for (DiscussionBean bean : tmp) {
            if (bean.conversation.getType() != TIMConversationType.Group) {
                conversations.add(bean);
            }
        }
        long unreadCount = 0l;
        for(DiscussionBean bean : conversations){
            unreadCount += bean.conversation.getUnreadNum();
        }
        updateUnreadTab(unreadCount == 0L);
        showConversations(conversations);
    }

    @Override
    public void removeConversation(String identify) {

    }

    @Override
    public void showMessage(TIMMessage message) {

    }

    @Override
    public void showMessage(List<TIMMessage> messages) {
        List<DiscussionBean> tmp = new ArrayList<>();
        tmp.addAll(conversations);

        if(messages != null && messages.size() > 0) {
            List<TIMMessage> tmps = new ArrayList<>();
            tmps.addAll(messages);
            for (TIMMessage t : tmps) {
                if (MessageFactory.getMessage(t) instanceof GroupTipMessage) {
                    TIMGroupTipsElem elem = (TIMGroupTipsElem) t.getElement(0);
                    if (elem.getTipsType() == TIMGroupTipsType.Join) {
                        messages.remove(t);
                    }
                }
            }
            if (messages.size() > 0) {
                NormalConversation conversation = new NormalConversation(messages.get(0).getConversation());
                Iterator<DiscussionBean> i = conversations.iterator();
                while (i.hasNext()) {
                    DiscussionBean item = i.next();
                    if (conversation.equals((item.conversation))) {
                        conversation = (NormalConversation) item.conversation;
                        i.remove();
                        break;
                    }
                }
                conversation.setLastMessage(MessageFactory.getMessage(messages.get(0)));
                for (DiscussionBean t : tmp) {
                    if (conversation.getIdentify().equals(t.conversation.getIdentify())) {
                        conversations.remove(t);
                        break;
                    }
                }
                conversations.add(0, wrapConversation(conversation));
                showConversations(conversations);
            }
        }
    }

    @Override
    public void updateFriendshipMessage() {

    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {

    }

    @Override
    public void updateMessage(TIMMessage message) {
        Log.e(TAG,"updateMessage");
        if (message == null) {
            return;
        }
        if(message.getConversation().getType() == TIMConversationType.System) {
            if (message.getElement(0) instanceof TIMGroupSystemElem) {
                TIMGroupSystemElem timGroupSystemElem = (TIMGroupSystemElem)message.getElement(0);
                if(timGroupSystemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE){
                    ClubEvent clubEvent = new ClubEvent();
                    clubEvent.type = ClubEvent.EventType.REFRESH;
                    clubEvent.clubId = DialogUtils.toClubId(timGroupSystemElem.getGroupId());
                    EventBus.getDefault().post(clubEvent);
                }else if(timGroupSystemElem.getSubtype() == TIMGroupSystemElemType.INVALID){
                    ClubEvent clubEvent = new ClubEvent();
                    clubEvent.type = ClubEvent.EventType.REFRESH;
                    clubEvent.clubId = DialogUtils.toClubId(message.getConversation().getPeer());
                    EventBus.getDefault().post(clubEvent);
                }
            }
            groupManagerPresenter.getGroupManageLastMessage();
            friendshipManagerPresenter.getFriendshipLastMessage();
        } else {
            List<DiscussionBean> tmp = new ArrayList<>();
            tmp.addAll(conversations);
            if ((MessageFactory.getMessage(message) instanceof GroupTipMessage) && (((TIMGroupTipsElem) message.getElement(0)).getTipsType() == TIMGroupTipsType.Join)) {
                return;
            } else if (MessageFactory.getMessage(message) instanceof CustomMessage && !(message.getConversation().getPeer() != null || message.getConversation().getPeer().equals("admin"))) {
                return;
            }
            NormalConversation conversation = new NormalConversation(message.getConversation());
            Iterator<DiscussionBean> i = conversations.iterator();
            while (i.hasNext()) {
                DiscussionBean item = i.next();
                if (conversation.equals((item.conversation))) {
                    conversation = (NormalConversation) item.conversation;
                    i.remove();
                    break;
                }
            }
            if(conversation.getIdentify() != null && !conversation.getIdentify().startsWith("admin")){
                conversation.setLastMessage(MessageFactory.getMessage(message));
                if (conversation.getType() == TIMConversationType.Group) {
                    if (conversation.getGroupDetailInfo() != null && conversation.getGroupDetailInfo().getGroupType() != null && conversation.getGroupDetailInfo().getGroupType().equals("Private")) {
                        return;
                    }
                    for (DiscussionBean t : tmp) {
                        if (conversation.getIdentify().equals(t.conversation.getIdentify())) {
                            conversations.remove(t);
                            break;
                        }
                    }
                    conversations.add(0, wrapConversation(conversation));
                } else {
                    conversations.add(wrapConversation(conversation));
                }
                Collections.sort(conversations);
            }
            refresh();
        }
    }
}
