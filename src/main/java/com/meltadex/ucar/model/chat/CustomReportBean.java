/*
 * Ask report payload that CustomMessage decodes from info with Gson to fill and open report cards.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class CustomReportBean implements Serializable {
    public String askid;           // 问答ID
    public String answer;          // 答复文字
    public String subtitle;
    public String touserid;        // 被问到人ID
    public String toname;          // 被问到人名字
}
