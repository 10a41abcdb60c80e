package com.meltadex.ucar.http;

/**
 * Top-level name for {@link ApiClient.ResultExtractor}: unwraps HttpResult.data or throws
 * HttpResultException.
 */
public class ResultExtractor<T> extends ApiClient.ResultExtractor<T> {
}
