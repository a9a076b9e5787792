/*
 * Lazily creates one Volley request queue per process and lets callers add tagged requests to it.
 */
package me.selmero.news.app;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class AppSingleton {

    private static AppSingleton mAppSingletonInstance;
    private final RequestQueue mRequestQueue;

    private AppSingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * The context is used only on the first call; synchronized keeps two first calls from building
     * two queues.
     */
    public static synchronized AppSingleton getInstance(Context context) {
        if (mAppSingletonInstance == null) {
            mAppSingletonInstance = new AppSingleton(context);
        }
        return mAppSingletonInstance;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets Volley's cancelAll(tag) find the request; RssPresenter tags each request
        // with its feed URL.
        request.setTag(tag);
        mRequestQueue.add(request);
    }
}
