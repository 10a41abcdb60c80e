// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** The video part of a video element; sending stores the file named by the element's video path. */
public class TIMVideo {
    private String type = "";
    private long duaration;
    String uuid = "";
    long size;

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getType() {
        return type;
    }

    /** Duration in seconds (the SDK's spelling). */
    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public long getDuaration() {
        return duaration;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return size;
    }

    /** Downloads the stored video to path, then calls back. */
    public void getVideo(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
