/*
 * Supplies the UserManager by gathering a Context, a UCarApi and the SharedPreferences from three
 * providers and passing them to NetworkModule.provideSession, which constructs a new UserManager
 * on each call. In the component, all three providers and this factory are wrapped in DoubleCheck,
 * so the first get() builds the whole chain and later calls return the same session.
 */
package com.meltadex.ucar.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.UCarApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<UserManager> {
    private final NetworkModule module;
    private final Provider<Context> contextProvider;
    private final Provider<UCarApi> apiProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public SessionFactory(NetworkModule module, Provider<Context> contextProvider, Provider<UCarApi> apiProvider, Provider<SharedPreferences> preferencesProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static Factory<UserManager> create(NetworkModule module, Provider<Context> contextProvider, Provider<UCarApi> apiProvider, Provider<SharedPreferences> preferencesProvider) {
        return new SessionFactory(module, contextProvider, apiProvider, preferencesProvider);
    }

    public UserManager provideSession() {
        // Arguments are fetched left to right, and on first use apiProvider.get() may itself
        // create the ApiClient. A null UserManager throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSession(contextProvider.get(), apiProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserManager get() {
        return this.provideSession();
    }
}
