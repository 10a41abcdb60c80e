/*
 * Serializable linked external account: group, display name, type, subtype and a long id.
 */
package com.meltadex.ucar.model.user;

import java.io.Serializable;

public class ThirdAccount implements Serializable {

    public String cgroup;

    public String name;

    public int subtype;

    public long thirdid;

    public int type;//类型

}
