/*
 * Supplies the SharedPreferences by calling AppModule.providePreferences with the Context from its
 * provider. The component caches the result with DoubleCheck and passes it to SessionFactory, so
 * the UserManager gets that one preferences object.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<SharedPreferences> create(AppModule module, Provider<Context> contextProvider) {
        return new PreferencesFactory(module, contextProvider);
    }

    public SharedPreferences providePreferences() {
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return this.providePreferences();
    }
}
