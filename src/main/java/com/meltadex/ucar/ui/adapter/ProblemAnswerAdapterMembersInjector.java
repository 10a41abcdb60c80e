package com.meltadex.ucar.ui.adapter;

import com.meltadex.ucar.app.UserManager;

/**
 * Puts the UserManager from the provider into the adapter's session field.
 */
public final class ProblemAnswerAdapterMembersInjector implements a.a_2 {
  private final javax.a.a_2<UserManager> sessionProvider;
  
  public ProblemAnswerAdapterMembersInjector(javax.a.a_2<UserManager> sessionProvider) {
    // This is checked only when JVM assertions are enabled.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }
  
  public static a.a_2<ProblemAnswerAdapter> create(javax.a.a_2<UserManager> sessionProvider) {
    return new ProblemAnswerAdapterMembersInjector(sessionProvider);
  }
  
  /**
   * Throws NullPointerException for null. Otherwise assigns whatever the provider's b() returns at
   * call time.
   */
  public void injectMembers(ProblemAnswerAdapter instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.session = this.sessionProvider.b();
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((ProblemAnswerAdapter) instance);
  }
}
