/*
 * Dagger members injector that sets GroupBaseAdapter's appState from a provider. injectMembers
 * delegates to injectAppState, which rejects a null instance with a NullPointerException and asks
 * the provider once per injection.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

public final class GroupBaseAdapterMembersInjector implements dagger.MembersInjector<GroupBaseAdapter> {
    private final javax.inject.Provider<UserManager> appStateProvider;

    public GroupBaseAdapterMembersInjector(javax.inject.Provider<UserManager> appStateProvider) {
        // This check runs only when assertions are enabled.
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
    }

    public static dagger.MembersInjector<GroupBaseAdapter> create(javax.inject.Provider<UserManager> appStateProvider) {
        return new GroupBaseAdapterMembersInjector(appStateProvider);
    }

    @Override
    public void injectMembers(GroupBaseAdapter instance) {
        injectAppState(instance);
    }

    public void injectAppState(GroupBaseAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appState = appStateProvider.get();
    }

}
