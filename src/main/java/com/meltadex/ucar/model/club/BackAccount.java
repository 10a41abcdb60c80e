/*
 * Holds the account name and account number shown to a user for a refund.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 用户退款所需数据显示
 *
 */

public class BackAccount implements Serializable{

    public String name;
    public String account;
}
