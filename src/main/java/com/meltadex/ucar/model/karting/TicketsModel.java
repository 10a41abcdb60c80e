package com.meltadex.ucar.model.karting;

import java.io.Serializable;

public class TicketsModel implements Serializable {


    /**
     <option name="ticketid"/>
     <option name="code"/>
     <option name="userid"/>
     <option name="holderid"/>
     <option name="placeid"/>
     <option name="type"/>
     <option name="used"/>
     <option name="orderid"/>
     <option name="name"/>
     <option name="info"/>
     <option name="placename"/>
     * */
    public String orderid;
    public int type;//----------代金券类型-0充值1团购1现场
    public int used;//-----------是否使用--1使-0未使
    public String code;
    public long holderid; //自己的id
    public long userid;
    public int placeid;//------门店id
    public String placename;
    public String name;//--------活动名称
    public String info;//--------活动信息
    /**
     * ticketid is a String, holderid and userid are longs, and placeid is an int, so ids here do
     * not share one type.
     */
    public String ticketid;
}
