/*
 * Assigns NormalConversation's package-private api and wrapper fields from two providers.
 * NormalConversation's constructor triggers this through the application component. A provider's
 * get is called once for each field assignment. The static inject methods set a single field
 * without the null check that injectMembers performs.
 */
package com.meltadex.ucar.model.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.UCarApi;

public final class NormalConversation_MembersInjector implements MembersInjector<NormalConversation> {
  private final Provider<UCarApi> apiProvider;
  private final Provider<UserManager> wrapperProvider;

  public NormalConversation_MembersInjector(
      Provider<UCarApi> apiProvider,
      Provider<UserManager> wrapperProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise null providers are
    // accepted and fail later inside get.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  public static MembersInjector<NormalConversation> create(
      Provider<UCarApi> apiProvider,
      Provider<UserManager> wrapperProvider) {
    return new NormalConversation_MembersInjector(apiProvider, wrapperProvider);
  }

  @Override
  public void injectMembers(NormalConversation instance) {
    // Rejects a null target with an explicit NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.wrapper = wrapperProvider.get();
  }

  /**
   * Sets only api, with no null check on the instance.
   */
  public static void injectApi(NormalConversation instance, Provider<UCarApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectWrapper(
      NormalConversation instance, Provider<UserManager> wrapperProvider) {
    instance.wrapper = wrapperProvider.get();
  }
}
