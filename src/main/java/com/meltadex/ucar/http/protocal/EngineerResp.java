/*
 * Wraps a list of engineer models under the field skilllst.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.problem.EngineerModel;

import java.util.List;

public class EngineerResp {
    public List<EngineerModel> skilllst;
}
