/*
 * Describes one account flow record and turns a numeric flow type code into a Chinese label for
 * display, with a role name and role type kept behind accessors.
 */
package com.meltadex.ucar.model.alipay;

import java.io.Serializable;

public class CashFlowBean implements Serializable{

    public String accid;
    public long createtime;
    public int event;
    public int type;
    public int subtype;
    public String title;
    public String time;
    public int eventid;

    public String amount;

    public int point;

    private String roleName;

    private int roleType;


    /**
     * Reads its argument, not the type field, so callers pass the code explicitly. Codes are
     * grouped: 0 to 3 recharge and red packets, 10 and 11 goods purchase and refund, 20 to 22 car
     * club activity payment, receipt and refund, 100 withdrawal and 101 its own label; any other
     * code, such as 4, returns an empty string.
     */
    public String getCashType(int type){
        String typeString = "";
        switch (type){
            case 0:
                typeString = "充值";
                break;
            case 1:
                typeString = "发红包";
                break;
            case 2:
                typeString = "收红包";
                break;
            case 3:
                typeString = "红包退款";
                break;
            case 10:
                typeString = "商品购买";
                break;
            case 11:
                typeString = "商品退款";
                break;
            case 20:
                typeString = "车友会活动支出";
                break;
            case 21:
                typeString = "车友会活动收款";
                break;
            case 22:
                typeString = "车友会活动退款";
                break;
            case 100:
                typeString = "提现";
                break;
            case 101:
                typeString = "车盟福利";
                break;
        }
        return typeString;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleType() {
        return roleType;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
