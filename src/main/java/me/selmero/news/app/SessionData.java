package me.selmero.news.app;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.selmero.news.model.RssItem;

/**
 * What the app keeps while it runs: the items last loaded for each feed, by the feed's URL.
 */
@Singleton
public class SessionData {

    private final Map<String, List<RssItem>> mRssItems = new HashMap<>();

    @Inject
    public SessionData() {
    }

    public List<RssItem> getRssItems(String feedUrl) {
        return mRssItems.get(feedUrl);
    }

    public void putRssItems(String feedUrl, List<RssItem> rssItems) {
        mRssItems.put(feedUrl, rssItems);
    }
}
