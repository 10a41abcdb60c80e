package com.meltadex.ucar.model.problem;

import com.meltadex.ucar.model.club.ProblemAnswerModel;

import java.io.Serializable;

/**
 * answerModel is serialized with this object, so a non-null ProblemAnswerModel that does not
 * implement Serializable makes serialization throw NotSerializableException.
 */
public class ProblemMainModel implements Serializable {

    public int viewType;
    /**
     * 3	int	-1 问车主 0精选 1待抢 2 专家 3 mm
     * useravatar	string	用户头像
     * subtitle	string	副标题
     * auth	int	用户认证
     * userid	用户id
     * bestrepid	最佳回答
     * answcnt	int	总共回答数
     * series	string	车型信息
     * lon	number	经度
     * lat	number	伟度
     * answer	string	解答/素材
     * address	string	地址
     * phone	string	电话
     * resids	string	资源组
     * type	int	Askinfo.AskType
     */

    public double lat;
    public String phone;
    public String resids;
    /**
     * lat and lon default to 0, so an absent position reads as 0,0 rather than as missing.
     */
    public double lon;
    public int answcnt;
    public int likecnt;
    public String carid;
    public String askflag;
    public String answer;
    public String tags;
    public String repid;
    public String userid;
    public String series;
    public int valid;
    public String username;
    public String address;
    public String clubid;
    public String title;
    public String subtitle;
    public long createtime;
    public String useravatar;
    public int auth;
    public String bestrepid;
    public String askid;

    public String tmanid;
    /**
     * manid is an int while tmanid and the other ids here are Strings.
     */
    public int manid;
    public String tuserid;
    public String tmanavatar;
    public String tmanname;
    public String expertname;
    public String expertavatar;

    public int status;
    public int unreadcnt;
    public int chatcnt;
    public int type;
    public String tuseravatar;
    public String tusername;

    public ProblemAnswerModel answerModel;

}
