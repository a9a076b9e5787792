/*
 * Injects an RssFragment's members by passing the fragment and an RssPresenter provider to the
 * BaseFragment injector, which fills the inherited presenter field; create is a static shortcut
 * for the constructor.
 */
package me.selmero.news.rss;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.selmero.news.base.BaseFragment_MembersInjector;

public final class RssFragment_MembersInjector implements MembersInjector<RssFragment> {
  private final Provider<RssPresenter> mPresenterProvider;

  public RssFragment_MembersInjector(Provider<RssPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RssFragment> create(Provider<RssPresenter> mPresenterProvider) {
    return new RssFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RssFragment instance) {
    // A null fragment is rejected here with an explicit message rather than failing later inside
    // the delegated injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is declared on the base fragment, so its injector does the actual
    // assignment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
