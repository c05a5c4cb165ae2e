/*
 * Mutable holder for the seven query values of ApiInterface.getMoreData, with a plain getter and
 * setter for each and no checks. Every value is a String, maxResults included, so each matches the
 * String query parameter of the same name.
 */
package com.talmevan.hot.video.rest.model;

public class YouTubeRequest {

    /**
     * All seven start null and stay null until set.
     */
    private String part, channelId, maxResults, key, fields, order, pageToken;

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(String maxResults) {
        this.maxResults = maxResults;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPageToken() {
        return pageToken;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }
}
