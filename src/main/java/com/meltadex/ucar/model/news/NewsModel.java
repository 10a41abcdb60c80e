package com.meltadex.ucar.model.news;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so adding, removing or retyping a field changes the
 * computed id and breaks reading older serialized copies.
 */
public class NewsModel implements Serializable {

    public int id;
    public String resid;
    public String subtitle;
    public String info;
    public int commentcnt;
    public int type;//0 资讯 1 活动 2投票
    public int status;//    状态 0-无
    //1-开始报名
    //2-报名结束
    //3-活动开始检票
    //4-结束
    //    5-取消
    public int valid;
    public long createtime;
    public String ownerid;
    public int clubid;
    public String clubname;
    public String title;
    public String details;
    public int hashtml;//    1有html
    public int bid;
    public String summary;
    /**
     * lstyle is a bit set; test a permission with (lstyle & 16) != 0. For example, 17 = 1 + 16
     * allows first-level titles and images.
     */
    public int lstyle;//        1 可以写一级标题
    //        2 可以写二级标题
    //        4 可以写三级标题
    //        8 可以写四级标题
    //        16 可以添加图片
    //        128 可以添加视频
    //        256 可以添加音频
    //        512 可以提问
    //        1024 可以加购买
    //        2048 可以加卖车
    //        每项按位
    public int video;
    //    0、news只有信息，如果有媒体资源，比如视频不可展示
    //    1、如果登录可以，如果没登录只展示封面视频
    //    2、即使没登录也可以直接下载播放
    public String coverid;
    public String coverinfo;
    public String resids;


    public String avatar;
    //    20450592	string	头像
    public String name;
    //    69450592	string	talk名称
    public String dob;
    //    1432890576652	long	出厂日期
    public String address;
    //    上海市	string	地区
    public int viewcnt;
    //27	int	浏览数
    public int likecnt;
    //    9	int	点赞数
    public int gender;
    //1	int	性别    0-男
    public int ptlevel;
    //	活动等级
}
