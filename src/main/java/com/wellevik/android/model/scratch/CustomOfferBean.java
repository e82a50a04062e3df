/*
 * Serializable offer record: id, category, rewardType, rewardToken and rewardAmount, plus title,
 * icon and thumbnail strings. Each field has a getter only.
 */
package com.wellevik.android.model.scratch;

import java.io.Serializable;

public class CustomOfferBean implements Serializable {

    private int id;
    private int category;
    /**
     * Kept beside both reward amounts. Nothing in this class picks one amount based on rewardType.
     */
    private int rewardType;
    private double rewardToken;
    private double rewardAmount;
    private String title;
    private String icon;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }

    public int getRewardType() {
        return rewardType;
    }

    public double getRewardToken() {
        return rewardToken;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
