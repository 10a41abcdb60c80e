/*
 * Serializable rule query carrying an integer type and a bisid string.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class GetRulesReq implements Serializable {

    /**
     * type : 0
     * bisid : string
     */

    public int type;
    public String bisid;
}
