/*
 * Stand-in for the YouTube player library (a player, not rebuilt here): a fragment that shows a
 * plain placeholder where the video would play. initialize reports a player to the listener; the
 * player keeps the videos it is given, and the fragment keeps the key it was initialized with.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private String apiKey;
    private final List<String> cuedVideos = new ArrayList<>();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        apiKey = developerKey;
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void cueVideos(List<String> videoIds) {
                cuedVideos.clear();
                cuedVideos.addAll(videoIds);
            }
        }, false);
    }

    public String getApiKey() {
        return apiKey;
    }

    public List<String> getCuedVideos() {
        return cuedVideos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("Video player");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        return placeholder;
    }
}
