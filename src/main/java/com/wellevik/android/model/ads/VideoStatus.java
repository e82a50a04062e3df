/*
 * Plain mutable holder of three int values for ad video status; each setter stores its argument
 * unchanged, and nothing validates the values or relates them to each other.
 */
package com.wellevik.android.model.ads;

public class VideoStatus {

    private int enableAd;
    private int watchCount;
    /**
     * Nothing here keeps watchCount at or below this value.
     */
    private int watchLimit;

    public int getEnableAd() {
        return enableAd;
    }

    public void setEnableAd(int enableAd) {
        this.enableAd = enableAd;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchLimit() {
        return watchLimit;
    }

    public void setWatchLimit(int watchLimit) {
        this.watchLimit = watchLimit;
    }
}
