/*
 * Supplies the GpsLocationListener from AppModule.provideAppManager, which needs both a Context
 * and an HttpManager; each comes from its own provider on every get().
 */
package com.meltadex.ucar.app.di;

import android.content.Context;

import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.manager.HttpManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppManagerFactory implements Factory<GpsLocationListener> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    private final Provider<HttpManager> httpManagerProvider;

    public AppManagerFactory(AppModule module, Provider<Context> contextProvider, Provider<HttpManager> httpManagerProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert httpManagerProvider != null;
        this.httpManagerProvider = httpManagerProvider;
    }

    public static Factory<GpsLocationListener> create(AppModule module, Provider<Context> contextProvider, Provider<HttpManager> httpManagerProvider) {
        return new AppManagerFactory(module, contextProvider, httpManagerProvider);
    }

    public GpsLocationListener provideAppManager() {
        // Java evaluates the arguments left to right, so the context is fetched before the
        // HttpManager. In the component both providers are cached, so after the first call neither
        // builds anything new. A null listener throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAppManager(contextProvider.get(), httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GpsLocationListener get() {
        return this.provideAppManager();
    }
}
