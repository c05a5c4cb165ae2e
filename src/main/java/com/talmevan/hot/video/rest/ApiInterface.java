package com.talmevan.hot.video.rest;

import com.talmevan.hot.video.rest.model.YouTubeData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * "search" has no leading slash, so it resolves under the base URL's path. "/search" would drop
 * "youtube/v3".
 */
public interface ApiInterface {

    /** A null pageToken is left out of the query: the first page. */
    @GET("search")
    Call<YouTubeData> getMoreData(@Query("part") String part, @Query("channelId") String channelId,
                                  @Query("maxResults") String maxResults, @Query("key") String key,
                                  @Query("fields") String fields, @Query("order") String order,
                                  @Query("pageToken") String pageToken);
}
