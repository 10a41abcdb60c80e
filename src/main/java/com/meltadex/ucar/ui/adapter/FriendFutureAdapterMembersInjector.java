/*
 * Dagger's MembersInjector for the friend-request adapter: create wraps a Provider of UserManager,
 * and each injection asks that provider for the value to set.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

/**
 * Fills FriendFutureAdapter.userSession with the value provider.get() returns. It is called once for
 * each injected instance.
 */
public final class FriendFutureAdapterMembersInjector implements dagger.MembersInjector<FriendFutureAdapter> {
    private final javax.inject.Provider<UserManager> provider;

    public FriendFutureAdapterMembersInjector(javax.inject.Provider<UserManager> provider) {
        // assert runs only when assertions are enabled, so without them a null provider is not
        // caught here.
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.MembersInjector<FriendFutureAdapter> create(javax.inject.Provider<UserManager> provider) {
        return new FriendFutureAdapterMembersInjector(provider);
    }

    @Override
    public void injectMembers(FriendFutureAdapter instance) {
        injectFields(instance);

    }

    public void injectFields(FriendFutureAdapter instance) {
        if (instance == null) {
            // Fails at once with a clear message instead of on the field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider; whether the same UserManager comes back depends on how it
        // is bound.
        instance.userSession = provider.get();
    }

}
