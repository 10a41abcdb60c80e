/*
 * Assigns a UserManager obtained from a javax.inject Provider to the session field of a
 * ProblemMainAdapter. This happens when that adapter's constructor calls the application
 * component.
 */
package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

public final class ProblemMainAdapterMembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<UserManager> sessionProvider;
  
  public ProblemMainAdapterMembersInjector(javax.inject.Provider<UserManager> sessionProvider) {
    // Checked only when Java assertions are enabled. Otherwise a null provider fails later, at the
    // get() call inside injectMembers.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }
  
  public static dagger.MembersInjector<ProblemMainAdapter> create(javax.inject.Provider<UserManager> sessionProvider) {
    return new ProblemMainAdapterMembersInjector(sessionProvider);
  }
  
  /**
   * Throws NullPointerException for null. Otherwise assigns whatever the provider's get() returns at
   * call time.
   */
  public void injectMembers(ProblemMainAdapter instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.session = this.sessionProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point that delegates to the typed overload. Any argument that is not a
    // ProblemMainAdapter throws ClassCastException.
    injectMembers((ProblemMainAdapter) instance);
  }
}
