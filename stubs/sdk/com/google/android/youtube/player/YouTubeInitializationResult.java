/*
 * Stand-in for the YouTube player library (a player, not rebuilt here): why an initialization
 * failed.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
