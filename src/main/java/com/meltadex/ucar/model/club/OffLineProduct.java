/*
 * Pairs a Product with its list of GoodsDetailBean details.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class OffLineProduct implements Serializable {
    public Product prod;
    public List<GoodsDetailBean> details;

}
