/*
 * Supplies the application Context from AppModule.getAppContext and rejects null. The component
 * caches it, so every factory that takes a Context gets this application-level one rather than an
 * activity.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(module.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return this.provideContext();
    }
}
