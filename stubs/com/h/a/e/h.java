// Stand-in for the Qiniu upload SDK under its obfuscated names (cloud storage cannot be had): a small
// working replacement, called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.h.a.e;

import org.json.JSONObject;

/** Told once when an upload ends (UpCompletionHandler); called on the main thread. */
public interface h {
    void a(String key, com.h.a.d.h info, JSONObject response);
}
