/*
 * Serializable record of one maintenance entry: ids for user, car and dealer, costs and mileage as
 * strings, timestamps, and the list of KeepCarProject items performed.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class MaintenanceModule implements Serializable {
    public String consumeid;
    public int type;
    public String ucid;
    public long createtime;
    public int status;
    public String userid;
    public String carid;
    public String dealerid;     //保养门店（4s店）
    public String resid;        //附图（车况照片）
    public int subtype;         //保养套餐包ID
    public String id;

    public String totalcost;    //费用（所有） - 标准的字符串（￥）
    public String cost;         //保养服务  ￥240 标准字符串

    public String mileage;      //当前里程数
    public String gmonth;       //年月
    public int yearsnum;
    public String comment;      //备注

    public long updatetime;

    /**
     * Each item carries its own subtype, which KeepCarProject maps to an icon.
     */
    public List<KeepCarProject> maintainitems;
}
