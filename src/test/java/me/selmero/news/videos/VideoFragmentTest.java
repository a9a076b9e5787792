/*
 * Opens the videos screen from MainActivity and checks the player child fragment that
 * VideoFragment holds. The player must have a view, the key from string resources, and the three
 * video ids cued in order. After the activity is recreated, the child fragment manager must hold
 * exactly one fragment, and the player must again have three videos cued.
 */
package me.selmero.news.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import me.selmero.news.R;
import me.selmero.news.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @Test
    public void videoScreenShowsThePlayerWithTheThreeVideos() {
        // The controller is kept so recreate can rebuild this same activity later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        activity.findViewById(R.id.videos_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // VideoFragment is a support fragment, unlike settings, so it is looked up in the support
        // manager.
        VideoFragment videos = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.screen);
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment)
                videos.getChildFragmentManager().findFragmentById(R.id.player_container);
        assertNotNull(player.getView());
        assertEquals(activity.getString(R.string.youtube_api_key), player.getApiKey());
        assertEquals(Arrays.asList("IKqz1TFeHhc", "yaIIEHluC9k", "rBtE1qw0OSY"), player.getCuedVideos());

        // turning the device rebuilds the screen with one player, not a second one beside the old
        screen.recreate();
        // Idling lets the restored fragments and any transactions they post settle before the
        // count is taken.
        shadowOf(Looper.getMainLooper()).idle();
        videos = (VideoFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.screen);
        assertEquals(1, videos.getChildFragmentManager().getFragments().size());
        player = (YouTubePlayerSupportFragment) videos.getChildFragmentManager().findFragmentById(R.id.player_container);
        assertEquals(3, player.getCuedVideos().size());
    }
}
