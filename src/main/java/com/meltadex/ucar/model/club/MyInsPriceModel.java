/*
 * Insurance price quote for one car, with dealer, car and price fields and a list of Insurance
 * entries. getStatus turns a status code into a label, hasResult checks for a finished query with
 * a positive price, and isValidPrice adds an expiry check against the current time on top of
 * hasResult.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.Insurance;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyInsPriceModel implements Serializable {

    public String PICCQRcodePayment;

    public String brand;
    public String carid;
    public String carname;
    public String city;
    public String gift;

    public String dealername;
    public String dealerlogo;
    public String detail;
    public String userid;
    public String series;
    public String sumpids;
    public String plate;

    public int id;
    public int dealerid;
    public int status;  //0:正在排队（正在登记车，排队中），1：开始查询（已分配保险公司，在查询中），10查询完成，-1表示查询失败
    public int fstat;   //收藏标识（0：没有收藏，1：已经收藏）

    public long createtime;
    public long expiredate;

    public double price;  //价格（分）
    public double m_price;
    public double saveprice;
    public String detailid;

    public List<Insurance> insurelist = new ArrayList<>();

    /**
     * Uses the argument, not this.status; codes other than 0, 1, -1 and 10 keep the initial label,
     * which is the same text as code 0.
     */
    public String getStatus(int status) {
        String stat = "查询等待";
        switch (status) {
            case 0:
                stat = "查询等待";
                break;
            case 1:
                stat = "开始查询";
                break;
            case -1:
                stat = "查询失败";
                break;
            case 10:
                stat = "查询完毕";
                break;
        }
        return stat;
    }

    public boolean hasResult() {
        if (this.status == 10 && this.price > 0) return true;
        return false;
    }

    //这个价格有没有过期
    public boolean isValidPrice() {
        boolean valid = false;
        // expiredate is compared with System.currentTimeMillis, so it must hold milliseconds; a
        // quote whose expiry equals the current time still counts as valid.
        if (System.currentTimeMillis() <= expiredate) valid = true;

        if (valid && hasResult()) return true;
        return false;
    }

}
