/*
 * Wraps a list of GoodsDetailBean entries, initialized empty on construction.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyMaintenanceModel implements Serializable {
    public List<GoodsDetailBean> list = new ArrayList<>();
}
