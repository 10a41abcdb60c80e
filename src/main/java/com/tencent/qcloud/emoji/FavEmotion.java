package com.tencent.qcloud.emoji;

import java.io.Serializable;

/**
 * One emoticon of the user's collection (or of the shop): its picture, id and size info, plus the
 * list screens' selection state.
 */
public class FavEmotion implements Serializable {
    /** Emoticon id on the server. */
    public int emoid;
    /** Picture resid on the media server (".gif" for animated ones). */
    public String resid;
    /** Picture size as "width*height". */
    public String info;
    /** 1 when selected / collected. */
    public int checked;
    /** Edit mode: the selection mark is shown. */
    public boolean isShow;
}
