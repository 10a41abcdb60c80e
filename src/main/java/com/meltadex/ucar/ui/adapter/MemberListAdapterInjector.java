/*
 * A Dagger MembersInjector that sets MemberListAdapter.appHelper from a Provider of UserManager.
 * create wraps the provider, and inject or injectMembers sets the field on a given adapter
 * instance.
 */
package com.meltadex.ucar.ui.adapter;

public final class MemberListAdapterInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<com.meltadex.ucar.app.UserManager> provider;

    public MemberListAdapterInjector(
                                     javax.inject.Provider<com.meltadex.ucar.app.UserManager> provider
    ) {

        // The assert runs only when assertions are enabled; otherwise the provider is stored as
        // given.
        assert provider != null;
        this.provider = provider;
    }

    public static dagger.MembersInjector<MemberListAdapter> create(
                                                  javax.inject.Provider<com.meltadex.ucar.app.UserManager> provider
    ) {
        return new MemberListAdapterInjector(provider);
    }

    public void inject(MemberListAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // provider.get() is called on each injection, so whether adapters share one UserManager
        // depends on the provider's scope.
        instance.appHelper = provider.get();
    }


    @Override
    public void injectMembers(Object arg0) {
        inject((MemberListAdapter) arg0);
    }
}
