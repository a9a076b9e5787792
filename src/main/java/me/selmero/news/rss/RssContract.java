/*
 * Pairs an RSS view with its presenter: the presenter takes a Feed plus an isFeed flag to load, or
 * an RssItem to browse, while the view receives the loaded RssItem list through onRssItemsLoaded
 * and a chosen item through onBrowse.
 */
package me.selmero.news.rss;

import java.util.List;

import me.selmero.news.base.AsyncCallbackView;
import me.selmero.news.base.BaseMvpPresenter;
import me.selmero.news.base.BaseView;
import me.selmero.news.model.Feed;
import me.selmero.news.model.RssItem;

/**
 * Contract for RSS
 */
public interface RssContract {
    /**
     * RSS view
     */
    public interface View extends BaseView, AsyncCallbackView {
        
        void onRssItemsLoaded(List<RssItem> rssItems);

        void onBrowse(RssItem rssItem);
        
    }

    /**
     * Presenter
     */
    public interface Presenter extends BaseMvpPresenter<View> {
        
        void loadRssItems(Feed feed, boolean isFeed);
        
        void browseRssUrl(RssItem rssItem);
    }

}
