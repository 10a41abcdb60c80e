// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

/** Names one sent message (e.g. a revoked one) by conversation, sequence and unique id. */
public class TIMMessageLocator {
}
