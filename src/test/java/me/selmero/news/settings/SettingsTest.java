/*
 * Checks the settings screen opened from MainActivity and the screens it leads to. openSettings
 * presses the settings button and idles the main looper so the platform fragment transaction runs.
 * click presses a preference by key and returns the intent that press started. The tests check
 * that the dark mode switch and the article screen's dark button share one SaveSession value and
 * that each entry key starts its own intent. They also check that the live screen's JavaScript
 * interface loads web URLs only after the UI thread runs.
 */
package me.selmero.news.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.SwitchPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.selmero.news.R;
import me.selmero.news.app.SaveSession;
import me.selmero.news.base.OANPlusActivity;
import me.selmero.news.database.view.BookmarkActivity;
import me.selmero.news.main.MainActivity;
import me.selmero.news.rss.ArticleDetailActivity;
import me.selmero.news.util.WebAppInterface;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * JUnit builds a new instance for each test, so each test starts from its own resumed
     * MainActivity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private SettingsFragment openSettings() {
        activity.findViewById(R.id.settings_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Settings is added to the platform fragment manager under R.id.screen, not the support
        // one.
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.screen);
    }

    private Intent click(SettingsFragment settings, String key) {
        settings.findPreference(key).performClick();
        // getNextStartedActivity consumes the intent it returns, so each call sees only what that
        // one click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void darkModeSwitchKeepsTheAppsDarkMode() {
        SwitchPreference dark = (SwitchPreference) openSettings().findPreference("darkMode");
        assertFalse(dark.isChecked());
        dark.performClick();
        assertTrue(new SaveSession(activity).getDarkMode());
        // The article screen reads the stored dark mode when it is created, so its button already
        // offers to turn dark mode off.
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("title", "T").putExtra("desc", "D")).setup().get();
        assertEquals("DARK OFF", ((TextView) article.findViewById(R.id.darkbutton)).getText().toString());

        // the article screen's dark button turns it off again; the switch shows that value
        article.findViewById(R.id.darkbutton).performClick();
        // Back leaves settings. Opening settings again builds the switch from SaveSession, so it
        // must show the value the article screen wrote.
        activity.onBackPressed();
        assertFalse(((SwitchPreference) openSettings().findPreference("darkMode")).isChecked());
    }

    @Test
    public void eachEntryStartsItsScreen() {
        SettingsFragment settings = openSettings();
        Intent notifications = click(settings, "notifications");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.getAction());
        // The notification entry must target this app's own package.
        assertEquals("me.selmero.news", notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertEquals(BookmarkActivity.class.getName(), click(settings, "bookmarks").getComponent().getClassName());
        assertEquals(OANPlusActivity.class.getName(), click(settings, "oanlive").getComponent().getClassName());
        // feedback starts a chooser, and the intent it wraps is a SENDTO on a bare mailto: uri.
        Intent mail = click(settings, "feedback").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void liveScreenLoadsTheLivePageAndLetsItsScriptMoveToWebPagesOnly() throws InterruptedException {
        OANPlusActivity live = Robolectric.buildActivity(OANPlusActivity.class).setup().get();
        // The WebView is the activity's whole content view, so it is the first child of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) live.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(live.getString(R.string.live_url), shadowOf(webView).getLastLoadedUrl());
        // The interface is registered under the name Android, which is the name page scripts call.
        WebAppInterface page = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
        // the page's script calls the interface on a thread of its own; the load waits for the UI thread
        Thread script = new Thread(() -> {
            page.loadNewUrl("https://news.example/live");
            page.loadNewUrl("javascript:alert(1)");
        });
        script.start();
        script.join();
        // Once the thread ends nothing new has loaded yet. The accepted URL waits as a posted task
        // until the main looper idles, and the javascript: URL never replaces it.
        assertEquals(live.getString(R.string.live_url), shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://news.example/live", shadowOf(webView).getLastLoadedUrl());
        page.showToast("Welcome");
        // showToast must show the given text as a toast.
        assertEquals("Welcome", ShadowToast.getTextOfLatestToast());
    }
}
