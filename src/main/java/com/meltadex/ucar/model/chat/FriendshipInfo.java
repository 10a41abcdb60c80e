package com.meltadex.ucar.model.chat;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of the logged-in user's IM friends, read from the IM friend list when first used and
 * again on refresh().
 */
public class FriendshipInfo {
    private static FriendshipInfo instance;

    private final Map<String, FriendProfile> friends = new HashMap<>();

    private FriendshipInfo() {
        refresh();
    }

    public static synchronized FriendshipInfo getInstance() {
        if (instance == null) {
            instance = new FriendshipInfo();
        }
        return instance;
    }

    /** Reloads the friend list from IM. */
    private void refresh() {
        TIMFriendshipManagerExt.getInstance().getFriendList(new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                synchronized (friends) {
                    friends.clear();
                    for (TIMUserProfile p : profiles) {
                        friends.put(p.getIdentifier(), new FriendProfile(p));
                    }
                }
            }
        });
    }

    /** The friend's profile, or null if identify is not a friend (or not loaded yet). */
    public FriendProfile getProfile(String identify) {
        synchronized (friends) {
            return friends.get(identify);
        }
    }
}
