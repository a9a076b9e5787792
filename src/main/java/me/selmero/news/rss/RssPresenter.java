/*
 * Loads one feed's items for a view: it serves the session's copy when allowed, else fetches the
 * feed with Volley, parses the RSS XML and stores the result in SessionData under the feed URL.
 * Results reach the view through its callbacks, each response callback guarded by a null check,
 * since the response arrives later and detachView may have cleared the view.
 */
package me.selmero.news.rss;

import android.util.Xml;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import me.selmero.news.app.AppSingleton;
import me.selmero.news.app.SessionData;
import me.selmero.news.model.Feed;
import me.selmero.news.model.RssItem;
import me.selmero.news.util.Utils;

public class RssPresenter implements RssContract.Presenter {

    private final SessionData mSessionData;
    /**
     * Set by attachView and cleared by detachView; null while no fragment view exists.
     */
    private RssContract.View mView;

    public RssPresenter(SessionData sessionData) {
        mSessionData = sessionData;
    }

    @Override
    public void attachView(RssContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * isFeed: fetch the feed again; otherwise the items this session already loaded for it are
     * shown, and the feed is fetched only when there are none.
     */
    @Override
    public void loadRssItems(final Feed feed, boolean isFeed) {
        final List<RssItem> loaded = mSessionData.getRssItems(feed.getUrl());
        // Example: a re-created page (isFeed false) with items already stored gets them at once,
        // with no loading callbacks; a first load, or a page with nothing stored, falls through to
        // a fetch.
        if (!isFeed && loaded != null) {
            mView.onRssItemsLoaded(loaded);
            return;
        }
        mView.onLoadingStarted();
        StringRequest request = new StringRequest(Request.Method.GET, feed.getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            List<RssItem> rssItems = parseRssItems(response);
                            // Stored before the view check, so the items are kept even when the
                            // view has gone.
                            mSessionData.putRssItems(feed.getUrl(), rssItems);
                            if (mView != null) {
                                mView.onLoadingFinished();
                                mView.onRssItemsLoaded(rssItems);
                            }
                        } catch (XmlPullParserException | IOException e) {
                            if (mView != null) {
                                // Only the failure callback runs here, carrying the parser's
                                // message.
                                mView.onLoadingFailed(e.getMessage());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mView != null) {
                    mView.onLoadingFailed(String.valueOf(error));
                }
            }
        });
        // Tagged with the feed URL; Volley delivers the listener calls above on the main thread.
        AppSingleton.getInstance(mView.getContext()).addToRequestQueue(request, feed.getUrl());
    }

    @Override
    public void browseRssUrl(RssItem rssItem) {
        mView.onBrowse(rssItem);
    }

    /**
     * Reads the items of an RSS 2.0 document. An item's text is its content:encoded where it has
     * one, else its description; its image is the url of its enclosure, media:content or
     * media:thumbnail.
     */
    static List<RssItem> parseRssItems(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // Names keep their prefix ("content:encoded", "media:content").
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        List<RssItem> items = new ArrayList<>();
        // Fields of the item being read; cleared at each item start so nothing carries over from
        // the previous one.
        String title = null, link = null, description = null, content = null, pubDate = null, image = null;
        boolean inItem = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // event is checked first, so the null name of a text event is never compared.
            if (event == XmlPullParser.START_TAG && name.equals("item")) {
                inItem = true;
                title = link = description = content = pubDate = image = null;
            } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                inItem = false;
                // Example: an item with description a and content:encoded b is stored with b; with
                // neither, with the empty string.
                items.add(new RssItem(title, link, content != null ? content : description != null ? description : "",
                        pubDate == null ? null : Utils.parseDate(pubDate.trim()), image));
            } else if (event == XmlPullParser.START_TAG && inItem) {
                switch (name) {
                    // nextText reads the element's text and leaves the parser on its end tag,
                    // which the loop then passes.
                    case "title": title = parser.nextText(); break;
                    case "link": link = parser.nextText(); break;
                    case "description": description = parser.nextText(); break;
                    case "content:encoded": content = parser.nextText(); break;
                    case "pubDate": pubDate = parser.nextText(); break;
                    case "enclosure":
                    case "media:content":
                    case "media:thumbnail":
                        // The first image tag with a url wins; a later one fills image only while
                        // it is still null, as when an earlier tag had no url attribute.
                        if (image == null) {
                            image = parser.getAttributeValue(null, "url");
                        }
                        break;
                    default: break;
                }
            }
        }
        return items;
    }
}
