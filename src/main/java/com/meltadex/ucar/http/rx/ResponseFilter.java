package com.meltadex.ucar.http.rx;

import com.meltadex.ucar.http.ApiClient;

/**
 * Applies the request schedulers (same as {@link ApiClient.SchedulerTransformer}).
 */
public class ResponseFilter<T> extends ApiClient.SchedulerTransformer<T> {
}
