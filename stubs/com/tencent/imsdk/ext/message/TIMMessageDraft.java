// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

/** An unsent draft kept on a conversation. */
public class TIMMessageDraft {
}
