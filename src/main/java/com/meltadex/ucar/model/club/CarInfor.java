/*
 * Serializable record of a user's car as exchanged with the server, holding ownership, pricing,
 * fuel cost, registration, colour, club, maintenance and purchase-intent data. Some String fields
 * default to empty strings; the remaining Strings and the nested profile and way objects start
 * null.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class CarInfor implements Serializable {
    public String userid;
    public String carresid;//车家务点击的车详情时使用，其他有精确车型id时使用
    public String brand;
    public String nid;//车牌ID
    public String series;
    public String ownername;
    public String price;
    public String pprice;
    public String gascoms;   //工信部平均百公里
    public String cost;     //每月加油费用
    public String dealerid;
    public String plate;
    public String pdate;
    public String totalprice;
    public String carid = "";   //车型ID
    public String cover;        // 车辆封面
    public String citycode;
    public String consumeid;

    public String del;          //删除标识符 0 正常 1删除
    public String bdate;

    public UserProfile profile;

    public String all_outcolors ;  // 所有外观颜色汇总，从0到100,支持查找
    public String all_innercolors ;

    /**
     * clubName and clubid default to empty strings, so a car with no club reads as empty rather
     * than null.
     */
    public String clubName = "";   // 所属车友会

    public String clubid = "";
    public String bmonth ;
    public int got;     // 是否领取过好礼  0 未领取1已领取
    public int inClub = 0;
    public String nextmdate = "";
    public long nextmileage ;        // 发车下次保养里程

    public String name;  // 车名称 有电脑生成

    public int bought;
    public String badvise;
    public String bgift;
    public String createtime;

    /**
     * Purchase-intent details, null until they are supplied.
     */
    public BuyCarWay way;

    public String lns_reg_date;//首次上牌日期（例：20131206）

    public String lns_id_code;//VIN值（例：LVSNZZ3F（8）D1225075 (11)）

    public String innercolor;//内部配色
    public String outercolor;//外部配色

    public String lns_brand_code;//车辆厂商编号（例：40）
    public String lns_engine_code;//车辆发动机编号（例:133943）

    public String yearsnum;
    public String drivinglicense;  // 驾驶证id种类

    public String owneridno;    //车主证件号码

    public String transfer_date ;//车主过户日期

    public String havecar;    //车主是否购车车辆

    public String unifea ;   //按米收费的下公里保养费用


    public int type;
    public String extrafee ;

    /**
     * platefee and extraprice default to empty strings, whereas extrafee and unifea start null.
     */
    public String platefee = "";

    public String extraprice = "";

    public int auth ;
    public String carresids;//云视频ID
    public int ismember;

    public String gasperhkm;//下公里预估成本

    public String bid ="";//品牌ID
    public String sid ="";//车系ID
    public String resid ="";//车系图片

    public String mileage = "";

    public int count;

    public int checked;

}
