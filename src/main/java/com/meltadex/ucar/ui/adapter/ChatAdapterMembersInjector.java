/*
 * Dagger members injector for ChatAdapter: create wraps a UserManager provider, and each
 * injectMembers call fetches a value from that provider and assigns it to the adapter's userInfo
 * field.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

public final class ChatAdapterMembersInjector implements dagger.MembersInjector<ChatAdapter> {
  private final javax.inject.Provider<UserManager> chatManagerProvider;

  public ChatAdapterMembersInjector(javax.inject.Provider<UserManager> chatManagerProvider) {
    // The assert runs only when JVM assertions are enabled.
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
  }

  public static dagger.MembersInjector<ChatAdapter> create(
      javax.inject.Provider<UserManager> chatManagerProvider) {
    return new ChatAdapterMembersInjector(chatManagerProvider);
  }

  @Override
  public void injectMembers(ChatAdapter instance) {
    // A null target is rejected before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInfo = chatManagerProvider.get();
  }
}
