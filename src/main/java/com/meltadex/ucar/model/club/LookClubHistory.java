/*
 * Viewed-club history as a list of ClubBean, initialized empty on construction.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LookClubHistory implements Serializable {
    public List<ClubBean> lookhistory = new ArrayList<>();
}
