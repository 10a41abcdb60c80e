/*
 * One answer to a question: ids linking it to its question, club and author, author display data,
 * answer text, resource ids, timestamps and counters for comments, likes and unread items.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ProblemAnswerModel implements Serializable {
    public String askid;
    public String repid;
    public String asktitle;
    public String asksubtitle;
    public boolean isbest = false;    //是否是精选（best）回答
    public String answer;
    public String bid;
    public String clubid;
    public String carid;
    public String clubname;
    public String sid;
    public String userid;
    public String username;
    public String useravatar;
    public String resids;

    public long edittime;
    public long createtime;
    public int status;
    public int commcnt;     // 评论数量
    public int thirdid;
    public int type;
    public int likecnt;     // 点赞数量
    public int unreadcnt;   // 未读数量
}
