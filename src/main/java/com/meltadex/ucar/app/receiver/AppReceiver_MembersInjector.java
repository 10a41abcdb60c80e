/*
 * Fills an AppReceiver's app field from a CTApplication provider; create wraps the provider and
 * injectMembers assigns its get() result.
 */
package com.meltadex.ucar.app.receiver;

import com.meltadex.ucar.app.CTApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppReceiver_MembersInjector
    implements MembersInjector<AppReceiver> {
  private final Provider<CTApplication> appProvider;

  public AppReceiver_MembersInjector(Provider<CTApplication> appProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  public static MembersInjector<AppReceiver> create(Provider<CTApplication> appProvider) {
    return new AppReceiver_MembersInjector(appProvider);
  }

  @Override
  public void injectMembers(AppReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
  }
}
