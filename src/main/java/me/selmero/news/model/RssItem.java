/*
 * One parsed RSS entry, immutable once built by RssPresenter.parseRssItems.
 */
package me.selmero.news.model;

import java.util.Date;

public class RssItem {

    private final String title;
    private final String link;
    /**
     * When built by parseRssItems this is never null: content:encoded, else description, else the
     * empty string.
     */
    private final String description;
    private final Date pubDate;
    /**
     * URL of the first enclosure, media:content or media:thumbnail; null when the item has none.
     */
    private final String image;

    public RssItem(String title, String link, String description, Date pubDate, String image) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    /** Null when the item has no pubDate or it cannot be parsed. */
    public Date getPubDate() {
        return pubDate;
    }

    public String getImage() {
        return image;
    }
}
