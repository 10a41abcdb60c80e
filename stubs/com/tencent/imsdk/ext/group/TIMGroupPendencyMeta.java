// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** Paging and unread state of a group request page. */
public class TIMGroupPendencyMeta {
    final long nextStartTimestamp;
    final long reportedTimestamp;
    final long unReadCount;

    TIMGroupPendencyMeta(long nextStartTimestamp, long reportedTimestamp, long unReadCount) {
        this.nextStartTimestamp = nextStartTimestamp;
        this.reportedTimestamp = reportedTimestamp;
        this.unReadCount = unReadCount;
    }

    /** Pass as the next page's timestamp; 0 when there are no more. */
    public long getNextStartTimestamp() {
        return nextStartTimestamp;
    }

    public long getReportedTimestamp() {
        return reportedTimestamp;
    }

    public long getUnReadCount() {
        return unReadCount;
    }
}
