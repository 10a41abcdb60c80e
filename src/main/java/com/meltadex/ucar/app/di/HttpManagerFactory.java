/*
 * Supplies the HttpManager by passing the Context from its provider to
 * AppModule.provideHttpManager, which looks it up through HttpManager.getInstance. Each get()
 * repeats that lookup. In the component the result is cached by DoubleCheck and then fed to
 * AppManagerFactory to build the GpsLocationListener.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;

import com.meltadex.ucar.http.manager.HttpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpManagerFactory implements Factory<HttpManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public HttpManagerFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<HttpManager> create(AppModule module, Provider<Context> contextProvider) {
        return new HttpManagerFactory(module, contextProvider);
    }

    public HttpManager provideHttpManager() {
        return Preconditions.checkNotNull(module.provideHttpManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HttpManager get() {
        return this.provideHttpManager();
    }
}
