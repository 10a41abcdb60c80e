// Stand-in for the Qiniu upload SDK under its obfuscated names (cloud storage cannot be had): a small
// working replacement, called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.h.a.e;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of one upload (UploadOptions): the "x:" parameters stored with the file and its MIME type.
 * The progress handler and cancellation signal are accepted as the SDK takes them; the app passes
 * none.
 */
public final class l {
    final Map<String, String> params;
    final String mimeType;

    public l(Map<String, String> params, String mimeType, boolean checkCrc, Object progressHandler,
            Object cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType;
    }
}
