// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Sharing a message to a WeChat chat or to Moments. */
public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
