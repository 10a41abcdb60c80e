/*
 * Photo reference by resid, with isdelete defaulting to true.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ProblemPhotoModel implements Serializable {
    public boolean isdelete = true;

    public String resid;
}
