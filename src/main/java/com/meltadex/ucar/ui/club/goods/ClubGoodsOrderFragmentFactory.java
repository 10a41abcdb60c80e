package com.meltadex.ucar.ui.club.goods;

import com.meltadex.ucar.app.LocationReporter;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.app.location.GpsLocationListener;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.ui.BaseFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the BaseFragment members into ClubGoodsOrderFragment, then sets its own api2 and
 * userInfo fields, as ClubServiceOrderFragmentFactory does for the service list.
 */
public final class ClubGoodsOrderFragmentFactory implements MembersInjector<ClubGoodsOrderFragment> {
  private final Provider<UserManager> appConfigProvider;
  private final Provider<UCarApi> apiProvider;
  private final Provider<LocationReporter> appProvider;
  private final Provider<GpsLocationListener> storeProvider;

  public ClubGoodsOrderFragmentFactory(Provider<UserManager> appConfigProvider,
                                       Provider<UCarApi> apiProvider, Provider<LocationReporter> appProvider, Provider<GpsLocationListener> storeProvider) {
    this.appConfigProvider = appConfigProvider;
    this.apiProvider = apiProvider;
    this.appProvider = appProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<ClubGoodsOrderFragment> create(Provider<UserManager> appConfigProvider, Provider<UCarApi> apiProvider, Provider<LocationReporter> appProvider, Provider<GpsLocationListener> storeProvider) {
    return new ClubGoodsOrderFragmentFactory(appConfigProvider, apiProvider, appProvider, storeProvider);
  }

  @Override
  public void injectMembers(ClubGoodsOrderFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectAppHelper(instance, appConfigProvider);
    BaseFragment_MembersInjector.injectApi(instance, apiProvider);
    BaseFragment_MembersInjector.injectAppManager(instance, appProvider);
    BaseFragment_MembersInjector.injectPreferences(instance, storeProvider);
    instance.api2 = apiProvider.get();
    instance.userInfo = appConfigProvider.get();
  }
}
