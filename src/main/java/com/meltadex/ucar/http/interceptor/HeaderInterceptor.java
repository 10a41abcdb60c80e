/*
 * Adds the uid, token, udid, User-Agent and appbuild headers to every request. Unless signing is
 * skipped, it also sets a JSON Content-Type and, for POST, a timestamp and a sign header from
 * Md5Util.encryptMd5Short over the user id, timestamp, current date and body text. The UserManager
 * is injected on first use, so CTApplication's component must exist before any request passes
 * through.
 */
package com.meltadex.ucar.http.interceptor;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.UserSecret;
import com.meltadex.ucar.util.Md5Util;
import com.meltadex.ucar.util.TimeUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HeaderInterceptor implements Interceptor {
    private boolean skipSigning;

    UserManager app;

    public HeaderInterceptor(boolean skipSigning) {
        this.skipSigning = skipSigning;
    }

    /**
     * With no user id the text starts "speed--", as in speed--<timestamp>-<date>-<body>; the id
     * here comes from app.getUserId(), while the uid header uses getSecret().userId.
     */
    private String buildSignText(String body, String timestamp) {
        return String.format("speed-%s-%s-%s-%s",
                (app.getUserId() != null)? app.getUserId(): "",
                timestamp,
                TimeUtil.getCurrentDate(),
                body);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        if (app == null) {
             CTApplication.getComponent().inject(this);
        }

        Request request = chain.request();
        String body = "";
        String postMethod = "POST";

        // OkHttp requires a POST to carry a body, so writeTo has a body to write; the body is
        // turned into text once so that it can be signed.
        if (request.method().equals(postMethod)) {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            body = buffer.readUtf8();
        }

        Request.Builder builder = request.newBuilder();

        UserSecret secret = app.getSecret();
        builder.header("uid", (secret.userId != null)? secret.userId : "0");
        builder.header("token", (secret.token != null)? secret.token: "");
        builder.header("udid", app.getDeviceId());
        builder.header("User-Agent", app.getUserAgent());
        builder.header("appbuild", String.format("%s%s", "android,", app.getVersionCode()));

        if (!skipSigning) {
            builder.header("Content-Type", "application/json;charset=utf-8");

            if (request.method().equals(postMethod)) {
                // One timestamp string feeds both the sign text and the timestamp header, so the
                // two always agree.
                String timestamp = "" + System.currentTimeMillis();
                builder.header("sign", Md5Util.encryptMd5Short(buildSignText(body, timestamp)));
                builder.header("timestamp", timestamp);
            }
        }

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }
}
