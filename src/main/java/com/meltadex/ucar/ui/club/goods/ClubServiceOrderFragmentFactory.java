/*
 * Supplies a ClubServiceOrderFragment with its dependencies from four Providers captured at
 * construction. create and the constructor only store the providers, and injectMembers delegates
 * to injectFragment. That method first passes each provider to the BaseFragment_MembersInjector
 * helpers for the inherited fields. It then fills api3 and userInfo on the fragment itself by
 * calling get() on apiProvider and appConfigProvider.
 */
package com.meltadex.ucar.ui.club.goods;

import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ClubServiceOrderFragmentFactory implements MembersInjector<ClubServiceOrderFragment> {
  private final Provider<UserManager> appConfigProvider;

  private final Provider<UCarApi> apiProvider;

  private final Provider<LocationReporter> appProvider;

  private final Provider<GpsLocationListener> storeProvider;

  public ClubServiceOrderFragmentFactory(Provider<UserManager> appConfigProvider,
                                         Provider<UCarApi> apiProvider, Provider<LocationReporter> appProvider, Provider<GpsLocationListener> storeProvider) {
    // The asserts reject null providers only when assertions are enabled at run time; otherwise a
    // null provider is stored and fails later, when it is first used.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<ClubServiceOrderFragment> create(Provider<UserManager> appConfigProvider, Provider<UCarApi> apiProvider, Provider<LocationReporter> appProvider, Provider<GpsLocationListener> storeProvider) {
    return new ClubServiceOrderFragmentFactory(appConfigProvider, apiProvider, appProvider, storeProvider);
  }

  public void injectFragment(ClubServiceOrderFragment instance) {
    // A null target fails fast with an explicit message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectAppHelper(instance, appConfigProvider);
    BaseFragment_MembersInjector.injectApi(instance, apiProvider);
    BaseFragment_MembersInjector.injectAppManager(instance, appProvider);
    BaseFragment_MembersInjector.injectPreferences(instance, storeProvider);
    // These two fields are set after the inherited ones, each from its own get() call on the same
    // providers already handed to the base helpers.
    instance.api3 = apiProvider.get();
    instance.userInfo = appConfigProvider.get();
  }

  @Override
  public void injectMembers(ClubServiceOrderFragment target) {
    injectFragment(target);
  }
}
