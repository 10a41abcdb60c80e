/*
 * Fills Message's package-private api and wrapper fields from Dagger providers, either together
 * through injectMembers or one at a time through the static helpers.
 */
package com.meltadex.ucar.model.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.UCarApi;

public final class Message_MembersInjector implements MembersInjector<Message> {
  private final Provider<UCarApi> apiProvider;
  private final Provider<UserManager> wrapperProvider;

  public Message_MembersInjector(
      Provider<UCarApi> apiProvider, Provider<UserManager> wrapperProvider) {
    // These asserts only run when Java assertions are enabled. Without them, a null provider shows
    // up later as a NullPointerException from get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert wrapperProvider != null;
    this.wrapperProvider = wrapperProvider;
  }

  public static MembersInjector<Message> create(
      Provider<UCarApi> apiProvider, Provider<UserManager> wrapperProvider) {
    return new Message_MembersInjector(apiProvider, wrapperProvider);
  }

  @Override
  public void injectMembers(Message instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.wrapper = wrapperProvider.get();
  }

  /**
   * Sets just one field, with no null check on instance or provider.
   */
  public static void injectApi(Message instance, Provider<UCarApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectWrapper(Message instance, Provider<UserManager> wrapperProvider) {
    instance.wrapper = wrapperProvider.get();
  }
}
