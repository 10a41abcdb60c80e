/*
 * Sets ProblemAdapter2's session field from a Provider of UserManager each time injectMembers is
 * called; create is a static factory that calls the same constructor. A null instance throws
 * NullPointerException. The null check on the provider runs only when Java assertions are enabled.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProblemAdapter_MembersInjector implements MembersInjector<ProblemAdapter2> {
    public static MembersInjector<ProblemAdapter2> create(Provider<UserManager> sessionProvider) {
        return new ProblemAdapter_MembersInjector(sessionProvider);
    }

    private final Provider<UserManager> sessionProvider;

    public ProblemAdapter_MembersInjector(Provider<UserManager> sessionProvider) {
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void injectMembers(ProblemAdapter2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.session = sessionProvider.get();
    }
}
