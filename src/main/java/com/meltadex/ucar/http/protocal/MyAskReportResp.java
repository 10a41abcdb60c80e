/*
 * Wraps a list of asked problems under the field asklist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.problem.ProblemMainModel;

import java.io.Serializable;
import java.util.List;

public class MyAskReportResp implements Serializable {
    public List<ProblemMainModel> asklist;
}
