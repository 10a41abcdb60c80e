/*
 * One product parameter as a name and value pair.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ProductParams implements Serializable {
    public String name;
    public String val;
}
