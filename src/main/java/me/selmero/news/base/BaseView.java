/*
 * Views expose a Context; RssPresenter uses it to reach the request queue.
 */
package me.selmero.news.base;

import android.content.Context;

public interface BaseView {

    Context getContext();
}
