// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** The cover picture of a video element; sending stores the file named by the snapshot path. */
public class TIMSnapshot {
    String uuid = "";

    public void setType(String type) {
    }

    public void setWidth(long width) {
    }

    public void setHeight(long height) {
    }

    public String getUuid() {
        return uuid;
    }

    /** Downloads the stored picture to path, then calls back. */
    public void getImage(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
