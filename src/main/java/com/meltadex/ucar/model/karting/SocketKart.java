/*
 * Times for one kart; last and best are decimal strings such as "26.100", not numbers.
 */
package com.meltadex.ucar.model.karting;

public class SocketKart {
    public int kartid;
    public String last;
    public String best;
}
