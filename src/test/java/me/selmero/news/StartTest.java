/*
 * Checks start-up end to end against a local site that serves only the top feed. The launcher must
 * open MainActivity with session data created. The pager must show the two configured pages, and
 * the first page must list both served items. The test then presses the settings and videos
 * buttons, idling the main looper after each one so the posted fragment transactions run.
 */
package me.selmero.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.selmero.news.main.MainActivity;
import me.selmero.news.settings.SettingsFragment;
import me.selmero.news.videos.VideoFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsOnePagePerFeedAndReachesSettingsAndVideos() throws Exception {
        // try-with-resources closes the site so the fixed port is free for the next test. Nothing
        // is put for the World feed, so only the first page succeeds.
        try (TestSite site = new TestSite().put("rss/top.xml", TestSite.rss(
                "<item><title>One</title></item>", "<item><title>Two</title></item>"))) {
            Activity activity = Start.launch();
            assertTrue(activity instanceof MainActivity);
            RssApplication app = (RssApplication) activity.getApplication();
            // The Application must create its session data before any activity uses it.
            assertNotNull(app.mSessionData);

            PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
            assertEquals(2, pages.getCount());
            assertEquals("Top News", pages.getPageTitle(0));
            assertEquals("World", pages.getPageTitle(1));
            assertEquals(2, Start.firstPage(activity).getAdapter().getItemCount());

            activity.findViewById(R.id.settings_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Settings is held by the platform fragment manager, while the videos screen is a
            // support fragment. Each lookup therefore uses its own manager.
            assertTrue(activity.getFragmentManager().findFragmentById(R.id.screen) instanceof SettingsFragment);
            assertEquals(View.GONE, activity.findViewById(R.id.pages).getVisibility());
            // Back pops the settings transaction, which must make the pages container visible
            // again.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pages).getVisibility());

            activity.findViewById(R.id.videos_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.screen) instanceof VideoFragment);
        }
    }
}
