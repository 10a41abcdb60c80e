/*
 * Parsed board payload: the karts list, plus show, flow and place ids and the dateday text.
 */
package com.meltadex.ucar.model.karting;

import java.util.List;

public class SocketData {
    public List<SocketKart> karts;
    public int curshowid;
    public int stat;
    public int flowid;
    public int placeid;
    public String dateday;
}
