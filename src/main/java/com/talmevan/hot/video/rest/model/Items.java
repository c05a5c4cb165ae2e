/*
 * Gson target for one search result, holding the video id and a snippet with the title and
 * thumbnails. Fields are filled from matching JSON names, and the "default" thumbnail is mapped
 * through @SerializedName because default is a Java keyword. Any part missing from the JSON stays
 * null.
 */
package com.talmevan.hot.video.rest.model;

import com.google.gson.annotations.SerializedName;

public class Items {

    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {

        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {

        private String title;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {

        @SerializedName("default")
        private Thumbnail defaultThumbnail;

        public Thumbnail getDefault() {
            return defaultThumbnail;
        }
    }

    public static class Thumbnail {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
