package me.selmero.news.model;

import java.io.Serializable;

/**
 * One entry of the rss.json asset.
 */
public class Feed implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
