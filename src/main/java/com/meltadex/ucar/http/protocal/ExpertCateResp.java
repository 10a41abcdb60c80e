/*
 * Wraps a list of expert categories under the field catlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ExpertCateModel;

import java.io.Serializable;
import java.util.List;

public class ExpertCateResp implements Serializable {
    public List<ExpertCateModel> catlist;
}
