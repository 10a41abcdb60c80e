// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** A voice clip: local path and duration (seconds) set by the sender; sending stores the file. */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    String uuid = "";

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /** Downloads the stored clip to path, then calls back. */
    public void getSoundToFile(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
