/*
 * Receives report lists from ReportListPresenter, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.MyAskReportResp;

public interface ReportListView {
    void showMyReports(MyAskReportResp resp);
}
