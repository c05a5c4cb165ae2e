/* Stand-in for the ad network's full-screen ad: loads and shows none. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd() {
    }

    public void loadAd() {
    }

    public static void onBackPressed(Context context) {
    }
}
