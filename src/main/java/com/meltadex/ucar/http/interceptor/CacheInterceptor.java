package com.meltadex.ucar.http.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meltadex.ucar.app.CTApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offline cache for API responses: without a network, requests are answered from the OkHttp cache
 * (up to 7 days old); with a network they go to the server as usual.
 */
public class CacheInterceptor implements Interceptor {
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    private static final int MAX_STALE = 7 * 24 * 60 * 60;
    private static Cache cache;

    private final Context context;

    public CacheInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (cache == null) {
            cache = new Cache(new File(this.context.getCacheDir(), "httpCache"), CACHE_SIZE);
        }
    }

    /** The shared response cache, in the app's cache directory; null before any context is known. */
    public static synchronized Cache getCache() {
        if (cache == null) {
            Context ctx = CTApplication.getContext();
            if (ctx == null) {
                return null;
            }
            cache = new Cache(new File(ctx.getCacheDir(), "httpCache"), CACHE_SIZE);
        }
        return cache;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isNetworkAvailable()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + MAX_STALE)
                    .removeHeader("Pragma")
                    .build();
        }
        return chain.proceed(request);
    }
}
