/* Stand-in for the YouTube Android Player API: asks whether an installed app takes the intent. */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class YouTubeIntents {

    public static boolean canResolvePlayVideoIntent(Context context) {
        return !context.getPackageManager().queryIntentActivities(
                new Intent(YouTubeStandalonePlayer.ACTION_PLAY_VIDEO), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
