// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC, TIM_ADD_FRIEND_STATUS_PENDING, TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND, TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD, TIM_DEL_FRIEND_STATUS_NO_FRIEND, TIM_RESPONSE_FRIEND_STATUS_NO_REQ, TIM_FRIEND_STATUS_UNKNOWN;
}
