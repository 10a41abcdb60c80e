/*
 * Dagger members injector that fills the four @Inject fields of a BaseFragment, using one Provider
 * per field. The constructor or create stores the providers. inject, which injectMembers delegates
 * to, calls get() on each provider in turn and assigns the result. The static injectX methods each
 * set a single field from a provider the caller passes in.
 */
package com.meltadex.ucar.ui;

import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector
    implements MembersInjector<BaseFragment> {
  private final Provider<UserManager> appProvider;

  private final Provider<UCarApi> apiProvider;

  private final Provider<LocationReporter> managerProvider;

  private final Provider<GpsLocationListener> preferencesProvider;

  public BaseFragment_MembersInjector(
      Provider<UserManager> appProvider,
      Provider<UCarApi> apiProvider,
      Provider<LocationReporter> managerProvider,
      Provider<GpsLocationListener> preferencesProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with NullPointerException on get().
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<UserManager> appProvider,
      Provider<UCarApi> apiProvider,
      Provider<LocationReporter> managerProvider,
      Provider<GpsLocationListener> preferencesProvider) {
    return new BaseFragment_MembersInjector(
        appProvider,
        apiProvider,
        managerProvider,
        preferencesProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    inject(instance);
  }

  /**
   * Each call asks the provider again, so an unscoped provider may assign a different instance
   * every time.
   */
  public static void injectAppHelper(
      BaseFragment instance, Provider<UserManager> appProvider) {
    instance.appHelper = appProvider.get();
  }

  public static void injectApi(
      BaseFragment instance, Provider<UCarApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectAppManager(
      BaseFragment instance, Provider<LocationReporter> managerProvider) {
    instance.appManager = managerProvider.get();
  }

  public static void injectPreferences(
      BaseFragment instance, Provider<GpsLocationListener> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  /**
   * A null fragment fails before any provider is used. Fields are assigned in declaration order,
   * so an exception from one provider leaves the later fields unset.
   */
  public void inject(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appHelper = appProvider.get();
    instance.api = apiProvider.get();
    instance.appManager = managerProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
