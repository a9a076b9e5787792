package me.selmero.news.app;

import javax.inject.Singleton;

import dagger.Component;

import me.selmero.news.RssApplication;
import me.selmero.news.rss.RssFragment;

/**
 * The app's dependency graph; DaggerAppComponent is its implementation, written by hand in the
 * processor's generated style, since the generated injectors are kept in the tree.
 */
@Singleton
@Component
public interface AppComponent {

    void inject(RssApplication application);

    void inject(RssFragment fragment);
}
