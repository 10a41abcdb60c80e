// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Group queries and changes as the logged-in user: group list, details, members, member
 * settings (role, mute, receive option), kicking and the pending join requests. Errors: 6014 not logged in, 10010 unknown group, 10007 not a member or
 * not allowed, 10004 invalid role.
 */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    private TIMGroupManagerExt() {
    }

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    static TIMGroupBasicSelfInfo selfInfo(IMWorld.Group g, String user) {
        IMWorld.Member m = user == null ? null : g.members.get(user);
        if (m == null) {
            return new TIMGroupBasicSelfInfo(0, TIMGroupMemberRoleType.NotMember, TIMGroupReceiveMessageOpt.ReceiveAndNotify);
        }
        return new TIMGroupBasicSelfInfo(m.joinTime, m.role, m.recvOpt);
    }

    private static boolean isManager(IMWorld.Member m) {
        return m != null && (m.role == TIMGroupMemberRoleType.Owner || m.role == TIMGroupMemberRoleType.Admin);
    }

    /** The group, or null after calling back 6014 / 10010 (and 10007 when membership is needed). */
    private static IMWorld.Group check(String groupId, boolean memberNeeded, Object cb) {
        String me = IMWorld.loginUser();
        IMWorld.Group g = IMWorld.group(groupId);
        int code = 0;
        String desc = null;
        if (me == null) {
            code = 6014;
            desc = "not logged in";
        } else if (g == null) {
            code = 10010;
            desc = "group not found: " + groupId;
        } else if (memberNeeded && !g.members.containsKey(me)) {
            code = 10007;
            desc = "not a member of " + groupId;
        }
        if (code == 0) {
            return g;
        }
        if (cb instanceof TIMCallBack) {
            IMWorld.fail((TIMCallBack) cb, code, desc);
        } else if (cb instanceof TIMValueCallBack) {
            IMWorld.fail((TIMValueCallBack<?>) cb, code, desc);
        }
        return null;
    }

    /** The groups the logged-in user belongs to. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (IMWorld.Group g : IMWorld.allGroups()) {
                if (g.members.containsKey(me)) {
                    out.add(new TIMGroupBaseInfo(g.id, g.name, g.type, g.faceUrl, selfInfo(g, me)));
                }
            }
        }
        IMWorld.value(cb, out);
    }

    /** Details of the named groups that exist (10010 when none does). */
    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        if (IMWorld.loginUser() == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMGroupDetailInfo> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (String id : groupIds) {
                IMWorld.Group g = IMWorld.group(id);
                if (g != null) {
                    out.add(TIMGroupDetailInfo.of(g));
                }
            }
        }
        if (out.isEmpty()) {
            IMWorld.fail(cb, 10010, "group not found: " + groupIds);
            return;
        }
        IMWorld.value(cb, out);
    }

    /** Public details of groups, also for non-members: the same as getGroupDetailInfo here. */
    public void getGroupPublicInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> cb) {
        getGroupDetailInfo(groupIds, cb);
    }

    /** All members, in joining order (members only). */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMWorld.Group g = check(groupId, true, cb);
        if (g == null) {
            return;
        }
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (IMWorld.Member m : g.members.values()) {
                out.add(IMWorld.memberInfo(g, m));
            }
        }
        IMWorld.value(cb, out);
    }

    /** The named users that are members (members only). */
    public void getGroupMembersInfo(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberInfo>> cb) {
        IMWorld.Group g = check(groupId, true, cb);
        if (g == null) {
            return;
        }
        List<TIMGroupMemberInfo> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (String u : users) {
                IMWorld.Member m = g.members.get(u);
                if (m != null) {
                    out.add(IMWorld.memberInfo(g, m));
                }
            }
        }
        IMWorld.value(cb, out);
    }

    /**
     * Changes one member. Own receive option: any member. Mute: the owner, or an admin for normal
     * members. Role (Admin or Normal only, 10004 otherwise): the owner, not on themself. Role
     * changes send SetAdmin/CancelAdmin tips and notices; mute a ModifyMemberInfo tip.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack cb) {
        IMWorld.Group g = check(param.groupId, true, cb);
        if (g == null) {
            return;
        }
        String me = IMWorld.loginUser();
        TIMGroupTipsType tip = null;
        long shutup = 0;
        synchronized (IMWorld.LOCK) {
            IMWorld.Member self = g.members.get(me);
            IMWorld.Member target = g.members.get(param.identifier);
            if (target == null) {
                IMWorld.fail(cb, 10007, param.identifier + " is not a member of " + param.groupId);
                return;
            }
            boolean isSelf = target.user.equals(me);
            if (param.roleType != null) {
                if (param.roleType != TIMGroupMemberRoleType.Admin && param.roleType != TIMGroupMemberRoleType.Normal) {
                    IMWorld.fail(cb, 10004, "role can only be set to Admin or Normal");
                    return;
                }
                if (self.role != TIMGroupMemberRoleType.Owner || isSelf) {
                    IMWorld.fail(cb, 10007, "only the owner can change another member's role");
                    return;
                }
            }
            if (param.silence != null && (isSelf || !isManager(self) || target.role == TIMGroupMemberRoleType.Owner
                    || (target.role == TIMGroupMemberRoleType.Admin && self.role != TIMGroupMemberRoleType.Owner))) {
                IMWorld.fail(cb, 10007, "not allowed to mute " + param.identifier);
                return;
            }
            if (param.recvOpt != null && !isSelf && !isManager(self)) {
                IMWorld.fail(cb, 10007, "not allowed to change " + param.identifier);
                return;
            }
            if (param.roleType != null && param.roleType != target.role) {
                tip = param.roleType == TIMGroupMemberRoleType.Admin ? TIMGroupTipsType.SetAdmin : TIMGroupTipsType.CancelAdmin;
                target.role = param.roleType;
            }
            if (param.silence != null) {
                shutup = param.silence;
                target.silenceUntil = shutup > 0 ? IMWorld.now() + shutup : 0;
                tip = tip == null ? TIMGroupTipsType.ModifyMemberInfo : tip;
            }
            if (param.recvOpt != null) {
                target.recvOpt = param.recvOpt;
            }
        }
        IMWorld.ok(cb);
        if (tip == TIMGroupTipsType.SetAdmin || tip == TIMGroupTipsType.CancelAdmin) {
            IMWorld.systemNotice(param.identifier, tip == TIMGroupTipsType.SetAdmin
                    ? TIMGroupSystemElemType.TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE
                    : TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE, g.id, me, "");
        }
        if (tip != null) {
            IMWorld.groupTips(g, tip, me, Collections.singletonList(param.identifier), null, null, shutup);
        }
        if (param.silence != null && tip != TIMGroupTipsType.ModifyMemberInfo) {
            IMWorld.groupTips(g, TIMGroupTipsType.ModifyMemberInfo, me, Collections.singletonList(param.identifier), null, null, shutup);
        }
    }

    /**
     * Kicks members (owner or admin; an admin only normal members). Result per user: 1 kicked,
     * 0 not allowed, 2 not a member. The kicked get a KICK notice, the group a Kick tip.
     */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> cb) {
        IMWorld.Group g = check(param.groupId, true, cb);
        if (g == null) {
            return;
        }
        String me = IMWorld.loginUser();
        List<TIMGroupMemberResult> out = new ArrayList<>();
        List<String> kicked = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            IMWorld.Member self = g.members.get(me);
            if (!isManager(self)) {
                IMWorld.fail(cb, 10007, "only the owner or an admin can remove members");
                return;
            }
            for (String u : param.members) {
                IMWorld.Member m = g.members.get(u);
                if (m == null) {
                    out.add(new TIMGroupMemberResult(u, 2));
                } else if (u.equals(me) || m.role == TIMGroupMemberRoleType.Owner
                        || (m.role == TIMGroupMemberRoleType.Admin && self.role != TIMGroupMemberRoleType.Owner)) {
                    out.add(new TIMGroupMemberResult(u, 0));
                } else {
                    g.members.remove(u);
                    kicked.add(u);
                    out.add(new TIMGroupMemberResult(u, 1));
                }
            }
        }
        IMWorld.value(cb, out);
        for (String u : kicked) {
            IMWorld.systemNotice(u, TIMGroupSystemElemType.TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE, g.id, me, param.reason);
        }
        if (!kicked.isEmpty()) {
            IMWorld.groupTips(g, TIMGroupTipsType.Kick, me, kicked, kicked, null, 0);
        }
    }

    /**
     * Join requests the logged-in user handles (groups where they are owner or admin) or made,
     * newest first, at most param's page size.
     */
    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMGroupPendencyItem> all = new ArrayList<>();
        long unread = 0;
        long reported;
        synchronized (IMWorld.LOCK) {
            reported = IMWorld.user(me).groupPendencyReadTime;
            for (IMWorld.Group g : IMWorld.allGroups()) {
                boolean manager = isManager(g.members.get(me));
                for (TIMGroupPendencyItem p : g.pendencies) {
                    if (manager || p.getFromUser().equals(me)) {
                        all.add(p);
                        if (manager && p.getAddTime() > reported
                                && p.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                            unread++;
                        }
                    }
                }
            }
        }
        Collections.sort(all, (a, b) -> Long.compare(b.getAddTime(), a.getAddTime()));
        long per = param == null || param.numPerPage <= 0 ? 20 : param.numPerPage;
        List<TIMGroupPendencyItem> page = new ArrayList<>();
        for (TIMGroupPendencyItem p : all) {
            if (page.size() == per) {
                break;
            }
            page.add(p);
        }
        IMWorld.value(cb, new TIMGroupPendencyListGetSucc(new TIMGroupPendencyMeta(unread), page));
    }

    /** Marks join requests up to timestamp (seconds) as read. */
    public void reportGroupPendency(long timestamp, TIMCallBack cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        synchronized (IMWorld.LOCK) {
            IMWorld.User u = IMWorld.user(me);
            u.groupPendencyReadTime = Math.max(u.groupPendencyReadTime, timestamp);
        }
        IMWorld.ok(cb);
    }

    /** Which member to change and how; unset fields stay as they are. */
    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        TIMGroupMemberRoleType roleType;
        Long silence;
        TIMGroupReceiveMessageOpt recvOpt;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setRoleType(TIMGroupMemberRoleType roleType) {
            this.roleType = roleType;
            return this;
        }

        /** Mute for this many seconds; 0 lifts the mute. */
        public ModifyMemberInfoParam setSilence(long seconds) {
            this.silence = seconds;
            return this;
        }

        public ModifyMemberInfoParam setReceiveMessageOpt(TIMGroupReceiveMessageOpt opt) {
            this.recvOpt = opt;
            return this;
        }
    }

    /** Which members to kick, and why. */
    public static class DeleteMemberParam {
        final String groupId;
        final List<String> members;
        String reason = "";

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members == null ? new ArrayList<String>() : new ArrayList<>(members);
        }

        public DeleteMemberParam setReason(String reason) {
            this.reason = reason == null ? "" : reason;
            return this;
        }
    }
}
