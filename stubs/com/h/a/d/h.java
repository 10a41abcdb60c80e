// Stand-in for the Qiniu upload SDK under its obfuscated names (cloud storage cannot be had): a small
// working replacement, called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.h.a.d;

/** How an upload ended (ResponseInfo). */
public final class h {
    /** The error text; null when the upload succeeded. */
    public final String e;
    private final int statusCode;

    public h(int statusCode, String error) {
        this.statusCode = statusCode;
        this.e = error;
    }

    /** isOK: the server stored the file. */
    public boolean b() {
        return statusCode == 200 && e == null;
    }
}
