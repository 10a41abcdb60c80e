package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * One row of QuotesDetail.details: a title, price text, a value and a 1/0 strike-through flag.
 */
public class QuotesBean implements Serializable {
    /**
     * bustype : 0
     * carid : CTC411c6b50b68ae2675613bde77684e34a
     * carname : 斯巴鲁（进口）朗悦2.5i HP CVT
     * desc : 斯巴鲁（进口）朗悦2.5i HP CVT
     * name : 裸车价
     * price : 215200.00
     * val : 155200
     */

    public String color;//线的颜色
    public String name;//标题
    /**
     * Stored as a String even when the JSON gives a number such as 0 or 215200.00.
     */
    public String price;//车辆本身可以识别的描述
    public String val;//属于不同的年代，例如labtest,makeyear
    public int line;//是否有划线（1有，0无）
//    {"bacdate":1491782400, "advdate":1492041600,
//        "details":[{"price":0,"line":1,"name":"sincall,"val":"ltor1cid"},
    //    {"bacdate":1491782400, "advdate":1492041600,
//        "details":[{"price":0,"line":0,"name":"rtid,"val":16872752},

    //    "advdate":1491609600,"details":[{"val":"0000",
//                                        "name":"省市ID",
//                                        "price":0,
//                                        "line":1}

}
