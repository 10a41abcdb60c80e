package com.meltadex.ucar.http.rx;

import com.meltadex.ucar.http.ApiClient;

/**
 * Maps an HttpResult to its data (same as {@link ApiClient.ResultExtractor}).
 */
public class ResponseMapper<T> extends ApiClient.ResultExtractor<T> {
}
