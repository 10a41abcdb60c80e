/*
 * Car colour response that nests its own type: one inner and one outer colour, plus lists of
 * further outer and inner colour entries.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class CarColorResp implements Serializable{
    public String innercolor;
    public String outercolor;
    public List<CarColorResp> outercolors;
    public List<CarColorResp> innercolors;
}
