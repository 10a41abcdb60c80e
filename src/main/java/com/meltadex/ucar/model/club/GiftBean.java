package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class GiftBean implements Serializable {
    /**
     * val" : 4,
     "name" : "5年(第四年)",
     "rate" : 4450,
     "content" : "5年(第四年)"
     */

    public int val;
    public String name;
    /**
     * rate is an integer in the sample above but is held as a double.
     */
    public double rate;
    public String content;

    public int checked; //选择状态 0:不选，1:选择  针对是礼品券
    //增加多文本框 针对是送积分
    public String input;

}
