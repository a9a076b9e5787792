/*
 * Builds an RssPresenter by passing a SessionData from its provider to the constructor, then
 * running member injection on the new instance; create is a static shortcut for the constructor.
 */
package me.selmero.news.rss;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.selmero.news.app.SessionData;

public final class RssPresenter_Factory implements Factory<RssPresenter> {
  private final MembersInjector<RssPresenter> rssPresenterMembersInjector;

  private final Provider<SessionData> sessionDataProvider;

  public RssPresenter_Factory(
      MembersInjector<RssPresenter> rssPresenterMembersInjector,
      Provider<SessionData> sessionDataProvider) {
    this.rssPresenterMembersInjector = rssPresenterMembersInjector;
    this.sessionDataProvider = sessionDataProvider;
  }

  @Override
  public RssPresenter get() {
    // Construction comes first because injection needs an instance; each get call asks the
    // SessionData provider again and returns a new presenter.
    return MembersInjectors.injectMembers(
        rssPresenterMembersInjector, new RssPresenter(sessionDataProvider.get()));
  }

  public static Factory<RssPresenter> create(
      MembersInjector<RssPresenter> rssPresenterMembersInjector,
      Provider<SessionData> sessionDataProvider) {
    return new RssPresenter_Factory(rssPresenterMembersInjector, sessionDataProvider);
  }
}
