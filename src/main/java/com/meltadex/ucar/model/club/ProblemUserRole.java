/*
 * Pairs a numeric user id with a manid integer.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ProblemUserRole implements Serializable {
    public long userid;
    public int manid;

}
