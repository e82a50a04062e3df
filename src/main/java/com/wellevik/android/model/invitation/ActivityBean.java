/*
 * Pairs an activityBanner string with an activityURL string. Both are read-only.
 */
package com.wellevik.android.model.invitation;

public class ActivityBean {

    private String activityBanner;
    private String activityURL;

    public String getActivityBanner() {
        return activityBanner;
    }

    public String getActivityURL() {
        return activityURL;
    }
}
