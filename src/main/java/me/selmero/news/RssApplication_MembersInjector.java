/*
 * Dagger members injector for RssApplication. It sets the application's mSessionData field from
 * the SessionData provider, either through an instance made by create or through the static
 * helper.
 */
package me.selmero.news;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.selmero.news.app.SessionData;

public final class RssApplication_MembersInjector implements MembersInjector<RssApplication> {
  private final Provider<SessionData> mSessionDataProvider;

  public RssApplication_MembersInjector(Provider<SessionData> mSessionDataProvider) {
    this.mSessionDataProvider = mSessionDataProvider;
  }

  public static MembersInjector<RssApplication> create(Provider<SessionData> mSessionDataProvider) {  
      return new RssApplication_MembersInjector(mSessionDataProvider);
  }

  @Override
  public void injectMembers(RssApplication instance) {  
    // A null instance fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSessionData = mSessionDataProvider.get();
  }

  /**
   * The static variant skips the null check, so a null instance fails at the assignment. Each call
   * asks the provider again.
   */
  public static void injectMSessionData(RssApplication instance, Provider<SessionData> mSessionDataProvider) {
    instance.mSessionData = mSessionDataProvider.get();
  }
}
