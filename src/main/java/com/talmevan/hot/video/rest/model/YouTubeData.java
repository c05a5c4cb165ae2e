/*
 * Gson target for one search response page: its items, page info and nextPageToken. The token is
 * null when the JSON leaves it out or gives null.
 */
package com.talmevan.hot.video.rest.model;

import java.util.List;

public class YouTubeData {

    private List<Items> items;
    private PageInfo pageInfo;
    private String nextPageToken;

    public List<Items> getItems() {
        return items;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public static class PageInfo {

        /**
         * Kept as a String; Gson also reads a JSON number here, such as the 100 that the tests
         * send.
         */
        private String totalResults;

        public String getTotalResults() {
            return totalResults;
        }
    }
}
