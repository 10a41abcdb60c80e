// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** Paging of getGroupPendencyList: the page size. */
public class TIMGroupPendencyGetParam {
    long numPerPage = 20;

    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }
}
