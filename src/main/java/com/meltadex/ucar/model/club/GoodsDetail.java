/*
 * Holds one selectable goods option with title, cover, name, value, description, price and checked
 * flag.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class GoodsDetail implements Serializable {
    public String title;
    public String coverresid;
    public String name;
    public String value;
    public String desc;
    public double price;

    public int checked;//是否选中
}
