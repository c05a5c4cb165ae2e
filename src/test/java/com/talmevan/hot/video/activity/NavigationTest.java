/*
 * Robolectric tests of the app's navigation. The launcher activity is found through the package
 * manager's launch intent, not by class. It must show the terms text and an agree control, and
 * tapping agree must open HomeActivity and finish the launcher. Each home button must start
 * MainActivity with the matching Config channel id.
 */
package com.talmevan.hot.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmevan.hot.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talmevan.hot.video.config.Config.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherShowsTermsAndAgreeOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talmevan.hot.video");
        // Class.forName builds whichever activity the manifest marks as launcher. asSubclass
        // throws ClassCastException if that class is not an Activity.
        Activity terms = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // The terms text is taken as the first child of mainLayout, so the layout must keep it
        // there.
        TextView text = (TextView) ((ViewGroup) terms.findViewById(R.id.mainLayout)).getChildAt(0);
        assertEquals(terms.getString(R.string.terms), text.getText().toString());
        assertTrue(text.isShown());
        assertTrue(terms.findViewById(R.id.llyAgree).isShown());

        terms.findViewById(R.id.llyAgree).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(terms.isFinishing());
    }

    @Test
    public void eachChannelButtonOpensItsList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] buttons = {R.id.btnHotVideo, R.id.btnBoyFriend, R.id.btnPopularVideo};
        String[] channels = {CHANNEL_ID_HOT_VIDEO, CHANNEL_ID_BOY_FRIEND, CHANNEL_ID_POPULAR_VIDEO};
        // The two arrays are paired by index. getNextStartedActivity removes the intent it
        // returns, so each pass sees only the start caused by its own click.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(channels[i], started.getStringExtra("CHANNEL_ID"));
        }
    }
}
