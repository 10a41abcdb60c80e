// Stand-in for the Qiniu upload SDK (cloud storage cannot be had): a small working replacement,
// called members only. Files go by HTTP POST to {server}/upload/{key} on the
// app's own backend (the host of the "NetHost" setting in the app's "UCar" preferences).
package com.qiniu.android.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Stores files on the app's backend. */
public final class UploadManager {
    private static final String PREFS_NAME = "UCar";
    private static final String HOST_KEY = "NetHost";

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (config != null) {
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.responseTimeout, TimeUnit.SECONDS);
        }
        this.client = builder.build();
    }

    /** Uploads the file under key; the handler is called on the main thread. */
    public void put(final File file, final String key, final String token, final UpCompletionHandler handler, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.qiniu.android.http.ResponseInfo info;
                JSONObject json = null;
                String root = serverRoot();
                if (file == null || !file.isFile()) {
                    info = new com.qiniu.android.http.ResponseInfo(-1, "file not found: " + file);
                } else if (root == null) {
                    info = new com.qiniu.android.http.ResponseInfo(-1, "no upload server set (NetHost)");
                } else {
                    try {
                        Response response = client.newCall(request(root, file, key, token, options)).execute();
                        String body = response.body() == null ? "" : response.body().string();
                        json = parse(body);
                        info = response.code() == 200
                                ? new com.qiniu.android.http.ResponseInfo(200, null)
                                : new com.qiniu.android.http.ResponseInfo(response.code(), "HTTP " + response.code() + " " + body);
                    } catch (IOException e) {
                        info = new com.qiniu.android.http.ResponseInfo(-1, String.valueOf(e.getMessage()));
                    }
                }
                final com.qiniu.android.http.ResponseInfo result = info;
                final JSONObject reply = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, reply);
                    }
                });
            }
        }, "upload-" + key).start();
    }

    private static Request request(String root, File file, String key, String token, UploadOptions options) {
        Uri.Builder url = Uri.parse(root).buildUpon().appendPath("upload").appendPath(key == null ? file.getName() : key);
        String mimeType = options == null ? null : options.mimeType;
        if (options != null) {
            for (Map.Entry<String, String> param : options.params.entrySet()) {
                if (param.getValue() != null) {
                    url.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
        }
        if (mimeType == null) {
            mimeType = URLConnection.guessContentTypeFromName(file.getName());
        }
        MediaType type = MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType);
        Request.Builder builder = new Request.Builder().url(url.build().toString()).post(RequestBody.create(type, file));
        if (token != null) {
            builder.header("Authorization", "UpToken " + token);
        }
        return builder.build();
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException notJson) {
            return null;
        }
    }

    /** scheme://host:port/ of the NetHost setting, or null when it is not set. */
    private static String serverRoot() {
        Context app = application();
        if (app == null) {
            return null;
        }
        String host = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(HOST_KEY, "");
        if (host == null || host.length() == 0) {
            return null;
        }
        Uri uri = Uri.parse(host);
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getAuthority() + "/";
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
