/*
 * Holds a withdrawal amount as text plus a password; it only carries data.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class WithDrawReq implements Serializable {
    public String amount;
    public String pwd;
}
