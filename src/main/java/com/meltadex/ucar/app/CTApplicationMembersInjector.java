package com.meltadex.ucar.app;

import com.meltadex.ucar.app.location.GpsLocationListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the package-private dataManager and settings fields, calling each provider once per
 * injection.
 */
public final class CTApplicationMembersInjector implements MembersInjector<CTApplication> {
  private final Provider<UserManager> dataManagerProvider;

  private final Provider<GpsLocationListener> settingsProvider;

  public CTApplicationMembersInjector(
      Provider<UserManager> dataManagerProvider, Provider<GpsLocationListener> settingsProvider) {
    // These asserts run only when assertions are enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CTApplication> create(
      Provider<UserManager> dataManagerProvider, Provider<GpsLocationListener> settingsProvider) {
    return new CTApplicationMembersInjector(dataManagerProvider, settingsProvider);
  }

  @Override
  public void injectMembers(CTApplication instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.settings = settingsProvider.get();
  }
}
