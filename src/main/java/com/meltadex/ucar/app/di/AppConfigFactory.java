/*
 * Supplies a LocationReporter by calling AppModule.provideAppConfig with the Context from its
 * provider and rejecting a null result with a NullPointerException. Each get() asks the module
 * again, and that method builds a new LocationReporter each time, so a single shared instance
 * exists only behind the component's DoubleCheck wrapper.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;

import com.meltadex.ucar.app.LocationReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigFactory implements Factory<LocationReporter> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppConfigFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<LocationReporter> create(AppModule module, Provider<Context> contextProvider) {
        return new AppConfigFactory(module, contextProvider);
    }

    public LocationReporter provideAppConfig() {
        return Preconditions.checkNotNull(module.provideAppConfig(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocationReporter get() {
        return this.provideAppConfig();
    }
}
