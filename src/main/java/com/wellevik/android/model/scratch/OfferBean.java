/*
 * Read-only record of one offer: title, description, detail, thumbnail, reward amount, link and
 * support url. It has no setters and no constructor that takes values, so its fields are filled by
 * reflection or deserialization. Being Serializable, it can be passed in an Intent or Bundle.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

public class OfferBean implements Serializable {

    private String title;
    private String description;
    private String detail;
    private String thumbnail;
    private double rewardAmount;
    private String link;
    private String supportUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public String getLink() {
        return link;
    }

    public String getSupportUrl() {
        return supportUrl;
    }
}
