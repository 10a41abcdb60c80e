// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** Profiles: changes to the logged-in user's own. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Changes the fields set on param in the logged-in user's profile. */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        String me = IMWorld.loginUser;
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        synchronized (IMWorld.LOCK) {
            IMWorld.User u = IMWorld.user(me);
            if (param.allowType != null) {
                u.allowType = param.allowType;
            }
        }
        IMWorld.ok(cb);
    }

    /** Which profile fields to change; unset fields stay as they are. */
    public static class ModifyUserProfileParam {
        TIMFriendAllowType allowType;

        public ModifyUserProfileParam setAllowType(TIMFriendAllowType allowType) {
            this.allowType = allowType;
            return this;
        }
    }
}
