/*
 * Covers the feed path from the network to the screen. It checks the first page fetched from the
 * local site, RssPresenter.parseRssItems turning RSS text into RssItem values, and the presenter
 * reusing what SessionData already holds. RecordingView implements RssContract.View, so presenter
 * callbacks can be recorded without an activity. Tests poll with TestSite.waitFor because a load
 * completes on the main looper after the network work.
 */
package me.selmero.news.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.selmero.news.R;
import me.selmero.news.Start;
import me.selmero.news.TestSite;
import me.selmero.news.app.SessionData;
import me.selmero.news.model.Feed;
import me.selmero.news.model.RssItem;

@RunWith(RobolectricTestRunner.class)
public class RssFeedTest {

    private static String item(String title, String date) {
        // Builds an item whose link and description are both derived from its title, so each
        // assertion can predict every field.
        return "<item><title>" + title + "</title><link>https://news.example/" + title + "</link>"
                + "<pubDate>" + date + "</pubDate><description>About " + title + "</description></item>";
    }

    @Test
    public void pageListsItemsOpensTheTappedOneAndShowsAFailedFeed() throws Exception {
        try (TestSite site = new TestSite().put("rss/top.xml", TestSite.rss(
                item("A", "Mon, 14 Dec 2026 10:00:00 GMT"), item("B", "Tue, 15 Dec 2026 11:30:00 GMT"),
                item("C", "Wed, 16 Dec 2026 12:00:00 GMT")))) {
            Activity activity = Start.launch();
            RecyclerView list = Start.firstPage(activity);
            // All three rows fit the laid-out frame, so the child count equals the item count.
            assertEquals(3, list.getChildCount());
            View second = list.getChildAt(1);
            assertEquals("B", ((TextView) second.findViewById(R.id.title)).getText().toString());
            String date = ((TextView) second.findViewById(R.id.date)).getText().toString();
            // Only the day part of the shown date is checked. The date extra passed to the article
            // screen must then equal this shown text exactly.
            assertTrue(date, date.contains("Dec 15, 2026"));

            // Tapping the row must start ArticleDetailActivity with the item's title, description,
            // link and shown date as extras.
            second.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("B", opened.getStringExtra("title"));
            assertEquals("About B", opened.getStringExtra("desc"));
            assertEquals("https://news.example/B", opened.getStringExtra("url"));
            assertEquals(date, opened.getStringExtra("date"));

            // rss/world.xml is not on the site: the second page shows its error
            View world = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(1).requireView();
            TextView message = world.findViewById(R.id.message);
            TestSite.waitFor(() -> message.getVisibility() == View.VISIBLE);
            // Volley reports the missing file as a ClientError. The message is a fixed prefix
            // followed by that exception's string.
            assertEquals("Could not load the feed: com.android.volley.ClientError", message.getText().toString());
        }
    }

    @Test
    public void parserPrefersContentEncodedGivesNoTextAnEmptyOneAndLeavesABadOrMissingDateNull() throws Exception {
        // Covers three cases: content:encoded alongside a description, a description alone, and
        // neither of them with a pubDate that cannot be parsed.
        List<RssItem> items = RssPresenter.parseRssItems(TestSite.rss(
                "<item><title>A</title><description>short</description>"
                        + "<content:encoded><![CDATA[<p>full</p>]]></content:encoded>"
                        + "<pubDate>Tue, 15 Dec 2026 11:30:00 GMT</pubDate>"
                        + "<enclosure url=\"https://img.example/a.jpg\" type=\"image/jpeg\"/></item>",
                "<item><title>B</title><description>only</description></item>",
                "<item><title>C</title><pubDate>yesterday</pubDate></item>"));
        assertEquals(3, items.size());
        // content:encoded is preferred over description when both are present.
        assertEquals("<p>full</p>", items.get(0).getDescription());
        // The expected value is the epoch milliseconds of the item's pubDate text, so the zone
        // given in that text must be applied.
        assertEquals(new Date(1797334200000L), items.get(0).getPubDate());
        // The enclosure's url becomes the image, and an item without an enclosure has a null
        // image.
        assertEquals("https://img.example/a.jpg", items.get(0).getImage());
        assertEquals("only", items.get(1).getDescription());
        assertNull(items.get(1).getPubDate());
        assertNull(items.get(1).getImage());
        assertNull(items.get(2).getPubDate());
        // With no description or content the text is empty, not null. An unparseable pubDate gives
        // null rather than an error.
        assertEquals("", items.get(2).getDescription());
    }

    @Test
    public void onlyIsFeedFetchesAgainWhatTheSessionAlreadyHolds() throws Exception {
        // The pubDate is left empty because this test only looks at titles.
        try (TestSite site = new TestSite().put("rss/top.xml", TestSite.rss(item("Old", "")))) {
            Feed feed = new Gson().fromJson("{\"url\":\"" + TestSite.ROOT + "rss/top.xml\"}", Feed.class);
            RecordingView view = new RecordingView();
            RssPresenter presenter = new RssPresenter(new SessionData());
            presenter.attachView(view);

            // Nothing is cached yet, so even a load with forceRefresh false must fetch from the
            // site. The title is recorded once the reply is parsed.
            presenter.loadRssItems(feed, false);
            TestSite.waitFor(() -> view.titles.size() == 1);
            // The file changes on the site, but a load that is not forced must reuse the
            // SessionData copy. It must report Old at once, without waiting, and without calling
            // onLoadingStarted again.
            site.put("rss/top.xml", TestSite.rss(item("New", "")));
            presenter.loadRssItems(feed, false);
            assertEquals("Old", view.titles.get(1));
            assertEquals(1, view.starts);

            // Forcing the load fetches again, and the reply now holds New.
            presenter.loadRssItems(feed, true);
            TestSite.waitFor(() -> view.titles.size() == 3);
            assertEquals("New", view.titles.get(2));
        }
    }

    /**
     * Records the first title of each delivered list, and each failure under a prefix. Tests can
     * then assert the order and count of callbacks, and starts counts onLoadingStarted calls.
     */
    private static class RecordingView implements RssContract.View {
        final List<String> titles = new ArrayList<>();
        int starts;

        @Override public Context getContext() { return RuntimeEnvironment.getApplication(); }
        @Override public void onRssItemsLoaded(List<RssItem> rssItems) { titles.add(rssItems.get(0).getTitle()); }
        @Override public void onBrowse(RssItem rssItem) { }
        @Override public void onLoadingStarted() { starts++; }
        @Override public void onLoadingFinished() { }
        @Override public void onLoadingFailed(String message) { titles.add("failed: " + message); }
    }
}
