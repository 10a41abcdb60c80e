/*
 * Holds GoodsSubOrderBean sub-orders in a list initialized empty on construction.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerLogistics implements Serializable {
    public List<GoodsSubOrderBean> suborders = new ArrayList<>();
}
