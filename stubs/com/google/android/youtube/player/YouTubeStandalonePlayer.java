/* Stand-in for the YouTube Android Player API: the intent that the YouTube app would take. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {

    static final String ACTION_PLAY_VIDEO = "com.google.android.youtube.player.PLAY_VIDEO";

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(ACTION_PLAY_VIDEO)
                .putExtra("developer_key", developerKey)
                .putExtra("video_id", videoId);
    }
}
