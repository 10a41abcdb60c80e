/*
 * Turns an IM group-tips message into a one-line Chinese system notice for the chat list.
 * getSummary reads the first element as a TIMGroupTipsElem and picks wording by tips type. For
 * quit and kick it also picks by whether the group name mentions a discussion group or chat room,
 * falling back to car club, while getOpName and getChangeName supply display names. showMessage
 * hides the normal bubble panels and shows only that summary as grey text, and save does nothing.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemGroupInfo;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMGroupTipsGroupInfoType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

import java.util.Iterator;
import java.util.Map;

public class GroupTipMessage extends Message {

    public GroupTipMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        String str = "";
        // The cast assumes element 0 is a group-tips element; a TIMMessage whose first element is
        // of another kind makes this throw ClassCastException.
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        StringBuilder members = new StringBuilder();
        // Built before the switch for every tips type but read only by the ModifyMemberInfo
        // branch.
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = elem.getChangedGroupMemberInfo().entrySet().iterator();
        switch (elem.getTipsType()) {
            // Invite and Join leave str as "", so showMessage shows an empty system line for them.
            case Invite:
                break;
            case Quit:
                // A null name uses the car-club wording. Otherwise "讨论组" is tested before "聊天室",
                // so a name containing both gets the discussion-group text; for example nickname
                // "Tom" quitting a group named "周末讨论组" yields "Tom退出了讨论组".
                if(elem.getGroupName()==null){
                    str = elem.getOpUserInfo().getNickName() +"退出了车友会";
                }else{
                    if(elem.getGroupName().contains("讨论组")){
                        str = elem.getOpUserInfo().getNickName() +"退出了讨论组";
                    }else if(elem.getGroupName().contains("聊天室")){
                        str = elem.getOpUserInfo().getNickName() +"退出了聊天室";
                    }else{
                        str = elem.getOpUserInfo().getNickName() +"退出了车友会";
                    }
                }

                break;
            case Kick:
                if(elem.getGroupName()==null){
                    // Only the first entry of getUserList is named, with its nickname looked up in
                    // getChangedUserInfo; the operator comes from getOpName, so the "admin"
                    // account shows the fixed admin label.
                    str = elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "被" + getOpName(elem.getOpUserInfo()) + "踢出车友会";
                }else{
                    if(elem.getGroupName().contains("讨论组")){
                        str = elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "被" + getOpName(elem.getOpUserInfo()) + "踢出讨论组";
                    }else if(elem.getGroupName().contains("聊天室")){
                        str = elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "被" + getOpName(elem.getOpUserInfo()) + "踢出聊天室";
                    }else{
                        str = elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "被" + getOpName(elem.getOpUserInfo()) + "踢出车友会";
                    }
                }

                break;
            case SetAdmin:
                // Like the kick text, names only the first changed user, formatted as "<operator>
                // 设置 <nickname>为管理员".
                str = getOpName(elem.getOpUserInfo()) + " 设置 " + elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "为管理员";
                break;
            case CancelAdmin:
                str = getOpName(elem.getOpUserInfo()) + " 取消 " +  elem.getChangedUserInfo().get(elem.getUserList().get(0)).getNickName() + "为管理员";
                break;
            case ModifyGroupInfo:
                // Only the first group-info entry decides the text. A name change reports
                // elem.getGroupName() as the new name, and any other change or an empty list gives
                // the generic "群资料变更".
                if(elem.getGroupInfoList().size() > 0){
                    if(elem.getGroupInfoList().get(0).getType() == TIMGroupTipsGroupInfoType.ModifyName){
                        str = elem.getOpUserInfo().getNickName()+"修改车友会名称为"+elem.getGroupName();
                    }else if(elem.getGroupInfoList().get(0).getType() ==  TIMGroupTipsGroupInfoType.ModifyFaceUrl){
                        str = elem.getOpUserInfo().getNickName()+"更换了车友会头像";
                    }else{
                        str = "群资料变更";
                    }


                }else{
                    str = "群资料变更";
                }

                break;
            case ModifyMemberInfo:
                // Each changed member's display name is appended followed by a space. For example,
                // members A and B with a first shut-up time of 600 give "A B 被禁言了600秒".
                while (iter.hasNext()) {
                    TIMGroupMemberInfo info = iter.next().getValue();
                    members.append(getChangeName(info,elem)).append(" ");
                }
                // The shut-up time of the first member-info entry alone chooses between the mute
                // wording and "资料变更" for all listed members.
                if(elem.getMemberInfoList().get(0).getShutupTime()>0){
                    str=members+"被禁言了"+elem.getMemberInfoList().get(0).getShutupTime()+"秒";
                }else{
                    str=members+"资料变更";
                }
                break;
            case Join:
                break;
        }
        return str;
    }

    /**
     * Returns the fixed admin label when the identifier equals "admin", else the nickname. A null
     * profile or null nickname gives "", so a kick notice reads like "Tom被踢出车友会" with no operator.
     */
    private String getOpName(TIMUserProfile timUserProfile){
        String opName = "";
        if(timUserProfile!=null&&timUserProfile.getIdentifier()!=null&&timUserProfile.getIdentifier().equals("admin")){
            opName = "车盟管理员";
        }else if(timUserProfile!=null&&timUserProfile.getNickName()!=null){
            opName = timUserProfile.getNickName();
        }

        return  opName;
    }

    private String getChangeName(TIMGroupMemberInfo info,TIMGroupTipsElem elem){
        String changeName = "";
        // A member with an empty name card falls back to the nickname found in getChangedUserInfo
        // under that member's user id.
        if(info.getNameCard().equals("")){
            changeName = elem.getChangedUserInfo().get(info.getUser()).getNickName();
        }else{
            changeName = info.getNameCard();
        }
        return changeName;
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder holder , Context context, String chatType) {
        this.chatType = chatType;
        setContext(context);
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.customLayout.setVisibility(View.GONE);
        TIMGroupTipsElem elem = (TIMGroupTipsElem) message.getElement(0);
        // Only the "EngineerAsk" chat type filters notices: there, kick notices are hidden when
        // the inherited roleType is Normal, and every other case shows the system line.
        if(chatType!=null&&chatType.equals("EngineerAsk")){
            if(elem.getTipsType()== TIMGroupTipsType.Kick&&roleType== TIMGroupMemberRoleType.Normal){
                holder.systemMessage.setVisibility(View.GONE);
            }else{
                holder.systemMessage.setVisibility(View.VISIBLE);
            }
        }else{
            holder.systemMessage.setVisibility(View.VISIBLE);
        }
        // The background is cleared and the text colour is fixed grey, so system notices look the
        // same whoever sent them.
        holder.systemMessage.setBackground(null);
        holder.systemMessage.setText(getSummary());
        holder.systemMessage.setTextColor(Color.parseColor("#AAAAAA"));
    }
}
