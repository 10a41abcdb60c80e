/*
 * Serializable holder of four string fields for one emotion entry.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class EmotionBean implements Serializable {

    public String info;
    public String fid;
    public String resid; // 取固定前缀可构造resourceid
    public String gid;   // 可用于过滤
}
