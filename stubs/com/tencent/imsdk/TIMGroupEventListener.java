// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    /** A group tip in a group the logged-in user belongs to (join, quit, kick, role, info). */
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
