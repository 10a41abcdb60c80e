/*
 * Withdrawal request carrying a bisid, a pwd string and a type.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class WithDrawModel implements Serializable {
    public String bisid;
    public String pwd;
    public int type;
}
