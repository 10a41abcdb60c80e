package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.CustomPushBean;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.model.chat.NormalConversation;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.List;

public class ConversationAdapter extends BaseAdapter {

    private Context context;
    private List<DiscussionBean> conversations;
    private HashMap<String, CustomPushBean> customPushMap;
    UserManager session;
    private PrefsHelper prefs;

    public ConversationAdapter(Context context, List<DiscussionBean> conversations, HashMap<String, CustomPushBean> customPushMap) {
        this.context = context;
        this.conversations = conversations;
        this.customPushMap = customPushMap;
        this.prefs = new PrefsHelper(context);
        CTApplication.getComponent().inject(this);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (conversations.get(position).conversation.getType() == null ||
                conversations.get(position).conversation.getType() == TIMConversationType.Group ||
                conversations.get(position).conversation.getType() == TIMConversationType.System) {
            return 0;
        }

        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Conversation conversation = conversations.get(position).conversation;

        holder.mTvName.setText(conversation.getName());

        if (conversation.getIconAvatar() != null && !conversation.getIconAvatar().equals("")) {
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(conversation.getIconAvatar(), 320))
                    .fitCenter()
                    .transform(new CircleTransform(context))
                    .placeholder(R.mipmap.icon_random_four)
                    .into(holder.mIvAvatar);
        } else {
            if (conversation.getIdentify() != null && conversation.getIdentify().equals("admin")) {
                holder.mIvAvatar.setImageResource(R.mipmap.avatar_admin);
            } else
                holder.mIvAvatar.setImageResource(conversation.getAvatar());
        }

        if (conversation instanceof NormalConversation && conversation.getType() == TIMConversationType.Group) {
            String id = DialogUtils.getGroupId(conversation.getIdentify());
            if (customPushMap.size() > 0) {
                CustomPushBean bean = customPushMap.get(id);
                if (bean != null && bean.type == 4) {
                    long time = prefs.getLong(session.getUserId() + "_" + id + "atinfo", 0);
                    if (time < (bean.starttime)) {
                        holder.mTvAtInfo.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvAtInfo.setVisibility(View.GONE);
                    }
                } else holder.mTvAtInfo.setVisibility(View.GONE);
            } else holder.mTvAtInfo.setVisibility(View.GONE);
        } else {
            holder.mTvAtInfo.setVisibility(View.GONE);
        }
        holder.mTvLastMsg.setText(conversation.getLastMessageSummary());
        holder.mTvTime.setText(DateUtils.formatSmartDate(conversation.getLastMessageTime()));

        long unreadNum = conversation.getUnreadNum();
        if (unreadNum <= 0) {
            holder.mTvUnread.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvUnread.setVisibility(View.VISIBLE);
            String text = String.valueOf(unreadNum);
            if (unreadNum < 10) {
                holder.mTvUnread.setBackground(context.getResources().getDrawable(R.mipmap.point1));
            } else {
                holder.mTvUnread.setBackground(context.getResources().getDrawable(R.mipmap.point2));
                if (unreadNum > 99) text = "99+";
            }
            holder.mTvUnread.setText(text);
        }

        return convertView;
    }


    class Holder {

        @BindView(R.id.name)
        TextView mTvName;       //名字
        @BindView(R.id.avatar)
        ImageView mIvAvatar;    //头像
        @BindView(R.id.last_message)
        TextView mTvLastMsg;    //最后一句话
        @BindView(R.id.last_at_info)
        TextView mTvAtInfo;    //最后一个@信息
        @BindView(R.id.message_time)
        TextView mTvTime;       //消息时间
        @BindView(R.id.unread_num)
        TextView mTvUnread;     //未读数量

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
