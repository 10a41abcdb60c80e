/*
 * Serializable shop record: an int parentid, a name and an int manid.
 */
package com.meltadex.ucar.model.karting;

import java.io.Serializable;

public class KartingShop implements Serializable {
    public int parentid;
    public String name;
    public int manid;
}
