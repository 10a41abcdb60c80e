// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's one in-process IM world, shared by every class of the SDK stand-in: users with
 * their profiles, friends, friend requests and conversations, groups with their members and join
 * requests, and the stored media files. Not part of the real SDK.
 *
 * The static methods marked "for tests" let one process play several users: log in as one user
 * with TIMManager, send as another through {@link #conversationOf}, and the message arrives in
 * the first user's conversation and listeners.
 */
public final class IMWorld {
    /** Guards all world state. */
    public static final Object LOCK = new Object();

    /** The identifier logged in with TIMManager.login, or null. */
    static String loginUser;
    static boolean initialized;

    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Group> groups = new LinkedHashMap<>();
    private static final Map<String, String> files = new HashMap<>();
    private static long seq;
    private static long unique;

    private IMWorld() {
    }

    // ---------------------------------------------------------------- records

    /** One user: profile, friends, friend requests and conversations. */
    public static final class User {
        public String nickName = "";
        public String faceUrl = "";
        public TIMFriendAllowType allowType = TIMFriendAllowType.TIM_FRIEND_NEED_CONFIRM;
        /** Keyed by conversation type and peer. */
        public final LinkedHashMap<String, Conv> convs = new LinkedHashMap<>();
        public final LinkedHashMap<String, Friend> friends = new LinkedHashMap<>();
        /** Friend requests in and out and decided ones, oldest first. */
        public final List<TIMFriendFutureItem> futures = new ArrayList<>();
        /** Friend requests added up to this time (seconds) count as read. */
        public long futureReadTime;
        /** Group join requests up to this time (seconds) count as read. */
        public long groupPendencyReadTime;
        /** Messages up to this sequence have been handed to the listeners while logged in. */
        public long deliveredSeq;
    }

    /** A friend entry in one user's list. */
    public static final class Friend {
        public String remark = "";
        public final List<String> groups = new ArrayList<>();
    }

    /** One conversation of one user. */
    public static final class Conv {
        public final TIMConversation conversation;
        /** Oldest first. */
        public final List<TIMMessage> messages = new ArrayList<>();
        /** Messages from others with a sequence above this are unread. */
        public long readSeq;

        Conv(TIMConversation conversation) {
            this.conversation = conversation;
        }
    }

    /** One group. */
    public static final class Group {
        public final String id;
        public final String type;
        public String name = "";
        public String faceUrl = "";
        public String owner = "";
        public long maxMemberNum = 2000;
        public TIMGroupAddOpt addOpt;
        public final Map<String, byte[]> custom = new LinkedHashMap<>();
        public final LinkedHashMap<String, Member> members = new LinkedHashMap<>();
        public final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();

        Group(String id, String type) {
            this.id = id;
            this.type = type == null ? "Public" : type;
            // Public groups ask for approval, chat rooms let anyone in, private groups are
            // invitation only.
            this.addOpt = "Private".equals(this.type) ? TIMGroupAddOpt.TIM_GROUP_ADD_FORBID
                    : "Public".equals(this.type) ? TIMGroupAddOpt.TIM_GROUP_ADD_AUTH : TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        }
    }

    /** One member of a group. */
    public static final class Member {
        public final String user;
        public TIMGroupMemberRoleType role;
        public String nameCard = "";
        public long joinTime;
        /** Muted until this time (seconds); 0 when not muted. */
        public long silenceUntil;
        public TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

        Member(String user, TIMGroupMemberRoleType role) {
            this.user = user;
            this.role = role;
        }
    }

    // ---------------------------------------------------------------- for tests

    /**
     * For tests: the conversation of any user (not only the logged-in one); sendMessage on it
     * sends as that user.
     */
    public static TIMConversation conversationOf(String user, TIMConversationType type, String peer) {
        return conversation(user, type, peer);
    }

    /**
     * For the backend stand-in: makes a group owned by owner (a group the app's server makes),
     * with type "Public", "Private" or "ChatRoom".
     */
    public static void createGroup(String groupId, String type, String name, String owner) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            if (g == null) {
                g = new Group(groupId, type);
                groups.put(groupId, g);
            }
            g.name = name == null ? "" : name;
            g.owner = owner;
            addMember(g, owner, TIMGroupMemberRoleType.Owner);
        }
    }

    /** For the backend stand-in: puts user into the group with the role, silently. */
    public static void addGroupMember(String groupId, String user, TIMGroupMemberRoleType role) {
        synchronized (LOCK) {
            Group g = groups.get(groupId);
            if (g != null) {
                addMember(g, user, role);
            }
        }
    }

    /** For the backend stand-in: sets a user's nickname and face URL. */
    public static void setProfile(String user, String nickName, String faceUrl) {
        synchronized (LOCK) {
            User u = user(user);
            u.nickName = nickName == null ? "" : nickName;
            u.faceUrl = faceUrl == null ? "" : faceUrl;
        }
    }

    /**
     * For tests: user signs in on another device. If that user is logged in here, this device is
     * logged out and the user status listener hears onForceOffline.
     */
    public static void loginElsewhere(String user) {
        synchronized (LOCK) {
            if (user == null || !user.equals(loginUser)) {
                return;
            }
            loginUser = null;
        }
        final TIMUserStatusListener l = TIMManager.getInstance().userConfig.userStatusListener;
        if (l != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    l.onForceOffline();
                }
            });
        }
    }

    /** For tests: empties the world and logs out. */
    public static void reset() {
        synchronized (LOCK) {
            users.clear();
            groups.clear();
            files.clear();
            loginUser = null;
        }
    }

    // ---------------------------------------------------------------- users and profiles

    public static String loginUser() {
        return loginUser;
    }

    /** Seconds since the epoch. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long nextUniqueId() {
        synchronized (LOCK) {
            return ++unique;
        }
    }

    /** The user with this identifier; any identifier names a user (accounts are not rebuilt). */
    public static User user(String id) {
        synchronized (LOCK) {
            User u = users.get(id);
            if (u == null) {
                u = new User();
                users.put(id, u);
            }
            return u;
        }
    }

    /** A profile snapshot of id as the logged-in user sees it. */
    public static TIMUserProfile profileOf(String id) {
        return profile(id, loginUser);
    }

    /** A profile snapshot of id as viewer sees it (remark and friend groups are the viewer's). */
    public static TIMUserProfile profile(String id, String viewer) {
        synchronized (LOCK) {
            User u = user(id);
            TIMUserProfile p = new TIMUserProfile();
            p.identifier = id;
            p.nickName = u.nickName;
            p.faceUrl = u.faceUrl;
            if (viewer != null && users.containsKey(viewer)) {
                Friend f = users.get(viewer).friends.get(id);
                if (f != null) {
                    p.remark = f.remark;
                    p.friendGroups = new ArrayList<>(f.groups);
                }
            }
            return p;
        }
    }

    // ---------------------------------------------------------------- callbacks

    /** Runs r on the main thread, after the current call returns. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void ok(final TIMCallBack cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    public static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    public static <T> void value(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(value);
                }
            });
        }
    }

    public static <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onError(code, desc);
                }
            });
        }
    }

    // ---------------------------------------------------------------- conversations and messages

    private static String key(TIMConversationType type, String peer) {
        return type + "/" + peer;
    }

    /** The conversation of owner with peer; owner null gives a detached one that cannot send. */
    public static TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        if (owner == null) {
            return new TIMConversation(null, type, peer);
        }
        synchronized (LOCK) {
            return conv(new TIMConversation(owner, type, peer), true).conversation;
        }
    }

    /** The stored state of a conversation; null when it has none and create is false. */
    public static Conv conv(TIMConversation c, boolean create) {
        if (c == null || c.owner == null) {
            return null;
        }
        synchronized (LOCK) {
            User u = user(c.owner);
            String k = key(c.type, c.peer);
            Conv conv = u.convs.get(k);
            if (conv == null && create) {
                conv = new Conv(c);
                u.convs.put(k, conv);
            }
            return conv;
        }
    }

    /** The owner of a conversation (null for a detached one). */
    public static String ownerOf(TIMConversation c) {
        return c == null ? null : c.owner;
    }

    /** A user's conversations that hold messages, latest activity first. */
    public static List<TIMConversation> conversations(String owner) {
        List<TIMConversation> out = new ArrayList<>();
        if (owner == null) {
            return out;
        }
        synchronized (LOCK) {
            List<Conv> list = new ArrayList<>();
            for (Conv c : user(owner).convs.values()) {
                if (!c.messages.isEmpty()) {
                    list.add(c);
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(lastSeq(b), lastSeq(a)));
            for (Conv c : list) {
                out.add(c.conversation);
            }
        }
        return out;
    }

    private static long lastSeq(Conv c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).seq;
    }

    /** Removes a user's conversation with its messages; false when there was none. */
    public static boolean deleteConversation(String owner, TIMConversationType type, String peer) {
        if (owner == null) {
            return false;
        }
        synchronized (LOCK) {
            return user(owner).convs.remove(key(type, peer)) != null;
        }
    }

    /** Whether a message counts as unread for its holder. */
    public static boolean isUnread(Conv c, TIMMessage m) {
        return !m.isSelf() && m.seq > c.readSeq && !(m.getElement(0) instanceof TIMGroupTipsElem)
                && m.status != TIMMessageStatus.HasDeleted;
    }

    public static long seqOf(TIMMessage m) {
        return m.seq;
    }

    /** Deletes a message from its holder's conversation; false when it was not stored. */
    public static boolean removeMessage(TIMMessage m) {
        synchronized (LOCK) {
            Conv c = conv(m.conversation, false);
            if (c == null || !c.messages.remove(m)) {
                return false;
            }
            m.status = TIMMessageStatus.HasDeleted;
            return true;
        }
    }

    static void send(TIMConversation conv, final TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        final List<TIMMessage> incoming = new ArrayList<>();
        int code = 0;
        String desc = null;
        synchronized (LOCK) {
            String from = conv.owner;
            Group g = null;
            Member m = null;
            if (from == null) {
                code = 6014;
                desc = "not logged in";
            } else if (msg == null || msg.elems.isEmpty()) {
                code = 6017;
                desc = "message has no element";
            } else if (conv.type == TIMConversationType.Group) {
                g = groups.get(conv.peer);
                m = g == null ? null : g.members.get(from);
                if (g == null) {
                    code = 10010;
                    desc = "group not found: " + conv.peer;
                } else if (m == null) {
                    code = 10007;
                    desc = "not a member of group " + conv.peer;
                } else if (m.silenceUntil > now()) {
                    code = 10017;
                    desc = "muted in group " + conv.peer;
                }
            } else if (conv.type != TIMConversationType.C2C || conv.peer.isEmpty()) {
                code = 6017;
                desc = "cannot send to " + conv.type + " conversation '" + conv.peer + "'";
            }
            if (code == 0) {
                desc = storeFiles(msg);
                if (desc != null) {
                    code = 6004;
                }
            }
            if (msg == null) {
                fail(cb, code, desc);
                return;
            }
            if (from != null) {
                msg.sender = from;
                msg.owner = from;
                msg.conversation = conv;
                msg.timestamp = now();
                msg.seq = ++seq;
                msg.senderMember = g != null && m != null ? memberInfo(g, m) : null;
                Conv own = conv(conv, true);
                own.messages.remove(msg);
                own.messages.add(msg);
            }
            if (code == 0) {
                msg.status = TIMMessageStatus.SendSucc;
                List<String> to = new ArrayList<>();
                if (g != null) {
                    for (Member r : g.members.values()) {
                        if (!r.user.equals(from) && r.recvOpt != TIMGroupReceiveMessageOpt.NotReceive) {
                            to.add(r.user);
                        }
                    }
                } else if (!conv.peer.equals(from)) {
                    to.add(conv.peer);
                }
                for (String r : to) {
                    TIMConversation rc = conversation(r, conv.type, g != null ? g.id : from);
                    TIMMessage copy = msg.copyFor(r, rc);
                    conv(rc, true).messages.add(copy);
                    if (r.equals(loginUser)) {
                        incoming.add(copy);
                        user(r).deliveredSeq = copy.seq;
                    }
                }
            } else {
                msg.status = TIMMessageStatus.SendFail;
            }
        }
        if (code != 0) {
            fail(cb, code, desc);
            return;
        }
        value(cb, msg);
        notifyNewMessages(incoming);
    }

    /**
     * Messages that reached user while not logged in here (others' messages and group tips above
     * the delivered mark), oldest first; the mark moves past them.
     */
    static List<TIMMessage> takeUndelivered(String id) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (LOCK) {
            User u = user(id);
            long max = u.deliveredSeq;
            for (Conv c : u.convs.values()) {
                for (TIMMessage m : c.messages) {
                    if (m.seq > u.deliveredSeq && (!m.isSelf() || m.getElement(0) instanceof TIMGroupTipsElem)) {
                        out.add(m);
                    }
                    max = Math.max(max, m.seq);
                }
            }
            u.deliveredSeq = max;
        }
        Collections.sort(out, (a, b) -> Long.compare(a.seq, b.seq));
        return out;
    }

    /** Hands messages that reached the logged-in user to TIMManager's message listeners. */
    public static void notifyNewMessages(final List<TIMMessage> msgs) {
        if (msgs.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener l : TIMManager.getInstance().messageListeners) {
                    if (l.onNewMessages(msgs)) {
                        break;
                    }
                }
            }
        });
    }

    /** Puts a stored message from sender into to's conversation (system notices, tips). */
    private static TIMMessage deliver(String to, TIMConversationType type, String peer, String sender, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.elems.add(elem);
        msg.sender = sender;
        msg.owner = to;
        msg.conversation = conversation(to, type, peer);
        msg.seq = ++seq;
        msg.status = TIMMessageStatus.SendSucc;
        conv(msg.conversation, true).messages.add(msg);
        if (to.equals(loginUser)) {
            user(to).deliveredSeq = msg.seq;
        }
        return msg;
    }

    /** Sends a group system notice to one user's System conversation. */
    public static void systemNotice(String to, TIMGroupSystemElemType subtype, String groupId, String opUser, String reason) {
        TIMMessage msg;
        synchronized (LOCK) {
            msg = deliver(to, TIMConversationType.System, "", "@TIM#SYSTEM",
                    new TIMGroupSystemElem(subtype, groupId, opUser, reason));
        }
        if (to.equals(loginUser)) {
            notifyNewMessages(Collections.singletonList(msg));
        }
    }

    // ---------------------------------------------------------------- groups

    public static Group group(String id) {
        synchronized (LOCK) {
            return id == null ? null : groups.get(id);
        }
    }

    public static Collection<Group> allGroups() {
        synchronized (LOCK) {
            return new ArrayList<>(groups.values());
        }
    }

    public static Member addMember(Group g, String user, TIMGroupMemberRoleType role) {
        synchronized (LOCK) {
            Member m = g.members.get(user);
            if (m == null) {
                m = new Member(user, role);
                m.joinTime = now();
                g.members.put(user, m);
                user(user);
            } else {
                m.role = role;
            }
            return m;
        }
    }

    /** A snapshot of one member, with the custom fields the group settings ask for. */
    public static TIMGroupMemberInfo memberInfo(Group g, Member m) {
        TIMGroupMemberInfo info = new TIMGroupMemberInfo();
        info.user = m.user;
        info.role = m.role;
        info.nameCard = m.nameCard;
        info.silenceSeconds = m.silenceUntil;
        return info;
    }

    /** Group custom fields filtered by the custom tags of the group-info settings, if any. */
    public static Map<String, byte[]> groupCustom(Group g) {
        TIMGroupSettings s = TIMManager.getInstance().groupSettings;
        Map<String, byte[]> out = new HashMap<>();
        for (Map.Entry<String, byte[]> e : g.custom.entrySet()) {
            if (s == null || s.getGroupInfoOptions() == null || s.getGroupInfoOptions().getCustomTags().contains(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /**
     * Sends a group tip to every current member of g (plus extra receivers, e.g. the member who
     * just left).
     */
    public static void groupTips(Group g, TIMGroupTipsType tipsType, String opUser, List<String> users,
                                 List<String> extraReceivers, Map<TIMGroupTipsGroupInfoType, String> infoChanges,
                                 long shutupTime) {
        final TIMGroupTipsElem e = new TIMGroupTipsElem(tipsType);
        final List<TIMMessage> incoming = new ArrayList<>();
        synchronized (LOCK) {
            e.groupName = g.name;
            e.opUserInfo = profile(opUser, loginUser);
            for (String u : users) {
                e.userList.add(u);
                e.changedUserInfo.put(u, profile(u, loginUser));
                Member m = g.members.get(u);
                if (m != null) {
                    e.changedGroupMemberInfo.put(u, memberInfo(g, m));
                }
                if (tipsType == TIMGroupTipsType.ModifyMemberInfo) {
                    e.memberInfoList.add(new TIMGroupTipsElemMemberInfo(u, shutupTime));
                }
            }
            if (infoChanges != null) {
                for (Map.Entry<TIMGroupTipsGroupInfoType, String> c : infoChanges.entrySet()) {
                    e.groupInfoList.add(new TIMGroupTipsElemGroupInfo(c.getKey(), c.getValue()));
                }
            }
            List<String> to = new ArrayList<>(g.members.keySet());
            if (extraReceivers != null) {
                for (String r : extraReceivers) {
                    if (!to.contains(r)) {
                        to.add(r);
                    }
                }
            }
            for (String r : to) {
                TIMMessage msg = deliver(r, TIMConversationType.Group, g.id, opUser, e);
                if (r.equals(loginUser)) {
                    incoming.add(msg);
                }
            }
        }
        notifyNewMessages(incoming);
    }

    // ---------------------------------------------------------------- files

    /** Stores the files of a message's media elements; returns an error text or null. */
    private static String storeFiles(TIMMessage msg) {
        for (TIMElem e : msg.elems) {
            if (e instanceof TIMImageElem) {
                TIMImageElem ie = (TIMImageElem) e;
                if (!ie.imageList.isEmpty()) {
                    continue;
                }
                File f = new File(ie.getPath());
                if (!f.isFile()) {
                    return "file not found: " + ie.getPath();
                }
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);
                String uuid = store(f);
                TIMImageType[] types = {TIMImageType.Original, TIMImageType.Large, TIMImageType.Thumb};
                for (int i = 0; i < types.length; i++) {
                    TIMImage img = new TIMImage();
                    img.type = types[i];
                    img.uuid = i == 0 ? uuid : uuid + "_" + i;
                    files.put(img.uuid, f.getPath());
                    img.width = Math.max(o.outWidth, 0);
                    img.height = Math.max(o.outHeight, 0);
                    ie.imageList.add(img);
                }
            } else if (e instanceof TIMSoundElem) {
                TIMSoundElem se = (TIMSoundElem) e;
                if (se.uuid.isEmpty()) {
                    File f = new File(se.getPath());
                    if (!f.isFile()) {
                        return "file not found: " + se.getPath();
                    }
                    se.uuid = store(f);
                }
            } else if (e instanceof TIMFileElem) {
                TIMFileElem fe = (TIMFileElem) e;
                if (fe.uuid.isEmpty()) {
                    File f = new File(fe.getPath());
                    if (!f.isFile()) {
                        return "file not found: " + fe.getPath();
                    }
                    fe.uuid = store(f);
                    if (fe.getFileName().isEmpty()) {
                        fe.setFileName(f.getName());
                    }
                }
            } else if (e instanceof TIMVideoElem) {
                TIMVideoElem ve = (TIMVideoElem) e;
                if (ve.getVideoInfo() == null) {
                    ve.setVideo(new TIMVideo());
                }
                if (ve.getSnapshotInfo() == null) {
                    ve.setSnapshot(new TIMSnapshot());
                }
                if (ve.getVideoInfo().uuid.isEmpty()) {
                    File v = new File(ve.getVideoPath());
                    File s = new File(ve.getSnapshotPath());
                    if (!v.isFile()) {
                        return "file not found: " + ve.getVideoPath();
                    }
                    if (!s.isFile()) {
                        return "file not found: " + ve.getSnapshotPath();
                    }
                    ve.getVideoInfo().uuid = store(v);
                    ve.getSnapshotInfo().uuid = store(s);
                }
            }
        }
        return null;
    }

    private static String store(File f) {
        String uuid = "file" + (++unique) + "_" + f.getName();
        files.put(uuid, f.getPath());
        return uuid;
    }

    /** Copies the stored file uuid to path, then calls back (6004 when it cannot). */
    static void download(String uuid, String path, TIMCallBack cb) {
        String src;
        synchronized (LOCK) {
            src = files.get(uuid);
        }
        if (src == null || path == null) {
            fail(cb, 6004, "no stored file " + uuid);
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException ex) {
            fail(cb, 6004, "download failed: " + ex.getMessage());
            return;
        }
        ok(cb);
    }
}
