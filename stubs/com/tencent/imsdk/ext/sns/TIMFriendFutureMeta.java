// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** Paging of getFutureFriends (in: page size and start time) and unread counts (out). */
public class TIMFriendFutureMeta {
    long reqNum = 20;
    long timestamp;
    long pendencyUnReadCnt;
    long decideUnReadCnt;

    public void setReqNum(long reqNum) {
        this.reqNum = reqNum;
    }

    /** Start at this add time (seconds) and older; 0 = from the newest. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** In a result: the start time of the next page, 0 when there are no more. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getPendencyUnReadCnt() {
        return pendencyUnReadCnt;
    }

    public long getDecideUnReadCnt() {
        return decideUnReadCnt;
    }
}
