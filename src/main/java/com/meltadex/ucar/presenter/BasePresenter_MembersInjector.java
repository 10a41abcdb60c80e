/*
 * Fills a BasePresenter's app and api fields from two providers; create wraps them, and
 * injectMembers assigns each provider's get() result, app first and then api.
 */
package com.meltadex.ucar.presenter;

import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.UCarApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector
    implements MembersInjector<BasePresenter> {
  private final Provider<UserManager> appProvider;
  private final Provider<UCarApi> apiProvider;

  public BasePresenter_MembersInjector(
      Provider<UserManager> appProvider, Provider<UCarApi> apiProvider) {
    // These asserts run only with assertions enabled, so a null provider otherwise shows up as a
    // NullPointerException during injectMembers.
    assert appProvider != null;
    this.appProvider = appProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BasePresenter> create(
      Provider<UserManager> appProvider, Provider<UCarApi> apiProvider) {
    return new BasePresenter_MembersInjector(appProvider, apiProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    // A null instance is rejected before either provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.app = appProvider.get();
    instance.api = apiProvider.get();
  }
}
