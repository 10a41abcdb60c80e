/*
 * Holds a discount value as text, with its title, subtitle and name.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

//  club Discount
public class Discount implements Serializable {
    public String discount;
    public String title;
    public String stitle;
    public String name;
}
