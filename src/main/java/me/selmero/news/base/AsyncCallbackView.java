package me.selmero.news.base;

/**
 * A view that shows the start, end and failure of a load.
 */
public interface AsyncCallbackView {

    void onLoadingStarted();

    void onLoadingFinished();

    void onLoadingFailed(String message);
}
