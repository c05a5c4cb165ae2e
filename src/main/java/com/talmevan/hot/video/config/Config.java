/*
 * Holds string constants for the paged video request, for the channel ids and for the ad setup.
 * The request constants are sent unchanged by both page loads in MainActivity.
 */
package com.talmevan.hot.video.config;

public class Config {

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    public static final String PART = "snippet";
    /**
     * Kept as a string because it is passed as a request parameter alongside the other string
     * values.
     */
    public static final String MAX_SIZE = "25";
    public static final String ORDER = "date";
    /**
     * Restricts the response to the video id, title, default thumbnail URL, page info and next
     * page token, which are the values MainActivity reads.
     */
    public static final String FIELD = "items(id(videoId),snippet(title,thumbnails(default(url)))),pageInfo,nextPageToken";

    public static final String CHANNEL_ID_HOT_VIDEO = "UCz_FPHz6J8mAD_7qiGpZiVQ";
    public static final String CHANNEL_ID_BOY_FRIEND="UCcAWYvbfRs6oxZb0z8btkyw";
    public static final String CHANNEL_ID_POPULAR_VIDEO = "UCGWNmkXIZ7YWx3Nv--IFg2Q";

    public static final String START_APP_APP_ID="YOUR_START_APP_APP_ID";
    public static final String START_APP_ACCOUNT_ID = "YOUR_START_APP_ACCOUNT_ID";
}
