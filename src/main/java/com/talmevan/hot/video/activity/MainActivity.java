/*
 * Shows a scrolling list of videos for one channel, fetched page by page through Retrofit, opened
 * in the standalone YouTube player on tap, with banner and interstitial ads around it. onCreate
 * reads the channel id from the launching intent, attaches an empty list to the adapter and calls
 * callService, which replaces that list with the first page. After that the scroll listener calls
 * getMoreData, which appends the next page. The fields pageToken, userScrolled and isDataLoad are
 * shared by the scroll listener and the network callbacks, and together they decide whether
 * another page may be requested.
 */
package com.talmevan.hot.video.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.talmevan.hot.video.R;
import com.talmevan.hot.video.adapter.GalleryAdapter;
import com.talmevan.hot.video.rest.ApiClient;
import com.talmevan.hot.video.rest.ApiInterface;
import com.talmevan.hot.video.rest.model.Items;
import com.talmevan.hot.video.rest.model.YouTubeData;
import com.talmevan.hot.video.rest.model.YouTubeRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import static com.talmevan.hot.video.config.Config.DEVELOPER_KEY;
import static com.talmevan.hot.video.config.Config.FIELD;
import static com.talmevan.hot.video.config.Config.MAX_SIZE;
import static com.talmevan.hot.video.config.Config.ORDER;
import static com.talmevan.hot.video.config.Config.PART;

public class MainActivity extends AppCompatActivity {

    private String TAG = MainActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private GalleryAdapter mAdapter;
    private ProgressDialog pDialog;
    /**
     * The list the adapter shows and that onClick indexes by position. callService swaps it for
     * the first response's list, and getMoreData then appends to that same list.
     */
    private List<Items> images;
    /**
     * channelID stays null when the intent has no extras. pageToken stays null until a response
     * carries a next page token, and while it is null no further page is requested.
     */
    private String channelID, pageToken;

    /**
     * Starts true, is cleared once the end of the list is reached, and is set again only by a new
     * drag. So reaching the bottom runs the load check at most once per drag.
     */
    private boolean userScrolled = true;
    /**
     * False while a getMoreData request is in flight. Both of its callbacks set it back to true.
     */
    private boolean isDataLoad = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout bottomLayout;


    private StartAppAd startAppAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glide);
        iniBannerAds();
        startAppAd = new StartAppAd(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            channelID = bundle.getString("CHANNEL_ID");
        }

        bottomLayout = (RelativeLayout) findViewById(R.id.loadItemsLayout_recyclerView);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        pDialog = new ProgressDialog(this);


        // The list is created empty before the adapter so that the adapter has a non-null list to
        // show before the first response arrives.
        images = new ArrayList<>();
        mAdapter = new GalleryAdapter(getApplicationContext(), images);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The tap does nothing, not even an ad, unless the device can resolve a YouTube
                // play-video intent.
                if (YouTubeIntents.canResolvePlayVideoIntent(MainActivity.this)) {
                    startActivity(YouTubeStandalonePlayer.createVideoIntent(
                            MainActivity.this, DEVELOPER_KEY, images.get(position).getId().getVideoId()));
                    // The ad is shown after the player is started. loadAd then requests another ad
                    // for a later tap.
                    startAppAd.showAd();
                    startAppAd.loadAd();

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Until this first request returns, pageToken is null, so scrolling cannot start a
        // second-page load.
        callService();
        implementScrollListener();
    }

    private void iniBannerAds() {
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        // create new banner

       Banner startAppBanner = new Banner(this);

        LinearLayout.LayoutParams bannerParameters =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout.addView(startAppBanner, bannerParameters);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StartAppAd.onBackPressed(this);

    }


    /**
     * Fetches the first page behind a progress dialog. No page token is set, so the first page is
     * requested. The Gson serialization only feeds the debug log, and any exception from it is
     * caught so the request still goes out.
     */
    private void callService() {
        pDialog.setMessage("Please wait...");
        pDialog.show();
        YouTubeRequest youTubeRequest = new YouTubeRequest();
        youTubeRequest.setPart(PART);
        youTubeRequest.setMaxResults(MAX_SIZE);
        youTubeRequest.setOrder(ORDER);
        youTubeRequest.setKey(DEVELOPER_KEY);
        youTubeRequest.setFields(FIELD);
        youTubeRequest.setChannelId(channelID);
        try {
            Gson gson = new Gson();
            // the API key is masked so it does not end up in the log
            String json = gson.toJson(youTubeRequest).replace(youTubeRequest.getKey(), "***");
            Log.d(TAG, "JSON Data" + json);
        } catch (Exception e) {
            Log.d(TAG, "Error");
        }

        ApiInterface apiService = ApiClient.getApiClient().create(ApiInterface.class);
        Call<YouTubeData> call = apiService.getMoreData(youTubeRequest.getPart(), youTubeRequest.getChannelId(), youTubeRequest.getMaxResults(),
                youTubeRequest.getKey(), youTubeRequest.getFields(), youTubeRequest.getOrder(), youTubeRequest.getPageToken());

        call.enqueue(new retrofit2.Callback<YouTubeData>() {
            @Override
            public void onResponse(Call<YouTubeData> call, final Response<YouTubeData> response) {

                // Dismissed on every response, including non-200 ones.
                pDialog.cancel();

                // Any other status leaves the list empty and shows nothing to the user.
                if (response.code() == 200) {
                    Log.d("Size:", response.body().getPageInfo().getTotalResults());
                    // With missing or empty items, pageToken stays null, so scroll paging never
                    // starts.
                    if (response.body().getItems() != null && response.body().getItems().size() > 0) {

                        // A page with no next page token sets this to null, which stops further
                        // loads.
                        pageToken = response.body().getNextPageToken();

                        Log.d("Size item:", response.body().getItems().size() + "");
                        Log.d("Size title:", response.body().getItems().get(0).getSnippet().getTitle() + "");

                        // Replaces the list rather than appending, which is why this path is used
                        // only for the first page.
                        images = response.body().getItems();
                        mAdapter.setImages(images);
                        mAdapter.notifyDataSetChanged();

                        Log.d("data size:", images.size() + "");

                    }
                }
            }

            @Override
            public void onFailure(Call<YouTubeData> call, Throwable t) {
                pDialog.cancel();

                // Only logs. The list stays empty and pageToken stays null.
                Log.d("Exception:", "KMg");
            }
        });
    }


    private void implementScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                // load the next page once the end of the list is reached
                if (userScrolled && (visibleItemCount + pastVisiblesItems == totalItemCount)) {
                    userScrolled = false;
                    // With MAX_SIZE 25, loads start at 25, 50 and 75 items, so the list stops
                    // growing at about 100, or earlier at a last page with no next page token.
                    if (isDataLoad && totalItemCount < 100 && pageToken != null) {
                        // Cleared before the request so that further scroll events cannot start a
                        // second request before this one's callback runs.
                        isDataLoad = false;
                        getMoreData();

                    }

                }
            }
        });
    }

    /**
     * Shows the footer and requests the page that pageToken names, appending the result to images.
     */
    private void getMoreData() {
        bottomLayout.setVisibility(View.VISIBLE);

        YouTubeRequest youTubeRequest = new YouTubeRequest();
        youTubeRequest.setPart(PART);
        youTubeRequest.setMaxResults(MAX_SIZE);
        youTubeRequest.setOrder(ORDER);
        youTubeRequest.setKey(DEVELOPER_KEY);
        youTubeRequest.setFields(FIELD);
        youTubeRequest.setChannelId(channelID);
        youTubeRequest.setPageToken(pageToken);

        ApiInterface apiService = ApiClient.getApiClient().create(ApiInterface.class);
        Call<YouTubeData> call = apiService.getMoreData(youTubeRequest.getPart(), youTubeRequest.getChannelId(), youTubeRequest.getMaxResults(),
                youTubeRequest.getKey(), youTubeRequest.getFields(), youTubeRequest.getOrder(), youTubeRequest.getPageToken());

        call.enqueue(new retrofit2.Callback<YouTubeData>() {
            @Override
            public void onResponse(Call<YouTubeData> call, final Response<YouTubeData> response) {

                // Reset before the response is checked so that a non-200 or empty page does not
                // block later loads. A new drag is still needed to trigger one.
                isDataLoad = true;
                bottomLayout.setVisibility(View.GONE);

                if (response.code() == 200) {
                    Log.d("Size:", response.body().getPageInfo().getTotalResults());
                    // When the page is empty, pageToken is left unchanged, so the next drag to the
                    // bottom requests the same page again.
                    if (response.body().getItems() != null && response.body().getItems().size() > 0) {

                        pageToken = response.body().getNextPageToken();

                        Log.d("Size item:", response.body().getItems().size() + "");
                        Log.d("Size title:", response.body().getItems().get(0).getSnippet().getTitle() + "");

                        // New items go after the existing ones, so positions already shown keep
                        // their indices for onClick.
                        images.addAll(response.body().getItems());

                        Log.d("data size:", images.size() + "");
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(Call<YouTubeData> call, Throwable t) {

                // pageToken is untouched, so the same page is retried on the next drag to the
                // bottom.
                isDataLoad = true;
                bottomLayout.setVisibility(View.GONE);

                Log.d("Exception:", "KMg");
            }
        });
    }

}
