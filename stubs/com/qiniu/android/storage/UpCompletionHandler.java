// Stand-in for the Qiniu upload SDK (cloud storage cannot be had): a small working replacement,
// called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Told once when an upload ends; called on the main thread. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
