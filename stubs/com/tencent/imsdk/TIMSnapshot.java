// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** The cover picture of a video element; sending stores the file named by the snapshot path. */
public class TIMSnapshot {
    private String type = "";
    private long width;
    private long height;
    String uuid = "";
    long size;

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getType() {
        return type;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getWidth() {
        return width;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getHeight() {
        return height;
    }

    public String getUuid() {
        return uuid;
    }

    public long getSize() {
        return size;
    }

    /** Downloads the stored picture to path, then calls back. */
    public void getImage(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
