/*
 * Serializable holder of a long helpid and two strings, express and area.
 */
package com.meltadex.ucar.model.goods;

import java.io.Serializable;

public class GoodsExtraInfo implements Serializable {
    public long helpid;
    public String express;
    public String area;
}
