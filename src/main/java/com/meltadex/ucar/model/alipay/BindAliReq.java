/*
 * Carries a real name, a bindali value and a pass string, with no logic.
 */
package com.meltadex.ucar.model.alipay;

import java.io.Serializable;

public class BindAliReq implements Serializable {
    public String realname;
    public String bindali;
    public String pass;
}
