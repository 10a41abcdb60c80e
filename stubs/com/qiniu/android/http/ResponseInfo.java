// Stand-in for the Qiniu upload SDK (cloud storage cannot be had): a small working replacement,
// called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.qiniu.android.http;

/** How an upload ended. */
public final class ResponseInfo {
    /** The error text; null when the upload succeeded. */
    public final String error;
    private final int statusCode;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** The server stored the file. */
    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
