/*
 * Dagger members injector for ConversationAdapter. It holds a Provider of UserManager, and
 * injectMembers assigns a value from that provider to the adapter's session field. create is the
 * factory that builds it.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

public final class ConversationAdapterInjector implements dagger.MembersInjector<ConversationAdapter> {
    private final javax.inject.Provider<UserManager> provider;
    public ConversationAdapterInjector(javax.inject.Provider<UserManager> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.MembersInjector<ConversationAdapter> create(javax.inject.Provider<UserManager> provider) {
        return new ConversationAdapterInjector(provider);
    }

    @Override
    public void injectMembers(ConversationAdapter instance) {
        injectAdapter(instance);
    }

    /**
     * Each call asks the provider again, so whether adapters share one UserManager depends on the
     * provider. A null instance is rejected with a NullPointerException.
     */
    public void injectAdapter(ConversationAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.session = this.provider.get();
        }
    }
}
