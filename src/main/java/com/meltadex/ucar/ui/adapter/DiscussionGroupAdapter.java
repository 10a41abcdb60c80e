package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.CustomPushBean;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.SwipeLinearLayout;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.List;

/**
 * Chat and chat-room list rows (a DiscussionBean each): avatar, name, last message, time, unread
 * count and the "@ you" mark. Each row swipes left to show "标为已读" (R.id.tv_read) and "删除"
 * (R.id.tv_delete); only one row stays open at a time. A tap on the row reports
 * R.id.ll_conversion_bg, a tap on the official-assistant badge R.id.iv_secretary.
 *
 * A row's data comes from its IM conversation when it has one, otherwise from the bean's own
 * fields (name, avatar, lastmsg, lasttime, newmsgcnt).
 */
public class DiscussionGroupAdapter extends BaseAdapter implements SwipeLinearLayout.OnSwipeListener {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /** Id of the official assistant account, whose rows show the assistant badge. */
    private static final String ASSISTANT_ID = "admin";

    private final Context context;
    private final List<SwipeLinearLayout> swipeLayouts;
    private final List<DiscussionBean> items;
    private final HashMap<String, CustomPushBean> pushBeans;
    private final ItemClickListener listener;
    private final PrefsHelper prefs;
    UserManager userManager;

    public DiscussionGroupAdapter(Context context, List<SwipeLinearLayout> swipeLayouts,
                                  List<DiscussionBean> items, HashMap<String, CustomPushBean> pushBeans,
                                  ItemClickListener listener) {
        this.context = context;
        this.swipeLayouts = swipeLayouts;
        this.items = items;
        this.pushBeans = pushBeans;
        this.listener = listener;
        this.prefs = new PrefsHelper(context);
        if (CTApplication.getComponent() != null) {
            CTApplication.getComponent().inject(this);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onSwipeStateChanged(SwipeLinearLayout swipeLayout, boolean isOpen) {
        for (SwipeLinearLayout layout : swipeLayouts) {
            if (layout != null && (!isOpen || !layout.equals(swipeLayout))) {
                layout.scrollAuto(SwipeLinearLayout.STATE_CLOSE);
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder(parent);
            convertView = holder.row;
            convertView.setTag(holder);
            swipeLayouts.add(holder.row);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.row.setState(SwipeLinearLayout.STATE_CLOSE);

        DiscussionBean bean = items.get(position);
        Conversation conversation = bean.conversation;

        String name = conversation != null && conversation.getName() != null ? conversation.getName() : bean.name;
        holder.name.setText(name == null ? "" : name);

        String identify = conversation != null ? conversation.getIdentify() : bean.identify;
        String avatar = conversation != null && conversation.getIconAvatar() != null
                ? conversation.getIconAvatar() : bean.avatar;
        if (avatar != null && avatar.length() > 0) {
            Glide.with(context).load(DialogUtils.getImageUrl(avatar, 320))
                    .transform(new CircleTransform(context))
                    .placeholder(R.mipmap.icon_random_four)
                    .into(holder.avatar);
        } else if (ASSISTANT_ID.equals(identify)) {
            holder.avatar.setImageResource(R.mipmap.avatar_admin);
        } else {
            holder.avatar.setImageResource(conversation != null ? conversation.getAvatar() : R.mipmap.placeholder);
        }
        holder.secretary.setVisibility(ASSISTANT_ID.equals(identify) ? View.VISIBLE : View.GONE);

        String lastMsg = conversation != null ? conversation.getLastMessageSummary() : bean.lastmsg;
        holder.lastMessage.setText(lastMsg == null ? "" : lastMsg);
        long time = conversation != null ? conversation.getLastMessageTime() : bean.lasttime;
        holder.time.setText(time > 0 ? DateUtils.formatSmartDate(time) : "");

        TIMConversationType type = conversation != null ? conversation.getType() : bean.conversationType;
        holder.atInfo.setVisibility(hasUnreadAt(type, identify) ? View.VISIBLE : View.GONE);

        long unread = conversation != null ? conversation.getUnreadNum() : bean.newmsgcnt;
        if (unread <= 0) {
            holder.unread.setVisibility(View.INVISIBLE);
        } else {
            holder.unread.setVisibility(View.VISIBLE);
            String text = String.valueOf(unread);
            if (unread < 10) {
                holder.unread.setBackgroundResource(R.mipmap.point1);
            } else {
                holder.unread.setBackgroundResource(R.mipmap.point2);
                if (unread > 99) {
                    text = "99+";
                }
            }
            holder.unread.setText(text);
        }

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_read || v.getId() == R.id.tv_delete) {
                    onSwipeStateChanged(null, false);
                }
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        };
        holder.content.setOnClickListener(click);
        holder.secretary.setOnClickListener(click);
        holder.read.setOnClickListener(click);
        holder.delete.setOnClickListener(click);
        return convertView;
    }

    /** A group row shows "@" when a club push of type 4 arrived after the user last opened it. */
    private boolean hasUnreadAt(TIMConversationType type, String identify) {
        if (type != TIMConversationType.Group || pushBeans == null || pushBeans.isEmpty() || identify == null) {
            return false;
        }
        String id = DialogUtils.getGroupId(identify);
        CustomPushBean push = pushBeans.get(id);
        if (push == null || push.type != 4) {
            return false;
        }
        String userId = userManager != null ? userManager.getUserId() : "0";
        long opened = prefs.getLong(userId + "_" + id + "atinfo", 0);
        return opened < push.starttime;
    }

    /** One row: the conversation item as content, the read/delete menu beyond the right edge. */
    private class Holder {
        final SwipeLinearLayout row;
        final View content;
        final ImageView avatar;
        final ImageView secretary;
        final TextView name;
        final TextView lastMessage;
        final TextView atInfo;
        final TextView time;
        final TextView unread;
        final TextView read;
        final TextView delete;

        Holder(ViewGroup parent) {
            row = new SwipeLinearLayout(context);
            row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOnSwipeListener(DiscussionGroupAdapter.this);

            content = LayoutInflater.from(context).inflate(R.layout.item_conversation, row, false);
            content.setId(R.id.ll_conversion_bg);
            avatar = (ImageView) content.findViewById(R.id.avatar);
            name = (TextView) content.findViewById(R.id.name);
            lastMessage = (TextView) content.findViewById(R.id.last_message);
            atInfo = (TextView) content.findViewById(R.id.last_at_info);
            time = (TextView) content.findViewById(R.id.message_time);
            unread = (TextView) content.findViewById(R.id.unread_num);
            row.addView(content);

            secretary = new ImageView(context);
            secretary.setId(R.id.iv_secretary);
            secretary.setImageResource(R.mipmap.avatar_admin);
            secretary.setVisibility(View.GONE);
            if (content instanceof ViewGroup) {
                int size = DialogUtils.dpToPx(18, context);
                ((ViewGroup) content).addView(secretary, new ViewGroup.LayoutParams(size, size));
            }

            LinearLayout menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.HORIZONTAL);
            read = menuButton(R.id.tv_read, "标为已读", Color.parseColor("#C7C7CC"));
            delete = menuButton(R.id.tv_delete, "删除", Color.parseColor("#FF3B30"));
            menu.addView(read);
            menu.addView(delete);
            row.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private TextView menuButton(int id, String text, int color) {
            TextView tv = new TextView(context);
            tv.setId(id);
            tv.setText(text);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundColor(color);
            tv.setLayoutParams(new LinearLayout.LayoutParams(DialogUtils.dpToPx(80, context),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return tv;
        }
    }
}
