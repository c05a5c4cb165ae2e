/*
 * Robolectric tests that drive MainActivity against a MockWebServer. Each test starts the server
 * and points ApiClient at it through the youtube.api.url system property. It then queues canned
 * search pages and checks the query sent, the rows shown, paging at the list's end, error handling
 * and tap-to-play. Because the HTTP call runs off the main thread, idleUntil polls with real
 * sleeps and drains the main looper so that callbacks posted back can run.
 */
package com.talmevan.hot.video.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.talmevan.hot.video.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static com.talmevan.hot.video.config.Config.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void startServer() throws Exception {
        server.start();
        // Set before any activity is built, because ApiClient reads the property each time it
        // builds a client. server.url("/") gives a base URL ending in a slash, which Retrofit
        // requires.
        System.setProperty("youtube.api.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** 25 videos numbered from first, as the YouTube Data API answers a search. */
    private static MockResponse page(int first, String nextPageToken) {
        StringBuilder items = new StringBuilder();
        for (int i = first; i < first + 25; i++) {
            // A comma goes before every item but the first. Ids are "v" plus the number and titles
            // "Video " plus the number, so page(25, ...) yields v25 to v49.
            items.append(i > first ? "," : "").append("{\"id\":{\"videoId\":\"v").append(i)
                    .append("\"},\"snippet\":{\"title\":\"Video ").append(i)
                    .append("\",\"thumbnails\":{\"default\":{\"url\":\"file:///none.jpg\"}}}}");
        }
        // A null token goes into the concatenation as the literal null, which Gson reads back as a
        // null nextPageToken; any other token is quoted. totalResults is always 100, which is four
        // pages.
        return new MockResponse().setBody("{\"items\":[" + items + "],\"pageInfo\":{\"totalResults\":100},"
                + "\"nextPageToken\":" + (nextPageToken == null ? null : "\"" + nextPageToken + "\"") + "}");
    }

    private void start() {
        // setup() runs the whole start-up lifecycle with a fixed channel id, which
        // firstPageAsksForTheChannelAndShowsTitlesInOrder expects to see as channelId.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("CHANNEL_ID", "UC_channel")).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds 50 ms apart (about 5 seconds), draining the main looper each round. The
        // final assert fails the test if the condition never became true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private HttpUrl startWithFirstPage() throws Exception {
        server.enqueue(page(0, "token1"));
        start();
        // takeRequest returns null after 5 seconds without a request, which makes this line throw
        // NullPointerException.
        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        idleUntil(() -> list.getAdapter().getItemCount() == 25);
        return url;
    }

    /**
     * All three events share one event time. Equal y1 and y2 make a tap, while 100 to 300 drags
     * 200 pixels downward, past touch slop, so the list scrolls back from its end instead of
     * tapping.
     */
    private void touch(float x, float y1, float y2) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, x, y2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, x, y2, 0));
    }

    private void reachEnd() {
        // Draining the looper lets scroll callbacks run before the caller checks the footer or the
        // server.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageAsksForTheChannelAndShowsTitlesInOrder() throws Exception {
        HttpUrl url = startWithFirstPage();
        assertEquals("/search", url.encodedPath());
        assertEquals("UC_channel", url.queryParameter("channelId"));
        assertEquals(PART, url.queryParameter("part"));
        assertEquals(MAX_SIZE, url.queryParameter("maxResults"));
        assertEquals(DEVELOPER_KEY, url.queryParameter("key"));
        assertEquals(FIELD, url.queryParameter("fields"));
        assertEquals(ORDER, url.queryParameter("order"));
        assertNull(url.queryParameter("pageToken"));
        // Only rows that are laid out are checked. Row i shows "Video i" because page 0 numbers
        // from zero, and the thumbnail holds at least the placeholder drawable.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals("Video " + i, ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.thumbnail)).getDrawable());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorLeavesListEmptyAndHidesProgress() throws Exception {
        // An HTTP error status with no body.
        server.enqueue(new MockResponse().setResponseCode(403));
        start();
        server.takeRequest();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void reachingTheEndLoadsNextPagesUpToHundredItems() throws Exception {
        startWithFirstPage();
        View footer = activity.findViewById(R.id.loadItemsLayout_recyclerView);
        assertEquals(View.GONE, footer.getVisibility());
        // Pass n requests with token n and is answered by items 25n to 25n+24 carrying token n+1.
        // For n = 1 that is token1, items 25 to 49 and an expected count of 50.
        for (int pageNumber = 1; pageNumber < 4; pageNumber++) {
            reachEnd();
            assertEquals(View.VISIBLE, footer.getVisibility());
            // MockWebServer holds a request until a response is queued, so enqueuing after the
            // scroll that sent the request still answers it.
            server.enqueue(page(25 * pageNumber, "token" + (pageNumber + 1)));
            assertEquals("token" + pageNumber, server.takeRequest().getRequestUrl().queryParameter("pageToken"));
            int expected = 25 * (pageNumber + 1);
            idleUntil(() -> list.getAdapter().getItemCount() == expected);
            assertEquals(View.GONE, footer.getVisibility());
            reachEnd();
            // A second reachEnd right after a load sends nothing, so the count stays at the first
            // page plus one request per pass.
            assertEquals(pageNumber + 1, server.getRequestCount());
            touch(100, 100, 300);
        }
        reachEnd();
        // After three passes the list holds 100 items, equal to totalResults, so reaching the end
        // sends no request within 300 ms even though token4 was given.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void lastPageWithoutTokenEndsLoading() throws Exception {
        startWithFirstPage();
        // The second page carries no nextPageToken, so it is the last one.
        server.enqueue(page(25, null));
        reachEnd();
        server.takeRequest();
        idleUntil(() -> list.getAdapter().getItemCount() == 50);
        touch(100, 100, 300);
        reachEnd();
        // With no token left, reaching the end again sends nothing.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void failedPageRequestHidesFooter() throws Exception {
        startWithFirstPage();
        View footer = activity.findViewById(R.id.loadItemsLayout_recyclerView);
        reachEnd();
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The connection drops right after the request, so the call fails on I/O instead of
        // getting a response.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        idleUntil(() -> footer.getVisibility() == View.GONE);
    }

    @Test
    public void tapPlaysTheRowsVideoWhenTheYouTubeAppIsThereAndBackCloses() throws Exception {
        startWithFirstPage();
        // The point is 10 px into the second row, whose video id is v1.
        float y = list.getChildAt(1).getTop() + 10;
        touch(10, y, y);
        // Nothing on the device resolves the play intent yet, so the tap starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Null key and id are enough because intent matching ignores extras. Registering this
        // intent makes the play action resolvable.
        Intent play = YouTubeStandalonePlayer.createVideoIntent(activity, null, null);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(play, new ResolveInfo());
        touch(10, y, y);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(play.getAction(), started.getAction());
        assertEquals("v1", started.getStringExtra("video_id"));
        assertEquals(DEVELOPER_KEY, started.getStringExtra("developer_key"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
