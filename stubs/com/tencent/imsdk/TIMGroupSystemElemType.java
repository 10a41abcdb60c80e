// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    INVALID, TIM_GROUP_SYSTEM_ADD_GROUP_REQUEST_TYPE, TIM_GROUP_SYSTEM_ADD_GROUP_REFUSE_TYPE, TIM_GROUP_SYSTEM_KICK_OFF_FROM_GROUP_TYPE, TIM_GROUP_SYSTEM_GRANT_ADMIN_TYPE, TIM_GROUP_SYSTEM_CANCEL_ADMIN_TYPE;
}
