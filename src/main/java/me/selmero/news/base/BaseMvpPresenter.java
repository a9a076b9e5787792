/*
 * A presenter holds one view between attachView and detachView.
 */
package me.selmero.news.base;

public interface BaseMvpPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
