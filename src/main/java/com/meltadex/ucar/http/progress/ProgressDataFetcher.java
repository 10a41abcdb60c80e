package com.meltadex.ucar.http.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Glide fetcher that downloads a URL with OkHttp and reports progress to a handler: message what
 * 1 with arg1 = bytes read so far and arg2 = total length (-1 when unknown). A null handler
 * gets no messages.
 */
public class ProgressDataFetcher implements DataFetcher<InputStream> {
    private final String url;
    private final Handler handler;
    private volatile boolean cancelled;
    private Call call;

    public ProgressDataFetcher(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request request = new Request.Builder().url(url).build();
        final ProgressListener listener = new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                if (handler != null) {
                    Message message = handler.obtainMessage(1, (int) bytesRead, (int) contentLength);
                    handler.sendMessage(message);
                }
            }
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response original = chain.proceed(chain.request());
                        return original.newBuilder()
                                .body(new ProgressResponseBody(original.body(), listener))
                                .build();
                    }
                })
                .build();
        try {
            call = client.newCall(request);
            Response response = call.execute();
            if (cancelled) {
                response.close();
                return null;
            }
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            return response.body().byteStream();
        } catch (Exception e) {
            if (cancelled) {
                return null;
            }
            throw e;
        }
    }

    @Override
    public void cleanup() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public String getId() {
        return url;
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }
}
