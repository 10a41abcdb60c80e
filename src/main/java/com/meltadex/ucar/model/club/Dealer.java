/*
 * Holds a dealer's id and name as strings.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class Dealer implements Serializable {
    public String dealerid;
    public String name;
}
