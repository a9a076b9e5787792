/*
 * Wires the app's objects by hand: initialize builds each provider and injector once, in
 * dependency order, and the two inject methods pass objects to those injectors. The single
 * SessionData instance feeds both the application's injector and the presenter factory, so
 * RssApplication and every RssPresenter made by one component share it.
 */
package me.selmero.news.app;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.selmero.news.RssApplication;
import me.selmero.news.RssApplication_MembersInjector;
import me.selmero.news.rss.RssFragment;
import me.selmero.news.rss.RssFragment_MembersInjector;
import me.selmero.news.rss.RssPresenter;
import me.selmero.news.rss.RssPresenter_Factory;

public final class DaggerAppComponent implements AppComponent {
  private Provider<SessionData> sessionDataProvider;

  private MembersInjector<RssApplication> rssApplicationMembersInjector;

  private Provider<RssPresenter> rssPresenterProvider;

  private MembersInjector<RssFragment> rssFragmentMembersInjector;

  private DaggerAppComponent() {
    initialize();
  }

  /**
   * Each call builds a separate graph with its own SessionData; RssApplication calls it once.
   */
  public static AppComponent create() {
    return new DaggerAppComponent();
  }

  private void initialize() {
    // One SessionData for the whole app.
    this.sessionDataProvider = InstanceFactory.create(new SessionData());
    this.rssApplicationMembersInjector = RssApplication_MembersInjector.create(sessionDataProvider);
    // RssPresenter declares no injected fields, hence the no-op members injector.
    this.rssPresenterProvider =
        RssPresenter_Factory.create(MembersInjectors.<RssPresenter>noOp(), sessionDataProvider);
    this.rssFragmentMembersInjector = RssFragment_MembersInjector.create(rssPresenterProvider);
  }

  @Override
  public void inject(RssApplication application) {
    rssApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(RssFragment fragment) {
    rssFragmentMembersInjector.injectMembers(fragment);
  }
}
