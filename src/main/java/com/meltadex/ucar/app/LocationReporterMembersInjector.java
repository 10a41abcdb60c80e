package com.meltadex.ucar.app;

import android.content.Context;

import com.meltadex.ucar.http.UCarApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets dataManager, context and api on a LocationReporter, calling each provider once per
 * injection.
 */
public final class LocationReporterMembersInjector implements MembersInjector<LocationReporter> {
  private final Provider<UserManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UCarApi> apiProvider;

  public LocationReporterMembersInjector(
      Provider<UserManager> dataManagerProvider,
      Provider<Context> contextProvider,
      Provider<UCarApi> apiProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LocationReporter> create(
      Provider<UserManager> dataManagerProvider,
      Provider<Context> contextProvider,
      Provider<UCarApi> apiProvider) {
    return new LocationReporterMembersInjector(dataManagerProvider, contextProvider, apiProvider);
  }

  @Override
  public void injectMembers(LocationReporter instance) {
    // A null target throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.context = contextProvider.get();
    instance.api = apiProvider.get();
  }
}
