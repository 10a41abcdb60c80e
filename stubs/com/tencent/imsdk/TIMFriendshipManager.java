// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profiles: the logged-in user's own (read and change) and other users'. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        String me = IMWorld.loginUser;
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        IMWorld.value(cb, IMWorld.profile(me, me));
    }

    /** Profiles of the named users, as the logged-in user sees them. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        String me = IMWorld.loginUser;
        if (me == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        List<TIMUserProfile> out = new ArrayList<>();
        for (String u : users) {
            out.add(IMWorld.profile(u, me));
        }
        IMWorld.value(cb, out);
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
            if (param.nickname != null) {
                u.nickName = param.nickname;
            }
            if (param.faceUrl != null) {
                u.faceUrl = param.faceUrl;
            }
            if (param.gender != null) {
                u.gender = param.gender;
            }
            if (param.allowType != null) {
                u.allowType = param.allowType;
            }
            if (param.selfSignature != null) {
                u.selfSignature = param.selfSignature;
            }
            u.custom.putAll(param.customInfo);
        }
        IMWorld.ok(cb);
    }

    /** Which profile fields to change; unset fields stay as they are. */
    public static class ModifyUserProfileParam {
        String nickname;
        String faceUrl;
        TIMFriendGenderType gender;
        TIMFriendAllowType allowType;
        String selfSignature;
        final Map<String, byte[]> customInfo = new HashMap<>();

        public ModifyUserProfileParam setNickname(String nickname) {
            this.nickname = nickname == null ? "" : nickname;
            return this;
        }

        public ModifyUserProfileParam setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl == null ? "" : faceUrl;
            return this;
        }

        public ModifyUserProfileParam setGender(TIMFriendGenderType gender) {
            this.gender = gender;
            return this;
        }

        public ModifyUserProfileParam setAllowType(TIMFriendAllowType allowType) {
            this.allowType = allowType;
            return this;
        }

        public ModifyUserProfileParam setSelfSignature(String selfSignature) {
            this.selfSignature = selfSignature == null ? "" : selfSignature;
            return this;
        }

        public ModifyUserProfileParam setCustomInfo(String key, byte[] value) {
            customInfo.put(key, value);
            return this;
        }
    }
}
