/*
 * Red pack result: its redid and comment text.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class RedPackResp implements Serializable {
    public String redid;
    public String comment;
}
