// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/**
 * One stored level (original, large, thumb) of a sent image. The stand-in's "cloud" keeps the
 * sent file itself, so every level holds the same bytes; getImage copies them to a local path.
 */
public class TIMImage {
    TIMImageType type = TIMImageType.Original;
    String uuid = "";
    long width;
    long height;

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /** Downloads this image to path (a copy of the stored file), then calls back. */
    public void getImage(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
