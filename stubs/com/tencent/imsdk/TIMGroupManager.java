// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Create, delete, join and quit groups as the logged-in user. A join request to a group that
 * asks for approval (type "Public") waits in the group's pending list until an owner or admin
 * accepts or refuses it (TIMGroupManagerExt.getGroupPendencyList, TIMGroupPendencyItem);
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
     * Creates a group owned by the logged-in user with the given members; calls back with the
     * group id (given, or made up). 10025 when the id is taken.
     */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> cb) {
        String me = IMWorld.loginUser;
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        IMWorld.Group g;
        synchronized (IMWorld.LOCK) {
            String id = param.groupId != null && !param.groupId.isEmpty() ? param.groupId : "@TGS#" + IMWorld.nextSeq();
            if (IMWorld.group(id) != null) {
                IMWorld.fail(cb, 10025, "group id in use: " + id);
                return;
            }
            g = IMWorld.newGroup(id, param.type);
            g.name = param.name;
            g.owner = me;
            g.notification = param.notification;
            g.introduction = param.introduction;
            g.faceUrl = param.faceUrl;
            if (param.addOpt != null) {
                g.addOpt = param.addOpt;
            }
            if (param.maxMemberNum > 0) {
                g.maxMemberNum = param.maxMemberNum;
            }
            g.custom.putAll(param.customInfo);
            IMWorld.addMember(g, me, TIMGroupMemberRoleType.Owner);
            for (TIMGroupMemberInfo m : param.members) {
                if (!m.getUser().isEmpty() && !m.getUser().equals(me)) {
                    TIMGroupMemberRoleType role = m.getRole() == TIMGroupMemberRoleType.Admin
                            ? TIMGroupMemberRoleType.Admin : TIMGroupMemberRoleType.Normal;
                    IMWorld.addMember(g, m.getUser(), role);
                }
            }
        }
        for (String u : new ArrayList<>(g.members.keySet())) {
            if (!u.equals(me)) {
                IMWorld.systemNotice(u, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_INVITED_TO_GROUP_TYPE, g.id, me, "");
            }
        }
        IMWorld.value(cb, g.id);
        groupAdded(g);
    }

    /** Deletes a group (owner only, 10007 otherwise); every member gets a DELETE notice. */
    public void deleteGroup(String groupId, TIMCallBack cb) {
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
        if (!me.equals(g.owner)) {
            IMWorld.fail(cb, 10007, "only the owner can delete the group");
            return;
        }
        List<String> members;
        synchronized (IMWorld.LOCK) {
            members = new ArrayList<>(g.members.keySet());
            IMWorld.removeGroup(groupId);
        }
        for (String u : members) {
            IMWorld.systemNotice(u, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, groupId, me, "");
        }
        IMWorld.ok(cb);
        groupDeleted(groupId);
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
                g.pendencies.add(new TIMGroupPendencyItem(groupId, me, reason));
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
            groupAdded(g);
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
        groupDeleted(groupId);
    }

    private static void groupAdded(IMWorld.Group g) {
        final com.tencent.imsdk.ext.group.TIMGroupAssistantListener l = IMWorld.groupAssistantListener();
        String me = IMWorld.loginUser;
        if (l != null && me != null && g.members.containsKey(me)) {
            final TIMGroupCacheInfo info = TIMGroupCacheInfo.of(g, me);
            IMWorld.post(new Runnable() {
                @Override
                public void run() {
                    l.onGroupAdd(info);
                }
            });
        }
    }

    private static void groupDeleted(final String groupId) {
        final com.tencent.imsdk.ext.group.TIMGroupAssistantListener l = IMWorld.groupAssistantListener();
        if (l != null) {
            IMWorld.post(new Runnable() {
                @Override
                public void run() {
                    l.onGroupDelete(groupId);
                }
            });
        }
    }

    /** What createGroup makes. */
    public static class CreateGroupParam {
        final String type;
        final String name;
        String groupId;
        String notification = "";
        String introduction = "";
        String faceUrl = "";
        TIMGroupAddOpt addOpt;
        long maxMemberNum;
        List<TIMGroupMemberInfo> members = new ArrayList<>();
        final Map<String, byte[]> customInfo = new LinkedHashMap<>();

        /** type: "Public", "Private" or "ChatRoom". */
        public CreateGroupParam(String type, String name) {
            this.type = type;
            this.name = name == null ? "" : name;
        }

        public CreateGroupParam setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public CreateGroupParam setNotification(String notification) {
            this.notification = notification == null ? "" : notification;
            return this;
        }

        public CreateGroupParam setIntroduction(String introduction) {
            this.introduction = introduction == null ? "" : introduction;
            return this;
        }

        public CreateGroupParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl == null ? "" : faceUrl;
            return this;
        }

        public CreateGroupParam setAddOption(TIMGroupAddOpt addOpt) {
            this.addOpt = addOpt;
            return this;
        }

        public CreateGroupParam setMaxMemberNum(long maxMemberNum) {
            this.maxMemberNum = maxMemberNum;
            return this;
        }

        public CreateGroupParam setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members == null ? new ArrayList<TIMGroupMemberInfo>() : members;
            return this;
        }

        public CreateGroupParam setCustomInfo(String key, byte[] value) {
            customInfo.put(key, value);
            return this;
        }
    }
}
