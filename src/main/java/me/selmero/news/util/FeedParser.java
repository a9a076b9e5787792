/*
 * Loads the feed list bundled with the app: reads the rss.json asset into one string through
 * Utils, then Gson maps its top-level JSON array onto Feed objects.
 */
package me.selmero.news.util;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import me.selmero.news.model.Feed;

public class FeedParser {

    private static final String RSS_FILE = "rss.json";

    public FeedParser() {
    }

    public List<Feed> parseFeeds(Context context) {
        final String json = Utils.readFromAssets(context, RSS_FILE);
        // Gson fills an array first, and Arrays.asList wraps it in a fixed-size list, so callers
        // cannot add or remove feeds.
        return Arrays.asList(new Gson().fromJson(json, Feed[].class));
    }
}
