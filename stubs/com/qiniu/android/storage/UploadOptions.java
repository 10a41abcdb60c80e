// Stand-in for the Qiniu upload SDK (cloud storage cannot be had): a small working replacement,
// called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.qiniu.android.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of one upload (UploadOptions): the "x:" parameters stored with the file and its MIME type.
 * The progress handler and cancellation signal are accepted as the SDK takes them; the app passes
 * none.
 */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, Object progressHandler,
            Object cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType;
    }
}
