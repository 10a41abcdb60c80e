// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** The video part of a video element; sending stores the file named by the element's video path. */
public class TIMVideo {
    String uuid = "";

    public void setType(String type) {
    }

    /** Duration in seconds (the SDK's spelling). */
    public void setDuaration(long duaration) {
    }

    public String getUuid() {
        return uuid;
    }

    /** Downloads the stored video to path, then calls back. */
    public void getVideo(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
