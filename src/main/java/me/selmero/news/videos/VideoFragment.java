/*
 * Screen that hosts an embedded YouTube player. On creation it builds the initialization listener,
 * places a YouTube player fragment into the player_container view and starts initialization with
 * the API key from string resources. On success the player is cued with a fixed list of three
 * videos; on failure a long toast shows the failure result.
 */
package me.selmero.news.videos;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.Arrays;
import java.util.List;

import me.selmero.news.R;
import me.selmero.news.base.BaseFragment;
import me.selmero.news.model.Feed;

public class VideoFragment extends BaseFragment {

    private YouTubePlayerSupportFragment fragment;

    private YouTubePlayer.OnInitializedListener mOnInitializedListener;

    public VideoFragment() {
    }

    public static VideoFragment newInstance(Feed feed) {
        final VideoFragment fragment = new VideoFragment();
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initialize below, since mOnInitializedListener is passed there and would
        // otherwise still be null.
        initPlayer();
        fragment = YouTubePlayerSupportFragment.newInstance();
        // As a child fragment the player follows this fragment's lifecycle; commit schedules the
        // transaction instead of running it at once.
        getChildFragmentManager().beginTransaction().replace(R.id.player_container, fragment).commit();
        fragment.initialize(getString(R.string.youtube_api_key), mOnInitializedListener);
    }

    private void initPlayer() {
        mOnInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                YouTubePlayer youTubePlayer, boolean b) {
                final List<String> videos = Arrays.asList("IKqz1TFeHhc", "yaIIEHluC9k", "rBtE1qw0OSY");
                // cueVideos loads the list without starting playback, so nothing plays until the
                // user presses play.
                youTubePlayer.cueVideos(videos);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getActivity(), "Could not start the video player: "
                        + youTubeInitializationResult, Toast.LENGTH_LONG).show();
            }
        };
    }



    @Override
    protected int getContentResource() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init(Bundle view) {
    }



    @Override
    public void injectDependencies() {
    }
}
