/*
 * Builds the app's HTTP stack: an OkHttp client with cache, header and logging interceptors,
 * wrapped in Retrofit with Gson conversion and RxJava call adapters, from which the UCarApi proxy
 * is created. Callers pass the returned Observables through ResultExtractor and
 * SchedulerTransformer. ResultExtractor unwraps an HttpResult or throws HttpResultException.
 * SchedulerTransformer moves the work off the main thread. The constructor writes its context into
 * a static field that ResultExtractor reads, so login-failure events carry the context of the most
 * recently built client.
 */
package com.meltadex.ucar.http;

import android.content.Context;

import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.entity.HttpResult;
import com.meltadex.ucar.http.interceptor.CacheInterceptor;
import com.meltadex.ucar.http.interceptor.HeaderInterceptor;
import com.meltadex.ucar.http.interceptor.LoggingInterceptor;
import com.meltadex.ucar.util.PrefsHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiClient {
    private OkHttpClient httpClient;
    private UCarApi api;
    private Retrofit retrofit;
    private PrefsHelper prefs;
    /**
     * Shared by all instances and overwritten by every constructor; it stays null until the first
     * ApiClient is built.
     */
    private static Context appContext;

    public ApiClient(Context ctx) {
        ApiClient.appContext = ctx;
        prefs = new PrefsHelper(ctx);
        String baseUrl = ApiUrls.clubApiUrl;

        // A stored NetHost preference replaces the default base URL only when it is non-empty; an
        // empty or missing value keeps ApiUrls.clubApiUrl.
        if (prefs.getString("NetHost", "") != null && prefs.getString("NetHost", "").length()>0) {
            baseUrl = prefs.getString("NetHost", "");
        }

        // Application interceptors run in the order they are added, so LoggingInterceptor, added
        // last, sees the headers HeaderInterceptor has set; false here means POST requests get
        // signed.
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(CacheInterceptor.getCache())
                .addInterceptor(new CacheInterceptor(ctx))
                .addInterceptor(new HeaderInterceptor(false));

        builder.addInterceptor(new LoggingInterceptor());

        this.httpClient = builder.build();

        retrofit = new Retrofit
                .Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        new OkHttpClient
                .Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(CacheInterceptor.getCache())
                .addInterceptor(new CacheInterceptor(ctx))
                .addInterceptor(new HeaderInterceptor(true))
                .addInterceptor(new LoggingInterceptor());


        api = retrofit.create(UCarApi.class);
    }

    public UCarApi getApi() {
        return api;
    }

    public static class ResultExtractor<T> implements Func1<HttpResult<T>, T> {
        public T extractData(HttpResult<T> result) {
            if (!result.isSuccess()) {
                // Code 8 posts a LOGIN_FAILED event to the default EventBus before the throw, so
                // EventBus subscribers hear of it as well as the subscriber's error path.
                if (result.getCode() == 8) {
                    ClubEvent event = new ClubEvent();
                    event.type = ClubEvent.EventType.LOGIN_FAILED;
                    event.context = ApiClient.appContext;

                    EventBus.getDefault().post(event);
                }

                throw new HttpResultException(result);
            }

            // Reached only on success: a non-null getEx value is posted as-is to the default
            // EventBus, and the data is still returned.
            if (result.getEx() != null) {
                EventBus.getDefault().post(result.getEx());
            }

            return result.getData();
        }

        @Override
        public T call(HttpResult<T> tHttpResult) {
            return extractData(tHttpResult);
        }
    }

    public static class SchedulerTransformer<T> implements Observable.Transformer<T,T> {
        public Observable<T> applySchedulers(Observable<T> sourceObservable) {
            // Subscription and unsubscription run on the io scheduler, while emissions are
            // delivered on the Android main thread.
            return sourceObservable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Observable<T> call(Observable<T> tObservable) {
            return applySchedulers(tObservable);
        }
    }

}
