/*
 * Serializable holder for a titled list of DiscussionBean entries, with the title defaulting to
 * empty.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    public String title = "";
    public List<DiscussionBean> msglist;
}
