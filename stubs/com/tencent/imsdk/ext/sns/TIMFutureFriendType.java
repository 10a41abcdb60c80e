// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** Kinds of friendship "future" items; the values are the flags getFutureFriends takes. */
public enum TIMFutureFriendType {
    TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE(0x1),
    TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE(0x2),
    TIM_FUTURE_FRIEND_RECOMMEND_TYPE(0x4),
    TIM_FUTURE_FRIEND_DECIDE_TYPE(0x8);

    private final long value;

    TIMFutureFriendType(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
