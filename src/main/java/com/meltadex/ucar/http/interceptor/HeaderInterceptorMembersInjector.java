/*
 * A Dagger members injector that fills HeaderInterceptor's package-visible app field from a
 * UserManager provider when the component injects an interceptor.
 */
package com.meltadex.ucar.http.interceptor;

import com.meltadex.ucar.app.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderInterceptorMembersInjector implements MembersInjector<HeaderInterceptor> {
    private final Provider<UserManager> appProvider;

    public HeaderInterceptorMembersInjector(Provider<UserManager> appProvider) {
        // The assert runs only when JVM assertions are enabled.
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static MembersInjector<HeaderInterceptor> create(Provider<UserManager> appProvider) {
        return new HeaderInterceptorMembersInjector(appProvider);
    }

    @Override
    public void injectMembers(HeaderInterceptor instance) {
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Calls get() on every injection; whether interceptors share one UserManager depends on
        // the provider's scope.
        instance.app = appProvider.get();
    }

}
