/*
 * Wraps one IM SDK TIMMessage for the chat list and holds the layout logic shared by concrete
 * message types, which supply showMessage, save and getSummary. getBubbleView is the central step.
 * It requests injection of api and wrapper, fills the time header and description, then picks the
 * side, avatar, sender label and bubble background, and returns the container the subclass fills.
 * Its choices depend on chatType ("ChatRoom", "EngineerAsk" or null), the sender's group role and
 * isSelf. showStatus and addBg apply matching side rules, and avatars missing from the message are
 * fetched asynchronously by getUserFaceUrl.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import java.util.ArrayList;
import java.util.List;

public abstract class Message {

    /**
     * Built from Message rather than getClass(), so every subclass logs under the same tag.
     */
    protected final String TAG = Message.class.getSimpleName();

    /**
     * Explicit group id. getGroupId falls back to the conversation peer when this is null, and
     * getUserFaceUrl sends it as the scope of the profile lookup.
     */
    protected String groupId;

    /**
     * 发送者身份
     */
    protected TIMGroupMemberRoleType roleType;

    /**
     * Picks the layout rules in addBg, getBubbleView and showStatus. Only "ChatRoom" and
     * "EngineerAsk" are matched. Any other non-null value is treated like null in showStatus and
     * addBg, but in getBubbleView it falls through to a bare leftMessage return. There is no
     * setter here, so it is assigned from within the package or by subclasses.
     */
    protected  String chatType;
    /**
     * Written by setAutoAdd and read only in getBubbleView's EngineerAsk branch. There, true draws
     * the bubble on the left with the app logo and a fixed name, whatever isSelf says.
     */
    protected boolean isAutoAdd;

    //描述
    private String desc;

    /**
     * Null until setContext is called. addBg creates views from it, and every Glide load in this
     * class is bound to it, so it must be set before rendering.
     */
    protected Context mContext;

    /**
     * 此消息在列表中是否要展示消息时间
     */
    private boolean hasTime;

    /**
     * Leaves every field at its default. The message field must be assigned before any method that
     * reads it, which is nearly all of them.
     */
    public Message() {
    }

    //消息对象
    TIMMessage message;
    /**
     * Stacks item under a LinearLayout of the same size whose background is the bubble frame
     * image. Outside ChatRoom, own messages get the right frame and others get the left one. In
     * ChatRoom the sender's group role decides regardless of isSelf: Normal gives right, and any
     * other role or a missing member profile gives left.
     */
    public FrameLayout addBg(View item, int width, int height){

        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        LinearLayout ll_root = new LinearLayout(mContext);
        LinearLayout.LayoutParams params1= new LinearLayout.LayoutParams(width,height);

        if (message.isSelf()){
            if ((chatType!=null)&&(chatType.equals("ChatRoom"))){
                if ((message.getSenderGroupMemberProfile() != null) && (message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal)) {
                    //群聊天室
                    ll_root.setBackground(mContext.getResources().getDrawable(
                            R.drawable.icon_chat_image_right_bg));
                }else {
                    ll_root.setBackground(mContext.getResources().getDrawable(
                            R.drawable.icon_chat_image_left_bg));
                }
            }else {
                ll_root.setBackground(mContext.getResources().getDrawable(
                        R.drawable.icon_chat_image_right_bg));
            }
        }else {
            if ((chatType!=null)&&(chatType.equals("ChatRoom"))){
                if ((message.getSenderGroupMemberProfile() != null) && (message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal)) {
                    //群聊天室
                    ll_root.setBackground(mContext.getResources().getDrawable(
                            R.drawable.icon_chat_image_right_bg));
                }else {
                    ll_root.setBackground(mContext.getResources().getDrawable(
                            R.drawable.icon_chat_image_left_bg));
                }
            }else {
                ll_root.setBackground(mContext.getResources().getDrawable(
                        R.drawable.icon_chat_image_left_bg));
            }
        }
        ll_root.setLayoutParams(params1);


        // Order matters: ll_root is added second so the frame is drawn on top of the item inside
        // the FrameLayout.
        frameLayout.addView(item);
        frameLayout.addView(ll_root);
        return frameLayout;
    }

    /**
     * Set by member injection (see Message_MembersInjector). getBubbleView requests it on each
     * call, so it is null before the first getBubbleView.
     */
    UCarApi api;
    /**
     * Injected the same way as api. Its getSecret().profile supplies the signed-in user's name and
     * avatar for own messages and for the @-mention check.
     */
    UserManager wrapper;
    /**
     * Requests one user's profile from the server, scoped to groupId, with fields naming the parts
     * wanted ("profile" or "profile,usercar"). On success it loads the first list entry's avatar
     * into imageView, resized to 160 and cropped to a circle. mTvSender may be null, in which case
     * only the avatar is updated.
     */
    private void getUserFaceUrl(String identifier, String fields, TextView mTvSender, ImageView imageView){
        List<String> strings = new ArrayList<>();
        strings.add(identifier);
        api.getUserList(groupId, fields,strings)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
                    @Override
                    public void onSuccess(BatchUserProfile batchUserProfile) {

                        Glide.with(mContext)
                                .load(DialogUtils.getResizedImageUrl(batchUserProfile.userlist.get(0).profile.avatar, 160))
                                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                .placeholder(R.mipmap.user_default_avatar)
                                .into(imageView);

                        if (mTvSender != null) {
                            // The label is only rewritten when the user has a car. The text is
                            // name, two spaces, then series and car name joined directly: name N,
                            // series S, car C gives "N  SC".
                            if (batchUserProfile.userlist.get(0).usercar != null) {
                                String senderName = batchUserProfile.userlist.get(0).profile.name + "  " + batchUserProfile.userlist.get(0).usercar.series + batchUserProfile.userlist.get(0).usercar.name;
                                // Tested against this message's roleType, not the fetched user's
                                // role. For a non-Normal roleType, an ismember of -1 puts a
                                // bracketed marker in front of the name.
                                if (roleType != TIMGroupMemberRoleType.Normal) {
                                    if (batchUserProfile.userlist.get(0).usercar.ismember == -1) {
                                        senderName = "[离线]" + senderName;
                                    }
                                }
                                mTvSender.setText(senderName);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors go to ErrorToaster with a null fallback. The image view and label
                        // are left as they were.
                        ErrorToaster.handleErrorWithFallback(mContext, e, null);
                    }
                }));
    }

    /**
     * Resets a reused row by hiding the custom layout, then emptying and removing the click
     * listener of the container that getBubbleView returns for needBackGround=true,
     * isCustom=false. Both getBubbleView calls rerun all its side effects: injection, time header,
     * panel visibility and avatar loads.
     */
    protected void clearView(ChatAdapter.ViewHolder viewHolder){
        viewHolder.customLayout.setVisibility(View.GONE);
        getBubbleView(viewHolder, true, false).removeAllViews();
        getBubbleView(viewHolder, true, false).setOnClickListener(null);
    }

    //将消息显示View添加到BubbleView中
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context, String flag);

    /**
     * Shows desc only when it is non-null and non-empty. Otherwise it hides the view, so a reused
     * row does not keep the previous row's description.
     */
    private void showDesc(TextView mTvSendRight){
        if((desc!=null)&&(!desc.equals(""))){
            mTvSendRight.setVisibility(View.VISIBLE);
            mTvSendRight.setText(desc);
        }else {
            mTvSendRight.setVisibility(View.GONE);
        }
    }

    //为某些气泡定制的BubbleView，需要背景
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder viewHolder, boolean needBackGround, boolean isCustom) {
        // Must stay first: the wrapper reads and getUserFaceUrl calls further down depend on the
        // injected fields.
        CTApplication.getComponent().inject(this);
        // The time header is filled for every row but is visible only when setHasTime marked it.
        // The isCustom branch hides it again.
        viewHolder.systemMessage.setVisibility(hasTime ? View.VISIBLE : View.GONE);
        viewHolder.systemMessage.setText(DateUtils.formatSmartDateWithTime(message.timestamp()));
        viewHolder.systemMessage.setTextColor(Color.parseColor("#FFFFFF"));
        viewHolder.systemMessage.setBackground(CTApplication.getContext().getResources().getDrawable(R.drawable.gray_radius_shape_3dp));
        // The description is applied on every path, including custom layouts, before any branch
        // returns.
        showDesc(viewHolder.rightDesc);

        // Custom bubbles hide both panels and the time header, ignore needBackGround, and hand
        // back customLayout directly.
        if (isCustom) {
            viewHolder.leftPanel.setVisibility(View.GONE);
            viewHolder.rightPanel.setVisibility(View.GONE);
            viewHolder.systemMessage.setVisibility(View.GONE);
            viewHolder.customLayout.setVisibility(View.VISIBLE);
            return viewHolder.customLayout;
        } else if(chatType!=null){
            // In a chat room the side follows role, not authorship. Normal members go right with
            // the white bubble and the name in mTvSendRight. Other roles go left with the blue
            // bubble and the name in sender. Own messages use the roleType field, and others use
            // the role from their group member profile.
            if(chatType.equals("ChatRoom")){

                String senderName = "";
                if (message.isSelf()){
                    // For own messages, name and avatar come from the signed-in user data in
                    // wrapper rather than from the message.
                    String nickName = wrapper.getSecret().profile.name;
                    String url = wrapper.getSecret().profile.avatar;
                    Glide.with(mContext)
                            .load(DialogUtils.getResizedImageUrl(url, 160))
                            .fitCenter()
                            .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                            .placeholder(R.mipmap.user_default_avatar)
                            .into(roleType == TIMGroupMemberRoleType.Normal ? viewHolder.rightAvatar : viewHolder.leftAvatar);
                    if (roleType == TIMGroupMemberRoleType.Normal){
                        //群聊天室
                        viewHolder.leftPanel.setVisibility(View.GONE);
                        viewHolder.mTvSendRight.setVisibility(View.VISIBLE);
                        viewHolder.rightPanel.setVisibility(View.VISIBLE);
                        // Clearing the background explicitly matters because the row view is
                        // reused and would otherwise keep a previous bubble.
                        if (needBackGround) {
                            viewHolder.rightMessage.setBackgroundResource(R.drawable.icon_chat_right_white_bg);
                        } else {
                            viewHolder.rightMessage.setBackground(null);
                        }
                        viewHolder.mTvSendRight.setText(nickName);
                        return viewHolder.rightMessage;
                    }else {
                        viewHolder.leftPanel.setVisibility(View.VISIBLE);
                        viewHolder.rightPanel.setVisibility(View.GONE);
                        viewHolder.mTvSendRight.setVisibility(View.GONE);
                        viewHolder.sender.setVisibility(View.VISIBLE);
                        viewHolder.sender.setText(nickName);
                        if (needBackGround) {
                            viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_blue_bg);
                        } else {
                            viewHolder.leftMessage.setBackground(null);
                        }
                        return viewHolder.leftMessage;
                    }
                }else {
                    // With no group member profile, no branch here returns. The left panel is
                    // shown and control reaches the final return of leftMessage.
                    if (message.getSenderGroupMemberProfile() != null) {
                        if (message.getSenderGroupMemberProfile() != null) {
                            senderName = message.getSenderGroupMemberProfile().getNameCard();
                        }
                        // Name fallback: group name card first, then profile nickname, then the
                        // raw sender id. Each is taken only when the one before is empty.
                        if (senderName.equals("") && message.getSenderProfile() != null) {
                            senderName = message.getSenderProfile().getNickName();
                        }
                        if (senderName.equals("")) {
                            senderName = message.getSender();
                        }
                        String url = message.getSenderProfile() != null ? message.getSenderProfile().getFaceUrl() : null;
                        String conUser = DialogUtils.parseUserId(message.getConversation().getPeer());
                        // The lookup id is the sender profile's identifier, or the raw sender when
                        // there is no profile, passed through DialogUtils.parseUserId.
                        String sendUser = DialogUtils.parseUserId(message.getSenderProfile() != null ? message.getSenderProfile().getIdentifier() : message.getSender());
                        // With no face URL in the message, the avatar is fetched with "profile"
                        // only and no label, so the name computed above stays on screen.
                        if (url == null || url.length() == 0) {
                            getUserFaceUrl(sendUser, "profile", null, message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal  ? viewHolder.rightAvatar : viewHolder.leftAvatar);
                        } else {
                            Glide.with(mContext)
                                    .load(DialogUtils.getResizedImageUrl(url, 160))
                                    .fitCenter()
                                    .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                    .placeholder(R.mipmap.user_default_avatar)
                                    .into(message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal  ? viewHolder.rightAvatar : viewHolder.leftAvatar);
                        }
                        if (message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal){
                            //群聊天室
                            viewHolder.leftPanel.setVisibility(View.GONE);
                            viewHolder.mTvSendRight.setVisibility(View.VISIBLE);
                            viewHolder.rightPanel.setVisibility(View.VISIBLE);
                            if (needBackGround) {
                                viewHolder.rightMessage.setBackgroundResource(R.drawable.icon_chat_right_white_bg);
                            } else {
                                viewHolder.rightMessage.setBackground(null);
                            }
                            viewHolder.mTvSendRight.setText(senderName);
                            return viewHolder.rightMessage;
                        }else {
                            viewHolder.leftPanel.setVisibility(View.VISIBLE);
                            viewHolder.rightPanel.setVisibility(View.GONE);
                            viewHolder.mTvSendRight.setVisibility(View.GONE);
                            viewHolder.sender.setVisibility(View.VISIBLE);
                            viewHolder.sender.setText(senderName);
                            if (needBackGround) {
                                viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_blue_bg);
                            } else {
                                viewHolder.leftMessage.setBackground(null);
                            }
                            return viewHolder.leftMessage;
                        }
                    } else {
                        viewHolder.leftPanel.setVisibility(View.VISIBLE);
                        viewHolder.rightPanel.setVisibility(View.GONE);
                        viewHolder.mTvSendRight.setVisibility(View.GONE);
                    }
                }

            }else if(chatType.equals("EngineerAsk")){
                String senderName = "";
                // Auto-added messages show the bundled app logo and a fixed sender name on the
                // left. They return leftMessage without touching its background or the sender
                // label's visibility.
                if (isAutoAdd) {
                    viewHolder.leftPanel.setVisibility(View.VISIBLE);
                    viewHolder.rightPanel.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(Integer.valueOf(R.mipmap.app_logo))
                            .fitCenter()
                            .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                            .into(viewHolder.leftAvatar);
                    viewHolder.sender.setText("车盟小秘书");
                    return viewHolder.leftMessage;
                } else {
                    // Own EngineerAsk messages go right with the blue bubble, and the name line is
                    // hidden.
                    if (message.isSelf()) {
                        viewHolder.leftPanel.setVisibility(View.GONE);
                        viewHolder.rightPanel.setVisibility(View.VISIBLE);
                        String nickName = wrapper.getSecret().profile.name;
                        String url = wrapper.getSecret().profile.avatar;
                        Glide.with(mContext)
                                .load(DialogUtils.getResizedImageUrl(url, 160))
                                .fitCenter()
                                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                .placeholder(R.mipmap.user_default_avatar)
                                .into(viewHolder.rightAvatar);
                        viewHolder.mTvSendRight.setVisibility(View.GONE);
                        if (needBackGround) {
                            viewHolder.rightMessage.setBackgroundResource(R.drawable.icon_chat_right_blue_bg);
                        } else {
                            viewHolder.rightMessage.setBackground(null);
                        }

                        return viewHolder.rightMessage;
                    } else {
                        viewHolder.leftPanel.setVisibility(View.VISIBLE);
                        viewHolder.rightPanel.setVisibility(View.GONE);
                        // Without a conversation, no avatar or name is set for another person's
                        // message; only the background logic below runs.
                        if (message.getConversation() != null) {
                            // In group conversations the name uses the same fallback chain. When
                            // there is no face URL, "profile,usercar" is fetched and passed the
                            // sender label, so the async result can later replace the name set
                            // below with name plus car.
                            if (message.getConversation().getType() == TIMConversationType.Group) {
                                viewHolder.sender.setVisibility(View.VISIBLE);

                                if (message.getSenderGroupMemberProfile() != null) {
                                    senderName = message.getSenderGroupMemberProfile().getNameCard();
                                }
                                if (senderName.equals("") && message.getSenderProfile() != null) {
                                    senderName = message.getSenderProfile().getNickName();
                                }
                                if (senderName.equals("")) {
                                    senderName = message.getSender();
                                }
                                String url = message.getSenderProfile() != null ? message.getSenderProfile().getFaceUrl() : null;
                                String conUser = DialogUtils.parseUserId(message.getConversation().getPeer());
                                String sendUser = DialogUtils.parseUserId(message.getSenderProfile() != null ? message.getSenderProfile().getIdentifier() : message.getSender());
                                if (url == null || url.length() == 0) {
                                    getUserFaceUrl(sendUser, "profile,usercar", viewHolder.sender, viewHolder.leftAvatar);
                                } else {
                                    Glide.with(mContext)
                                            .load(DialogUtils.getResizedImageUrl(url, 160))
                                            .fitCenter()
                                            .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                            .placeholder(R.mipmap.user_default_avatar)
                                            .into(viewHolder.leftAvatar);
                                }
                                viewHolder.sender.setText(senderName);
                            } else {
                                // In one-to-one chats, a peer whose parsed id is "admin" gets the
                                // bundled admin avatar, and any other peer's avatar is fetched
                                // from the server. The sender label is hidden in both cases.
                                if ((DialogUtils.parseUserId(message.getConversation().getPeer())!=null)&&(DialogUtils.parseUserId(message.getConversation().getPeer()).equals("admin"))){
                                    Glide.with(mContext)
                                            .load(Integer.valueOf(R.mipmap.avatar_admin))
                                            .fitCenter()
                                            .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                            .into(viewHolder.leftAvatar);
                                }else{
                                    getUserFaceUrl(DialogUtils.parseUserId(message.getConversation().getPeer()), "profile", viewHolder.sender, viewHolder.leftAvatar);
                                }
                                viewHolder.sender.setVisibility(View.GONE);
                            }
                        }

                        // Only the first element is checked. A text element containing "@" plus
                        // the signed-in user's name gets the blue bubble, and anything else gets
                        // the plain left bubble. With own name "Sam", "hi @Sam" turns blue and "hi
                        // Sam" does not.
                        String text = "";
                        if (message.getElement(0) instanceof TIMTextElem) {
                            text = ((TIMTextElem)message.getElement(0)).getText();
                            if (text.contains("@"+wrapper.getSecret().profile.name)) {
                                //@了自己，改变背景色
                                if (needBackGround) {
                                    viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_blue_bg);
                                } else {
                                    viewHolder.leftMessage.setBackground(null);
                                }
                            } else {
                                if (needBackGround) {
                                    viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_bg);
                                } else {
                                    viewHolder.leftMessage.setBackground(null);
                                }
                            }
                        } else {
                            if (needBackGround) {
                                viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_bg);
                            } else {
                                viewHolder.leftMessage.setBackground(null);
                            }
                        }
                        return viewHolder.leftMessage;
                    }
                }
            }

            // Also reached when chatType is a non-null value other than ChatRoom or EngineerAsk.
            // In that case neither panel's visibility is changed.
            return viewHolder.leftMessage;
        }else {
            // No chatType: own messages go right with the plain right bubble and others go left
            // with the plain left bubble.
            if (message.isSelf()) {
                viewHolder.leftPanel.setVisibility(View.GONE);
                viewHolder.rightPanel.setVisibility(View.VISIBLE);
                if (needBackGround) {
                    viewHolder.rightMessage.setBackgroundResource(R.drawable.icon_chat_right_bg);
                } else {
                    viewHolder.rightMessage.setBackground(null);
                }
                return viewHolder.rightMessage;
            } else {
                viewHolder.leftPanel.setVisibility(View.VISIBLE);
                viewHolder.rightPanel.setVisibility(View.GONE);
                // Group senders get a visible label using the same name fallback. A missing face
                // URL triggers a "profile" fetch with no label, so only the avatar changes.
                if (message.getConversation().getType() == TIMConversationType.Group) {
                    viewHolder.sender.setVisibility(View.VISIBLE);
                    String senderName = "";
                    if (message.getSenderGroupMemberProfile() != null) {
                        senderName = message.getSenderGroupMemberProfile().getNameCard();
                    }
                    if (senderName.equals("") && message.getSenderProfile() != null) {
                        senderName = message.getSenderProfile().getNickName();
                    }
                    if (senderName.equals("")) {
                        senderName = message.getSender();
                    }
                    String url = message.getSenderProfile() != null ? message.getSenderProfile().getFaceUrl() : null;
                    String conUser = DialogUtils.parseUserId(message.getConversation().getPeer());
                    String sendUser = DialogUtils.parseUserId(message.getSenderProfile() != null ? message.getSenderProfile().getIdentifier() : message.getSender());
                    if (url == null || url.length() == 0) {
                        getUserFaceUrl(sendUser, "profile", null, viewHolder.leftAvatar);
                    } else {
                        Glide.with(mContext)
                                .load(DialogUtils.getResizedImageUrl(url, 160))
                                .fitCenter()
                                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                .placeholder(R.mipmap.user_default_avatar)
                                .into(viewHolder.leftAvatar);
                    }
                    viewHolder.sender.setText(senderName);
                } else {
                    // One-to-one peers use the same "admin" check as the EngineerAsk branch, and
                    // the sender label is hidden.
                    if ((DialogUtils.parseUserId(message.getConversation().getPeer())!=null)&&(DialogUtils.parseUserId(message.getConversation().getPeer()).equals("admin"))){
                        Glide.with(mContext)
                                .load(Integer.valueOf(R.mipmap.avatar_admin))
                                .fitCenter()
                                .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                                .into(viewHolder.leftAvatar);
                    }else{
                        getUserFaceUrl(DialogUtils.parseUserId(message.getConversation().getPeer()), "profile", null, viewHolder.leftAvatar);
                    }
                    viewHolder.sender.setVisibility(View.GONE);
                }
                if (needBackGround) {
                    viewHolder.leftMessage.setBackgroundResource(R.drawable.icon_chat_left_bg);
                } else {
                    viewHolder.leftMessage.setBackground(null);
                }
                return viewHolder.leftMessage;
            }
        }
    }

    public abstract void save();

    public abstract String getSummary();

    /**
     * Sending shows the spinner on the side the bubble uses, following the same role rules as
     * getBubbleView. SendSucc hides all four indicators. SendFail shows one error icon and also
     * hides leftPanel unless the left error icon is shown. Other statuses change nothing.
     */
    public void showStatus(final ChatAdapter.ViewHolder viewHolder) {
        switch (message.status()) {
            case Sending:
                // Right-side indicators are sending and error, and left-side ones are sendingLeft
                // and errorLeft. Outside ChatRoom, every Sending message uses the right spinner
                // whether it is own or not.
                if(chatType!=null){
                    if(chatType.equals("ChatRoom")){
                        if (message.isSelf()){
                            if (roleType == TIMGroupMemberRoleType.Normal){
                                //群聊天室
                                viewHolder.errorLeft.setVisibility(View.GONE);
                                viewHolder.sendingLeft.setVisibility(View.GONE);
                                viewHolder.error.setVisibility(View.GONE);
                                viewHolder.sending.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.errorLeft.setVisibility(View.GONE);
                                viewHolder.sendingLeft.setVisibility(View.VISIBLE);
                                viewHolder.error.setVisibility(View.GONE);
                                viewHolder.sending.setVisibility(View.GONE);
                            }
                        }else {
                            // Here the role comes from the message's group member profile, which
                            // this branch reads without a null check.
                            if (message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal){
                                //群聊天室
                                viewHolder.errorLeft.setVisibility(View.GONE);
                                viewHolder.sendingLeft.setVisibility(View.GONE);
                                viewHolder.error.setVisibility(View.GONE);
                                viewHolder.sending.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.errorLeft.setVisibility(View.GONE);
                                viewHolder.sendingLeft.setVisibility(View.VISIBLE);
                                viewHolder.error.setVisibility(View.GONE);
                                viewHolder.sending.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        viewHolder.errorLeft.setVisibility(View.GONE);
                        viewHolder.sendingLeft.setVisibility(View.GONE);
                        viewHolder.error.setVisibility(View.GONE);
                        viewHolder.sending.setVisibility(View.VISIBLE);
                    }
                }else {
                    viewHolder.errorLeft.setVisibility(View.GONE);
                    viewHolder.sendingLeft.setVisibility(View.GONE);
                    viewHolder.error.setVisibility(View.GONE);
                    viewHolder.sending.setVisibility(View.VISIBLE);
                }
                break;
            //发送成功
            case SendSucc:
                viewHolder.errorLeft.setVisibility(View.GONE);
                viewHolder.sendingLeft.setVisibility(View.GONE);
                viewHolder.error.setVisibility(View.GONE);
                viewHolder.sending.setVisibility(View.GONE);
                break;
            //发送失败
            case SendFail:
                // SendFail picks the error icon with the same side rules as Sending, but turns one
                // icon on without hiding the other.
                if(chatType!=null){
                    if(chatType.equals("ChatRoom")){
                        if (message.isSelf()){
                            if (roleType == TIMGroupMemberRoleType.Normal){
                                viewHolder.error.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.errorLeft.setVisibility(View.VISIBLE);
                            }
                        }else {
                            if (message.getSenderGroupMemberProfile().getRole() == TIMGroupMemberRoleType.Normal){
                                //群聊天室
                                viewHolder.error.setVisibility(View.VISIBLE);
                            }else {
                                viewHolder.errorLeft.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        viewHolder.error.setVisibility(View.VISIBLE);
                    }
                }else {
                    viewHolder.error.setVisibility(View.VISIBLE);
                }

                viewHolder.sending.setVisibility(View.GONE);
                viewHolder.sendingLeft.setVisibility(View.GONE);
                // Reads errorLeft's current visibility, which may have just been set above, to
                // decide whether the left panel stays.
                if (viewHolder.errorLeft.getVisibility() != View.VISIBLE) {
                    viewHolder.leftPanel.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 返回为true代表是自己的，否则是对方的
     *
     * @return
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    //删除消息
    public void remove() {
        // Skips removal when no message is attached. Otherwise deletion goes through the SDK's
        // TIMMessageExt wrapper.
        if (message != null) {
            TIMMessageExt messageExt = new TIMMessageExt(message);
            messageExt.remove();
        }
    }

    //发送者
    public String getSender() {
        // Returns an empty string whenever the SDK supplied no sender profile, even if the raw
        // sender id is present.
        if (message.getSenderProfile() == null)
            return "";
        return message.getSender();
    }

    public String getSenderNickName() {
        // Never returns null: it gives an empty string when the profile or its nickname is
        // missing.
        if (message.getSenderProfile() == null || message.getSenderProfile().getNickName() == null)
            return "";
        return message.getSenderProfile().getNickName();
    }

    public TIMMessage getMessage() {
        return message;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Must be called before addBg or getBubbleView, which create views and Glide requests from
     * this context.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * lastMessage is the message shown just before this one. Null, as for the first row, turns the
     * time on. Otherwise the time is shown only when this timestamp exceeds the previous one by
     * more than 5*60 = 300. With the previous at 1000, this at 1300 is hidden and 1301 is shown. A
     * negative gap also hides it.
     */
    public void setHasTime(TIMMessage lastMessage) {
        if (lastMessage == null){
            hasTime = true;
        }else {
            hasTime = (message.timestamp() - lastMessage.timestamp() <= 5*60) ? false : true;
        }
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    public long getTimeStamp(){
        return message.timestamp();
    }

    public TIMGroupMemberRoleType getRoleType() {
        return roleType;
    }

    /**
     * Used for own messages in ChatRoom layout and status decisions; messages from others use
     * their member profile's role. Also gates the offline marker in getUserFaceUrl.
     */
    public void setRoleType(TIMGroupMemberRoleType roleType) {
        this.roleType = roleType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Prefers the explicit groupId. Otherwise it reads the conversation peer, which requires the
     * message to have a conversation.
     */
    public String getGroupId() {
        return groupId != null ? groupId : message.getConversation().getPeer();
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Only the EngineerAsk branch of getBubbleView reads this flag.
     */
    public void setAutoAdd(boolean isAutoAdd) {
        this.isAutoAdd = isAutoAdd;
    }
}
