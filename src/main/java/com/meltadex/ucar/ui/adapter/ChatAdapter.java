/*
 * Renders chat messages as list rows and routes avatar and edit-icon touches to caller listeners.
 * getView inflates or recycles a row, stamps the adapter's group id and role on the message, and
 * passes the holder to the message's showMessage. It then sets touch handling by chat type. In a
 * "ChatRoom", long presses on both avatars of others' messages are reported. Otherwise the right
 * side shows the logged-in user's avatar and name, and others' left avatar reports clicks and long
 * presses. The user manager is injected in the constructor.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.util.CommonUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.List;

import javax.inject.Inject;

public class ChatAdapter extends ArrayAdapter<Message> {

    /**
     * Filled by the injection call at the end of the constructor; the non-ChatRoom branch of
     * getView reads the current profile from it.
     */
    @Inject
    UserManager userInfo;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Compared with "ChatRoom" to choose the touch handling, where null takes the non-ChatRoom
     * branch; it is also handed to showMessage.
     */
    private String chatType;
    /**
     * holder and itemView are overwritten on every getView call, so they describe only the row
     * handled by the latest call.
     */
    private ViewHolder holder;
    private TIMGroupMemberRoleType roleType;
    private String groupId;
    /**
     * getView reads this flag for each row, so rows show a new value only when getView runs for
     * them again.
     */
    private boolean showEdit;
    private View itemView;
    private final String tag = "ChatAdapter";

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    /**
     * The messages list goes to ArrayAdapter, which getItem reads. Either listener may be null,
     * since every use in getView checks it first.
     */
    public ChatAdapter(Context context, List<Message> messages, String chatType,
                       TIMGroupMemberRoleType roleType, String groupId, OnItemClickListener
                               clickListener, OnItemLongClickListener longClickListener) {
        super(context, 0, messages);
        this.clickListener = clickListener;
        this.context = context;
        this.chatType = chatType;
        this.roleType = roleType;
        this.groupId = groupId;
        this.longClickListener = longClickListener;
        // Injection runs last, and userInfo stays null until it returns.
        CTApplication.getComponent().inject(this);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // Recycled rows bring their ViewHolder back from the tag; new rows are inflated from
        // item_message and tagged.
        if (convertView != null) {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_message, viewGroup, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }

        // Any exception while filling the row is printed, and the row is returned as it stands.
        try {
            // Both more icons start hidden on each call so a recycled row doesn't carry them over;
            // only the left one can be shown again below.
            holder.mIvMoreLeft.setVisibility(View.GONE);
            holder.mIvMoreRight.setVisibility(View.GONE);

            final Message item = getItem(position);
            // Group id and role are set on the message on every call, before showMessage is
            // invoked.
            item.setGroupId(groupId);
            item.setRoleType(roleType);

            //消息没有context时，统一设置为当前context
            if (item.getContext() == null) {
                item.setContext(getContext());
            }



            // The message is handed the holder, the context and the chat type; the touch handling
            // below is applied after it returns.
            item.showMessage(holder, getContext(), chatType);
            // In edit mode the left more icon shows the edit image and a click reports this row's
            // position. position is final so the listeners can capture it.
            if (showEdit) {
                holder.mIvMoreLeft.setVisibility(View.VISIBLE);
                holder.mIvMoreLeft.setImageResource(R.mipmap.icon_engineer_ask_edit);
                holder.mIvMoreLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onItemClick(view, position);
                        }
                    }
                });
            } else {
                holder.mIvMoreLeft.setVisibility(View.GONE);
            }
            // Only the exact chat type "ChatRoom" takes this branch, and it sets no avatar image
            // or name here.
            if (chatType!=null&&chatType.equals("ChatRoom")) {
                // Messages where isSelf is true get no avatar listeners in either branch.
                if (!item.isSelf()) {
                    holder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(view, position);
                            }
                            return true;
                        }
                    });

                    holder.rightAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(view, position);
                            }
                            return true;
                        }
                    });
                }
            } else {
                // Outside a ChatRoom, the right avatar shows the logged-in user's profile picture
                // on every row, whatever the message. It is loaded as a 320 thumbnail,
                // circle-cropped, with a placeholder while loading, and the right name label shows
                // the profile name.
                Glide.with(context).load(CommonUtils.getThumbUrl(userInfo.getSecret().profile.avatar + "", 320)).fitCenter().transform(new CircleTransform(context)).placeholder(R.mipmap.icon_random_four).into(holder.rightAvatar);
                holder.mTvSendRight.setText(userInfo.getSecret().profile.name);
                if (!item.isSelf()) {
                    holder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click is reported only when the user id that CommonUtils.getUserId
                            // gives for the sender is neither of the two fixed ids. Long presses
                            // on the same avatar are reported for every sender.
                            if (clickListener != null && !CommonUtils.getUserId(item.getSender()).equals("64985869513831")&&!CommonUtils.getUserId(item.getSender()).equals("62022508523779")) {
                                clickListener.onItemClick(view, position);
                            }
                        }
                    });


                    holder.leftAvatar.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(view, position);
                            }
                            return true;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

    /**
     * The public fields can be reached from outside this package, for example by Message in
     * model.chat, which receives the holder; the two more icons are package-private.
     */
    public class ViewHolder {
        @BindView(R.id.rl_custom)
        public RelativeLayout customLayout;
        @BindView(R.id.leftMessage)
        public RelativeLayout leftMessage;
        @BindView(R.id.rightMessage)
        public RelativeLayout rightMessage;
        @BindView(R.id.leftPanel)
        public RelativeLayout leftPanel;
        @BindView(R.id.rightPanel)
        public RelativeLayout rightPanel;
        @BindView(R.id.sending)
        public ProgressBar sending;
        @BindView(R.id.sendError)
        public ImageView error;
        @BindView(R.id.sending_left)
        public ProgressBar sendingLeft;
        @BindView(R.id.sendError_left)
        public ImageView errorLeft;
        @BindView(R.id.sender)
        public TextView sender;
        @BindView(R.id.systemMessage)
        public TextView systemMessage;
        @BindView(R.id.rightDesc)
        public TextView rightDesc;
        @BindView(R.id.leftAvatar)
        public ImageView leftAvatar;
        @BindView(R.id.rightAvatar)
        public ImageView rightAvatar;
        @BindView(R.id.iv_more_left)
        ImageView mIvMoreLeft;
        @BindView(R.id.iv_more_right)
        ImageView mIvMoreRight;
        @BindView(R.id.sender_right)
        public TextView mTvSendRight;

        /**
         * Binding runs in the constructor, so every field is set before getView uses the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
