// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.modelmsg;

/** The message shared to WeChat. */
public class WXMediaMessage {

    /** What a message carries (a web page or an image). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
