// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** A file: local path and display name set by the sender; sending stores the file. */
public class TIMFileElem extends TIMElem {
    private String path = "";
    private String fileName = "";
    String uuid = "";

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName == null ? "" : fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /** Downloads the stored file to path, then calls back. */
    public void getToFile(String path, TIMCallBack cb) {
        IMWorld.download(uuid, path, cb);
    }
}
