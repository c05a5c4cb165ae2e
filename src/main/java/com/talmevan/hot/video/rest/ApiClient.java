package com.talmevan.hot.video.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the YouTube Data API v3. The system property "youtube.api.url"
 * points it at another server.
 */
public class ApiClient {

    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";

    public static Retrofit getApiClient() {
        // The property is read on every call, so it must be set before the client is built.
        // Retrofit rejects a base URL without a trailing "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
