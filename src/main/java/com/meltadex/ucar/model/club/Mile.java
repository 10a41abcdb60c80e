/*
 * Gson-mapped mileage option: a type flag, a mileage level, a minimum cost and a remaining count,
 * each bound to its JSON key by SerializedName.
 */
package com.meltadex.ucar.model.club;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mile implements Serializable {
    @SerializedName(value = "type")
    public int type = 0;//0:公里数，1 其它(添加的option)

    @SerializedName(value = "mileagelevel")
    public long mileagelevel;

    @SerializedName(value = "mincost")
    public long mincost;//分

    @SerializedName(value = "count")
    public int count;//剩余数量
}
