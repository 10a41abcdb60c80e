// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Friends of the logged-in user: the list, adding (at once for users who allow anyone, as a
 * request for users who want to confirm, refused for users who allow nobody), answering
 * requests, deleting, and the request ("future") list with its read mark.
 */
public class TIMFriendshipManagerExt {
    private static final TIMFriendshipManagerExt INSTANCE = new TIMFriendshipManagerExt();

    private TIMFriendshipManagerExt() {
    }

    public static TIMFriendshipManagerExt getInstance() {
        return INSTANCE;
    }

    /** The logged-in user's friends (with their remarks), in adding order. */
    public void getFriendList(TIMValueCallBack<List<TIMUserProfile>> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (String id : IMWorld.user(me).friends.keySet()) {
                out.add(IMWorld.profile(id, me));
            }
        }
        IMWorld.value(cb, out);
    }

    private static void befriend(String a, String b, String remark) {
        IMWorld.Friend f = IMWorld.user(a).friends.get(b);
        if (f == null) {
            f = new IMWorld.Friend();
            IMWorld.user(a).friends.put(b, f);
        }
        if (remark != null && !remark.isEmpty()) {
            f.remark = remark;
        }
    }

    private static TIMFriendFutureItem future(IMWorld.User u, String other, TIMFutureFriendType type) {
        for (TIMFriendFutureItem i : u.futures) {
            if (i.identifier.equals(other) && i.type == type) {
                return i;
            }
        }
        return null;
    }

    /**
     * Sends friend requests. Result per user: SUCC (now friends), PENDING (waits for their
     * answer), ALREADY_FRIEND, FRIEND_SIDE_FORBID_ADD, UNKNOWN (oneself). When every named user
     * is already a friend the call fails with 30520.
     */
    public void addFriend(List<TIMAddFriendRequest> reqs, TIMValueCallBack<List<TIMFriendResult>> cb) {
        final String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMFriendResult> out = new ArrayList<>();
        int already = 0;
        synchronized (IMWorld.LOCK) {
            IMWorld.User self = IMWorld.user(me);
            for (TIMAddFriendRequest r : reqs) {
                String id = r.identifier;
                if (id == null || id.isEmpty() || id.equals(me)) {
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_UNKNOWN));
                    continue;
                }
                IMWorld.User other = IMWorld.user(id);
                if (self.friends.containsKey(id)) {
                    already++;
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND));
                } else if (other.allowType == TIMFriendAllowType.TIM_FRIEND_DENY_ANY) {
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD));
                } else if (other.allowType == TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY) {
                    befriend(me, id, r.remark);
                    befriend(id, me, "");
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
                } else {
                    long now = IMWorld.now();
                    self.futures.remove(future(self, id, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE));
                    other.futures.remove(future(other, me, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE));
                    TIMFriendFutureItem outItem = new TIMFriendFutureItem(id, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE,
                            r.addWording, now);
                    outItem.remark = r.remark;
                    self.futures.add(outItem);
                    other.futures.add(new TIMFriendFutureItem(me, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE,
                            r.addWording, now));
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_ADD_FRIEND_STATUS_PENDING));
                }
            }
        }
        if (already > 0 && already == reqs.size()) {
            IMWorld.fail(cb, 30520, "already friends");
            return;
        }
        IMWorld.value(cb, out);
    }

    /**
     * Answers the request received from response's user: Agree / AgreeAndAdd make both friends
     * (the request becomes a DECIDE item, the requester's sent item goes), Reject drops it.
     * Result status NO_REQ when there is no such request.
     */
    public void addFriendResponse(TIMFriendAddResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        String id = response.identifier;
        TIMFriendStatus status;
        synchronized (IMWorld.LOCK) {
            IMWorld.User self = IMWorld.user(me);
            IMWorld.User other = IMWorld.user(id);
            TIMFriendFutureItem in = future(self, id, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE);
            TIMFriendFutureItem out = future(other, me, TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE);
            if (in == null) {
                status = TIMFriendStatus.TIM_RESPONSE_FRIEND_STATUS_NO_REQ;
            } else {
                other.futures.remove(out);
                if (response.type == TIMFriendResponseType.Reject) {
                    self.futures.remove(in);
                } else {
                    in.type = TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE;
                    befriend(me, id, "");
                    befriend(id, me, out == null ? "" : out.remark);
                }
                status = TIMFriendStatus.TIM_FRIEND_STATUS_SUCC;
            }
        }
        IMWorld.value(cb, new TIMFriendResult(id, status));
    }

    /** Deletes friends (one-way, or both ways with TIM_FRIEND_DEL_BOTH). Result SUCC or NO_FRIEND. */
    public void delFriend(DeleteFriendParam param, TIMValueCallBack<List<TIMFriendResult>> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMFriendResult> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            for (String id : param.users) {
                if (IMWorld.user(me).friends.remove(id) != null) {
                    if (param.type == TIMDelFriendType.TIM_FRIEND_DEL_BOTH) {
                        IMWorld.user(id).friends.remove(me);
                    }
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_FRIEND_STATUS_SUCC));
                } else {
                    out.add(new TIMFriendResult(id, TIMFriendStatus.TIM_DEL_FRIEND_STATUS_NO_FRIEND));
                }
            }
        }
        IMWorld.value(cb, out);
    }

    /**
     * The logged-in user's friend requests whose type is in futureFlags (an OR of
     * TIMFutureFriendType values), newest first, paged by meta (start time and count). The
     * result's meta holds the next start time and the unread counts. Profile flags and custom
     * fields are ignored: items carry the whole profile.
     */
    public void getFutureFriends(long profileFlags, long futureFlags, List<String> custom, TIMFriendFutureMeta meta,
                                 TIMValueCallBack<TIMGetFriendFutureListSucc> cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        long start = meta == null ? 0 : meta.timestamp;
        long num = meta == null || meta.reqNum <= 0 ? 20 : meta.reqNum;
        List<TIMFriendFutureItem> page = new ArrayList<>();
        TIMFriendFutureMeta res = new TIMFriendFutureMeta();
        synchronized (IMWorld.LOCK) {
            IMWorld.User self = IMWorld.user(me);
            List<TIMFriendFutureItem> all = new ArrayList<>(self.futures);
            Collections.reverse(all);
            for (TIMFriendFutureItem i : all) {
                if (i.addTime > self.futureReadTime) {
                    if (i.type == TIMFutureFriendType.TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE) {
                        res.pendencyUnReadCnt++;
                    } else if (i.type == TIMFutureFriendType.TIM_FUTURE_FRIEND_DECIDE_TYPE) {
                        res.decideUnReadCnt++;
                    }
                }
            }
            Iterator<TIMFriendFutureItem> it = all.iterator();
            while (it.hasNext()) {
                TIMFriendFutureItem i = it.next();
                if ((i.type.getValue() & futureFlags) == 0 || (start > 0 && i.addTime > start)) {
                    continue;
                }
                if (page.size() == num) {
                    res.timestamp = i.addTime;
                    break;
                }
                page.add(i);
            }
        }
        IMWorld.value(cb, new TIMGetFriendFutureListSucc(page, res));
    }

    /** Marks friend requests up to timestamp (seconds) as read. */
    public void pendencyReport(long timestamp, TIMCallBack cb) {
        String me = IMWorld.loginUser();
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        synchronized (IMWorld.LOCK) {
            IMWorld.User u = IMWorld.user(me);
            u.futureReadTime = Math.max(u.futureReadTime, timestamp);
        }
        IMWorld.ok(cb);
    }

    /** Whom to delete, and whether both ways. */
    public static class DeleteFriendParam {
        TIMDelFriendType type = TIMDelFriendType.TIM_FRIEND_DEL_SINGLE;
        List<String> users = new ArrayList<>();

        public DeleteFriendParam setType(TIMDelFriendType type) {
            this.type = type;
            return this;
        }

        public DeleteFriendParam setUsers(List<String> users) {
            this.users = users == null ? new ArrayList<String>() : new ArrayList<>(users);
            return this;
        }
    }
}
