// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;

/**
 * An image. The sender sets the local path (the compression level is not used); sending stores
 * the file and fills the image list (Original, Large, Thumb).
 */
public class TIMImageElem extends TIMElem {
    private String path = "";
    final ArrayList<TIMImage> imageList = new ArrayList<>();

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPath() {
        return path;
    }

    public void setLevel(int level) {
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }
}
