/*
 * Wraps a list of experience records under the field explist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.Experience;

import java.util.List;

public class ExperienceResp {
    public List<Experience> explist;
}
