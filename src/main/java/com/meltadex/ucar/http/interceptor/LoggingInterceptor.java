/*
 * Passes each outgoing request to a_2.a: its method, URL, headers with the token masked, and body
 * text. The response's URL, elapsed time and body text go there too. The response is then handed
 * on with its body rebuilt from the bytes that were read.
 */
package com.meltadex.ucar.http.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import com.k.a.a_2;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        long t1 = System.nanoTime();

        String bodyText = "";

        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            bodyText = buffer.readUtf8();
        }

        // the session token is masked before the headers are logged
        Headers headers = request.headers();
        if (headers.get("token") != null) {
            // Headers are immutable, so only the logged copy is masked; the request sent onward
            // keeps its real token.
            headers = headers.newBuilder().set("token", "***").build();
        }

        a_2.a(String.format("Sending (%s) %s, %nheader: %n%s",
                request.method(), url, headers.toString()));

        // Request bodies of 100000 characters or more are left out of the log.
        if (bodyText.length() < 100000) {
            a_2.a(bodyText);
        }

        try {
            Response response = chain.proceed(request);

            ResponseBody responseBody = response.body();
            MediaType contentType = responseBody.contentType();
            // bytes() reads and consumes the whole body, which is why a fresh body is built below
            // from the same bytes and content type.
            byte[] bodyBytes = responseBody.bytes();
            String bodyString = new String(bodyBytes, Charset.forName("UTF-8"));

            long t2 = System.nanoTime();
            // Nanoseconds divided by 1e6 give milliseconds; for example, 12345678 ns prints as
            // 12.3ms.
            a_2.a(String.format("Received response for %s in %.1fms",
                    response.request().url(), (t2 - t1) / 1e6d));

            a_2.a(bodyString);

            responseBody = ResponseBody.create(contentType, bodyBytes);
            return response.newBuilder().body(responseBody).build();
        } catch (IOException e) {
            // An IOException is passed to a_2.a and then rethrown unchanged, so the call still
            // fails.
            a_2.a(e);
            throw e;
        }
    }
}
