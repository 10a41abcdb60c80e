/*
 * Groups two lists of ContributeLevel entries, one for rights and one for obligations. Both lists
 * stay null until they are assigned.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.ContributeLevel;

import java.io.Serializable;
import java.util.List;

/**
 * club rights and obligation
 */

public class ClubRightsAndObli implements Serializable {
    public List<ContributeLevel> rights;
    public List<ContributeLevel> obligations;
}
