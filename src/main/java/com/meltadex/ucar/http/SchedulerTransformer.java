package com.meltadex.ucar.http;

/**
 * Top-level name for {@link ApiClient.SchedulerTransformer}: subscribes on io, observes on the
 * main thread.
 */
public class SchedulerTransformer<T> extends ApiClient.SchedulerTransformer<T> {
}
