// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Join and quit groups as the logged-in user. A join request to a group that asks for approval
 * (type "Public") waits in the group's pending list (TIMGroupManagerExt.getGroupPendencyList);
 * "ChatRoom" groups let anyone in at once; "Private" groups take invitations only.
 */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks to join a group with a reason. Groups open to anyone take the user in at once (a Join
     * tip goes to the group); approval groups store a request for the owner and admins, who get
     * an ADD_GROUP_REQUEST notice; invitation-only groups refuse (10007). 10010 for an unknown
     * group, 10013 when already a member.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        String me = IMWorld.loginUser;
        IMWorld.Group g = IMWorld.group(groupId);
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        if (g == null) {
            IMWorld.fail(cb, 10010, "group not found: " + groupId);
            return;
        }
        List<String> managers = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            if (g.members.containsKey(me)) {
                IMWorld.fail(cb, 10013, "already a member of " + groupId);
                return;
            }
            if (g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID) {
                IMWorld.fail(cb, 10007, "group " + groupId + " takes no join requests");
                return;
            }
            if (g.members.size() >= g.maxMemberNum) {
                IMWorld.fail(cb, 10014, "group " + groupId + " is full");
                return;
            }
            if (g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH) {
                for (TIMGroupPendencyItem p : g.pendencies) {
                    if (p.getFromUser().equals(me) && p.getHandledStatus() == com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                        g.pendencies.remove(p);
                        break;
                    }
                }
                g.pendencies.add(new TIMGroupPendencyItem(groupId, me));
                for (IMWorld.Member m : g.members.values()) {
                    if (m.role == TIMGroupMemberRoleType.Owner || m.role == TIMGroupMemberRoleType.Admin) {
                        managers.add(m.user);
                    }
                }
            } else {
                IMWorld.addMember(g, me, TIMGroupMemberRoleType.Normal);
            }
        }
        IMWorld.ok(cb);
        if (g.addOpt == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH) {
            for (String u : managers) {
                IMWorld.systemNotice(u, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE, groupId, me, reason);
            }
        } else {
            IMWorld.groupTips(g, TIMGroupTipsType.Join, me, Collections.singletonList(me), null, null, 0);
        }
    }

    /** Leaves a group (10009 for its owner, 10007 when not a member); a Quit tip goes to the group. */
    public void quitGroup(String groupId, TIMCallBack cb) {
        String me = IMWorld.loginUser;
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
            if (!g.members.containsKey(me)) {
                IMWorld.fail(cb, 10007, "not a member of " + groupId);
                return;
            }
            if (me.equals(g.owner)) {
                IMWorld.fail(cb, 10009, "the owner cannot quit the group");
                return;
            }
            g.members.remove(me);
        }
        IMWorld.ok(cb);
        IMWorld.groupTips(g, TIMGroupTipsType.Quit, me, Collections.singletonList(me), Collections.singletonList(me), null, 0);
    }
}
