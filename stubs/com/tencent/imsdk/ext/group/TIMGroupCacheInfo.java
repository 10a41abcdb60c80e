// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** A group's details together with the logged-in user's standing in it. */
public class TIMGroupCacheInfo {
}
