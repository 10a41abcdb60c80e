package com.tencent.qcloud.emoji;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The members picked in the "@" member list, handed back to the chat input.
 */
public class AtModule implements Serializable {
    public List<AtUserProfile> profile = new ArrayList<>();
}
