/*
 * Supplies the UCarApi: get() pulls an ApiClient from its provider, passes it to
 * NetworkModule.provideApi and rejects a null result. The module is called again on every get(),
 * so one shared instance depends on the caching wrapper the component puts around this factory.
 */
package com.meltadex.ucar.app.di;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiFactory implements Factory<UCarApi> {
    private final NetworkModule module;
    private final Provider<ApiClient> apiClientProvider;

    public ApiFactory(NetworkModule module, Provider<ApiClient> apiClientProvider) {
        // These asserts only run when assertions are enabled.
        assert module != null;
        this.module = module;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
    }

    public static Factory<UCarApi> create(NetworkModule module, Provider<ApiClient> apiClientProvider) {
        return new ApiFactory(module, apiClientProvider);
    }

    public UCarApi provideApi() {
        return Preconditions.checkNotNull(module.provideApi(apiClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UCarApi get() {
        return this.provideApi();
    }
}
