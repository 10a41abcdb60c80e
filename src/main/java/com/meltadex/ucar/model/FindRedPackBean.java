/*
 * Serializable holder of a club id, a red-packet id and a bat string.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * Description:发现红包
 */

public class FindRedPackBean  implements Serializable{
    public String clubid;
    public String redid;
    public String bat;
}
