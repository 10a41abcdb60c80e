/*
 * Supplies an ApiClient by passing the Context from its provider to
 * NetworkModule.provideApiClient, which constructs a new client on every call. The component wraps
 * this factory in DoubleCheck, so the first client is kept and backs the cached UCarApi.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactory implements Factory<ApiClient> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;

    public HttpClientFactory(NetworkModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<ApiClient> create(NetworkModule module, Provider<Context> contextProvider) {
        return new HttpClientFactory(module, contextProvider);
    }

    public ApiClient provideApiClient() {
        // A null client throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideApiClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ApiClient get() {
        return this.provideApiClient();
    }
}
