/*
 * Receives commit and not-needed results; null signals a failed request.
 */
package com.meltadex.ucar.ask.contract;

public interface CommitReportView {
    void showCommitResult(Object result);

    void showNotNeededResult(Object result);
}
