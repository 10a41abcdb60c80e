/*
 * Receives report detail and owner results from ReportPresenter; null means the request failed.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.AskReportDetailResp;
import com.meltadex.ucar.model.problem.ProblemMainModel;

public interface ReportView {
    void showReportDetail(AskReportDetailResp resp);

    void showOwnerProblem(ProblemMainModel list);
}
