/*
 * Builds the dependency graph at startup and injects the app-wide SessionData; fragments get the
 * graph from getAppComponent.
 */
package me.selmero.news;

import android.app.Application;

import javax.inject.Inject;

import me.selmero.news.app.AppComponent;
import me.selmero.news.app.DaggerAppComponent;
import me.selmero.news.app.SessionData;

public class RssApplication extends Application {

    @Inject
    SessionData mSessionData;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so fragments find the graph
        // already built.
        mAppComponent = DaggerAppComponent.create();
        mAppComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
