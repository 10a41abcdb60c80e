/*
 * Car price quote record: dealer, car and city details, price and saved amount as doubles, a
 * status code and an expiry time.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class QuotesModel implements Serializable {

    public String gift;     //赠送
    public String brand;
    public String series;
    public String dealername;
    public String dealerlogo;
    public String dealerid;
    public String userid;
    public String sumpids;

    public String detail;
    public String detailid;

    public String carid;
    public String carname;
    public String city;

    public double saveprice;
    public double price;

    public int id;
    public int status;      //状态对应：0：正在排队，等待查询，1：开始查询，循环查询中，2：等待刷新，大中华区没有价格查询了，10：查询完毕

    public long expiredate;

}
