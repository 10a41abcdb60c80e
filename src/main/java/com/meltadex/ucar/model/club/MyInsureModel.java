/*
 * Holder for a list of MyInsPriceModel quotes plus two integer flags, isDefaut and isAddLayout.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyInsureModel implements Serializable {
    public int isDefaut;        //是否是默认模式
    public int isAddLayout;
    public List<MyInsPriceModel> insurePricelist = new ArrayList<>();
}
