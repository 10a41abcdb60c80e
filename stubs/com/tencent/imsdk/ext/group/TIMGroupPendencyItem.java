// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsType;

import java.util.Collections;

/**
 * One request to join a group. The owner or an admin accepts it (the applicant joins, gets an
 * ACCEPT notice, the group a Join tip) or refuses it (the applicant gets a REFUSE notice).
 */
public class TIMGroupPendencyItem {
    private final String groupId;
    private final String fromUser;
    private final String requestMsg;
    private final long addTime;
    private String handledBy;
    private String handledMsg = "";
    private TIMGroupPendencyOperationType operationType;

    /** Made by TIMGroupManager.applyJoinGroup. */
    public TIMGroupPendencyItem(String groupId, String fromUser, String requestMsg) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.requestMsg = requestMsg == null ? "" : requestMsg;
        this.addTime = IMWorld.now();
    }

    public String getGroupId() {
        return groupId;
    }

    /** The applicant. */
    public String getFromUser() {
        return fromUser;
    }

    /** Who handles it: the group (empty for join requests). */
    public String getToUser() {
        return "";
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public String getHandledMsg() {
        return handledMsg;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return TIMGroupPendencyGetType.APPLY_BY_SELF;
    }

    /** NOT_HANDLED, or handled by the logged-in user (SELF) or by someone else (OTHER). */
    public TIMGroupPendencyHandledStatus getHandledStatus() {
        if (handledBy == null) {
            return TIMGroupPendencyHandledStatus.NOT_HANDLED;
        }
        return handledBy.equals(IMWorld.loginUser()) ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF
                : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
    }

    /** ACCEPT or REFUSE once handled, null before. */
    public TIMGroupPendencyOperationType getOperationType() {
        return operationType;
    }

    public String getSelfIdentifier() {
        return IMWorld.loginUser() == null ? "" : IMWorld.loginUser();
    }

    public void accept(String msg, TIMCallBack cb) {
        handle(true, msg, cb);
    }

    public void refuse(String msg, TIMCallBack cb) {
        handle(false, msg, cb);
    }

    private void handle(boolean accept, String msg, TIMCallBack cb) {
        String me = IMWorld.loginUser();
        IMWorld.Group g = IMWorld.group(groupId);
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        if (g == null) {
            IMWorld.fail(cb, 10010, "group not found: " + groupId);
            return;
        }
        synchronized (IMWorld.LOCK) {
            IMWorld.Member m = g.members.get(me);
            if (m == null || (m.role != TIMGroupMemberRoleType.Owner && m.role != TIMGroupMemberRoleType.Admin)) {
                IMWorld.fail(cb, 10007, "only the owner or an admin can handle join requests");
                return;
            }
            if (handledBy != null) {
                IMWorld.fail(cb, 10024, "request already handled");
                return;
            }
            handledBy = me;
            handledMsg = msg == null ? "" : msg;
            operationType = accept ? TIMGroupPendencyOperationType.ACCEPT : TIMGroupPendencyOperationType.REFUSE;
            if (accept && !g.members.containsKey(fromUser)) {
                IMWorld.addMember(g, fromUser, TIMGroupMemberRoleType.Normal);
            }
        }
        IMWorld.ok(cb);
        IMWorld.systemNotice(fromUser, accept ? TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_ACCEPT_TYPE
                : TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE, groupId, me, handledMsg);
        if (accept) {
            IMWorld.groupTips(g, TIMGroupTipsType.Join, fromUser, Collections.singletonList(fromUser), null, null, 0);
        }
    }
}
