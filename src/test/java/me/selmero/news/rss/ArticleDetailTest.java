/*
 * Drives the article screens with Robolectric. ArticleDetailActivity is opened from an intent with
 * title, desc, url and date extras. ArticleDetailBookmarkActivity is opened by tapping a row in
 * BookmarkActivity. The tests check the shown text and the HTML given to the WebView, and that the
 * dark and font buttons restyle the page. Dark mode must persist in SaveSession across new
 * activities, sharing must send the url, and the save buttons must add or remove a DatabaseHelper
 * note keyed by the decoded title.
 */
package me.selmero.news.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.selmero.news.R;
import me.selmero.news.app.SaveSession;
import me.selmero.news.database.DatabaseHelper;
import me.selmero.news.database.view.BookmarkActivity;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * A helper on the same application database that the activities use, so a test can seed notes
     * and check what the screens stored.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private static Intent article(Class<? extends Activity> screen) {
        // The title carries an HTML entity and the url a percent escape. The screen shows the
        // entity decoded, and the url must reach the share intent and the bookmark unchanged.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "Bridge &amp; river")
                .putExtra("desc", "<p>The council voted.</p>").putExtra("url", "https://news.example/a%20b")
                .putExtra("date", "Dec 15, 2026");
    }

    private static String page(Activity activity, int webView) {
        // Reads the HTML last passed to loadDataWithBaseURL, so it reflects the latest restyle
        // rather than the first load.
        return shadowOf((WebView) activity.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    private static int icon(Activity activity, int button) {
        // Index 1 of the compound drawables is the top one. The resource it was created from shows
        // which bookmark icon is set.
        return shadowOf(((Button) activity.findViewById(button)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    private static int color(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getCurrentTextColor();
    }

    @Test
    public void articleScreenShowsTheArticleAndItsButtonsWork() {
        ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                article(ArticleDetailActivity.class)).setup().get();
        assertEquals("Bridge & river", text(activity, R.id.articletitle));
        assertEquals("Dec 15, 2026", text(activity, R.id.articledate));
        assertEquals("<p>The council voted.</p>", text(activity, R.id.articletext));
        assertTrue(page(activity, R.id.webView).contains("background-color:white"));
        // The page ends with the raw description, so the style markup checked above must come
        // before it.
        assertTrue(page(activity, R.id.webView).endsWith("<p>The council voted.</p>"));

        activity.findViewById(R.id.darkbutton).performClick();
        // The label names the action the next press will take, so with dark mode on it reads DARK
        // OFF. The new value is also stored in SaveSession and restyles both the page and the
        // title colour.
        assertEquals("DARK OFF", text(activity, R.id.darkbutton));
        assertTrue(new SaveSession(activity).getDarkMode());
        assertTrue(page(activity, R.id.webView).contains("background-color:black"));
        assertEquals(Color.WHITE, color(activity, R.id.articletitle));

        // The font button alternates: the first press enlarges the page text and relabels the
        // button, and the second press changes the label back.
        activity.findViewById(R.id.fontbutton).performClick();
        assertEquals("SMALL FONT", text(activity, R.id.fontbutton));
        assertTrue(page(activity, R.id.webView).contains("font-size: 35px"));
        activity.findViewById(R.id.fontbutton).performClick();
        assertEquals("LARGE FONT", text(activity, R.id.fontbutton));

        activity.findViewById(R.id.sharebutton).performClick();
        // Share starts a chooser, and the intent it wraps must carry the url as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://news.example/a%20b", share.getStringExtra(Intent.EXTRA_TEXT));

        // A new activity with the same extras reads the stored dark mode when it is created, so
        // the setting outlives the screen that changed it.
        Activity next = Robolectric.buildActivity(ArticleDetailActivity.class,
                article(ArticleDetailActivity.class)).setup().get();
        assertEquals("DARK OFF", text(next, R.id.darkbutton));
        assertTrue(page(next, R.id.webView).contains("background-color:black"));
    }

    @Test
    public void saveBookmarksTheArticleAndSavingAgainRemovesIt() {
        Activity activity = Robolectric.buildActivity(ArticleDetailActivity.class,
                article(ArticleDetailActivity.class)).setup().get();
        // The note is stored under the decoded title, which is the text doesNoteExist matches.
        activity.findViewById(R.id.savebutton).performClick();
        assertEquals("https://news.example/a%20b", db.doesNoteExist("Bridge & river").getUrl());

        Activity again = Robolectric.buildActivity(ArticleDetailActivity.class,
                article(ArticleDetailActivity.class)).setup().get();
        // A screen opened for an already saved title starts with the filled icon. Pressing save
        // then deletes the note and switches to the outline icon.
        assertEquals(R.drawable.icons8_bookmark_fill, icon(again, R.id.savebutton));
        again.findViewById(R.id.savebutton).performClick();
        assertNull(db.doesNoteExist("Bridge & river"));
        assertEquals(R.drawable.icons8_bookmark_black, icon(again, R.id.savebutton));
    }

    @Test
    public void bookmarkListOpensASavedArticleWhichCanBeRemovedAndSavedOnce() {
        // Two notes are seeded. The test then taps row 0 and expects the Bridge url, so the list
        // must show the later insert first.
        db.insertNote("Other", "<p>x</p>", "https://news.example/x");
        db.insertNote("Bridge", "<p>The council <a href='https://www.news.example/v'>voted</a>.</p>"
                + "<img src='//www.news.example/i.jpg'/>", "https://news.example/b");
        BookmarkActivity list = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        RecyclerView recycler = list.findViewById(R.id.list);
        recycler.measure(0, 0);
        // Laying the list out by hand binds its rows, so they exist to count and click.
        recycler.layout(0, 0, 1080, 1920);
        assertEquals(2, recycler.getChildCount());
        recycler.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailBookmarkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://news.example/b", opened.getStringExtra("url"));

        Activity saved = Robolectric.buildActivity(ArticleDetailBookmarkActivity.class, opened).setup().get();
        assertEquals("Bridge", text(saved, R.id.articletitle_bookmark));
        assertEquals(R.drawable.icons8_bookmark_fill, icon(saved, R.id.savebutton_bookmark));
        // Each press flips between deleting and saving the note. After three presses only the
        // Other note must remain, so re-saving did not add a second Bridge row.
        saved.findViewById(R.id.savebutton_bookmark).performClick();
        assertNull(db.doesNoteExist("Bridge"));
        saved.findViewById(R.id.savebutton_bookmark).performClick();
        assertNotNull(db.doesNoteExist("Bridge"));
        saved.findViewById(R.id.savebutton_bookmark).performClick();
        assertNull(db.doesNoteExist("Bridge"));
        assertEquals(1, db.getAllNotes().size());

        // The bookmark screen's dark button must write the same SaveSession value and recolour the
        // title as the article screen does.
        saved.findViewById(R.id.darkbutton_bookmark).performClick();
        assertEquals("DARK OFF", text(saved, R.id.darkbutton_bookmark));
        assertTrue(new SaveSession(saved).getDarkMode());
        assertEquals(Color.WHITE, color(saved, R.id.articletitle_bookmark));

        // the font button, twice: links keep one scheme, protocol-relative ones get https
        saved.findViewById(R.id.fontbuttonBook).performClick();
        saved.findViewById(R.id.fontbuttonBook).performClick();
        // The page is rebuilt on each font press. After two rebuilds, the https link must stay
        // unchanged and the protocol-relative image source must carry https exactly once.
        assertTrue(page(saved, R.id.webView_bookmark).contains("<a href='https://www.news.example/v'>voted</a>.</p>"
                + "<img src='https://www.news.example/i.jpg'/>"));
    }
}
