/*
 * Sets a BaseFragment's mPresenter from a provider; sharing the package lets it write the
 * protected field.
 */
package me.selmero.news.base;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector {

  public static <P extends BaseMvpPresenter> void injectMPresenter(
      BaseFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
