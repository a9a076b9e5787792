/*
 * Builds the main screen: a pager with one RssFragment per feed read by FeedParser, plus buttons
 * that open settings or videos over it, and sets up push notifications. Opening either screen
 * hides the pager container and adds the fragment to a back stack; onBackPressed pops it and shows
 * the pages again.
 */
package me.selmero.news.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.List;

import me.selmero.news.OneSIgnal.OANNNotificationOpenedHandler;
import me.selmero.news.R;
import me.selmero.news.model.Feed;
import me.selmero.news.rss.RssFragment;
import me.selmero.news.rss.RssFragmentAdapter;
import me.selmero.news.settings.SettingsFragment;
import me.selmero.news.util.FeedParser;
import me.selmero.news.videos.VideoFragment;

/**
 * The launcher: one page per feed of rss.json, and the ways to the settings and video screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The pager's container, hidden while the settings or video screen covers R.id.screen.
     */
    private View mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mPages = findViewById(R.id.pages);

        List<RssFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are added together, so position i of each list is the same feed.
        for (Feed feed : new FeedParser().parseFeeds(this)) {
            fragments.add(RssFragment.newInstance(feed));
            titles.add(feed.getTitle());
        }
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new RssFragmentAdapter(getSupportFragmentManager(), fragments, titles));

        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SettingsFragment is a platform fragment.
                getFragmentManager().beginTransaction()
                        .replace(R.id.screen, new SettingsFragment()).addToBackStack(null).commit();
                mPages.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.videos_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike settings, VideoFragment goes through the support fragment manager; both
                // land on a back stack so Back removes them.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.screen, new VideoFragment()).addToBackStack(null).commit();
                mPages.setVisibility(View.GONE);
            }
        });

        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.onesignal_app_id));
        // One handler object serves both taps on notifications and notifications arriving while
        // the app is in front.
        OANNNotificationOpenedHandler handler = new OANNNotificationOpenedHandler(this);
        OneSignal.setNotificationOpenedHandler(handler);
        OneSignal.setNotificationWillShowInForegroundHandler(handler);
    }

    @Override
    public void onBackPressed() {
        // Leaves the settings or video screen, whose fragment is on a back stack.
        super.onBackPressed();
        // Set on every back press, also when no screen was open.
        mPages.setVisibility(View.VISIBLE);
    }

    public void showAlertMessage(String title, String message) {
        // The OK button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
