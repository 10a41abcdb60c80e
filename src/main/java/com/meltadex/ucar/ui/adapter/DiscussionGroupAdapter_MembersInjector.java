/*
 * Dagger members injector that fills the userManager field of a DiscussionGroupAdapter from the
 * supplied provider; injectMembers delegates to injectFields, which refuses a null instance and
 * calls the provider's get() again on every injection.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionGroupAdapter_MembersInjector implements MembersInjector<DiscussionGroupAdapter> {
    private final Provider<UserManager> appProvider;

    public DiscussionGroupAdapter_MembersInjector(Provider<UserManager> appProvider) {
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<DiscussionGroupAdapter> create(Provider<UserManager> appProvider) {
        return new DiscussionGroupAdapter_MembersInjector(appProvider);
    }

    @Override
    public void injectMembers(DiscussionGroupAdapter instance) {
        injectFields(instance);
    }

    public void injectFields(DiscussionGroupAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field has to be reachable from this package, because the injector writes it
            // directly rather than through a setter.
            instance.userManager = this.appProvider.get();
        }
    }
}
