package com.tencent.qcloud.emoji;

import java.io.Serializable;

/**
 * A group member picked with "@": shown name and user id.
 */
public class AtUserProfile implements Serializable {
    public String name;
    public String userid;
}
