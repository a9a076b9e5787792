/*
 * Robolectric tests of OANNNotificationOpenedHandler on a real MainActivity: opening a
 * notification with a numeric postId should fetch that post and start ArticleDetailActivity,
 * missing or non-numeric data should start nothing, and a notification in the foreground should
 * show an alert.
 */
package me.selmero.news.OneSIgnal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.onesignal.Notifications;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import me.selmero.news.R;
import me.selmero.news.TestSite;
import me.selmero.news.main.MainActivity;
import me.selmero.news.rss.ArticleDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Post JSON with %s filled by the post id, giving the title Post 42 for id 42.
     */
    private static final String POST = "{\"title\": \"Post %s\", \"mobile_content\": \"<p>Text</p>\","
            + " \"link\": \"https://news.example/p\", \"featureMedia\": \"https://img.example/p.jpg\"}";

    /**
     * JUnit makes a new instance per test, so each test gets its own activity and handler.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final OANNNotificationOpenedHandler handler = new OANNNotificationOpenedHandler(activity);

    @Test
    public void openedNotificationOpensThePostItNames() throws Exception {
        try (TestSite site = new TestSite().put("api/news/post/42", String.format(POST, 42))) {
            // Points the handler's article API at the local site, so post 42 is read from the body
            // put above.
            handler.ARTICLE_API = TestSite.ROOT + "api/news/post/";
            handler.notificationOpened(Notifications.opened(new JSONObject().put("postId", 42)));
            // The start follows the fetch, so the test waits for it instead of checking at once.
            TestSite.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("yes", opened.getStringExtra("filler"));

            // Launches the article screen from the very intent the handler started.
            ArticleDetailActivity article =
                    Robolectric.buildActivity(ArticleDetailActivity.class, opened).setup().get();
            assertEquals("Post 42", ((TextView) article.findViewById(R.id.articletitle)).getText().toString());
            String page = shadowOf(article.<android.webkit.WebView>findViewById(R.id.webView))
                    .getLastLoadDataWithBaseURL().data;
            // Expected page: the post's mobile_content, a line break and an img of its
            // featureMedia.
            assertTrue(page.contains("<div><p>Text</p><br/> <img src='https://img.example/p.jpg'/> </div>"));
        }
    }

    @Test
    public void notificationWithoutDataOrNumericPostIdOpensNothing() throws Exception {
        try (TestSite site = new TestSite().put("api/news/post/abc", String.format(POST, "abc"))) {
            handler.ARTICLE_API = TestSite.ROOT + "api/news/post/";
            handler.notificationOpened(Notifications.opened(null));
            // abc is served too, so nothing opens only if the handler turns down a non-numeric id.
            handler.notificationOpened(Notifications.opened(new JSONObject().put("postId", "abc")));
            Thread.sleep(500);
            // Sleeps to give any fetch time, then runs the main looper's queued tasks before
            // checking that no activity started.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void notificationInTheForegroundShowsAnAlert() throws Exception {
        handler.notificationWillShowInForeground(Notifications.received(activity, "Breaking", "A bridge"));
        // Runs queued main-thread work so the dialog is shown before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Breaking", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("A bridge", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
